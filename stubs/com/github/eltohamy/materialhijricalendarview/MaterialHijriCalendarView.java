/*
 * Stand-in for the calendar view library's MaterialHijriCalendarView (not served by any registry
 * here). It shows the current Umm al-Qura month: its name and year, the days under weekday heads
 * that begin with the first day of the week given, and the selected days marked.
 */
package com.github.eltohamy.materialhijricalendarview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.msarhan.ummalqura.calendar.UmmalquraCalendar;

import java.text.DateFormatSymbols;
import java.util.Calendar;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

public class MaterialHijriCalendarView extends LinearLayout {

    /**
     * The shown month is fixed at construction to today's Umm al-Qura month, and nothing here
     * changes it. Attributes reach only the LinearLayout super constructor. The library view reads
     * its styled attributes and lets the user page between months.
     */
    private final CalendarDay shown = CalendarDay.today();
    private final Set<CalendarDay> selected = new HashSet<>();
    private int firstDayOfWeek = Calendar.SUNDAY;

    public MaterialHijriCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        build();
    }

    /** Calendar.SUNDAY (1) to Calendar.SATURDAY (7). */
    public void setFirstDayOfWeek(int day) {
        firstDayOfWeek = day;
        build();
    }

    public void setDateSelected(CalendarDay day, boolean select) {
        if (select) {
            selected.add(day);
        } else {
            selected.remove(day);
        }
        build();
    }

    private void build() {
        removeAllViews();
        UmmalquraCalendar first = new UmmalquraCalendar(shown.year, shown.month, 1);
        TextView title = cell(first.getDisplayName(Calendar.MONTH, Calendar.LONG, Locale.ENGLISH) + " " + shown.year);
        title.setTypeface(Typeface.DEFAULT_BOLD);
        addView(title, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        String[] weekdays = new DateFormatSymbols(Locale.ENGLISH).getShortWeekdays();
        LinearLayout row = row();
        for (int i = 0; i < 7; i++) {
            row.addView(cell(weekdays[(firstDayOfWeek - 1 + i) % 7 + 1]));
        }
        int blanks = (first.get(Calendar.DAY_OF_WEEK) - firstDayOfWeek + 7) % 7;
        int days = UmmalquraCalendar.lengthOfMonth(shown.year, shown.month);
        for (int i = 0; i < blanks + days; i++) {
            if (i % 7 == 0) {
                row = row();
            }
            TextView day = cell(i < blanks ? "" : String.valueOf(i - blanks + 1));
            if (i >= blanks && selected.contains(new CalendarDay(shown.year, shown.month, i - blanks + 1))) {
                day.setSelected(true);
                day.setBackgroundColor(Color.rgb(0x1B, 0x5E, 0x20));
                day.setTextColor(Color.WHITE);
            }
            row.addView(day);
        }
    }

    private LinearLayout row() {
        LinearLayout row = new LinearLayout(getContext());
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return row;
    }

    private TextView cell(String text) {
        TextView cell = new TextView(getContext());
        cell.setText(text);
        cell.setGravity(Gravity.CENTER);
        cell.setTextColor(Color.BLACK);
        cell.setLayoutParams(new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        return cell;
    }
}
