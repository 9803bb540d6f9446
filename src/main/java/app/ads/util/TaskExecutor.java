/*
 * Runs submitted tasks one at a time, in order, on a single-thread executor created on first use
 * and recreated after shutdown.
 */
package app.ads.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class TaskExecutor {

    private ExecutorService executor;

    public TaskExecutor(int max, int min, long outTime) {
    }

    public void execute(Runnable task) {
        // Null tasks are dropped.
        if (task == null) {
            return;
        }
        if (executor == null || executor.isShutdown()) {
            executor = Executors.newSingleThreadExecutor();
        }

        executor.execute(task);
    }
}
