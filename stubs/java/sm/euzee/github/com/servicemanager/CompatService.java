/*
 * Stand-in for ServiceManager's sm.euzee.github.com.servicemanager.CompatService (not served);
 * only what the code calls.
 */
package sm.euzee.github.com.servicemanager;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.support.annotation.NonNull;

/**
 * A started service that hands each intent to {@link #onHandleWork(Intent)}, one after another in
 * the order they came, on one background thread of its own.
 * <p>
 * The worker is a {@link HandlerThread}, so it has a Looper: TasksService's onHandleWork creates
 * its tasks there (by.soldeto.lib.task.Task makes a Handler on the thread that constructs it).
 * One worker is enough for the callers: TasksService's onHandleWork only schedules a task, whose
 * long work (for example the push-token retry loop) runs on the Task's own executor, and
 * RemindService's onHandleWork is a short database read and alarm update.
 * <p>
 * The service does not stop itself when the queue is empty: TasksService.onDestroy releases every
 * task still running, and those tasks outlive the onHandleWork call that started them. It stops
 * when stopService or stopSelf is called (TasksService.stopTasksService).
 */
public abstract class CompatService extends Service {

    private HandlerThread workerThread;
    private Handler workerHandler;

    @Override
    public void onCreate() {
        super.onCreate();
        workerThread = new HandlerThread(getClass().getSimpleName());
        workerThread.start();
        workerHandler = new Handler(workerThread.getLooper());
    }

    /**
     * Queues the intent for the worker. A null intent (a restart with no work) is skipped.
     */
    @Override
    public int onStartCommand(final Intent intent, int flags, int startId) {
        if (intent != null) {
            workerHandler.post(new Runnable() {
                @Override
                public void run() {
                    onHandleWork(intent);
                }
            });
        }
        return START_NOT_STICKY;
    }

    /**
     * Work not yet started is dropped; the worker ends after the work in progress.
     */
    @Override
    public void onDestroy() {
        workerHandler.removeCallbacksAndMessages(null);
        workerThread.quitSafely();
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Does one piece of work, on the worker thread.
     */
    protected abstract void onHandleWork(@NonNull Intent intent);
}
