package push;

import android.content.Intent;

import messaging.MessageStore;

/** Takes a push message that arrived as an intent. */
public final class IntentProcessor {
    /** Reads the message out of the intent's extras and stores it when it has a notification. */
    public void process(Intent intent) {
        PushMessage message = new PushMessage(intent.getExtras());
        if (message.getNotification() != null) {
            MessageStore.getInstance().storeMessage(message);
        }
    }
}
