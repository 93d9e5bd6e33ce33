/*
 * Runs work from an AsyncInterface on a shared thread pool, optionally after a delay, or just
 * fires a callback after a delay. The private constructor starts at once: before runs on the
 * calling thread, a Handler posts delayRunnable after the delay, and that runnable calls
 * afterDelay and then either starts the background work or ends. Results and cancellation come
 * back through afterAsync and cancelled. As an AsyncTask, one instance can execute only once.
 */
package by.soldeto.lib.task;

import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;

import by.soldeto.lib.helper.Delay;
import by.soldeto.lib.task.listeners.AsyncInterface;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * This is Async Task or Timer with delay
 */
public class Task extends AsyncTask<Void, Void, Object> {

    /**
     * One pool for every Task: a thread per running task, as before; idle threads end after 60 s.
     */
    private static final Executor EXECUTOR = Executors.newCachedThreadPool();

    /**
     * When true, only afterDelay is called; no background work runs.
     */
    private boolean onlyDelay = false;
    private AsyncInterface asyncInterface = null;
    private int delay = 0;
    private boolean inProgress = false;
    /**
     * Set before posting delayRunnable: true means the runnable starts the background work, which
     * then skips its own wait.
     */
    private boolean run;
    private Runnable delayRunnable = new Runnable() {
        @Override
        public void run() {
            if (asyncInterface != null) {
                asyncInterface.afterDelay();
            }

            if (run) {
                runAsync();
            } else {
                inProgress = false;
            }

        }
    };
    /**
     * Bound to the Looper of the thread that builds the Task, so construction must happen on a
     * thread that has one, and delayRunnable runs there.
     */
    private Handler handler = new Handler();

    public Task() {
    }

    private Task(AsyncInterface asyncInterface, int delay, boolean onlyDelay) {
        this.asyncInterface = asyncInterface;
        this.delay = delay;
        this.onlyDelay = onlyDelay;
        startTask();
    }

    public static Task async(AsyncInterface asyncInterface) {
        return async(0, asyncInterface);
    }

    public static Task delay(int delay, AsyncInterface asyncInterface) {
        return new Task(asyncInterface, delay, true);
    }

    public static Task async(int delay, AsyncInterface asyncInterface) {
        return new Task(asyncInterface, delay, false);
    }

    public Task setAsyncInterface(AsyncInterface asyncInterface) {
        this.asyncInterface = asyncInterface;
        return this;
    }

    public Task setDelay(int delay) {
        this.delay = delay;
        return this;
    }

    public boolean startTask() {
        if (onlyDelay) {
            run = false;
            handler.postDelayed(delayRunnable, delay);
        } else {
            // inProgress blocks a second start while a delay or run is pending, and the call
            // returns false.
            if (!inProgress) {
                inProgress = true;
                if (asyncInterface != null) {
                    asyncInterface.before(this);
                }
                if (delay == 0 && !onlyDelay) {
                    runAsync();
                }

                if (delay > 0 && !onlyDelay) {
                    run = true;
                    handler.postDelayed(delayRunnable, delay);
                }
            } else {
                return false;
            }
        }

        return true;
    }

    private void runAsync() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            executeOnExecutor(EXECUTOR);
        } else {
            execute();
        }
    }

    @Override
    protected Object doInBackground(Void... voids) {
        Object result = null;
        if (!isCancelled()) {
            // Only when the handler did not already wait out the delay (run false) is it passed to
            // Delay.thread here on the worker thread.
            if (delay > 0 && !run)
                Delay.thread(delay);

            if (!isCancelled() && asyncInterface != null) {
                asyncInterface.asyncWork(this);
                if (!isCancelled())
                    result = asyncInterface.asyncWorkWithResult(this);

            }
        }
        return result;
    }

    @Override
    protected void onPostExecute(Object result) {
        if (isCancelled()) {
            if (asyncInterface != null)
                asyncInterface.cancelled(this);
        } else {
            if (asyncInterface != null) {
                asyncInterface.afterAsync(this);
                asyncInterface.afterAsync(this, result);
            }
            // Only a completed, uncancelled run clears inProgress.
            inProgress = false;
        }
    }

    @Override
    protected void onCancelled() {
        if (asyncInterface != null)
            asyncInterface.cancelled(this);
    }

    /**
     * Drops a pending delayRunnable and cancels without interrupting, so work already in asyncWork
     * finishes but later steps are skipped by the isCancelled checks.
     */
    public void stop() {
        handler.removeCallbacks(delayRunnable);
        cancel(false);
    }

    public boolean isOnlyDelay() {
        return onlyDelay;
    }

    public Task setOnlyDelay(boolean onlyDelay) {
        this.onlyDelay = onlyDelay;
        return this;
    }
}
