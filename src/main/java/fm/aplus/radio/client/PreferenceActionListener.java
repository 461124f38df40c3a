/*
 * Opens the colour picker through PreferencesActivity.pickColor when the preference is clicked,
 * and reports the click as handled.
 */
package fm.aplus.radio.client;

import android.preference.Preference;

final class PreferenceActionListener implements Preference.OnPreferenceClickListener {
    final PreferencesActivity prefActivity;

    PreferenceActionListener(PreferencesActivity activity) { prefActivity = activity; }
    @Override
    public final boolean onPreferenceClick(Preference preference) {
        prefActivity.pickColor();
        return true;
    }
}
