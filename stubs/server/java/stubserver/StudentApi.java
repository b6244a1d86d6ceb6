// A small working replacement of the app's REST backend for this build: students (list, details,
// photos, enrolment and its lookup lists) and the teacher's classes and attendance.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.Instant;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Locale;

import static stubserver.BackendServer.env;
import static stubserver.BackendServer.failList;
import static stubserver.BackendServer.obj;
import static stubserver.BackendServer.page;

class StudentApi {

    private static final String DEFAULT_PHOTO = "/files/student-default.png";
    private static final String[] COLOURS = {"#1E88E5", "#43A047", "#FB8C00", "#8E24AA", "#E53935", "#00897B"};

    static void register(BackendServer s) {
        s.route("GET", "Person/StudentList", true, StudentApi::studentList);
        s.route("GET", "Person/GetStudentDetail", true, StudentApi::studentDetail);
        s.route("GET", "Person/GetStudentPhotoes", true, StudentApi::studentPhotos);
        s.route("POST", "Person/PostStudentPhotoes", true, StudentApi::postStudentPhoto);
        s.route("GET", "Person/StudentEnrollment", true, StudentApi::enrollmentLists);
        s.route("GET", "Bus/GetBusStops", true, StudentApi::stopsByZip);
        s.route("GET", "Common/GetCampus", true, StudentApi::campuses);
        s.route("GET", "Common/GetBuildings", true, StudentApi::buildings);
        s.route("GET", "Common/GetRelation", true, StudentApi::relations);
        s.route("POST", "Person/PostStudentSave", true, StudentApi::saveStudent);
        s.route("GET", "Teacher/GetTeacherClassSchedule", true, StudentApi::classSchedules);
        s.route("POST", "Teacher/GetStudentsPresentAtClass", true, StudentApi::classRoster);
        s.route("POST", "Teacher/PostStudentPresent", true, StudentApi::markPresent);
        s.route("POST", "Teacher/GetStudentPresentSummary", true, StudentApi::presentSummary);
        s.route("POST", "Teacher/SubmitAttendance", true, StudentApi::submitAttendance);
    }

    private static String photoOf(State.Student s) {
        return s.profilePhoto != null ? s.profilePhoto : DEFAULT_PHOTO;
    }

    /** StudentList with PageSize and PageNumber, or with FullName (search). */
    private static JsonElement studentList(BackendServer.Req r) {
        String name = r.q("FullName");
        List<State.Student> all = new ArrayList<>();
        for (State.Student s : r.state.students) {
            if (name == null || s.fullName().toLowerCase(Locale.ROOT).contains(name.trim().toLowerCase(Locale.ROOT))) all.add(s);
        }
        List<JsonObject> list = new ArrayList<>();
        for (State.Student s : page(all, r.qInt("PageSize"), r.qInt("PageNumber"))) {
            State.Campus campus = r.state.campus(s.campusId);
            list.add(obj("totalRecords", all.size(),
                    "fullName", s.fullName(),
                    "homeCampus", campus == null ? null : campus.name,
                    "mrn", s.mrn,
                    "contactNumber", s.phone != null ? s.phone : s.contactPersonMobile,
                    "profilePhoto", r.url(photoOf(s)),
                    "fk_PersonID", s.studentID));
        }
        return env(true, all.size() + " students", null, list);
    }

    private static JsonElement studentDetail(BackendServer.Req r) {
        State.Student s = r.state.student(r.qInt("StudentID"));
        if (s == null) return env(false, "Student not found", null, null);
        State.Campus campus = r.state.campus(s.campusId);
        State.Building building = r.state.building(s.buildingId);
        State.Stop stop = r.state.stop(s.stopID);
        JsonObject record = obj("recordID", String.valueOf(s.studentID),
                "studentProfilePath", r.url(photoOf(s)),
                "firstName", s.firstName,
                "middleName", s.middleName,
                "lastName", s.lastName,
                "fullName", s.fullName(),
                "dob", s.dob,
                "phone1", s.phone,
                "contactNumber", s.phone,
                "mrn", s.mrn,
                "email", s.email,
                "gender", r.state.lookupText("gender", s.gender),
                "contactPersonName", s.contactPersonName,
                "contactPersonMobile", s.contactPersonMobile,
                "contactPersonEmail", s.contactPersonEmail,
                "contactPersonRelation", s.contactPersonRelation,
                "address", s.address,
                "city", s.city,
                "state", s.state,
                "zip", s.zip,
                "country", r.state.lookupText("country", s.country),
                "stopId", stop == null ? null : stop.stopName,
                "homeCampus", campus == null ? null : campus.name,
                "homeBuilding", building == null ? null : building.name,
                "fK_StudentGradeID", r.state.lookupText("studentGrade", s.gradeId),
                "personProcedureStatusID", r.state.lookupText("studentStatus", s.statusId),
                "fK_PickupShiftID", r.state.lookupText("studentShift", s.pickupShiftId),
                "fK_DropShiftID", r.state.lookupText("studentShift", s.dropShiftId),
                "bloodTypeID", r.state.lookupText("bloodType", s.bloodTypeId),
                "height", s.height,
                "weight", s.weight,
                "bodyTypeID", s.bodyType,
                "physicalDescription", s.physicalDescription,
                "rfidBarCodeTag", s.rfidTag,
                "latitude", s.latitude,
                "longitude", s.longitude,
                "altitude", s.altitude,
                "dateCreated", State.server(s.created),
                "companyID", String.valueOf(r.state.company.companyID));
        return env(true, null, String.valueOf(s.studentID), record);
    }

    private static JsonElement studentPhotos(BackendServer.Req r) {
        State.Student s = r.state.student(r.qInt("StudentID"));
        if (s == null) return failList("Student not found");
        List<JsonObject> list = new ArrayList<>();
        for (State.Photo p : r.state.photos) {
            if (p.studentID != s.studentID) continue;
            list.add(obj("pk_UniversalFileID", p.id,
                    "fileName", p.fileName,
                    "filePath", r.url(p.filePath),
                    "fileType", p.fileType,
                    "fileDescription", p.fileDescription,
                    "fk_PersonID", p.studentID,
                    "create_by_user_id", p.createdBy == null ? null : String.valueOf(p.createdBy),
                    "update_by_user_id", null,
                    "create_timestamp", State.server(p.created),
                    "update_timestamp", null,
                    "fk_CompanyID", r.state.company.companyID));
        }
        return env(true, null, s.studentID, list);
    }

    private static byte[] decodeBase64(String text) {
        try {
            return Base64.getMimeDecoder().decode(text.trim());
        } catch (IllegalArgumentException e) {
            throw new BackendServer.Fail("The photo could not be read");
        }
    }

    private static JsonElement postStudentPhoto(BackendServer.Req r) {
        State.Student s = r.state.student(r.integer("StudentID"));
        if (s == null) throw new BackendServer.Fail("Student not found");
        byte[] data;
        String contentType = "image/jpeg";
        String fileName = null;
        Multipart.Part part = r.files.get("File");
        if (part != null) {
            data = part.data;
            contentType = part.contentType;
            fileName = part.fileName;
        } else if (r.str("File") != null && !r.str("File").trim().isEmpty()) {
            data = decodeBase64(r.str("File"));
        } else {
            throw new BackendServer.Fail("No photo received");
        }
        State.Photo p = new State.Photo();
        p.id = r.state.newId();
        p.studentID = s.studentID;
        p.fileName = r.str("FileName") != null ? r.str("FileName") : fileName;
        p.fileDescription = r.str("FileDescription");
        p.fileType = r.str("FileType");
        p.filePath = r.state.storeFile("student-" + s.studentID + "-photo", fileName == null ? "photo.jpg" : fileName, contentType, data);
        p.createdBy = r.user.userId;
        p.created = Instant.now();
        r.state.photos.add(p);
        return env(true, "Photo saved", p.id, null);
    }

    private static List<JsonObject> options(List<State.Option> options) {
        List<JsonObject> list = new ArrayList<>();
        if (options == null) return list;
        for (State.Option o : options) {
            list.add(obj("value", o.value, "text", o.text, "group", null, "selected", false, "disabled", false));
        }
        return list;
    }

    private static JsonElement enrollmentLists(BackendServer.Req r) {
        JsonObject record = obj("bloodType", options(r.state.lookups.get("bloodType")),
                "studentGrade", options(r.state.lookups.get("studentGrade")),
                "studentStatus", options(r.state.lookups.get("studentStatus")),
                "studentShift", options(r.state.lookups.get("studentShift")));
        return env(true, null, null, record);
    }

    private static JsonElement stopsByZip(BackendServer.Req r) {
        String zip = r.q("zipCode");
        if (zip == null || zip.trim().isEmpty()) return failList("Please enter a zip code");
        List<JsonObject> list = new ArrayList<>();
        for (State.Stop stop : r.state.stops) {
            if (stop.zip != null && stop.zip.startsWith(zip.trim())) {
                list.add(obj("value", String.valueOf(stop.stopID), "text", stop.stopName, "group", null, "selected", false, "disabled", false));
            }
        }
        return env(true, list.isEmpty() ? "No bus stop in this zip code" : null, null, list);
    }

    private static JsonElement campuses(BackendServer.Req r) {
        JsonArray list = new JsonArray();
        for (State.Campus c : r.state.campuses) {
            list.add(obj("value", String.valueOf(c.id), "text", c.name, "group", null, "selected", false, "disabled", false));
        }
        return list;
    }

    private static JsonElement buildings(BackendServer.Req r) {
        Integer campusId = r.qInt("CampusID");
        JsonArray list = new JsonArray();
        for (State.Building b : r.state.buildings) {
            if (campusId == null || b.campusId == campusId) {
                list.add(obj("value", String.valueOf(b.id), "text", b.name, "group", null, "selected", false, "disabled", false));
            }
        }
        return list;
    }

    private static JsonElement relations(BackendServer.Req r) {
        JsonObject answer = env(true, null, null, options(r.state.lookups.get("relation")));
        answer.add("dispatchLists", null);
        return answer;
    }

    private static String text(BackendServer.Req r, String name) {
        String v = r.str(name);
        return v == null || v.trim().isEmpty() ? null : v.trim();
    }

    private static int intOr0(BackendServer.Req r, String name) {
        Integer v = r.integer(name);
        return v == null ? 0 : v;
    }

    private static JsonElement saveStudent(BackendServer.Req r) {
        String first = text(r, "firstName");
        String last = text(r, "lastName");
        if (first == null || last == null) throw new BackendServer.Fail("Please enter the student's first and last name");
        State.Stop stop = r.state.stop(r.integer("StopId"));
        if (stop == null) throw new BackendServer.Fail("Please select a bus stop");
        if (r.state.campus(intOr0(r, "homeCampus")) == null) throw new BackendServer.Fail("Please select a campus");
        String mrn = text(r, "rollNumber");
        for (State.Student other : r.state.students) {
            if (mrn != null && mrn.equalsIgnoreCase(other.mrn)) throw new BackendServer.Fail("The roll number " + mrn + " is already used");
        }
        State.Student s = new State.Student();
        s.studentID = r.state.newId();
        s.firstName = first;
        s.middleName = text(r, "middleName");
        s.lastName = last;
        s.mrn = mrn;
        s.gender = text(r, "gender");
        s.dob = text(r, "dob") != null ? text(r, "dob") : text(r, "dateOfBirth");
        s.phone = text(r, "contectNo");
        s.email = text(r, "email");
        s.address = text(r, "address");
        s.city = text(r, "city");
        s.state = text(r, "state");
        s.zip = text(r, "zip");
        s.country = text(r, "country");
        s.stopID = stop.stopID;
        s.campusId = intOr0(r, "homeCampus");
        s.buildingId = intOr0(r, "homeBuilding");
        s.gradeId = intOr0(r, "fK_StudentGradeID");
        s.bloodTypeId = intOr0(r, "bloodTypeID");
        s.pickupShiftId = intOr0(r, "FK_PickupShiftID");
        s.dropShiftId = intOr0(r, "FK_DropShiftID");
        s.statusId = 1;
        s.height = r.dbl("height");
        s.weight = r.dbl("weight");
        s.bodyType = text(r, "bodyTypeID");
        s.physicalDescription = text(r, "physicalDescription");
        s.contactPersonName = text(r, "ContactPersonName");
        s.contactPersonMobile = text(r, "ContactPersonMobile");
        s.contactPersonEmail = text(r, "ContactPersonEmail");
        s.contactPersonRelation = text(r, "ContactPersonRelation");
        s.latitude = text(r, "latitude");
        s.longitude = text(r, "longitude");
        s.altitude = text(r, "altitude");
        s.colourCode = COLOURS[s.studentID % COLOURS.length];
        s.assetNumber = "A-" + s.studentID;
        s.created = Instant.now();
        String file = text(r, "file");
        if (file != null) {
            s.profilePhoto = r.state.storeFile("student-" + s.studentID, "profile.jpg", "image/jpeg", decodeBase64(file));
            State.Photo p = new State.Photo();
            p.id = r.state.newId();
            p.studentID = s.studentID;
            p.fileName = "Profile photo";
            p.fileDescription = "Profile photo";
            p.filePath = s.profilePhoto;
            p.createdBy = r.user.userId;
            p.created = s.created;
            r.state.photos.add(p);
        }
        r.state.students.add(s);
        return env(true, s.fullName() + " was enrolled", s.studentID, null);
    }

    // ---- teacher ----

    private static State.ClassSchedule ownSchedule(BackendServer.Req r, Integer id) {
        State.ClassSchedule c = id == null ? null : r.state.classSchedule(id);
        return c != null && c.teacherUserId == r.user.userId ? c : null;
    }

    /** A .NET TimeSpan as the app's model reads it, from "HH:mm". */
    private static JsonObject timeSpan(String hhmm) {
        if (hhmm == null) return null;
        String[] p = hhmm.split(":");
        // Hours are not carried into days: "25:30" gives days 0 and hours 25, whereas a .NET
        // TimeSpan of that length reports days 1, hours 1 and minutes 30. The ticks and totals
        // agree either way, at 10,000,000 ticks per second as in .NET.
        int hours = Integer.parseInt(p[0]);
        int minutes = Integer.parseInt(p[1]);
        int totalSeconds = hours * 3600 + minutes * 60;
        return obj("ticks", totalSeconds * 10_000_000L,
                "days", 0, "hours", hours, "minutes", minutes, "seconds", 0, "milliseconds", 0,
                "totalDays", totalSeconds / 86400.0,
                "totalHours", totalSeconds / 3600.0,
                "totalMinutes", totalSeconds / 60,
                "totalSeconds", totalSeconds,
                "totalMilliseconds", totalSeconds * 1000);
    }

    private static JsonElement classSchedules(BackendServer.Req r) {
        List<JsonObject> list = new ArrayList<>();
        for (State.ClassSchedule c : r.state.classSchedules) {
            if (c.teacherUserId != r.user.userId) continue;
            list.add(obj("pK_TeacherClassScheduleID", c.scheduleID,
                    "class", c.className,
                    "place", c.place,
                    "scheduleDays", c.scheduleDays,
                    "startTime", timeSpan(c.startTime),
                    "endTime", timeSpan(c.endTime),
                    "students", c.studentIDs.size(),
                    "createDate", State.server(c.createDate),
                    "isActive", c.isActive,
                    "attendanceSubmit", c.attendanceSubmit));
        }
        return env(true, null, null, list.isEmpty() ? null : list);
    }

    private static int[] counts(State state, State.ClassSchedule c) {
        int present = 0;
        for (Integer id : c.studentIDs) {
            State.Attendance a = state.attendance(c.scheduleID, id);
            if (a != null && a.present) present++;
        }
        return new int[]{present, c.studentIDs.size() - present};
    }

    private static JsonElement classRoster(BackendServer.Req r) {
        State.ClassSchedule c = ownSchedule(r, r.integer("teacherClassScheduleID"));
        if (c == null) return failList("Class not found");
        Integer pageNo = r.integer("pageNo");
        List<JsonObject> list = new ArrayList<>();
        for (Integer id : page(c.studentIDs, r.integer("limit"), pageNo)) {
            State.Student s = r.state.student(id);
            if (s == null) continue;
            State.Attendance a = r.state.attendance(c.scheduleID, id);
            list.add(obj("studentName", s.fullName(),
                    "mrn", s.mrn,
                    "fK_PersonID", s.studentID,
                    "image", r.url(photoOf(s)),
                    "isPresent", a != null && a.present,
                    "pK_TeacherClassScheduleID", c.scheduleID,
                    "mannualPresent", a != null && a.manual,
                    "pageNo", pageNo == null ? 1 : pageNo,
                    "totalRecord", c.studentIDs.size()));
        }
        return env(true, null, c.scheduleID, list);
    }

    /** Answers a JSON string literal: the app reads this call as Call<String>. */
    private static JsonElement markPresent(BackendServer.Req r) {
        State.ClassSchedule c = ownSchedule(r, r.integer("TeacherClassScheduleID"));
        Integer studentID = r.integer("StudentID");
        if (c == null) return new JsonPrimitive("Class not found");
        if (studentID == null || !c.studentIDs.contains(studentID)) return new JsonPrimitive("The student is not in this class");
        if (c.attendanceSubmit) return new JsonPrimitive("Attendance was already submitted");
        State.Attendance a = r.state.attendance(c.scheduleID, studentID);
        if (a == null) {
            a = new State.Attendance();
            a.scheduleID = c.scheduleID;
            a.studentID = studentID;
            r.state.attendance.add(a);
        }
        a.present = Boolean.TRUE.equals(r.bool("Present"));
        a.manual = Boolean.TRUE.equals(r.bool("mannualPresent"));
        return new JsonPrimitive(a.present ? "Marked present" : "Marked absent");
    }

    private static JsonElement presentSummary(BackendServer.Req r) {
        State.ClassSchedule c = ownSchedule(r, r.qInt("ScheduleID"));
        if (c == null) return env(false, "Class not found", null, obj("present", 0, "absent", 0));
        int[] n = counts(r.state, c);
        return env(true, null, c.scheduleID, obj("present", n[0], "absent", n[1]));
    }

    private static JsonElement submitAttendance(BackendServer.Req r) {
        State.ClassSchedule c = ownSchedule(r, r.qInt("ScheduleID"));
        if (c == null) return env(false, "Class not found", null, obj("present", 0, "absent", 0));
        int[] n = counts(r.state, c);
        if (c.attendanceSubmit) {
            return env(false, "Attendance was already submitted", c.scheduleID, obj("present", n[0], "absent", n[1]));
        }
        c.attendanceSubmit = true;
        return env(true, "Attendance submitted: " + n[0] + " present, " + n[1] + " absent", c.scheduleID,
                obj("present", n[0], "absent", n[1]));
    }
}
