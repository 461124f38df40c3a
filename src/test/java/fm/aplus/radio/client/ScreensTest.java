/*
 * Exercises the records list, the favourites list filled from search results, and the voting
 * screen's login and vote. The records folder comes from the app directory, and setUp points
 * TrackStore's favourites file at the same per-test storage. Rows are tapped or long-pressed
 * through the shared context menu helper, and the clipboard and toasts are read back to see what
 * each action did. Search and voting run in the background, so those tests poll with waitFor until
 * the expected rows, form or dialog appear.
 */
package fm.aplus.radio.client;

import static org.junit.Assert.*;
import static fm.aplus.radio.TestSupport.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import fm.aplus.radio.AplusApplication;
import fm.aplus.radio.AppUtils;
import fm.aplus.radio.R;
import fm.aplus.radio.modules.TrackStore;

import java.io.File;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    File records;

    @Before
    public void setUp() throws Exception {
        AplusApplication.streamId = 0;
        records = new File(AppUtils.getAppDirectory() + AppUtils.recordsFolder);
        favouritesInThisTestsStorage();
    }

    /**
     * Assumes each row of the list is a bare TextView holding the shown name.
     */
    static String row(ListView list, int row) {
        return ((TextView) list.getChildAt(row)).getText().toString();
    }

    static String clipboard() {
        // Returns the text of the first item in the primary clip.
        ClipboardManager cm = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        return cm.getPrimaryClip().getItemAt(0).getText().toString();
    }

    @Test
    public void recordsListOpenCopyDeleteClear() throws Exception {
        // Two empty files are enough, because the list only needs their names.
        new File(records, "a.mp3").createNewFile();
        new File(records, "b.mp3").createNewFile();
        Records activity = Robolectric.buildActivity(Records.class).setup().get();
        idle();
        ListView list = Records.listView;
        assertEquals(2, list.getCount());
        // The row order comes from the screen, so the first row's name is read back rather than
        // assumed.
        String first = row(list, 0);

        list.performItemClick(list.getChildAt(0), 0, 0);
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("audio/*", open.getType());
        assertEquals(Uri.fromFile(new File(records, first)), open.getData());

        contextItem(list, 0, R.id.copy);
        assertEquals(first, clipboard());

        contextItem(list, 0, R.id.delete);
        assertFalse(new File(records, first).exists());
        assertEquals(1, list.getCount());

        // button4 clears the folder: the files are gone, the adapter is dropped and a toast is
        // shown.
        activity.findViewById(R.id.button4).performClick();
        assertEquals(0, records.list().length);
        assertNull(list.getAdapter());
        assertEquals("Очищено", ShadowToast.getTextOfLatestToast());

        // with no records folder at all, clearing has nothing to delete
        assertTrue(records.delete());
        // Reset so that the toast checked next can only come from the second clear.
        ShadowToast.reset();
        activity.findViewById(R.id.button4).performClick();
        assertEquals("Очищено", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void favouritesFromSearchDeleteAndClear() throws Exception {
        online();
        final Search search = Robolectric.buildActivity(Search.class).setup().get();
        search.findViewById(R.id.search_button).performClick();
        final ListView results = (ListView) search.findViewById(R.id.findedlist_view);
        // Waits for at least two result rows, since two tracks are added from them.
        waitFor(new Callable<Boolean>() {
            public Boolean call() { return results.getChildCount() > 1; }
        });
        String[] tracks = new String[2];
        for (int i = 0; i < 2; i++) {
            tracks[i] = ((TextView) results.getChildAt(i).findViewById(R.id.trackname)).getText().toString();
            // Each row's long-press menu adds its track to favourites, in row order.
            contextItem(results, i, R.id.toFav);
        }

        Favourites favourites = Robolectric.buildActivity(Favourites.class).setup().get();
        idle();
        ListView list = Favourites.listView;
        assertEquals(2, list.getCount());
        // Favourites keep the order in which they were added.
        assertEquals(tracks[0], row(list, 0));

        contextItem(list, 1, R.id.copy);
        assertEquals(tracks[1], clipboard());

        contextItem(list, 0, R.id.delete);
        idle();
        assertEquals(1, list.getCount());
        // After row 0 is deleted, the remaining item is the second track.
        assertEquals(tracks[1], list.getItemAtPosition(0));

        favourites.findViewById(R.id.button4).performClick();
        assertNull(list.getAdapter());
        // Once everything is cleared, readAll gives null rather than an empty string.
        assertNull(TrackStore.readAll());
    }

    @Test
    public void favouritesEmptyWhileNoFile() {
        // This test's storage has no favourites file yet, so the screen sets no adapter.
        Robolectric.buildActivity(Favourites.class).setup();
        assertNull(Favourites.listView.getAdapter());
    }

    OhotaSecondTour login(String user, String password) throws Exception {
        // Fills the form and presses login without waiting; callers then wait for the vote form or
        // for a dialog.
        final OhotaSecondTour tour = Robolectric.buildActivity(OhotaSecondTour.class).setup().get();
        tour.emailField.setText(user);
        tour.passwordField.setText(password);
        tour.loginButton.performClick();
        return tour;
    }

    static String waitMessage() throws Exception {
        // Any alert dialog ends the wait, so callers reset the shadow's dialog record before
        // expecting a new one; otherwise the old dialog would be returned at once.
        waitFor(new Callable<Boolean>() {
            public Boolean call() { return ShadowAlertDialog.getLatestAlertDialog() != null; }
        });
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    static void vote(OhotaSecondTour tour) {
        // Positions 1, 2 and 3 pick different entries in the three spinners before the vote is
        // sent.
        tour.firstSpinner.setSelection(1);
        tour.secondSpinner.setSelection(2);
        tour.thirdSpinner.setSelection(3);
        tour.submitButton.performClick();
    }

    @Test
    public void ohotaLoginVoteOnceThenRefused() throws Exception {
        final OhotaSecondTour tour = login("tester", "secret123");
        waitFor(new Callable<Boolean>() {
            public Boolean call() { return tour.voteForm.getVisibility() == View.VISIBLE; }
        });
        // Once logged in, the login button is disabled, and the spinners hold 11 entries each.
        assertFalse(tour.loginButton.isEnabled());
        assertEquals(11, tour.firstSpinner.getCount());
        assertEquals(11, tour.thirdSpinner.getCount());

        vote(tour);
        assertEquals("Спасибо, Вы успешно отдали свой голос!", waitMessage());
        assertFalse(tour.submitButton.isEnabled());

        ShadowAlertDialog.reset();
        // A second login with the same account: the new vote is refused, so the earlier vote is
        // remembered beyond one session.
        final OhotaSecondTour again = login("tester", "secret123");
        waitFor(new Callable<Boolean>() {
            public Boolean call() { return again.voteForm.getVisibility() == View.VISIBLE; }
        });
        vote(again);
        assertEquals("Вы уже отдавали свой голос ранее!", waitMessage());
    }

    @Test
    public void ohotaWrongPasswordAndShortField() throws Exception {
        OhotaSecondTour tour = login("tester", "wrong123");
        assertEquals("Ошибка авторизации", waitMessage());
        // After a failed login the vote form stays hidden.
        assertEquals(View.GONE, tour.voteForm.getVisibility());

        ShadowAlertDialog.reset();
        // A five-character password gets the fill-in message rather than an authorization error.
        login("tester", "12345");
        assertEquals("Заполните все необходимые данные", waitMessage());
    }
}
