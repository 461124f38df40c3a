/*
 * Receives the result of the colour-picker dialog that edits the background colour.
 */
package fm.aplus.radio.client;

import fm.aplus.radio.AppUtils;
import fm.aplus.radio.Prefs;
import fm.aplus.radio.R;

import yuku.ambilwarna.AmbilWarnaDialog;

/**
 * Keeps activity.backgroundColor and the pref_color preference in step with the picked colour.
 */
final class BackgroundColorListener implements AmbilWarnaDialog.OnAmbilWarnaListener {
    final PreferencesActivity activity;

    BackgroundColorListener(PreferencesActivity preferencesActivity) { activity = preferencesActivity; }

    @Override
    public final void onOk(AmbilWarnaDialog dialog, int color) {
        // The field is set before the preference is written, so the activity and the stored value
        // hold the same colour. Cancelling leaves both unchanged.
        activity.backgroundColor = color;
        Prefs.putInt(AppUtils.getString(R.string.pref_color), activity.backgroundColor);
    }

    @Override
    public final void onCancel(AmbilWarnaDialog dialog) {
    }
}
