package com.valrebex.notepad.journey.mydiary.easynote.Reminder;

import channel.ChannelFactory;
import channel.ChannelSettings;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.os.Build;
import android.util.Log;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import com.valrebex.notepad.journey.mydiary.easynote.Activities.MainActivity;

/**
 * Posts a custom-layout reminder notification whose icon and text are chosen by the "check" extra.
 */
public class CustomReminder extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        String str;
        int i2;
        // The id defaults to -1 and is cast to int for request codes and notification ids, which
        // keeps the low 32 bits: 4294967297 becomes 1.
        long longExtra = intent.getLongExtra("noteId", -1L);
        intent.getStringExtra("title");
        intent.getStringExtra("content");
        // A missing "check" counts as 1. Any value other than 1 or 2 gets the third icon and text
        // pair.
        int intExtra = intent.getIntExtra("check", 1);
        Log.d("noteId", "" + longExtra);
        Intent intent2 = new Intent(context, SnoozeReceiver.class);
        intent2.setAction("com.example.SnoozeReceiver");
        intent2.setFlags(603979776);
        PendingIntent.getBroadcast(context, (int) longExtra, intent2, 201326592);
        Intent intent3 = new Intent(context, MainActivity.class);
        PendingIntent activity = PendingIntent.getActivity(context, (int) longExtra, intent3, 167772160);
        Intent intent4 = new Intent(context, NotificationCancelledReceiver.class);
        intent4.setAction("com.example.diary.NOTIFICATION_CANCELLED");
        intent4.putExtra("noteId", longExtra);
        PendingIntent.getBroadcast(context, (int) longExtra, intent4, 301989888);
        if (intExtra == 1) {
            i2 = 2131231416;
            str = context.getString(2131951725);
        } else if (intExtra == 2) {
            i2 = 2131231417;
            str = context.getResources().getString(2131952446);
        } else {
            i2 = 2131231418;
            str = context.getResources().getString(2131951724);
        }
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), 2131558464);
        remoteViews.setTextViewText(2131362510, context.getString(2131951739));
        remoteViews.setTextViewText(2131362507, str);
        // Both text views are given an explicit ARGB colour rather than the theme's text colour.
        remoteViews.setTextColor(2131362510, -16777216);
        remoteViews.setTextColor(2131362507, -16777216);
        remoteViews.setImageViewResource(2131362272, i2);
        NotificationManager notificationManager = (NotificationManager) context.getSystemService("notification");
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "default_channel");
        builder.setSmallIcon(2131755010);
        builder.setContentIntent(activity);
        builder.setStyle(new NotificationCompat.DecoratedCustomViewStyle());
        builder.setCustomContentView(remoteViews);
        builder.setSound(RingtoneManager.getDefaultUri(2));
        builder.setAutoCancel(true);
        // The first entry is the delay before vibrating, then on and off times alternate: on for 1
        // s, off for 1 s, on for 1 s, off for 1 s.
        builder.setVibrate(new long[]{0, 1000, 1000, 1000, 1000});
        builder.setSilent(true);
        // From API 26 a notification posted to a channel that doesn't exist is not shown, so the
        // channel is created before notify. Creating it again with the same id does not reset
        // settings the user changed.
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
            notificationHelper.notify((int) longExtra, builder.build());
        }
        // Reusing the note's id replaces any earlier notification for the same note instead of
        // stacking a new one.
        notificationManager.notify((int) longExtra, builder.build());
    }
}
