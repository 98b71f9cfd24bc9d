/*
 * Adds a deadline and a cleanup hook to the backport CompletableFuture. Each instance arms a timer
 * on a shared daemon pool that fails it with TimeoutException if still pending; finallyTask
 * returns a future mirroring this one's outcome after a Runnable has run.
 */
package com.valnovia.chat.sdk;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import java9.util.concurrent.CompletableFuture;
import java9.util.function.BiConsumer;

public class TimeoutCompletableFuture<T> extends CompletableFuture<T> {
    /**
     * Static, so all instances share one pool; daemon threads keep it from holding the JVM open.
     */
    private static ScheduledExecutorService scheduledExecutorService = Executors.newScheduledThreadPool(Runtime.getRuntime().availableProcessors(), new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r);
            thread.setDaemon(true);
            return thread;
        }
    });

    public TimeoutCompletableFuture(long timeout) {
        // The countdown starts at construction, so a timeout of 0 fires almost at once.
        scheduledExecutorService.schedule(new Runnable() {
            @Override
            public void run() {
                if (!isDone()) {
                    //超时仍未完成则以TimeoutException结束
                    if (!isCancelled()) {
                        // Has no effect if a result arrived just before this call.
                        completeExceptionally(new TimeoutException());
                    }
                }
            }
        }, timeout, TimeUnit.MILLISECONDS);
    }

    /**
     * If runnable throws, the finally still passes this future's outcome on, and callers of the
     * returned future never see that exception.
     */
    public CompletableFuture<T> finallyTask(Runnable runnable) {
        CompletableFuture<T> future = new CompletableFuture<>();
        whenComplete(new BiConsumer<T, Throwable>() {
            @Override
            public void accept(T t, Throwable throwable) {
                try {
                    //无论结果如何都执行收尾任务
                    runnable.run();
                } finally {
                    if (throwable != null) {
                        future.completeExceptionally(throwable);
                    } else {
                        future.complete(t);
                    }
                }
            }
        });
        return future;
    }
}
