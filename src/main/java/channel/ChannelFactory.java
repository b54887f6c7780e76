/*
 * Builds the high-importance reminders channel with id default_channel but does not register it;
 * the caller still has to pass it to NotificationManager.
 */
package channel;

import android.app.NotificationChannel;
import android.app.NotificationManager;

/** The reminders' notification channel, "default_channel" (API 26 and up). */
public final class ChannelFactory {
    private ChannelFactory() {
    }

    public static NotificationChannel create() {
        return new NotificationChannel("default_channel", "Reminders", NotificationManager.IMPORTANCE_HIGH);
    }
}
