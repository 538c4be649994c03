/*
 * Builds a Ramadan timetable. It finds which Hijri year's Ramadan to use and stores the chosen
 * method in calculation slot 0. It then asks PrayerTimeCalculator for each day's times in that
 * slot and flattens each day's map into one string keyed by its Gregorian date.
 */
package app.prayer.guide.util;

import android.content.Context;

import app.prayer.CalcSettings;
import app.prayer.PrayerTimeCalculator;

import com.github.msarhan.ummalqura.calendar.UmmalquraCalendar;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

/**
 * The prayer times of every day of Ramadan, by the Umm al-Qura calendar.
 */
public class PrayerCalculator {

    public static Map<String, String> calculateTimes(Context context, int calcMethod, double latitude, double longitude) {
        // Uses the current moment as today.
        return calculateTimes(context, calcMethod, latitude, longitude, Calendar.getInstance());
    }

    /**
     * One entry per day of the Ramadan of today's Hijri year, or of the next year once this
     * year's Ramadan is over, in day order. The key is the Gregorian date; the value reads
     * "{Fajar=05:12, date=[18 Feb 2026], dayOfWeek=[4], day=[1], Sunrise=..., ..., Isha=...}",
     * with the day of the week as Calendar.DAY_OF_WEEK counts it and the day of Ramadan.
     */
    public static Map<String, String> calculateTimes(Context context, int calcMethod, double latitude, double longitude, Calendar today) {
        UmmalquraCalendar hijriToday = new UmmalquraCalendar();
        hijriToday.setTime(today.getTime());
        int year = hijriToday.get(Calendar.YEAR);
        // Once the month is past Ramadan, the coming Ramadan belongs to the next Hijri year;
        // during Ramadan itself the current one is used.
        if (hijriToday.get(Calendar.MONTH) > UmmalquraCalendar.RAMADHAN) {
            year++;
        }
        // Overwrites whatever method slot 0 held; getPrayerTimes below reads the method from that
        // slot.
        CalcSettings.getInstance(context).setCalcMethod(0, calcMethod);

        // The English locale keeps digits and month names fixed whatever the device language.
        SimpleDateFormat keyFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH);
        Map<String, String> result = new LinkedHashMap<>();
        // 29 or 30, as the Umm al-Qura table gives for that year.
        int days = UmmalquraCalendar.lengthOfMonth(year, UmmalquraCalendar.RAMADHAN);
        for (int day = 1; day <= days; day++) {
            Calendar date = Calendar.getInstance();
            date.setTime(new UmmalquraCalendar(year, UmmalquraCalendar.RAMADHAN, day).getTime());
            LinkedHashMap<String, String> times = PrayerTimeCalculator.getPrayerTimes(context, 0, latitude, longitude, date);

            LinkedHashMap<String, String> entry = new LinkedHashMap<>();
            // Fajar is taken out and put first so it leads the entry; putAll then adds the
            // remaining times, in their own order, after date, dayOfWeek and day.
            entry.put("Fajar", times.remove("Fajar"));
            entry.put("date", "[" + dateFormat.format(date.getTime()) + "]");
            entry.put("dayOfWeek", "[" + date.get(Calendar.DAY_OF_WEEK) + "]");
            entry.put("day", "[" + day + "]");
            entry.putAll(times);
            // Each Ramadan day falls on its own Gregorian date, so no key repeats and the
            // LinkedHashMap keeps the days in order.
            result.put(keyFormat.format(date.getTime()), entry.toString());
        }
        return result;
    }
}
