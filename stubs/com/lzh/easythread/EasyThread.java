/*
 * Stand-in for the EasyThread library (com.lzh.easythread), which no reachable registry serves:
 * a small thread pool written from this app's calls. Tasks run on the pool; their results are
 * delivered on the main thread.
 */
package com.lzh.easythread;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

public final class EasyThread {
    private final ExecutorService pool;
    private final Handler main = new Handler(Looper.getMainLooper());

    private EasyThread(ExecutorService pool) {
        this.pool = pool;
    }

    public void execute(Runnable task) {
        pool.execute(task);
    }

    /** Runs the task on the pool and hands its result, or what it threw, to the callback. */
    public <T> void async(Callable<T> task, AsyncCallback<T> callback) {
        pool.execute(() -> {
            try {
                T result = task.call();
                main.post(() -> callback.onSuccess(result));
            } catch (Throwable t) {
                main.post(() -> callback.onFailed(t));
            }
        });
    }

    public static final class Builder {
        private final int size;
        private String name = "easy-thread";

        private Builder(int size) {
            this.size = size;
        }

        /** A pool of a fixed number of threads. */
        public static Builder createFixed(int size) {
            return new Builder(size);
        }

        public Builder setName(String name) {
            this.name = name;
            return this;
        }

        public EasyThread build() {
            AtomicInteger count = new AtomicInteger();
            return new EasyThread(Executors.newFixedThreadPool(size, r -> {
                Thread thread = new Thread(r, name + "-" + count.incrementAndGet());
                thread.setDaemon(true);
                return thread;
            }));
        }
    }
}
