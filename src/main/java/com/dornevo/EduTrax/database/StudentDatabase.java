package com.dornevo.EduTrax.database;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

/**
 * Local Room database holding the boardings recorded while offline.
 */
@Database(entities = {Student.class}, version = 1, exportSchema = false)
public abstract class StudentDatabase extends RoomDatabase {

    private static final String DATABASE_NAME = "student_database";

    private static volatile StudentDatabase instance;

    public abstract StudentDao nameDao();

    /**
     * One instance for the whole app, built on the application context.
     */
    public static StudentDatabase getInstance(Context context) {
        if (instance == null) {
            synchronized (StudentDatabase.class) {
                if (instance == null) {
                    instance = Room.databaseBuilder(context.getApplicationContext(),
                            StudentDatabase.class, DATABASE_NAME).build();
                }
            }
        }
        return instance;
    }
}
