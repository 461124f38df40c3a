/*
 * Opens a colour picker seeded with the current text colour when the preference is tapped;
 * TextColorListener receives the chosen colour.
 */
package fm.aplus.radio.client;

import android.preference.Preference;

import fm.aplus.radio.AppUtils;

import yuku.ambilwarna.AmbilWarnaDialog;

final class ColorPickPrefListener implements Preference.OnPreferenceClickListener {

    final PreferencesActivity activity;

    ColorPickPrefListener(PreferencesActivity activity) { this.activity = activity; }

    public final boolean onPreferenceClick(Preference preference)
    {
    	new AmbilWarnaDialog(activity,
    			AppUtils.getTextColor(),
                new TextColorListener(activity))
                .show();
        // Returning true marks the click as handled.
        return true;
    }
}
