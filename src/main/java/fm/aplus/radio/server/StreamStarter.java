/*
 * Opens a network stream for one URL on whatever thread runs it and hands a working channel to the
 * player. Each run takes a new request number under the player's lock, so when runs overlap only
 * the latest one keeps its stream. The same number goes to the download callback as user data.
 * Status reaches the UI through tasks posted to the player's UI handler, and a failed open shows
 * an error dialog built from the BASS error code.
 */
package fm.aplus.radio.server;

import com.un4seen.bass.BASS;
import com.un4seen.bass.BASS_AAC;

import fm.aplus.radio.AppUtils;
import fm.aplus.radio.AplusApplication;
import fm.aplus.radio.R;

public final class StreamStarter implements Runnable {
    final Player player;
    String url;

    public StreamStarter(Player player, String url) {
        this.player = player;
        this.url = url;
    }

    @Override
    public final void run() {
        int request;
        synchronized (this.player.lock) {
            // Incrementing under the lock gives each run its own number: if it was 4, this run
            // owns 5, and chunks tagged 4 are ignored from now on.
            request = this.player.requestNumber + 1;
            this.player.requestNumber = request;
        }
        // The previous channel is freed before the new one is created, so the old stream stops
        // even if the new open fails.
        BASS.BASS_StreamFree(this.player.channel);
        Player.runOnUiHandler(this.player, new ConnectingStatusTask(this));

        int stream;
        // A URL that contains ".aac" anywhere is opened with the AAC add-on; any other URL goes
        // through core BASS with the same flags and callback.
        if (url.contains(".aac")) {
            stream = BASS_AAC.BASS_AAC_StreamCreateURL(url, 0, BASS.BASS_STREAM_BLOCK | BASS.BASS_STREAM_STATUS | BASS.BASS_STREAM_AUTOFREE, this.player.downloadProc, Integer.valueOf(request));
        } else {
            stream = BASS.BASS_StreamCreateURL(url, 0, BASS.BASS_STREAM_BLOCK | BASS.BASS_STREAM_STATUS | BASS.BASS_STREAM_AUTOFREE, this.player.downloadProc, Integer.valueOf(request));
        }
        // Drop the stream if a newer request was started in the meantime
        synchronized (this.player.lock) {
            // Creating the stream can block for a long time, so a newer run may have started
            // meanwhile. This run then frees its own handle and leaves the newer run's channel
            // alone.
            if (request != this.player.requestNumber) {
                if (stream != 0) {
                    BASS.BASS_StreamFree(stream);
                    return;
                }
                return;
            }
            this.player.channel = stream;
        }
        // A zero handle means creation failed; the error path returns before playback is started.
        if (this.player.channel == 0) {
            Player.runOnUiHandler(this.player, new ErrorStatusTask(this));

            int errCode = BASS.BASS_ErrorGetCode();
            String additionInfo = "";
            // Codes without a case show only the number. FILEOPEN, HANDLE and TIMEOUT all map to
            // the server-not-responding text.
            switch (errCode) {
                case BASS.BASS_ERROR_FILEOPEN:
                    additionInfo = "\n" + AppUtils.getString(R.string.error_servernotrespond);
                    break;
                case BASS.BASS_ERROR_INIT:
                    additionInfo = "\n" + AppUtils.getString(R.string.error_init);
                    break;
                case BASS.BASS_ERROR_HANDLE:
                case BASS.BASS_ERROR_TIMEOUT:
                    additionInfo = "\n" + AppUtils.getString(R.string.error_servernotrespond);
                    break;
                case BASS.BASS_ERROR_FILEFORM:
                    additionInfo = "\n" + AppUtils.getString(R.string.error_unsupported);
                    break;
            }
            // Show a dialog with the player error
            AplusApplication.showInformDialog(AppUtils.getString(R.string.error_playing), AppUtils.getString(R.string.error_code) + errCode + additionInfo);
            return;
        }

        // Only a stream that opened and is still the current request reaches playback.
        Player.startPlayback(this.player);

    }
}
