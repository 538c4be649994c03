/*
 * Robolectric tests for the prayer alarm receiver and the adhan job service. setUp clears the
 * cached settings and stores fixed coordinates in "my_pref", so the receiver can compute prayer
 * times. It also makes shadow media players playable. When a prayer alarm fires,
 * BroadCastReceiverAlarm sets tomorrow's alarm for that prayer and enqueues job 1001 for
 * JobIntentServiceClass. On boot it sets one alarm per prayer whose check value in "my_pref" is
 * non-zero. The service reads the "Prayer" extra. It switches ringer mode for the mode commands,
 * plays adhanRingtone and posts notification 1 for a prayer name.
 */
package com.example.muslimguide.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.preference.PreferenceManager;

import androidx.core.app.NotificationCompat;

import app.prayer.CalcSettings;
import app.prayer.PrayerTimeCalculator;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.Calendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AlarmAndAdhanTest {

    private Application app;
    private AlarmManager alarms;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // The static CalcSettings.instance is cleared before each test, so nothing built in an
        // earlier test is reused.
        CalcSettings.instance = null;
        alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        // commit() writes synchronously, so the receiver reads these coordinates at once.
        app.getSharedPreferences("my_pref", Context.MODE_PRIVATE).edit()
                .putString("latitude", "21.4225").putString("longitude", "39.8262").commit();
        // Every data source gets a 100 ms duration and no preparation delay, so the adhan player
        // can start.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(100, 0));
    }

    private List<ShadowAlarmManager.ScheduledAlarm> scheduled() {
        return shadowOf(alarms).getScheduledAlarms();
    }

    private static String prayerOf(ShadowAlarmManager.ScheduledAlarm alarm) {
        // The prayer name comes from the "Prayer" extra of the intent saved in the alarm's
        // PendingIntent.
        return shadowOf(alarm.operation).getSavedIntent().getStringExtra("Prayer");
    }

    @Test
    public void aPrayerAlarmSetsTomorrowsAndHandsThePrayerToTheAdhanService() {
        Intent fired = new Intent("com.example.muslimguide.services.BroadCastReceiverAlarm.Maghrib")
                .setClass(app, BroadCastReceiverAlarm.class).putExtra("Prayer", "Maghrib Time");
        new BroadCastReceiverAlarm().onReceive(app, fired);

        // Only the prayer that fired is set again, so exactly one alarm is scheduled.
        assertEquals(1, scheduled().size());
        ShadowAlarmManager.ScheduledAlarm next = scheduled().get(0);
        assertEquals("Maghrib Time", prayerOf(next));
        // getPrayerTimes returns "HH:mm" strings keyed by prayer name. The alarm's hour and minute
        // are formatted the same way for the comparison.
        String maghrib = PrayerTimeCalculator.getPrayerTimes(app, 0, 21.4225, 39.8262).get("Maghrib");
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(next.triggerAtTime);
        assertEquals(tomorrow.get(Calendar.DAY_OF_YEAR), at.get(Calendar.DAY_OF_YEAR));
        assertEquals(maghrib, String.format("%02d:%02d", at.get(Calendar.HOUR_OF_DAY), at.get(Calendar.MINUTE)));

        JobScheduler jobs = (JobScheduler) app.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        // The receiver hands the work on as a pending job with id 1001 that targets
        // JobIntentServiceClass.
        assertEquals(JobIntentServiceClass.class.getName(),
                jobs.getPendingJob(1001).getService().getClassName());
    }

    @Test
    public void bootSetsTheEnabledPrayersAgain() {
        // Check values 1 and 6 enable a prayer, while 0 or a missing key does not. So only Fajar
        // and Isha get alarms, and Zuhur, Asr and Maghrib get none.
        app.getSharedPreferences("my_pref", Context.MODE_PRIVATE).edit()
                .putInt("fcheckValue", 1).putInt("icheckValue", 6).putInt("acheckValue", 0).commit();
        new BroadCastReceiverAlarm().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
        assertEquals(2, scheduled().size());
        for (ShadowAlarmManager.ScheduledAlarm alarm : scheduled()) {
            assertTrue(prayerOf(alarm), prayerOf(alarm).equals("Fajar Time") || prayerOf(alarm).equals("Isha Time"));
        }
    }

    @Test
    public void aPrayerEarlierInThisHourIsSetForTomorrow() {
        // Zuhur moves four minutes a degree of longitude: put it in this hour, at or before now.
        Calendar now = Calendar.getInstance();
        // The target is now minus up to three minutes, never before the hour starts. For example,
        // 14:02 gives 14:00 and 14:37 gives 14:34.
        int target = now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE) - Math.min(3, now.get(Calendar.MINUTE));
        double lng = 0;
        for (int i = 0; i < 10; i++) {
            String[] zuhur = PrayerTimeCalculator.getPrayerTimes(app, 0, 0, lng).get("Zuhur").split(":");
            int late = Integer.parseInt(zuhur[0]) * 60 + Integer.parseInt(zuhur[1]) - target;
            // late is normalised into -720..719 minutes, then the longitude moves late / 4 degrees
            // east. If Zuhur is 8 minutes late, lng rises by 2. A wrap of -1430 reads as 10
            // minutes late. Ten rounds absorb minute rounding.
            lng += ((late % 1440 + 2160) % 1440 - 720) / 4.0;
        }
        assertEquals(String.format("%02d:%02d", target / 60, target % 60),
                PrayerTimeCalculator.getPrayerTimes(app, 0, 0, lng).get("Zuhur"));
        app.getSharedPreferences("my_pref", Context.MODE_PRIVATE).edit().putString("latitude", "0")
                .putString("longitude", String.valueOf(lng)).putInt("zcheckValue", 2).commit();
        new BroadCastReceiverAlarm().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
        assertEquals(1, scheduled().size());
        // Zuhur is already at or before now, yet the alarm lies in the future, so a passed time is
        // set for a later day rather than firing at once.
        assertTrue(scheduled().get(0).triggerAtTime > System.currentTimeMillis());
    }

    private JobIntentServiceClass runAdhan(String prayer) {
        JobIntentServiceClass service = Robolectric.setupService(JobIntentServiceClass.class);
        // onHandleWork is called directly, so the work runs synchronously on the test thread
        // without going through the job queue.
        service.onHandleWork(new Intent().setAction("action_do_stuff").putExtra("Prayer", prayer));
        return service;
    }

    @Test
    public void theAdhanServiceSetsTheRingerPlaysAndNotifies() {
        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // "AutoSilent" and "NormalMode" are ringer commands, not prayer names. Each sets the
        // ringer mode checked below it.
        runAdhan("AutoSilent");
        assertEquals(AudioManager.RINGER_MODE_SILENT, audio.getRingerMode());
        runAdhan("NormalMode");
        assertEquals(AudioManager.RINGER_MODE_NORMAL, audio.getRingerMode());

        // The adhan sounds at the ring volume the phone has.
        audio.setStreamVolume(AudioManager.STREAM_RING, 5, 0);
        runAdhan("Asr Time");
        assertTrue(JobIntentServiceClass.adhanRingtone.isPlaying());
        // A prayer name posts notification 1, with title "Moslem" and the prayer as its text.
        Notification posted = shadowOf(notifications).getNotification(1);
        assertEquals("Moslem", posted.extras.getString(NotificationCompat.EXTRA_TITLE));
        assertEquals("Asr Time", posted.extras.getString(NotificationCompat.EXTRA_TEXT));
        JobIntentServiceClass.stopAdhan();
        // The main looper is idled so any work stopAdhan queued runs before playback is checked.
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        assertFalse(JobIntentServiceClass.adhanRingtone.isPlaying());

        runAdhan("Sunrise");
        // "Sunrise" starts no adhan playback.
        assertFalse(JobIntentServiceClass.adhanRingtone.isPlaying());
    }

    @Test
    public void noNotificationWhenTheSettingIsOff() {
        // This setting is read from the default shared preferences, not from "my_pref". An int 0
        // turns the notification off.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putInt("notificationString", 0).commit();
        runAdhan("Isha Time");
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertNull(shadowOf(notifications).getNotification(1));
        // With notifications off, the sound path still runs and sets adhanRingtone.
        assertNotNull(JobIntentServiceClass.adhanRingtone);
    }
}
