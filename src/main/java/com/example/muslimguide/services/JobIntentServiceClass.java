/*
 * Runs queued background work that switches the ringer and announces a prayer with sound.
 * enqueueAdhanJob adds an intent to the JobIntentService queue under job id 1001. onHandleWork
 * reads a notification setting from the default preferences, and for the action "action_do_stuff"
 * sets the ringer silent or normal from the Prayer extra. It then makes the bundled adhanmakkah
 * sound the default alarm ringtone, optionally posts a notification, and plays that sound. The
 * Ringtone and the adhanPlaying flag are static so that stopAdhan can stop playback from outside
 * the job.
 */
package com.example.muslimguide.services;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.preference.PreferenceManager;
import android.util.Log;

import androidx.core.app.JobIntentService;
import androidx.core.app.NotificationCompat;

import common.app.builders.helpers.TextBuilders;

import com.example.muslimguide.activities.PrayerTimeActivity;
import com.fr.muslimprayerpro.qiblasalatathan.R;

public class JobIntentServiceClass extends JobIntentService {


    public int notificationSetting;
    public int adhanSetting;
    /**
     * Static so the static stopAdhan can reach the ringtone started by the most recent job; each
     * job replaces it.
     */
    public static Ringtone adhanRingtone;
    public SharedPreferences prefs;
    // set once the adhan has started playing
    public static boolean adhanPlaying = false;

    /**
     * The job id 1001 is fixed, because JobIntentService expects every enqueue for one service
     * class to use the same id.
     */
    public static void enqueueAdhanJob(Context context, Intent adhanIntent) {
        JobIntentService.enqueueWork(context,
                new ComponentName(context, JobIntentServiceClass.class), 1001,
                adhanIntent);
    }
    
    @Override
    public void onHandleWork(Intent intent) {

        prefs = PreferenceManager.getDefaultSharedPreferences(this);



        // The default of 1 means the notification is posted when no value is stored.
        notificationSetting = prefs.getInt("notificationString", 1);
        Log.d("notificationStringSJS",""+notificationSetting);
        adhanSetting= prefs.getInt("adhanString", 0);
        Log.d("notificationStringSJS",""+adhanSetting);

        Log.d("AutoSilentMode", "Start");


        // Only "action_do_stuff" does anything; an intent with no action or with another action
        // ends the job without effect.
        if (intent.getAction() != null) {
            switch (intent.getAction()) {
                case "action_do_stuff":
                    String prayer = intent.getStringExtra("Prayer");
                    Log.d("AutoSilentMode", prayer + "      Start");
                    // Both checks run in order, so a value containing both words would end with
                    // the ringer normal.
                    if (prayer.contains("AutoSilent")) {
                        AudioManager audio = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
                        Log.d("AutoSilentMode", "Start");
                        audio.setRingerMode(AudioManager.RINGER_MODE_SILENT);

                    }

                    if (prayer.contains("NormalMode")) {
                            AudioManager audio = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
                            audio.setRingerMode(AudioManager.RINGER_MODE_NORMAL);

                    }

                    // Builds an android.resource URI for this package's raw adhanmakkah resource,
                    // identified by its resource id.
                    Uri adhanUri = Uri.parse(
                            TextBuilders.builderOf(  ContentResolver.SCHEME_ANDROID_RESOURCE + "://").append(getApplicationContext().getPackageName() + "/" + R.raw.adhanmakkah).toString());
                    Log.d("ringss", "" + adhanUri);

                    // Changing the system default alarm sound needs permission to write settings.
                    // Without it the SecurityException is printed and the job still plays the
                    // sound below.
                    try {
                        RingtoneManager.setActualDefaultRingtoneUri(getApplicationContext(), RingtoneManager.TYPE_ALARM, adhanUri);
                    } catch (SecurityException e) {
                        e.printStackTrace();
                    }
                    adhanRingtone = RingtoneManager.getRingtone(getApplicationContext(), adhanUri);
                    Log.d("ringss", "" + adhanRingtone);
                    if (notificationSetting == 1) {
                        NotificationManager notificationManager = (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

                            // This id must match the channel named in the builder below; creating
                            // a channel that already exists does not reset the settings the user
                            // has changed.
                            String channelID = "full_battery";
                            String channelName = "Full Battery Notification";
                            int importance = NotificationManager.IMPORTANCE_DEFAULT;

                            NotificationChannel notificationChannel = new NotificationChannel(channelID, channelName, importance);
                            notificationChannel.enableLights(true);
                            notificationChannel.enableVibration(true);
                            notificationChannel.setLightColor(Color.GREEN);
                            // The first value is the wait before vibrating, so this gives a 500 ms
                            // pause, then alternating 500 ms buzzes and gaps.
                            long[] pattern = new long[]{500, 500, 500, 500, 500};
                            notificationChannel.setVibrationPattern(pattern);
                            notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
                            notificationManager.createNotificationChannel(notificationChannel);
                        }
                        NotificationCompat.Builder builder = new NotificationCompat.Builder(getApplicationContext(), "full_battery");

                        builder.setSmallIcon(R.mipmap.ic_launcher);
                        builder.setContentTitle("Moslem");
                        // The text shown is the raw Prayer extra, such as AutoSilent or
                        // NormalMode.
                        builder.setContentText(prayer);

                        Intent intentNotif = new Intent(getApplicationContext(), PrayerTimeActivity.class);
                        PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(), 0, intentNotif, PendingIntent.FLAG_UPDATE_CURRENT);
                        try {
                            builder.setContentIntent(pendingIntent);
                        } catch (NullPointerException e) {
                        }

                        // Uri for default notification sound
                        Uri uriSound = RingtoneManager.getDefaultUri
                                (RingtoneManager.TYPE_NOTIFICATION);

                        // setting sound to notification builder
                        builder.setSound(uriSound);

                        try {
                            // Notification id 1 is reused, so each job replaces the previous
                            // notification rather than adding another.
                            notificationManager.notify(1, builder.build());
                        } catch (NullPointerException e) {
                        }

                    }
                    // The adhan plays for every value except exactly "Sunrise".
                    if(!prayer.equals("Sunrise")) {
                        adhanRingtone.play();
                    }
                    // The flag is set only if playback has already started by this check, and
                    // nothing in this class sets it back to false.
                    if (adhanRingtone.isPlaying()) {
                        adhanPlaying = true;
                    } 
                    break;
            }
        }
    }
    
    /**
     * Stops the ringtone held by the most recent job, but only once some job has seen it playing;
     * before that the call does nothing.
     */
    public static void stopAdhan() {
        if (adhanPlaying) {
            adhanRingtone.stop();
        }
    }

    @Override
    public boolean onStopCurrentWork() {
        Log.i("SimpleJobIntentService", "Job Stopped");
        super.onStopCurrentWork();
        // Returning true asks the system to run the stopped work again later.
        return true;
    }
}
