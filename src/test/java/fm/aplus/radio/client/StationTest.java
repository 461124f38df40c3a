/*
 * Runs the app's screens against a station server reached over the network, checking what comes
 * back against the station's playlist as read by TestSupport. setUp puts the network online, stops
 * the player, selects stream 0 and points favourites at this test's storage. Each test triggers a
 * request from a screen, then polls with waitFor while the app's background threads post their
 * results to the main looper.
 */
package fm.aplus.radio.client;

import static org.junit.Assert.*;
import static fm.aplus.radio.TestSupport.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import fm.aplus.radio.AppUtils;
import fm.aplus.radio.AplusApplication;
import fm.aplus.radio.R;
import fm.aplus.radio.modules.TrackStore;
import fm.aplus.radio.server.Player;

import java.io.InputStream;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The app's own code against the station stand-in (stubs/station), which must be running. */
@RunWith(RobolectricTestRunner.class)
public class StationTest {
	Application app;
	List<String> playlist; // "Artist - Title" lines

	@Before
	public void setUp() throws Exception {
		app = RuntimeEnvironment.getApplication();
		online();
		Player.playerState = AppUtils.STATE_STOPPED;
		AplusApplication.streamId = 0;
		playlist = playlist();
		favouritesInThisTestsStorage();
	}

	@Test
	public void hitFromMainScreenIsCountedAndToastedWithTrack() throws Exception {
		// The player is marked as playing before Main is built, so the screen starts in the
		// playing state.
		Player.playerState = AppUtils.STATE_PLAYING;
		Main main = Robolectric.buildActivity(Main.class).setup().get();
		// Reset so that the wait ends only on the toast this hit produces.
		ShadowToast.reset();
		main.hitButton.performClick();
		idle();
		waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
		String toast = ShadowToast.getTextOfLatestToast();
		assertTrue(toast, toast.matches("Голос принят: \".+\""));
		// The quoted track, cut from after the first quote up to the final character, must be a
		// playlist line.
		assertTrue(toast, playlist.contains(toast.substring(toast.indexOf('"') + 1, toast.length() - 1)));
	}

	@Test
	@SuppressWarnings("unchecked")
	public void searchListsHistoryOpensWebSearchCopiesAddsFavouriteAndNeedsConnection() throws Exception {
		// The search asks about two minutes ago: the fields get that moment's day, hour and
		// minute, and the month spinner gets Calendar.MONTH's zero-based value as its position.
		Calendar asked = Calendar.getInstance();
		asked.add(Calendar.MINUTE, -2);
		Search search = Robolectric.buildActivity(Search.class).setup().get();
		((EditText) search.findViewById(R.id.day_number)).setText(String.valueOf(asked.get(Calendar.DAY_OF_MONTH)));
		((Spinner) search.findViewById(R.id.month_number)).setSelection(asked.get(Calendar.MONTH));
		((EditText) search.findViewById(R.id.hour_number)).setText(String.valueOf(asked.get(Calendar.HOUR_OF_DAY)));
		((EditText) search.findViewById(R.id.minute_number)).setText(String.valueOf(asked.get(Calendar.MINUTE)));
		search.findViewById(R.id.search_button).performClick();
		ListView results = search.resultsList;
		waitFor(() -> results.getAdapter() != null && results.getChildCount() > 0);
		Map<String, String> row = null;
		for (int i = 0; i < results.getAdapter().getCount(); i++) {
			row = (Map<String, String>) results.getAdapter().getItem(i);
			assertTrue(row.get("TRACK"), playlist.contains(row.get("TRACK")));
		}
		// The last row started within the asked minute of the asked day.
		assertTrue(row.get("DATE"), row.get("DATE").startsWith(String.format("%1$td.%1$tm.%1$tY %1$tH:%1$tM", asked)));

		String track = ((TextView) results.getChildAt(0).findViewById(R.id.trackname)).getText().toString();
		results.performItemClick(results.getChildAt(0), 0, 0);
		Intent web = shadowOf(search).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, web.getAction());
		// Once decoded, the link must carry the track as the c[q] parameter.
		assertTrue(web.getDataString(), URLDecoder.decode(web.getDataString(), "UTF-8").contains("?c[q]=" + track + "&"));

		contextItem(results, 0, R.id.copy);
		assertEquals(track, app.getSystemService(ClipboardManager.class).getPrimaryClip().getItemAt(0).getText().toString());
		contextItem(results, 0, R.id.toFav);
		// readAll gives the stored tracks, each ended by a newline; here only the one just added
		// is stored.
		assertEquals(track + "\n", TrackStore.readAll());

		// A null type name takes the app offline, so the next search only shows the no-connection
		// toast.
		network(null, 0);
		search.findViewById(R.id.search_button).performClick();
		idle();
		assertEquals(app.getString(R.string.error_noconnection), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void nextTrackAndListenersReachMainAndCountFollowsClients() throws Exception {
		Main main = Robolectric.buildActivity(Main.class).setup().get();
		// Cleared so that the next track checked below must have been fetched after this point.
		main.trackNameNext.setText("");
		int before = listeners(main);
		assertTrue(main.trackNameNext.getText().toString(), playlist.contains(main.trackNameNext.getText().toString()));
		// Opening one client connection to the 48 stream must raise the listener count by one
		// while the connection stays open; try-with-resources closes it afterwards.
		try (Socket client = new Socket("shoutcast.station.example", 9000)) {
			client.getOutputStream().write("GET /station_48.aac HTTP/1.0\r\nHost: shoutcast.station.example:9000\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
			InputStream in = client.getInputStream();
			in.read(new byte[4096]); // the stream has begun
			assertEquals(before + 1, listeners(main));
		}
	}

	// A new track from the Player makes Main fetch the next track and the listener count.
	int listeners(Main main) throws Exception {
		// Cleared so that the wait accepts only a count fetched after the broadcast; the wait ends
		// once the count is all digits and a next track is shown.
		main.listenersCount.setText("");
		app.sendBroadcast(new Intent("UI_UPDATE").putExtra("TRACKNAME", "Song<br/><small>Artist</small>"));
		idle();
		waitFor(() -> main.listenersCount.getText().toString().matches("\\d+") && main.trackNameNext.length() > 0);
		return Integer.parseInt(main.listenersCount.getText().toString());
	}
}
