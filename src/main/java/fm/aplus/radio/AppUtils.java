/*
 * Static helpers that resolve resources, colours and storage paths through the application's
 * context, so they require AplusApplication to have been created first. Most resource lookups turn
 * a missing resource into a fallback value instead of an exception, and the colour getters prefer
 * a colour saved in preferences over the resource colour.
 */
package fm.aplus.radio;

import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;

import java.io.File;

public final class AppUtils {

    private final static String appFolderName = "Wavecast Radio";
    public final static String recordsFolder = "records";
    public final static String favouritesFolder = "favourites";
    /**
     * These three states share the value 0, so comparing a state against one of them matches the
     * other two as well.
     */
    public static int STATE_NONE = 0, STATE_PREPARING = 0, STATE_STOPPED = 0;
    public static int STATE_PLAYING = 1, STATE_PAUSED = 2, STATE_BUFFERING = 3, STATE_ERROR = 4;
    public static boolean stoppedForCall = false;
    public static int trafficCount;

    @SuppressWarnings("deprecation")
    public static int getPrimaryColor() {
        int result;
        int code = Prefs.getInt(getString(R.string.pref_color));
        // A stored 0 means no colour was chosen and selects the resource colour, so a saved colour
        // whose int value is 0 also falls back to the resource.
        if (code == 0) {
            result = AplusApplication.getContext().getResources().getColor(R.color.ControlPanel);
        } else {
            result = code;
        }
        return result;
    }

    @SuppressWarnings("deprecation")
    public static int getTextColor() {
        int result;
        int code = Prefs.getInt(getString(R.string.pref_textcolor));
        if (code == 0) {
            result = AplusApplication.getContext().getResources().getColor(R.color.informText);
        } else {
            result = code;
        }
        return result;
    }

    @SuppressWarnings("deprecation")
    public static int getInformPanelColor() {
        int result;
        try {
            result = AplusApplication.getContext().getResources().getColor(R.color.InformPanel);
        } catch (Resources.NotFoundException e) {
            result = R.color.InformPanel;
        }
        return result;
    }

    public static String getString(int id) {
        String result;
        try {
            result = AplusApplication.getContext().getString(id);
        } catch (Resources.NotFoundException e) {
            // An empty string replaces a missing resource, so callers get a usable value rather
            // than an exception.
            result = "";
        }
        return result;
    }

    public static String[] getStringArray(int id) {
        String[] result;
        try {
            result = AplusApplication.getContext().getResources().getStringArray(id);
        } catch (Resources.NotFoundException e) {
            // A one-element array holding an empty string, so index 0 stays valid.
            result = new String[] {""};
        }
        return result;
    }

    @SuppressWarnings("deprecation")
    public static Drawable getDrawable(int id) {
        Drawable result = AplusApplication.getContext().getResources().getDrawable(id);
        return result;
    }

    public static String formatSize(int size) {
        // Integer division throughout: 5,000,000 bytes gives 4882, below 10240, so "4882 KB";
        // 20,000,000 bytes gives 19531, so it is divided again to "19 MB".
        size /= 1024;
        String unit;
        if (size < 10240) {
            unit = " KB";
        } else {
            unit = " MB";
            size /= 1024;
        }
        return String.valueOf(size) + unit;
    }

    public static String getPathFromUri(Uri uri) {
        Cursor c = AplusApplication.getContext().getContentResolver().query(uri, null, null, null, null);
        String result;
        // Without a cursor the URI's own path is used; otherwise the "_data" column of the first
        // row supplies the file path.
        if (c == null) {
            result = uri.getPath();
        } else {
            c.moveToFirst();
            int id = c.getColumnIndex("_data");
            result = c.getString(id);
            c.close();
        }
        return result;
    }

    // 240 px at 160 dpi, scaled to the screen's horizontal density
    public static int getScaledSize() {
        final float dpi = AplusApplication.getContext().getResources().getDisplayMetrics().xdpi;
        // For example, an xdpi of 320 gives 240 * 2 = 480.
        return Math.round(240 * (dpi / 160f));
    }

    public static String getAppDirectory() {
        return Environment.getExternalStorageDirectory().getPath() + "/" + appFolderName + "/";
    }

    public static void createDirectories() {
        // mkdirs also creates the app folder itself, and a folder that already exists is left as
        // is.
        try {
            new File(getAppDirectory() + recordsFolder + "/").mkdirs();
            new File(getAppDirectory() + favouritesFolder + "/").mkdirs();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
