/*
 * Applies the reminders' light and vibration settings to a channel. Call it before the channel is
 * registered, because from then on the user, not the app, controls these settings.
 */
package channel;

import android.app.NotificationChannel;
import android.graphics.Color;

public final class ChannelSettings {
    private ChannelSettings() {
    }

    /**
     * From API 26 the channel, not the notification, sets lights and vibration: the red light and the
     * vibration that the reminders ask for below API 26.
     */
    public static void configureChannel(NotificationChannel channel) {
        channel.enableLights(true);
        channel.setLightColor(Color.RED);
        channel.enableVibration(true);
        // The pattern lists off and on times in milliseconds: no delay, vibrate 1000, pause 1000,
        // vibrate 1000, pause 1000.
        channel.setVibrationPattern(new long[]{0, 1000, 1000, 1000, 1000});
    }
}
