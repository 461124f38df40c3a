/*
 * Creates threads for the application's cached pool, all named "Background executor", at minimum
 * priority and as daemons so they do not keep the process alive.
 */
package fm.aplus.radio;

import java.util.concurrent.ThreadFactory;

final class BackgroundThreadFactory implements ThreadFactory {

    final AplusApplication application;

    BackgroundThreadFactory(AplusApplication application) {
        this.application = application;
    }

    @Override
    public final Thread newThread(Runnable r) {
        Thread result = new Thread(r, "Background executor");
        result.setPriority(Thread.MIN_PRIORITY);
        result.setDaemon(true);
        return result;
    }
}
