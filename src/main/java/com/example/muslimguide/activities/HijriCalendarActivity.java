/*
 * Screen showing a Hijri month calendar with today selected and weeks starting on Friday. The
 * toolbar arrow finishes the screen, while the system Back key goes to
 * ExitHelper.handleBackPressed instead.
 */
package com.example.muslimguide.activities;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;


import com.fr.muslimprayerpro.qiblasalatathan.R;
import com.github.eltohamy.materialhijricalendarview.CalendarDay;
import com.github.eltohamy.materialhijricalendarview.MaterialHijriCalendarView;
import com.github.msarhan.ummalqura.calendar.UmmalquraCalendar;

import java.util.Calendar;

public class HijriCalendarActivity extends AppCompatActivity {
    @Override
    public void onBackPressed() {
        // Replaces the default finish on Back; only the toolbar arrow below calls finish.
        ExitHelper.handleBackPressed();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hijri_calendar);


        Toolbar toolbar = findViewById(R.id.toolBar);
        setSupportActionBar(toolbar);

        if(getSupportActionBar() != null){
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();

            }
        });

        // Built only so its year can be logged; the widget below does not use it.
        UmmalquraCalendar hijriCalendar = new UmmalquraCalendar();
        Log.d("hijriTimeww",""+hijriCalendar.get(Calendar.YEAR));


        MaterialHijriCalendarView widget = findViewById(R.id.calendarView);

        CalendarDay today = CalendarDay.today();
        Log.d("Today",""+today);


        // Friday becomes the leftmost column of each week.
        widget.setFirstDayOfWeek(Calendar.FRIDAY);

        // mark today's date in the calendar
        widget.setDateSelected(today, true);
    }
}
