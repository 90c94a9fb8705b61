// Stand-in for the Flutter messaging plugin's receiver: a holds the messages it received, by id.
package io.flutter.plugins.firebase.messaging;

import java.util.HashMap;

public final class FlutterFirebaseMessagingReceiver {
    public static final HashMap a = new HashMap();
}
