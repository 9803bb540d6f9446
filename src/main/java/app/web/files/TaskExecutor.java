package app.web.files;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class TaskExecutor
{
    private static ExecutorService executor;
    // Submitted tasks, keyed by the hash code of their Future
    private static Map<Integer, Future> futures = new HashMap();
    public TaskExecutor()
    {

    }
    public static void init()
    {
        if (executor == null)
        {
            executor = Executors.newCachedThreadPool();
            clear();
        }
    }
    public static void clear()
    {
        Collection pending = futures.values();
        if (pending.size() > 0)
        {
            for (Iterator iterator = new ArrayList(pending).iterator(); iterator.hasNext();)
            {
                Future future = (Future)iterator.next();
                stop(Integer.valueOf(future.hashCode()));
            }
        }
    }
    public static Integer post(Runnable runnable)
    {
        if (executor == null)
        {
            init();
        }
        futures.values().removeIf(Future::isDone);
        Future future = executor.submit(runnable);
        Integer taskId = Integer.valueOf(future.hashCode());
        futures.put(taskId, future);
        return taskId;
    }
    public static void stop(Integer taskId)
    {
        Future future = futures.get(taskId);
        if (future != null)
        {
            futures.remove(taskId);
            if (!future.isDone() && !future.isCancelled() && executor != null)
            {
                future.cancel(true);
            }
        }
    }
}
