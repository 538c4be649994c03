/*
 * Drives AutoSilentActivity under Robolectric and reads back the alarms it leaves with
 * AlarmManager. The tests cover which switches start on and what each one stores. Saving must
 * schedule a silent alarm and a normal-mode alarm per switched-on prayer at the picked times.
 * Switching a prayer off must remove its alarms, and a past time must move to tomorrow. The
 * receiver must hand work to the job service, which sets the ringer.
 */
package com.example.muslimguide.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;

import androidx.appcompat.widget.SwitchCompat;

import com.example.muslimguide.services.AutoSilentJobIntentService;
import com.example.muslimguide.services.AutoSilentReceiver;
import com.fr.muslimprayerpro.qiblasalatathan.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class AutoSilentTest {

    /**
     * Alarm actions are this prefix followed by a name such as AUTOSILENTFAJAR; alarms() strips
     * the prefix off.
     */
    private static final String ACTION = "com.example.muslimguide.services.BroadCastReceiverAlarm.";
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
    }

    /** Action of each scheduled alarm, with its hour and minute. */
    private Map<String, String> alarms() {
        Map<String, String> found = new HashMap<>();
        AlarmManager manager = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf(manager).getScheduledAlarms()) {
            Calendar at = Calendar.getInstance();
            at.setTimeInMillis(alarm.triggerAtTime);
            // Every alarm must repeat daily and fire first within two days.
            assertEquals(AlarmManager.INTERVAL_DAY, alarm.interval);
            assertTrue(alarm.triggerAtTime < System.currentTimeMillis() + 2 * AlarmManager.INTERVAL_DAY);
            // Hour and minute are joined without padding, so 13:15 reads "13:15" but 5:05 would
            // read "5:5".
            found.put(shadowOf(alarm.operation).getSavedIntent().getAction().substring(ACTION.length()),
                    at.get(Calendar.HOUR_OF_DAY) + ":" + at.get(Calendar.MINUTE));
        }
        return found;
    }

    /**
     * Sets the pickers only, silent at minute 15 and normal at minute 40; nothing is saved until
     * the button is clicked.
     */
    private AutoSilentActivity saved(int silentHour, int normalHour) {
        AutoSilentActivity screen = Robolectric.buildActivity(AutoSilentActivity.class).setup().get();
        screen.silentTimePicker.setHour(silentHour);
        screen.silentTimePicker.setMinute(15);
        screen.normalTimePicker.setHour(normalHour);
        screen.normalTimePicker.setMinute(40);
        return screen;
    }

    @Test
    public void theChosenPrayersGoSilentAndBackToNormalAtTheChosenTimes() {
        AutoSilentActivity screen = saved(13, 14);
        SwitchCompat fajar = screen.findViewById(R.id.fajarSwitch);
        SwitchCompat asr = screen.findViewById(R.id.asrSwitch);
        // Nothing is stored yet, so every switch reads the default 3 and only Asr matches.
        assertFalse(fajar.isChecked());
        assertTrue("Asr is on until a choice is stored", asr.isChecked());
        fajar.setChecked(true);
        ((SwitchCompat) screen.findViewById(R.id.ishaSwitch)).setChecked(true);
        asr.setChecked(false);
        // Each change is stored at once, before any save: on values 1 and 5, and 0 for Asr
        // switched off.
        assertEquals(1, screen.prefs.getInt("fajarAutoSilent", 0));
        assertEquals(5, screen.prefs.getInt("ishaAutoSilent", 0));
        assertEquals(0, screen.prefs.getInt("asrAutoSilent", 3));

        screen.findViewById(R.id.saveAutoSilentBtn).performClick();
        Map<String, String> expected = new HashMap<>();
        expected.put("AUTOSILENTFAJAR", "13:15");
        expected.put("NORMALMODEFAJAR", "14:40");
        expected.put("AUTOSILENTISHA", "13:15");
        expected.put("NORMALMODEISHA", "14:40");
        // Two alarms for each switched-on prayer, at the same picked times; Asr, now off, gets
        // none.
        assertEquals(expected, alarms());

        // A new instance reads the stored values, so the switches come back as they were left.
        AutoSilentActivity reopened = Robolectric.buildActivity(AutoSilentActivity.class).setup().get();
        assertTrue(((SwitchCompat) reopened.findViewById(R.id.fajarSwitch)).isChecked());
        assertFalse(((SwitchCompat) reopened.findViewById(R.id.asrSwitch)).isChecked());
    }

    @Test
    public void aPrayerSwitchedOffLosesItsAlarms() {
        AutoSilentActivity screen = saved(5, 6);
        screen.findViewById(R.id.saveAutoSilentBtn).performClick();
        // Asr alone, the default, gives two alarms; once it is switched off, saving again must
        // cancel both.
        assertEquals(2, alarms().size());
        ((SwitchCompat) screen.findViewById(R.id.asrSwitch)).setChecked(false);
        screen.findViewById(R.id.saveAutoSilentBtn).performClick();
        assertTrue(alarms().toString(), alarms().isEmpty());
    }

    @Test
    public void aTimeAlreadyPastTodayStartsTomorrowWhateverTheClockFormat() {
        // en-US shows a 12-hour clock; Korean also puts the am/pm marker first.
        for (String qualifiers : new String[] {"en-rUS", "ko-rKR"}) {
            // Changes the configuration for activities built after it, including the time picker's
            // 12-hour display.
            RuntimeEnvironment.setQualifiers(qualifiers);
            Calendar past = Calendar.getInstance();
            // One minute ago is already past, so the alarm can lie in the future only if it was
            // moved to tomorrow.
            past.add(Calendar.MINUTE, -1);
            AutoSilentActivity screen = Robolectric.buildActivity(AutoSilentActivity.class).setup().get();
            screen.silentTimePicker.setHour(past.get(Calendar.HOUR_OF_DAY));
            screen.silentTimePicker.setMinute(past.get(Calendar.MINUTE));
            screen.normalTimePicker.setHour(past.get(Calendar.HOUR_OF_DAY));
            screen.normalTimePicker.setMinute(past.get(Calendar.MINUTE));
            screen.findViewById(R.id.saveAutoSilentBtn).performClick();
            AlarmManager manager = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
            // Still two on the second pass, so saving the same alarms again replaces them.
            assertEquals(2, shadowOf(manager).getScheduledAlarms().size());
            for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf(manager).getScheduledAlarms()) {
                assertTrue(qualifiers, alarm.triggerAtTime > System.currentTimeMillis());
            }
        }
    }

    @Test
    public void theReceiverHandsOnAndTheServiceSetsTheRinger() {
        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        JobScheduler jobs = (JobScheduler) app.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        AutoSilentJobIntentService service = Robolectric.setupService(AutoSilentJobIntentService.class);
        for (String prayer : new String[] {"AutoSilent", "NormalMode"}) {
            // The receiver must enqueue job 1001 for AutoSilentJobIntentService rather than set
            // the ringer itself.
            new AutoSilentReceiver().onReceive(app, new Intent(ACTION + "X").putExtra("Prayer", prayer));
            assertEquals(AutoSilentJobIntentService.class.getName(), jobs.getPendingJob(1001).getService().getClassName());
            // Cancelling lets the next pass see a freshly enqueued job.
            jobs.cancelAll();
            // The service maps "AutoSilent" to the silent ringer mode and "NormalMode" to the
            // normal one.
            service.onHandleWork(new Intent().setAction("action_do_stuff").putExtra("Prayer", prayer));
            assertEquals(prayer.equals("AutoSilent") ? AudioManager.RINGER_MODE_SILENT : AudioManager.RINGER_MODE_NORMAL,
                    audio.getRingerMode());
        }
    }
}
