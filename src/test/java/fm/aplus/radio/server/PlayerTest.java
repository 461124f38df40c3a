package fm.aplus.radio.server;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.RemoteViews;
import android.widget.TextView;

import com.un4seen.bass.BASS;

import fm.aplus.radio.AplusApplication;
import fm.aplus.radio.AppUtils;
import fm.aplus.radio.R;
import fm.aplus.radio.Widget;
import fm.aplus.radio.client.Main;
import fm.aplus.radio.modules.MusicIntentReceiver;
import fm.aplus.radio.recievers.NotificationReciever;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;

import static fm.aplus.radio.TestSupport.idle;
import static fm.aplus.radio.TestSupport.network;
import static fm.aplus.radio.TestSupport.playlist;
import static fm.aplus.radio.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The playback service against the BASS and station stand-ins, started from the main screen.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayerTest {
    private Application app;
    private Main main;
    private ServiceController<Player> service;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        Player.playerState = AppUtils.STATE_STOPPED;
        Player.statusCode = AppUtils.STATE_STOPPED;
        Player.recordingEnabled = false;
        Player.huntMode = false;
        Player.trackTitle = Player.artistName = null;
        AplusApplication.streamId = 0;
        AplusApplication.streamQuality = 1;
        AplusApplication.streamUrl = AppUtils.getStringArray(R.array.streams_url)[0];
        network("MOBILE", ConnectivityManager.TYPE_MOBILE);
        main = Robolectric.buildActivity(Main.class).setup().get();
    }

    @After
    public void tearDown() {
        if (service != null) {
            service.destroy();
        }
        BASS.BASS_Free();
    }

    /** Play as the user does; Robolectric doesn't run a started service, so the test creates it. */
    private Player play() throws Exception {
        main.findViewById(R.id.playButton).performClick();
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(Player.class.getName(), started.getComponent().getClassName());
        service = Robolectric.buildService(Player.class, started).create().startCommand(0, 1);
        waitFor(() -> Player.playerState == AppUtils.STATE_PLAYING || shadowOf(app).peekNextStartedActivity() != null);
        return service.get();
    }

    private Notification notification(int id) {
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(id);
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /**
     * Robolectric drops widget updates for the whole provider and partial ones; this hands them to
     * the placed widgets on the main thread, a partial one applied over the widget's views.
     */
    @Implements(AppWidgetManager.class)
    public static class ShadowWidgetUpdates extends ShadowAppWidgetManager {
        @Implementation
        protected void updateAppWidget(ComponentName provider, RemoteViews views) {
            new Handler(Looper.getMainLooper()).post(() -> updateAppWidget(getAppWidgetIds(provider), views));
        }

        @Implementation
        protected void partiallyUpdateAppWidget(int[] ids, RemoteViews views) {
            new Handler(Looper.getMainLooper()).post(() -> {
                for (int id : ids)
                    views.reapply(RuntimeEnvironment.getApplication(), getViewFor(id));
            });
        }
    }

    /** Native graphics, whose bitmaps fail once recycled as a device's do. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(shadows = ShadowWidgetUpdates.class)
    public void playShowsTheTracksOnMainTheNotificationAndTheWidgetThroughAQualityChange() throws Exception {
        AppWidgetManager widgets = AppWidgetManager.getInstance(app);
        shadowOf(widgets).setAlwaysRecreateViewsDuringUpdate(true);
        int widget = shadowOf(widgets).createWidget(Widget.class, R.layout.widget);
        Player player = play();
        // the first track is on the widget as soon as playback starts: the starting thread posts
        // the update just after the state, so wait for it, or for the next track if it never comes
        String first = Player.artistName + " - " + Player.trackTitle;
        waitFor(() -> first.equals(text(shadowOf(widgets).getViewFor(widget), R.id.tracknameCurrent))
                || !first.equals(Player.artistName + " - " + Player.trackTitle));
        assertEquals(View.VISIBLE, shadowOf(widgets).getViewFor(widget).findViewById(R.id.tracknameCurrent).getVisibility());
        // a start on a hunt title keeps that title on the widget through the hunt, so the track
        // read just after the start may already be the next one
        String onWidget = text(shadowOf(widgets).getViewFor(widget), R.id.tracknameCurrent);
        List<String> tracks = playlist();
        assertTrue(onWidget, first.equals(onWidget) || Player.huntMode && tracks.indexOf(onWidget) + 1 == tracks.indexOf(first));
        for (int change = 0; change < 2; change++) {
            String shown = Player.artistName + " - " + Player.trackTitle;
            waitFor(() -> !shown.equals(Player.artistName + " - " + Player.trackTitle));
        }
        // tracks are short: wait for a Cyrillic one shown everywhere, outside the hunt's own texts
        waitFor(() -> !Player.huntMode && Player.trackTitle.matches(".*[А-я].*") && text(main.getWindow().getDecorView(), R.id.trackNameCurrent).contains(Player.trackTitle)
                && Player.trackTitle.equals(text(notification(2481).contentView.apply(app, null), R.id.title))
                && text(shadowOf(widgets).getViewFor(widget), R.id.tracknameCurrent).endsWith(" - " + Player.trackTitle));
        String track = Player.artistName + " - " + Player.trackTitle;
        assertTrue(track, tracks.contains(track));
        assertEquals(track, text(shadowOf(widgets).getViewFor(widget), R.id.tracknameCurrent));
        // a quality picked while playing starts the stream again in it
        int channel = player.channel;
        shadowOf(main).clickMenuItem(R.id.menu_streams);
        ((ListView) main.findViewById(R.id.qualitiesList)).performItemClick(null, 0, 0);
        assertNotNull(shadowOf(app).getNextStartedService());
        service.startCommand(0, 2);
        waitFor(() -> player.channel != channel && Player.statusCode == AppUtils.STATE_PLAYING
                && text(main.getWindow().getDecorView(), R.id.trackNameCurrent).contains(Player.trackTitle));
        // the player's updates leave the widget's button working: it stops the stream
        assertNull(shadowOf(app).getNextStoppedService());
        shadowOf(widgets).getViewFor(widget).findViewById(R.id.play).performClick();
        idle();
        assertNotNull(shadowOf(app).getNextStoppedService());
    }

    @Test
    public void notificationButtonsVoteAndClose() throws Exception {
        play();
        // Android copies each button's intent when its PendingIntent is made; Robolectric keeps the
        // one intent, which ends with the close button's extra, so the vote is sent as hit sends it
        ShadowToast.reset();
        app.sendBroadcast(new Intent(app, NotificationReciever.class).putExtra("BUTTON", 0));
        // the station answers with the voted track in quotes
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast().contains("\""));
        assertTrue(ShadowToast.getTextOfLatestToast(), playlist().contains(ShadowToast.getTextOfLatestToast().split("\"")[1]));
        notification(2481).contentView.apply(app, null).findViewById(R.id.closeButton).performClick();
        idle();
        assertEquals(Player.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
    }

    @Test
    @Config(shadows = ShadowWidgetUpdates.class)
    public void widgetTapStartsAndStops() {
        AppWidgetManager widgets = AppWidgetManager.getInstance(app);
        // as on a device, a full update replaces the widget's views with the ones it gives
        shadowOf(widgets).setAlwaysRecreateViewsDuringUpdate(true);
        int id = shadowOf(widgets).createWidget(Widget.class, R.layout.widget);
        String stream = text(shadowOf(widgets).getViewFor(id), R.id.streamName);
        shadowOf(widgets).getViewFor(id).findViewById(R.id.play).performClick();
        idle();
        assertNotNull(shadowOf(app).getNextStartedService());
        // the tap changes the button alone: the labels and the click intents stay
        View widget = shadowOf(widgets).getViewFor(id);
        assertEquals(stream, text(widget, R.id.streamName));
        Player.playerState = AppUtils.STATE_PLAYING;
        widget.findViewById(R.id.play).performClick();
        idle();
        assertNotNull(shadowOf(app).getNextStoppedService());
    }

    @Test
    public void mediaButtonStopAndNoisyAudioStopPlayback() {
        service = Robolectric.buildService(Player.class).create();
        app.sendBroadcast(new Intent(Intent.ACTION_MEDIA_BUTTON).setClass(app, MusicIntentReceiver.class)
                .putExtra(Intent.EXTRA_KEY_EVENT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_STOP)));
        idle();
        assertNotNull(shadowOf(app).getNextStoppedService());
        app.sendBroadcast(new Intent(AudioManager.ACTION_AUDIO_BECOMING_NOISY));
        idle();
        assertNotNull(shadowOf(app).getNextStoppedService());
    }

    @Test
    public void ringingCallStopsAndIdleRestarts() {
        ServiceController<Player> ringing = Robolectric.buildService(Player.class).create();
        TelephonyManager telephony = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_RINGING);
        idle();
        assertNotNull(shadowOf(app).getNextStoppedService());
        // what the system does after stopService
        ringing.destroy();
        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_IDLE);
        idle();
        assertNotNull(shadowOf(app).getNextStartedService());
    }

    @Test
    public void networkChangeThenStreamEndReconnects() throws Exception {
        Player player = play();
        int firstChannel = player.channel;
        network("WIFI", ConnectivityManager.TYPE_WIFI);
        assertEquals(AppUtils.STATE_BUFFERING, Player.statusCode);
        // what BASS does when the stream ends
        player.endSyncProc.SYNCPROC(0, firstChannel, 0, null);
        waitFor(() -> Player.statusCode == AppUtils.STATE_PLAYING);
        assertTrue(player.channel != firstChannel);
    }

    @Test
    public void recordingWritesAFilePerTrackAndCountsTraffic() throws Exception {
        File records = new File(AppUtils.getAppDirectory() + AppUtils.recordsFolder);
        for (File f : records.listFiles()) {
            f.delete();
        }
        play();
        int traffic = AppUtils.trafficCount;
        main.findViewById(R.id.recordButton).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        // a file named after its track is written, then the next track's file begins and the first stays closed
        waitFor(() -> records.list().length == 1 && records.listFiles()[0].length() > 0);
        File firstFile = records.listFiles()[0];
        assertTrue(firstFile.getName(), playlist().contains(firstFile.getName().replace(".aac", "")));
        waitFor(() -> records.list().length >= 2);
        long size = firstFile.length();
        long written = bytes(records);
        waitFor(() -> bytes(records) > written);
        assertEquals(size, firstFile.length());
        assertTrue(AppUtils.trafficCount > traffic);
    }

    private static long bytes(File folder) {
        long sum = 0;
        for (File f : folder.listFiles()) {
            sum += f.length();
        }
        return sum;
    }

    @Test
    public void huntTitleStartsHuntModeAndTheNextEndsIt() throws Exception {
        play();
        waitFor(() -> Player.huntMode);
        assertNotNull(notification(2381));
        assertTrue(Player.trackTitle.contains("Охота"));
        // the now-playing poll puts the current track into the hunt notification
        waitFor(() -> !"-".equals(notification(2381).extras.getString(Notification.EXTRA_TITLE)));
        waitFor(() -> !Player.huntMode);
        assertNull(notification(2381));
    }

    @Test
    public void refusedConnectionShowsErrorTwo() throws Exception {
        AplusApplication.streamUrl = "http://localhost:1/station_";
        play();
        Intent dialog = shadowOf(app).getNextStartedActivity();
        assertTrue(dialog.getStringExtra("CAPTION"), dialog.getStringExtra("CAPTION").startsWith("Код ошибки: 2\n"));
        assertFalse(((android.widget.ToggleButton) main.findViewById(R.id.playButton)).isChecked());
    }
}
