package com.dornevo.EduTrax;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.dornevo.EduTrax.activity.AboutActivity;
import com.dornevo.EduTrax.activity.AddScreenActivity;
import com.dornevo.EduTrax.activity.ChangePasswordActivity;
import com.dornevo.EduTrax.activity.EmergencySettingsActivity;
import com.dornevo.EduTrax.activity.FeedbackActivity;
import com.dornevo.EduTrax.activity.HomeActivity;
import com.dornevo.EduTrax.activity.LoginActivity;
import com.dornevo.EduTrax.activity.ProfileActivity;
import com.dornevo.EduTrax.activity.SettingActivity;
import com.dornevo.EduTrax.activity.WebViewActivity;
import com.preference.PowerPreference;
import com.soundcloud.android.crop.CropImageActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.State;

/**
 * The account's jobs: the terms, privacy and opportunity pages, the profile and its photo, the
 * password, signing out, About, Feedback and the emergency settings.
 */
public class AccountTest extends AppTest {

    /**
     * Every way into the terms, privacy and opportunity pages must build a WebViewActivity Intent
     * with the right title and URL. The page screen itself must close when it is given no link.
     */
    @Test
    public void termsPrivacyAndOpportunityPagesOpenFromEachEntry() {
        // Login: the two links of the agreement line.
        LoginActivity login = open(LoginActivity.class);
        TextView tncpp = login.findViewById(R.id.tncpp);
        // The agreement line is Spanned text holding ClickableSpans, and the test depends on their
        // order: index 0 opens the terms and index 1 the privacy policy.
        ClickableSpan[] spans = ((Spanned) tncpp.getText()).getSpans(0, tncpp.length(), ClickableSpan.class);
        spans[0].onClick(tncpp);
        assertPage(nextScreen(), app.getString(R.string.terms_of_service), "http://127.0.0.1:8765/pages/terms");
        spans[1].onClick(tncpp);
        assertPage(nextScreen(), app.getString(R.string.privacy_policy), "http://127.0.0.1:8765/pages/privacy");

        // The driver's home menu: the opportunity icon.
        login("driver", "driver123");
        HomeActivity home = openHome().get();
        // The opportunity entry is a menu item with an action view, so it is reached through the
        // app-compat action bar Toolbar in the decor view and clicked on that view.
        Toolbar actionBar = home.getWindow().getDecorView().findViewById(androidx.appcompat.R.id.action_bar);
        actionBar.getMenu().findItem(R.id.action_angellist).getActionView().performClick();
        assertPage(nextScreen(), app.getString(R.string.opportunity), "http://127.0.0.1:8765/pages/opportunity");

        // Settings: the opportunity row, and About's rows and version.
        SettingActivity settings = open(SettingActivity.class);
        assertPage(tapRow(settings, R.id.opportunity), app.getString(R.string.opportunity), "http://127.0.0.1:8765/pages/opportunity");
        AboutActivity about = open(AboutActivity.class, tapRow(settings, R.id.about));
        // The same version string, "1.0.32", is expected later as the AppVersion field of the
        // feedback.
        assertEquals("1.0.32", text(about, R.id.versiontxt));
        about.findViewById(R.id.termsConditiontv).performClick();
        assertPage(nextScreen(), app.getString(R.string.terms_of_service), "http://127.0.0.1:8765/pages/terms");
        about.findViewById(R.id.privacyPolicy).performClick();
        assertPage(nextScreen(), app.getString(R.string.privacy_policy), "http://127.0.0.1:8765/pages/privacy");

        // Without a link the page closes at once.
        WebViewActivity empty = open(WebViewActivity.class,
                new Intent(app, WebViewActivity.class).putExtra("title", app.getString(R.string.terms_of_service)));
        // An Intent with only a title makes WebViewActivity finish at once, while assertPage
        // requires a page that has a URL to stay open.
        assertTrue(empty.isFinishing());
    }

    /**
     * The admin's profile is read from the server, its checks run field by field, the edits are
     * saved and read back, and a gallery photo is cropped and uploaded.
     */
    @Test
    public void profileIsEditedAndItsCroppedPhotoUploaded() {
        login("admin", "admin123");
        ProfileActivity profile = open(ProfileActivity.class, tapRow(open(SettingActivity.class), R.id.profile));
        EditText email = profile.findViewById(R.id.emailid);
        EditText first = profile.findViewById(R.id.firstNameEt);
        EditText last = profile.findViewById(R.id.lastNameEt);
        EditText mobile = profile.findViewById(R.id.mobileNumberEt);
        // The fields fill in after the screen opens, so the test waits for the first name before
        // it reads the email and mobile number.
        waitFor(() -> "Priya".equals(first.getText().toString()));
        assertEquals("priya.shah@riverside.example.org", email.getText().toString());
        assertEquals("555-0103", mobile.getText().toString());

        // Each field must be filled; the first empty one stops the update.
        email.setText(" ");
        // An email of a single space is reported as empty, so whitespace alone does not pass the
        // check.
        profile.findViewById(R.id.SendUpdateProfile).performClick();
        assertEquals("Email Can't be empty", String.valueOf(email.getError()));
        email.setText("p.shah@riverside.example.org");
        mobile.setText("");
        profile.findViewById(R.id.SendUpdateProfile).performClick();
        assertEquals("Mobile Number Can't be empty", String.valueOf(mobile.getError()));
        // Neither refused submit reached the server, because user 3 still has the old email
        // although the form's email field was changed.
        assertEquals("priya.shah@riverside.example.org", server.state().user(3).email);

        first.setText("Priyanka");
        last.setText("Shah-Rao");
        mobile.setText("555-0199");
        profile.findViewById(R.id.SendUpdateProfile).performClick();
        waitFor(() -> "Profile updated successfully".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        // The successful submit sends the email edited during the checks, "p.shah@…", because that
        // field kept its text.
        assertEquals("p.shah@riverside.example.org", server.state().user(3).email);
        // Read back: a new profile screen shows the saved values.
        ProfileActivity again = open(ProfileActivity.class);
        waitFor(() -> "Priyanka".equals(text(again, R.id.firstNameEt)));
        assertEquals("Shah-Rao", text(again, R.id.lastNameEt));
        assertEquals("555-0199", text(again, R.id.mobileNumberEt));

        // The photo: picked from the gallery, cropped square, uploaded.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        again.findViewById(R.id.changeProfileImage).performClick();
        Intent picker = nextScreen();
        // The gallery pick is delivered as the picker's result, and the profile screen then starts
        // the crop screen with it.
        shadowOf(again).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Gallery.photo(app)));
        Intent cropRequest = nextScreen();
        assertEquals(CropImageActivity.class.getName(), cropRequest.getComponent().getClassName());
        ActivityController<CropImageActivity> crop = Robolectric.buildActivity(CropImageActivity.class, cropRequest).setup();
        // Done is clicked again on each check until the crop screen finishes, so the test does not
        // depend on when that screen can save.
        waitFor(() -> {
            crop.get().findViewById(com.soundcloud.android.crop.R.id.btn_done).performClick();
            return crop.get().isFinishing();
        });
        assertEquals(Activity.RESULT_OK, shadowOf(crop.get()).getResultCode());
        // The crop result goes back to the profile screen, which uploads it. The stored file is
        // found under the part of profileImage after "/files/".
        shadowOf(again).receiveResult(cropRequest, Activity.RESULT_OK, shadowOf(crop.get()).getResultIntent());
        waitFor(() -> server.state().user(3).profileImage != null);
        byte[] uploaded = server.state().files.get(server.state().user(3).profileImage.substring("/files/".length())).bytes;
        Bitmap photo = BitmapFactory.decodeByteArray(uploaded, 0, uploaded.length);
        // The uploaded bytes are decoded to check the crop's effect, which is a square of at most
        // 30 px per side.
        assertEquals(photo.getWidth(), photo.getHeight());
        assertTrue(photo.getWidth() <= 30);
        // The photo upload has its own toast, "Profile Updated Successfully", which differs in
        // case from the form's toast, and each is matched exactly.
        waitFor(() -> "Profile Updated Successfully".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
    }

    /**
     * The password form is checked step by step; then a refused and an accepted change are made on
     * the server, and login is retried with the old and the new password.
     */
    @Test
    public void passwordChangeChecksTheFormAndTheOldPassword() {
        login("admin", "admin123");
        ChangePasswordActivity change = open(ChangePasswordActivity.class, tapRow(open(SettingActivity.class), R.id.changePassword));
        EditText old = change.findViewById(R.id.oldPassEt);
        EditText next = change.findViewById(R.id.newPassEt);
        EditText repeat = change.findViewById(R.id.repeatPassEt);
        View update = change.findViewById(R.id.updateBtn);

        // The checks run in order: an empty old password, then a mismatch shown on the repeat
        // field, then a length rule shown as a toast.
        update.performClick();
        assertEquals("Please Enter Old Password", String.valueOf(old.getError()));
        old.setText("admin123");
        next.setText("abc");
        repeat.setText("abd");
        update.performClick();
        assertEquals("New Passwords Do not Match", String.valueOf(repeat.getError()));
        repeat.setText("abc");
        update.performClick();
        assertEquals("Password should contain more then six characters", ShadowToast.getTextOfLatestToast());
        // No dialog is shown for the length rule, so the three-character "abc" never reaches the
        // server.
        assertNull(ShadowDialog.getLatestDialog());

        // A wrong old password is refused by the server.
        old.setText("admin999");
        next.setText("secret99");
        repeat.setText("secret99");
        update.performClick();
        // The server refuses the wrong old password; the dialog title reports it, and the stored
        // password stays "admin123".
        waitFor(() -> "Password Not Updated".equals(titleOf(ShadowDialog.getLatestDialog())));
        assertEquals("admin123", server.state().user(3).password);

        // The new and repeat fields still hold "secret99" from the attempt above, so only the old
        // password changes here.
        old.setText("admin123");
        update.performClick();
        waitFor(() -> "Successfully Updated".equals(titleOf(ShadowDialog.getLatestDialog())));
        assertEquals("secret99", server.state().user(3).password);

        // The old password no longer logs in; the new one does.
        typeLogin(open(LoginActivity.class), "admin", "admin123");
        // The old password is now refused with the server's invalid-credentials message.
        waitFor(() -> "Invalid username or password".equals(messageOf(ShadowDialog.getLatestDialog())));
        // The preferences are cleared so the second login starts from an empty preference store.
        prefs().clear();
        // A successful login leads to HomeActivity.
        assertEquals(HomeActivity.class.getName(), login("admin", "secret99").getComponent().getClassName());
    }

    /**
     * Signing out ends the server session and clears the local login state, then shows the logout
     * ad for its server-given duration before the login screen opens.
     */
    @Test
    public void signingOutEndsTheSessionAndShowsTheLogoutAdBeforeLogin() {
        HomeActivity home = open(HomeActivity.class, login("admin", "admin123"));
        String token = prefs().getString("token");
        // The test waits until the "adlogout" preference file holds the list with a 3-second
        // duration, so the timing checked at the end is the one the server sent.
        waitFor(() -> PowerPreference.getFileByName("adlogout").getString("list").contains("\"duration\":3"));
        tile(home, "Settings").performClick();
        SettingActivity settings = open(SettingActivity.class, nextScreen());

        settings.findViewById(R.id.signout).performClick();
        // The sign-out asks for confirmation, and its positive button carries the sign-out out.
        latestAlert().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Sign-out removes this token from the server's sessions and finishes the settings screen.
        // Locally the token becomes "" and islogin becomes false.
        waitFor(() -> !server.state().sessions.containsKey(token) && settings.isFinishing());
        assertEquals("", prefs().getString("token"));
        assertFalse(prefs().getBoolean("islogin", false));

        // The settings screen starts the ad screen with type "logout", not the login screen.
        Intent ad = nextScreen();
        assertEquals(AddScreenActivity.class.getName(), ad.getComponent().getClassName());
        assertEquals("logout", ad.getStringExtra("type"));
        openAd(ad);
        // While the ad is showing, no other screen is started.
        assertNull(nextScreen());
        // The logout ad runs for its 3 seconds, then the login screen opens.
        idleFor(2000);
        // After 2000 ms nothing new has started; the login screen starts only when the full 3000
        // ms have passed.
        assertNull(nextScreen());
        idleFor(1000);
        assertEquals(LoginActivity.class.getName(), nextScreen().getComponent().getClassName());
    }

    /**
     * Feedback needs a description and is then sent with a gallery screenshot. The emergency
     * choices must survive a reopen of their screen.
     */
    @Test
    public void feedbackIsSentWithAScreenshotAndEmergencyChoicesAreKept() {
        login("admin", "admin123");
        SettingActivity settings = open(SettingActivity.class);
        FeedbackActivity feedback = open(FeedbackActivity.class, tapRow(settings, R.id.feedback));

        // A description is required.
        feedback.findViewById(R.id.send).performClick();
        assertEquals("Please Enter Descripton", ShadowToast.getTextOfLatestToast());
        // The empty form is refused by a toast, and nothing is added to the server's feedback
        // list.
        assertTrue(server.state().feedback.isEmpty());

        attachGalleryPhoto(feedback, 1);
        ((EditText) feedback.findViewById(R.id.desc)).setText("The map could show bus numbers.");
        feedback.findViewById(R.id.send).performClick();
        waitFor(() -> feedback.isFinishing());
        assertEquals("Thank you for your feedback", ShadowToast.getTextOfLatestToast());
        // The server keeps the form fields by name. FeedBackDesc holds the typed text, and the
        // screen adds AppVersion and DeviceOS; userId 3 is the admin.
        State.Feedback sent = server.state().feedback.get(0);
        assertEquals(3, sent.userId);
        assertEquals("The map could show bus numbers.", sent.fields.get("FeedBackDesc"));
        assertEquals("1.0.32", sent.fields.get("AppVersion"));
        assertEquals("Android", sent.fields.get("DeviceOS"));
        assertNotNull(sent.imagePath);
        // The screenshot is stored byte for byte as the gallery photo, unlike the profile photo,
        // which is cropped first.
        assertTrue(java.util.Arrays.equals(Gallery.bytes(),
                server.state().files.get(sent.imagePath.substring("/files/".length())).bytes));

        // Emergency settings: a tapped row toggles its choice, which a new screen shows again.
        EmergencySettingsActivity emergency = open(EmergencySettingsActivity.class, tapRow(settings, R.id.emergencySettings));
        // Each tap on a row flips its checkbox, so myLocation, tapped twice, ends unchecked, while
        // childLocationPolice ends checked.
        emergency.findViewById(R.id.childLocationPoliceRL).performClick();
        emergency.findViewById(R.id.myLocationRL).performClick();
        emergency.findViewById(R.id.myLocationRL).performClick();
        // A newly opened screen shows the stored choices, and childLocationFire, never tapped,
        // stays unchecked.
        EmergencySettingsActivity reopened = open(EmergencySettingsActivity.class);
        assertTrue(((CheckBox) reopened.findViewById(R.id.childLocationPoliceCb)).isChecked());
        assertFalse(((CheckBox) reopened.findViewById(R.id.myLocationCb)).isChecked());
        assertFalse(((CheckBox) reopened.findViewById(R.id.childLocationFireCb)).isChecked());
    }

    // ---- helpers ----

    /** Taps a row of the settings screen; returns the screen it starts. */
    private Intent tapRow(SettingActivity settings, int row) {
        settings.findViewById(row).performClick();
        // The Intent returned is the one the row started; callers open it or pass it to
        // assertPage.
        return nextScreen();
    }

    /** The page screen opened with this title and the page it loads. */
    private void assertPage(Intent intent, String title, String url) {
        // The Intent's target and title are checked first, then the opened screen: the title in
        // its action bar, the URL last loaded into the WebView with id desc, and that it stays
        // open.
        assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(title, intent.getStringExtra("title"));
        WebViewActivity page = open(WebViewActivity.class, intent);
        assertEquals(title, page.getSupportActionBar().getTitle().toString());
        assertEquals(url, shadowOf((WebView) page.findViewById(R.id.desc)).getLastLoadedUrl());
        assertFalse(page.isFinishing());
    }
}
