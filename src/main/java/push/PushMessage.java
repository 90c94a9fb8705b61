package push;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * A message from the push service, as the Bundle it came in.
 */
public final class PushMessage implements Parcelable {
    public final Bundle bundle;

    public PushMessage(Bundle bundle) {
        this.bundle = bundle;
    }

    /** The notification part (keys under gcm.notification. or gcm.n.), or null when it has none. */
    public Bundle getNotification() {
        Bundle notification = new Bundle();
        for (String key : bundle.keySet()) {
            if (key.startsWith("gcm.notification.") || key.startsWith("gcm.n.")) {
                notification.putString(key, bundle.getString(key));
            }
        }
        return notification.isEmpty() ? null : notification;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeBundle(bundle);
    }
}
