/*
 * Stand-in for ServiceManager's sm.euzee.github.com.servicemanager.ServiceManager (not served);
 * only what the code calls.
 */
package sm.euzee.github.com.servicemanager;

import android.content.Context;
import android.content.Intent;

/**
 * Starts a {@link CompatService} with a piece of work.
 */
public final class ServiceManager {

    private ServiceManager() {
    }

    /**
     * Starts the service named by the intent; its onHandleWork gets the intent.
     */
    public static void runService(Context context, Intent intent) {
        context.startService(intent);
    }
}
