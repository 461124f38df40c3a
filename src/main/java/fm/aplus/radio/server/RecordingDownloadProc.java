/*
 * Receives each chunk BASS downloads for a stream and adds it to the traffic total. While
 * recording is on, it writes the chunk to a file named after the current artist and title. The
 * first chunk after recording starts opens the file, and a track change or a null buffer closes
 * it, so the next chunk opens a new file. The request number passed as user data ties each chunk
 * to the stream request that is still current.
 */
package fm.aplus.radio.server;

import com.un4seen.bass.BASS.DOWNLOADPROC;

import fm.aplus.radio.AppUtils;
import fm.aplus.radio.AplusApplication;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;

final class RecordingDownloadProc implements DOWNLOADPROC {
    final Player player;

    RecordingDownloadProc(Player player) {
        this.player = player;
    }

    /**
     * Makes a metadata string usable as one part of a file name by turning slashes, backslashes
     * and NUL into underscores; a null part becomes "null" through String.valueOf.
     */
    private static String fileNamePart(String part) {
        return String.valueOf(part).replace('/', '_').replace('\\', '_').replace('\0', '_');
    }

    @Override
    public final void DOWNLOADPROC(ByteBuffer buffer, int length, Object user) {
        try {
            int request = ((Integer) user).intValue();
            // Chunks from a stream that a newer StreamStarter run has replaced are ignored, so
            // they neither count as traffic nor reach the file.
            if (request == this.player.requestNumber) {
                // The length is added before the recording check, so traffic is counted whether
                // recording is on or not.
                AppUtils.trafficCount += length;
                if (Player.recordingEnabled) {
                    // Starting a recording stores the title and artist it belongs to; a later
                    // change of either one closes this file.
                    if (this.player.fileChannel == null) {
                        Player.recordedTitle = Player.trackTitle;
                        Player.recordedArtist = Player.artistName;
                        // The records folder is made again if it was removed since the start.
                        AppUtils.createDirectories();
                        try {
                            // Quality index 2 records as .mp3 and every other quality as .aac. A
                            // name already taken gets the first free "(n) " prefix.
                            this.player.fileChannel = new FileOutputStream(Player.makeUniqueFile(new File(AppUtils.getAppDirectory() + AppUtils.recordsFolder + "/" + fileNamePart(Player.artistName) + " - " + fileNamePart(Player.trackTitle) + (AplusApplication.streamQuality == 2 ? ".mp3" : ".aac"))), false).getChannel();
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        }

                    }
                    // Close the recording when the stream ends or the track changed
                    if (buffer == null || !Player.trackTitle.equals(Player.recordedTitle) || !Player.artistName.equals(Player.recordedArtist)) {
                        try {
                            this.player.fileChannel.close();
                            this.player.fileChannel = null;
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    } else {
                        try {
                            this.player.fileChannel.write(buffer);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }

            }
        } catch (Exception e) {
            // Any exception, including a user object that is not an Integer, is printed and the
            // chunk is skipped, so nothing is thrown out of the callback.
            e.printStackTrace();
        }
    }
}
