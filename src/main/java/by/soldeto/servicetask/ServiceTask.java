/*
 * Base for a task that runs in two halves joined by broadcasts. run hands the task to
 * TasksService, and makeWork performs asyncWorkServiceSide on a Task. Each stage is announced as
 * an action bundle sent with Shout under the key from getFullUniqueId. An instance that was given
 * a listener through init receives those bundles in startListen and forwards them to
 * ServiceTaskClientListener; on COMPLETE it can first run its own asyncWorkClientSide. Context and
 * uniqueId must be set before listening or sending, because the Shout key and every send depend on
 * them.
 */
package by.soldeto.servicetask;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;

import by.soldeto.lib.helper.string.PasswordGenerator;
import by.soldeto.lib.shout.Shout;
import by.soldeto.lib.shout.listeners.ShoutListener;
import by.soldeto.lib.task.Task;
import by.soldeto.lib.task.listeners.AsyncInterface;
import by.soldeto.servicetask.data.ServiceTaskResult;
import by.soldeto.servicetask.listener.ServiceTaskClientAsyncInterface;
import by.soldeto.servicetask.listener.ServiceTaskClientListener;
import by.soldeto.servicetask.listener.ServiceTaskInterface;

public abstract class ServiceTask<T> implements ServiceTaskInterface, ServiceTaskClientAsyncInterface<T> {

    /**
     * Keys of the action bundle: ACTION holds the int result code, BUNDLE the task's data and
     * MESSAGE the error text.
     */
    private static final String BUNDLE = "BUNDLE";
    private static final String ACTION = "ACTION";
    private static final String MESSAGE = "MESSAGE";
    private static final int GENERATED_ID_LENGTH = 10;


    /**
     * Task data; initWithContext replaces null with an empty Bundle, and releaseBundle clears it
     * after a terminal event.
     */
    private Bundle bundle;
    private Context context;
    /**
     * Current Task, either the service-side one from makeWork or the client-side one from
     * runAsyncClientSide; null counts as cancelled.
     */
    private Task asyncTask;
    /**
     * Only one receiver at a time: startListen releases the previous one before creating a new
     * one.
     */
    private Shout shout;
    private String uniqueId;
    private ServiceTaskClientListener serviceTaskClientListener;


    public ServiceTask() {
    }

    public ServiceTask(Context context) {
        this.context = context;
    }

    /**
     * MESSAGE is filled only by sendError, so every other action gives null here.
     */
    public static String getMessageFromBundle(Bundle data) {
        return data.getString(MESSAGE);
    }

    /**
     * Same format as the instance getFullUniqueId, so static queries match a live task; class
     * a.b.MyTask with id "x1" gives "a.b.MyTask.x1".
     */
    private static String getFullUniqueId(Class<? extends ServiceTask> serviceTaskClass, String uniqueId) {
        return serviceTaskClass.getName() + "." + uniqueId;
    }

    public static boolean isServiceTaskOnWork(Class<? extends ServiceTask> serviceTaskClass, String uniqueId) {
        return TasksService.isServiceTaskOnWork(getFullUniqueId(serviceTaskClass, uniqueId));
    }

    public static boolean isServiceTaskInQueue(Class<? extends ServiceTask> serviceTaskClass, String uniqueId) {
        return TasksService.isServiceTaskInQueue(getFullUniqueId(serviceTaskClass, uniqueId));
    }

    public static boolean isServiceTaskInQueueOrWork(Class<? extends ServiceTask> serviceTaskClass, String uniqueId) {
        return TasksService.isServiceTaskInQueueOrWork(getFullUniqueId(serviceTaskClass, uniqueId));
    }

    /**
     * Draws a fresh 10-character id and recurses until the id is neither queued nor running for
     * this class, so the recursion only deepens on collisions.
     */
    private static String generateId(Class<? extends ServiceTask> serviceTaskClass) {
        String uniqueId = PasswordGenerator.generate(GENERATED_ID_LENGTH);
        if (isServiceTaskInQueueOrWork(serviceTaskClass, uniqueId)) {
            return generateId(serviceTaskClass);
        } else {
            return uniqueId;
        }
    }


    private String generateId() {
        return generateId(getClass());
    }

    @Override
    public void beforeAsyncWorkServiceSide(Bundle data) {

    }

    @Override
    public T asyncWorkClientSide(AsyncTask asyncTask, Bundle data) {
        return null;
    }

    @Override
    public void afterAsyncServiceSide(Bundle data) {

    }

    /**
     * Returning true makes a COMPLETE event run asyncWorkClientSide; returning false reports
     * completion at once with a null result.
     */
    @Override
    public boolean beforeAsyncWorkClientSide(Bundle data) {
        return Constants.asyncWorkClientSideRunByDefault;
    }

    @Override
    public T afterAsyncClientSide(AsyncTask asyncTask, Bundle data, T object) {
        return object;
    }

    /**
     * Sets all three fields without generating an id or listening; a null uniqueId stays null
     * until init is called.
     */
    public ServiceTask initWithContext(Context context, String uniqueId, Bundle data) {
        this.context = context;
        this.uniqueId = uniqueId;
        this.bundle = data;
        if (this.bundle == null) {
            this.bundle = new Bundle();
        }
        return this;
    }

    /**
     * The context is set first because init may call startListen, which passes the context to
     * Shout.create. This overload also resets uniqueId to null and the bundle to an empty one.
     */
    public ServiceTask initForInjection(Context context, String uniqueId, ServiceTaskClientListener serviceTaskClientListener) {
        initWithContext(context);
        init(uniqueId, serviceTaskClientListener);
        return this;
    }

    public ServiceTask initWithContext(Context context, String uniqueId) {
        initWithContext(context, uniqueId, null);
        return this;
    }

    public ServiceTask initWithContext(Context context) {
        initWithContext(context, null, null);
        return this;
    }

    public ServiceTask init(String uniqueId) {
        init(uniqueId, null);
        return this;
    }

    public ServiceTask init(ServiceTaskClientListener serviceTaskClientListener) {
        init(null, serviceTaskClientListener);
        return this;
    }

    /**
     * A null or empty id is replaced by generateId(). A null listener does not stop an existing
     * Shout, but onReceiveBundle then ignores every event.
     */
    public ServiceTask init(String uniqueId, ServiceTaskClientListener serviceTaskClientListener) {
        this.uniqueId = (uniqueId == null || uniqueId.length() <= 0 ? generateId() : uniqueId);
        this.serviceTaskClientListener = serviceTaskClientListener;
        if (serviceTaskClientListener != null) {
            startListen();
        }
        return this;
    }

    /**
     * The receiver is keyed by getFullUniqueId, so uniqueId must be set first or the key ends in
     * ".null". The listener field is read per event, so a later init with a new listener takes
     * effect without registering again.
     */
    public ServiceTask startListen() {
        stopListen();
        shout = Shout.create(context, getFullUniqueId(), new ShoutListener() {
            @Override
            public void onReceiveBundle(Bundle data) {
                if (serviceTaskClientListener != null) {
                    // Codes other than the five listed fall to default and are ignored.
                    switch (data.getInt(ACTION)) {
                        default:
                            break;
                        case ServiceTaskResult.START:
                            serviceTaskClientListener.onStart(data.getBundle(BUNDLE));
                            break;
                        case ServiceTaskResult.COMPLETE:
                            // When client work runs, onComplete fires later from
                            // runAsyncClientSide; otherwise both overloads fire here with a null
                            // result.
                            if (beforeAsyncWorkClientSide(data.getBundle(BUNDLE))) {
                                runAsyncClientSide(data.getBundle(BUNDLE));
                            } else {
                                serviceTaskClientListener.onComplete(data.getBundle(BUNDLE));
                                serviceTaskClientListener.onComplete(data.getBundle(BUNDLE), null);
                                releaseBundle();
                            }
                            break;
                        case ServiceTaskResult.ERROR:
                            serviceTaskClientListener.onError(data.getBundle(BUNDLE));
                            // Both onError overloads fire; the second also gets the text that
                            // sendError put under MESSAGE.
                            serviceTaskClientListener.onError(data.getBundle(BUNDLE), getMessageFromBundle(data));
                            releaseBundle();
                            break;
                        case ServiceTaskResult.CANCELLED:
                            serviceTaskClientListener.onCancelled(data.getBundle(BUNDLE));
                            releaseBundle();
                            break;
                        // Progress can arrive many times, so unlike the terminal cases it keeps
                        // the bundle.
                        case ServiceTaskResult.PROGRESS:
                            serviceTaskClientListener.onProgress(data.getBundle(BUNDLE));
                            break;

                    }
                }

            }
        });
        return this;
    }

    /**
     * Each outcome in afterAsync ends with cancel(), which removes this task from TasksService
     * after it reports. Start and the service-side hook are skipped when the context is null.
     */
    public ServiceTask makeWork() {
        asyncTask = Task.async(new AsyncInterface<ServiceTaskResult>() {
            @Override
            public void before(Task task) {
                // Task starts its work from its constructor, before Task.async returns, so the
                // field is set here, or the work could find it null and take itself for cancelled.
                asyncTask = task;
                if (context != null) {
                    sendStart(bundle);
                    beforeAsyncWorkServiceSide(bundle);
                }

            }

            @Override
            public ServiceTaskResult asyncWorkWithResult(Task task) {
                // A missing context or a cancelled Task yields null, which afterAsync reports as
                // cancelled; asyncWorkServiceSide returning null has the same effect.
                return context != null && !isAsyncTaskCancelled() ? asyncWorkServiceSide(bundle) : null;
            }

            @Override
            public void afterAsync(Task task, ServiceTaskResult serviceTaskResult) {
                if (serviceTaskResult == null) {
                    sendCancelled(bundle);
                    ServiceTask.this.cancel();
                } else {
                    // Complete, or an error with a message. Any other value is treated as
                    // cancelled.
                    switch (serviceTaskResult.getResult()) {
                        case ServiceTaskResult.COMPLETE:
                            // The hook runs before sendComplete, so any changes it makes to bundle
                            // are in place when the bundle is sent.
                            afterAsyncServiceSide(bundle);
                            sendComplete(bundle);
                            ServiceTask.this.cancel();
                            break;
                        case ServiceTaskResult.ERROR:
                            sendError(bundle, serviceTaskResult.getMessage());
                            ServiceTask.this.cancel();
                            break;
                        default:
                            sendCancelled(bundle);
                            ServiceTask.this.cancel();
                            break;
                    }
                }

            }

        });
        return this;
    }

    /**
     * Any earlier Task is stopped first. afterAsyncClientSide is applied only while
     * isAsyncTaskCancelled() is false; otherwise the raw result is delivered.
     */
    public void runAsyncClientSide(final Bundle serviceTaskResultBundle) {
        stopAsyncTask();
        asyncTask = Task.async(new AsyncInterface<T>() {
            @Override
            public T asyncWorkWithResult(Task task) {
                return asyncWorkClientSide(task, serviceTaskResultBundle);
            }

            @Override
            public void afterAsync(Task task, T object) {
                if (!isAsyncTaskCancelled()) {
                    object = afterAsyncClientSide(task, serviceTaskResultBundle, object);
                }
                // The listener is null after release, yet the bundle is still released.
                if (serviceTaskClientListener != null) {
                    serviceTaskClientListener.onComplete(serviceTaskResultBundle);
                    serviceTaskClientListener.onComplete(serviceTaskResultBundle, object);
                }
                releaseBundle();

            }
        });

    }

    /**
     * Runs only the client half, with an empty result bundle and no service-side work.
     */
    public void runAsyncClientSide() {
        runAsyncClientSide(new Bundle());
    }

    /**
     * The bundle is cleared before the field is dropped, so its contents are also emptied for any
     * caller holding the same Bundle passed to initWithContext.
     */
    private void releaseBundle() {
        if (bundle != null) {
            bundle.clear();
            bundle = null;
        }
    }

    /**
     * Does nothing without a context, for example after release.
     */
    private void sendAction(int action, Bundle data, String message) {
        if (context != null) {
            Shout.sendBundle(context, getFullUniqueId(), createActionBundle(action, data, message));
        }
    }

    /**
     * message is null for every action except ERROR.
     */
    private Bundle createActionBundle(int action, Bundle actionBundle, String message) {
        Bundle bundle = new Bundle();
        bundle.putInt(ACTION, action);
        bundle.putBundle(BUNDLE, actionBundle);
        bundle.putString(MESSAGE, message);
        return bundle;
    }

    public String getFullUniqueId() {
        return getClass().getName() + "." + uniqueId;
    }

    public String getUniqueId() {
        return uniqueId;
    }

    public Context getContext() {
        return context;
    }

    public Task getAsyncTask() {
        return asyncTask;
    }

    /**
     * Detaches this task's callbacks, stops the Task and drops the reference, so
     * isAsyncTaskCancelled() then returns true.
     */
    public void stopAsyncTask() {
        if (asyncTask != null) {
            asyncTask.setAsyncInterface(null);
            asyncTask.stop();
            asyncTask = null;
        }
    }

    public ServiceTask stopListen() {
        if (shout != null) {
            shout.release();
            shout = null;
        }
        return this;
    }

    /**
     * True before any Task starts, after stopAsyncTask and after release.
     */
    public boolean isAsyncTaskCancelled() {
        return asyncTask == null || asyncTask.isCancelled();
    }

    public boolean isServiceTaskOnWork() {
        return TasksService.isServiceTaskOnWork(getFullUniqueId());
    }

    public boolean isServiceTaskInQueueOrWork() {
        return TasksService.isServiceTaskInQueueOrWork(getFullUniqueId());
    }

    public boolean isServiceTaskInQueue() {
        return TasksService.isServiceTaskInQueue(getFullUniqueId());
    }

    /**
     * With restart, the local Task is stopped before the task is handed to TasksService with the
     * same flag; data may be null.
     */
    public ServiceTask run(Bundle data, boolean withAsyncTaskRestart) {
        if (withAsyncTaskRestart) {
            stopAsyncTask();
        }
        TasksService.addServiceTask(context, this, data, withAsyncTaskRestart);
        return this;
    }

    public ServiceTask run(boolean withAsyncTaskRestart) {
        if (withAsyncTaskRestart) {
            stopAsyncTask();
        }
        TasksService.addServiceTask(context, this, null, withAsyncTaskRestart);
        return this;
    }

    public ServiceTask run(Bundle data) {
        run(data, false);
        return this;
    }

    public ServiceTask run() {
        run(null);
        return this;
    }

    /**
     * Called by makeWork after every outcome, as well as by release when it is asked to cancel.
     */
    public ServiceTask cancel() {
        TasksService.stopServiceTask(this);
        return this;
    }

    /**
     * cancel runs before any field is cleared, so TasksService still receives the task with its id
     * and context. Afterwards sends are no-ops because the context is null.
     */
    public void release(boolean withAsyncCancel) {
        if (withAsyncCancel) {
            cancel();
        }
        stopListen();
        stopAsyncTask();
        releaseBundle();
        serviceTaskClientListener = null;
        uniqueId = null;
        context = null;
    }

    public void release() {
        release(Constants.cancelOnReleaseByDefault);
    }

    private void sendComplete(Bundle data) {
        sendAction(ServiceTaskResult.COMPLETE, data, null);
    }

    private void sendStart(Bundle data) {
        sendAction(ServiceTaskResult.START, data, null);
    }

    /**
     * Can be called during service-side work; the listener receives it as onProgress, and nothing
     * is released.
     */
    public void sendProgress(Bundle data) {
        sendAction(ServiceTaskResult.PROGRESS, data, null);
    }

    /**
     * Public so service-side work can report an error with a message outside the afterAsync path.
     */
    public void sendError(Bundle data, String message) {
        sendAction(ServiceTaskResult.ERROR, data, message);
    }

    private void sendCancelled(Bundle data) {
        sendAction(ServiceTaskResult.CANCELLED, data, null);
    }

}
