/*
 * Checks the Ramadan timetable screen, which lists each day of the coming or current Ramadan by
 * the Umm al-Qura calendar with its weekday, Gregorian date, fast number, a sehri time five
 * minutes before Fajr and an iftar time three minutes after Maghrib. Expected rows are rebuilt one
 * by one from PrayerTimeCalculator for the same coordinates, so the tests track the calculator
 * rather than fixed clock times. setUp resets the shared settings, and the tests then vary where
 * the position comes from: a location fix, stored preferences, or nothing at all. A last test
 * drives PrayerCalculator directly to see which Ramadan it picks for a given date.
 */
package com.example.muslimguide.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import app.prayer.CalcSettings;
import app.prayer.PrayerTimeCalculator;
import app.prayer.guide.util.PrayerCalculator;

import com.fr.muslimprayerpro.qiblasalatathan.R;
import com.github.msarhan.ummalqura.calendar.UmmalquraCalendar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class RamzanCalendarTest {

    /**
     * The first slot is empty because Calendar.DAY_OF_WEEK runs from 1 for Sunday to 7 for
     * Saturday, so the field value indexes the array directly.
     */
    private static final String[] DAYS = {"", "SUN", "MON", "TUE", "WED", "THU", "FRI", "SAT"};
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // CalcSettings keeps a static instance and CalculationSettingActivity a static method, and
        // both outlive a single test, so they are reset before each screen reads them.
        CalcSettings.instance = null;
        CalculationSettingActivity.calcMethod = 3;
        PrayerTimeScreensTest.noProvider(app);
    }

    /**
     * Expects a zero-padded HH:mm string: 05:17 gives 5 * 60 + 17 = 317.
     */
    private static int minutes(String clock) {
        return Integer.parseInt(clock.substring(0, 2)) * 60 + Integer.parseInt(clock.substring(3, 5));
    }

    private static String clock(int minutes) {
        // Adding a whole day before the modulo wraps times pushed below midnight: 2 minus 5 gives
        // -3, then 1437, shown as 23:57; this holds for inputs down to -1440.
        minutes = (minutes + 1440) % 1440;
        return String.format("%02d:%02d", minutes / 60, minutes % 60);
    }

    /** The first day of the coming (or current) Ramadan, by the Umm al-Qura calendar. */
    private static Calendar firstOfRamadan() {
        UmmalquraCalendar today = new UmmalquraCalendar();
        // Once the current Hijri month is past Ramadan the coming one falls in the next Hijri
        // year; before or during Ramadan this year's is used.
        int year = today.get(Calendar.YEAR) + (today.get(Calendar.MONTH) > UmmalquraCalendar.RAMADHAN ? 1 : 0);
        // Copied into a plain Calendar so the caller can step it a Gregorian day at a time.
        Calendar first = Calendar.getInstance();
        first.setTime(new UmmalquraCalendar(year, UmmalquraCalendar.RAMADHAN, 1).getTime());
        return first;
    }

    private String[] row(RamzanCalendarActivity screen, int position) {
        // Inflates each row fresh through the adapter, so rows that are not on screen can be read
        // too.
        View row = screen.adapter.getView(position, null, screen.listView);
        int[] ids = {R.id.day, R.id.date, R.id.ramdan, R.id.sehar, R.id.iftar};
        String[] texts = new String[ids.length];
        for (int i = 0; i < ids.length; i++) {
            texts[i] = ((TextView) row.findViewById(ids[i])).getText().toString();
        }
        return texts;
    }

    /** Checks every row against the reckoning of that date, with sehri and iftar shifted. */
    private void assertListsRamadan(RamzanCalendarActivity screen, int method, double lat, double lng) {
        int count = screen.adapter.getCount();
        // An Umm al-Qura month has 29 or 30 days, and the screen must list exactly that month.
        assertTrue(count == 29 || count == 30);
        Calendar date = firstOfRamadan();
        CalcSettings settings = CalcSettings.getInstance(app);
        // Sets the method in slot 9, the same slot the calculator call below reads, so the
        // expected times use the method the screen should have chosen.
        settings.setCalcMethod(9, method);
        for (int i = 0; i < count; i++) {
            LinkedHashMap<String, String> times = PrayerTimeCalculator.getPrayerTimes(app, 9, lat, lng, date);
            String[] row = row(screen, i);
            assertEquals(DAYS[date.get(Calendar.DAY_OF_WEEK)], row[0]);
            assertEquals(new SimpleDateFormat("dd MMM", Locale.ENGLISH).format(date.getTime()), row[1]);
            // The fast number counts from 1 while list positions count from 0.
            assertEquals(String.valueOf(i + 1), row[2]);
            // Sehri is Fajr less five minutes and iftar Maghrib plus three, with clock wrapping
            // across midnight when needed.
            assertEquals(clock(minutes(times.get("Fajar")) - 5), row[3]);
            assertEquals(clock(minutes(times.get("Maghrib")) + 3), row[4]);
            date.add(Calendar.DAY_OF_MONTH, 1);
        }
    }

    @Test
    public void listsEveryDayOfRamadanForTheFix() {
        PrayerTimeScreensTest.giveFix(app, 21.4225, 39.8262);
        RamzanCalendarActivity screen = Robolectric.buildActivity(RamzanCalendarActivity.class).setup().get();
        assertListsRamadan(screen, 3, 21.4225, 39.8262);
    }

    @Test
    public void withoutAMobileRadioTheFixIsListedAndLeavingStopsTheUpdates() {
        // With no mobile network info reported, the screen must still list the days for the fix
        // and, once destroyed, leave no network location request registered.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE))
                .setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        PrayerTimeScreensTest.giveFix(app, 21.4225, 39.8262);
        ActivityController<RamzanCalendarActivity> controller = Robolectric.buildActivity(RamzanCalendarActivity.class).setup();
        assertListsRamadan(controller.get(), 3, 21.4225, 39.8262);
        controller.pause().stop().destroy();
        LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        assertTrue(shadowOf(locations).getLocationRequests(LocationManager.NETWORK_PROVIDER).isEmpty());
    }

    @Test
    public void aCalendarLeftWhileWaitingForAFixStaysClosed() {
        // The screen is left before any fix arrives; a fix delivered afterwards, with a second of
        // main looper time to act on it, must not start any screen.
        ActivityController<RamzanCalendarActivity> controller = Robolectric.buildActivity(RamzanCalendarActivity.class).setup();
        controller.pause().stop().destroy();
        PrayerTimeScreensTest.giveFix(app, 21.4225, 39.8262);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
    }

    @Test
    public void withoutAFixUsesTheStoredCoordinates() {
        // With no fix, the latitude and longitude saved as strings in the default preferences
        // supply the position.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("key", "value")
                .putString("latitude", "51.5074").putString("longitude", "-0.1278").commit();
        RamzanCalendarActivity screen = Robolectric.buildActivity(RamzanCalendarActivity.class).setup().get();
        assertListsRamadan(screen, 3, 51.5074, -0.1278);
    }

    @Test
    public void withNothingStoredFallsBackToWashingtonWithIsna() {
        // With no fix and nothing stored, the screen uses Washington's coordinates with the ISNA
        // method and opens a dialog titled GPS Settings.
        RamzanCalendarActivity screen = Robolectric.buildActivity(RamzanCalendarActivity.class).setup().get();
        assertEquals("Washington", screen.locality);
        assertListsRamadan(screen, PrayerTimeCalculator.METHOD_ISNA, 38.9072, -77.03637);
        TextView title = ShadowDialog.getLatestDialog().findViewById(androidx.appcompat.R.id.alertTitle);
        assertEquals("GPS Settings", title.getText().toString());
    }

    @Test
    public void sehriAndIftarNearTheHourShiftAcrossIt() {
        // Longitude moves the times four minutes a degree: put the first Fajr just after the hour
        // and the first Maghrib just before it.
        CalcSettings settings = CalcSettings.getInstance(app);
        // Reference Fajr and Maghrib at longitude 39.0 for the first of Ramadan, with the same
        // slot and method the screen uses.
        settings.setCalcMethod(9, 3);
        LinkedHashMap<String, String> base = PrayerTimeCalculator.getPrayerTimes(app, 9, 21.4, 39.0, firstOfRamadan());
        // Moving east a degree brings times four minutes earlier. With Fajr at 05:17, (17 - 2) / 4
        // = 3.75 degrees east gives about 05:02, so sehri falls near 04:57 in the previous hour;
        // with Maghrib at 18:40, (40 - 58) / 4 = -4.5 degrees moves it west to about 18:58, so
        // iftar falls near 19:01.
        double fajrLng = 39.0 + (minutes(base.get("Fajar")) % 60 - 2) / 4.0;
        double maghribLng = 39.0 + (minutes(base.get("Maghrib")) % 60 - 58) / 4.0;

        for (double lng : new double[] {fajrLng, maghribLng}) {
            PreferenceManager.getDefaultSharedPreferences(app).edit().putString("key", "value")
                    .putString("latitude", "21.4").putString("longitude", String.valueOf(lng)).commit();
            RamzanCalendarActivity screen = Robolectric.buildActivity(RamzanCalendarActivity.class).setup().get();
            LinkedHashMap<String, String> times = PrayerTimeCalculator.getPrayerTimes(app, 9, 21.4, lng, firstOfRamadan());
            String[] first = row(screen, 0);
            // The shift is approximate, so the checks only need Fajr less than five minutes past
            // the hour and Maghrib at 57 or later, which guarantees the five-minute and
            // three-minute shifts cross the hour.
            if (lng == fajrLng) {
                assertTrue(times.get("Fajar"), minutes(times.get("Fajar")) % 60 < 5);
                assertEquals(clock(minutes(times.get("Fajar")) - 5), first[3]);
            } else {
                assertTrue(times.get("Maghrib"), minutes(times.get("Maghrib")) % 60 >= 57);
                assertEquals(clock(minutes(times.get("Maghrib")) + 3), first[4]);
            }
        }
    }

    @Test
    public void onceRamadanIsOverTheNextHijriYearsIsListed() {
        // Each case holds a reference date, the first key expected and the number of days: a date
        // before Ramadan and one on its last day both give that year's 30-day Ramadan, while a
        // date after it gives the next Hijri year's 29-day month.
        Object[][] cases = {
                {new GregorianCalendar(2026, Calendar.FEBRUARY, 1), "2026-02-18", 30},
                {new GregorianCalendar(2026, Calendar.MARCH, 19), "2026-02-18", 30},
                {new GregorianCalendar(2026, Calendar.APRIL, 1), "2027-02-08", 29}};
        for (Object[] test : cases) {
            // Keys are ISO dates in day order, so the first entry is the first of Ramadan and its
            // value records day 1.
            Map<String, String> days = PrayerCalculator.calculateTimes(app, 3, 21.4225, 39.8262, (Calendar) test[0]);
            assertEquals(test[2], days.size());
            Iterator<Map.Entry<String, String>> entries = days.entrySet().iterator();
            Map.Entry<String, String> first = entries.next();
            assertEquals(test[1], first.getKey());
            assertTrue(first.getValue(), first.getValue().contains("day=[1]"));
        }
    }
}
