/*
 * Exercises the prayer time screens under Robolectric with a location the test controls. It covers
 * PrayerTimeActivity's display for a fix, for stored coordinates and for the Washington fallback.
 * It also covers its location updates across the lifecycle, the route from
 * CalculationSettingActivity through JurusticSettingActivity, the settings screen, and the prayer
 * toggles with their alarms. Expected times come from PrayerTimeCalculator in a slot of their own.
 */
package com.example.muslimguide.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.preference.PreferenceManager;
import android.widget.TextView;

import app.prayer.CalcSettings;
import app.prayer.PrayerTimeCalculator;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.LinkedHashMap;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class PrayerTimeScreensTest {

    private static final double LAT = 21.4225, LNG = 39.8262;
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Static fields outlive a test in the same process, so the singleton and both screens'
        // shared choices are reset before each test.
        CalcSettings.instance = null;
        CalculationSettingActivity.calcMethod = 1;
        JurusticSettingActivity.madhabIndex = 0;
        // No provider is on by default, so a test has a fix only after giveFix.
        noProvider(app);
    }

    /** Location allowed, but no provider on. */
    static void noProvider(Application app) {
        // Permissions are granted so the screen may ask for a location; with both providers off,
        // it gets none.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(locations).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
    }

    static void giveFix(Application app, double lat, double lng) {
        LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // Turning the network provider on and seeding its last known location gives the screen a
        // fix at once.
        shadowOf(locations).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        Location fix = new Location(LocationManager.NETWORK_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lng);
        shadowOf(locations).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, fix);
    }

    /** Today's times in a slot of their own, with the method and Asr method given. */
    private LinkedHashMap<String, String> expected(int method, int asr, double lat, double lng) {
        CalcSettings settings = CalcSettings.getInstance(app);
        // The method and Asr method are written before the call, which computes today's times for
        // these coordinates.
        settings.setCalcMethod(9, method);
        settings.saveInt(settings.formatKey("asr_method_for_%d", 9), asr);
        return PrayerTimeCalculator.getPrayerTimes(app, 9, lat, lng);
    }

    private static void assertShows(LinkedHashMap<String, String> times, PrayerTimeActivity screen) {
        // Sunset is not among the compared views; each of the six must show exactly the
        // calculator's string.
        TextView[] views = {screen.fajarTimeText, screen.sunriseTimeText, screen.zuhurTimeText, screen.asrTimeText,
                screen.maghribTimeText, screen.ishaTimeText};
        String[] names = {"Fajar", "Sunrise", "Zuhur", "Asr", "Maghrib", "Isha"};
        for (int i = 0; i < names.length; i++) {
            assertEquals(names[i], times.get(names[i]), views[i].getText().toString());
        }
    }

    private PrayerTimeActivity open(int method, int asr) {
        // "arg" carries the calculation method and "arg2" the Asr method.
        Intent intent = new Intent(app, PrayerTimeActivity.class).putExtra("arg", method).putExtra("arg2", asr);
        return Robolectric.buildActivity(PrayerTimeActivity.class, intent).setup().get();
    }

    @Test
    public void showsTodaysTimesForTheFixWithTheChosenMethods() {
        giveFix(app, LAT, LNG);
        PrayerTimeActivity screen = open(3, 1);
        // Method 3 must be labelled MWL and Asr method 1 HANFI, spelled as the screen spells them.
        assertEquals("Calculation Method of Prayers : MWL", screen.calcMethodText.getText().toString());
        assertEquals("Asr Calc Method : HANFI", screen.asrMethodText.getText().toString());
        assertShows(expected(3, 1, LAT, LNG), screen);
        // The fix is saved as a string under "latitude", which a later start without a fix reads
        // back.
        assertEquals(String.valueOf(LAT), screen.prefs.getString("latitude", null));
        // With a fix, no GPS settings dialog is shown.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void withoutAFixUsesTheStoredCoordinatesAndLocality() {
        // Coordinates and the locality are seeded in "my_pref"; icheckValue 6 turns the Isha
        // toggle on.
        app.getSharedPreferences("my_pref", Context.MODE_PRIVATE).edit().putString("key", "value")
                .putString("latitude", String.valueOf(LAT)).putString("longitude", String.valueOf(LNG))
                .putString("Address", "Makkah").putInt("icheckValue", 6).commit();
        PrayerTimeActivity screen = open(4, 0);
        assertEquals("Makkah", screen.locationText.getText().toString());
        // Method 4 is labelled MAKKAH and Asr method 0 SHAFII.
        assertEquals("Calculation Method of Prayers : MAKKAH", screen.calcMethodText.getText().toString());
        assertEquals("Asr Calc Method : SHAFII", screen.asrMethodText.getText().toString());
        assertShows(expected(4, 0, LAT, LNG), screen);
        // The toggles work without a fresh fix too.
        assertTrue(screen.ishaToggle.isChecked());
        screen.zuhurToggle.setChecked(true);
        // Switching Zuhur on stores 2 and sets its alarm, even though the screen has no live fix.
        assertEquals(2, screen.prefs.getInt("zcheckValue", 0));
        assertTrue(alarmFor(app, "Zuhur Time") != null);
    }

    @Test
    public void aNewFixIsTakenAndLeavingStopsTheUpdates() {
        giveFix(app, LAT, LNG);
        ActivityController<PrayerTimeActivity> controller =
                Robolectric.buildActivity(PrayerTimeActivity.class, new Intent(app, PrayerTimeActivity.class)).setup();
        LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        Location moved = new Location(LocationManager.NETWORK_PROVIDER);
        moved.setLatitude(24.4672);
        moved.setLongitude(39.6111);
        // A later fix from the network provider must reach gpsService once the main looper runs.
        shadowOf(locations).simulateLocation(moved);
        ShadowLooper.idleMainLooper();
        assertEquals(24.4672, controller.get().gpsService.getLatitude(), 0);
        controller.pause().stop().destroy();
        // After destroy, no request may remain registered with the network provider.
        assertTrue(shadowOf(locations).getLocationRequests(LocationManager.NETWORK_PROVIDER).isEmpty());
    }

    @Test
    public void aScreenLeftWhileWaitingForAFixStaysClosed() {
        ActivityController<PrayerTimeActivity> controller =
                Robolectric.buildActivity(PrayerTimeActivity.class, new Intent(app, PrayerTimeActivity.class)).setup();
        // Destroyed while it still has no fix.
        controller.pause().stop().destroy();
        giveFix(app, LAT, LNG);
        // A fix arriving within the next second of looper time must not start any screen from the
        // destroyed one.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
    }

    @Test
    public void withNothingStoredFallsBackToWashingtonAndOffersTheGpsSettings() {
        // No fix and nothing stored in my_pref leave only the built-in fallback.
        PrayerTimeActivity screen = open(1, 0);
        assertEquals("Washington", screen.locationText.getText().toString());
        // The fallback reads the times from city slot 2, whose defaults are MWL and Hanafi.
        assertShows(expected(PrayerTimeCalculator.METHOD_MWL, PrayerTimeCalculator.ASR_HANAFI, 38.9072, -77.03637), screen);
        // The dialog that offers the GPS settings is found through the AppCompat alert title.
        TextView title = ShadowDialog.getLatestDialog().findViewById(androidx.appcompat.R.id.alertTitle);
        assertEquals("GPS Settings", title.getText().toString());
    }

    @Test
    public void aMethodLeadsThroughTheAsrChoiceToTheTimesWithBoth() {
        CalculationSettingActivity settings = Robolectric.buildActivity(CalculationSettingActivity.class).setup().get();
        // ISNA leads on to the Asr choice, and the settings screen finishes.
        settings.isnaTV.performClick();
        Intent toAsr = shadowOf(settings).getNextStartedActivity();
        assertEquals(JurusticSettingActivity.class.getName(), toAsr.getComponent().getClassName());
        assertTrue(settings.isFinishing());

        JurusticSettingActivity asr = Robolectric.buildActivity(JurusticSettingActivity.class, toAsr).setup().get();
        asr.findViewById(com.fr.muslimprayerpro.qiblasalatathan.R.id.hanafi).performClick();
        Intent toTimes = shadowOf(asr).getNextStartedActivity();
        assertEquals(PrayerTimeActivity.class.getName(), toTimes.getComponent().getClassName());
        // The method arrives as 2 and Hanafi as 1, and the static choice is updated too.
        assertEquals(2, toTimes.getIntExtra("arg", -1));
        assertEquals(1, toTimes.getIntExtra("arg2", -1));
        assertEquals(1, JurusticSettingActivity.madhabIndex);
        assertTrue(asr.isFinishing());

        giveFix(app, LAT, LNG);
        // The times screen built from that intent must be labelled ISNA and show method 2 with
        // Hanafi Asr.
        PrayerTimeActivity screen = Robolectric.buildActivity(PrayerTimeActivity.class, toTimes).setup().get();
        assertEquals("Calculation Method of Prayers : ISNA", screen.calcMethodText.getText().toString());
        assertShows(expected(2, 1, LAT, LNG), screen);

        // The Asr label opens the choice again, which then keeps the last method.
        screen.asrMethodText.performClick();
        Intent again = shadowOf(screen).getNextStartedActivity();
        JurusticSettingActivity second = Robolectric.buildActivity(JurusticSettingActivity.class, again).setup().get();
        second.findViewById(com.fr.muslimprayerpro.qiblasalatathan.R.id.shafii).performClick();
        Intent next = shadowOf(second).getNextStartedActivity();
        // The method still reads 2 after the round trip through the Asr label.
        assertEquals(2, next.getIntExtra("arg", -1));
        assertEquals(0, next.getIntExtra("arg2", -1));
    }

    @Test
    public void settingsKeepTheNotificationChoiceAndLinkOn() {
        CalculationSettingActivity settings = Robolectric.buildActivity(CalculationSettingActivity.class).setup().get();
        // Checked when nothing is stored. Unchecking writes 0 under notificationString in the
        // default preferences, and a new screen reads it back unchecked.
        assertTrue(settings.notificationCheckBox.isChecked());
        settings.notificationCheckBox.setChecked(false);
        assertEquals(0, PreferenceManager.getDefaultSharedPreferences(app).getInt("notificationString", 1));
        CalculationSettingActivity again = Robolectric.buildActivity(CalculationSettingActivity.class).setup().get();
        assertFalse(again.notificationCheckBox.isChecked());

        again.autoSilentTV.performClick();
        assertEquals(AutoSilentActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());

        // Plain back finishes without starting anything, while a screen opened with "ramzan" set
        // to 1 goes back to RamzanCalendarActivity.
        again.onBackPressed();
        assertTrue(again.isFinishing());
        assertNull(shadowOf(again).getNextStartedActivity());

        Intent ramzan = new Intent(app, CalculationSettingActivity.class).putExtra("ramzan", 1);
        CalculationSettingActivity fromRamzan = Robolectric.buildActivity(CalculationSettingActivity.class, ramzan).setup().get();
        fromRamzan.onBackPressed();
        assertEquals(RamzanCalendarActivity.class.getName(),
                shadowOf(fromRamzan).getNextStartedActivity().getComponent().getClassName());
        assertTrue(fromRamzan.isFinishing());
    }

    /**
     * The first scheduled alarm whose pending intent carries this "Prayer" extra, or null when
     * none does.
     */
    private static ShadowAlarmManager.ScheduledAlarm alarmFor(Application app, String prayer) {
        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf(alarms).getScheduledAlarms()) {
            if (prayer.equals(shadowOf(alarm.operation).getSavedIntent().getStringExtra("Prayer"))) {
                return alarm;
            }
        }
        return null;
    }

    @Test
    public void togglesStoreTheirValueAndSetOrCancelTheAlarm() {
        giveFix(app, LAT, LNG);
        PrayerTimeActivity screen = open(3, 0);
        // Fajr is switched on at the first run.
        assertTrue(screen.fajarToggle.isChecked());
        // Fajr's value is 1 and its alarm is set; Zuhur has neither yet.
        assertEquals(1, screen.prefs.getInt("fcheckValue", 0));
        assertTrue(alarmFor(app, "Fajar Time") != null);
        assertNull(alarmFor(app, "Zuhur Time"));

        screen.zuhurToggle.setChecked(true);
        assertEquals(2, screen.prefs.getInt("zcheckValue", 0));
        ShadowAlarmManager.ScheduledAlarm zuhur = alarmFor(app, "Zuhur Time");
        java.util.Calendar at = java.util.Calendar.getInstance();
        at.setTimeInMillis(zuhur.triggerAtTime);
        // The alarm must fire at the very minute shown, which is in zero-padded HH:mm.
        assertEquals(screen.zuhurTimeText.getText().toString(),
                String.format("%02d:%02d", at.get(java.util.Calendar.HOUR_OF_DAY), at.get(java.util.Calendar.MINUTE)));
        // Today's Zuhur may already be past, but the alarm may lie no more than an hour before
        // now.
        assertTrue(zuhur.triggerAtTime > System.currentTimeMillis() - 3600_000L);

        screen.zuhurToggle.setChecked(false);
        // Switching off stores 0 and cancels the alarm, for Fajr as for Zuhur.
        assertEquals(0, screen.prefs.getInt("zcheckValue", -1));
        assertNull(alarmFor(app, "Zuhur Time"));
        screen.fajarToggle.setChecked(false);
        assertNull(alarmFor(app, "Fajar Time"));
    }
}
