/*
 * Stand-in for the BASS audio library: it downloads the stream in Java over HTTP, takes the ICY
 * metadata out of it and plays no sound. Only the members the app calls are here.
 */
package com.un4seen.bass;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class BASS {
    public static final int BASS_ERROR_FILEOPEN = 2;
    public static final int BASS_ERROR_HANDLE = 5;
    public static final int BASS_ERROR_INIT = 8;
    public static final int BASS_ERROR_TIMEOUT = 40;
    public static final int BASS_ERROR_FILEFORM = 41;

    public static final int BASS_CONFIG_NET_TIMEOUT = 11;
    public static final int BASS_CONFIG_NET_READTIMEOUT = 37;

    public static final int BASS_STREAM_AUTOFREE = 0x40000;
    public static final int BASS_STREAM_BLOCK = 0x100000;
    public static final int BASS_STREAM_STATUS = 0x800000;

    public static final int BASS_SYNC_END = 2;
    public static final int BASS_SYNC_META = 4;

    public static final int BASS_TAG_META = 5;

    private static final Charset CP1252 = Charset.forName("Cp1252");
    private static final Charset LATIN1 = Charset.forName("ISO-8859-1");

    public interface SYNCPROC {
        void SYNCPROC(int handle, int channel, int data, Object user);
    }

    public interface DOWNLOADPROC {
        void DOWNLOADPROC(ByteBuffer buffer, int length, Object user);
    }

    // Guards the fields below and every Stream's meta, syncs and freed fields.
    private static final Object lock = new Object();
    private static final Map<Integer, Stream> streams = new HashMap<Integer, Stream>();
    private static final Map<Integer, Integer> config = new HashMap<Integer, Integer>();
    private static boolean initialized;
    // Counts BASS_Free calls, so a create that was connecting across one is dropped.
    private static int session;
    private static int lastHandle;

    private static final ThreadLocal<Integer> error = new ThreadLocal<Integer>() {
        @Override
        protected Integer initialValue() {
            return Integer.valueOf(0);
        }
    };

    public static boolean BASS_Init(int device, int freq, int flags) {
        synchronized (lock) {
            initialized = true;
        }
        return succeed(true);
    }

    public static boolean BASS_SetConfig(int option, int value) {
        synchronized (lock) {
            config.put(Integer.valueOf(option), Integer.valueOf(value));
        }
        return succeed(true);
    }

    // With no output device there is nothing to stop beyond checking the state.
    public static boolean BASS_Stop() {
        synchronized (lock) {
            if (!initialized)
                return fail(BASS_ERROR_INIT, false);
        }
        return succeed(true);
    }

    public static boolean BASS_Free() {
        List<Stream> freed;
        synchronized (lock) {
            if (!initialized)
                return fail(BASS_ERROR_INIT, false);
            initialized = false;
            session++;
            freed = new ArrayList<Stream>(streams.values());
            streams.clear();
            for (Stream stream : freed)
                stream.freed = true;
        }
        for (Stream stream : freed)
            stream.close();
        return succeed(true);
    }

    public static int BASS_ErrorGetCode() {
        return error.get().intValue();
    }

    /**
     * Connects and reads up to and including the first metadata block (or the first chunk when the
     * server sends no icy-metaint), then leaves the rest to a reader thread.
     */
    public static int BASS_StreamCreateURL(String url, int offset, int flags, DOWNLOADPROC proc, Object user) {
        int connectTimeout;
        int readTimeout;
        int started;
        synchronized (lock) {
            if (!initialized)
                return fail(BASS_ERROR_INIT, 0);
            connectTimeout = configValue(BASS_CONFIG_NET_TIMEOUT, 5000);
            readTimeout = configValue(BASS_CONFIG_NET_READTIMEOUT, 0);
            started = session;
        }
        Stream stream = new Stream(flags, proc, user);
        int code = stream.open(url, offset, connectTimeout, readTimeout);
        if (code != 0) {
            stream.close();
            return fail(code, 0);
        }
        synchronized (lock) {
            if (!initialized || started != session) {
                stream.close();
                return fail(BASS_ERROR_INIT, 0);
            }
            stream.handle = newHandle();
            streams.put(Integer.valueOf(stream.handle), stream);
        }
        Thread reader = new Thread(stream, "BASS stream " + stream.handle);
        reader.setDaemon(true);
        reader.start();
        return succeed(stream.handle);
    }

    public static boolean BASS_StreamFree(int handle) {
        Stream stream;
        synchronized (lock) {
            stream = streams.remove(Integer.valueOf(handle));
            if (stream == null)
                return fail(BASS_ERROR_HANDLE, false);
            stream.freed = true;
        }
        stream.close();
        return succeed(true);
    }

    public static int BASS_ChannelSetSync(int handle, int type, long param, SYNCPROC proc, Object user) {
        synchronized (lock) {
            Stream stream = streams.get(Integer.valueOf(handle));
            if (stream == null)
                return fail(BASS_ERROR_HANDLE, 0);
            Sync sync = new Sync(newHandle(), type, proc, user);
            stream.syncs.add(sync);
            return succeed(sync.handle);
        }
    }

    // Checks the handle only: there is no sound to start.
    public static boolean BASS_ChannelPlay(int handle, boolean restart) {
        synchronized (lock) {
            if (!streams.containsKey(Integer.valueOf(handle)))
                return fail(BASS_ERROR_HANDLE, false);
        }
        return succeed(true);
    }

    public static Object BASS_ChannelGetTags(int handle, int tags) {
        synchronized (lock) {
            Stream stream = streams.get(Integer.valueOf(handle));
            if (stream == null)
                return fail(BASS_ERROR_HANDLE, null);
            return succeed(tags == BASS_TAG_META ? stream.meta : null);
        }
    }

    private static <T> T succeed(T result) {
        error.set(Integer.valueOf(0));
        return result;
    }

    private static <T> T fail(int code, T result) {
        error.set(Integer.valueOf(code));
        return result;
    }

    // Call with lock held.
    private static int configValue(int option, int fallback) {
        Integer value = config.get(Integer.valueOf(option));
        return value == null ? fallback : value.intValue();
    }

    // Call with lock held. Stream and sync handles share one counter and are never 0.
    private static int newHandle() {
        lastHandle = lastHandle == Integer.MAX_VALUE ? 1 : lastHandle + 1;
        return lastHandle;
    }

    private static final class Sync {
        final int handle;
        final int type;
        final SYNCPROC proc;
        final Object user;

        Sync(int handle, int type, SYNCPROC proc, Object user) {
            this.handle = handle;
            this.type = type;
            this.proc = proc;
            this.user = user;
        }
    }

    private static final class Stream implements Runnable {
        final int flags;
        final DOWNLOADPROC proc;
        final Object user;
        final Socket socket = new Socket();
        final byte[] chunk = new byte[8192];
        final List<Sync> syncs = new ArrayList<Sync>();
        int handle;
        String meta;
        // Set under lock when the stream leaves the table (BASS_StreamFree, BASS_Free, AUTOFREE).
        volatile boolean freed;
        InputStream in;
        int metaint;
        int audioLeft;
        int metaBlocks;

        Stream(int flags, DOWNLOADPROC proc, Object user) {
            this.flags = flags;
            this.proc = proc;
            this.user = user;
        }

        /** Returns 0 once connected and the first metadata block is read, or an error code. */
        int open(String address, int offset, int connectTimeout, int readTimeout) {
            try {
                URL url = new URL(address);
                if (!url.getProtocol().equals("http"))
                    return BASS_ERROR_FILEOPEN;
                int port = url.getPort() < 0 ? url.getDefaultPort() : url.getPort();
                InetSocketAddress target = new InetSocketAddress(url.getHost(), port);
                if (target.isUnresolved())
                    return BASS_ERROR_FILEOPEN;
                socket.connect(target, connectTimeout);
                // The net timeout also covers waiting for the answer and the first metadata.
                socket.setSoTimeout(connectTimeout);

                // HTTP/1.0 so that the server sends the body as it is, without chunking.
                String path = url.getFile().isEmpty() ? "/" : url.getFile();
                StringBuilder request = new StringBuilder("GET ").append(path).append(" HTTP/1.0\r\n");
                request.append("Host: ").append(url.getHost()).append(url.getPort() < 0 ? "" : ":" + port).append("\r\n");
                request.append("Icy-MetaData: 1\r\n");
                if (offset > 0)
                    request.append("Range: bytes=").append(offset).append("-\r\n");
                request.append("\r\n");
                OutputStream out = socket.getOutputStream();
                out.write(request.toString().getBytes(LATIN1));
                out.flush();

                in = new BufferedInputStream(socket.getInputStream());
                // "HTTP/1.0 200 OK", or "ICY 200 OK" from older stream servers
                String[] status = readLine().split(" ");
                if (status.length < 2 || !status[1].equals("200"))
                    return BASS_ERROR_FILEOPEN;
                String contentType = "";
                for (String line = readLine(); !line.isEmpty(); line = readLine()) {
                    int colon = line.indexOf(':');
                    if (colon < 0)
                        continue;
                    String name = line.substring(0, colon).trim().toLowerCase(Locale.US);
                    String value = line.substring(colon + 1).trim();
                    if (name.equals("content-type"))
                        contentType = value.toLowerCase(Locale.US);
                    else if (name.equals("icy-metaint"))
                        metaint = Integer.parseInt(value);
                }
                if (!contentType.startsWith("audio/"))
                    return BASS_ERROR_FILEFORM;

                audioLeft = metaint;
                do {
                    if (!readPiece())
                        return BASS_ERROR_FILEOPEN;
                } while (metaint > 0 && metaBlocks == 0);
                socket.setSoTimeout(readTimeout);
                return 0;
            } catch (SocketTimeoutException e) {
                return BASS_ERROR_TIMEOUT;
            } catch (NumberFormatException e) {
                return BASS_ERROR_FILEFORM;
            } catch (IOException e) {
                return BASS_ERROR_FILEOPEN;
            }
        }

        /** Reads one header line without its line break; the end of the stream is an error. */
        private String readLine() throws IOException {
            ByteArrayOutputStream line = new ByteArrayOutputStream();
            for (int b = in.read(); b != '\n'; b = in.read()) {
                if (b < 0)
                    throw new IOException("connection closed in the headers");
                if (b != '\r')
                    line.write(b);
            }
            return new String(line.toByteArray(), LATIN1);
        }

        /**
         * Reads the next piece of the body: a chunk of audio, which goes to the download proc, or
         * a metadata block. Returns false at the end of the stream.
         */
        private boolean readPiece() throws IOException {
            if (metaint > 0 && audioLeft == 0) {
                int length = in.read();
                if (length < 0)
                    return false;
                byte[] text = new byte[length * 16];
                for (int read = 0; read < text.length; ) {
                    int count = in.read(text, read, text.length - read);
                    if (count < 0)
                        return false;
                    read += count;
                }
                metaBlocks++;
                audioLeft = metaint;
                // A zero length means the metadata is unchanged.
                if (length > 0)
                    setMeta(text);
                return true;
            }
            int wanted = metaint > 0 ? Math.min(chunk.length, audioLeft) : chunk.length;
            int count = in.read(chunk, 0, wanted);
            if (count < 0)
                return false;
            audioLeft -= count;
            if (proc != null)
                proc.DOWNLOADPROC(ByteBuffer.wrap(chunk, 0, count), count, user);
            return true;
        }

        /** Keeps the text up to the NUL padding and fires the META syncs if it changed. */
        private void setMeta(byte[] text) {
            int end = 0;
            while (end < text.length && text[end] != 0)
                end++;
            String value = new String(text, 0, end, CP1252);
            List<Sync> fired;
            synchronized (lock) {
                if (value.equals(meta))
                    return;
                meta = value;
                fired = new ArrayList<Sync>(syncs);
            }
            fire(fired, BASS_SYNC_META);
        }

        private void fire(List<Sync> fired, int type) {
            for (Sync sync : fired) {
                if (sync.type == type)
                    sync.proc.SYNCPROC(sync.handle, handle, 0, sync.user);
            }
        }

        @Override
        public void run() {
            try {
                while (!freed && readPiece()) {
                    // each piece is handled inside readPiece
                }
            } catch (IOException e) {
                // a read error ends the stream like the end of the data does
            }
            close();
            List<Sync> fired;
            synchronized (lock) {
                if (freed)
                    return;
                fired = new ArrayList<Sync>(syncs);
            }
            if (proc != null)
                proc.DOWNLOADPROC(null, 0, user);
            fire(fired, BASS_SYNC_END);
            if ((flags & BASS_STREAM_AUTOFREE) != 0) {
                synchronized (lock) {
                    if (!freed)
                        streams.remove(Integer.valueOf(handle));
                    freed = true;
                }
            }
        }

        // Closing the socket also wakes a reader thread blocked on it.
        void close() {
            try {
                socket.close();
            } catch (IOException e) {
                // nothing more to release
            }
        }
    }
}
