/*
 * Tests the application's own jobs. At start it creates the speech engine, leaves the remote
 * config defaults, schedules and starts the network job, and stores the country. A flag kept by
 * the process lifecycle follows the screens into the foreground and the background. A network job
 * announces the network coming back over a local broadcast. An upload worker runs under
 * WorkManager until it succeeds. Two helpers serve these tests: connectivityChanged sends the
 * connectivity broadcast and runs the looper, and state reads a work request's state.
 */
package com.dornevo.EduTrax;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.speech.tts.TextToSpeech;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.work.Configuration;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.WorkRequest;

import com.dornevo.EduTrax.Helper.UploadWorker;
import com.dornevo.EduTrax.activity.AboutActivity;
import com.dornevo.EduTrax.activity.NovoTraxApplication;
import com.dornevo.EduTrax.networkBroadcast.Constants;
import com.dornevo.EduTrax.networkBroadcast.NetworkSchedulerService;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The application's own jobs: its start, the foreground/background flag kept by the process and
 * activity lifecycles, the network job and the upload worker.
 * A sandbox of its own: the process-wide lifecycle starts fresh, as in a new process.
 */
@Config(instrumentedPackages = "androidx.lifecycle")
public class AppBackgroundTest extends AppTest {

    @Test
    public void startCreatesSpeechConfigDefaultsTheNetworkJobAndTheCountry() {
        // The cast holds because the application under test is NovoTraxApplication, which also
        // acts as the speech engine's init listener.
        NovoTraxApplication application = (NovoTraxApplication) app;
        // Text-to-speech: the engine reports ready, then speech replaces what is being spoken.
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        assertSame(application, shadowOf(tts).getOnInitListener());
        // The shadow engine never reports that it is ready, so onInit is called by hand; a
        // successful init sets the US locale.
        application.onInit(TextToSpeech.SUCCESS);
        assertEquals(Locale.US, shadowOf(tts).getCurrentLanguage());
        application.speakText("Next Stop is Pine Elementary");
        assertEquals("Next Stop is Pine Elementary", shadowOf(tts).getLastSpokenText());
        assertEquals(TextToSpeech.QUEUE_FLUSH, shadowOf(tts).getQueueMode());

        // No fetch is awaited here, so the values read are the defaults the app's start leaves in
        // the remote config.
        FirebaseRemoteConfig config = FirebaseRemoteConfig.getInstance();
        assertEquals("1.0.32", config.getString("current_version"));
        assertEquals("true", config.getString("force_update"));
        assertEquals("https://play.google.com/store/apps/details?id=com.dornevo.EduTrax", config.getString("store_link"));

        // The pending job with id 0 is the one the app schedules: it waits for charging and any
        // network, runs within 1 to 2 seconds, and is kept across reboots.
        JobInfo job = shadowOf((JobScheduler) app.getSystemService(Context.JOB_SCHEDULER_SERVICE)).getPendingJob(0);
        assertEquals(NetworkSchedulerService.class.getName(), job.getService().getClassName());
        assertTrue(job.isRequireCharging());
        assertEquals(1000, job.getMinLatencyMillis());
        assertEquals(2000, job.getMaxExecutionDelayMillis());
        assertEquals(JobInfo.NETWORK_TYPE_ANY, job.getNetworkType());
        assertTrue(job.isPersisted());
        // The app does not only schedule the network service as a job; it also starts it directly.
        assertEquals(NetworkSchedulerService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());

        assertEquals("US", prefs().getString("country"));
    }

    @Test
    public void foregroundFlagFollowsTheLifecyclesAndScreensRescheduleTheJob() {
        JobScheduler jobs = (JobScheduler) app.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        // All jobs are cancelled first, so a pending job afterwards shows that opening a screen
        // scheduled it again.
        jobs.cancelAll();
        ActivityController<AboutActivity> about = Robolectric.buildActivity(AboutActivity.class).setup();
        // A screen in front: the app counts as in the foreground and the job is scheduled again.
        assertFalse(prefs().getBoolean("shownotification", true));
        assertTrue(NovoTraxApplication.isInterestingActivityVisible());
        assertNotNull(shadowOf(jobs).getPendingJob(0));

        // The last screen goes: after the process lifecycle's short delay the app is in the
        // background.
        about.pause().stop();
        // The screen flag drops as soon as the screen stops, while the background flag waits for
        // the process lifecycle's delay.
        assertFalse(NovoTraxApplication.isInterestingActivityVisible());
        idleFor(1000);
        assertTrue(prefs().getBoolean("shownotification", false));

        // Back in front.
        about.start().resume();
        // Coming back to the foreground is not delayed: running the queued tasks is enough.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(prefs().getBoolean("shownotification", true));
        assertTrue(NovoTraxApplication.isInterestingActivityVisible());
        about.pause().stop().destroy();
        // Lets the delayed background dispatch happen within this test, so it cannot land in the
        // next one.
        idleFor(1000);
    }

    @Test
    public void networkJobAnnouncesTheNetworkComingBack() {
        // Collects the message of each local broadcast named custom-event-name.
        List<String> announced = new ArrayList<>();
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                announced.add(intent.getStringExtra("message"));
            }
        }, new IntentFilter("custom-event-name"));
        ServiceController<NetworkSchedulerService> service = Robolectric.buildService(NetworkSchedulerService.class).create();
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);

        shadowOf(connectivity).setActiveNetworkInfo(null);
        // Offline at the job's start: the job reports that it keeps working, and a change with no
        // network announces nothing.
        assertTrue(service.get().onStartJob(null));
        connectivityChanged();
        assertTrue(announced.isEmpty());
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        connectivityChanged();
        // A second change while still connected adds no announcement, so only the change from
        // offline to connected is announced.
        connectivityChanged();
        assertEquals(List.of(Constants.CONNECT_TO_WIFI), announced);

        // Once the job stops, changes are no longer watched.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        connectivityChanged();
        // Once the job stops, the mobile connection that follows is not announced, so the count
        // stays at one.
        assertTrue(service.get().onStopJob(null));
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
        connectivityChanged();
        assertEquals(1, announced.size());
        service.destroy();
    }

    @Test
    public void uploadWorkerRunsToSuccess() throws Exception {
        // WorkManager is set up here by hand, with the package name as its default process, before
        // any request is enqueued.
        WorkManager.initialize(app, new Configuration.Builder().setDefaultProcessName(app.getPackageName()).build());
        // Enqueued as the scanner screen does for an offline boarding.
        WorkRequest upload = new OneTimeWorkRequest.Builder(UploadWorker.class).build();
        WorkManager.getInstance(app.getApplicationContext()).enqueue(upload);
        // The worker runs off the main thread, so its success and its toast are each waited for.
        waitFor(() -> state(upload) == WorkInfo.State.SUCCEEDED);
        waitFor(() -> "Job Done".equals(ShadowToast.getTextOfLatestToast()));
    }

    private void connectivityChanged() {
        app.sendBroadcast(new Intent(Constants.CONNECTIVITY_ACTION));
        // Runs the main looper so the receivers of the broadcast run before the next check.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private WorkInfo.State state(WorkRequest request) {
        try {
            // get blocks until the work info is read; any failure ends the test as an
            // AssertionError, and missing info returns null so waitFor keeps polling.
            WorkInfo info = WorkManager.getInstance(app).getWorkInfoById(request.getId()).get();
            return info == null ? null : info.getState();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
