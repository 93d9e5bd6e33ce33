/*
 * Runs ServiceTask instances inside a background service, keeping at most a set number running and
 * parking the rest in a queue. Public static methods pack a command, task class name, unique id,
 * bundle and restart flag into an Intent and hand it to ServiceManager. onHandleWork later reads
 * the command, builds a fresh task by reflection and calls addTask, removeTask or the stop
 * helpers. Two static maps keyed by the task's full unique id hold running and queued tasks, and a
 * static limit decides which map a new task enters. The map-changing helpers are static
 * synchronized, so they share one class-wide lock.
 */
package by.soldeto.servicetask;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import sm.euzee.github.com.servicemanager.CompatService;
import sm.euzee.github.com.servicemanager.ServiceManager;

public class TasksService extends CompatService {

    // Command
    private static final int STOP_ALL_TASKS = 0;
    /**
     * Command codes travel as an int extra under COMMAND and are matched in the switch of
     * onHandleWork.
     */
    private static final int STOP_SERVICE_TASK = 1;
    private static final int RUN_SERVICE_TASK = 2;
    private static final int STOP_ALL_TASKS_BY_CLASS = 3;

    // Key
    private static final String COMMAND = "COMMAND";
    private static final String CLASS_NAME = "CLASS_NAME";
    private static final String UNIQUE_ID = "UNIQUE_ID";
    private static final String BUNDLE = "BUNDLE";
    private static final String RESTART = "RESTART";

    /**
     * A limit of zero means no limit; setActiveTasksCount also maps any negative value to it.
     */
    private static final int TASKS_COUNT_UNLIMITED = 0;
    /**
     * Running tasks keyed by full unique id; the queue below uses the same keys, and addTask keeps
     * a key out of both maps at once.
     */
    private static final HashMap<String, ServiceTask> serviceTaskMap = new HashMap<>();
    private static final HashMap<String, ServiceTask> serviceTaskMapQueue = new HashMap<>();

    private static int activeTasksCount = TASKS_COUNT_UNLIMITED;

    /**
     * Application context captured in onCreate and passed to every task built in onHandleWork.
     */
    private Context context;

    /**
     * The intent carries no COMMAND extra, so onHandleWork ignores it and the call only brings the
     * service up.
     */
    public static void start(Context context) {
        Intent intent1 = new Intent(context, TasksService.class);
        ServiceManager.runService(context, intent1);
    }

    public static void stopServiceTask(Context context, Class<? extends ServiceTask> serviceTaskClass, String uniqueId) {
        Intent intent = new Intent(context, TasksService.class);
        intent.putExtra(COMMAND, STOP_SERVICE_TASK);
        intent.putExtra(CLASS_NAME, serviceTaskClass.getName());
        intent.putExtra(UNIQUE_ID, uniqueId);

        ServiceManager.runService(context, intent);
    }

    public static void stopServiceTaskByClass(Context context, Class<? extends ServiceTask> serviceTaskClass) {
        Intent intent = new Intent(context, TasksService.class);
        intent.putExtra(COMMAND, STOP_ALL_TASKS_BY_CLASS);
        intent.putExtra(CLASS_NAME, serviceTaskClass.getName());

        ServiceManager.runService(context, intent);
    }

    /**
     * Every public addServiceTask overload ends here, filling a missing uniqueId or bundle with
     * null and a missing flag with false.
     */
    private static void addServiceTask(Context context, Class<? extends ServiceTask> serviceTaskClass, String uniqueId, Bundle bundle, boolean cancelIfRunning) {
        Intent intent = new Intent(context, TasksService.class);
        intent.putExtra(COMMAND, RUN_SERVICE_TASK);
        intent.putExtra(CLASS_NAME, serviceTaskClass.getName());
        intent.putExtra(UNIQUE_ID, uniqueId);
        intent.putExtra(BUNDLE, bundle);
        intent.putExtra(RESTART, cancelIfRunning);

        ServiceManager.runService(context, intent);
    }

    /**
     * Runs on the caller's thread rather than through an intent; removing from the queue first and
     * then calling removeTask with runNext lets a waiting task take the freed slot.
     */
    public static void stopServiceTask(ServiceTask serviceTask) {
        removeTaskFromQueue(serviceTask.getFullUniqueId(), true);
        removeTask(serviceTask.getFullUniqueId(), true);
    }

    public static void addServiceTask(Context context, Class<? extends ServiceTask> serviceTaskClass) {
        addServiceTask(context, serviceTaskClass, null, null, false);
    }

    public static void addServiceTask(Context context, Class<? extends ServiceTask> serviceTaskClass, Bundle bundle) {
        addServiceTask(context, serviceTaskClass, null, bundle, false);
    }

    public static void addServiceTask(Context context, Class<? extends ServiceTask> serviceTaskClass, String uniqueId) {
        addServiceTask(context, serviceTaskClass, uniqueId, null, false);
    }

    public static void addServiceTask(Context context, Class<? extends ServiceTask> serviceTaskClass, String uniqueId, Bundle bundle) {
        addServiceTask(context, serviceTaskClass, uniqueId, bundle, false);
    }

    public static void addServiceTask(Context context, Class<? extends ServiceTask> serviceTaskClass, String uniqueId, boolean cancelIfRunning) {
        addServiceTask(context, serviceTaskClass, uniqueId, null, cancelIfRunning);
    }

    public static void addServiceTask(Context context, Class<? extends ServiceTask> serviceTaskClass, Bundle bundle, boolean cancelIfRunning) {
        addServiceTask(context, serviceTaskClass, null, bundle, cancelIfRunning);
    }

    public static void addServiceTask(Context context, Class<? extends ServiceTask> serviceTaskClass, boolean cancelIfRunning) {
        addServiceTask(context, serviceTaskClass, null, null, cancelIfRunning);
    }

    /**
     * Only the class and unique id of the given instance are used; the service builds its own new
     * instance by reflection.
     */
    public static void addServiceTask(Context context, ServiceTask serviceTask, Bundle bundle, boolean cancelIfRunning) {
        addServiceTask(context, serviceTask.getClass(), serviceTask.getUniqueId(), bundle, cancelIfRunning);
    }

    public static void stopAllTasks(Context context) {
        Intent intent = new Intent(context, TasksService.class);
        intent.putExtra(COMMAND, STOP_ALL_TASKS);
        ServiceManager.runService(context, intent);
    }

    /**
     * Calls stopService directly instead of going through ServiceManager; onDestroy then releases
     * every running and queued task.
     */
    public static void stopTasksService(Context context) {
        Intent intent = new Intent(context, TasksService.class);
        context.stopService(intent);
    }

    public static boolean isServiceTaskOnWork(Class<? extends ServiceTask> serviceTaskClass, String uniqueId) {
        return ServiceTask.isServiceTaskOnWork(serviceTaskClass, uniqueId);
    }

    public static boolean isServiceTaskInQueue(Class<? extends ServiceTask> serviceTaskClass, String uniqueId) {
        return ServiceTask.isServiceTaskInQueue(serviceTaskClass, uniqueId);
    }

    public static boolean isServiceTaskInQueueOrWork(Class<? extends ServiceTask> serviceTaskClass, String uniqueId) {
        return ServiceTask.isServiceTaskInQueueOrWork(serviceTaskClass, uniqueId);
    }

    public static synchronized boolean isServiceTaskOnWork(String fullUniqueId) {
        return serviceTaskMap != null && serviceTaskMap.get(fullUniqueId) != null;
    }

    public static synchronized boolean isServiceTaskInQueue(String fullUniqueId) {
        return serviceTaskMapQueue != null && serviceTaskMapQueue.get(fullUniqueId) != null;
    }

    /**
     * Not synchronized itself, so the two checks take the lock separately and the task may move
     * between maps in between.
     */
    public static boolean isServiceTaskInQueueOrWork(String fullUniqueId) {
        return isServiceTaskOnWork(fullUniqueId) || isServiceTaskInQueue(fullUniqueId);
    }

    /*
    * Runs the task right away while the active tasks limit allows it, otherwise puts it in the queue
    * */
    private static synchronized void addTask(ServiceTask serviceTask) {
        // A task whose full unique id is already running or queued is ignored, so a duplicate
        // request does nothing.
        if (!isServiceTaskOnWork(serviceTask.getFullUniqueId()) && !isServiceTaskInQueue(serviceTask.getFullUniqueId())) {
            // Example: with a limit of 2 and two tasks running, 2 > 2 is false and the third task
            // goes to the queue; with a limit of 0 it always runs at once.
            if (activeTasksCount == TASKS_COUNT_UNLIMITED || (activeTasksCount > TASKS_COUNT_UNLIMITED && activeTasksCount > serviceTaskMap.size())) {
                serviceTaskMap.put(serviceTask.getFullUniqueId(), serviceTask);
                serviceTask.makeWork();
            } else {
                serviceTaskMapQueue.put(serviceTask.getFullUniqueId(), serviceTask);
            }
        }
    }

    /**
     * With runNext false the freed slot stays empty, which the restart path uses so the new task
     * takes it.
     */
    private static synchronized void removeTask(String fullUniqueId, boolean runNext) {
        ServiceTask task = serviceTaskMap.get(fullUniqueId);
        if (task != null) {
            task.release(false);
            serviceTaskMap.remove(fullUniqueId);
        }

        if (runNext && (activeTasksCount == TASKS_COUNT_UNLIMITED || (activeTasksCount > TASKS_COUNT_UNLIMITED && activeTasksCount > serviceTaskMap.size() && serviceTaskMapQueue.size() > 0))) {

            // The entries are copied because removeTaskFromQueue changes the queue during the
            // loop; tasks leave in HashMap order, not in arrival order.
            for (Map.Entry<String, ServiceTask> entry : new ArrayList<>(serviceTaskMapQueue.entrySet())) {
                if (entry != null && entry.getValue() != null) {
                    // destroy is false so the task moves to the running map without being
                    // released.
                    removeTaskFromQueue(entry.getKey(), false);
                    addTask(entry.getValue());

                    // Stops once the limit is reached again; in the unlimited case the whole queue
                    // is moved.
                    if (!(activeTasksCount == TASKS_COUNT_UNLIMITED || (activeTasksCount > TASKS_COUNT_UNLIMITED && activeTasksCount > serviceTaskMap.size())))
                        break;
                }
            }
        }
    }

    private static synchronized void removeTaskFromQueue(String fullUniqueId, boolean destroy) {
        final ServiceTask task = serviceTaskMapQueue.get(fullUniqueId);
        if (task != null) {
            // Queued tasks dropped by a stop are released; tasks only being moved to the running
            // map are kept alive.
            if (destroy)
                task.release(false);

            serviceTaskMapQueue.remove(fullUniqueId);
        }
    }

    private static synchronized void stopAllTasks() {
        // No entry is removed inside these loops, so they iterate the live maps and clear both at
        // the end.
        for (Map.Entry<String, ServiceTask> entry : serviceTaskMap.entrySet()) {
            if (entry != null && entry.getValue() != null) {
                entry.getValue().release(false);
            }
        }

        for (Map.Entry<String, ServiceTask> entry : serviceTaskMapQueue.entrySet()) {
            if (entry != null && entry.getValue() != null) {
                entry.getValue().release(false);
            }
        }

        serviceTaskMap.clear();
        serviceTaskMapQueue.clear();
    }

    private static synchronized void stopAllTasksByClass(Class<? extends ServiceTask> serviceTaskClass) {
        // Copied because matching entries are removed from the map inside the loop.
        for (Map.Entry<String, ServiceTask> entry : new ArrayList<>(serviceTaskMap.entrySet())) {
            // Matches entries whose class is the given class or a subclass of it.
            if (entry != null && entry.getValue() != null && serviceTaskClass.isAssignableFrom(entry.getValue().getClass())) {
                entry.getValue().release(false);
                serviceTaskMap.remove(entry.getKey());
            }
        }

        for (Map.Entry<String, ServiceTask> entry : new ArrayList<>(serviceTaskMapQueue.entrySet())) {
            if (entry != null && entry.getValue() != null && serviceTaskClass.isAssignableFrom(entry.getValue().getClass())) {
                entry.getValue().release(false);
                serviceTaskMapQueue.remove(entry.getKey());
            }
        }
    }

    public static synchronized void setActiveTasksCount(int count) {
        // Example: setActiveTasksCount(-5) stores 0, which means unlimited.
        activeTasksCount = count >= 0 ? count : TASKS_COUNT_UNLIMITED;

        // Only the unlimited case drains the queue here; with a finite limit queued tasks wait for
        // a removeTask with runNext.
        if (activeTasksCount == TASKS_COUNT_UNLIMITED && serviceTaskMapQueue.size() > 0) {
            for (Map.Entry<String, ServiceTask> entry : new ArrayList<>(serviceTaskMapQueue.entrySet())) {
                if (entry != null && entry.getValue() != null) {
                    removeTaskFromQueue(entry.getKey(), false);
                    addTask(entry.getValue());
                }
            }
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
    }

    /**
     * Needs a no-argument constructor reachable by newInstance; any of the caught failures returns
     * null, which every command treats as a no-op.
     */
    private ServiceTask getServiceTaskFromClassName(String className) {
        ServiceTask serviceTask = null;
        try {
            serviceTask = (ServiceTask) Class.forName(className).newInstance();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }

        return serviceTask;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases and forgets every running and queued task when the service goes down.
        stopAllTasks();
    }

    @Override
    protected void onHandleWork(@NonNull Intent intent) {
        // Intents without a COMMAND extra, such as the one from start, fall through and do
        // nothing.
        if (intent != null && intent.hasExtra(COMMAND)) {
            int command = intent.getExtras().getInt(COMMAND);
            ServiceTask serviceTask;

            switch (command) {
                case STOP_ALL_TASKS:
                    stopAllTasks();
                    break;

                case RUN_SERVICE_TASK:
                    serviceTask = getServiceTaskFromClassName(intent.getStringExtra(CLASS_NAME));
                    if (serviceTask == null)
                        break;
                    serviceTask.initWithContext(context, intent.getStringExtra(UNIQUE_ID), intent.getBundleExtra(BUNDLE));

                    // Restart releases an existing queued or running copy with the same id first.
                    // Example: limit 1 and task A running, so A is released, no queued task is
                    // promoted because runNext is false, and the new A then runs.
                    if (intent.getBooleanExtra(RESTART, false)) {
                        removeTaskFromQueue(serviceTask.getFullUniqueId(), true);
                        removeTask(serviceTask.getFullUniqueId(), false);
                    }

                    addTask(serviceTask);
                    break;

                case STOP_SERVICE_TASK:
                    serviceTask = getServiceTaskFromClassName(intent.getStringExtra(CLASS_NAME));
                    if (serviceTask == null)
                        break;
                    // This instance exists only to compute the full unique id of the task to stop;
                    // it is never added to either map.
                    serviceTask.initWithContext(context, intent.getStringExtra(UNIQUE_ID));

                    removeTaskFromQueue(serviceTask.getFullUniqueId(), true);
                    removeTask(serviceTask.getFullUniqueId(), true);
                    break;

                case STOP_ALL_TASKS_BY_CLASS:
                    serviceTask = getServiceTaskFromClassName(intent.getStringExtra(CLASS_NAME));
                    if (serviceTask == null)
                        break;
                    // The instance is used only for its class; subclasses of it are stopped as
                    // well.
                    stopAllTasksByClass(serviceTask.getClass());
                    break;
            }
        }
    }
}
