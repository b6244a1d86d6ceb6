/*
 * Room data access for the Student table, returning RxJava types so callers subscribe to run reads
 * and writes asynchronously.
 */
package com.dornevo.EduTrax.database;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Single;

import java.util.List;

@Dao
public interface StudentDao {
    /**
     * Room's Flowable sends the full list again each time the table changes.
     */
    @Query("Select * from Student")
    Flowable<List<Student>> getAllStudent();


    /**
     * The Single ends with an error when no row has this uid.
     */
    @Query("Select * from Student where uid=:studedntId")
    Single<Student> getStudent(int studedntId);


    /**
     * A row whose uid already exists is replaced rather than rejected.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Completable insert(Student... student);

    @Query("Delete from Student where uid=:empId ")
    Completable deleteStudent(int empId);
}
