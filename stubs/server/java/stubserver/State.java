// A small working replacement of the app's REST backend for this build: the in-memory state of the
// replacement server (accounts, vehicles, routes, students, messages, issues, ...), loaded from the
// seed file and changed by what the app posts.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class State {

    // ---- records (field names as in seed.json) ----

    public static class Company {
        public int companyID;
        public String companyName;
    }

    public static class User {
        public int userId;
        public String loginName;
        public String password;
        public String role;
        public String firstName;
        public String lastName;
        public String email;
        public String mobileNo;
        public String gender;
        public String profileImage;
        public List<Integer> teamIds = new ArrayList<>();
        public int campusId;
        public int transporterID;
        public int mobileDeviceID;
        public int pingTime = 10;
        public int zoomLevel = 15;
        public boolean allowSendMsgToDriver;

        public String fullName() {
            return firstName + " " + lastName;
        }
    }

    public static class Team {
        public int teamId;
        public String teamName;
        public int vehicleID;
    }

    public static class Vehicle {
        public int vehicleID;
        public String vehicleNumber;
        public String vinNumber;
        public double lat;
        public double lng;
        public Instant positionTime;
    }

    public static class Campus {
        public int id;
        public String name;
    }

    public static class Building {
        public int id;
        public int campusId;
        public String name;
    }

    public static class Option {
        public String value;
        public String text;
    }

    public static class Stop {
        public int stopID;
        public String stopName;
        public String address;
        public String zip;
        public double lat;
        public double lng;
    }

    /** A route schedule; the app calls its id "TripID" / "VehicleRouteScheduleID". */
    public static class Route {
        public int scheduleID;
        public String routeName;
        public String routeType;
        public int vehicleID;
        /** "HH:mm", UTC, every day. */
        public String startTime;
        public List<Integer> stopIDs = new ArrayList<>();
    }

    /** One run of a route schedule; running while end is null. */
    public static class Trip {
        public int tripID;
        public int scheduleID;
        public int vehicleID;
        public int userId;
        public Instant start;
        public Instant end;
        public String startLat, startLong, startAlt;
        public String endLat, endLong, endAlt;
        public Map<Integer, Instant> visited = new LinkedHashMap<>();
        public Map<Integer, Instant> left = new LinkedHashMap<>();
        /** studentID -> "1" on board, "0" dropped (absent = "-1", not boarded). */
        public Map<Integer, String> boarding = new HashMap<>();
        /** studentID -> the phone's reading time of its last boarding post. */
        public Map<Integer, String> readingTime = new HashMap<>();
    }

    public static class Student {
        public int studentID;
        public String firstName;
        public String middleName;
        public String lastName;
        public String mrn;
        public String gender;
        public String dob;
        public String phone;
        public String email;
        public String address;
        public String city;
        public String state;
        public String zip;
        public String country;
        public int campusId;
        public int buildingId;
        public int gradeId;
        public int statusId;
        public int pickupShiftId;
        public int dropShiftId;
        public int bloodTypeId;
        public Double height;
        public Double weight;
        public String bodyType;
        public String physicalDescription;
        public String contactPersonName;
        public String contactPersonMobile;
        public String contactPersonEmail;
        public String contactPersonRelation;
        public Integer stopID;
        public String radius = "150.00";
        public String point;
        public String rfidTag;
        public String colourCode;
        public String assetNumber;
        public String profilePhoto;
        public boolean infected;
        public boolean quarantine;
        public String latitude, longitude, altitude;
        public Instant created;

        public String fullName() {
            StringBuilder sb = new StringBuilder(firstName == null ? "" : firstName);
            if (middleName != null && !middleName.isEmpty()) sb.append(' ').append(middleName);
            if (lastName != null && !lastName.isEmpty()) sb.append(' ').append(lastName);
            return sb.toString();
        }
    }

    public static class Photo {
        public int id;
        public int studentID;
        public String fileName;
        public String fileDescription;
        public String filePath;
        public String fileType = "Image";
        public Integer createdBy;
        public Instant created;
    }

    public static class HelpCategory {
        public int id;
        public String desc;
        /** Roles that see the category; empty = every role. */
        public List<String> roles = new ArrayList<>();
    }

    public static class Message {
        public int recordID;
        public int toUserId;
        public Integer fromUserId;
        public String msgType;
        public String msgTitle;
        public String msgText;
        public String msgFrom;
        public Integer categoryID;
        public Integer senderTeamID;
        public Integer senderTransporterID;
        public String latitude, longitude, altitude;
        public Instant createdDate;
        public Instant receivedDate;
        public boolean isReceived;
        public List<String> files = new ArrayList<>();
    }

    public static class Notification {
        public int id;
        public int userId;
        /** "Notification" or "Reminder". */
        public String group;
        public String type;
        public String title;
        public String desc;
        public String lat, lng, alt;
        public Instant createdDate;
        public Instant receivedDate;
        public boolean isReceived;
    }

    public static class Issue {
        public int issueID;
        public int vehicleID;
        public String title;
        public String desc;
        public Instant issueDate;
        public Double latitude, longitude, altitude;
        public boolean completed;
        public Instant completedOn;
        public Double completedLatitude, completedLongitude, completedAltitude;
        public Integer dispatchID;
        public Integer createdBy;
        public Integer updatedBy;
        public Instant updated;
        public Integer expenseID;
        public Double expenseAmount;
        public List<String> files = new ArrayList<>();
    }

    /** A vehicle expense; fuel entries carry a fuelType, issue-completion expenses do not. */
    public static class Expense {
        public int id;
        public int vehicleID;
        public Instant expenseDate;
        public String expenseType;
        public String fuelType;
        public String unit;
        public Double unitQuantity;
        public Double pricePerUnit;
        public Double total;
        public Integer odometer;
        public String vendor;
        public Integer issueID;
        public String invoiceNo;
        public String invoiceDate;
        public String description;
        public Integer createdBy;
        public Instant created;
    }

    public static class Sanitization {
        public int id;
        public int vehicleID;
        public Instant date;
        public String by;
        public String latitude, longitude, altitude;
        public Integer createdBy;
    }

    /** A day of engine telematics for a vehicle (not derivable from the app's posts). */
    public static class Diagnostic {
        public int vehicleID;
        public Instant day;
        public Double distanceStart, distanceEnd, distance;
        public Double fuelStart, fuelEnd, fuelUsed, fuelConsumption;
        public Instant tripStart, tripEnd;
        public String batteryOnEnd;
        public Integer enginTime;
        public String enginOn;
        public Integer fuelLevelAtStart, fuelLevelAtEnd;
        public Double engineTemp;
    }

    public static class ClassSchedule {
        public int scheduleID;
        public int teacherUserId;
        public String className;
        public String place;
        public String scheduleDays;
        /** "HH:mm". */
        public String startTime;
        public String endTime;
        public Instant createDate;
        public boolean isActive = true;
        public boolean attendanceSubmit;
        public List<Integer> studentIDs = new ArrayList<>();
    }

    public static class Attendance {
        public int scheduleID;
        public int studentID;
        public boolean present;
        public boolean manual;
    }

    public static class Ad {
        public int id;
        public int appID;
        public String title;
        /** 1 = shown after login, 0 = after logout. */
        public List<Integer> events = new ArrayList<>();
        /** ISO2 codes; empty = every country. */
        public List<String> countries = new ArrayList<>();
        public boolean isActive;
        public int duration;
        /** Image file name in the seed's files, sent as "data:<type>;base64,<data>". */
        public String image;
        public String url;
    }

    public static class StreamKey {
        public int userId;
        public String appName;
        public String streamKey;
        public String ingestUrl;
    }

    public static class Break {
        public int breakID;
        public int userId;
        public Integer teamID;
        public Integer transporterID;
        public String description;
        public Instant start;
        public Instant end;
    }

    public static class Session {
        public String token;
        public int userId;
        public Instant created;
        public String deviceGuid;
        public String deviceName;
        public String pushToken;
        /** The vehicle the app works with in this session (its picked team's), when known. */
        public Integer vehicleID;
    }

    public static class StoredFile {
        public String contentType;
        public String base64;
        public transient byte[] bytes;
    }

    public static class Broadcast {
        public int id;
        public int userId;
        public int scheduleID;
        public List<Integer> stopIDs = new ArrayList<>();
        public List<Integer> studentIDs = new ArrayList<>();
        public String message;
        public Instant created;
    }

    public static class Ack {
        public int id;
        public int userId;
        public int messageID;
        public String ackDesc;
        public String latitude, longitude, altitude;
        public Instant created;
    }

    public static class Feedback {
        public int id;
        public int userId;
        public Map<String, String> fields = new LinkedHashMap<>();
        public String imagePath;
        public Instant created;
    }

    // ---- the state (seed.json has the same names) ----

    public Company company = new Company();
    public List<User> users = new ArrayList<>();
    public List<Team> teams = new ArrayList<>();
    public List<Vehicle> vehicles = new ArrayList<>();
    public List<Campus> campuses = new ArrayList<>();
    public List<Building> buildings = new ArrayList<>();
    public Map<String, List<Option>> lookups = new LinkedHashMap<>();
    public List<Stop> stops = new ArrayList<>();
    public List<Route> routes = new ArrayList<>();
    public List<Trip> trips = new ArrayList<>();
    public List<Student> students = new ArrayList<>();
    public List<Photo> photos = new ArrayList<>();
    public List<HelpCategory> helpCategories = new ArrayList<>();
    public List<Message> messages = new ArrayList<>();
    public List<Notification> notifications = new ArrayList<>();
    public List<Issue> issues = new ArrayList<>();
    public List<Expense> expenses = new ArrayList<>();
    public List<Sanitization> sanitizations = new ArrayList<>();
    public List<Diagnostic> diagnostics = new ArrayList<>();
    public List<ClassSchedule> classSchedules = new ArrayList<>();
    public List<Attendance> attendance = new ArrayList<>();
    public List<Ad> ads = new ArrayList<>();
    public List<Option> camPositions = new ArrayList<>();
    public List<StreamKey> streamKeys = new ArrayList<>();
    public List<Break> breaks = new ArrayList<>();
    public Map<String, StoredFile> files = new LinkedHashMap<>();
    public List<Broadcast> broadcasts = new ArrayList<>();
    public List<Ack> acks = new ArrayList<>();
    public List<Feedback> feedback = new ArrayList<>();
    public Map<String, Session> sessions = new LinkedHashMap<>();
    /** Next id for records the app creates. */
    public int nextId = 5000;

    public static State load(Path seed) throws IOException {
        Gson gson = new GsonBuilder().registerTypeAdapter(Instant.class, new SeedDateAdapter()).create();
        State state;
        try (Reader reader = Files.newBufferedReader(seed, StandardCharsets.UTF_8)) {
            state = gson.fromJson(reader, State.class);
        }
        for (StoredFile f : state.files.values()) {
            f.bytes = Base64.getMimeDecoder().decode(f.base64);
        }
        return state;
    }

    public synchronized int newId() {
        return nextId++;
    }

    public String storeFile(String prefix, String fileName, String contentType, byte[] bytes) {
        String ext = "";
        if (fileName != null && fileName.lastIndexOf('.') > 0) {
            ext = fileName.substring(fileName.lastIndexOf('.')).replaceAll("[^.A-Za-z0-9]", "");
        }
        String name = prefix + "-" + newId() + ext;
        StoredFile f = new StoredFile();
        f.contentType = contentType == null ? "application/octet-stream" : contentType;
        f.bytes = bytes;
        files.put(name, f);
        return "/files/" + name;
    }

    // ---- lookups ----

    public User user(int id) {
        for (User u : users) if (u.userId == id) return u;
        return null;
    }

    public User userByTransporter(int transporterID) {
        for (User u : users) if (transporterID != 0 && u.transporterID == transporterID) return u;
        return null;
    }

    public Team team(int id) {
        for (Team t : teams) if (t.teamId == id) return t;
        return null;
    }

    public Team teamOfVehicle(int vehicleID) {
        for (Team t : teams) if (t.vehicleID == vehicleID) return t;
        return null;
    }

    public Vehicle vehicle(int id) {
        for (Vehicle v : vehicles) if (v.vehicleID == id) return v;
        return null;
    }

    public Campus campus(int id) {
        for (Campus c : campuses) if (c.id == id) return c;
        return null;
    }

    public Building building(int id) {
        for (Building b : buildings) if (b.id == id) return b;
        return null;
    }

    public String lookupText(String list, Object value) {
        if (value == null) return null;
        for (Option o : lookups.getOrDefault(list, new ArrayList<>())) {
            if (o.value.equals(String.valueOf(value))) return o.text;
        }
        return String.valueOf(value);
    }

    public Stop stop(Integer id) {
        if (id == null) return null;
        for (Stop s : stops) if (s.stopID == id) return s;
        return null;
    }

    public Route route(int id) {
        for (Route r : routes) if (r.scheduleID == id) return r;
        return null;
    }

    public Trip runningTrip(int scheduleID) {
        for (Trip t : trips) if (t.scheduleID == scheduleID && t.end == null) return t;
        return null;
    }

    public Trip runningTripOfVehicle(int vehicleID) {
        for (Trip t : trips) if (t.vehicleID == vehicleID && t.end == null) return t;
        return null;
    }

    public Student student(Integer id) {
        if (id == null) return null;
        for (Student s : students) if (s.studentID == id) return s;
        return null;
    }

    public Student studentByTag(String epc) {
        for (Student s : students) if (s.rfidTag != null && s.rfidTag.equalsIgnoreCase(epc)) return s;
        return null;
    }

    /** Students whose stop lies on the route, in stop order. */
    public List<Student> studentsOfRoute(Route route) {
        List<Student> list = new ArrayList<>();
        for (Integer stopID : route.stopIDs) {
            for (Student s : students) if (stopID.equals(s.stopID)) list.add(s);
        }
        return list;
    }

    public Issue issue(int id) {
        for (Issue i : issues) if (i.issueID == id) return i;
        return null;
    }

    public ClassSchedule classSchedule(int id) {
        for (ClassSchedule c : classSchedules) if (c.scheduleID == id) return c;
        return null;
    }

    public Attendance attendance(int scheduleID, int studentID) {
        for (Attendance a : attendance) if (a.scheduleID == scheduleID && a.studentID == studentID) return a;
        return null;
    }

    public Break openBreak(int userId) {
        for (Break b : breaks) if (b.userId == userId && b.end == null) return b;
        return null;
    }

    public List<Integer> vehiclesOf(User u) {
        List<Integer> ids = new ArrayList<>();
        for (Integer teamId : u.teamIds) {
            Team t = team(teamId);
            if (t != null) ids.add(t.vehicleID);
        }
        return ids;
    }

    public boolean isLoggedIn(int userId) {
        for (Session s : sessions.values()) if (s.userId == userId) return true;
        return false;
    }

    /** Moves a vehicle's last known position when a post carries coordinates. */
    public void moveVehicle(Integer vehicleID, String lat, String lng) {
        Vehicle v = vehicleID == null ? null : vehicle(vehicleID);
        Double la = toDouble(lat), lo = toDouble(lng);
        if (v != null && la != null && lo != null) {
            v.lat = la;
            v.lng = lo;
            v.positionTime = Instant.now();
        }
    }

    public static Double toDouble(String s) {
        if (s == null || s.trim().isEmpty()) return null;
        try {
            return Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    // ---- dates ----

    private static final DateTimeFormatter SERVER =
            DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss").withZone(ZoneOffset.UTC);
    private static final DateTimeFormatter SERVER_MILLIS =
            DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS").withZone(ZoneOffset.UTC);
    private static final DateTimeFormatter ISO_Z =
            DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss'Z'").withZone(ZoneOffset.UTC);
    private static final DateTimeFormatter NOTIFICATION =
            DateTimeFormatter.ofPattern("MM/dd/yyyy h:mm:ss a", Locale.US).withZone(ZoneOffset.UTC);
    private static final Pattern RELATIVE = Pattern.compile("today([+-]\\d+)?(?: (\\d{1,2}):(\\d{2}))?");

    /** The app's server date: yyyy-MM-dd'T'HH:mm:ss in UTC. */
    public static String server(Instant t) {
        return t == null ? null : SERVER.format(t);
    }

    /** Server date with a fraction of a second (breakStartTime). */
    public static String serverMillis(Instant t) {
        return t == null ? null : SERVER_MILLIS.format(t);
    }

    /** ISO-8601 with a zone, for fields the app reads as java.util.Date through Gson. */
    public static String isoZ(Instant t) {
        return t == null ? null : ISO_Z.format(t);
    }

    /** Notification/reminder dates: MM/dd/yyyy h:mm:ss a in UTC. */
    public static String notificationDate(Instant t) {
        return t == null ? null : NOTIFICATION.format(t);
    }

    /** Parses a server date the app sent (fraction and trailing zone tolerated); null if none. */
    public static Instant parseServer(String s) {
        if (s == null || s.length() < 19) return null;
        try {
            return LocalDateTime.parse(s.substring(0, 19)).toInstant(ZoneOffset.UTC);
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** A seed date: a server date, or "today", "today-2", "today+1", optionally followed by " HH:mm" (UTC). */
    public static Instant seedDate(String s) {
        Matcher m = RELATIVE.matcher(s.trim());
        if (m.matches()) {
            LocalDate day = LocalDate.now(ZoneOffset.UTC);
            if (m.group(1) != null) day = day.plusDays(Integer.parseInt(m.group(1)));
            LocalTime time = m.group(2) == null ? LocalTime.MIDNIGHT
                    : LocalTime.of(Integer.parseInt(m.group(2)), Integer.parseInt(m.group(3)));
            return day.atTime(time).toInstant(ZoneOffset.UTC);
        }
        Instant t = parseServer(s);
        if (t == null) throw new IllegalArgumentException("Bad seed date: " + s);
        return t;
    }

    /** Today (UTC) at "HH:mm". */
    public static Instant todayAt(String hhmm) {
        return LocalDate.now(ZoneOffset.UTC).atTime(LocalTime.parse(hhmm)).toInstant(ZoneOffset.UTC);
    }

    public static LocalDate utcDay(Instant t) {
        return t.atZone(ZoneOffset.UTC).toLocalDate();
    }

    private static class SeedDateAdapter extends TypeAdapter<Instant> {
        @Override
        public void write(JsonWriter out, Instant value) throws IOException {
            if (value == null) out.nullValue();
            else out.value(server(value));
        }

        @Override
        public Instant read(JsonReader in) throws IOException {
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                return null;
            }
            return seedDate(in.nextString());
        }
    }
}
