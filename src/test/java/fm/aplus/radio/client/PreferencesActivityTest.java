/*
 * Opens the preferences screen, taps its rows by key and checks what each choice saves and how the
 * main screen and the application react. The colour rows open a picker dialog, and the background
 * row opens a dialog that either starts an image pick or clears the image. The traffic row toggles
 * counting, and the about row starts an information screen. Two tests build Main first, so they
 * can see it react once the preferences screen is paused, stopped and destroyed, the point at
 * which they expect the changes to reach it.
 */
package fm.aplus.radio.client;

import static org.junit.Assert.*;
import static fm.aplus.radio.TestSupport.idle;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.SystemClock;
import android.preference.Preference;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import fm.aplus.radio.AplusApplication;
import fm.aplus.radio.AppUtils;
import fm.aplus.radio.Prefs;
import fm.aplus.radio.R;
import fm.aplus.radio.system.InformDialog;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class PreferencesActivityTest {

    static ActivityController<PreferencesActivity> open() {
        // setup runs create, start and resume; idling afterwards lets anything the screen posted
        // meanwhile finish.
        ActivityController<PreferencesActivity> c = Robolectric.buildActivity(PreferencesActivity.class).setup();
        idle();
        return c;
    }

    // Taps the preference's row in the screen's list.
    static void click(PreferencesActivity activity, int keyId) {
        // Rows are matched by the preference key taken from the string resource, so the tests do
        // not depend on row order; each row with that key is clicked.
        ListView list = activity.getListView();
        String key = activity.getString(keyId);
        for (int i = 0; i < list.getCount(); i++)
            if (key.equals(((Preference) list.getItemAtPosition(i)).getKey()))
                list.performItemClick(list.getChildAt(i), i, 0);
        idle();
    }

    // Drags the picker's hue bar to its middle and confirms.
    static void pickHue() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        View hue = dialog.findViewById(R.id.ambilwarna_viewHue);
        long t = SystemClock.uptimeMillis();
        // A down event at x 1 and half the bar's height picks the middle hue; the tests expect the
        // result to differ from the colour in use.
        hue.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, hue.getHeight() / 2f, 0));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    @Test
    public void pickedColoursAreSavedAndMainRecolours() {
        Main main = Robolectric.buildActivity(Main.class).setup().get();
        // The colours in use are read before any change, so the test can show that the new ones
        // are saved at once but reach Main only later.
        int oldBackground = AppUtils.getPrimaryColor(), oldText = AppUtils.getTextColor();
        ActivityController<PreferencesActivity> c = open();
        PreferencesActivity activity = c.get();

        click(activity, R.string.pref_color);
        pickHue();
        assertNotEquals(oldBackground, activity.backgroundColor);
        assertEquals(activity.backgroundColor, Prefs.getInt(activity.getString(R.string.pref_color)));

        click(activity, R.string.pref_textcolor);
        pickHue();
        assertNotEquals(oldText, activity.textColor);
        assertEquals(activity.textColor, Prefs.getInt(activity.getString(R.string.pref_textcolor)));

        // Main still shows the old colour while the preferences screen is open; tearing that
        // screen down is what makes Main apply both new colours.
        assertEquals(oldBackground, ((ColorDrawable) main.streamPanel.getBackground()).getColor());
        c.pause().stop().destroy();
        idle();
        assertEquals(activity.backgroundColor, ((ColorDrawable) main.streamPanel.getBackground()).getColor());
        assertEquals(activity.textColor, main.streamText.getCurrentTextColor());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void pickedImageBecomesScaledBackgroundAndClearDeletesIt() throws Exception {
        File picked = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        FileOutputStream out = new FileOutputStream(picked);
        // A 1000 by 500 image, twice as wide as it is high.
        Bitmap.createBitmap(1000, 500, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        PreferencesActivity activity = open().get();
        String key = activity.getString(R.string.pref_background);

        click(activity, R.string.pref_background);
        // The positive button of the background dialog starts the image pick; the pick's result is
        // then fed back as a file Uri.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, request.intent.getAction());
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));

        // The copy is stored under the app directory at getScaledSize wide, and the 2:1 shape is
        // kept, so its height is half that; the picked original is left in place.
        File saved = new File(Prefs.getString(key));
        assertTrue(saved.getPath().startsWith(AppUtils.getAppDirectory()));
        Bitmap copy = BitmapFactory.decodeFile(saved.getPath());
        assertEquals(AppUtils.getScaledSize(), copy.getWidth());
        assertEquals(AppUtils.getScaledSize() / 2, copy.getHeight());
        assertTrue(picked.exists());

        click(activity, R.string.pref_background);
        // The negative button clears the background: the copy is deleted and the key is set to an
        // empty string.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(saved.exists());
        assertEquals("", Prefs.getString(key));
    }

    @Test
    public void trafficBoxSwitchesCounting() {
        Robolectric.buildActivity(Main.class).setup();
        // Each pass opens a fresh screen and taps the box once: the first tap turns counting on
        // and the second turns it off. The flag is checked only after the screen is torn down.
        for (boolean on : new boolean[]{true, false}) {
            ActivityController<PreferencesActivity> c = open();
            click(c.get(), R.string.pref_traffic);
            c.pause().stop().destroy();
            idle();
            assertEquals(on, AplusApplication.trafficEnabled);
        }
    }

    @Test
    public void aboutShowsNameAndVersion() {
        PreferencesActivity activity = open().get();
        click(activity, R.string.pref_about);
        Intent about = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(InformDialog.class.getName(), about.getComponent().getClassName());
        assertEquals(activity.getString(R.string.about), about.getStringExtra("TITLE"));
        // The caption starts with the app's name and version on a line of its own.
        assertTrue(about.getStringExtra("CAPTION").startsWith("Wavecast Radio 1.0 (1)\n"));
    }
}
