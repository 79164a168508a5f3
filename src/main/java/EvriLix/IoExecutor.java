package EvriLix;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * The background thread config and file work runs on.
 */
public final class IoExecutor {
    private static final Executor EXECUTOR = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "io");
        thread.setDaemon(true);
        return thread;
    });

    private IoExecutor() {
    }

    public static Executor get() {
        return EXECUTOR;
    }
}
