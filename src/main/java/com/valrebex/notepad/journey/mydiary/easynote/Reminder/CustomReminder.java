/*
 * Posts a reminder notification built from a custom layout for the note whose id arrives in the
 * broadcast intent. The "check" extra picks one of three icon and text pairs, which are written
 * into a RemoteViews along with a fixed title. Tapping the notification opens MainActivity. On API
 * 26 and later a channel is created before the notification is posted. The note id serves as both
 * the PendingIntent request code and the notification id, so each note has one notification slot.
 */
package com.valrebex.notepad.journey.mydiary.easynote.Reminder;

import channel.ChannelFactory;
import channel.ChannelSettings;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.os.Build;
import android.util.Log;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import com.valrebex.notepad.journey.mydiary.easynote.Activities.MainActivity;
import com.valrebex.notepad.journey.mydiary.easynote.R;

public class CustomReminder extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        String text;
        int iconRes;
        // A missing extra gives -1, which becomes request code and notification id -1 after the
        // (int) casts below; the cast keeps only the low 32 bits, so ids beyond the int range can
        // share a slot.
        long noteId = intent.getLongExtra("noteId", -1L);
        intent.getStringExtra("title");
        intent.getStringExtra("content");
        // Without the extra this is 1, so such an intent gets the first icon and text.
        int check = intent.getIntExtra("check", 1);
        Log.d("noteId", "" + noteId);
        Intent snoozeIntent = new Intent(context, SnoozeReceiver.class);
        snoozeIntent.setAction("com.example.SnoozeReceiver");
        snoozeIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        PendingIntent.getBroadcast(context, (int) noteId, snoozeIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        Intent mainIntent = new Intent(context, MainActivity.class);
        // The request code is the note id, so each note has its own PendingIntent;
        // FLAG_UPDATE_CURRENT updates an existing match with the same code and intent instead of
        // creating a duplicate.
        PendingIntent contentIntent = PendingIntent.getActivity(context, (int) noteId, mainIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
        Intent cancelIntent = new Intent(context, NotificationCancelledReceiver.class);
        cancelIntent.setAction("com.example.diary.NOTIFICATION_CANCELLED");
        cancelIntent.putExtra("noteId", noteId);
        PendingIntent.getBroadcast(context, (int) noteId, cancelIntent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_MUTABLE);
        // Any value other than 1 or 2, including 0 or a negative one, falls through to the third
        // icon and text.
        if (check == 1) {
            iconRes = R.drawable.ic_custom_reminder_1;
            text = context.getString(R.string.custom_reminder_text_1);
        } else if (check == 2) {
            iconRes = R.drawable.ic_custom_reminder_2;
            text = context.getResources().getString(R.string.custom_reminder_text_2);
        } else {
            iconRes = R.drawable.ic_custom_reminder_3;
            text = context.getResources().getString(R.string.custom_reminder_text_other);
        }
        // The layout supplies title, text and icon views; the text colour is set to black
        // explicitly for both views.
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.layout_custom_reminder);
        remoteViews.setTextViewText(R.id.reminder_view_title, context.getString(R.string.custom_reminder_title));
        remoteViews.setTextViewText(R.id.reminder_view_text, text);
        remoteViews.setTextColor(R.id.reminder_view_title, Color.BLACK);
        remoteViews.setTextColor(R.id.reminder_view_text, Color.BLACK);
        remoteViews.setImageViewResource(R.id.reminder_view_icon, iconRes);
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // From API 26 the system only shows a notification whose channel id names an existing
        // channel, which is why a channel is created before notify below.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "default_channel");
        builder.setSmallIcon(R.mipmap.ic_custom_reminder);
        builder.setContentIntent(contentIntent);
        // The decorated style keeps the system header, small icon and timestamp around the custom
        // content view.
        builder.setStyle(new NotificationCompat.DecoratedCustomViewStyle());
        builder.setCustomContentView(remoteViews);
        builder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
        // A tap on the notification removes it as well as firing contentIntent.
        builder.setAutoCancel(true);
        // The pattern alternates off and on times in ms: wait 0, vibrate 1000, pause 1000, vibrate
        // 1000, pause 1000.
        builder.setVibrate(new long[]{0, 1000, 1000, 1000, 1000});
        builder.setSilent(true);
        // Creating a channel whose id already exists does not reset the user's settings for it, so
        // this can run on every reminder.
        if (Build.VERSION.SDK_INT >= 26) {
                NotificationChannel channel = ChannelFactory.create();
                ChannelSettings.configureChannel(channel);
                notificationManager.createNotificationChannel(channel);
        } else if (Build.VERSION.SDK_INT >= 31) {
            NotificationManagerCompat notificationHelper = NotificationManagerCompat.from(context);
            NotificationChannel compatChannel = ChannelFactory.create();
            if (Build.VERSION.SDK_INT >= 26) {
                notificationHelper.createNotificationChannel(compatChannel);
            }
            if (ContextCompat.checkSelfPermission(context, "android.permission.POST_NOTIFICATIONS") != 0) {
                return;
            }
            notificationHelper.notify((int) noteId, builder.build());
        }
        // Posting under the note id replaces any notification already shown for the same note
        // rather than adding a second one.
        notificationManager.notify((int) noteId, builder.build());
    }
}
