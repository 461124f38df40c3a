/*
 * Shows the About dialog when its preference is clicked. The dialog text is the app name and
 * version on the first line, followed by three string resources, each on a line of its own.
 */
package fm.aplus.radio.client;

import android.preference.Preference;

import fm.aplus.radio.AplusApplication;
import fm.aplus.radio.AppUtils;
import fm.aplus.radio.R;

final class AboutClickListener implements Preference.OnPreferenceClickListener {
    final PreferencesActivity activity;

    AboutClickListener(PreferencesActivity preferencesActivity) { activity = preferencesActivity; }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        AplusApplication.showInformDialog(AppUtils.getString(R.string.about), AplusApplication.appName+" "+AplusApplication.versionName+"\n"+AppUtils.getString(R.string.developer)+"\n"+AppUtils.getString(R.string.connect)+"\n"+AppUtils.getString(R.string.tohelp));
        // Returning true tells the preference framework that the click was handled.
        return true;
    }
}
