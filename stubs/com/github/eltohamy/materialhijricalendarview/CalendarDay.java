/*
 * Stand-in for the calendar view library's CalendarDay (not served by any registry here): a day of
 * the Umm al-Qura calendar, with only what the app calls.
 */
package com.github.eltohamy.materialhijricalendarview;

import com.github.msarhan.ummalqura.calendar.UmmalquraCalendar;

import java.util.Calendar;

public final class CalendarDay {

    public final int year;
    /** 0-based, as UmmalquraCalendar counts months. */
    public final int month;
    public final int day;

    public CalendarDay(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    public static CalendarDay today() {
        UmmalquraCalendar now = new UmmalquraCalendar();
        return new CalendarDay(now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof CalendarDay && ((CalendarDay) other).year == year
                && ((CalendarDay) other).month == month && ((CalendarDay) other).day == day;
    }

    @Override
    public int hashCode() {
        return (year * 12 + month) * 31 + day;
    }

    @Override
    public String toString() {
        return "CalendarDay{" + year + "-" + (month + 1) + "-" + day + "}";
    }
}
