/*
 * Exercises the help screens against the stub server. HelpActivity lists categories, and tapping
 * one opens HelpDescriptionActivity on that category. A teacher sends help with a gallery photo
 * under "Classroom Support", and the server stores one message to user 3 with the photo's bytes. A
 * driver under "Create Issue" must give a title and a description, which creates an issue for bus
 * 21 and sends no message. pickCategory does the tap and opens the form. messagesTo reads the
 * server's messages under its lock.
 */
package com.dornevo.EduTrax;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dornevo.EduTrax.activity.HelpActivity;
import com.dornevo.EduTrax.activity.HelpDescriptionActivity;
import com.dornevo.EduTrax.activity.HomeActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import stubserver.State;

/** Help under a category, with an optional photo; "Create Issue" creates an issue. */
public class HelpTest extends AppTest {

    /**
     * Scans the rows for one whose message text equals the category, clicks it, checks that the
     * started Intent targets HelpDescriptionActivity and opens it. With no match it throws an
     * AssertionError naming the category.
     */
    private HelpDescriptionActivity pickCategory(HelpActivity help, String category) {
        RecyclerView list = help.findViewById(R.id.helprecycler);
        waitFor(() -> list.getAdapter() != null);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View item = row(list, i).findViewById(R.id.message);
            if (category.equals(((TextView) item).getText().toString())) {
                item.performClick();
                Intent next = nextStarted();
                assertEquals(HelpDescriptionActivity.class.getName(), next.getComponent().getClassName());
                return open(HelpDescriptionActivity.class, next);
            }
        }
        throw new AssertionError("no category " + category);
    }

    /**
     * Keeps only messages to that user with a recordID of 5000 or more. Copying under the server
     * lock gives a list that later server changes do not touch.
     */
    private List<State.Message> messagesTo(int userId) {
        List<State.Message> list = new ArrayList<>();
        synchronized (server) {
            for (State.Message m : server.state().messages) if (m.toUserId == userId && m.recordID >= 5000) list.add(m);
        }
        return list;
    }

    @Test
    public void teacherSendsHelpWithAPhotoUnderTheTappedCategory() {
        HomeActivity home = open(HomeActivity.class, login("teacher", "teacher123"));
        // The Help tile sits at position 5 of the teacher's home grid.
        Intent next = tapTile(home.findViewById(R.id.homePageRecycler), 5, "Help");
        assertEquals(HelpActivity.class.getName(), next.getComponent().getClassName());
        HelpActivity help = open(HelpActivity.class, next);

        RecyclerView list = help.findViewById(R.id.helprecycler);
        waitFor(() -> list.getAdapter() != null);
        // Three categories are listed: "Student Incident" first, "Classroom Support" third.
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("Student Incident", text(row(list, 0), R.id.message));
        assertEquals("Classroom Support", text(row(list, 2), R.id.message));
        assertEquals(View.GONE, help.findViewById(R.id.loading).getVisibility());

        HelpDescriptionActivity form = pickCategory(help, "Classroom Support");
        assertEquals("Classroom Support", text(form, R.id.descriptionTV));
        assertEquals(View.GONE, form.findViewById(R.id.filledTextFiel2d).getVisibility());

        attachGalleryPhoto(form, 1);
        // The cross view shows once a photo is attached.
        assertEquals(View.VISIBLE, form.findViewById(R.id.cross).getVisibility());
        ((EditText) form.findViewById(R.id.desc)).setText("  The projector in room 4 does not turn on  ");
        form.findViewById(R.id.send).performClick();
        waitFor(form::isFinishing);

        // One administrator received the request, and the message goes to user 3.
        assertEquals("Your request was sent to 1 administrator", ShadowToast.getTextOfLatestToast());
        List<State.Message> sent = messagesTo(3);
        assertEquals(1, sent.size());
        State.Message m = sent.get(0);
        // "Classroom Support" is sent as category 6 and also as the message title.
        assertEquals(Integer.valueOf(6), m.categoryID);
        assertEquals("Classroom Support", m.msgTitle);
        assertEquals("The projector in room 4 does not turn on", m.msgText);
        assertEquals("Daniel Okafor", m.msgFrom);
        assertEquals(1, m.files.size());
        synchronized (server) {
            // Removing the "/files/" prefix from the message's file path gives the key of the
            // stored file. Its bytes must equal the JPEG on disk.
            assertArrayEquals(Gallery.bytes(), server.state().files.get(m.files.get(0).substring("/files/".length())).bytes);
        }
    }

    @Test
    public void createIssueCategoryNeedsTitleAndDescriptionThenCreatesAnIssue() {
        login("driver", "driver123");
        HelpDescriptionActivity form = pickCategory(open(HelpActivity.class), "Create Issue");
        assertEquals(View.VISIBLE, form.findViewById(R.id.filledTextFiel2d).getVisibility());
        EditText title = form.findViewById(R.id.titleEdittext);
        EditText desc = form.findViewById(R.id.desc);
        // The issue count is taken before sending, so the new issue is expected at this index.
        int issues = server.state().issues.size();

        desc.setText("Left mirror is cracked");
        form.findViewById(R.id.send).performClick();
        // A description alone is refused for the missing title first.
        assertEquals("Please Enter Title", ShadowToast.getTextOfLatestToast());
        title.setText("Cracked mirror");
        // A description of only spaces is refused like an empty one.
        desc.setText("   ");
        form.findViewById(R.id.send).performClick();
        assertEquals("Please Enter Descripton", ShadowToast.getTextOfLatestToast());
        assertFalse(form.isFinishing());

        desc.setText("Left mirror is cracked");
        form.findViewById(R.id.send).performClick();
        waitFor(form::isFinishing);
        assertEquals("Issue created", ShadowToast.getTextOfLatestToast());
        synchronized (server) {
            assertEquals(issues + 1, server.state().issues.size());
            State.Issue issue = server.state().issues.get(issues);
            assertEquals("Cracked mirror", issue.title);
            assertEquals("Left mirror is cracked", issue.desc);
            // The issue is filed against bus 21, the driver's bus.
            assertEquals(21, issue.vehicleID);
            assertTrue(issue.files.isEmpty());
        }
        // Creating an issue sends no help message to user 3.
        assertTrue(messagesTo(3).isEmpty());
    }
}
