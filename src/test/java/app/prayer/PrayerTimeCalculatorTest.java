/*
 * Checks PrayerTimeCalculator on fixed dates. Every case stores the method, Asr method and
 * high-latitude adjustment for city 7 in CalcSettings, then builds a calendar for the date in the
 * place's time zone. The returned clock strings are compared within two minutes, for Makkah, for
 * the methods' relative shifts, for London at midsummer and for each output format.
 */
package app.prayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.LinkedHashMap;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class PrayerTimeCalculatorTest {

    private static final int CITY = 7;
    private Context context;
    private CalcSettings settings;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        // Dropping the singleton binds CalcSettings to this test's application, so no stored value
        // leaks in from an earlier test.
        CalcSettings.instance = null;
        settings = CalcSettings.getInstance(context);
    }

    private LinkedHashMap<String, String> times(int method, int asr, int adjust, double lat, double lng,
                                                String zone, int month, int day) {
        settings.setCalcMethod(CITY, method);
        settings.saveInt(settings.formatKey("asr_method_for_%d", CITY), asr);
        settings.saveInt(settings.formatKey("adjust_high_latitudes_method_for_%d", CITY), adjust);
        Calendar date = new GregorianCalendar(TimeZone.getTimeZone(zone));
        // Calendar months start at 0, hence month - 1.
        date.set(2026, month - 1, day, 12, 0);
        return PrayerTimeCalculator.getPrayerTimes(context, CITY, lat, lng, date);
    }

    private LinkedHashMap<String, String> makkah(int method, int asr) {
        return times(method, asr, PrayerTimeCalculator.ADJUST_NONE, 21.4225, 39.8262, "Asia/Riyadh", 3, 20);
    }

    private static int minutes(String clock) {
        String[] parts = clock.split(":");
        // For example "05:11" gives 5*60+11 = 311; "06:32 pm" would fail to parse, so this fits
        // only the 24-hour form.
        return Integer.parseInt(parts[0]) * 60 + Integer.parseInt(parts[1]);
    }

    private static void assertNear(String expected, String actual) {
        // Allows two minutes either way: 05:11 against 05:13 passes, and against 05:14 it fails.
        assertTrue(expected + " vs " + actual, Math.abs(minutes(expected) - minutes(actual)) <= 2);
    }

    @Test
    public void makkahTimesMatchAnIndependentReckoning() {
        // NOAA solar position for Makkah on 20 March 2026 (UTC+3), MWL angles, Shafii Asr.
        LinkedHashMap<String, String> times = makkah(PrayerTimeCalculator.METHOD_MWL, 0);
        String[][] expected = {{"Fajar", "05:11"}, {"Sunrise", "06:25"}, {"Zuhur", "12:28"}, {"Asr", "15:53"},
                {"Sunset", "18:32"}, {"Maghrib", "18:32"}, {"Isha", "19:41"}};
        assertEquals(7, times.size());
        for (String[] time : expected) {
            assertNear(time[1], times.get(time[0]));
        }
        // Hanafi Asr waits for a shadow twice the object's length, so it comes about an hour
        // later: 16:50 against 15:53.
        assertNear("16:50", makkah(PrayerTimeCalculator.METHOD_MWL, PrayerTimeCalculator.ASR_HANAFI).get("Asr"));
    }

    @Test
    public void methodsMoveFajrAndIshaTheWayTheirAnglesSay() {
        LinkedHashMap<String, String> mwl = makkah(3, 0);
        LinkedHashMap<String, String> isna = makkah(2, 0);
        LinkedHashMap<String, String> makkah = makkah(4, 0);
        LinkedHashMap<String, String> jafari = makkah(0, 0);
        // A smaller Fajr angle means a later dawn and a smaller Isha angle an earlier night, as
        // ISNA against MWL must show.
        assertTrue(minutes(isna.get("Fajar")) > minutes(mwl.get("Fajar")));
        assertTrue(minutes(isna.get("Isha")) < minutes(mwl.get("Isha")));
        // The makkah slot must put Isha exactly 90 minutes after Maghrib, and the jafari slot must
        // put Maghrib after sunset.
        assertEquals(minutes(makkah.get("Maghrib")) + 90, minutes(makkah.get("Isha")));
        assertTrue(minutes(jafari.get("Maghrib")) > minutes(jafari.get("Sunset")));
        // Zuhur depends on no twilight angle, so it matches across methods.
        assertEquals(mwl.get("Zuhur"), isna.get("Zuhur"));
    }

    @Test
    public void highLatitudesGetFajrAndIshaOnlyWithAnAdjustment() {
        double lat = 51.5074, lng = -0.1278;
        LinkedHashMap<String, String> none = times(3, 0, PrayerTimeCalculator.ADJUST_NONE, lat, lng, "Europe/London", 6, 21);
        // At midsummer in London the sun sinks only about 15° below the horizon, short of both
        // angles, so without an adjustment Fajr and Isha come back as "-----".
        assertEquals("-----", none.get("Fajar"));
        assertEquals("-----", none.get("Isha"));
        assertNear("04:43", none.get("Sunrise"));
        assertNear("21:22", none.get("Sunset"));
        // Night 21:22 to 04:43 is 7.35 h: angle based gives 18/60 and 17/60 of it, midnight half.
        LinkedHashMap<String, String> angle = times(3, 0, PrayerTimeCalculator.ADJUST_ANGLE_BASED, lat, lng, "Europe/London", 6, 21);
        assertNear("02:31", angle.get("Fajar"));
        assertNear("23:27", angle.get("Isha"));
        LinkedHashMap<String, String> midnight = times(3, 0, PrayerTimeCalculator.ADJUST_MIDNIGHT, lat, lng, "Europe/London", 6, 21);
        assertNear("01:02", midnight.get("Fajar"));
    }

    @Test
    public void eachOutputFormat() {
        assertNear("18:32", makkah(3, 0).get("Maghrib"));
        // Format keys persist between calls, so each saveInt here changes every later makkah call.
        settings.saveInt(settings.formatKey("time_format_for_%d", CITY), PrayerTimeCalculator.FORMAT_12H);
        String twelve = makkah(3, 0).get("Maghrib");
        // The 12-hour form is zero-padded with a lowercase marker, as in "06:32 pm".
        assertTrue(twelve, twelve.matches("06:3[0-4] pm"));
        assertTrue(makkah(3, 0).get("Fajar").endsWith(" am"));
        settings.saveInt(settings.formatKey("time_format_for_%d", CITY), PrayerTimeCalculator.FORMAT_24H);
        assertNear("18:32", makkah(3, 0).get("Maghrib"));
        settings.saveInt(settings.formatKey("time_format_for_%d", CITY), 3);
        // Format 3 gives decimal hours: 18:32 is 18 + 32/60, about 18.53.
        assertEquals(18.53, Double.parseDouble(makkah(3, 0).get("Maghrib")), 0.05);
        // A city without its own format takes the one stored for city 0.
        settings.saveInt(settings.formatKey("time_format_for_%d", CITY), -1);
        settings.saveInt(settings.formatKey("time_format_for_%d", 0), PrayerTimeCalculator.FORMAT_12H);
        assertTrue(makkah(3, 0).get("Maghrib").endsWith(" pm"));
    }
}
