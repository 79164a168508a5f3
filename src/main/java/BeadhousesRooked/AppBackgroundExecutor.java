package BeadhousesRooked;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The app's background executor for short jobs (reading the app list, importing settings, starting
 * services): threads are made as jobs need them, so a slow job holds up no other.
 */
public final class AppBackgroundExecutor {
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(r -> {
        Thread thread = new Thread(r, "app-background");
        thread.setDaemon(true);
        return thread;
    });

    private AppBackgroundExecutor() {
    }

    public static Executor get() {
        return EXECUTOR;
    }
}
