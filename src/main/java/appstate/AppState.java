/*
 * Decides whether the app is in the foreground by scanning the running processes that the activity
 * manager reports.
 */
package appstate;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

public final class AppState {
    /** Whether this app's process is the one in the foreground. */
    public static boolean isForeground(Context context) {
        List<ActivityManager.RunningAppProcessInfo> processes = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getRunningAppProcesses();
        // A null list, which the platform gives when it reports no processes, counts as
        // background.
        if (processes == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            // Only the process named exactly after the package counts, not secondary processes.
            if (process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND && context.getPackageName().equals(process.processName)) {
                return true;
            }
        }
        return false;
    }
}
