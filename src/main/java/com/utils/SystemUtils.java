/*
 * Tells callers deciding how to notify what state the app is in: whether a process is running,
 * whether the app is behind, whether the launcher is in front, which of the app's screens is
 * current, and it plays the notification sound. The two process checks go through
 * runningProcesses, which turns a null list from ActivityManager into an empty one so their loops
 * have nothing to guard. isForeground reads the app's own activity stack instead of the system.
 */
package com.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.media.Ringtone;
import android.media.RingtoneManager;

import com.lorvoria.util.ActivityContainer;

import java.util.List;

/**
 * Where the app stands (alive, in front, behind the home screen) for notifications and pushes.
 */
public class SystemUtils {

    public static boolean isAppAlive(Context context, String packageName) {
        for (ActivityManager.RunningAppProcessInfo info : runningProcesses(context)) {
            // Names must match exactly, so a secondary process named "package:suffix" does not
            // count as the package.
            if (info.processName.equals(packageName)) {
                return true;
            }
        }
        return false;
    }

    /** True unless the app's own process is the one in front. */
    public static boolean isBackground(Context context) {
        for (ActivityManager.RunningAppProcessInfo info : runningProcesses(context)) {
            if (info.processName.equals(context.getPackageName())) {
                // Any importance other than foreground, such as visible or service, counts as
                // background.
                return info.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
            }
        }
        // If the app's own process is not in the list at all, it is treated as being in the
        // background.
        return true;
    }

    /** True when the launcher's home screen is the task in front. */
    public static boolean isHome(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
        if (tasks == null || tasks.isEmpty() || tasks.get(0).topActivity == null) {
            return false;
        }
        String top = tasks.get(0).topActivity.getPackageName();
        Intent home = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME);
        // A device can have several home apps, and any one of them being on top counts as home.
        for (ResolveInfo info : context.getPackageManager().queryIntentActivities(home, PackageManager.MATCH_DEFAULT_ONLY)) {
            if (info.activityInfo.packageName.equals(top)) {
                return true;
            }
        }
        return false;
    }

    /** True when the app's screen in front is of the class named. */
    public static boolean isForeground(Context context, String className) {
        Activity current = ActivityContainer.getInstance().currentActivity();
        // Compares against the full class name, so a caller must pass getName() of the activity
        // class, not its simple name.
        return current != null && current.getClass().getName().equals(className);
    }

    /** Plays the default notification sound. */
    public static void getStartMedia(Context context) {
        Ringtone ringtone = RingtoneManager.getRingtone(context, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
        // getRingtone gives null when the sound cannot be loaded; then nothing plays and nothing
        // is thrown.
        if (ringtone != null) {
            ringtone.play();
        }
    }

    private static List<ActivityManager.RunningAppProcessInfo> runningProcesses(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> list = am.getRunningAppProcesses();
        return list != null ? list : java.util.Collections.<ActivityManager.RunningAppProcessInfo>emptyList();
    }
}
