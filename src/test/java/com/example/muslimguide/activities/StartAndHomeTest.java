/*
 * Drives the intro slides and the home screen under Robolectric, checking where each control leads
 * by reading the next started intent from the activity's shadow. The intro tests rely on
 * IntroScreenPreferences carrying the seen flag from one WelcomeActivity to the next within a
 * test, while Robolectric's fresh preferences make every test begin as a first launch. The home
 * tests cover the permission request and its storage reason dialog, the Quran database copy, every
 * tile and drawer entry, the share, rate and developer links, and the back button's rate dialog
 * and double-back exit. The rate choice is kept in the play_prefs file under rating_check, which
 * decides between the dialog and the exit.
 */
package com.example.muslimguide.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Process;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.prayer.IntroScreenPreferences;

import com.fr.muslimprayerpro.qiblasalatathan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class StartAndHomeTest {

    /**
     * The store listing that the share text, the rate tile and the drawer's rate entry must all
     * point at.
     */
    private static final String STORE = "https://play.google.com/store/apps/details?id=com.fr.muslimprayerpro.qiblasalatathan";

    private static String startedClass(android.app.Activity activity) {
        // getNextStartedActivity consumes the intent it returns, so each call sees only what was
        // started since the previous one; null means nothing was started.
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void introPagesThroughFourSlidesAndStartOpensHome() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        assertEquals(4, welcome.pagerAdapter.getCount());
        assertEquals(4, welcome.dotsLayout.getChildCount());
        // Starting on page 0, three Next clicks move one page each to reach the last of the four
        // slides.
        for (int page = 1; page < 4; page++) {
            welcome.nextButton.performClick();
            assertEquals(page, welcome.viewPager.getCurrentItem());
        }
        assertEquals("Start", welcome.nextButton.getText().toString());
        assertEquals(View.GONE, welcome.skipButton.getVisibility());
        int[] active = welcome.getResources().getIntArray(R.array.array_dot_active);
        int[] inactive = welcome.getResources().getIntArray(R.array.array_dot_inactive);
        // On the last slide the current dot takes that page's active colour and every other dot
        // that page's inactive colour; both arrays are indexed by page, not by dot.
        assertEquals(active[3], welcome.dotViews[3].getCurrentTextColor());
        assertEquals(inactive[3], welcome.dotViews[0].getCurrentTextColor());

        // On the last page the button ends the intro: it opens home, finishes the intro and
        // records that the first launch is over.
        welcome.nextButton.performClick();
        assertEquals(FirstActivity.class.getName(), startedClass(welcome));
        assertTrue(welcome.isFinishing());
        assertFalse(new IntroScreenPreferences(welcome).isFirstTimeLaunch());
    }

    @Test
    public void skipMarksTheIntroSeenSoTheNextLaunchGoesStraightHome() {
        WelcomeActivity first = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // A first launch stays on the intro and starts nothing until a button is pressed.
        assertNull(startedClass(first));
        assertEquals("Next", first.nextButton.getText().toString());
        first.skipButton.performClick();
        assertEquals(FirstActivity.class.getName(), startedClass(first));

        // The seen flag written by skip persists, so a second intro in the same test forwards to
        // home at once and finishes.
        WelcomeActivity again = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        assertEquals(FirstActivity.class.getName(), startedClass(again));
        assertTrue(again.isFinishing());
    }

    @Test
    public void homeAsksForPermissionsAndMakesTheQuranDatabaseReady() {
        FirstActivity home = Robolectric.buildActivity(FirstActivity.class).setup().get();
        // setup runs onCreate, which must request at least one permission and leave the Quran
        // database copied and readable.
        assertTrue(shadowOf(home).getLastRequestedPermission().requestedPermissions.length > 0);
        File db = home.getDatabasePath("qurandata.db");
        assertTrue(db.exists());
        assertFalse(new app.quran.db.QuranDatabaseHelper(home).getSurahList().isEmpty());
    }

    @Test
    public void afterADenialTheStorageReasonIsShownAndOkAsksAgain() {
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setShouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE, true);
        // With the storage rationale flag set, home shows an explanation dialog on start; its OK
        // button must request permission again under STORAGE_REQUEST_CODE.
        FirstActivity home = Robolectric.buildActivity(FirstActivity.class).setup().get();
        Dialog reason = ShadowDialog.getLatestDialog();
        assertTrue(reason.isShowing());
        ((android.app.AlertDialog) reason).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work the button click posted before the permission request is inspected.
        ShadowLooper.idleMainLooper();
        assertEquals(home.STORAGE_REQUEST_CODE, shadowOf(home).getLastRequestedPermission().requestCode);
    }

    @Test
    public void everyTileOpensItsScreen() {
        FirstActivity home = Robolectric.buildActivity(FirstActivity.class).setup().get();
        // Each tile paired with the screen it must start; a single home serves them all because no
        // tile finishes it.
        Object[][] tiles = {
                {home.prayerTimeLayout, PrayerTimeActivity.class}, {home.quranLayout, QuranActivity.class},
                {home.tasbeehLayout, TasbeehActivity.class}, {home.ramzanCalendarLayout, RamzanCalendarActivity.class},
                {home.asmaulHusnaLayout, ALLAHnamesActivity.class}, {home.duainLayout, PrayActivity.class},
                {home.settingLayout, CalculationSettingActivity.class}, {home.autoSilentLayout, AutoSilentActivity.class},
                {home.hijriCalendarLayout, HijriCalendarActivity.class}, {home.zakatCalculatorLayout, ZakatCalculationActivity.class},
                {home.qiblaDirectionLayout, CompassActivity.class}};
        for (Object[] tile : tiles) {
            ((View) tile[0]).performClick();
            assertEquals(((Class<?>) tile[1]).getName(), startedClass(home));
        }
        assertFalse(home.isFinishing());

        home.shareLayout.performClick();
        // Share goes through a chooser whose wrapped intent carries the store listing as its text;
        // rate opens the listing as intent data, and the third link opens a developer page.
        Intent chooser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(STORE, share.getStringExtra(Intent.EXTRA_TEXT));
        home.rateLayout.performClick();
        assertEquals(STORE, shadowOf(home).getNextStartedActivity().getDataString());
        home.otherlayout.performClick();
        assertTrue(shadowOf(home).getNextStartedActivity().getDataString().contains("/store/apps/developer"));
    }

    @Test
    public void everyDrawerItemOpensItsScreen() {
        // Each entry holds the menu id, the screen it starts and whether home finishes afterwards,
        // as the hijri calendar, settings, zakat and tasbeeh entries make it do.
        Object[][] items = {
                {R.id.pray, PrayActivity.class, false}, {R.id.ALLAH_names, ALLAHnamesActivity.class, false},
                {R.id.quran, QuranActivity.class, false}, {R.id.hijri_calendar, HijriCalendarActivity.class, true},
                {R.id.action_ramzan_calendar, RamzanCalendarActivity.class, false}, {R.id.qibla, CompassActivity.class, false},
                {R.id.app_setting, CalculationSettingActivity.class, true}, {R.id.autoSilentMenu, AutoSilentActivity.class, false},
                {R.id.zakat_calculator, ZakatCalculationActivity.class, true}, {R.id.tasbeeh_count, TasbeehActivity.class, true}};
        for (Object[] item : items) {
            // A fresh home per entry, since some entries finish it and that state would carry over
            // to the next check.
            FirstActivity home = Robolectric.buildActivity(FirstActivity.class).setup().get();
            home.navigationView.getMenu().performIdentifierAction((Integer) item[0], 0);
            Intent next = shadowOf(home).getNextStartedActivity();
            assertEquals(((Class<?>) item[1]).getName(), next.getComponent().getClassName());
            assertEquals(item[2], home.isFinishing());
            // Only the Ramadan entry is checked for the value extra, spelled Ramdan.
            if (item[0].equals(R.id.action_ramzan_calendar)) {
                assertEquals("Ramdan", next.getStringExtra("value"));
            }
        }
        FirstActivity home = Robolectric.buildActivity(FirstActivity.class).setup().get();
        home.navigationView.getMenu().performIdentifierAction(R.id.rate_app, 0);
        assertEquals(STORE, shadowOf(home).getNextStartedActivity().getDataString());
        home.navigationView.getMenu().performIdentifierAction(R.id.share_app, 0);
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(home).getNextStartedActivity().getAction());
    }

    /**
     * Returns the rating_check stored after pressing back and then the given dialog button, or 0
     * when nothing was stored.
     */
    private static int backThenClick(int button) {
        FirstActivity home = Robolectric.buildActivity(FirstActivity.class).setup().get();
        // Clearing play_prefs removes rating_check, and with it unset back shows the rate dialog
        // instead of the exit toast.
        home.getSharedPreferences("play_prefs", Context.MODE_PRIVATE).edit().clear().commit();
        home.onBackPressed();
        AlertDialog dialog = home.alert;
        assertTrue(dialog.isShowing());
        assertEquals(home.getString(R.string.rate_message),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(button).performClick();
        // The button's click is posted, so idling the looper lets it store the choice and finish
        // home before the checks.
        ShadowLooper.idleMainLooper();
        assertTrue(home.isFinishing());
        return home.getSharedPreferences("play_prefs", Context.MODE_PRIVATE).getInt("rating_check", 0);
    }

    @Test
    public void backOffersTheRateDialogWhoseButtonsStoreTheChoice() {
        // The neutral button stores 1, while the negative and positive buttons both store 2, the
        // value the next test starts from.
        assertEquals(1, backThenClick(AlertDialog.BUTTON_NEUTRAL));
        assertEquals(2, backThenClick(AlertDialog.BUTTON_NEGATIVE));
        assertEquals(2, backThenClick(AlertDialog.BUTTON_POSITIVE));
    }

    @Test
    public void onceRatedADoubleBackEndsTheApp() {
        FirstActivity home = Robolectric.buildActivity(FirstActivity.class).setup().get();
        SharedPreferences prefs = home.getSharedPreferences("play_prefs", Context.MODE_PRIVATE);
        // With rating_check at 2, back no longer offers the rate dialog and follows the
        // double-back rule instead.
        prefs.edit().putInt("rating_check", 2).commit();

        // The first press only shows a toast and opens the exit window.
        home.onBackPressed();
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));
        assertEquals("Please click BACK again to exit", ShadowToast.getTextOfLatestToast());
        // Three seconds of looper time close the window, so the next press counts as a first press
        // again and only the third, inside the new window, kills the process.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        home.onBackPressed();
        assertFalse("the first back is forgotten after two seconds", ShadowProcess.wasKilled(Process.myPid()));
        home.onBackPressed();
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }
}
