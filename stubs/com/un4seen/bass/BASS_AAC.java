/*
 * Stand-in for the BASS_AAC add-on of the BASS audio library: like the BASS stand-in it downloads
 * the stream in Java and plays no sound, so AAC streams open the same way as any other.
 */
package com.un4seen.bass;

public class BASS_AAC {
    public static int BASS_AAC_StreamCreateURL(String url, int offset, int flags, BASS.DOWNLOADPROC proc, Object user) {
        return BASS.BASS_StreamCreateURL(url, offset, flags, proc, user);
    }
}
