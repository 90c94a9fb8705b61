// Stand-in for Firebase messaging: keeps whether it starts by itself (auto-init), read back by f.b().
package com.google.firebase.messaging;

public final class FirebaseMessaging {
    private static FirebaseMessaging instance;
    public final AutoInit f = new AutoInit();

    public static synchronized FirebaseMessaging getInstance() {
        if (instance == null) {
            instance = new FirebaseMessaging();
        }
        return instance;
    }

    public void setAutoInitEnabled(boolean enabled) {
        f.enabled = enabled;
    }

    public static final class AutoInit {
        private volatile boolean enabled = true;

        public boolean b() {
            return enabled;
        }
    }
}
