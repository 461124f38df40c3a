package fm.aplus.radio.client;

import android.content.DialogInterface;

import fm.aplus.radio.server.Player;

final class TimerCancelListener implements DialogInterface.OnClickListener {
    final Main main;

    TimerCancelListener(Main m) { main = m; }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Undoes the timerEnabled and stopTime values that TimerSetListener sets, and deselects
        // the timer button.
        Player.timerEnabled = false;
        Player.stopTime = "";
        main.timerButton.setSelected(false);
        dialog.cancel();
    }
}
