/*
 * Opens the activity's background dialog when the preference is tapped, and returns true to mark
 * the click as handled.
 */
package fm.aplus.radio.client;

import android.preference.Preference;

final class PrefsClickListener implements Preference.OnPreferenceClickListener {

    final PreferencesActivity activity;

    PrefsClickListener(final PreferencesActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onPreferenceClick(final Preference preference) {
        activity.showBackgroundDialog();
        return true;
    }
}
