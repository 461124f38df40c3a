/*
 * Handles the dialog button that stops playback through Main.stopPlayback, then closes the dialog.
 */
package fm.aplus.radio.client;

import android.content.DialogInterface;

final class StopDialogListener implements DialogInterface.OnClickListener {
    final Main main;

    StopDialogListener(Main m) {
        super();
        main = m;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Main.stopPlayback(main);
        dialog.cancel();
    }
}
