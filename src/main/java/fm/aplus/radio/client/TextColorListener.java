/*
 * Receives the result of the colour-picker dialog that edits the text colour. Cancelling changes
 * nothing.
 */
package fm.aplus.radio.client;

import fm.aplus.radio.AppUtils;
import fm.aplus.radio.Prefs;
import fm.aplus.radio.R;

import yuku.ambilwarna.AmbilWarnaDialog;

/**
 * Keeps activity.textColor and the pref_textcolor preference in step with the picked colour.
 */
final class TextColorListener implements AmbilWarnaDialog.OnAmbilWarnaListener {
    final PreferencesActivity activity;

    TextColorListener(PreferencesActivity preferencesActivity) { activity = preferencesActivity; }

    @Override
    public final void onOk(AmbilWarnaDialog dialog, int color) {
        // The field is set before the preference is written, so the activity and the stored value
        // hold the same colour.
        activity.textColor = color;
        Prefs.putInt(AppUtils.getString(R.string.pref_textcolor), activity.textColor);
    }

    @Override
    public final void onCancel(AmbilWarnaDialog dialog) {
    }
}
