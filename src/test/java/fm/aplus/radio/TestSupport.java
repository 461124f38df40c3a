package fm.aplus.radio;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.MenuItem;
import android.widget.ListAdapter;
import android.widget.ListView;

import fm.aplus.radio.modules.TrackStore;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the tests share: the main looper, waiting for the app's threads, the network and the
 * station's playlist.
 */
public final class TestSupport {

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for the app's background threads, running what they post to the main looper. */
    public static void waitFor(Callable<Boolean> done) throws Exception {
        for (long end = System.currentTimeMillis() + 60000; !done.call(); idle()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(50);
        }
        idle();
    }

    /**
     * Online on a network of this type, or offline for a null name, as AplusApplication's receiver
     * learns it from the system broadcast. It needs the type name, which the shadow leaves null.
     */
    public static void network(String typeName, int type) {
        NetworkInfo network = null;
        if (typeName != null) {
            network = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED);
            ReflectionHelpers.setField(network, "mTypeName", typeName);
        }
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(network);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle();
    }

    public static void online() {
        network("WIFI", ConnectivityManager.TYPE_WIFI);
    }

    /** TrackStore fixes its file when first loaded, and each test has its own storage folder. */
    public static void favouritesInThisTestsStorage() {
        ReflectionHelpers.setStaticField(TrackStore.class, "trackFile",
                new File(AppUtils.getAppDirectory() + AppUtils.favouritesFolder + "/tracks.db"));
    }

    /** Long-presses a row and picks a context menu item, as the user does. */
    public static void contextItem(ListView list, int row, int itemId) {
        list.showContextMenuForChild(list.getChildAt(row));
        idle();
        AlertDialog menu = (AlertDialog) ShadowDialog.getLatestDialog();
        ListAdapter items = menu.getListView().getAdapter();
        for (int i = 0; i < items.getCount(); i++)
            if (((MenuItem) items.getItem(i)).getItemId() == itemId)
                menu.getListView().performItemClick(null, i, 0);
        idle();
    }

    /** The station's "Artist - Title" lines, each after its duration. */
    public static List<String> playlist() throws IOException {
        List<String> lines = Files.readAllLines(Paths.get("stubs/station/playlist.txt"), StandardCharsets.UTF_8);
        lines.replaceAll(line -> line.substring(line.indexOf(' ') + 1));
        return lines;
    }
}
