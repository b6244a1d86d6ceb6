// A small working replacement of the app's REST backend for this build: login, sessions, device
// details, breaks, password, push token, user profile, feedback, advertisements and the streamer's
// camera calls.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import static stubserver.BackendServer.env;
import static stubserver.BackendServer.obj;

class AccountApi {

    static void register(BackendServer s) {
        s.route("POST", "LoginED/PostLogin", false, AccountApi::login);
        s.route("GET", "LoginED/GetMobileDeviceDetail", true, AccountApi::mobileDeviceDetail);
        s.route("POST", "Common/PostLogout", true, AccountApi::logout);
        s.route("POST", "Common/PostResetPassword", true, AccountApi::resetPassword);
        s.route("POST", "Common/PostSaveAPNSToken", true, AccountApi::savePushToken);
        s.route("POST", "Common/StartBreak", true, AccountApi::startBreak);
        s.route("POST", "Common/stopBreak", true, AccountApi::stopBreak);
        s.route("GET", "UserInfo/GetUserInfo", true, AccountApi::userInfo);
        s.route("POST", "UserInfo/PostUserInfo", true, AccountApi::postUserInfo);
        s.route("POST", "UserInfo/PostUserProfileImage", true, AccountApi::postProfileImage);
        s.route("POST", "FeedBack/PostFeedBack", true, AccountApi::postFeedback);
        s.route("GET", "Advertisement/GetAdvertisementList", false, AccountApi::advertisements);
        s.route("GET", "Stream/GetCamPosition", true, AccountApi::camPositions);
        s.route("GET", "Stream/GetStreamKey", true, AccountApi::streamKey);
    }

    private static JsonElement login(BackendServer.Req r) {
        String username = r.str("username");
        String password = r.str("password");
        if (username == null || username.trim().isEmpty() || password == null || password.isEmpty()) {
            throw new BackendServer.Fail("Please enter your username and password");
        }
        State.User user = null;
        for (State.User u : r.state.users) {
            if (u.loginName.equalsIgnoreCase(username.trim()) && u.password.equals(password)) user = u;
        }
        if (user == null) throw new BackendServer.Fail("Invalid username or password");

        State.Session session = new State.Session();
        session.token = UUID.randomUUID().toString();
        session.userId = user.userId;
        session.created = Instant.now();
        List<Integer> vehicles = r.state.vehiclesOf(user);
        if (vehicles.size() == 1) session.vehicleID = vehicles.get(0);
        r.state.sessions.put(session.token, session);

        List<JsonObject> teamList = new ArrayList<>();
        for (Integer teamId : user.teamIds) {
            State.Team t = r.state.team(teamId);
            if (t != null) teamList.add(obj("teamId", t.teamId, "vehicleID", t.vehicleID, "teamName", t.teamName));
        }
        // The session token travels in "message". Every account is a free one: the premium gate
        // of the app stays closed.
        return obj("status", true,
                "message", session.token,
                "recordID", user.userId,
                "record", null,
                "isFreeVersion", true,
                "userRole", obj("value", user.role, "text", user.role, "group", null, "selected", false, "disabled", false),
                "teamList", teamList.isEmpty() ? null : teamList,
                "personList", null,
                "calAmpUserName", null,
                "calAmpPassword", null);
    }

    private static JsonElement mobileDeviceDetail(BackendServer.Req r) {
        State.User u = r.user;
        State.Break b = r.state.openBreak(u.userId);
        return obj("mobileDeviceID", u.mobileDeviceID,
                "transporterID", u.transporterID,
                "status", true,
                "msg", "Device active",
                "onBreak", b != null,
                "breakStartTime", b == null ? null : State.serverMillis(b.start),
                "breakRecordID", b == null ? null : b.breakID,
                "allowSendMsgToDriver", u.allowSendMsgToDriver,
                "pingTime", u.pingTime,
                "zoomLevel", u.zoomLevel,
                "calAmpUserName", null,
                "calAmpPassword", null);
    }

    private static JsonElement logout(BackendServer.Req r) {
        r.state.sessions.remove(r.session.token);
        return env(true, "Logged out successfully", null, null);
    }

    private static JsonElement resetPassword(BackendServer.Req r) {
        String current = r.str("currentPassword");
        String next = r.str("newPassword");
        if (current == null || !current.equals(r.user.password)) {
            throw new BackendServer.Fail("Old password was incorrect");
        }
        if (next == null || next.trim().length() < 6) {
            throw new BackendServer.Fail("The new password must have at least 6 characters");
        }
        r.user.password = next.trim();
        return env(true, "Password changed successfully", r.user.userId, null);
    }

    private static JsonElement savePushToken(BackendServer.Req r) {
        r.session.pushToken = r.str("mobileToken");
        r.session.deviceGuid = r.str("deviceGuid");
        r.session.deviceName = r.str("deviceName");
        return env(true, "Token saved", null, null);
    }

    private static JsonElement startBreak(BackendServer.Req r) {
        if (r.state.openBreak(r.user.userId) != null) {
            throw new BackendServer.Fail("You are already on a break");
        }
        State.Break b = new State.Break();
        b.breakID = r.state.newId();
        b.userId = r.user.userId;
        b.teamID = r.integer("teamID");
        b.transporterID = r.integer("transporterID");
        b.description = r.str("description");
        b.start = Instant.now();
        r.state.breaks.add(b);
        return env(true, "Break started", b.breakID, null);
    }

    private static JsonElement stopBreak(BackendServer.Req r) {
        State.Break b = r.state.openBreak(r.user.userId);
        if (b == null) throw new BackendServer.Fail("You are not on a break");
        Integer breakID = r.integer("breakID");
        if (breakID != null && breakID != 0 && breakID != b.breakID) {
            throw new BackendServer.Fail("Break " + breakID + " is not running");
        }
        b.end = Instant.now();
        return env(true, "Break ended", b.breakID, null);
    }

    private static JsonElement userInfo(BackendServer.Req r) {
        State.User u = r.user;
        JsonObject record = obj("userId", String.valueOf(u.userId),
                "loginName", u.loginName,
                "password", null,
                "firstName", u.firstName,
                "lastName", u.lastName,
                "emailAddresss", u.email,
                "modules", null,
                "phoneNo", null,
                "gender", u.gender,
                "isActive", true,
                "userRole", u.role,
                "companyID", r.state.company.companyID,
                "companyName", r.state.company.companyName,
                "companyLogo", null,
                "userRoleID", u.role,
                "mobileNo", u.mobileNo,
                "typhlo", false,
                "profileImage", r.url(u.profileImage));
        JsonObject answer = env(true, null, u.userId, record);
        answer.add("filePath", null);
        return answer;
    }

    private static JsonElement postUserInfo(BackendServer.Req r) {
        State.User u = r.user;
        if (r.str("first_name") != null) u.firstName = r.str("first_name");
        if (r.str("last_name") != null) u.lastName = r.str("last_name");
        if (r.str("personal_email") != null) u.email = r.str("personal_email");
        if (r.str("mobile_no") != null) u.mobileNo = r.str("mobile_no");
        JsonObject answer = env(true, "Profile updated successfully", u.userId, null);
        answer.add("filePath", null);
        return answer;
    }

    private static JsonElement postProfileImage(BackendServer.Req r) {
        Multipart.Part image = r.files.get("file");
        if (image == null && !r.files.isEmpty()) image = r.files.values().iterator().next();
        if (image == null || image.data.length == 0) throw new BackendServer.Fail("No image received");
        r.user.profileImage = r.state.storeFile("profile-" + r.user.userId, image.fileName, image.contentType, image.data);
        JsonObject answer = env(true, "Profile image updated", r.user.userId, null);
        answer.addProperty("filePath", r.url(r.user.profileImage));
        return answer;
    }

    private static JsonElement postFeedback(BackendServer.Req r) {
        String text = r.str("FeedBackDesc");
        if (text == null || text.trim().isEmpty()) throw new BackendServer.Fail("Please enter your feedback");
        State.Feedback f = new State.Feedback();
        f.id = r.state.newId();
        f.userId = r.user.userId;
        f.fields.putAll(r.form);
        f.created = Instant.now();
        for (Map.Entry<String, Multipart.Part> e : r.files.entrySet()) {
            Multipart.Part p = e.getValue();
            f.imagePath = r.state.storeFile("feedback-" + f.id, p.fileName, p.contentType, p.data);
        }
        r.state.feedback.add(f);
        return env(true, "Thank you for your feedback", f.id, null);
    }

    private static JsonElement advertisements(BackendServer.Req r) {
        Integer appID = r.qInt("AppID");
        Integer event = r.qInt("Event");
        String country = r.q("CountryISO2");
        List<JsonObject> list = new ArrayList<>();
        for (State.Ad ad : r.state.ads) {
            if (appID != null && ad.appID != appID) continue;
            if (event != null && !ad.events.contains(event)) continue;
            if (!ad.countries.isEmpty() && !containsIgnoreCase(ad.countries, country)) continue;
            State.StoredFile image = r.state.files.get(ad.image);
            String file = image == null ? null
                    : "data:" + image.contentType + ";base64," + Base64.getEncoder().encodeToString(image.bytes);
            list.add(obj("advertisementID", ad.id,
                    "title", ad.title,
                    "appID", ad.appID,
                    "isActive", ad.isActive,
                    "duration", ad.duration,
                    "file", file,
                    "url", r.url(ad.url)));
        }
        return env(true, list.isEmpty() ? "No advertisement" : null, null, list);
    }

    private static JsonElement camPositions(BackendServer.Req r) {
        List<JsonObject> list = new ArrayList<>();
        for (State.Option o : r.state.camPositions) {
            list.add(obj("value", o.value, "text", o.text, "group", null, "selected", false, "disabled", false));
        }
        return env(true, null, null, list);
    }

    private static JsonElement streamKey(BackendServer.Req r) {
        String app = r.q("AppName");
        for (State.StreamKey k : r.state.streamKeys) {
            if (k.userId == r.user.userId && k.appName.equalsIgnoreCase(app == null ? "" : app)) {
                return env(true, null, null, obj("appName", k.appName, "streamKey", k.streamKey, "ingestUrl", k.ingestUrl));
            }
        }
        throw new BackendServer.Fail("No stream key for application " + app);
    }

    private static boolean containsIgnoreCase(List<String> list, String value) {
        if (value == null) return false;
        for (String s : list) if (s.equalsIgnoreCase(value.trim())) return true;
        return false;
    }
}
