/*
 * Removes the custom background by deleting the image file whose path is stored in the background
 * preference, then blanking that preference.
 */
package fm.aplus.radio.client;

import android.content.DialogInterface;

import fm.aplus.radio.AppUtils;
import fm.aplus.radio.Prefs;
import fm.aplus.radio.R;

import java.io.File;

final class ClearBackgroundListener implements DialogInterface.OnClickListener {

    final PreferencesActivity activity;

    ClearBackgroundListener(final PreferencesActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final DialogInterface dialog, int which) {
        // A failed delete returns false rather than throwing, so the preference is blanked anyway;
        // thrown exceptions are only printed, and the dialog closes in every case.
        try {
            new File(Prefs.getString(AppUtils.getString(R.string.pref_background))).delete();
            Prefs.putString(AppUtils.getString(R.string.pref_background), "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        dialog.dismiss();
    }
}
