package fm.aplus.radio.server;

import com.un4seen.bass.BASS.SYNCPROC;

/**
 * Does no work inside the BASS callback and only posts a MetadataTask to the player's UI
 * handler.
 */
final class MetadataSync implements SYNCPROC {
    final Player player;

    MetadataSync(Player player) {
        this.player = player;
    }

    @Override
    public final void SYNCPROC(int handle, int channel, int data, Object user) {
        Player.runOnUiHandler(this.player, new MetadataTask(this));
    }
}
