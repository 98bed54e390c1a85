/*
 * Runs work off the main thread and delivers its outcome on the main thread through a Handler on
 * the main looper. executeOnExecutor moves the task from PENDING to RUNNING, calls onPreExecute,
 * and wraps doInBackground in a FutureTask. The task body and the FutureTask's done() hook race to
 * claim taskInvoked, and only the winner posts the result, so finish runs once. finish calls
 * onCancelled or onPostExecute depending on the cancelled flag, then marks the task FINISHED.
 * SafeSerialExecutor queues runnables so they run one at a time on the shared pool.
 */
package com.videogo.common;

import android.os.Handler;
import android.os.Looper;

import com.videogo.util.LogUtil;

import java.util.ArrayDeque;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * A task that works in the background and hands its result to the main thread, as Android's
 * AsyncTask does: onPreExecute and onPostExecute (or onCancelled) run on the main thread,
 * doInBackground on a pool thread, publishProgress sends values to onProgressUpdate. Tasks run in
 * parallel on the app's task pool.
 */
public abstract class HikAsyncTask<Params, Progress, Result> {
    private static final String TAG = "HikAsyncTask";

    public enum Status {
        PENDING, RUNNING, FINISHED
    }

    /**
     * A cached pool creates threads as needed and reuses idle ones. They are daemon threads named
     * "HikAsyncTask #1", "#2" and so on, so they do not keep the JVM from exiting.
     */
    private static final ExecutorService POOL = Executors.newCachedThreadPool(new ThreadFactory() {
        private final AtomicInteger count = new AtomicInteger(1);

        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "HikAsyncTask #" + count.getAndIncrement());
            thread.setDaemon(true);
            return thread;
        }
    });
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /**
     * Status only moves forward, from PENDING to RUNNING to FINISHED. FINISHED is set on the main
     * thread after the callback has run.
     */
    private volatile Status status = Status.PENDING;
    /**
     * Also set when doInBackground throws, which sends the outcome to onCancelled instead of
     * onPostExecute.
     */
    private final AtomicBoolean cancelled = new AtomicBoolean();
    private volatile Future<Result> future;
    /**
     * Gives the right to post a result to whichever of the task body and done() claims it first.
     */
    private final AtomicBoolean taskInvoked = new AtomicBoolean();

    protected abstract Result doInBackground(Params... params);

    protected void onPreExecute() {
    }

    protected void onPostExecute(Result result) {
    }

    protected void onProgressUpdate(Progress... values) {
    }

    /**
     * The default passes on to the no-argument form, so a subclass may override either one.
     */
    protected void onCancelled(Result result) {
        onCancelled();
    }

    protected void onCancelled() {
    }

    @SafeVarargs
    public final HikAsyncTask<Params, Progress, Result> execute(Params... params) {
        return executeOnExecutor(POOL, params);
    }

    @SafeVarargs
    public final HikAsyncTask<Params, Progress, Result> executeOnExecutor(Executor executor, final Params... params) {
        // A task can run only once. A second execute throws, with a message telling whether the
        // task is still running or already finished.
        if (status != Status.PENDING) {
            throw new IllegalStateException(status == Status.RUNNING
                    ? "Cannot execute task: the task is already running."
                    : "Cannot execute task: the task has already been executed");
        }
        status = Status.RUNNING;
        // Runs synchronously on the calling thread, before any background work is queued.
        onPreExecute();
        java.util.concurrent.FutureTask<Result> task = new java.util.concurrent.FutureTask<Result>(() -> {
            // If done() already claimed the flag, because the task was cancelled before the body
            // started, the body does nothing.
            if (!taskInvoked.compareAndSet(false, true)) {
                return null;
            }
            Result result = null;
            try {
                result = doInBackground(params);
            } catch (Throwable t) {
                // The throwable is marked as a cancellation and rethrown. get() then reports it as
                // an ExecutionException, while finish calls onCancelled(null).
                cancelled.set(true);
                throw t;
            } finally {
                // Placed in finally so the main thread hears from the task whether doInBackground
                // returned or threw.
                postResult(result);
            }
            return result;
        }) {
            @Override
            protected void done() {
                // Only succeeds when the body never ran, for example on a cancel before the pool
                // picked up the task. It then posts null so that onCancelled still runs.
                if (taskInvoked.compareAndSet(false, true)) {
                    postResult(null);
                }
            }
        };
        future = task;
        executor.execute(task);
        return this;
    }

    private void postResult(final Result result) {
        MAIN.post(() -> finish(result));
    }

    private void finish(Result result) {
        // Decided at delivery time, so a cancel that arrives after doInBackground returned still
        // leads to onCancelled with that result.
        if (isCancelled()) {
            onCancelled(result);
        } else {
            onPostExecute(result);
        }
        status = Status.FINISHED;
    }

    @SafeVarargs
    protected final void publishProgress(final Progress... values) {
        // Checked only at posting time, so values posted before a cancel still reach
        // onProgressUpdate.
        if (!isCancelled()) {
            MAIN.post(() -> onProgressUpdate(values));
        }
    }

    public final boolean cancel(boolean mayInterruptIfRunning) {
        // The flag is set before the Future is cancelled, so a task that finishes in between is
        // still delivered to onCancelled. Returns false if the task was never executed.
        cancelled.set(true);
        Future<Result> f = future;
        return f != null && f.cancel(mayInterruptIfRunning);
    }

    public final boolean isCancelled() {
        return cancelled.get();
    }

    public final Status getStatus() {
        return status;
    }

    public final Result get() throws InterruptedException, ExecutionException {
        Future<Result> f = future;
        if (f == null) {
            throw new IllegalStateException("not executed");
        }
        try {
            return f.get();
        } catch (CancellationException e) {
            // A cancelled task yields null here instead of a CancellationException.
            return null;
        }
    }

    /** Runs tasks one after another; a task that throws is logged and does not stop the next. */
    public static class SafeSerialExecutor implements Executor {
        private final ArrayDeque<Runnable> tasks = new ArrayDeque<>();
        private Runnable active;

        @Override
        public synchronized void execute(final Runnable r) {
            // Each runnable is wrapped so that its finally block schedules the next one, so a
            // failing task cannot stall the queue.
            tasks.offer(() -> {
                try {
                    r.run();
                } catch (Throwable t) {
                    LogUtil.errorLog(TAG, "serial task failed", t);
                } finally {
                    scheduleNext();
                }
            });
            // Starts the chain only when nothing is active. Later tasks are picked up by the
            // finally block of the task before them.
            if (active == null) {
                scheduleNext();
            }
        }

        protected synchronized void scheduleNext() {
            if ((active = tasks.poll()) != null) {
                POOL.execute(active);
            }
        }
    }
}
