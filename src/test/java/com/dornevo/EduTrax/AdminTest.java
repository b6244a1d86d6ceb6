/*
 * Exercises the admin screens under Robolectric against the stub server, checking both the screens
 * and the server's State afterwards. The State is seeded or changed inside synchronized (server)
 * blocks. Map Trax is checked through its GoogleMap markers and bus list, the student list through
 * its paged RecyclerView, and enrolment through its spinners, place search and geocoder. Through
 * @Config, GeocoderService stands in for Geocoder in every test here and answers from one known
 * address. The helpers at the end find markers by snippet, count log lines or spinner entries, and
 * pick spinner entries the way a user does.
 */
package com.dornevo.EduTrax;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.os.Looper;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.dornevo.EduTrax.activity.AddPhotosActivity;
import com.dornevo.EduTrax.activity.AddStudentActivity;
import com.dornevo.EduTrax.activity.AdminStudentListActivity;
import com.dornevo.EduTrax.activity.HomeActivity;
import com.dornevo.EduTrax.activity.MapTraxActivity;
import com.dornevo.EduTrax.activity.SetRadiusActivity;
import com.dornevo.EduTrax.activity.StudentDetailsActivity;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.libraries.places.widget.AutocompleteActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Instant;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import stubserver.State;

/**
 * The admin's jobs: Map Trax, the student list and a student's details, enrolling a student,
 * adding a photo to a student and a student's stop radius.
 */
@Config(shadows = AdminTest.GeocoderService.class)
public class AdminTest extends AppTest {

    @Test
    public void mapTraxFollowsTheBusesOfTheServer() {
        // Each edit to the server's State in this class is made under synchronized (server), the
        // same lock for all of them.
        synchronized (server) {
            server.state().user(3).pingTime = 1;
        }
        HomeActivity home = open(HomeActivity.class, login("admin", "admin123"));
        tile(home, "Map Trax").performClick();
        // The screen is built with a controller so that the test can take it through pause, stop
        // and destroy at the end.
        ActivityController<MapTraxActivity> controller = Robolectric.buildActivity(MapTraxActivity.class, nextStarted()).setup();
        MapTraxActivity mapTrax = controller.get();
        GoogleMap map = mapOf(mapTrax);
        RecyclerView buses = mapTrax.findViewById(R.id.teamlistRecycler);

        // The three buses appear as three markers and as three list rows. The camera starts
        // centred on 40.0148,-105.2712 at zoom 9.
        waitFor(() -> map.getMarkers().size() == 3 && buses.getAdapter() != null);
        assertEquals(3, buses.getAdapter().getItemCount());
        assertNotNull(find(mapTrax, "Team East"));
        assertEquals(new LatLng(40.0148, -105.2712), map.getCameraPosition().target);
        assertEquals(9f, map.getCameraPosition().zoom, 0f);

        // BUS-22 moves on the server: its marker follows on the next tick; BUS-23 goes off the
        // server: its marker goes.
        synchronized (server) {
            State.Vehicle bus = server.state().vehicle(22);
            bus.lat = 40.0301;
            bus.lng = -105.2444;
            server.state().vehicles.remove(server.state().vehicle(23));
        }
        // Each check idles 100 ms so the marker's slide can advance, and near allows for the slide
        // not landing exactly.
        waitFor(() -> {
            idleFor(100);
            Marker bus = marker(map, "key22");
            return map.getMarkers().size() == 2 && near(bus.getPosition(), 40.0301, -105.2444);
        });
        // Markers carry "key" plus the vehicle id as their snippet, so vehicle 23, removed from
        // the server, leaves no "key23" marker.
        assertNull(marker(map, "key23"));

        // Tapping a bus in the list zooms the map on it.
        tapRow(find(mapTrax, "Team East"));
        // Tapping the Team East row centres the camera on that bus's current position, the moved
        // 40.0301,-105.2444, and zooms to 20.
        assertTrue(near(map.getCameraPosition().target, 40.0301, -105.2444));
        assertEquals(20f, map.getCameraPosition().zoom, 0f);
        controller.pause().stop().destroy();
    }

    @Test
    public void studentListPagesAndOpensAStudentsDetails() {
        synchronized (server) {
            // Fifteen students are added on campus 2 to the ten already seeded, making 25, which
            // the list loads as a page of 20 and then 5.
            for (int i = 1; i <= 15; i++) {
                State.Student s = new State.Student();
                s.studentID = 900 + i;
                s.firstName = "Pupil";
                s.lastName = "No" + i;
                s.mrn = "P-" + i;
                s.campusId = 2;
                s.created = Instant.now();
                server.state().students.add(s);
            }
        }
        HomeActivity home = open(HomeActivity.class, login("admin", "admin123"));
        tile(home, "Student List").performClick();
        AdminStudentListActivity list = open(AdminStudentListActivity.class, nextStarted());
        RecyclerView rows = list.findViewById(R.id.recyclerVieww);
        waitFor(() -> rows.getAdapter().getItemCount() == 20);
        // Scrolling to the end loads the second page.
        rows.scrollToPosition(19);
        layout(list);
        waitFor(() -> rows.getAdapter().getItemCount() == 25);
        rows.scrollToPosition(0);
        layout(list);
        // The list is scrolled back to the top before the test looks for Ava's row, which comes
        // first.
        waitFor(() -> find(list, "Ava Thompson") != null);
        assertNotNull(find(list, "#R-1001"));
        assertNotNull(find(list, "North Campus"));

        tapRow(find(list, "Ava Thompson"));
        Intent detail = nextStarted();
        // The details Intent carries the student id as a String: "401" for Ava.
        assertEquals("401", detail.getStringExtra("id"));
        StudentDetailsActivity details = open(StudentDetailsActivity.class, detail);
        waitFor(() -> "Ava Thompson".equals(text(details, R.id.StudentnameTv)));
        assertEquals("2015-03-12", text(details, R.id.dob));
        assertEquals("R-1001", text(details, R.id.RollNo));
        assertEquals("Female", text(details, R.id.gender));
        assertEquals("Main Hall", text(details, R.id.building));
        assertEquals("Maple Ave & 3rd St", text(details, R.id.busStop));
        assertEquals("Grade 5", text(details, R.id.studentGrade));
        assertEquals("A-", text(details, R.id.bloodtypeEt));
        assertEquals("Morning", text(details, R.id.studentShiftPickupEt));
        // A value the server does not have shows as "--".
        assertEquals("--", text(details, R.id.physicalDescEt));
        // Her two photos follow the "add" tile.
        RecyclerView photos = details.findViewById(R.id.photos);
        waitFor(() -> photos.getAdapter() != null && photos.getAdapter().getItemCount() == 3);
    }

    /**
     * The enrolment form is filled from the server's lookup lists and must pass its own checks and
     * the server's roll-number check before the student is saved.
     */
    @Test
    public void enrolledStudentIsSavedAfterTheFormChecks() {
        login("admin", "admin123");
        AdminStudentListActivity list = open(AdminStudentListActivity.class);
        list.findViewById(R.id.fabccc).performClick();
        Intent enrol = nextStarted();
        assertEquals(AddStudentActivity.class.getName(), enrol.getComponent().getClassName());
        AddStudentActivity form = open(AddStudentActivity.class, enrol);
        // The lookup lists come from the server.
        waitFor(() -> count(form, R.id.campusSp) == 3 && count(form, R.id.studentGradeSp) == 6
                && count(form, R.id.bloodTypeSp) == 8 && count(form, R.id.studentShiftPickupSp) == 3
                && count(form, R.id.relationSp) == 6);
        // The demographics card opens by itself after a second; the user opens the others. Once
        // shown, the first campus is selected and its buildings load.
        idleFor(1000);
        for (int card : new int[]{R.id.contectDetails, R.id.primaryContext, R.id.locationcard, R.id.personal_attributes}) {
            ((android.view.ViewGroup) form.findViewById(card)).getChildAt(0).performClick();
        }
        // Laying the form out again on each check lets the first campus's selection load its three
        // buildings.
        waitFor(() -> {
            layout(form);
            return count(form, R.id.buildingSp) == 3;
        });

        form.findViewById(R.id.submitBtn).performClick();
        // With everything empty, the last name is the first field reported.
        assertEquals("Please Enter Last Name", String.valueOf(field(form, R.id.lastNameEt).getError()));
        field(form, R.id.lastNameEt).setText("Fischer");
        field(form, R.id.firstNameEt).setText("Jonas");
        field(form, R.id.roleNoEt).setText("R-1001");
        select(form, R.id.genderSp, 0);
        field(form, R.id.contectnoEt).setText("555-0301");
        field(form, R.id.emailEt).setText("jonas.fischer@students");
        form.findViewById(R.id.submitBtn).performClick();
        // "jonas.fischer@students" is refused as an email, so the fuller address is entered before
        // the form goes on.
        assertEquals("Please Enter Correct Email Address", String.valueOf(field(form, R.id.emailEt).getError()));
        field(form, R.id.emailEt).setText("jonas.fischer@students.example.org");

        // The address: picked in the place search, then completed by the geocoder and the zip's
        // bus stops.
        form.findViewById(R.id.ltAddressEt).performClick();
        Intent search = nextStarted();
        // The place search screen runs for real here; its text field is found as the first
        // EditText in its views.
        AutocompleteActivity places = Robolectric.buildActivity(AutocompleteActivity.class, search).setup().get();
        ((EditText) firstView(places.getWindow().getDecorView(), v -> v instanceof EditText)).setText("300 Maple Ave");
        find(places, "Search").performClick();
        waitFor(places::isFinishing);
        // The place result goes back to the form. The form's fields come from GeocoderService's
        // address: postal code 80302, subAdminArea Riverside as the city and adminArea CO as the
        // state.
        shadowOf(form).receiveResult(search, shadowOf(places).getResultCode(), shadowOf(places).getResultIntent());
        assertEquals("300 Maple Ave, Riverside, CO 80302", text(form, R.id.ltAddressEt));
        assertEquals("80302", text(form, R.id.zipEt));
        assertEquals("Riverside", text(form, R.id.cityEt));
        assertEquals("CO", text(form, R.id.stateEt));
        // The form then loads the zip's four bus-stop entries. Picking entry 1 writes "Maple Ave &
        // 6th St" into busStopEt.
        waitFor(() -> count(form, R.id.busStopSp) == 4);
        select(form, R.id.busStopSp, 1);
        assertEquals("Maple Ave & 6th St", text(form, R.id.busStopEt));

        select(form, R.id.relationSp, 1);
        field(form, R.id.contectpersonEmailET).setText("eva@parents.example.org");
        field(form, R.id.contectpersonNameET).setText("Eva Fischer");
        field(form, R.id.contectpersonnoEt).setText("555-0302");
        select(form, R.id.campusSp, 1);
        // The second campus's buildings replace the first's; its first building is taken.
        waitFor(() -> {
            layout(form);
            // Picking campus entry 1 replaces the buildings with the second campus's two, and its
            // first, Library Wing, is written into buildingEt.
            return count(form, R.id.buildingSp) == 2 && "Library Wing".equals(text(form, R.id.buildingEt));
        });
        select(form, R.id.studentGradeSp, 2);
        field(form, R.id.heightEt).setText("120");
        field(form, R.id.weightEt).setText("25");
        field(form, R.id.physicalDescEt).setText("Red cap");
        field(form, R.id.bodyTypeEt).setText("Slim");
        select(form, R.id.bloodTypeSp, 6);
        select(form, R.id.studentShiftPickupSp, 0);
        select(form, R.id.studentShiftDropSp, 1);

        // The server refuses a roll number that is taken; the form stays.
        form.findViewById(R.id.submitBtn).performClick();
        // R-1001 is already Ava's roll number, so the server refuses it, and its message is shown
        // as a toast.
        waitFor(() -> "The roll number R-1001 is already used".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertFalse(form.isFinishing());

        field(form, R.id.roleNoEt).setText("R-2001");
        form.findViewById(R.id.submitBtn).performClick();
        waitFor(form::isFinishing);
        assertEquals("Student Added Successully", ShadowToast.getTextOfLatestToast());
        State.Student saved = null;
        // The saved student is found by roll number; if several matched, the last one would win.
        for (State.Student s : server.state().students) if ("R-2001".equals(s.mrn)) saved = s;
        assertEquals("Jonas Fischer", saved.fullName());
        // The saved ids follow the choices: bus-stop entry 1 is stop 202, campus entry 1 is 2,
        // Library Wing is 21, grade entry 2 is 3, blood-type entry 6 is 7, pickup entry 0 is 1,
        // drop entry 1 is 2 and relation entry 1 is "Father".
        assertEquals(Integer.valueOf(202), saved.stopID);
        assertEquals(2, saved.campusId);
        assertEquals(21, saved.buildingId);
        assertEquals(3, saved.gradeId);
        assertEquals(7, saved.bloodTypeId);
        assertEquals(1, saved.pickupShiftId);
        assertEquals(2, saved.dropShiftId);
        assertEquals("Father", saved.contactPersonRelation);
        assertEquals("80302", saved.zip);

        // The list shows the new student.
        AdminStudentListActivity again = open(AdminStudentListActivity.class);
        RecyclerView rows = again.findViewById(R.id.recyclerVieww);
        // Ten seeded students plus the new one make 11 rows, so the new student is at position 10.
        waitFor(() -> rows.getAdapter().getItemCount() == 11);
        rows.scrollToPosition(10);
        layout(again);
        waitFor(() -> find(again, "Jonas Fischer") != null);
    }

    /**
     * A photo is added to student 402. The add screen requires both an image and a description,
     * and the details screen lists the photo once it is resumed.
     */
    @Test
    public void photoIsAddedToAStudentAndListed() {
        login("admin", "admin123");
        // The screen is built with a controller so it can later be paused and resumed. It is given
        // id 402 and an empty "pic" extra.
        ActivityController<StudentDetailsActivity> controller = Robolectric.buildActivity(StudentDetailsActivity.class,
                new Intent(app, StudentDetailsActivity.class).putExtra("id", "402").putExtra("pic", "")).setup();
        StudentDetailsActivity details = controller.get();
        RecyclerView photos = details.findViewById(R.id.photos);
        // One item is only the "add" tile, because student 402 starts without photos.
        waitFor(() -> photos.getAdapter() != null && photos.getAdapter().getItemCount() == 1);
        details.findViewById(R.id.addpics).performClick();
        Intent add = nextStarted();
        assertEquals("402", add.getStringExtra("id"));
        AddPhotosActivity addPhotos = open(AddPhotosActivity.class, add);

        // An image and a description are both required.
        addPhotos.findViewById(R.id.send).performClick();
        assertEquals(app.getString(R.string.Please_select_Image), ShadowToast.getTextOfLatestToast());
        attachGalleryPhoto(addPhotos, 1);
        addPhotos.findViewById(R.id.send).performClick();
        // The image is checked before the description: once a photo is attached, the missing
        // description is reported.
        assertEquals(app.getString(R.string.Please_Enter_Descripton), ShadowToast.getTextOfLatestToast());

        ((EditText) addPhotos.findViewById(R.id.desc)).setText("School play");
        addPhotos.findViewById(R.id.send).performClick();
        waitFor(addPhotos::isFinishing);
        State.Photo photo = null;
        for (State.Photo p : server.state().photos) if (p.studentID == 402) photo = p;
        assertEquals("School play", photo.fileDescription);
        // The server stores the photo with file type "Image" and keeps its bytes under the part of
        // filePath after "/files/".
        assertEquals("Image", photo.fileType);
        assertNotNull(server.state().files.get(photo.filePath.substring("/files/".length())));

        // Back on the details, the photo is listed.
        controller.pause().resume();
        waitFor(() -> photos.getAdapter().getItemCount() == 2);
    }

    /**
     * Setting a student's stop radius on the map: picking a student preselects that student's
     * stop, the bar converts miles to feet and metres, and saving stores the stop, the radius and
     * the point.
     */
    @Test
    public void stopRadiusOfAStudentIsSaved() {
        login("admin", "admin123");
        SetRadiusActivity radius = open(SetRadiusActivity.class);
        Spinner students = radius.findViewById(R.id.spinnerstudent);
        Spinner stops = radius.findViewById(R.id.spinnerstop);
        // The spinners hold the ten seeded students and four stops. The first student, Ava, comes
        // with her stop "Maple Ave & 3rd St".
        waitFor(() -> students.getAdapter() != null && students.getAdapter().getCount() == 10
                && stops.getAdapter() != null && stops.getAdapter().getCount() == 4);
        assertEquals("Ava Thompson", students.getSelectedItem());
        waitFor(() -> "Maple Ave & 3rd St".equals(stops.getSelectedItem()));

        select(radius, R.id.spinnerstudent, 2);
        assertEquals("Noah Patel", students.getSelectedItem());
        // The spinner may report the choice more than once: wait until each report's stop list
        // is back (the screen logs both) and the student's own stop is preselected.
        waitFor(() -> {
            layout(radius);
            shadowOf(Looper.getMainLooper()).idle();
            // Equal counts of selection logs and response logs mean every reported selection got
            // its stop list back before the stop is checked.
            return count("onItemSelected: inft-") == count("onResponse:getOrders")
                    && "Maple Ave & 6th St".equals(stops.getSelectedItem());
        });
        select(radius, R.id.spinnerstop, 2);
        GoogleMap map = mapOf(radius);
        // The marker is placed at the chosen stop entry 2, at 40.0177,-105.267.
        assertEquals(new LatLng(40.0177, -105.267), map.getMarkers().get(0).getPosition());
        // The stored 150 ft stay until the bar is moved; the circle is drawn in metres.
        assertEquals("150.00ft", text(radius, R.id.textft));
        // The stored 150 ft are drawn as a circle of 150 × 0.3048 = 45.72 m.
        assertEquals(45.72, map.getCircles().get(0).getRadius(), 0.01);
        ((SeekBar) radius.findViewById(R.id.seekDistanceBar)).setProgress(25);
        // At progress 25 the bar reads 0.50 mi, shown as 0.50 × 5280 = 2640.00 ft.
        assertEquals("0.50mi", text(radius, R.id.textmi));
        assertEquals("2640.00ft", text(radius, R.id.textft));
        assertEquals(new LatLng(40.0177, -105.267), map.getCircles().get(0).getCenter());
        // The circle stays on the stop and grows to 2640 × 0.3048 = 804.672 m.
        assertEquals(804.67, map.getCircles().get(0).getRadius(), 0.01);

        radius.findViewById(R.id.btnsave).performClick();
        waitFor(() -> "SuccessFully Updated".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        State.Student noah = server.state().student(403);
        assertEquals(Integer.valueOf(203), noah.stopID);
        // The server keeps stop 203, the radius in feet as the string "2640.00", and the stop's
        // position as "lat,lng".
        assertEquals("2640.00", noah.radius);
        assertEquals("40.0177,-105.267", noah.point);
    }

    // ---- helpers ----

    /** The marker slides there in 500 ms (its last frame may overshoot by a frame's share). */
    private static boolean near(LatLng position, double latitude, double longitude) {
        // The tolerance is 1e-3 degrees on each axis, about 111 m of latitude.
        return Math.abs(position.latitude - latitude) < 1e-3 && Math.abs(position.longitude - longitude) < 1e-3;
    }

    private static Marker marker(GoogleMap map, String snippet) {
        // The first marker with that snippet is returned, or null if none has it, which is how a
        // removed bus is detected.
        for (Marker m : map.getMarkers()) if (snippet.equals(m.getSnippet())) return m;
        return null;
    }

    private static long count(String logStart) {
        // Only log lines whose message starts with the prefix are counted.
        return ShadowLog.getLogs().stream().filter(l -> l.msg.startsWith(logStart)).count();
    }

    private static EditText field(Activity screen, int id) {
        return screen.findViewById(id);
    }

    private static int count(Activity screen, int spinner) {
        Spinner s = screen.findViewById(spinner);
        // With no adapter yet, 0 is returned, so waits can poll before the server's list arrives.
        return s.getAdapter() == null ? 0 : s.getAdapter().getCount();
    }

    /** Picks an entry of a spinner as a user does; the screen hears of it on the next layout. */
    private static void select(Activity screen, int spinner, int position) {
        ((Spinner) screen.findViewById(spinner)).setSelection(position);
        // setSelection alone does not reach the screen's listener. The layout and the idle main
        // looper deliver the choice before the test goes on.
        layout(screen);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The device's geocoding service as the test host: it knows one street address (the seeded
     * stop area of Maple Ave) and answers lookups by name and by position.
     */
    @Implements(Geocoder.class)
    public static class GeocoderService {

        /**
         * A new Address list is built on each call, so changes a caller makes to the results never
         * carry over.
         */
        private static List<Address> known() {
            Address a = new Address(Locale.US);
            a.setAddressLine(0, "300 Maple Ave, Riverside, CO 80302");
            a.setLatitude(40.015);
            a.setLongitude(-105.2705);
            a.setPostalCode("80302");
            a.setAdminArea("CO");
            a.setSubAdminArea("Riverside");
            a.setCountryName("United States");
            a.setCountryCode("US");
            List<Address> list = new ArrayList<>();
            list.add(a);
            return list;
        }

        @Implementation
        protected static boolean isPresent() {
            // Reporting the service as present lets the app use geocoding.
            return true;
        }

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            List<Address> near = new ArrayList<>();
            for (Address a : known()) {
                // A position matches when it lies within 0.01° on both axes. For example, the stop
                // at 40.0177,-105.267 is 0.0027 and 0.0035 away from 40.015,-105.2705, so it
                // matches.
                if (Math.abs(a.getLatitude() - latitude) < 0.01 && Math.abs(a.getLongitude() - longitude) < 0.01) near.add(a);
            }
            return near;
        }

        @Implementation
        protected void getFromLocationName(String name, int maxResults, Geocoder.GeocodeListener listener) {
            List<Address> found = new ArrayList<>();
            for (Address a : known()) {
                // A name matches as a case-insensitive substring of the address line after
                // trimming: "300 Maple Ave" matches, as would "maple". The listener is called at
                // once, on the caller's thread.
                if (a.getAddressLine(0).toLowerCase(Locale.ROOT).contains(name.trim().toLowerCase(Locale.ROOT))) found.add(a);
            }
            listener.onGeocode(found);
        }
    }
}
