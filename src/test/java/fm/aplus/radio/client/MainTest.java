/*
 * Drives the main screen through clicks, menu items, dialogs and broadcasts, and checks its views,
 * the static Player and AplusApplication fields, and the services and activities it starts. Main
 * reads those shared static fields when it is created. setUp therefore resets them and builds a
 * fresh Main, and tests that need another state set it and build Main again. Every action is
 * followed by idling the main looper, so posted work and dialogs finish before the assertions. The
 * shadow application records started and stopped services and activities, and each getNext call
 * takes the next one in start order.
 */
package fm.aplus.radio.client;

import static org.junit.Assert.*;
import static fm.aplus.radio.TestSupport.idle;
import static fm.aplus.radio.TestSupport.online;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.CharacterStyle;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import fm.aplus.radio.AplusApplication;
import fm.aplus.radio.AppUtils;
import fm.aplus.radio.Prefs;
import fm.aplus.radio.R;
import fm.aplus.radio.modules.AnimTextView;
import fm.aplus.radio.server.Player;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowApplication;

@RunWith(RobolectricTestRunner.class)
public class MainTest {
	Application app;
	ShadowApplication shadowApp;
	Main main;

	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
		shadowApp = shadowOf(app);
		online();
		// Static state survives from earlier tests, so it is put back before Main is built. The
		// streamTitle set here is the one the stopped-state prompt shows in
		// playButtonStartsAndStopsPlayer.
		Player.playerState = AppUtils.STATE_STOPPED;
		Player.recordingEnabled = Player.timerEnabled = AplusApplication.trafficEnabled = false;
		AppUtils.trafficCount = 0;
		AplusApplication.streamTitle = "Wavecast";
		AplusApplication.streamId = 0;
		AplusApplication.streamQuality = 1;
		main = Robolectric.buildActivity(Main.class).setup().get();
	}

	/**
	 * Idling after the click lets whatever the click handler posts to the main looper run before
	 * the caller asserts.
	 */
	void click(int id) {
		main.findViewById(id).performClick();
		idle();
	}

	/**
	 * Presses one button of the most recently shown alert dialog, then idles so the button's
	 * handler has finished.
	 */
	static AlertDialog answer(int button) {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		dialog.getButton(button).performClick();
		idle();
		return dialog;
	}

	String started() {
		// Takes the next started activity off the shadow's queue, so consecutive calls see
		// consecutive starts; the name is relative to the package, such as .client.Search.
		return shadowApp.getNextStartedActivity().getComponent().getShortClassName();
	}

	// The choice is shown, restarts the playing stream and comes back at the next application start.
	void assertStreamSaved(int id) {
		String[] names = app.getResources().getStringArray(R.array.streams);
		assertEquals(names[id], main.streamText.getText().toString());
		assertEquals(Player.class.getName(), shadowApp.getNextStartedService().getComponent().getClassName());
		// Clearing the three fields and rerunning the application's onCreate shows that they are
		// loaded back from what was saved, not kept in memory.
		AplusApplication.streamTitle = "";
		AplusApplication.streamId = 0;
		AplusApplication.streamUrl = "";
		AplusApplication.instance.onCreate();
		assertEquals(names[id], AplusApplication.streamTitle);
		assertEquals(id, AplusApplication.streamId);
		assertEquals(app.getResources().getStringArray(R.array.streams_url)[id], AplusApplication.streamUrl);
	}

	@Test
	public void playButtonStartsAndStopsPlayer() {
		click(R.id.playButton);
		assertEquals(Player.class.getName(), shadowApp.getNextStartedService().getComponent().getClassName());
		// Selected by hand so the next press can be seen to clear it when playback stops.
		main.recordButton.setSelected(true);
		click(R.id.playButton);
		assertNotNull(shadowApp.getNextStoppedService());
		assertFalse(main.recordButton.isSelected());
		assertEquals("Нажмите, чтобы слушать\nWavecast", main.trackNameCurrent.getText().toString());
	}

	@Test
	public void reopenedWhilePlayingShowsStateAndSearchesTrackOnWeb() {
		Player.playerState = AppUtils.STATE_PLAYING;
		Player.recordingEnabled = true;
		Player.trackTitle = "Song";
		Player.artistName = "Artist";
		// A new Main is built after the static player state is set, because the screen reads that
		// state when it is created.
		main = Robolectric.buildActivity(Main.class).setup().get();
		assertTrue(main.playButton.isChecked());
		assertTrue(main.recordButton.isSelected());
		assertFalse(main.timerButton.isSelected());
		click(R.id.googleButton);
		Intent search = shadowApp.getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, search.getAction());
		// The title comes first and URL encoding turns spaces into '+', so "Song - Artist" appears
		// as Song+-+Artist.
		assertTrue(search.getDataString().contains("q=Song+-+Artist&"));
	}

	@Test
	public void trackTextGivenByALayoutFadesIn() {
		// The text comes from an attribute set, as when the view is inflated from a layout, rather
		// than through setText.
		AnimTextView view = new AnimTextView(main, Robolectric.buildAttributeSet().addAttribute(android.R.attr.text, "Wavecast").build());
		view.measure(0, 0);
		view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
		// Ten seconds of looper time let the fade run out before the view is drawn once.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
		view.draw(new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)));
		idle();
		// Eight spans, one for each character of the eight-letter text; each one applied to a
		// black paint must leave alpha at 255, fully opaque, so the fade has ended.
		CharacterStyle[] spans = ((Spanned) view.getLayout().getText()).getSpans(0, 8, CharacterStyle.class);
		assertEquals(8, spans.length);
		for (CharacterStyle span : spans) {
			TextPaint paint = new TextPaint();
			paint.setColor(Color.BLACK);
			span.updateDrawState(paint);
			assertEquals(255, Color.alpha(paint.getColor()));
		}
	}

	@Test
	public void buttonsAndPreferencesItemOpenScreens() {
		click(R.id.searchButton);
		assertEquals(".client.Search", started());
		click(R.id.favButton);
		assertEquals(".client.Favourites", started());
		click(R.id.recordsButton);
		assertEquals(".client.Records", started());
		shadowOf(main).clickMenuItem(R.id.menu_preferences);
		assertEquals(".client.PreferencesActivity", started());
	}

	@Test
	public void selectorDialogChangesStream() {
		Player.playerState = AppUtils.STATE_PLAYING;
		click(R.id.streamText);
		DialogFragment selector = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("STREAMS_LIST");
		ListView list = (ListView) selector.getDialog().findViewById(R.id.list);
		// Row 2 is chosen, and the playing state set above is what makes the choice restart
		// Player.
		list.performItemClick(null, 2, 2);
		idle();
		assertStreamSaved(2);
	}

	@Test
	public void slidingMenuChangesStreamAndQuality() {
		Player.playerState = AppUtils.STATE_PLAYING;
		shadowOf(main).clickMenuItem(R.id.menu_streams);
		assertEquals(View.VISIBLE, main.slidingMenu.getVisibility());
		((ListView) main.findViewById(R.id.qualitiesList)).performItemClick(null, 0, 0);
		assertEquals("24 кбит/с AAC", main.qualityText.getText().toString());
		assertEquals(0, Prefs.getInt("pref_quality"));
		assertEquals(View.GONE, main.slidingMenu.getVisibility());
		// Cleared so that the service start checked in assertStreamSaved can only come from the
		// stream choice below.
		shadowApp.clearStartedServices();
		((ListView) main.findViewById(R.id.streamsList)).performItemClick(null, 3, 3);
		assertStreamSaved(3);
	}

	@Test
	public void recordAsksThenTogglesOff() {
		Player.playerState = AppUtils.STATE_PLAYING;
		click(R.id.recordButton);
		// The first press asks before recording starts; the second press turns recording off with
		// no dialog.
		answer(AlertDialog.BUTTON_POSITIVE);
		assertTrue(Player.recordingEnabled);
		assertTrue(main.recordButton.isSelected());
		click(R.id.recordButton);
		assertFalse(Player.recordingEnabled);
		assertFalse(main.recordButton.isSelected());
	}

	@Test
	public void timerDialogSetsAndCancels() {
		Player.playerState = AppUtils.STATE_PLAYING;
		click(R.id.timerButton);
		((EditText) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView()).setText("23:30");
		answer(AlertDialog.BUTTON_POSITIVE);
		assertTrue(Player.timerEnabled);
		assertEquals("23:30", Player.stopTime);
		assertTrue(main.timerButton.isSelected());
		click(R.id.timerButton);
		answer(AlertDialog.BUTTON_NEGATIVE);
		assertFalse(Player.timerEnabled);
		assertFalse(main.timerButton.isSelected());
	}

	@Test
	public void trafficCounterShowsStats() {
		// 5000000 bytes / 1024 = 4882.8, and the caption is expected to show the whole part, 4882
		// KB.
		AppUtils.trafficCount = 5000000;
		click(R.id.trafficCount);
		assertTrue(shadowApp.getNextStartedActivity().getStringExtra("CAPTION").endsWith(" 4882 KB"));
	}

	@Test
	public void backWhilePlayingAsksAndClosesEitherWay() {
		Player.playerState = AppUtils.STATE_PLAYING;
		main.onBackPressed();
		// Declining still closes the screen but leaves Player running, so no service stop is
		// recorded.
		answer(AlertDialog.BUTTON_NEGATIVE);
		assertTrue(main.isFinishing());
		assertNull(shadowApp.getNextStoppedService());
		// The first Main is finishing, so a new one is built; playerState is still playing, so
		// leaving asks again.
		main = Robolectric.buildActivity(Main.class).setup().get();
		main.onBackPressed();
		answer(AlertDialog.BUTTON_POSITIVE);
		assertTrue(main.isFinishing());
		assertNotNull(shadowApp.getNextStoppedService());
		assertFalse(main.playButton.isChecked());
	}

	@Test
	public void newTrackShowsTitleAndStreamLabel() {
		AplusApplication.streamTitle = "Wavecast Rock";
		// The track name arrives as HTML: <br/> becomes a line break and <small> keeps only its
		// text.
		app.sendBroadcast(new Intent("UI_UPDATE").putExtra("TRACKNAME", "Song<br/><small>Artist</small>"));
		idle();
		assertEquals("Song\nArtist", main.trackNameCurrent.getText().toString());
		assertEquals("Wavecast Rock", main.streamText.getText().toString());
	}

	@Test
	public void prefsUpdateAppliesColorsBackgroundAndTrafficSetting() throws Exception {
		File image = File.createTempFile("background", ".png");
		// The background is loaded from a file path, so a real image is copied into a temporary
		// file first.
		Files.copy(Paths.get("src/main/res/drawable/stream.png"), image.toPath(), StandardCopyOption.REPLACE_EXISTING);
		Prefs.putString("pref_background", image.getPath());
		Prefs.putInt("pref_color", 0xFF112233);
		// commit writes synchronously, so the value is stored before the broadcast is handled.
		Prefs.prefs.edit().putBoolean("pref_traffic", true).commit();
		app.sendBroadcast(new Intent("PREFS_UPDATE"));
		idle();
		assertEquals(0xFF112233, ((ColorDrawable) main.findViewById(R.id.controlPanel).getBackground()).getColor());
		assertNotNull(main.findViewById(R.id.mainLayout).getBackground());
		assertTrue(AplusApplication.trafficEnabled);
	}
}
