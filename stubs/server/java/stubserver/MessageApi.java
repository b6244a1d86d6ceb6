// A small working replacement of the app's REST backend for this build: help requests (and issue
// creation through the "Create Issue" help category), BOLO, messages, e-mails, broadcasts, the
// inbox, notifications, reminders and push acknowledgements.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static stubserver.BackendServer.env;
import static stubserver.BackendServer.failList;
import static stubserver.BackendServer.obj;
import static stubserver.BackendServer.page;

class MessageApi {

    static final String CREATE_ISSUE = "Create Issue";

    static void register(BackendServer s) {
        s.route("GET", "MessageED/GetHelpMessageCategoryList", true, MessageApi::helpCategories);
        s.route("POST", "MessageED/PostSendHelp", true, MessageApi::sendHelp);
        s.route("POST", "Message/PostSendMsgBOLO", true, MessageApi::sendBolo);
        s.route("POST", "Message/PostSendMsg", true, r -> sendToTransporter(r, "Messaging"));
        s.route("POST", "Message/PostSendEmail", true, r -> sendToTransporter(r, "SendEmail"));
        s.route("GET", "Common/GetTransporterOfSameCampus", true, MessageApi::transporters);
        s.route("POST", "MessageED/BulkMessage", true, MessageApi::bulkMessage);
        s.route("GET", "Message/GetMessageList", true, MessageApi::messageList);
        s.route("POST", "Message/PostReadMessage", true, MessageApi::readMessage);
        s.route("GET", "MessageED/GetRemainderNotification", true, MessageApi::notifications);
        s.route("GET", "MessageED/RemainderNotificationCount", true, MessageApi::notificationCount);
        s.route("POST", "MessageED/PostRemainderOff", true, MessageApi::reminderOff);
        s.route("POST", "Bus/PostTripEventsAck", true, MessageApi::tripEventAck);
    }

    private static JsonElement helpCategories(BackendServer.Req r) {
        String role = r.q("Role");
        List<JsonObject> list = new ArrayList<>();
        for (State.HelpCategory c : r.state.helpCategories) {
            boolean visible = c.roles.isEmpty();
            for (String cr : c.roles) visible |= cr.equalsIgnoreCase(role == null ? "" : role.trim());
            if (visible) list.add(obj("helpCategoryDesc", c.desc, "pK_HelpCategoryID", c.id));
        }
        JsonObject answer = env(true, null, null, list);
        answer.add("filePath", null);
        return answer;
    }

    private static List<String> storeFiles(BackendServer.Req r, String prefix) {
        List<String> paths = new ArrayList<>();
        for (Multipart.Part p : r.files.values()) {
            if (p.data.length > 0) paths.add(r.state.storeFile(prefix, p.fileName, p.contentType, p.data));
        }
        return paths;
    }

    private static State.Message message(BackendServer.Req r, int toUserId, String type, String text) {
        State.Message m = new State.Message();
        m.recordID = r.state.newId();
        m.toUserId = toUserId;
        m.fromUserId = r.user.userId;
        m.msgFrom = r.user.fullName();
        m.msgType = type;
        m.msgText = text;
        m.senderTransporterID = r.user.transporterID == 0 ? null : r.user.transporterID;
        m.createdDate = Instant.now();
        r.state.messages.add(m);
        return m;
    }

    private static String requiredText(BackendServer.Req r) {
        String text = r.str("msgText");
        if (text == null || text.trim().isEmpty()) throw new BackendServer.Fail("Please enter a message");
        return text.trim();
    }

    private static JsonElement sendHelp(BackendServer.Req r) {
        String text = requiredText(r);
        Integer categoryID = r.integer("messageCategoryID");
        State.HelpCategory category = null;
        for (State.HelpCategory c : r.state.helpCategories) if (categoryID != null && c.id == categoryID) category = c;

        if (category != null && CREATE_ISSUE.equals(category.desc)) {
            Integer vehicleID = r.session.vehicleID;
            List<Integer> vehicles = r.state.vehiclesOf(r.user);
            if (vehicleID == null && !vehicles.isEmpty()) vehicleID = vehicles.get(0);
            if (vehicleID == null) throw new BackendServer.Fail("No vehicle is assigned to your account");
            State.Issue issue = new State.Issue();
            issue.issueID = r.state.newId();
            issue.vehicleID = vehicleID;
            String title = r.str("MsgTitle");
            issue.title = title == null || title.trim().isEmpty() ? text : title.trim();
            issue.desc = text;
            issue.issueDate = Instant.now();
            issue.latitude = State.toDouble(r.str("toLatitude"));
            issue.longitude = State.toDouble(r.str("toLongitude"));
            issue.altitude = State.toDouble(r.str("toAltitude"));
            issue.createdBy = r.user.userId;
            issue.files.addAll(storeFiles(r, "issue"));
            r.state.issues.add(issue);
            JsonObject answer = env(true, "Issue created", issue.issueID, null);
            answer.add("filePath", null);
            return answer;
        }

        String type = text.startsWith("EMERGENCY") ? "Emergency" : text.startsWith("HELP NEEDED") ? "SendHelp" : "Help";
        List<String> files = storeFiles(r, "help");
        int sent = 0;
        for (State.User admin : r.state.users) {
            if (!"Admin".equals(admin.role)) continue;
            State.Message m = message(r, admin.userId, type, text);
            m.msgTitle = category == null ? null : category.desc;
            m.categoryID = categoryID;
            m.latitude = r.str("toLatitude");
            m.longitude = r.str("toLongitude");
            m.altitude = r.str("toAltitude");
            m.files.addAll(files);
            sent++;
        }
        if (sent == 0) throw new BackendServer.Fail("No administrator can receive your request");
        JsonObject answer = env(true, "Your request was sent to " + sent + (sent == 1 ? " administrator" : " administrators"), null, null);
        answer.add("filePath", null);
        return answer;
    }

    private static JsonElement sendBolo(BackendServer.Req r) {
        String text = requiredText(r);
        List<String> files = storeFiles(r, "bolo");
        int sent = 0;
        for (State.User u : r.state.users) {
            if (u.userId == r.user.userId || !("Bus Driver".equals(u.role) || "Admin".equals(u.role))) continue;
            State.Message m = message(r, u.userId, "BOLO", text);
            m.senderTeamID = r.integer("TeamID");
            m.latitude = r.str("ToLatitude");
            m.longitude = r.str("ToLongitude");
            m.altitude = r.str("ToAltitude");
            m.files.addAll(files);
            sent++;
        }
        return env(true, "BOLO sent to " + sent + " users", null, null);
    }

    /** PostSendMsg ("Messaging") and PostSendEmail ("SendEmail"): to the picked transporter. */
    private static JsonElement sendToTransporter(BackendServer.Req r, String type) {
        String text = requiredText(r);
        Integer transporterID = r.integer("ReceiverTransporterID");
        State.User to = transporterID == null ? null : r.state.userByTransporter(transporterID);
        if (to == null) throw new BackendServer.Fail("Please select a receiver");
        State.Message m = message(r, to.userId, type, text);
        m.senderTeamID = r.integer("SenderTeamID") != null ? r.integer("SenderTeamID") : r.integer("TeamID");
        m.latitude = r.str("Lat");
        m.longitude = r.str("Long");
        m.altitude = r.str("Altitude");
        m.files.addAll(storeFiles(r, type.toLowerCase()));
        return env(true, ("SendEmail".equals(type) ? "E-mail" : "Message") + " sent to " + to.fullName(), m.recordID, null);
    }

    private static JsonElement transporters(BackendServer.Req r) {
        Boolean loggedIn = r.qBool("loggedIn");
        JsonArray list = new JsonArray();
        for (State.User u : r.state.users) {
            if (u.transporterID == 0 || u.userId == r.user.userId || u.campusId != r.user.campusId) continue;
            if (Boolean.TRUE.equals(loggedIn) && !r.state.isLoggedIn(u.userId)) continue;
            list.add(obj("transporterID", u.transporterID, "transporter", u.fullName()));
        }
        return list;
    }

    private static JsonElement bulkMessage(BackendServer.Req r) {
        Integer scheduleID = r.integer("tripID");
        State.Route route = scheduleID == null ? null : r.state.route(scheduleID);
        if (route == null) throw new BackendServer.Fail("No trip found for TripID " + scheduleID);
        String text = r.str("message");
        if (text == null || text.trim().isEmpty()) throw new BackendServer.Fail("Please enter a message");
        State.Broadcast b = new State.Broadcast();
        for (JsonElement e : r.array("stopID")) {
            int stopID = e.getAsInt();
            if (!route.stopIDs.contains(stopID)) throw new BackendServer.Fail("The stop " + stopID + " is not on the route " + route.routeName);
            b.stopIDs.add(stopID);
        }
        if (b.stopIDs.isEmpty()) throw new BackendServer.Fail("Please select at least one stop");
        for (State.Student s : r.state.studentsOfRoute(route)) {
            if (b.stopIDs.contains(s.stopID)) b.studentIDs.add(s.studentID);
        }
        b.id = r.state.newId();
        b.userId = r.user.userId;
        b.scheduleID = route.scheduleID;
        b.message = text.trim();
        b.created = Instant.now();
        r.state.broadcasts.add(b);
        return env(true, "Message sent to " + b.studentIDs.size() + " students at " + b.stopIDs.size() + " stops", b.id, null);
    }

    private static JsonObject messageRecord(State state, State.Message m) {
        State.Team team = m.senderTeamID == null ? null : state.team(m.senderTeamID);
        State.User sender = m.fromUserId == null ? null : state.user(m.fromUserId);
        return obj("recordID", m.recordID,
                "senderUser", sender == null ? null : sender.fullName(),
                "senderTeam", team == null ? null : team.teamName,
                "createdDate", State.server(m.createdDate),
                "receivedDate", State.server(m.receivedDate),
                "status", true,
                "message", null,
                "msgFrom", m.msgFrom,
                "msgText", m.msgText,
                "msgType", m.msgType,
                "dispatchID", null,
                "latitude", m.latitude,
                "longitude", m.longitude,
                "altitude", m.altitude,
                "record", null,
                "senderTeamID", m.senderTeamID,
                "senderTransporterID", m.senderTransporterID,
                "senderTransporter", sender == null || m.senderTransporterID == null ? null : sender.fullName(),
                "isReceived", m.isReceived,
                "files", m.files);
    }

    private static JsonElement messageList(BackendServer.Req r) {
        List<State.Message> mine = new ArrayList<>();
        for (State.Message m : r.state.messages) if (m.toUserId == r.user.userId) mine.add(m);
        mine.sort(Comparator.comparing((State.Message m) -> m.createdDate).reversed());
        List<JsonObject> list = new ArrayList<>();
        int unread = 0;
        for (State.Message m : mine) {
            list.add(messageRecord(r.state, m));
            if (!m.isReceived) unread++;
        }
        return env(true, unread + " unread", unread, list);
    }

    private static JsonElement readMessage(BackendServer.Req r) {
        Integer id = r.integer("recordId");
        State.Message found = null;
        for (State.Message m : r.state.messages) if (id != null && m.recordID == id && m.toUserId == r.user.userId) found = m;
        if (found == null) throw new BackendServer.Fail("Message not found");
        if (!found.isReceived) {
            found.isReceived = true;
            found.receivedDate = Instant.now();
        }
        JsonObject answer = messageRecord(r.state, found);
        answer.addProperty("message", "Message marked as read");
        // This answer's model reads the sender team and transporter as ids.
        answer.add("senderTeam", BackendServer.json(found.senderTeamID));
        answer.add("senderTransporter", BackendServer.json(found.senderTransporterID));
        return answer;
    }

    private static List<State.Notification> notificationsOf(BackendServer.Req r, String group) {
        List<State.Notification> list = new ArrayList<>();
        for (State.Notification n : r.state.notifications) {
            if (n.userId == r.user.userId && n.group.equalsIgnoreCase(group == null ? "" : group)) list.add(n);
        }
        list.sort(Comparator.comparing((State.Notification n) -> n.createdDate).reversed());
        return list;
    }

    /** A page of notifications or reminders; notifications count as received once listed. */
    private static JsonElement notifications(BackendServer.Req r) {
        String group = r.q("NotificationGroup");
        if (group == null) return failList("NotificationGroup is required");
        List<State.Notification> all = notificationsOf(r, group);
        List<JsonObject> list = new ArrayList<>();
        for (State.Notification n : page(all, r.qInt("PageSize"), r.qInt("PageNumber"))) {
            list.add(obj("pK_UniversalNotificationID", String.valueOf(n.id),
                    "notificationType", n.type,
                    "notificationTitle", n.title,
                    "notificationDesc", n.desc,
                    "lat", n.lat,
                    "long", n.lng,
                    "alt", n.alt,
                    "createdDate", State.notificationDate(n.createdDate),
                    "isReceived", n.isReceived,
                    "receivedDateTime", State.notificationDate(n.receivedDate),
                    "fK_UserID", n.userId,
                    "fK_ExternalUserID", null));
            if ("Notification".equalsIgnoreCase(n.group) && !n.isReceived) {
                n.isReceived = true;
                n.receivedDate = Instant.now();
            }
        }
        return env(true, all.size() + " " + group, all.size(), list);
    }

    private static JsonElement notificationCount(BackendServer.Req r) {
        String group = r.q("NotificationGroup");
        int count = 0;
        for (State.Notification n : notificationsOf(r, group)) if (!n.isReceived) count++;
        return env(true, count + " new", count, null);
    }

    private static JsonElement reminderOff(BackendServer.Req r) {
        Integer id = r.integer("pK_UniversalNotificationID");
        for (State.Notification n : r.state.notifications) {
            if (id != null && n.id == id && n.userId == r.user.userId) {
                if (!n.isReceived) {
                    n.isReceived = true;
                    n.receivedDate = Instant.now();
                }
                return env(true, "Reminder turned off", n.id, null);
            }
        }
        throw new BackendServer.Fail("Reminder not found");
    }

    private static JsonElement tripEventAck(BackendServer.Req r) {
        Integer id = r.integer("id") != null ? r.integer("id") : r.integer("MsgId");
        State.Message found = null;
        for (State.Message m : r.state.messages) if (id != null && m.recordID == id && m.toUserId == r.user.userId) found = m;
        if (found == null) throw new BackendServer.Fail("Message not found");
        State.Ack ack = new State.Ack();
        ack.id = r.state.newId();
        ack.userId = r.user.userId;
        ack.messageID = found.recordID;
        ack.ackDesc = r.str("ackDesc");
        ack.latitude = r.str("latitude");
        ack.longitude = r.str("longitude");
        ack.altitude = r.str("altitude");
        ack.created = Instant.now();
        r.state.acks.add(ack);
        if (!found.isReceived) {
            found.isReceived = true;
            found.receivedDate = ack.created;
        }
        return env(true, "Acknowledged", ack.id, null);
    }
}
