/*
 * Wraps the default shared preferences with one shared editor; initPrefs must run before any
 * getter or setter, since both fields are null until then. Getters return false, "" or 0 for a
 * missing key, and each put commits at once.
 */
package fm.aplus.radio;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public final class Prefs {

    public static SharedPreferences prefs;
    private static SharedPreferences.Editor editor;

    public static void initPrefs() {
        // Passing true applies the XML defaults on every start, not only the first, without
        // overwriting values already stored.
        PreferenceManager.setDefaultValues(AplusApplication.getContext(), R.xml.preferences, true);
        prefs = PreferenceManager.getDefaultSharedPreferences(AplusApplication.getContext());
        editor = prefs.edit();
    }

    public static void putInt(String name, int value) {
        editor.putInt(name, value);
        commitChanges();
    }

    public static void putString(String name, String value) {
        editor.putString(name, value);
        commitChanges();
    }

    public static boolean getBoolean(String name) {
        return prefs.getBoolean(name, false);
    }

    public static String getString(String name) {
        return prefs.getString(name, "");
    }

    private static synchronized void commitChanges() {
        editor.commit();
    }

    public static int getInt(String name) {
        return prefs.getInt(name, 0);
    }
}
