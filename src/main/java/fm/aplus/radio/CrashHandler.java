package fm.aplus.radio;

import android.content.Context;
import android.util.Log;

/**
 * Logs an uncaught exception, then hands it on to the handler that was the default before.
 */
final class CrashHandler implements Thread.UncaughtExceptionHandler {

    private static CrashHandler instance;
    private final Thread.UncaughtExceptionHandler previousHandler;

    private CrashHandler() {
        previousHandler = Thread.getDefaultUncaughtExceptionHandler();
    }

    /**
     * One instance per process, so a second start does not wrap the handler in itself.
     */
    static synchronized CrashHandler getInstance(Context context) {
        if (instance == null) {
            instance = new CrashHandler();
        }
        return instance;
    }

    @Override
    public final void uncaughtException(Thread thread, Throwable ex) {
        AplusApplication.log("crash in " + thread.getName() + ": " + Log.getStackTraceString(ex));
        if (previousHandler != null) {
            previousHandler.uncaughtException(thread, ex);
        }
    }
}
