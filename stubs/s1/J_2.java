// Stand-in for Firebase messaging's wake lock held while a started intent is handled.
package s1;

import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;

public final class J_2 {
    private static final String EXTRA = "s1.wakeful";
    private static PowerManager.WakeLock wakeLock;

    /** Starts the service of intent and holds the wake lock until b completes the intent. */
    public static synchronized void a(Context context, Intent intent) {
        if (wakeLock == null) {
            wakeLock = ((PowerManager) context.getSystemService(Context.POWER_SERVICE)).newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "s1:wakeful");
        }
        wakeLock.acquire(60000);
        context.startService(intent.putExtra(EXTRA, true));
    }

    public static synchronized void b(Intent intent) {
        if (intent.getBooleanExtra(EXTRA, false) && wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
        }
    }
}
