package fm.aplus.radio.client;

import fm.aplus.radio.AppUtils;
import fm.aplus.radio.Prefs;
import fm.aplus.radio.R;

/**
 * Keeps activity.defaultColor and the pref_textcolor preference in step with the picked colour.
 */
final class TextColorListener implements yuku.ambilwarna.h {
    final PreferencesActivity activity;

    TextColorListener(PreferencesActivity preferencesActivity) { activity = preferencesActivity; }

    @Override
    public final void a(int color) {
        // The field is set first, and the stored value is read back from it.
        activity.defaultColor = color;
        Prefs.putInt(AppUtils.getString2(R.string.pref_textcolor), activity.defaultColor);
    }
}
