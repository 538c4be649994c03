/*
 * Home screen activity that sends the user to each feature screen, either from a grid of tappable
 * tiles or from a navigation drawer, and adds a rating prompt and a double-back check before exit.
 * onCreate binds every view, asks for location and storage permissions, shows a one-time
 * permissions notice and makes sure the Quran database is ready. It then wires up the drawer and
 * the tile listeners. onBackPressed keeps state across presses in the play_prefs "rating_check"
 * value and the doubleBackToExitPressedOnce flag. The drawer toggle built in onCreate must exist
 * before onPostCreate syncs it.
 */
package com.example.muslimguide.activities;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import app.quran.db.QuranDatabaseHelper;
import app.prayer.IntroScreenPreferences;

import com.fr.muslimprayerpro.qiblasalatathan.R;
import com.google.android.material.navigation.NavigationView;

import java.io.IOException;

public class FirstActivity extends AppCompatActivity {
    /**
     * Request code for the storage-only requests made by requestStoragePermission; the combined
     * location-and-storage request in onCreate uses 2 instead.
     */
    public int STORAGE_REQUEST_CODE = 123;
    /**
     * Set by the first back press and cleared by a Handler 2000 ms later; a second press while it
     * is still true leaves through ExitHelper.handleBackPressed.
     */
    public boolean doubleBackToExitPressedOnce = false;
    public String locationPermission = Manifest.permission.ACCESS_FINE_LOCATION;
    public IntroScreenPreferences introPreferences;
    public ActionBarDrawerToggle drawerToggle;
    public DrawerLayout drawerLayout;
    public NavigationView navigationView;
    public QuranDatabaseHelper quranDatabaseHelper;
    public Toolbar toolbarFirst;
    public LinearLayout prayerTimeLayout, otherlayout, quranLayout, tasbeehLayout, ramzanCalendarLayout, asmaulHusnaLayout, duainLayout,
            settingLayout, autoSilentLayout, hijriCalendarLayout, zakatCalculatorLayout,
            shareLayout, rateLayout, qiblaDirectionLayout;
    public Context context;
    /**
     * Opened on "play_prefs" inside onBackPressed; it is null until the first back press.
     */
    public SharedPreferences prefs;
    public SharedPreferences.Editor editor;
    /**
     * Copy of the stored rating_check value: 1 (also the default when absent) means the rating
     * dialog shows on back press, and 2 means it no longer shows.
     */
    public int checkValue;
    /**
     * The rating dialog is rebuilt on every back press. The No thanks and Later listeners cancel
     * it through this field, which is assigned before the dialog can be shown.
     */
    public androidx.appcompat.app.AlertDialog alert;


    /**
     * Re-reads rating_check on every press, so a choice made in the dialog applies from the next
     * press. Example with rating_check = 2: the first press sets the flag and shows the toast, a
     * second press within 2000 ms reaches ExitHelper.handleBackPressed, and a press after 2000 ms
     * starts over. With rating_check = 1 the dialog shows and the same double-back steps still run
     * behind it.
     */
    @Override
    public void onBackPressed() {
        prefs = getSharedPreferences("play_prefs",
                Context.MODE_PRIVATE);
        checkValue = prefs.getInt("rating_check", 1);
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.rate_heading))
                .setMessage(getString(R.string.rate_message))
                .setPositiveButton(getString(R.string.rate_now), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Writing 2 stops the dialog from appearing again; the store page then
                        // opens and this activity finishes.
                        checkValue = 2;
                        editor = prefs.edit();
                        editor.putInt("rating_check", checkValue);
                        editor.apply();
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.fr.muslimprayerpro.qiblasalatathan")));
                        finish();
                    }
                })
                .setNegativeButton(getString(R.string.no_thanks), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Writing 2 here too means declining also stops the prompt for good.
                        alert.cancel();
                        checkValue = 2;
                        editor = prefs.edit();
                        editor.putInt("rating_check", checkValue);
                        editor.apply();
                        finish();
                    }
                })
                .setNeutralButton(getString(R.string.later), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        alert.cancel();
                        // Later writes 1 back, so the dialog appears again on the next back press
                        // after the app is reopened.
                        checkValue = 1;
                        editor = prefs.edit();
                        editor.putInt("rating_check", checkValue);
                        editor.apply();
                        finish();

                    }
                });
        alert = builder.create();

        // Showing the dialog does not return from this method; control continues into the
        // double-back check below.
        if (checkValue == 1) {
            alert.show();
        } else if ((doubleBackToExitPressedOnce)) {

            ExitHelper.handleBackPressed();
            return;
        }
        // Reached both after the dialog is shown and when rating_check is not 1. Only a second
        // press within the 2000 ms window exits.
        if ((doubleBackToExitPressedOnce)) {
            ExitHelper.handleBackPressed();
            return;
        }
        this.doubleBackToExitPressedOnce = true;
        Toast.makeText(this, "Please click BACK again to exit", Toast.LENGTH_SHORT).show();
        // The no-argument Handler posts to the calling thread's looper, which is the main thread
        // here, so the reset runs on the same thread that reads the flag.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                doubleBackToExitPressedOnce = false;
            }
        }, 2000);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_first);
        // Application context read by requestStoragePermission. That call must stay below this
        // assignment or it would see null.
        context = this.getApplicationContext();
        prayerTimeLayout = findViewById(R.id.prayerTimeLayout);
        quranLayout = findViewById(R.id.quranLayout);
        tasbeehLayout = findViewById(R.id.tasbeehLayout);
        ramzanCalendarLayout = findViewById(R.id.ramzanCalendarLayout);
        asmaulHusnaLayout = findViewById(R.id.asmaulHusnaLayout);
        duainLayout = findViewById(R.id.duainLayout);
        settingLayout = findViewById(R.id.settingLayout);
        autoSilentLayout = findViewById(R.id.autoSilentLayout);

        hijriCalendarLayout = findViewById(R.id.hijriCalendarLayout);
        zakatCalculatorLayout = findViewById(R.id.zakatCalculatorLayout);
        shareLayout = findViewById(R.id.shareLayout);
        rateLayout = findViewById(R.id.rateLayout);
        qiblaDirectionLayout = findViewById(R.id.qiblaDirectionLayout);

        drawerLayout = findViewById(R.id.drawerLayout);
        otherlayout = findViewById(R.id.otherlayout);
        navigationView = findViewById(R.id.nav_view);
        toolbarFirst = findViewById(R.id.toolbarFirst);
        // Gives access to the prefs and editor that hold the first-launch permissionFirstTime
        // flag.
        introPreferences = new IntroScreenPreferences(this);





        try {
            // PERMISSION_GRANTED is 0 and PERMISSION_DENIED is -1, so the sum is 0 only when both
            // location and storage are granted. One denied gives -1 and both denied give -2.
            // Results of this request come back under request code 2, not STORAGE_REQUEST_CODE.
            int permissionCheck = ContextCompat.checkSelfPermission(this,
                    locationPermission)
                    + ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            // Requests both permissions again even when only one of them is denied.
            if (permissionCheck != 0) {
                //request Permission
                ActivityCompat.requestPermissions(FirstActivity.this, new String[]{locationPermission,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2);
            }
        } catch (Exception e) {
            // Any failure in the check or request is printed and onCreate carries on.
            e.printStackTrace();
        }


        // Below API 21 every tile gets the same solid background color; from API 21 on, tiles keep
        // the background set in the layout.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            prayerTimeLayout.setBackgroundColor(Color.parseColor("#3399FF"));
            quranLayout.setBackgroundColor(Color.parseColor("#3399FF"));
            tasbeehLayout.setBackgroundColor(Color.parseColor("#3399FF"));
            ramzanCalendarLayout.setBackgroundColor(Color.parseColor("#3399FF"));
            asmaulHusnaLayout.setBackgroundColor(Color.parseColor("#3399FF"));
            duainLayout.setBackgroundColor(Color.parseColor("#3399FF"));
            settingLayout.setBackgroundColor(Color.parseColor("#3399FF"));


            autoSilentLayout.setBackgroundColor(Color.parseColor("#3399FF"));
            hijriCalendarLayout.setBackgroundColor(Color.parseColor("#3399FF"));
            zakatCalculatorLayout.setBackgroundColor(Color.parseColor("#3399FF"));
            shareLayout.setBackgroundColor(Color.parseColor("#3399FF"));
            rateLayout.setBackgroundColor(Color.parseColor("#3399FF"));
            qiblaDirectionLayout.setBackgroundColor(Color.parseColor("#3399FF"));
        }


        // The default of true means a fresh install shows the notice. The flag is written false
        // before the dialog opens, so the notice appears only once, even if the user leaves
        // without pressing Ok.
        if (introPreferences.prefs.getBoolean("permissionFirstTime", true)) {
            introPreferences.editor.putBoolean("permissionFirstTime", false);
            introPreferences.editor.apply();
            showPermissionsDialog();

        }

        // Runs on every creation. When storage is not granted, this sends a second request (code
        // 123) alongside the combined one above (code 2). Its return value is ignored.
        requestStoragePermission();

        quranDatabaseHelper = new QuranDatabaseHelper(this);
        try {

            // If the Quran database cannot be prepared, the IOException becomes an Error. That
            // error ends onCreate and crashes the activity instead of opening the home screen
            // without the database.
            quranDatabaseHelper.ensureDatabaseReady();
        } catch (IOException e) {

            throw new Error("Unable to create database");

        }


        // Ties the drawer to the toolbar's navigation icon. Registering it as a drawer listener
        // keeps the icon in step while the drawer slides.
        drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, toolbarFirst, R.string.drawer_open,
                R.string.drawer_close);
        drawerLayout.addDrawerListener(drawerToggle);
        navigationView.setNavigationItemSelectedListener(
                new NavigationView.OnNavigationItemSelectedListener() {
                    @Override
                    public boolean onNavigationItemSelected(MenuItem menuItem) {

                        // Each handled item is checked, starts its screen and then reaches
                        // closeDrawers. Hijri calendar, settings, zakat and tasbeeh also finish
                        // this activity, so Back from them does not return here; the other items
                        // leave this activity on the back stack.
                        switch (menuItem.getItemId()) {
                            case R.id.pray:
                                menuItem.setChecked(true);
                                Intent myIntent = new Intent(FirstActivity.this, PrayActivity.class);
                                FirstActivity.this.startActivity(myIntent);
                                break;
                            case R.id.ALLAH_names:
                                menuItem.setChecked(true);
                                Intent intent = new Intent(FirstActivity.this, ALLAHnamesActivity.class);
                                FirstActivity.this.startActivity(intent);
                                break;
                            case R.id.quran:
                                menuItem.setChecked(true);
                                Intent intentQuran = new Intent(FirstActivity.this, QuranActivity.class);
                                FirstActivity.this.startActivity(intentQuran);
                                break;
                            case R.id.hijri_calendar:
                                menuItem.setChecked(true);
                                Intent intentHijriCalendar = new Intent(FirstActivity.this, HijriCalendarActivity.class);
                                FirstActivity.this.startActivity(intentHijriCalendar);
                                finish();
                                break;
                            case R.id.action_ramzan_calendar:
                                menuItem.setChecked(true);
                                Intent intentRamzanCalendar = new Intent(FirstActivity.this, RamzanCalendarActivity.class);
                                // Only the drawer passes this extra; the Ramzan tile below starts
                                // the same activity without it.
                                intentRamzanCalendar.putExtra("value", "Ramdan");
                                FirstActivity.this.startActivity(intentRamzanCalendar);
                                break;
                            case R.id.share_app:
                                menuItem.setChecked(true);
                                Intent sendIntent = new Intent();
                                sendIntent.setAction(Intent.ACTION_SEND);
                                sendIntent.setType("text/plain");
                                sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Namaz Timer");
                                sendIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.fr.muslimprayerpro.qiblasalatathan");
                                // A missing share target raises ActivityNotFoundException, which
                                // is answered with a toast instead of a crash.
                                try {
                                    startActivity(Intent.createChooser(sendIntent, "Share"));
                                } catch (android.content.ActivityNotFoundException ex) {
                                    Toast.makeText(getApplicationContext(), "There are no email clients installed.", Toast.LENGTH_SHORT).show();
                                }
                                break;
                            case R.id.rate_app:
                                menuItem.setChecked(true);
                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.fr.muslimprayerpro.qiblasalatathan")));
                                break;
                            case R.id.qibla:
                                menuItem.setChecked(true);
                                Intent intentQibla = new Intent(FirstActivity.this, CompassActivity.class);
                                FirstActivity.this.startActivity(intentQibla);
                                break;
                            case R.id.app_setting:
                                menuItem.setChecked(true);
                                Intent intentCalculationSetting = new Intent(FirstActivity.this, CalculationSettingActivity.class);
                                FirstActivity.this.startActivity(intentCalculationSetting);
                                finish();
                                break;
                            case R.id.autoSilentMenu:
                                menuItem.setChecked(true);
                                Intent intentAutoSilent = new Intent(FirstActivity.this, AutoSilentActivity.class);
                                FirstActivity.this.startActivity(intentAutoSilent);
                                break;
                            case R.id.zakat_calculator:
                                menuItem.setChecked(true);
                                Intent intentZakatCalculator = new Intent(FirstActivity.this, ZakatCalculationActivity.class);
                                FirstActivity.this.startActivity(intentZakatCalculator);
                                finish();
                                break;
                            case R.id.tasbeeh_count:
                                menuItem.setChecked(true);
                                Intent intentTasbeehCount = new Intent(FirstActivity.this, TasbeehActivity.class);
                                FirstActivity.this.startActivity(intentTasbeehCount);
                                finish();
                                break;
                            default:
                                // Unknown ids return false, so the item is not shown as selected
                                // and the drawer stays open.
                                return false;
                        }


                        drawerLayout.closeDrawers();

                        return true;
                    }
                });


        // Tiles start their screens without finishing this activity, so Back from any tile screen
        // returns here, unlike four of the drawer items.
        prayerTimeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(FirstActivity.this, PrayerTimeActivity.class);
                startActivity(intent);

            }
        });

        quranLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(FirstActivity.this, QuranActivity.class);
                startActivity(intent);

            }
        });

        tasbeehLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(FirstActivity.this, TasbeehActivity.class);
                startActivity(intent);

            }
        });

        ramzanCalendarLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Starts RamzanCalendarActivity with no "value" extra, unlike the drawer item.
                Intent intent = new Intent(FirstActivity.this, RamzanCalendarActivity.class);
                startActivity(intent);

            }
        });

        asmaulHusnaLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(FirstActivity.this, ALLAHnamesActivity.class);
                startActivity(intent);

            }
        });

        duainLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(FirstActivity.this, PrayActivity.class);
                startActivity(intent);

            }
        });

        settingLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(FirstActivity.this, CalculationSettingActivity.class);
                startActivity(intent);

            }
        });

        autoSilentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(FirstActivity.this, AutoSilentActivity.class);
                startActivity(intent);

            }
        });


        hijriCalendarLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(FirstActivity.this, HijriCalendarActivity.class);
                startActivity(intent);

            }
        });

        zakatCalculatorLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(FirstActivity.this, ZakatCalculationActivity.class);
                startActivity(intent);

            }
        });

        // Same share intent and fallback toast as the drawer's share item.
        shareLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Namaz Timer");
                sendIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.fr.muslimprayerpro.qiblasalatathan");
                try {
                    startActivity(Intent.createChooser(sendIntent, "Share"));
                } catch (android.content.ActivityNotFoundException ex) {
                    Toast.makeText(getApplicationContext(), "There are no email clients installed.", Toast.LENGTH_SHORT).show();
                }

            }
        });

        rateLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.fr.muslimprayerpro.qiblasalatathan")));

            }
        });

        // Opens the store's developer listing rather than this app's page.
        otherlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Sample+Apps")));

            }
        });

        qiblaDirectionLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intentQibla = new Intent(FirstActivity.this, CompassActivity.class);
                startActivity(intentQibla);
            }
        });

    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        // Syncing after the base restore lets the toggle icon match whether the drawer was left
        // open. drawerToggle must already have been set by onCreate.
        drawerToggle.syncState();
    }


    // show permissions dialog

    public void showPermissionsDialog() {
        // Only informs the user: it requests nothing, and Ok just closes it. onCreate calls it
        // once, behind the permissionFirstTime flag.
        androidx.appcompat.app.AlertDialog.Builder alertDialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(this);

        // Setting Dialog Title
        alertDialogBuilder.setTitle("Permissions");
        alertDialogBuilder.setMessage("We use INTERNET, ACCESS_COARSE_LOCATION, WRITE_EXTERNAL_STORAGE, ACCESS_NETWORK_STATE,ACCESS_FINE_LOCATION,WAKE_LOCK, RECEIVE_BOOT_COMPLETED, ACCESS_NOTIFICATION_POLICY permissions");

        // Setting positive "Ok" button
        alertDialogBuilder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                dialog.cancel();

            }
        });
        alertDialogBuilder.show();
    }


    /**
     * Returns true at once below API 23 or when storage is already granted. Otherwise it starts a
     * request and returns false, because the user's answer arrives later in the permission result
     * callback under code 123. When a rationale should be shown, the request waits until the user
     * taps yes in the explanation dialog.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public boolean requestStoragePermission() {

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED) {
            return true;
        }

        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {

            AlertDialog.Builder builder = new AlertDialog.Builder(FirstActivity.this);
            // A cancelable dialog can be dismissed without tapping yes, in which case no request
            // is made.
            builder.setCancelable(true);

            Log.d("firstTimeLaunchValue", "Good");
            builder.setTitle("Permission necessary");
            builder.setMessage("Write Storage permission is needed to view quran!!!");
            builder.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                @Override
                @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
                public void onClick(DialogInterface dialog, int which) {

                    ActivityCompat.requestPermissions(FirstActivity.this, new String[]{
                            Manifest.permission.WRITE_EXTERNAL_STORAGE}, STORAGE_REQUEST_CODE);
                }
            });

            AlertDialog dialog = builder.create();
            try {
                // Showing a dialog after the window is no longer valid throws BadTokenException;
                // it is caught here so it only prints instead of crashing.
                dialog.show();
            } catch (WindowManager.BadTokenException et) {
                et.printStackTrace();
            }

        } else {
            // No rationale is needed, for example on the first ask, so the system prompt appears
            // directly.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, STORAGE_REQUEST_CODE);
        }

        return false;
    }


}
