// Stand-in for the Flutter messaging plugin's background service, which hands a message to Dart
// while the app isn't in the foreground.
package io.flutter.plugins.firebase.messaging;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

public class FlutterFirebaseMessagingBackgroundService extends Service {
    /** Starts the service with the message's intent. */
    public static void e(Context context, Intent intent, boolean highPriority) {
        context.startService(intent.putExtra("highPriority", highPriority));
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
