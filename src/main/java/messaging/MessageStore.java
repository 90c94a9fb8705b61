package messaging;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import push.PushMessage;

/** Keeps the push messages that carry a notification, for the Dart side to read. */
public final class MessageStore {
    private static MessageStore instance;
    public final List<PushMessage> messages = Collections.synchronizedList(new ArrayList<>());

    public static synchronized MessageStore getInstance() {
        if (instance == null) {
            instance = new MessageStore();
        }
        return instance;
    }

    public void storeMessage(PushMessage message) {
        messages.add(message);
    }
}
