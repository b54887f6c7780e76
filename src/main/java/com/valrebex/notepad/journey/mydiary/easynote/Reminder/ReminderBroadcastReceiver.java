/*
 * Handles the alarm broadcast for a note by starting the reminder sound and posting a notification
 * that uses the title and content from the intent. The MediaPlayer is stored in the shared
 * MusicControl holder. The notification's Snooze action is sent to SnoozeReceiver and its delete
 * intent to NotificationCancelledReceiver, and each of these stops and releases that stored
 * player. The "check" extra decides which activity a tap opens and what extras it receives. The
 * note id serves as request code and notification id, so a new reminder for the same note replaces
 * the old one.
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
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.IconCompat;

import com.valrebex.notepad.journey.mydiary.easynote.Activities.AddNoteActivity;
import com.valrebex.notepad.journey.mydiary.easynote.Activities.MainActivity;
import com.valrebex.notepad.journey.mydiary.easynote.R;

public class ReminderBroadcastReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        // A missing extra gives -1, which after the (int) casts becomes request code and
        // notification id -1; ids outside the int range keep only their low 32 bits.
        long noteId = intent.getLongExtra("noteId", -1);
        String title = intent.getStringExtra("title");
        String content = intent.getStringExtra("content");
        // Without the extra this is 0, which takes the final branch below and opens MainActivity.
        int check = intent.getIntExtra("check", 0);

        Log.d("noteId", "" + noteId);
        if (MusicControl.instance == null) {
            MusicControl.instance = new MusicControl(context);
        }
        MusicControl musicControl = MusicControl.instance;
        // The player is kept in the shared holder so SnoozeReceiver and
        // NotificationCancelledReceiver can reach it later. A sound still playing from an earlier
        // reminder is released first, so no player is left that they cannot stop.
        if (musicControl.player != null) {
            musicControl.player.release();
        }
        // MediaPlayer.create returns an already prepared player, so start can follow without a
        // prepare call.
        musicControl.player = MediaPlayer.create(musicControl.context, R.raw.reminder_sound);
        musicControl.player.start();

        Intent intentSnooze = new Intent(context, SnoozeReceiver.class);
        intentSnooze.setAction("com.example.SnoozeReceiver");
        intentSnooze.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        PendingIntent snoozePendingIntent;
        PendingIntent contentIntent;
        // The snooze and delete PendingIntents share the note id as request code but target
        // different receiver classes, so the system keeps them apart.
        snoozePendingIntent = PendingIntent.getBroadcast(context, (int) noteId, intentSnooze, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        Intent openIntent;


        // check 2 opens AddNoteActivity with the id as a String under "reminderId", check 3 opens
        // it with no extras, and any other value opens MainActivity with the id as a long under
        // "id". For example check 0 and noteId 7 give MainActivity with id 7L.
        if (check == 2) {
            openIntent = new Intent(context, AddNoteActivity.class);
            openIntent.putExtra("reminderId", String.valueOf(noteId));
        } else if (check == 3) {
            openIntent = new Intent(context, AddNoteActivity.class);
        } else {
            openIntent = new Intent(context, MainActivity.class);
            openIntent.putExtra("id", noteId);
        }
        // FLAG_UPDATE_CURRENT puts the extras of this openIntent into an existing PendingIntent
        // for the same note and target, so a tap always carries the latest id.
        contentIntent = PendingIntent.getActivity(context, (int) noteId, openIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
        IconCompat snoozeIcon = IconCompat.createWithResource(context, R.drawable.ic_snooze);

        String actionLabel = context.getString(R.string.snooze);
        // The action button fires snoozePendingIntent and does not open an activity.
        NotificationCompat.Action snoozeAction = new NotificationCompat.Action.Builder(snoozeIcon, actionLabel, snoozePendingIntent).build();
        Intent deleteIntent = new Intent(context, NotificationCancelledReceiver.class);
        deleteIntent.setAction("com.example.diary.NOTIFICATION_CANCELLED");
        deleteIntent.putExtra("noteId", noteId);
        // FLAG_CANCEL_CURRENT cancels any earlier delete PendingIntent for this note before
        // creating a new one, so a copy held by an older notification stops working.
        PendingIntent dismissPendingIntent = PendingIntent.getBroadcast(context, (int) noteId, deleteIntent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_MUTABLE);
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context, "default_channel");
        notificationBuilder.setSmallIcon(R.drawable.ic_reminder_small);
        notificationBuilder.setContentTitle(title);
        notificationBuilder.setContentText(content);

        notificationBuilder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
        notificationBuilder.setPriority(NotificationCompat.PRIORITY_DEFAULT);
        // Red LED, on for 3 s and off for 3 s; below API 26 this also sets FLAG_SHOW_LIGHTS.
        notificationBuilder.setLights(0xFFFF0000, 3000, 3000);

        notificationBuilder.setContentIntent(contentIntent);

        // Off and on times in ms, in alternation: wait 0, vibrate 1000, pause 1000, vibrate 1000,
        // pause 1000.
        notificationBuilder.setVibrate(new long[]{0, 1000, 1000, 1000, 1000});
        // The notification itself stays silent: the sound is the player started above.
        notificationBuilder.setSilent(true);

        notificationBuilder.setAutoCancel(true);
        notificationBuilder.addAction(snoozeAction);

        // When the user clears the notification, this broadcast goes to
        // NotificationCancelledReceiver, which stops and releases the sound started above.
        notificationBuilder.setDeleteIntent(dismissPendingIntent);

        // An existing channel with the same id keeps the settings the user has chosen, so creating
        // it on every reminder does no harm.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // For Android Oreo and above
            NotificationChannel notificationChannel = ChannelFactory.create();
            ChannelSettings.configureChannel(notificationChannel);
            notificationManager.createNotificationChannel(notificationChannel);

        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S){

            NotificationManagerCompat notificationHelper = NotificationManagerCompat.from(context);
            NotificationChannel customChannel = ChannelFactory.create();
            if (Build.VERSION.SDK_INT >= 26) {
                notificationHelper.createNotificationChannel(customChannel);
            }

            if (ContextCompat.checkSelfPermission(context, "android.permission.POST_NOTIFICATIONS") != 0) {
                return;
            }
            notificationHelper.notify((int) noteId, notificationBuilder.build());
        }

        // Posting under the note id replaces an earlier notification for the same note.
        notificationManager.notify((int) noteId, notificationBuilder.build());
    }

}
