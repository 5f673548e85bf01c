/*
 * Keeps one lazily built pool of 20 named threads whose waiting tasks sit in a bounded queue of
 * 20, plus a separate static scheduled executor of three threads. getInstance is synchronized and
 * builds the instance on the first call. execute passes a non-null task to the pool, and shutdown
 * stops the pool and clears instance, so the next getInstance builds a new pool.
 */
package app.ui.common;

import java.util.Objects;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ThreadPoolManager {
    private static ThreadPoolManager instance = null;
    private static final int POOL_SIZE = 20;
    private static final long KEEP_ALIVE_SECONDS= 200;
    private static final int QUEUE_CAPACITY = 20;
    private ThreadPoolExecutor threadPool = null;
    private static ScheduledThreadPoolExecutor scheduledExecutor = new ScheduledThreadPoolExecutor(3);

    /**
     * This queue holds up to 20 waiting tasks; with all 20 threads busy and 20 tasks queued, the
     * executor's default AbortPolicy rejects a 41st execute with RejectedExecutionException.
     */
    private BlockingQueue<Runnable> workQueue = new ArrayBlockingQueue<Runnable>(QUEUE_CAPACITY);
    private NamedThreadFactory threadFactory = new NamedThreadFactory("ThreadPool");

    private ThreadPoolManager() {
        // Core and maximum sizes are equal, so the keep-alive has no effect unless core threads
        // are allowed to time out, which is not set here.
        threadPool = new ThreadPoolExecutor(POOL_SIZE, POOL_SIZE, KEEP_ALIVE_SECONDS, TimeUnit.SECONDS, workQueue, threadFactory);
    }

    public static synchronized ThreadPoolManager getInstance() {
        if (null == instance) {
            instance = new ThreadPoolManager();
        }
        return instance;
    }

    public static ScheduledThreadPoolExecutor getScheduledExecutor() {
        if (null == scheduledExecutor) {
            scheduledExecutor = new ScheduledThreadPoolExecutor(3);
        }
        return scheduledExecutor;
    }

    public void execute(Runnable runnable){
        Objects.requireNonNull(runnable,"addTask(Runnable runnable)传入参数为空");
        // Runs the task while the pool exists; with every thread busy it waits in the queue.
        if (threadPool != null){
            threadPool.execute(runnable);
        }
    }

    public void shutdown(){
        if (threadPool != null){
            threadPool.shutdown();
            // A caller still holding this manager afterwards has its execute calls skipped,
            // because threadPool is now null.
            threadPool = null;
            instance = null;
        }
    }
}
