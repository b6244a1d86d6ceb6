/*
 * Checks how boarding marks made on a running trip reach the stub server. Each test starts trip
 * 301, then drives one screen: the map's student list, Home's students screen or the QR scanner.
 * It then reads the server's boarding map for that trip, where "1" means on board and "0" means
 * dropped off. The helpers feed one another: openScanner opens the scanner on a started trip, code
 * builds the card text given to onQRCodeRead, boarding reads the result, and row finds a student's
 * row by name. The offline test turns connectivity off and on with network and watches the local
 * queue in StudentDatabase.
 */
package com.dornevo.EduTrax;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.PointF;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.work.Configuration;
import androidx.work.WorkManager;

import com.dornevo.EduTrax.Helper.AESCrypt;
import com.dornevo.EduTrax.activity.CodeScannerActivity;
import com.dornevo.EduTrax.activity.HomeActivity;
import com.dornevo.EduTrax.activity.MapsActivity;
import com.dornevo.EduTrax.activity.StudentsActivity;
import com.dornevo.EduTrax.database.Student;
import com.dornevo.EduTrax.database.StudentDao;
import com.dornevo.EduTrax.database.StudentDatabase;
import com.dornevo.EduTrax.networkBroadcast.NetworkSchedulerService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.net.URLEncoder;
import java.util.Map;

/** Boarding by hand, boarding by QR code, the offline boarding queue. */
public class BoardingTest extends OnTripTest {

    @Test
    public void driverBoardsAndDropsStudentsByHandButNotInfectedOrQuarantinedOnes() {
        MapsActivity maps = openMap(startTrip());
        // Every test that opens the map moves to this same position before using it.
        moveTo(40.014, -105.2705);
        RecyclerView list = maps.findViewById(R.id.nav_list);
        TextView title = maps.findViewById(R.id.title);
        // A stop marker lists the students of that stop.
        map.getOnMarkerClickListener().onMarkerClick(stopMarker(201));
        // The list fills in after the click, so the test waits for both the stop's title and its
        // two rows rather than asserting at once.
        waitFor(() -> title.getText().toString().equals("Students on \"Maple Ave & 3rd St\"")
                && list.getAdapter().getItemCount() == 2);
        row(list, "Liam Carter").findViewById(R.id.markinbtn).performClick();
        // The click shows on the server as key 402 becoming "1", and in the row as the mark-out
        // button taking the place of mark-in.
        waitFor(() -> "1".equals(boarding().get(402))
                && row(list, "Liam Carter").findViewById(R.id.markoutbtn).getVisibility() == View.VISIBLE);
        row(list, "Liam Carter").findViewById(R.id.markoutbtn).performClick();
        waitFor(() -> "0".equals(boarding().get(402))
                && row(list, "Liam Carter").findViewById(R.id.markinbtn).getVisibility() == View.VISIBLE);

        // The menu lists every student of the trip.
        shadowOf(maps).clickMenuItem(R.id.stList);
        waitFor(() -> title.getText().toString().equals("All Students") && list.getAdapter().getItemCount() == 6);
        View emma = row(list, "Emma Nguyen");
        // Emma's row shows the infected icon.
        assertEquals(View.VISIBLE, emma.findViewById(R.id.infected).getVisibility());
        emma.findViewById(R.id.markinbtn).performClick();
        // Marking Emma in only raises an alert, and so does marking Mia, with a different title.
        assertEquals("Student Infected", titleOf(latestAlert()));
        row(list, "Mia Rossi").findViewById(R.id.markinbtn).performClick();
        assertEquals("Student Querentined", titleOf(latestAlert()));
        // An always-true wait lets pending work run once, so a mark wrongly sent for Emma or Mia
        // would appear before the exact comparison.
        waitFor(() -> true);
        // Exact map equality proves only Liam, student 402, ever reached the server, and that he
        // ended dropped off.
        assertEquals(Map.of(402, "0"), boarding());
    }

    @Test
    public void homeStudentsViewListsTheStudentsOfTheTrip() {
        startTrip();
        HomeActivity home = openHome().get();
        home.findViewById(R.id.students).performClick();
        StudentsActivity students = open(StudentsActivity.class, nextStarted(StudentsActivity.class));
        RecyclerView list = students.findViewById(R.id.studentid);
        // The adapter is set some time after the screen opens, so it is checked for null before
        // its count is read.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 6);
        // Nobody has boarded on a freshly started trip, hence 0 on board.
        assertEquals("6 students, 0 on board", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void qrCodeBoardsAndDropsStudents() throws Exception {
        CodeScannerActivity scanner = openScanner();
        // The code is read with an empty array of corner points.
        scanner.onQRCodeRead(code(402), new PointF[0]);
        waitFor(() -> "1".equals(boarding().get(402)));
        // The same card read again at once is ignored; another card in between makes it count.
        scanner.onQRCodeRead(code(402), new PointF[0]);
        scanner.onQRCodeRead(code(403), new PointF[0]);
        waitFor(() -> "1".equals(boarding().get(403)));
        // 402 is still "1": the repeated read of the same card was ignored rather than dropping
        // the student.
        assertEquals("1", boarding().get(402));
        scanner.onQRCodeRead(code(402), new PointF[0]);
        // After another card was read in between, a read of a boarded student's card drops that
        // student off.
        waitFor(() -> "0".equals(boarding().get(402)));

        scanner.onQRCodeRead(code(404), new PointF[0]);
        assertEquals("Student Infected", titleOf(latestAlert()));
        scanner.onQRCodeRead(code(409), new PointF[0]);
        // Student 409 is not on this trip.
        assertEquals("Wrong Student", titleOf(latestAlert()));
        latestAlert().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Text that is not an encrypted student id must leave the boarding map unchanged.
        scanner.onQRCodeRead("not a student card", new PointF[0]);
        waitFor(() -> true);
        // Neither 404 nor 409 has an entry, so neither the infected nor the wrong student was
        // marked.
        assertEquals(Map.of(402, "0", 403, "1"), boarding());
    }

    @Test
    public void qrBoardingsMadeOfflineAreSentOnceWhenTheNetworkIsBack() throws Exception {
        // WorkManager is set up by hand before the scanner opens.
        WorkManager.initialize(app, new Configuration.Builder().setDefaultProcessName(app.getPackageName()).build());
        CodeScannerActivity scanner = openScanner();
        // Opening the scanner leaves pending job 0 scheduled, and that job runs
        // NetworkSchedulerService.
        JobInfo job = ((JobScheduler) app.getSystemService(Context.JOB_SCHEDULER_SERVICE)).getPendingJob(0);
        assertEquals(NetworkSchedulerService.class.getName(), job.getService().getClassName());
        StudentDao queue = StudentDatabase.getInstance(app).nameDao();
        network(false);
        scanner.onQRCodeRead(code(403), new PointF[0]);
        scanner.onQRCodeRead(code(402), new PointF[0]);
        // With no network, both scans become rows in the local queue and the server is not
        // reached.
        waitFor(() -> queue.getAllStudent().blockingFirst().size() == 2);
        assertNull(boarding().get(403));
        // The first queued row is kept so its scan time can be compared with what the server later
        // records.
        Student queued = queue.getAllStudent().blockingFirst().get(0);

        // The job service is created and started directly, and only then does the network come
        // back.
        Robolectric.buildService(NetworkSchedulerService.class).create().get().onStartJob(null);
        network(true);
        // Success needs both marks on the server and an empty queue, so each row is removed once
        // sent.
        waitFor(() -> "1".equals(boarding().get(403)) && "1".equals(boarding().get(402))
                && queue.getAllStudent().blockingFirst().isEmpty());
        // Each queued mark is sent with the time of its scan.
        assertEquals(queued.getDatetime(), server.state().runningTrip(301).readingTime.get(queued.getStudentID()));

        // Dropped off online; the network going and coming back sends nothing old again.
        scanner.onQRCodeRead(code(403), new PointF[0]);
        waitFor(() -> "0".equals(boarding().get(403)));
        network(false);
        network(true);
        // The real sleep gives background sending time to run, so a resend of the old queue would
        // show in the map.
        Thread.sleep(500);
        waitFor(() -> true);
        assertEquals(Map.of(402, "1", 403, "0"), boarding());
        assertTrue(queue.getAllStudent().blockingFirst().isEmpty());

        // Online, but the post fails: the drop-off is queued, not lost.
        server.stop();
        // 402 is on board, so this read is a drop-off, and it cannot be posted while the server is
        // down.
        scanner.onQRCodeRead(code(402), new PointF[0]);
        waitFor(() -> queue.getAllStudent().blockingFirst().size() == 1);
        assertEquals(Integer.valueOf(402), queue.getAllStudent().blockingFirst().get(0).getStudentID());
        // The queued row keeps the direction: pickUp 0 is a drop-off.
        assertEquals(Integer.valueOf(0), queue.getAllStudent().blockingFirst().get(0).getPickUp());
    }

    /** The phone's Wi-Fi connected or not, reported as Android does. */
    private void network(boolean connected) {
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Builds Wi-Fi network info whose detailed and plain states both follow connected, and
        // makes it the active network.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                connected ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true,
                connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED));
        // The connectivity broadcast lets receivers that listen for it see the change.
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    /** Opens the scanner from the map menu of a started trip, with a camera and its permission. */
    private CodeScannerActivity openScanner() {
        MapsActivity maps = openMap(startTrip());
        moveTo(40.014, -105.2705);
        shadowOf(maps).clickMenuItem(R.id.scanner);
        // The camera features and the permission are set before the scanner activity is created.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, true);
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        // The beeps: the media player plays them as sounds of 300 ms.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(300, 0));
        return open(CodeScannerActivity.class, nextStarted());
    }

    /** The text of a student's QR card: the encrypted, URL-encoded student id. */
    private static String code(int studentID) throws Exception {
        // Encrypts the decimal id with AESCrypt, then URL-encodes the result as UTF-8 so it
        // matches the text a card yields.
        return URLEncoder.encode(new AESCrypt("YOUR_AES_KEY").encrypt(String.valueOf(studentID)), "UTF-8");
    }

    private Map<Integer, String> boarding() {
        // Boarding marks of trip 301 on the stub server, keyed by student id.
        return server.state().runningTrip(301).boarding;
    }

    /**
     * Scrolls to each position in turn, because only rows laid out on screen have views, and
     * returns the first row whose name matches. It throws AssertionError when no row matches.
     */
    private static View row(RecyclerView list, String name) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            waitFor(() -> true);
            View row = list.getLayoutManager().findViewByPosition(i);
            if (row != null && text(row, R.id.name).equals(name)) return row;
        }
        throw new AssertionError("no row for " + name);
    }
}
