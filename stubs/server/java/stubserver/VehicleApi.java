// A small working replacement of the app's REST backend for this build: the vehicle's fuel
// expenses, sanitization records, issues (list and completion) and engine diagnostics.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import static stubserver.BackendServer.env;
import static stubserver.BackendServer.failList;
import static stubserver.BackendServer.obj;
import static stubserver.BackendServer.page;

class VehicleApi {

    static void register(BackendServer s) {
        s.route("GET", "Bus/GetFuelExpense", true, VehicleApi::fuelList);
        s.route("POST", "Bus/PostFuelExpense", true, VehicleApi::postFuel);
        s.route("GET", "Bus/GetVehicleSanitizationHistory", true, VehicleApi::sanitizationList);
        s.route("POST", "Bus/PostVehicleSanitization", true, VehicleApi::postSanitization);
        s.route("GET", "Bus/GetIssueList", true, VehicleApi::issueList);
        s.route("POST", "Bus/PostIssueCompleted", true, VehicleApi::issueCompleted);
        s.route("GET", "Report/EngineDiagnosticsDaywise", true, VehicleApi::diagnosticsOfDay);
        s.route("GET", "Report/EngineDiagnostics", true, VehicleApi::diagnostics);
    }

    private static State.Vehicle vehicle(BackendServer.Req r, Integer id) {
        State.Vehicle v = id == null ? null : r.state.vehicle(id);
        if (v == null) throw new BackendServer.Fail("Vehicle " + id + " not found");
        r.noteVehicle(id);
        return v;
    }

    private static JsonElement fuelList(BackendServer.Req r) {
        Integer vehicleID = r.qInt("vehicleId");
        if (vehicleID == null || r.state.vehicle(vehicleID) == null) return failList("Vehicle " + vehicleID + " not found");
        r.noteVehicle(vehicleID);
        List<State.Expense> all = new ArrayList<>();
        for (State.Expense e : r.state.expenses) if (e.vehicleID == vehicleID && e.fuelType != null) all.add(e);
        all.sort(Comparator.comparing((State.Expense e) -> e.expenseDate).reversed());
        List<JsonObject> list = new ArrayList<>();
        for (State.Expense e : page(all, r.qInt("PageSize"), r.qInt("PageNumber"))) {
            list.add(obj("pK_ExpenseID", e.id,
                    "fk_VehicleID", e.vehicleID,
                    "fk_CompanyID", r.state.company.companyID,
                    "expenseDate", State.server(e.expenseDate),
                    "unit", e.unit,
                    // The app reads unitQuantity and odometer as integers.
                    "unitQuantity", e.unitQuantity == null ? null : (int) Math.round(e.unitQuantity),
                    "pricePerUnit", e.pricePerUnit == null ? null : String.format(Locale.US, "%.2f", e.pricePerUnit),
                    "vendor", e.vendor,
                    "expenseType", e.expenseType,
                    "fuelType", e.fuelType,
                    "odometer", e.odometer,
                    "total", e.total,
                    "create_timestamp", State.server(e.created),
                    "create_by_user_id", e.createdBy,
                    "update_timestamp", null,
                    "update_by_user_id", null));
        }
        return env(true, all.size() + " fuel entries", all.size(), list);
    }

    private static JsonElement postFuel(BackendServer.Req r) {
        State.Vehicle v = vehicle(r, r.integer("fk_VehicleID"));
        Double quantity = r.dbl("unitQuantity");
        Double price = r.dbl("pricePerUnit");
        if (quantity == null || quantity <= 0) throw new BackendServer.Fail("Please enter the quantity");
        if (price == null || price <= 0) throw new BackendServer.Fail("Please enter the price per unit");
        Instant date = State.parseServer(r.str("expenseDate"));
        if (date == null) throw new BackendServer.Fail("Please enter a valid date");
        State.Expense e = new State.Expense();
        e.id = r.state.newId();
        e.vehicleID = v.vehicleID;
        e.expenseDate = date;
        e.expenseType = r.str("expenseType");
        e.fuelType = r.str("fuelType") != null ? r.str("fuelType") : "Fuel";
        e.unit = r.str("unit");
        e.unitQuantity = quantity;
        e.pricePerUnit = price;
        e.total = r.dbl("total") != null ? r.dbl("total") : Math.round(quantity * price * 100) / 100.0;
        e.odometer = r.integer("odometer");
        e.vendor = r.str("vendor");
        e.createdBy = r.user.userId;
        e.created = Instant.now();
        r.state.expenses.add(e);
        return env(true, "Fuel entry saved", e.id, null);
    }

    private static JsonElement sanitizationList(BackendServer.Req r) {
        Integer vehicleID = r.qInt("VehicleID");
        if (vehicleID == null || r.state.vehicle(vehicleID) == null) return failList("Vehicle " + vehicleID + " not found");
        r.noteVehicle(vehicleID);
        List<State.Sanitization> all = new ArrayList<>();
        for (State.Sanitization s : r.state.sanitizations) if (s.vehicleID == vehicleID) all.add(s);
        all.sort(Comparator.comparing((State.Sanitization s) -> s.date).reversed());
        List<JsonObject> list = new ArrayList<>();
        for (State.Sanitization s : page(all, r.qInt("PageSize"), r.qInt("PageNumber"))) {
            list.add(obj("vehicleID", s.vehicleID,
                    "sanitizationBy", s.by,
                    "dateOfSanitization", State.server(s.date),
                    "latitude", s.latitude,
                    "longitude", s.longitude,
                    "altitude", s.altitude));
        }
        return env(true, all.size() + " sanitization records", all.size(), list);
    }

    private static JsonElement postSanitization(BackendServer.Req r) {
        State.Vehicle v = vehicle(r, r.integer("vehicleID"));
        Instant date = State.parseServer(r.str("dateOfSanitization"));
        if (date == null) throw new BackendServer.Fail("Please enter a valid date and time");
        String by = r.str("sanitizationBy");
        if (by == null || by.trim().isEmpty()) throw new BackendServer.Fail("Please enter who sanitized the vehicle");
        State.Sanitization s = new State.Sanitization();
        s.id = r.state.newId();
        s.vehicleID = v.vehicleID;
        s.date = date;
        s.by = by.trim();
        s.latitude = r.str("latitude");
        s.longitude = r.str("longitude");
        s.altitude = r.str("altitude");
        s.createdBy = r.user.userId;
        r.state.sanitizations.add(s);
        r.state.moveVehicle(v.vehicleID, s.latitude, s.longitude);
        return env(true, "Sanitization saved", s.id, null);
    }

    /** Issues of the caller's vehicle; Status=false open ones, true completed ones, absent all. */
    private static JsonElement issueList(BackendServer.Req r) {
        Boolean completed = r.qBool("Status");
        List<Integer> vehicles = new ArrayList<>();
        if (r.session.vehicleID != null) vehicles.add(r.session.vehicleID);
        else vehicles.addAll(r.state.vehiclesOf(r.user));
        List<State.Issue> all = new ArrayList<>();
        for (State.Issue i : r.state.issues) {
            if (!vehicles.isEmpty() && !vehicles.contains(i.vehicleID)) continue;
            if (completed != null && i.completed != completed) continue;
            all.add(i);
        }
        all.sort(Comparator.comparing((State.Issue i) -> i.issueDate).reversed());
        List<JsonObject> list = new ArrayList<>();
        for (State.Issue i : page(all, r.qInt("PageSize"), r.qInt("PageNumber"))) {
            State.Vehicle v = r.state.vehicle(i.vehicleID);
            list.add(obj("issueID", i.issueID,
                    "vehicleID", i.vehicleID,
                    "issueDate", State.server(i.issueDate),
                    "issueTitle", i.title,
                    "issueDesc", i.desc,
                    "latitude", i.latitude,
                    "longitude", i.longitude,
                    "altitude", i.altitude,
                    "completed", i.completed,
                    "completedOn", State.server(i.completedOn),
                    "completedLatitude", i.completedLatitude,
                    "completedLongitude", i.completedLongitude,
                    "completedAltitude", i.completedAltitude,
                    "create_by_user_id", i.createdBy == null ? null : String.valueOf(i.createdBy),
                    "update_by_user_id", i.updatedBy,
                    "update_timestamp", State.server(i.updated),
                    "dispatchID", i.dispatchID,
                    "expanceID", i.expenseID,
                    "expenseAmount", i.expenseAmount,
                    "vehicleNo", v == null ? null : v.vehicleNumber,
                    "vinNumber", v == null ? null : v.vinNumber));
        }
        return env(true, all.size() + " issues", all.size(), list);
    }

    /** Multipart, from the Retrofit calls and from the two raw OkHttp posts of the issue tabs. */
    private static JsonElement issueCompleted(BackendServer.Req r) {
        Integer id = r.integer("IssueID");
        State.Issue issue = id == null ? null : r.state.issue(id);
        if (issue == null) throw new BackendServer.Fail("Issue " + id + " not found");
        if (issue.completed) throw new BackendServer.Fail("The issue is already completed");
        r.noteVehicle(r.integer("fk_VehicleID"));
        Instant now = Instant.now();
        issue.completed = true;
        issue.completedOn = now;
        issue.completedLatitude = State.toDouble(r.str("ToLatitude"));
        issue.completedLongitude = State.toDouble(r.str("ToLongitude"));
        issue.completedAltitude = State.toDouble(r.str("ToAltitude"));
        issue.updatedBy = r.user.userId;
        issue.updated = now;
        for (Multipart.Part p : r.files.values()) {
            if (p.data.length > 0) issue.files.add(r.state.storeFile("issue-" + issue.issueID, p.fileName, p.contentType, p.data));
        }
        if (Boolean.TRUE.equals(r.bool("HasExpenses"))) {
            State.Expense e = new State.Expense();
            e.id = r.state.newId();
            e.vehicleID = issue.vehicleID;
            e.issueID = issue.issueID;
            e.expenseType = r.str("ExpenseType");
            Instant date = State.parseServer(r.str("ExpenseDate"));
            e.expenseDate = date == null ? now : date;
            e.vendor = r.str("Vendor") != null ? r.str("Vendor") : r.str("StationName");
            Double total = r.dbl("Total");
            if (total == null || total == 0) {
                double cash = r.dbl("AmountCash") == null ? 0 : r.dbl("AmountCash");
                double ebt = r.dbl("AmountEBT") == null ? 0 : r.dbl("AmountEBT");
                total = cash + ebt;
            }
            e.total = total;
            e.invoiceNo = r.str("InvoiceNo");
            e.invoiceDate = r.str("InvoiceDate");
            e.description = r.str("Description");
            e.createdBy = r.user.userId;
            e.created = now;
            r.state.expenses.add(e);
            issue.expenseID = e.id;
            issue.expenseAmount = e.total;
        }
        return env(true, "Issue completed", issue.issueID, null);
    }

    private static JsonElement diagnosticsOfDay(BackendServer.Req r) {
        State.Vehicle v = vehicle(r, r.qInt("VehicleID"));
        Instant from = State.parseServer(r.q("FromDate"));
        if (from == null) throw new BackendServer.Fail("FromDate is required (yyyy-MM-dd'T'HH:mm:ss)");
        LocalDate day = State.utcDay(from);
        for (State.Diagnostic d : r.state.diagnostics) {
            if (d.vehicleID == v.vehicleID && State.utcDay(d.day).equals(day)) {
                return env(true, null, null, diagnosticRecord(v, d));
            }
        }
        return env(true, "No engine data for " + day, null, null);
    }

    private static JsonElement diagnostics(BackendServer.Req r) {
        State.Vehicle v = r.qInt("VehicleID") == null ? null : r.state.vehicle(r.qInt("VehicleID"));
        if (v == null) return failList("Vehicle " + r.q("VehicleID") + " not found");
        Instant from = State.parseServer(r.q("FromDate"));
        Instant to = State.parseServer(r.q("ToDate"));
        if (from == null || to == null) return failList("FromDate and ToDate are required (yyyy-MM-dd'T'HH:mm:ss)");
        // The app sends 00:01 of the first and of the last chosen day in its own zone: the whole
        // last day counts, as in the trip history.
        Instant low = from.minus(1, ChronoUnit.MINUTES);
        Instant high = to.plus(1, ChronoUnit.DAYS).minus(1, ChronoUnit.MINUTES);
        List<State.Diagnostic> rows = new ArrayList<>();
        for (State.Diagnostic d : r.state.diagnostics) {
            if (d.vehicleID == v.vehicleID && !d.day.isBefore(low) && d.day.isBefore(high)) rows.add(d);
        }
        rows.sort(Comparator.comparing((State.Diagnostic d) -> d.day));
        List<JsonObject> list = new ArrayList<>();
        for (State.Diagnostic d : rows) list.add(diagnosticRecord(v, d));
        return env(true, null, null, list);
    }

    private static JsonObject diagnosticRecord(State.Vehicle v, State.Diagnostic d) {
        return obj("vehicleNumber", v.vehicleNumber,
                "distanceStart", d.distanceStart,
                "distanceEnd", d.distanceEnd,
                "distance", d.distance,
                "fuelStart", d.fuelStart,
                "fuelEnd", d.fuelEnd,
                "fuelUsed", d.fuelUsed,
                "fuelConsumption", d.fuelConsumption,
                "tripStart", State.server(d.tripStart),
                "tripEnd", State.server(d.tripEnd),
                "batteryOnEnd", d.batteryOnEnd,
                "enginTime", d.enginTime,
                "enginOn", d.enginOn,
                "fuelLevelAtStart", d.fuelLevelAtStart,
                "fuelLevelAtEnd", d.fuelLevelAtEnd,
                "calAmpDeviceId", null,
                "eventTime", State.server(d.day),
                "engineTemp", d.engineTemp);
    }
}
