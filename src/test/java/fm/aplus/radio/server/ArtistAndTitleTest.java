/*
 * Checks that both the favourite star on the main screen and the names of recording files use
 * artist and title together. One test stores tracks in this test's favourites file and
 * rebroadcasts a track update, so that Main redraws its star. The other feeds audio chunks
 * straight into Player's download callback with recording on, then reads back the files it wrote.
 */
package fm.aplus.radio.server;

import android.content.Intent;
import android.widget.ImageButton;

import fm.aplus.radio.AplusApplication;
import fm.aplus.radio.AppUtils;
import fm.aplus.radio.R;
import fm.aplus.radio.client.Main;
import fm.aplus.radio.modules.TrackStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.ByteBuffer;

import static fm.aplus.radio.TestSupport.favouritesInThisTestsStorage;
import static fm.aplus.radio.TestSupport.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The favourite star and the recording's file follow the whole track, artist and title.
 */
@RunWith(RobolectricTestRunner.class)
public class ArtistAndTitleTest {

    private static int star(Main main) {
        // Broadcasts a track update so Main redraws the star, then reports which drawable resource
        // the button now shows.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("UI_UPDATE").putExtra("TRACKNAME", "Song"));
        idle();
        return shadowOf(((ImageButton) main.findViewById(R.id.favButton)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void favouriteStarLightsOnlyForTheStoredTrack() throws Exception {
        favouritesInThisTestsStorage();
        // The same artist with another title must not light the star.
        TrackStore.addTrack("Artist - Other song");
        Main main = Robolectric.buildActivity(Main.class).setup().get();
        Player.playerState = AppUtils.STATE_PLAYING;
        Player.artistName = "Artist";
        Player.trackTitle = "Song";
        assertEquals(R.drawable.fav, star(main));
        TrackStore.addTrack("Artist - Song");
        assertEquals(R.drawable.fav_on, star(main));
        // playerState is static, so it is put back to stopped for the tests that follow.
        Player.playerState = AppUtils.STATE_STOPPED;
    }

    @Test
    public void recordingStartsANewFileWhenOnlyTheTitleChanges() {
        Player player = Robolectric.buildService(Player.class).get();
        File records = new File(AppUtils.getAppDirectory() + AppUtils.recordsFolder);
        AplusApplication.streamQuality = 1;
        Player.recordingEnabled = true;
        Player.artistName = "Artist";
        Player.trackTitle = "First";
        player.requestNumber = 1;
        // The 100 bytes received under "Artist - First" go into that track's file.
        player.downloadProc.DOWNLOADPROC(ByteBuffer.wrap(new byte[100]), 100, 1);
        Player.trackTitle = "Second";
        // the first chunk after the change closes the old file, the next opens the new one
        player.downloadProc.DOWNLOADPROC(ByteBuffer.wrap(new byte[50]), 50, 1);
        // The 50-byte chunk goes into neither file, so the first file holds 100 bytes and the
        // second holds 70.
        player.downloadProc.DOWNLOADPROC(ByteBuffer.wrap(new byte[70]), 70, 1);
        Player.recordingEnabled = false;
        assertEquals(100, new File(records, "Artist - First.aac").length());
        assertTrue(new File(records, "Artist - Second.aac").exists());
        assertEquals(70, new File(records, "Artist - Second.aac").length());
    }
}
