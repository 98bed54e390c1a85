/*
 * Hands out lazily created, process-wide thread pools. Each pool is wrapped in a ThreadPoolProxy,
 * which builds its ThreadPoolExecutor on the first execute or submit and builds a new one whenever
 * the previous one has been shut down. Fixed pools live in static fields, each guarded by its own
 * lock. Named pools live in mMap, are created under singlePoolLock, and are shared by every getter
 * that takes a tag or pool name. shutdownAll and stopAll touch only the seven fixed fields.
 * Because proxies rebuild on demand, work submitted after either call runs on a fresh executor.
 */
package com.videogo.util;

import android.os.Build;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Description: 线程管理池<br>
 */
public class PlayThreadManager {
    /**
     * Each fixed pool field stays null until its getter first runs, and is then reused for the
     * life of the process.
     */
    public static ThreadPoolProxy longPool;
    public static ThreadPoolProxy shortPool;
    public static ThreadPoolProxy downloadPool;
    public static ThreadPoolProxy playPool;
    public static ThreadPoolProxy prePlayPool;
    /**
     * Volatile because getRobotCommitPool reads this field without holding a lock before falling
     * back to the locked check.
     */
    public static volatile ThreadPoolProxy robotCommitPool;
    public static volatile ThreadPoolProxy loadVideoPool;
    public static volatile ThreadPoolProxy previewPlayBackPool;

    public static Object longPoolLock = new Object(); // 同步锁
    public static Object shortPoolLock = new Object(); // 同步锁
    public static Object downloadPoolLock = new Object(); // 同步锁
    public static Object playPoolLock = new Object(); // 同步锁
    public static Object prePlayPoolLock = new Object(); // 同步锁
    public static Object robotControlPoolLock = new Object(); // 同步锁
    public static Object robotP2pControlPoolLock = new Object(); // 同步锁
    public static Object robotCommitPoolLock = new Object(); // 同步锁
    public static Object loadVideoPoolLock = new Object(); // 同步锁
    public static Object previewPlayBackPoolLock = new Object(); // 同步锁

    /**
     * One key space shared by getSinglePool, getLongPool(tag) and both robot control getters. A
     * name already present returns the existing proxy whatever thread count it was built with. For
     * example, getSinglePool("x") followed by getLongPool("x") yields the single-thread pool.
     */
    public static Map<String, ThreadPoolProxy> mMap = new ConcurrentHashMap<>();

    public static final String DEFAULT_SINGLE_POOL_NAME = "DEFAULT_SINGLE_POOL_NAME";

    public static Object singlePoolLock = new Object(); // 同步锁

    /**
     * Never below 1, whatever availableProcessors reports. The pool sizes below are derived from
     * this value.
     */
    public static int CPU_NUMS = Math.max(1, Runtime.getRuntime().availableProcessors());

    public static ThreadPoolProxy getDownloadPool() {

        synchronized (downloadPoolLock) {
            if (downloadPool == null) {
                // Twice the cores plus one, floored at 5. With 4 cores: max(5, 9) = 9 threads.
                // With 1 core: max(5, 3) = 5.
                int nums = Math.max(5, CPU_NUMS * 2 + 1);
                // The keep-alive is in milliseconds. Core and maximum sizes are equal in every
                // pool this class creates, so no thread is retired after starting.
                downloadPool = new ThreadPoolProxy(nums, nums, 5L, "Download");
            }
            return downloadPool;
        }
    }

    public static ThreadPoolProxy getLoadVideoPool() {

        synchronized (loadVideoPoolLock) {
            if (loadVideoPool == null) {
                loadVideoPool = new ThreadPoolProxy(5, 5, 5L, "loadVideo");
            }
            return loadVideoPool;
        }
    }

    /**
     * 单线程池
     */
    public static ThreadPoolProxy getSinglePool() {

        return getSinglePool(DEFAULT_SINGLE_POOL_NAME);
    }

    public static ThreadPoolProxy getSinglePool(String tag) {

        synchronized (singlePoolLock) {
            // Lookup and insert happen under the same lock, so two callers with a new tag cannot
            // create two pools.
            ThreadPoolProxy singlePool = mMap.get(tag);

            if (singlePool == null) {
                // One thread over an unbounded FIFO queue, so tasks for a tag run one at a time in
                // submission order.
                singlePool = new ThreadPoolProxy(1, 1, 5L, tag);
                mMap.put(tag, singlePool);
            }

            return singlePool;
        }
    }

    /**
     * 长耗时的任务
     */
    public static ThreadPoolProxy getLongPool() {

        synchronized (longPoolLock) {
            if (longPool == null) {
                int nums = Math.max(5, CPU_NUMS * 2 + 1);
                longPool = new ThreadPoolProxy(nums, nums, 5L, "Long");
            }
            return longPool;
        }
    }

    public static ThreadPoolProxy getLongPool(String tag) {

        synchronized (singlePoolLock) {

            // Keyed by the bare tag in the shared map, but its threads are named with "Long"
            // prefixed to the tag.
            ThreadPoolProxy temp = mMap.get(tag);
            if (temp == null) {
                int nums = Math.max(5, CPU_NUMS * 2 + 1);
                temp = new ThreadPoolProxy(nums, nums, 5L, "Long" + tag);
                mMap.put(tag, temp);
            }

            return temp;
        }
    }


    public static ThreadPoolProxy getPlayPool() {

        synchronized (playPoolLock) {
            if (playPool == null) {
                playPool = new ThreadPoolProxy(5, 5, 5L, "Play");
            }
            return playPool;
        }
    }

    public static ThreadPoolProxy getPrePlayPool() {

        synchronized (prePlayPoolLock) {
            if (prePlayPool == null) {
                prePlayPool = new ThreadPoolProxy(4, 4, 5L, "PrePlay");
            }
            return prePlayPool;
        }
    }

    /**
     * Description: 专用于机器人控制命令的线程池<br>
     *
     */
    public static ThreadPoolProxy getRobotControlPool() {

        return getRobotControlPool("RobotControlExecutor");
    }

    /**
     * Description: 专用于机器人控制命令的线程池，可根据不同的机器人创建不同的线控池<br>
     *
     */
    public static ThreadPoolProxy getRobotControlPool(String poolName) {

        // Lock-free fast path. The concurrent map makes this read visible without the lock once a
        // pool exists.
        ThreadPoolProxy executor = mMap.get(poolName);

        if (executor != null) {
            return executor;
        }

        synchronized (singlePoolLock) {

            // Read again under the lock because another caller may have created the pool between
            // the first lookup and acquiring the lock.
            executor = mMap.get(poolName);

            if (executor == null) {

                // Two threads over the supplied deque. When the executor rejects a task,
                // DiscardOldestPolicy drops the task at the queue head and retries, so new
                // commands displace waiting ones instead of throwing.
                executor = new ThreadPoolProxy(2, 2, 5L, poolName, new LIFOLinkedBlockingDeque<Runnable>(2),
                        new ThreadPoolExecutor.DiscardOldestPolicy());

                mMap.put(poolName, executor);
            }

            return executor;
        }
    }


    /**
     * Description:直联模式机器人 专用于机器人控制命令的线程池<br>
     *
     */
    public static ThreadPoolProxy getRobotP2pControlPool() {

        return getRobotP2pControlPool("P2pRobotControlExecutor");
    }

    /**
     * Description: 专用于机器人控制命令的线程池，可根据不同的机器人创建不同的线控池<br>
     *
     */
    public static ThreadPoolProxy getRobotP2pControlPool(String poolName) {

        ThreadPoolProxy executor = mMap.get(poolName);

        if (executor != null) {
            return executor;
        }

        synchronized (singlePoolLock) {

            executor = mMap.get(poolName);

            if (executor == null) {

                // Same shape and same lock as the robot control pool. The default name
                // differs, so the two defaults never share an entry.
                executor = new ThreadPoolProxy(2, 2, 5L, poolName, new LIFOLinkedBlockingDeque<Runnable>(2),
                        new ThreadPoolExecutor.DiscardOldestPolicy());

                mMap.put(poolName, executor);
            }

            return executor;
        }
    }

    /**
     * Description: 专用于机器人控制命令的线程池<br>
     */
    public static ThreadPoolProxy getRobotCommitPool() {
        // Fast path without the lock, which relies on the field being volatile.
        if (robotCommitPool != null) {
            return robotCommitPool;
        }

        synchronized (robotCommitPoolLock) {
            if (robotCommitPool == null) {

                // 线程数按系统版本和CPU核数选择，均使用LIFO队列
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP || CPU_NUMS <= 2) {

                    // Below API 21, or on two or fewer cores, the pool gets 4 threads. A 2-core
                    // API 28 device lands here.
                    robotCommitPool = new ThreadPoolProxy(4, 4, 5L, "RobotCommit", new LIFOLinkedBlockingDeque<Runnable>(4),
                            new ThreadPoolExecutor.DiscardOldestPolicy());
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && Build.VERSION.SDK_INT < Build.VERSION_CODES.M && CPU_NUMS <= 4) {
                    // Reached only on API 21 or 22 with 3 or 4 cores, which gives 8 threads.
                    robotCommitPool = new ThreadPoolProxy(8, 8, 5L, "RobotCommit", new LIFOLinkedBlockingDeque<Runnable>(8),
                            new ThreadPoolExecutor.DiscardOldestPolicy());
                } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                    // Any remaining device below API 24 gets 16 threads. Examples are API 22 with
                    // 8 cores, or API 23 with more than two cores.
                    robotCommitPool = new ThreadPoolProxy(16, 16, 5L, "RobotCommit", new LIFOLinkedBlockingDeque<Runnable>(16),
                            new ThreadPoolExecutor.DiscardOldestPolicy());
                } else {
                    // API 24 and above with more than two cores gets 32 threads.
                    robotCommitPool = new ThreadPoolProxy(32, 32, 5L, "RobotCommit", new LIFOLinkedBlockingDeque<Runnable>(32),
                            new ThreadPoolExecutor.DiscardOldestPolicy());
                }
            }
            return robotCommitPool;
        }
    }


    public static ThreadPoolProxy getPreviewPlayBackPool() {
        synchronized (previewPlayBackPoolLock) {
            if (previewPlayBackPool == null) {
                previewPlayBackPool = new ThreadPoolProxy(5, 5, 5L, "PreviewPlayBack");
            }
            return previewPlayBackPool;
        }
    }

    /**
     * 短时多任务型线程池，其中不要有长耗时的回调任务
     */
    public static ThreadPoolProxy getShortPool() {
        synchronized (shortPoolLock) {
            if (shortPool == null) {
                // Only two threads share an unbounded queue, so one slow task halves throughput
                // for every other caller.
                shortPool = new ThreadPoolProxy(2, 2, 5L, "Short");
            }
            return shortPool;
        }
    }

    /**
     * 立即结束各线程池的所有任务
     */
    public static void shutdownAll() {
        // Each proxy's shutdown calls shutdownNow: running tasks are interrupted and queued ones
        // are discarded. Pools in mMap and robotCommitPool are not touched.
        if (loadVideoPool != null) {
            loadVideoPool.shutdown();
        }
        if (playPool != null) {
            playPool.shutdown();
        }
        if (prePlayPool != null) {
            prePlayPool.shutdown();
        }
        if (longPool != null) {
            longPool.shutdown();
        }
        if (shortPool != null) {
            shortPool.shutdown();
        }
        if (downloadPool != null) {
            downloadPool.shutdown();
        }
        if (previewPlayBackPool != null) {
            previewPlayBackPool.shutdown();
        }
    }

    /**
     * 停止各线程池，已提交的任务继续执行
     */
    public static void stopAll() {
        // Uses the executor's plain shutdown, so queued tasks still run. The next execute on a
        // stopped proxy starts a new executor.
        if (loadVideoPool != null) {
            loadVideoPool.stop();
        }
        if (playPool != null) {
            playPool.stop();
        }
        if (prePlayPool != null) {
            prePlayPool.stop();
        }
        if (longPool != null) {
            longPool.stop();
        }
        if (shortPool != null) {
            shortPool.stop();
        }
        if (downloadPool != null) {
            downloadPool.stop();
        }
        if (previewPlayBackPool != null) {
            previewPlayBackPool.stop();
        }
    }

    /**
     * Holds the settings for one pool and owns at most one live ThreadPoolExecutor at a time. The
     * public methods synchronize on the proxy so that replacing the executor and using it cannot
     * interleave.
     */
    public static class ThreadPoolProxy {
        public ThreadPoolExecutor executor;
        public int corePoolSize;
        public int maximumPoolSize;
        public long keepAliveTime;

        public String threadName;

        public int threadPriority;

        /**
         * When this was supplied, every rebuilt executor reuses the same queue object. When it is
         * null, each executor gets its own unbounded LinkedBlockingQueue.
         */
        public BlockingQueue<Runnable> mRunnableBlockingQueue;
        public RejectedExecutionHandler rejectedHandler;

        /**
         * Leaves threadPriority at 0, which DefaultThreadFactory turns into normal priority.
         */
        private ThreadPoolProxy(int corePoolSize, int maximumPoolSize, long keepAliveTime, String threadName) {
            super();
            this.corePoolSize = corePoolSize;
            this.maximumPoolSize = maximumPoolSize;
            this.keepAliveTime = keepAliveTime;
            this.threadName = threadName;
        }

        public ThreadPoolProxy(int corePoolSize, int maximumPoolSize, long keepAliveTime, String threadName, int threadPriority) {
            super();
            this.corePoolSize = corePoolSize;
            this.maximumPoolSize = maximumPoolSize;
            this.keepAliveTime = keepAliveTime;
            this.threadName = threadName;
            this.threadPriority = threadPriority;
        }

        public ThreadPoolProxy(int corePoolSize, int maximumPoolSize, long keepAliveTime, String threadName, BlockingQueue<Runnable> workQueue, RejectedExecutionHandler handler) {
            super();
            this.corePoolSize = corePoolSize;
            this.maximumPoolSize = maximumPoolSize;
            this.keepAliveTime = keepAliveTime;
            this.threadName = threadName;
            this.mRunnableBlockingQueue = workQueue;
            this.rejectedHandler = handler;
        }

        /**
         * 执行任务
         */
        public synchronized void execute(Runnable runnable) {
            if (runnable == null) {
                return;
            }
            // A null or shut-down executor is replaced here. This makes shutdown and stop
            // reversible by the next submission.
            if (executor == null || executor.isShutdown()) {
                executor = getThreadPool();
            }
            // Rejection, for instance from the default AbortPolicy, is only printed, so the task
            // is silently dropped.
            try {
                executor.execute(runnable);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * 提交任务
         */
        public synchronized Future<?> submit(Runnable task) {
            if (task == null) {
                // Callers get null both for a null task and when the executor refuses the task, so
                // they must null-check before using the Future.
                return null;
            }
            if (executor == null || executor.isShutdown()) {
                executor = getThreadPool();
            }
            try {
                return executor.submit(task);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        /**
         * 移除任务
         */
        public synchronized void cancel(Runnable runnable) {
            if (executor != null) {
                // Passes while the executor is running or is shutting down but not yet terminated.
                // Removal affects only queued tasks, never one already running. submit wraps its
                // task in a FutureTask, so only Runnables given to execute match here.
                if (!executor.isShutdown() || executor.isTerminating()) {
                    executor.getQueue().remove(runnable);
                }
            }
        }

        /**
         * 取消所有任务
         */
        public synchronized void cancelAllTask() {
            if (executor != null) {
                if (!executor.isShutdown() || executor.isTerminating()) {
                    executor.getQueue().clear();
                }
            }
        }

        /**
         * 是否包含该任务
         */
        public synchronized boolean contains(Runnable runnable) {
            if (executor != null) {
                if (!executor.isShutdown() || executor.isTerminating()) {
                    return executor.getQueue().contains(runnable);
                }
            }
            return false;
        }

        /**
         * Not synchronized itself. Within this class it is reached through the synchronized
         * execute and submit. It fills in defaults of an unbounded queue and AbortPolicy.
         */
        public ThreadPoolExecutor getThreadPool() {
            if (executor == null || executor.isShutdown()) {
                executor = new ThreadPoolExecutor(
                        corePoolSize, maximumPoolSize, keepAliveTime, TimeUnit.MILLISECONDS,
                        mRunnableBlockingQueue == null ? new LinkedBlockingQueue<Runnable>() : mRunnableBlockingQueue,
                        new DefaultThreadFactory(threadName, threadPriority),
                        rejectedHandler == null ? new ThreadPoolExecutor.AbortPolicy() : rejectedHandler);
            }
            return executor;
        }

        /**
         * 结束所有任务
         */
        public synchronized void shutdown() {
            // shutdownNow interrupts running threads and empties the queue.
            if (executor != null && (!executor.isShutdown() || executor.isTerminating())) {
                executor.shutdownNow();
            }
        }

        public void stop() {
            if (executor != null && (!executor.isShutdown() || executor.isTerminating())) {
                executor.shutdown();
            }
        }

        public static class DefaultThreadFactory implements ThreadFactory {
            /**
             * Static, so every factory, and therefore every rebuilt executor, gets a distinct pool
             * number in its thread names.
             */
            public static final AtomicInteger poolNumber = new AtomicInteger(1);
            public final ThreadGroup threadGroup;
            public final AtomicInteger threadNumber = new AtomicInteger(1);
            public final String namePrefix;
            public int priority;

            public DefaultThreadFactory(String threadName, int priority) {
                SecurityManager securityManager = System.getSecurityManager();
                // Uses the security manager's group when one is installed. Otherwise it uses the
                // group of the thread that first triggers executor creation.
                this.threadGroup = (securityManager != null) ? securityManager.getThreadGroup() : Thread.currentThread().getThreadGroup();
                // For example, the third factory ever created for the play pool names its threads
                // Play-pool-3-thread-1, Play-pool-3-thread-2, and so on.
                this.namePrefix = threadName + "-pool-" + poolNumber.getAndIncrement() + "-thread-";
                if (priority == 0) {
                    priority = Thread.NORM_PRIORITY;
                }
                this.priority = priority;
            }

            @Override
            public Thread newThread(Runnable runnable) {
                // A stack size of 0 requests the platform default stack size.
                Thread thread = new Thread(threadGroup, runnable, namePrefix + threadNumber.getAndIncrement(), 0);
                // Threads inherit daemon status from their creator, so this forces every worker to
                // be non-daemon.
                if (thread.isDaemon()) {
                    thread.setDaemon(false);
                }
                if (thread.getPriority() != priority) {
                    thread.setPriority(priority);
                }
                return thread;
            }
        }
    }
}
