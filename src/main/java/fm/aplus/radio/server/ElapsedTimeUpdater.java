/*
 * Runs about once a second on the player's timer handler and reposts itself each time. It turns
 * the time since the player's lastUpdateTime into an HH:MM:SS listened text and sends a timer
 * broadcast. While the sleep timer is on, it also stops the player service once the clock's HH:mm
 * matches the stored stop time.
 */
package fm.aplus.radio.server;

import fm.aplus.radio.AplusApplication;

import java.text.SimpleDateFormat;
import java.util.Calendar;

final class ElapsedTimeUpdater implements Runnable {
    final Player player;

    ElapsedTimeUpdater(Player player) {
        this.player = player;
    }

    @Override
    public final void run() {
        long elTimeTmp = System.currentTimeMillis() - this.player.lastUpdateTime;

        // Splits the elapsed milliseconds into whole hours, then minutes, then seconds: 3,725,000
        // ms gives 1 h with 125,000 ms left, which gives 2 min with 5,000 ms left, so 5 s and the
        // text "01:02:05".
        long hours = elTimeTmp / (60 * 60 * 1000);

        elTimeTmp = elTimeTmp % (60 * 60 * 1000);
        long minutes = elTimeTmp / (60 * 1000);

        elTimeTmp = elTimeTmp % (60 * 1000);
        long seconds = elTimeTmp / 1000;

        Player.listenedTimeText = String.format("%02d", hours) + ":" + String.format("%02d", minutes) + ":" + String.format("%02d", seconds);
        this.player.sendUpdateBroadcast("TIMER_UPDATE", "listened", "");

        // Stop the player service once the configured time of day is reached
        if (Player.timerEnabled) {
            Calendar c = Calendar.getInstance();
            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
            String strTime = sdf.format(c.getTime());
            // The match is by minute, so every tick within that minute calls stopService again
            // until the service is gone.
            if (strTime.equalsIgnoreCase(Player.stopTime)) {
                AplusApplication.getContext().stopService(AplusApplication.playerIntent);
            }
        }
        // The task reschedules itself, so it keeps running until it is removed from timerHandler.
        this.player.timerHandler.postDelayed(this, 1000);
    }
}
