/*
 * Robolectric tests for four tool screens: the Hijri calendar, the compass, the tasbeeh counter
 * and the zakat calculator. Each test builds its activity with setup(), which runs it through to
 * resumed. It then clicks or fills the activity's public fields, or feeds the shadow
 * SensorManager, and checks the text, selection, listener and media player state that result. The
 * texts helper flattens a view tree into its TextViews in layout order. The calendar test relies
 * on that order to find the title, the weekday heads and the day cells by index.
 */
package com.example.muslimguide.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.MediaPlayer;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.RotateAnimation;
import android.widget.TextView;

import com.github.eltohamy.materialhijricalendarview.MaterialHijriCalendarView;
import com.github.msarhan.ummalqura.calendar.UmmalquraCalendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.SensorEventBuilder;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class ToolScreensTest {

    /**
     * Walks depth-first in child order, so cells come out in the order they were added. Buttons
     * and EditTexts are TextViews too and would be collected as well.
     */
    private static void texts(View view, List<TextView> out) {
        if (view instanceof TextView) {
            out.add((TextView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    @Test
    public void hijriCalendarShowsThisMonthFromFridayWithTodayMarked() {
        // setup() runs create, start, resume and visible, so the calendar has been built by the
        // time its views are read.
        HijriCalendarActivity activity = Robolectric.buildActivity(HijriCalendarActivity.class).setup().get();
        List<TextView> cells = new ArrayList<>();
        // cells ends up as the title, then seven weekday heads, then the leading blank cells, then
        // one cell per day.
        texts((MaterialHijriCalendarView) activity.findViewById(com.fr.muslimprayerpro.qiblasalatathan.R.id.calendarView), cells);

        UmmalquraCalendar today = new UmmalquraCalendar();
        int year = today.get(Calendar.YEAR), month = today.get(Calendar.MONTH);
        UmmalquraCalendar first = new UmmalquraCalendar(year, month, 1);
        // The title is the English long name of the current Umm al-Qura month, followed by the
        // Hijri year.
        assertEquals(first.getDisplayName(Calendar.MONTH, Calendar.LONG, Locale.ENGLISH) + " " + year,
                cells.get(0).getText().toString());
        // Heads start at index 1 with Friday, so the seventh head, at index 7, is Thursday.
        assertEquals("Fri", cells.get(1).getText().toString());
        assertEquals("Thu", cells.get(7).getText().toString());
        // Calendar.FRIDAY is 6. If the month starts on a Monday (2), then (2 - 6 + 7) % 7 = 3
        // blanks, for Fri, Sat and Sun.
        int blanks = (first.get(Calendar.DAY_OF_WEEK) - Calendar.FRIDAY + 7) % 7;
        // The blanks are empty TextViews that are counted in cells, so day 1 sits at index 8 +
        // blanks.
        assertEquals("1", cells.get(8 + blanks).getText().toString());
        int days = UmmalquraCalendar.lengthOfMonth(year, month);
        // No cells follow the last day. For example, a 30-day month with 3 blanks gives exactly 1
        // + 7 + 3 + 30 = 41 TextViews.
        assertEquals(8 + blanks + days, cells.size());
        assertEquals(String.valueOf(days), cells.get(cells.size() - 1).getText().toString());
        for (TextView cell : cells) {
            // Only today's day number may be selected. The index > 7 check keeps heads out, and
            // blanks have empty text so they never match. On the 14th, only the cell reading "14"
            // past the heads must report isSelected().
            assertEquals(cell.getText().toString().equals(String.valueOf(today.get(Calendar.DAY_OF_MONTH)))
                    && cells.indexOf(cell) > 7, cell.isSelected());
        }
    }

    @Test
    public void compassTurnsToMinusTheReportedAzimuth() {
        // The orientation sensor is added before the activity is built, so the activity finds it,
        // shows no dialog and registers itself as the listener.
        SensorManager sensors = (SensorManager) org.robolectric.RuntimeEnvironment.getApplication()
                .getSystemService(Context.SENSOR_SERVICE);
        Sensor orientation = ShadowSensor.newInstance(Sensor.TYPE_ORIENTATION);
        shadowOf(sensors).addSensor(orientation);
        CompassActivity compass = Robolectric.buildActivity(CompassActivity.class).setup().get();
        assertNull(ShadowDialog.getLatestDialog());
        assertTrue(shadowOf(sensors).hasListener(compass));

        shadowOf(sensors).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder().setSensor(orientation).setValues(new float[] {90.4f, 0, 0}).build());
        assertEquals(-90f, compass.currentAzimuth, 0f);
        // The turn is applied to compassIV as a RotateAnimation.
        assertTrue(compass.compassIV.getAnimation() instanceof RotateAnimation);
    }

    @Test
    public void compassWithoutASensorSaysSo() {
        // No sensor is added here, so the activity shows an alert. alertTitle is an appcompat id,
        // so the dialog is an androidx AlertDialog.
        ActivityController<CompassActivity> controller = Robolectric.buildActivity(CompassActivity.class).setup();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Sensor Settings", ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        controller.pause();
        // After pause the activity must not be left as a SensorManager listener.
        assertFalse(shadowOf((SensorManager) controller.get().getSystemService(Context.SENSOR_SERVICE)).hasListener(controller.get()));
    }

    @Test
    public void tasbeehCountsToThirtyThreeThenOneAndResets() {
        // Every data source gets a 100 ms duration and no preparation delay, so the shadow
        // MediaPlayer can prepare and play any click sound.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(100, 0));
        TasbeehActivity tasbeeh = Robolectric.buildActivity(TasbeehActivity.class).setup().get();
        assertEquals("0", tasbeeh.countText.getText().toString());
        for (int i = 0; i < 33; i++) {
            tasbeeh.countText.performClick();
        }
        // The count rises one per tap up to 33, and the click player is playing by then.
        assertEquals("33", tasbeeh.countText.getText().toString());
        assertTrue(tasbeeh.clickPlayer.isPlaying());
        tasbeeh.countText.performClick();
        // The 34th tap wraps to 1 rather than showing 34.
        assertEquals("1", tasbeeh.countText.getText().toString());
        tasbeeh.countText.performClick();
        // Reset works mid-cycle: the count goes from 2 to 0, and the next tap shows 1.
        tasbeeh.resetButton.performClick();
        assertEquals("0", tasbeeh.countText.getText().toString());
        tasbeeh.countText.performClick();
        assertEquals("1", tasbeeh.countText.getText().toString());
    }

    @Test
    public void leavingTasbeehReleasesItsClickPlayer() {
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(100, 0));
        ActivityController<TasbeehActivity> controller = Robolectric.buildActivity(TasbeehActivity.class).setup();
        MediaPlayer player = controller.get().clickPlayer;
        controller.pause().stop().destroy();
        // END is the shadow state after release(), so destroying the activity must release the
        // player.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
    }

    @Test
    public void zakatIsTwoAndAHalfPercentOfTheTotalWithBadFieldsCountingZero() {
        ZakatCalculationActivity zakat = Robolectric.buildActivity(ZakatCalculationActivity.class).setup().get();
        zakat.bankSavingInput.setText("1000");
        zakat.moneyInput.setText("500");
        zakat.resaleInput.setText("12.5");
        zakat.goldSilverInput.setText("");
        zakat.calculateButton.performClick();
        // 12.5 is not added: 1000 + 500 + 12.5 would be 1512.5. Both the decimal field and the
        // empty field count as zero, and the total prints as a whole number.
        assertEquals("1500", zakat.totalText.getText().toString());
        // 2.5% of 1500 is 37.5.
        assertEquals("37.5", zakat.zakatText.getText().toString());

        zakat.resetButton.performClick();
        for (TextView field : new TextView[] {zakat.bankSavingInput, zakat.moneyInput, zakat.resaleInput,
                zakat.goldSilverInput, zakat.totalText, zakat.zakatText}) {
            // Reset writes "0" into all four inputs and both results.
            assertEquals("0", field.getText().toString());
        }
        zakat.calculateButton.performClick();
        // With every input at "0", zakat prints as a double, "0.0", unlike the whole-number total.
        assertEquals("0.0", zakat.zakatText.getText().toString());
    }
}
