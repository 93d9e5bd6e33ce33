/*
 * Fills an object's InjectableServiceTaskInterface fields with newly created service tasks and
 * later releases those tasks. inject scans the fields declared on the instance's own class and
 * reads each preset handle. It takes the task class from the handle's generic superclass, creates
 * the task reflectively, links task and handle, writes the handle back and records a holder.
 * release then calls each recorded holder's release and empties the list. Each injector keeps its
 * own holder list, so duplicates are detected only within one injector.
 */
package by.soldeto.servicetask.injection;

import android.content.Context;

import by.soldeto.lib.helper.reflection.ReflectionHelper;
import by.soldeto.servicetask.ServiceTask;
import by.soldeto.servicetask.annotation.ServiceTaskConfiguration;
import by.soldeto.servicetask.data.InjectableServiceTaskInterfaceHolder;
import by.soldeto.servicetask.exception.AlreadyInjectedException;
import by.soldeto.servicetask.exception.NotInitializedException;
import by.soldeto.servicetask.exception.NotInitializedParametrizedTypesException;

import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ServiceTaskInjector {

    /**
     * Holds one entry per task created by this injector, in scan order. The list drives the
     * duplicate check and release.
     */
    private final List<InjectableServiceTaskInterfaceHolder> injectableServiceTaskInterfaceHolders = new ArrayList<>();

    private final Context context;
    private final Object instance;

    private ServiceTaskInjector(Context context, Object instance) {
        this.context = context;
        this.instance = instance;
    }

    public static ServiceTaskInjector getInstance(Context context, Object object) {
        return new ServiceTaskInjector(context, object);
    }

    /**
     * Every injectable field must already hold a handle created as an anonymous subclass, such as
     * new InjectableServiceTaskInterface<MyTask, Result>() {}, so that the type arguments are kept
     * at runtime. The first bad field throws, and fields handled before it stay injected and
     * recorded.
     */
    public ServiceTaskInjector inject() {
        // getDeclaredFields returns no inherited fields, so handles declared in superclasses are
        // never injected.
        Field[] fields = instance.getClass().getDeclaredFields();
        if (fields == null || fields.length == 0) {
            return this;
        }

        List<Field> allFields = new ArrayList<>(Arrays.asList(fields));
        for (Field field : allFields) {
            // Matching is by declared field type, so a field typed as a subclass of the handle
            // also qualifies.
            if (field == null || !InjectableServiceTaskInterface.class.isAssignableFrom(field.getType())) {
                continue;
            }

            // Remembers the original accessibility so that private fields can be read and written,
            // then restores it after the field is handled.
            boolean isAccessible = field.isAccessible();
            if (!isAccessible) {
                field.setAccessible(true);
            }

            try {
                InjectableServiceTaskInterface injectableServiceTaskInterface = (InjectableServiceTaskInterface) field.get(instance);
                if (injectableServiceTaskInterface == null) {
                    throw new NotInitializedException(field.getName());
                }

                // The service task class is the first type argument of the field value's generic superclass
                Type parametrizedTypeObject = injectableServiceTaskInterface.getClass().getGenericSuperclass();
                if (!(parametrizedTypeObject instanceof ParameterizedType)) {
                    throw new NotInitializedParametrizedTypesException(field.getType().getName());
                }

                Type[] parametrizedTypes = ((ParameterizedType) injectableServiceTaskInterface.getClass().getGenericSuperclass()).getActualTypeArguments();
                // The first argument must be a concrete Class. A plain non-subclassed handle
                // yields a type variable here and fails.
                if (parametrizedTypes == null || parametrizedTypes.length == 0 || !(parametrizedTypes[0] instanceof Class)) {
                    throw new NotInitializedParametrizedTypesException(field.getType().getName());
                }

                // The cast is not checked at runtime. The bound on the handle's type parameter is
                // what keeps this a ServiceTask subclass.
                @SuppressWarnings("unchecked") Class<? extends ServiceTask> serviceTaskClass = (Class<? extends ServiceTask>) parametrizedTypes[0];
                // Two fields naming the same task class in one injector are rejected. The
                // exception carries the field's type name, not the task class name.
                if (isServiceTaskInUse(serviceTaskClass)) {
                    throw new AlreadyInjectedException(field.getType().getName());
                }

                // Without the annotation, the task gets a null unique id and is cancelled on
                // release.
                if (field.isAnnotationPresent(ServiceTaskConfiguration.class)) {
                    ServiceTaskConfiguration serviceTaskConfiguration = field.getAnnotation(ServiceTaskConfiguration.class);
                    initializeServiceTask(field, serviceTaskClass, injectableServiceTaskInterface, serviceTaskConfiguration.uniqueId(), serviceTaskConfiguration.cancelOnRelease());
                } else {
                    initializeServiceTask(field, serviceTaskClass, injectableServiceTaskInterface, null, true);
                }
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }

            if (!isAccessible) {
                field.setAccessible(false);
            }
        }
        return this;
    }

    /**
     * Sets each injectable declared field to null without releasing tasks or touching the holder
     * list, so the tasks stay recorded until release.
     */
    public void clearAllServiceTaskInjectorInterfaceFields() {
        Class<?> cls = instance.getClass();
        List<Field> allFields = new ArrayList<>(Arrays.asList(cls.getDeclaredFields()));
        for (Field field : allFields) {
            if (InjectableServiceTaskInterface.class.isAssignableFrom(field.getType())) {
                ReflectionHelper.initializeField(instance, field, null);
            }
        }
    }

    /**
     * The handle gets its task before initForInjection receives the handle, and the holder is
     * recorded only after the field write succeeds.
     */
    private void initializeServiceTask(Field field, Class<? extends ServiceTask> serviceTaskClass, InjectableServiceTaskInterface injectableServiceTaskInterface, String uniqueId, boolean cancelOnRelease) {
        try {
            // Needs an accessible no-argument constructor. Otherwise the checked exception becomes
            // an IllegalStateException naming the class and the field.
            ServiceTask serviceTask = serviceTaskClass.newInstance();
            injectableServiceTaskInterface.setServiceTask(serviceTask);

            serviceTask.initForInjection(context, uniqueId, injectableServiceTaskInterface);
            ReflectionHelper.initializeField(instance, field, injectableServiceTaskInterface);
            injectableServiceTaskInterfaceHolders.add(new InjectableServiceTaskInterfaceHolder(serviceTask, cancelOnRelease));
        } catch (InstantiationException | IllegalAccessException e) {
            throw new IllegalStateException("Cannot create service task " + serviceTaskClass.getName()
                    + " for field " + field.getName(), e);
        }
    }


    /**
     * Searches linearly by exact runtime class, so a subclass of an injected task class is not a
     * duplicate. Returns null when nothing matches.
     */
    private InjectableServiceTaskInterfaceHolder getHolder(Class<? extends ServiceTask> serviceTaskClass) {
        InjectableServiceTaskInterfaceHolder holder = null;
        for (InjectableServiceTaskInterfaceHolder item : injectableServiceTaskInterfaceHolders) {
            if (item != null && item.getServiceTask() != null && item.getServiceTask().getClass().equals(serviceTaskClass)) {
                holder = item;
                break;
            }
        }
        return holder;
    }

    private boolean isServiceTaskInUse(Class<? extends ServiceTask> serviceTaskClass) {
        InjectableServiceTaskInterfaceHolder injectableServiceTaskInterfaceHolder = getHolder(serviceTaskClass);
        return injectableServiceTaskInterfaceHolder != null;
    }

    /**
     * Each holder passes its own cancel flag to its task. Clearing afterwards lets a later inject
     * on this injector reuse the same task classes.
     */
    public void release() {
        for (int i = 0; i < injectableServiceTaskInterfaceHolders.size(); i++) {
            InjectableServiceTaskInterfaceHolder serviceTaskInterface = injectableServiceTaskInterfaceHolders.get(i);
            if (serviceTaskInterface != null) {
                serviceTaskInterface.release();
            }
        }
        injectableServiceTaskInterfaceHolders.clear();
    }

}
