/*
 * Finds out which of a few known system packages are installed and opens a settings screen inside
 * the matching one, so the user can let the app keep running in the background. check and
 * getMessage report whether any probe matches, and run opens the screen for the first match
 * through an explicit intent. Every launch goes through startActivity, which resolves the intent
 * first and turns a SecurityException into false, while tryRunApp also absorbs any other
 * exception. Other helpers open the battery-optimization settings on API 23 and later, read the
 * user serial by reflection and return unshown warning dialog builders.
 */
package ru.sybeto.android.ownsecurity;

import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.PowerManager;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;

import ru.sybeto.android.R;

public class OwnSecurityWarningDialogCreator {
    private final Context context;

    public OwnSecurityWarningDialogCreator(Context context) {
        this.context = context;
    }

    /**
     * True when at least one activity matches, and MATCH_DEFAULT_ONLY limits the query to
     * activities that accept CATEGORY_DEFAULT.
     */
    public static boolean isCallable(Context context, Intent intent) {
        List<ResolveInfo> list = context.getPackageManager().queryIntentActivities(intent,
                PackageManager.MATCH_DEFAULT_ONLY);
        return list.size() > 0;
    }

    public static void huaweiProtectedApps(Context context) {
    }

    /**
     * If the app is already exempt it opens the general exemption list. Otherwise it asks for this
     * package directly and falls back to that list when the request screen doesn't resolve or
     * throws a SecurityException. TargetApi only silences lint, so callers must check the SDK
     * level first.
     */
    @TargetApi(23)
    public static void showOptimization(Context context) {
        String packageName = context.getPackageName();
        boolean isIgnoring = isIgnoringBatteryOptimizations(context);
        if (isIgnoring) {
            Intent intent = new Intent(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS);
            startActivity(context, intent);
        } else {
            Intent intent = new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
            // The request screen takes the target app as a package: URI built from this app's own
            // package name.
            intent.setData(Uri.parse("package:" + packageName));
            if (!startActivity(context, intent)) {
                Intent intentOpt = new Intent(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS);
                startActivity(context, intentOpt);
            }
        }
    }

    /**
     * PowerManager.isIgnoringBatteryOptimizations exists only from API 23, so callers on older
     * releases must not reach this.
     */
    @TargetApi(23)
    public static boolean isIgnoringBatteryOptimizations(Context context) {
        PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        String packageName = context.getPackageName();
        return powerManager.isIgnoringBatteryOptimizations(packageName);
    }

    public static Intent IntentClassName(String mPackage, String mClass) {
        Intent intent = new Intent();
        intent.setClassName(mPackage, mClass);
        return intent;
    }

    /**
     * Returns the current user's serial as a decimal string, e.g. "0" for serial 0. It returns ""
     * when the user service is missing, when the lookup yields null or when one of the caught
     * reflection errors occurs.
     */
    @TargetApi(19)
    public static String getUserSerial(Context context) {
        Object userManager = context.getSystemService(Context.USER_SERVICE);
        if (userManager == null) {
            return "";
        }

        try {
            Method myUserHandleMethod = android.os.Process.class.getMethod
                    ("myUserHandle", (Class<?>[]) null);
            Object myUserHandle = myUserHandleMethod.invoke(android.os.Process.class, (Object[]) null);

            // The method is looked up with the handle's runtime class as its parameter type, and
            // its primitive long result comes back boxed as a Long.
            Method getSerialNumberForUser = userManager.getClass().getMethod("getSerialNumberForUser",
                    myUserHandle.getClass());
            Long userSerial = (Long) getSerialNumberForUser.invoke(userManager, myUserHandle);

            return userSerial != null ? String.valueOf(userSerial) : "";
        } catch (NoSuchMethodException | IllegalArgumentException | InvocationTargetException |
                IllegalAccessException ignored) {
        }
        return "";
    }

    /**
     * Returns the builder unshown, so the caller adds buttons or calls show. The no button needs
     * no code because AlertDialog closes itself after a button click.
     */
    public static AlertDialog.Builder commonWarning(Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("???");
        builder.setMessage("???");
        builder.setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        return builder;
    }

    /**
     * Has the same shape as commonWarning, with fixed text.
     */
    public static AlertDialog.Builder huaweiWarning(Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("Huawei Settings");
        builder.setMessage("You have to change the power plan to “normal” under settings → " +
                "power saving to let application be exact on time.");
        builder.setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        return builder;
    }

    public static AlertDialog.Builder samsungWarninig(final Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("Samsung Settings");
        builder.setMessage("Consider disabling Samsung SmartManager to keep application running " +
                "in background.");
        builder.setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        return builder;
    }

    /**
     * Resolving first makes a missing activity give false instead of ActivityNotFoundException,
     * and a SecurityException, such as one from a non-exported activity, also gives false. Other
     * runtime exceptions still propagate.
     */
    public static boolean startActivity(Context context, Intent intent) {
        boolean started = false;
        if (isCallable(context, intent)) {
            try {
                context.startActivity(intent);
                started = true;
            } catch (SecurityException ignore) {
            }
        }
        return started;
    }

    /**
     * True if any probe matches, and || stops at the first match. run doesn't consult
     * MIUIUtils.isMIUI(), so check can be true while run finds nothing to open.
     */
    public static boolean check(Context context) {
        boolean result = MIUIUtils.isMIUI() || isHuawei(context) || isMiui(context) || isSamsungL(context) ||
                isSamsungN(context) || isVivo(context) || isOppo(context);
        return result;
    }

    /**
     * Uses the same probes as check and returns the autostart_perm_ask text, or null when none
     * match, so callers must handle null.
     */
    public static String getMessage(Context context) {
        String result = null;
        if (MIUIUtils.isMIUI() || isMiui(context) || isHuawei(context) || isSamsungL(context) ||
                isSamsungN(context) || isVivo(context) || isOppo(context)) {
            result = context.getString(R.string.autostart_perm_ask);
        }
        return result;
    }

    /**
     * Probes in a fixed order and tries only the first match's screen. A failed launch returns
     * false without trying later probes, and false also comes back when nothing matches.
     */
    public static boolean run(Context context) {
        boolean result = false;
        if (isMiui(context)) {
            result = runMiui(context);
        } else if (isHuawei(context)) {
            result = runHuawei(context);
        } else if (isSamsungN(context)) {
            result = runSamsungN(context);
        } else if (isSamsungL(context)) {
            result = runSamsungL(context);
        } else if (isSamsungN(context)) {
            result = runSamsungN(context);
        } else if (isVivo(context)) {
            result = runVivo(context);
        } else if (isOppo(context)) {
            result = runOppo(context);
        }
        return result;
    }

    /**
     * Each is* probe tests for one system package, and its run* partner opens one activity inside
     * that package through tryRunApp.
     */
    public static boolean isMiui(Context context) {
        return isAppInstalled(context, "com.miui.securitycenter");
    }

    public static boolean runMiui(Context context) {
        return tryRunApp(context, "com.miui.securitycenter", "com.miui.permcenter.autostart" +
                ".AutoStartManagementActivity");
    }

    public static boolean isSamsungL(Context context) {
        return isAppInstalled(context, "com.samsung.android.sm");
    }

    public static boolean runSamsungL(Context context) {
        return tryRunApp(context, "com.samsung.android.sm", "com.samsung.android.sm.ui.battery" +
                ".BatteryActivity");
    }

    public static boolean isSamsungN(Context context) {
        return isAppInstalled(context, "com.samsung.android.lool");
    }

    /**
     * Uses the same activity class name as runSamsungL but resolves it in a different package.
     */
    public static boolean runSamsungN(Context context) {
        return tryRunApp(context, "com.samsung.android.lool", "com.samsung.android.sm.ui.battery" +
                ".BatteryActivity");
    }

    public static boolean isVivo(Context context) {
        return isAppInstalled(context, "com.iqoo.secure");
    }

    public static boolean runVivo(Context context) {
        return tryRunApp(context, "com.iqoo.secure", "com.iqoo.secure.ui.phoneoptimize" +
                ".AddWhiteListActivity");
    }

    public static boolean isOppo(Context context) {
        return isAppInstalled(context, "com.coloros.oppoguardelf");
    }

    public static boolean runOppo(Context context) {
        return tryRunApp(context, "com.coloros.oppoguardelf", "com.coloros.powermanager" +
                ".fuelgaue.PowerUsageModelActivity");
    }

    public static boolean isHuawei(Context context) {
        return isAppInstalled(context, "com.huawei.systemmanager");
    }

    public static boolean runHuawei(Context context) {
        return tryRunApp(context, "com.huawei.systemmanager", "com.huawei.systemmanager.optimize" +
                ".process.ProtectActivity");
    }

    /**
     * getPackageInfo throws NameNotFoundException for an absent package, which is the only path to
     * false. The GET_ACTIVITIES data it loads is discarded.
     */
    private static boolean isAppInstalled(Context context, String packageName) {
        PackageManager pm = context.getPackageManager();
        boolean installed;
        try {
            pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            installed = false;
        }
        return installed;
    }

    /**
     * Starts the explicit component if it resolves. A missing screen, or any exception such as a
     * non-exported activity, yields false; exceptions are logged.
     */
    private static boolean tryRunApp(Context context, String packageName, String packageActivity) {
        boolean sucess = false;
        try {
            Intent intent = new Intent();
            intent.setComponent(new ComponentName(packageName, packageActivity));
            // Resolved first: an activity context may swallow the ActivityNotFoundException of a
            // missing screen (BaseActivityDrawer does).
            sucess = startActivity(context, intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sucess;
    }
}
