/*
 * Builds a Ramadan list of daily Fajr and Iftar times for the device's position and shows it
 * through RamzanDayAdapter. onCreate picks coordinates in a fixed order: live GPS values, which it
 * saves to default preferences; otherwise coordinates saved by an earlier run; otherwise fixed
 * fallback coordinates, while a 100 ms handler poll waits for a location and restarts the screen
 * once. For each map entry PrayerCalculator returns, it cuts fields out of the entry's text by
 * position. It moves Fajr back five minutes and Iftar forward three, and appends every value to
 * one shared DayTimes object. With live GPS and a network connection it also reverse-geocodes the
 * locality into preferences, and at the end it measures the time until the next of the last parsed
 * Fajr and Iftar.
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
import android.location.Address;
import android.location.Geocoder;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.NetworkInfo.State;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import androidx.appcompat.app.AppCompatActivity;

import app.prayer.CalcSettings;
import app.prayer.guide.adapter.RamzanDayAdapter;
import app.prayer.guide.util.PrayerCalculator;

import com.example.muslimguide.services.GPSService;
import com.fr.muslimprayerpro.qiblasalatathan.R;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class RamzanCalendarActivity extends AppCompatActivity {

    public RamzanDayAdapter adapter;
    public ListView listView;
    public GPSService gpsService;
    /**
     * Both stay 0 until a live GPS read, the saved preferences or the fallback branch sets them;
     * the geocoder and PrayerCalculator receive whatever values these hold at the time.
     */
    public double latitude = 0, longitude = 0;
    public String locality;
    public int calcMethod = 0;
    /**
     * Every element is the same DayTimes instance, added once per calculated entry. The size
     * equals the entry count, but all positions share one object, whose lists hold the per-entry
     * values.
     */
    public ArrayList<DayTimes> dayList;
    public SharedPreferences prefs;
    public SharedPreferences.Editor prefsEditor;
    /**
     * Counts restarts issued by the location poll; each new instance starts at 0, and a value
     * above 0 stops the poll.
     */
    public int redirectCount = 0;
    /**
     * Runs the location poll of onCreate; onDestroy clears it.
     */
    public Handler handler = new Handler();
    /**
     * Assigned only in the live-GPS branch of onCreate; it stays false in the other two branches.
     */
    public boolean connected = false;
    public Context context;
    public String locationPermission = Manifest.permission.ACCESS_FINE_LOCATION;

    @Override
    public void onBackPressed() {
        // super is not called, so the default back handling is skipped and ExitHelper alone
        // decides what back does.
        ExitHelper.handleBackPressed();
    }

    @Override
    public void onDestroy() {
        // Passing null drops every pending runnable and message, so the location poll cannot
        // restart a screen that is already gone.
        handler.removeCallbacksAndMessages(null);
        gpsService.stopUsingGPS();
        super.onDestroy();
    }
    /**
     * The single-value fields hold the most recently parsed entry, and the five lists hold all of
     * them. Each parsed entry overwrites the single fields and appends one item to every list, so
     * the lists stay parallel by index.
     */
    public static class DayTimes {
        public String date;
        public String count;
        public String fajrTime = "";
        public String iftarTime = "";
        public String dayName = "";
        public ArrayList<String> dayNames = new ArrayList<>();
        public ArrayList<String> dates = new ArrayList<>();
        public ArrayList<String> counts = new ArrayList<>();
        public ArrayList<String> iftarTimes = new ArrayList<>();
        public ArrayList<String> fajrTimes = new ArrayList<>();

    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ramzan_calendar);

        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        // One editor is reused for every write in onCreate; apply() saves its changes
        // asynchronously.
        prefsEditor = prefs.edit();
       TextView day = findViewById(R.id.day);
        TextView date = findViewById(R.id.date);
        TextView rmd = findViewById(R.id.ramdan);
        TextView sehr = findViewById(R.id.sehar);
        TextView iftar = findViewById(R.id.iftar);
        listView= findViewById(R.id.listView);

        Toolbar toolbar = findViewById(R.id.toolBar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        // context must be set before checkLocationPermission, which passes it to ContextCompat and
        // AlertDialog.Builder.
        context = RamzanCalendarActivity.this;
        // Only starts a request or a rationale dialog; onCreate goes on at once without waiting
        // for the answer, so the code below may run before permission is granted.
        checkLocationPermission();

        // Creates the shared settings object lazily, with the application context so that it does
        // not hold on to this activity.
        if (CalcSettings.instance == null) {
            CalcSettings.instance = new CalcSettings(getApplicationContext());
        }
        CalcSettings prayerPreferences = CalcSettings.instance;
        calcMethod = CalculationSettingActivity.calcMethod;
        Log.d("indexValue", calcMethod+"");
        // store the calculation method, committing at once unless a batch edit is open
        String methodKey = prayerPreferences.formatKey("calc_method_for_%d", 0);
        // Outside a batch, an editor is created on demand. During a batch the open editor is
        // reused, and the value stays pending until whatever ends the batch commits it.
        if (!prayerPreferences.batchEditing && prayerPreferences.editor == null) {
            prayerPreferences.editor = prayerPreferences.prefs.edit();
        }
        prayerPreferences.editor.putInt(methodKey, calcMethod);
        if (!prayerPreferences.batchEditing) {
            SharedPreferences.Editor editor = prayerPreferences.editor;
            if (editor != null) {
                // commit writes synchronously, so the method is stored before any times are
                // calculated; clearing editor lets the next write start a fresh one.
                editor.commit();
                prayerPreferences.editor = null;
            }
        }
        gpsService = new GPSService(RamzanCalendarActivity.this);

         dayList = new ArrayList<>();
        Map<String, String> calculateResults;


        // One DayTimes object serves all three branches and every loop pass. After the loops it
        // carries the last entry's fajrTime and iftarTime, which the countdown at the end reads.
        DayTimes dayTimes = new DayTimes();
        // Live-location branch. The coordinates are stored together with the marker "key" =
        // "value", which the next branch checks to know that saved coordinates exist.
        if (gpsService.isAnyProviderEnabled()) {

            latitude = gpsService.getLatitude();
            Log.d("latitude", latitude+"");
            prefsEditor.putString("latitude",String.valueOf(latitude));
            longitude = gpsService.getLongitude();

            prefsEditor.putString("longitude",String.valueOf(longitude));

            prefsEditor.putString("key", "value");

            prefsEditor.apply();

          calculateResults = PrayerCalculator.calculateTimes(this ,calcMethod,latitude, longitude );

          // Row order follows the iteration order of the Map that PrayerCalculator returns.
          for (Map.Entry<String, String> entry : calculateResults.entrySet()) {
            // For standard map entries the text is the key, "=", then the value. Splitting on "="
            // and reading positions 2 to 5 and 10 requires at least ten "=" signs, or an
            // ArrayIndexOutOfBoundsException ends onCreate.
            String txt = entry.toString();
            String fajar;


              Log.d("TimeFajar1344", txt+"");
              String[] parts = txt.split("=");

            // Fajr is the first comma field of part 2, split into hour and minutes with an " am"
            // suffix dropped. Five minutes are taken off the clock time. Example: "05:02" gives
            // "04:57".
            String[] fajar1 = parts[2].split(",");
            String[] fajar2 = fajar1[0].split(":");


            String mins = fajar2[1];
            // Only a lowercase "am" suffix is stripped, by keeping the text before the first
            // space; any other trailing text makes parseInt throw NumberFormatException.
            if( mins.contains("am"))
            {
                String[] min = mins.split(" ");
                mins = min[0];
            }
            int num = Integer.parseInt(mins);
            // Adding 1435 instead of subtracting 5 keeps the sum non-negative, so a time just
            // after midnight wraps: 00:03 gives 3 + 1435 = 1438 minutes, shown as 23:58.
            num = (Integer.parseInt(fajar2[0]) * 60 + num + 1435) % 1440;
            fajar = String.format("%02d:%02d", num / 60, num % 60);

            dayTimes.fajrTime = fajar;
            dayTimes.fajrTimes.add(dayTimes.fajrTime);
            Log.d("TimeFajar12", dayTimes.fajrTimes+"");
            // Iftar is the first comma field of part 10 with a " pm" suffix dropped. Three minutes
            // are added to the clock time. Example: "17:58" gives "18:01".
            String[] iftar1 = parts[10].split(",");
            String[] iftar2 = iftar1[0].split(":");
            String mins1 = iftar2[1];
            if( mins1.contains("pm"))
            {
                String[] min = mins1.split(" ");
                mins1 = min[0];
            }
            int num1 = Integer.parseInt(mins1);
            // The modulo wraps past midnight: 23:59 gives 1439 + 3 = 1442, and 1442 % 1440 = 2,
            // shown as 00:02.
            num1 = (Integer.parseInt(iftar2[0]) * 60 + num1 + 3) % 1440;
            dayTimes.iftarTime = String.format("%02d:%02d", num1 / 60, num1 % 60);
            dayTimes.iftarTimes.add(dayTimes.iftarTime);
            Log.d("iftarTime", dayTimes.iftarTime+"");



            String[] dayArray = parts[4].split(",");
            // The pattern splits at runs of whitespace and at "[" or "]" with any spaces after
            // them. Text that starts with "[" yields an empty first token, which is why index 1 is
            // read: for instance "[3]" gives "" and "3".
            String[] dayArray1 = dayArray[0].split("\\s+|]\\s*|\\[\\s*");
            Log.d("dayArray1", dayArray1[1]+"");
            // Values 1 to 7 map Sunday to Saturday in the same order as Calendar.SUNDAY to
            // Calendar.SATURDAY; any other number leaves dayName null.
            int dayName = Integer.parseInt(dayArray1[1]);

            dayTimes.dayName= null;
            if (dayName == 1) {
                dayTimes.dayName = "SUN";
            } else if (dayName == 2) {
                dayTimes.dayName = "MON";
            } else if (dayName == 3) {
                dayTimes.dayName = "TUE";
            } else if (dayName == 4) {
                dayTimes.dayName = "WED";
            } else if (dayName == 5) {
                dayTimes.dayName = "THU";
            } else if (dayName == 6) {
                dayTimes.dayName = "FRI";
            } else if (dayName == 7) {
                dayTimes.dayName = "SAT";
            }
              Log.d("dayName", dayTimes.dayName);
              dayTimes.dayNames.add(dayTimes.dayName);
              Log.d("TimeFajar12", dayTimes.dayNames+"");

            String[] dateArray = parts[3].split("\\s+|]\\s*|\\[\\s*");
            // Joins the first two tokens after the leading separator with one space.
            dayTimes.date = dateArray[1]+" "+dateArray[2];
            Log.d("dateArray1", dateArray[2]+"");
            dayTimes.dates.add(dayTimes.date);

            String[] countArray = parts[5].split("\\s+|]\\s*|\\[\\s*");
            dayTimes.count = countArray[1];
            Log.d("countArray", countArray[1]+"");
            dayTimes.counts.add(dayTimes.count);

            // Adds the same object reference again, not a new row object.
            dayList.add(dayTimes);
            Log.d("TimeFajar132",dayList+"");



        }


            //check internet connectivity
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // Network type 0 is mobile and type 1 is Wi-Fi. Either one being connected counts as
        // online.
        // A missing interface, such as the mobile radio of a Wi-Fi-only tablet, counts as not
        // connected.
        NetworkInfo mobileInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE), wifiInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        State mobileState = mobileInfo == null ? State.UNKNOWN : mobileInfo.getState();
        State wifiState = wifiInfo == null ? State.UNKNOWN : wifiInfo.getState();

        connected =  mobileState == State.CONNECTED || wifiState == State.CONNECTED;
        Log.d("wifi", connected+"");
        if (connected) {

            // Reverse geocoding runs only when a mobile or Wi-Fi connection is up, using the live
            // coordinates read above.
            Geocoder geocoder = new Geocoder(RamzanCalendarActivity.this, Locale.getDefault());

            List<Address> addresses = null;
            try {
                // An IOException, for a network or service failure, is logged and leaves addresses
                // null, which leads to the toast.
                addresses = geocoder.getFromLocation(latitude, longitude, 1);
            } catch (IOException e) {
                e.printStackTrace();

            }
            if (addresses == null) {
                Toast.makeText(this, "Please check your internet connection", Toast.LENGTH_SHORT).show();

            } else {
                try {
                   // An empty result makes get(0) throw; the catch leaves locality unchanged,
                   // which is null on a first pass.
                   locality = addresses.get(0).getLocality();

                }
                catch (IndexOutOfBoundsException e) {
                }
                // SharedPreferences treats putString with null as removing the key, so a lookup
                // with no locality clears a previously saved "Address".
                prefsEditor.putString("Address",locality);

                prefsEditor.apply();

            }
        }

        }
        else if(prefs.getString("key", "defaultValue").equals("value")) {

            latitude =Double.parseDouble(prefs.getString("latitude",String.valueOf(latitude)));
            longitude = Double.parseDouble(prefs.getString("longitude",String.valueOf(longitude)));
            Map<String, String> calculateResults1;


            calculateResults1 = PrayerCalculator.calculateTimes(this ,calcMethod,latitude, longitude );

            // Parses each entry exactly as the live branch does; a change to field positions or
            // minute offsets must be made in all three loops.
            for (Map.Entry<String, String> entry : calculateResults1.entrySet()) {
                String txt = entry.toString();
                String fajar;


                Log.d("TimeFajar1", txt+"");
                String[] parts = txt.split("=");

                String[] fajar1 = parts[2].split(",");
                String[] fajar2 = fajar1[0].split(":");


                String mins = fajar2[1];
                if( mins.contains("am"))
                {
                    String[] min = mins.split(" ");
                    mins = min[0];
                }
                int num = Integer.parseInt(mins);
                num = (Integer.parseInt(fajar2[0]) * 60 + num + 1435) % 1440;
                fajar = String.format("%02d:%02d", num / 60, num % 60);

                dayTimes.fajrTime = fajar;
                dayTimes.fajrTimes.add(dayTimes.fajrTime);
                Log.d("TimeFajar12", dayTimes.fajrTimes+"");
                String[] iftar1 = parts[10].split(",");
                String[] iftar2 = iftar1[0].split(":");
                String mins1 = iftar2[1];
                if( mins1.contains("pm"))
                {
                    String[] min = mins1.split(" ");
                    mins1 = min[0];
                }
                int num1 = Integer.parseInt(mins1);
                num1 = (Integer.parseInt(iftar2[0]) * 60 + num1 + 3) % 1440;
                dayTimes.iftarTime = String.format("%02d:%02d", num1 / 60, num1 % 60);
                dayTimes.iftarTimes.add(dayTimes.iftarTime);
                Log.d("iftarTime", dayTimes.iftarTime+"");



                String[] dayArray = parts[4].split(",");
                String[] dayArray1 = dayArray[0].split("\\s+|]\\s*|\\[\\s*");
                Log.d("dayArray1", dayArray1[1]+"");
                int dayName = Integer.parseInt(dayArray1[1]);

                dayTimes.dayName= null;
                if (dayName == 1) {
                    dayTimes.dayName = "SUN";
                } else if (dayName == 2) {
                    dayTimes.dayName = "MON";
                } else if (dayName == 3) {
                    dayTimes.dayName = "TUE";
                } else if (dayName == 4) {
                    dayTimes.dayName = "WED";
                } else if (dayName == 5) {
                    dayTimes.dayName = "THU";
                } else if (dayName == 6) {
                    dayTimes.dayName = "FRI";
                } else if (dayName == 7) {
                    dayTimes.dayName = "SAT";
                }
                Log.d("dayName", dayTimes.dayName);
                dayTimes.dayNames.add(dayTimes.dayName);
                Log.d("TimeFajar12", dayTimes.dayNames+"");

                String[] dateArray = parts[3].split("\\s+|]\\s*|\\[\\s*");
                dayTimes.date = dateArray[1]+" "+dateArray[2];
                Log.d("dateArray1", dateArray[2]+"");
                dayTimes.dates.add(dayTimes.date);

                String[] countArray = parts[5].split("\\s+|]\\s*|\\[\\s*");
                dayTimes.count = countArray[1];
                Log.d("countArray", countArray[1]+"");
                dayTimes.counts.add(dayTimes.count);

                dayList.add(dayTimes);
                Log.d("TimeFajar132",dayList+"");

            }
}
        else
        {
            // Re-checks the providers and offers the location settings; the dialog does not block,
            // so the code below runs at once.
            if (!gpsService.isAnyProviderEnabled()) {
                showGpsDialog();

            }
            // With no location at all, fixed coordinates, a fixed locality and method 2 fill the
            // list. When requestLocation returns a value here instead, this branch computes
            // nothing and the list stays empty.
            if( gpsService.requestLocation() == null) {
                latitude = 38.9072;
                longitude = -77.03637;
                locality = "Washington";
                // Set after the chosen method was stored in CalcSettings, so the stored choice is
                // unchanged.
                calcMethod = 2;

                Map<String, String> calculateResults1;

                calculateResults1 = PrayerCalculator.calculateTimes(this, calcMethod, latitude, longitude);

                for (Map.Entry<String, String> entry : calculateResults1.entrySet()) {
                    String txt = entry.toString();
                    String fajar;


                    Log.d("TimeFajar1", txt+"");
                    String[] parts = txt.split("=");

                    String[] fajar1 = parts[2].split(",");
                    String[] fajar2 = fajar1[0].split(":");


                    String mins = fajar2[1];
                    if(mins.contains("am"))
                    {
                        String[] min = mins.split(" ");
                        mins = min[0];
                    }
                    int num = Integer.parseInt(mins);
                    num = (Integer.parseInt(fajar2[0]) * 60 + num + 1435) % 1440;
                    fajar = String.format("%02d:%02d", num / 60, num % 60);

                    dayTimes.fajrTime = fajar;
                    dayTimes.fajrTimes.add(dayTimes.fajrTime);
                    Log.d("TimeFajar12", dayTimes.fajrTimes+"");
                    String[] iftar1 = parts[10].split(",");
                    String[] iftar2 = iftar1[0].split(":");
                    String mins1 = iftar2[1];
                    if(mins1.contains("pm"))
                    {
                        String[] min = mins1.split(" ");
                        mins1 = min[0];
                    }
                    int num1 = Integer.parseInt(mins1);
                    num1 = (Integer.parseInt(iftar2[0]) * 60 + num1 + 3) % 1440;
                    dayTimes.iftarTime = String.format("%02d:%02d", num1 / 60, num1 % 60);
                    dayTimes.iftarTimes.add(dayTimes.iftarTime);
                    Log.d("iftarTime", dayTimes.iftarTime+"");


                    String[] dayArray = parts[4].split(",");
                    String[] dayArray1 = dayArray[0].split("\\s+|]\\s*|\\[\\s*");
                    Log.d("dayArray1", dayArray1[1]+"");
                    int dayName = Integer.parseInt(dayArray1[1]);

                    dayTimes.dayName = null;
                    if (dayName == 1) {
                        dayTimes.dayName = "SUN";
                    } else if (dayName == 2) {
                        dayTimes.dayName = "MON";
                    } else if (dayName == 3) {
                        dayTimes.dayName = "TUE";
                    } else if (dayName == 4) {
                        dayTimes.dayName = "WED";
                    } else if (dayName == 5) {
                        dayTimes.dayName = "THU";
                    } else if (dayName == 6) {
                        dayTimes.dayName = "FRI";
                    } else if (dayName == 7) {
                        dayTimes.dayName = "SAT";
                    }
                    Log.d("dayName", dayTimes.dayName);
                    dayTimes.dayNames.add(dayTimes.dayName);
                    Log.d("TimeFajar12", dayTimes.dayNames+"");

                    String[] dateArray = parts[3].split("\\s+|]\\s*|\\[\\s*");
                    dayTimes.date = dateArray[1] + " " + dateArray[2];
                    Log.d("dateArray1", dateArray[2]+"");
                    dayTimes.dates.add(dayTimes.date);

                    String[] countArray = parts[5].split("\\s+|]\\s*|\\[\\s*");
                    dayTimes.count = countArray[1];
                    Log.d("countArray", countArray[1]+"");
                    dayTimes.counts.add(dayTimes.count);

                    dayList.add(dayTimes);
                    Log.d("TimeFajar132", dayList+"");

                }

                // poll until a location is available, then restart the activity once

                // Checks every 100 ms. The first time a location exists, the activity is recreated
                // from its own intent so onCreate runs again with real coordinates. While no
                // location appears, the runnable keeps reposting until the screen is destroyed.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The restart path has no return and falls through to the repost. If this
                        // old instance is not yet destroyed, the next tick sees redirectCount
                        // above 0 and stops the poll, so only one restart is issued.
                        if (gpsService.requestLocation() != null && redirectCount == 0) {

                            // getIntent() reuses the intent that started this screen, so the new
                            // instance receives the same extras.
                            Intent intent = getIntent();
                            finish();
                            redirectCount++;
                            startActivity(intent);

                        } else if (redirectCount > 0) {
                            handler.removeCallbacks(this);
                            return;
                        }


                        handler.postDelayed(this, 100);
                    }
                }, 100);

            }
        }


        // The adapter receives dayList as built by whichever branch ran; an empty list shows no
        // rows.
        adapter = new RamzanDayAdapter(this, dayList);
        listView.setAdapter(adapter);


        final Calendar calendar = Calendar.getInstance();
        // Formats the current clock time and re-parses it with "k:mm", which drops the date. The
        // Fajr and Iftar strings are parsed the same way, so all three fall on the same reference
        // day and compare purely as times of day.
        String dateObj = new SimpleDateFormat("HH:mm").format(calendar.getTime());
       dateObj= dateObj.split(" ")[0];
        Log.d("strDate", dateObj);
        Date date1 = null;
        try {
            SimpleDateFormat sdf1 = new SimpleDateFormat("k:mm");
            date1 = sdf1.parse(dateObj);
        } catch (ParseException e) {
            e.printStackTrace();
        }
       calendar.setTime(date1);



        final Calendar current_time = calendar;
        Log.d("current", current_time.getTimeInMillis()+"");

        SimpleDateFormat sdf_new = null;
        Date date_new_one = null;
        try {
            sdf_new = new SimpleDateFormat("k:mm");
            // Reads the fajrTime left by the last parsed entry.
            date_new_one = sdf_new.parse(dayTimes.fajrTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        final Calendar time = Calendar.getInstance();
        try {
            time.setTime(date_new_one);
        }catch(NullPointerException npe){}


        SimpleDateFormat sdf_new1 = null;
        Date date_new_two = null;
        try {
            sdf_new1 = new SimpleDateFormat("k:mm");
            date_new_two = sdf_new1.parse(dayTimes.iftarTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        final Calendar time1 = Calendar.getInstance();
        time1.setTime(date_new_two);

        int timetill =0;
        // Picks the next upcoming of the two: Fajr if it is still ahead, else Iftar, and when both
        // have passed onCreate returns here. Example: at 14:00 with Fajr 04:57 and Iftar 18:01,
        // only Iftar is ahead, and timetill is 241 minutes, 14,460,000 ms.
        if(time.getTimeInMillis() > current_time.getTimeInMillis()) {
            // Both times fall on the same reference day, so the difference is under 86,400,000 ms
            // and fits in an int.
            timetill = (int) (time.getTimeInMillis() - current_time.getTimeInMillis());
            Log.d("diff", timetill + "");
        }
        else if(time1.getTimeInMillis() > current_time.getTimeInMillis()){
            timetill = (int) (time1.getTimeInMillis() - current_time.getTimeInMillis());

        }
        else{
            return;
        }


        int totalsec = timetill/1000;

        // Subtracts the whole hours and keeps the seconds within the hour. For 14,460 s, 14460 /
        // 3600 = 4, so second = 14460 - 14400 = 60 and minute = 1.
        int second = totalsec -(totalsec/3600* 3600);
        int minute = second / 60;

    }

    /**
     * Shows a non-blocking androidx dialog: Settings opens the system location-source screen, and
     * Cancel only closes the dialog.
     */
    public void showGpsDialog() {
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);

        // Setting Dialog Title
        builder.setTitle("GPS Settings");

        // Setting Dialog Message
        builder.setMessage("GPS is not enabled. Do you want to go to settings menu?");

        // On pressing Settings button
        DialogInterface.OnClickListener settingsListener = new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                startActivity(intent);
            }
        };
        builder.setPositiveButton("Settings", settingsListener);

        // On pressing cancel button
        DialogInterface.OnClickListener cancelListener = new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        };
        builder.setNegativeButton("Cancel", cancelListener);

        // Showing Alert Message
        builder.show();
    }

    /**
     * Returns true when fine location is held, or when the platform is below Android M, where
     * permissions are granted at install. Otherwise it starts a request, directly or after a
     * rationale dialog, and returns false at once without waiting for the answer.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public boolean checkLocationPermission() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(context, locationPermission) != PackageManager.PERMISSION_GRANTED) {
                // If the user previously denied this permission then show a message explaining why
                // this permission is needed
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, locationPermission))
                {
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setCancelable(true);
                    Log.d("firstTimeLaunchValue", "Good");
                    builder.setTitle("Location Permission");
                    builder.setMessage("Location Permission is  needed to get correct time!!!");
                    builder.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                        @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
                        public void onClick(DialogInterface dialog, int which) {
                            // Request code 2 identifies this request in the permission result
                            // callback.
                            ActivityCompat.requestPermissions(RamzanCalendarActivity.this, new String[]{locationPermission}, 2);

                        }
                    });


                    AlertDialog dialog = builder.create();
                    // show can throw BadTokenException when the activity window cannot host a
                    // dialog; the error is only logged, and no permission request is made then.
                    try {
                        dialog.show();
                    } catch (WindowManager.BadTokenException e) {
                        e.printStackTrace();
                    }

                }
                else
                    {
                        ActivityCompat.requestPermissions(this, new String[]{locationPermission}, 2);

                    }
                return false;
            } else {
                return true;
            }
        } else {
            return true;
        }
    }
    }
