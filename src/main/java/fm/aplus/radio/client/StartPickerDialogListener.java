/*
 * Starts a file picker for a result when the dialog button is pressed, then closes the dialog.
 */
package fm.aplus.radio.client;

import android.content.DialogInterface;

import fm.aplus.radio.modules.FilePickerIntents;

final class StartPickerDialogListener implements DialogInterface.OnClickListener {

    final PreferencesActivity activity;

    StartPickerDialogListener(final PreferencesActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final DialogInterface dialog,
                              final int which) {
        // The requestPickImage code identifies this result when it returns to PreferencesActivity.
        activity
                .startActivityForResult(
                        FilePickerIntents.createPickIntent(), PreferencesActivity.requestPickImage);
        dialog.dismiss();
    }
}
