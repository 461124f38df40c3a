package fm.aplus.radio.client;

import android.content.DialogInterface;

/**
 * Closes the main screen once the Back dialog goes away, whether playback was stopped or not.
 */
final class CloseScreenListener implements DialogInterface.OnDismissListener {
    final Main main;

    CloseScreenListener(Main m) { main = m; }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        main.finish();
    }
}
