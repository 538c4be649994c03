/*
 * Shows the day's prayer times for the device's location and lets the user switch an alarm on or
 * off for each of six times. onCreate takes the calculation and Asr method indices from the
 * launching intent and stores them in slot 0 of the shared CalcSettings. It then gets coordinates
 * from a fresh GPS fix, from coordinates saved in the "my_pref" preferences, or from a fixed
 * fallback point, and asks PrayerTimeCalculator for a map of times keyed by prayer name. Toggle
 * states live in the same preferences as per-prayer integers, and each toggle listener writes its
 * value and then calls scheduleAllAlarms. A broadcast receiver for the six alarm actions is
 * registered in onStart and removed in onStop, and onDestroy stops the location poll and GPS use.
 */
package com.example.muslimguide.activities;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.prayer.CalcSettings;
import app.prayer.PrayerTimeCalculator;

import com.example.muslimguide.services.BroadCastReceiverAlarm;
import com.example.muslimguide.services.GPSService;
import com.fr.muslimprayerpro.qiblasalatathan.R;

import java.io.IOException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;

public class PrayerTimeActivity extends AppCompatActivity {

    /**
     * These are static, so the chosen indices outlive this instance and are visible to other
     * classes; both are set from the intent extras in onCreate.
     */
    public static int calcMethodIndex;
    public static int asrMethodIndex = 0;
    /**
     * These hold the values last read from preferences for each toggle. Each prayer has its own
     * "on" code (Fajar 1, Zuhur 2, Sunrise 3, Asr 4, Maghrib 5, Isha 6) and 0 means off; a toggle
     * counts as on only when its stored value equals its own code.
     */
    public static int fajarCheckValue = 0, zuhurCheckValue = 0, sunriseCheckValue = 0, asrCheckValue = 0, maghribCheckValue = 0, ishaCheckValue = 0;
    public SharedPreferences prefs;
    /**
     * One editor is shared by onCreate and all six toggle listeners, and each batch of puts is
     * followed by apply().
     */
    public SharedPreferences.Editor prefsEditor;
    public GPSService gpsService;
    /**
     * This city id is passed to PrayerTimeCalculator; it stays 0 unless the fallback path in
     * onCreate sets it to 2.
     */
    public int cityId = 0;
    /**
     * This guards the restart in the location poll. The first run that sees a fix restarts the
     * activity and raises this to 1, and the next run then removes the poll.
     */
    public int restartCount = 0;
    /**
     * These coordinates feed every prayer-time calculation and the reverse geocoding; they start
     * at 0.0, which is also the default passed when parsing the stored strings.
     */
    public double latitude, longitude;
    /**
     * Runs the location poll of onCreate; onDestroy clears it.
     */
    public Handler handler = new Handler();
    public String fajarTime, sunriseTime, zuhurTime, asrTime, address, maghribTime, ishaTime;
    public TextView fajarTimeText, sunriseTimeText, zuhurTimeText, asrTimeText, maghribTimeText, ishaTimeText, locationText, asrMethodText, calcMethodText;
    public ToggleButton fajarToggle, zuhurToggle, sunriseToggle, asrToggle, maghribToggle, ishaToggle;
    public Toolbar toolBar;
    public RelativeLayout clickableLayout;
    public LinearLayout methodLayout;
    public BroadCastReceiverAlarm alarmReceiver;
    /**
     * These broadcast actions are registered in onStart with alarmReceiver, one action per alarm
     * toggle.
     */
    public String fajarAction = "com.example.muslimguide.services.BroadCastReceiverAlarm.Fajar";
    public String sunriseAction = "com.example.muslimguide.services.BroadCastReceiverAlarm.Sunrise";
    public String zuhurAction = "com.example.muslimguide.services.BroadCastReceiverAlarm.Zuhur";
    public String asrAction = "com.example.muslimguide.services.BroadCastReceiverAlarm.Asr";
    public String maghribAction = "com.example.muslimguide.services.BroadCastReceiverAlarm.Maghrib";
    public String ishaAction = "com.example.muslimguide.services.BroadCastReceiverAlarm.Isha";
    /**
     * This stays null when geocoding is skipped or throws IOException, and the null check after
     * geocoding depends on that initial value.
     */
    public List<Address> addresses = null;
    public boolean networkAvailable = false;
    public String fineLocationPermission = Manifest.permission.ACCESS_FINE_LOCATION;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // The private "my_pref" file holds the coordinates, the place name, the "key" marker and
        // the six toggle values.
        prefs = getSharedPreferences("my_pref", Context.MODE_PRIVATE);
        prefsEditor = prefs.edit();

        try {
            if (ContextCompat.checkSelfPermission(this, fineLocationPermission) != PackageManager.PERMISSION_GRANTED) {
                // requestPermissions only starts the system prompt and returns at once, so the
                // location lookups below run whether or not permission has been granted yet; 2 is
                // the request code.
                ActivityCompat.requestPermissions(this, new String[]{fineLocationPermission}, 2);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

         fajarTimeText = findViewById(R.id.fajarTimeTV);
         sunriseTimeText = findViewById(R.id.sunRiseTimeTV);
         zuhurTimeText = findViewById(R.id.zuhurTimeTV);
         asrTimeText = findViewById(R.id.asrTimeTV);
         maghribTimeText = findViewById(R.id.maghribTimeTV);
         ishaTimeText = findViewById(R.id.ishaTimeTV);
         locationText = findViewById(R.id.LocationTV);
         asrMethodText = findViewById(R.id.asrMethodTV);
         calcMethodText = findViewById(R.id.calcMethod);

        fajarToggle = findViewById(R.id.fajarTBtn);
         clickableLayout = findViewById(R.id.clickableRelativeLayout);
         methodLayout = findViewById(R.id.relativeLayout1);
         sunriseToggle = findViewById(R.id.sunriseTBtn);
         zuhurToggle = findViewById(R.id.zuhurTBtn);
         asrToggle = findViewById(R.id.asrTBtn);
         maghribToggle = findViewById(R.id.maghribTBtn);
         ishaToggle = findViewById(R.id.IshaTBtn);

         toolBar = findViewById(R.id.toolBar);
        setSupportActionBar(toolBar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
        // The toolbar's up arrow just finishes this activity, which returns the user to whatever
        // started it.
        toolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Both settings screens open on top of this activity, whereas clickableLayout further down
        // finishes this one first.
        asrMethodText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(PrayerTimeActivity.this,JurusticSettingActivity.class);
                startActivity(intent);
            }
        });

        calcMethodText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(PrayerTimeActivity.this,CalculationSettingActivity.class);
                startActivity(intent);
            }
        });

        alarmReceiver = new BroadCastReceiverAlarm();

        // CalcSettings.instance is a shared static; it is created once, with the application
        // context rather than the activity.
        if (CalcSettings.instance == null) {
            CalcSettings.instance = new CalcSettings(getApplicationContext());
        }

        CalcSettings calcSettings = CalcSettings.instance;

         Intent intent =getIntent();
        // When the intent has no "arg" extra, the static CalculationSettingActivity.calcMethod is
        // used instead. For example, 3 shows MWL, while 6 or -1 falls through to Tehran.
        calcMethodIndex = intent.getIntExtra("arg", CalculationSettingActivity.calcMethod);
        if(calcMethodIndex == 0) {
            calcMethodText.setText("Calculation Method of Prayers : JAFARI");
        }
        else if (calcMethodIndex == 1) {
            calcMethodText.setText("Calculation Method of Prayers : KARACHI");
        }
        else if(calcMethodIndex == 2) {
            calcMethodText.setText("Calculation Method of Prayers : ISNA");
        }
        else if(calcMethodIndex == 3) {
            calcMethodText.setText("Calculation Method of Prayers : MWL");
        }
        else if(calcMethodIndex == 4) {
            calcMethodText.setText("Calculation Method of Prayers : MAKKAH");
        }
        else if(calcMethodIndex == 5) {
            calcMethodText.setText("Calculation Method of Prayers : EGYPT");
        }
        else {
            calcMethodText.setText("Calculation Method of Prayers : Tehran");
        }


        // The "arg2" extra falls back the same way, to JurusticSettingActivity.madhabIndex; only 0
        // gives SHAFII, and every other value gives HANFI.
        asrMethodIndex = intent.getIntExtra("arg2",JurusticSettingActivity.madhabIndex);
        if(asrMethodIndex == 0)
        {
            asrMethodText.setText("Asr Calc Method : SHAFII");
        }
        else
        {
            asrMethodText.setText("Asr Calc Method : HANFI");
        }


        Log.d("indexValue", calcMethodIndex+"");
        // Both choices are written under settings index 0, the same index used for the lat_for_
        // and lng_for_ keys below, before any call to PrayerTimeCalculator in this method.
        calcSettings.setCalcMethod(0,calcMethodIndex);
        calcSettings.saveInt(calcSettings.formatKey("asr_method_for_%d", 0), asrMethodIndex);



             // A non-null result from requestLocation counts as a fix here, while the later branch
             // tests gpsService.location directly.
             gpsService = new GPSService(this);
            if (gpsService.requestLocation() != null) {
                latitude = gpsService.getLatitude();
                Log.d("latitude",latitude+"");
                // Coordinates go to preferences as strings, which are read back with
                // Double.parseDouble on the stored-coordinates path, and to CalcSettings as
                // doubles.
                prefsEditor.putString("latitude", String.valueOf(latitude));
                longitude = gpsService.getLongitude();
                prefsEditor.putString("longitude", String.valueOf(longitude));
                calcSettings.saveDouble(calcSettings.formatKey("lat_for_%d", 0), latitude);
                calcSettings.saveDouble(calcSettings.formatKey("lng_for_%d", 0), longitude);
                LinkedHashMap<String, String> times = PrayerTimeCalculator.getPrayerTimes(PrayerTimeActivity.this, cityId, latitude, longitude);

                 fajarTime = times.get("Fajar");
                 sunriseTime = times.get("Sunrise");
                 zuhurTime = times.get("Zuhur");
                 asrTime = times.get("Asr");
                 maghribTime = times.get("Maghrib");
                 ishaTime = times.get("Isha");

                // Setting "key" to "value" marks that coordinates were stored. It is written only
                // after latitude and longitude, and it gates both the toggle block and the
                // stored-coordinates path; apply() commits every put above in one write.
                prefsEditor.putString("key", "value");
                prefsEditor.apply();
            }
            // The toggles are restored and wired whenever coordinates are stored, from this fix or
            // an earlier one.
            if (prefs.getString("key", "defaultValue").equals("value")) {

                // The toggles are restored before any listener is attached, so these setChecked
                // calls neither write preferences nor reschedule. Any Fajar value other than 1,
                // including the default 3, leaves the toggle unchecked here.
                fajarCheckValue = prefs.getInt("fcheckValue", 3);
                Log.d("fcheckValue", fajarCheckValue+"");
                if (fajarCheckValue == 1) {
                    fajarToggle.setChecked(true);
                }
                else {
                    fajarToggle.setChecked(false);
                }

                // The other prayers default to 0, so a toggle that was never stored starts
                // unchecked; only the exact code, 2 for Zuhur, checks it.
                zuhurCheckValue = prefs.getInt("zcheckValue",0);
                Log.d("zcheckValue", zuhurCheckValue+"");
                if (zuhurCheckValue == 2) {
                    zuhurToggle.setChecked(true);
                }
                else {
                    zuhurToggle.setChecked(false);
                }

                sunriseCheckValue = prefs.getInt("scheckValue",0);
                Log.d("scheckValue", sunriseCheckValue+"");
                if(sunriseCheckValue == 3) {
                    sunriseToggle.setChecked(true);
                }
                else {
                    sunriseToggle.setChecked(false);
                }

                asrCheckValue =prefs.getInt("acheckValue",0);
                Log.d("acheckValue", asrCheckValue+"");
                if(asrCheckValue == 4) {
                    asrToggle.setChecked(true);
                }
                else {
                    asrToggle.setChecked(false);
                }

                maghribCheckValue =prefs.getInt("mcheckValue",0);
                Log.d("mcheckValue", maghribCheckValue+"");
                if(maghribCheckValue == 5) {
                    maghribToggle.setChecked(true);
                }
                else {
                    maghribToggle.setChecked(false);
                }

                ishaCheckValue =prefs.getInt("icheckValue",0);
                Log.d("icheckValue", ishaCheckValue+"");
                if(ishaCheckValue == 6) {
                    ishaToggle.setChecked(true);
                }
                else {
                    ishaToggle.setChecked(false);
                }

                // This receiver instance is used only to call scheduleAllAlarms. The six listeners
                // capture it together with the application context, which is why both are
                // effectively final.
                BroadCastReceiverAlarm alarm = new BroadCastReceiverAlarm();

                final Context context = getApplicationContext();

        // 3 is the default before the Fajar alarm was ever stored: enable it on first run
        if (fajarCheckValue == 3) {
            fajarToggle.setChecked(true);

            // Storing 1 sends the next launch down the normal "on" path, but the static
            // fajarCheckValue stays 3 for the rest of this run, so the check below does not match.
            prefsEditor.putInt("fcheckValue",1);
            prefsEditor.apply();
            alarm.scheduleAllAlarms(context);

        }



         // A stored 0 (Fajar off) also reschedules on every launch, while a stored 1 does not
         // reach scheduleAllAlarms here.
         if (fajarCheckValue == 0) {
             alarm.scheduleAllAlarms(context);
        }

        // Calling setChecked with the state the button already has does not fire this listener
        // again, so the call inside each branch does not recurse. Every branch writes the prayer's
        // code or 0, applies it, and then reschedules whether the toggle went on or off.
        fajarToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {

                if (isChecked) {
                    fajarToggle.setChecked(true);
                    prefsEditor.putInt("fcheckValue", 1);
                    prefsEditor.apply();
                    Toast.makeText(PrayerTimeActivity.this,"Alarm Turned On",Toast.LENGTH_SHORT).show();
                }
                else {
                    fajarToggle.setChecked(false);
                    prefsEditor.putInt("fcheckValue",0);
                    prefsEditor.apply();
                    Log.d("CheckTB","Toggle Button CLicked");
                    Toast.makeText(PrayerTimeActivity.this,"Alarm Turned Off",Toast.LENGTH_SHORT).show();

                }
                // apply() updates the in-memory preferences before it returns, so any read of
                // my_pref during scheduleAllAlarms already sees the new value.
                alarm.scheduleAllAlarms(context);

            }
        });

        // Sunrise uses code 3, the same number as the Fajar first-run default, but it is kept
        // under its own key "scheckValue".
        sunriseToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {

                if (isChecked) {
                    sunriseToggle.setChecked(true);
                    prefsEditor.putInt("scheckValue",3);
                    prefsEditor.apply();
                    Toast.makeText(PrayerTimeActivity.this,"Alarm Turned On",Toast.LENGTH_SHORT).show();
                }
                else {
                    sunriseToggle.setChecked(false);
                    prefsEditor.putInt("scheckValue",0);
                    prefsEditor.apply();
                    Toast.makeText(PrayerTimeActivity.this,"Alarm Turned Off",Toast.LENGTH_SHORT).show();

                }
                alarm.scheduleAllAlarms(context);

            }
        });

        // Zuhur is stored as 2 when on and 0 when off.
        zuhurToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {

                if (isChecked) {
                    zuhurToggle.setChecked(true);
                    prefsEditor.putInt("zcheckValue",2);
                    prefsEditor.apply();
                    Toast.makeText(PrayerTimeActivity.this,"Alarm Turned On",Toast.LENGTH_SHORT).show();
                }
                else {
                    prefsEditor.putInt("zcheckValue",0);
                    prefsEditor.apply();
                    zuhurToggle.setChecked(false);
                    Toast.makeText(PrayerTimeActivity.this,"Alarm Turned Off",Toast.LENGTH_SHORT).show();

                }

                alarm.scheduleAllAlarms(context);


            }
        });

        // Asr is stored as 4 when on and 0 when off.
        asrToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {

                if (isChecked) {
                    asrToggle.setChecked(true);
                    prefsEditor.putInt("acheckValue",4);
                    prefsEditor.apply();
                    Toast.makeText(PrayerTimeActivity.this,"Alarm Turned On",Toast.LENGTH_SHORT).show();
                }
                else {
                    prefsEditor.putInt("acheckValue",0);
                    prefsEditor.apply();
                    asrToggle.setChecked(false);
                    Toast.makeText(PrayerTimeActivity.this,"Alarm Turned Off",Toast.LENGTH_SHORT).show();

                }

                alarm.scheduleAllAlarms(context);


            }
        });

        // Maghrib is stored as 5 when on and 0 when off.
        maghribToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {

                if (isChecked) {
                    maghribToggle.setChecked(true);
                    prefsEditor.putInt("mcheckValue",5);
                    prefsEditor.apply();
                    Toast.makeText(PrayerTimeActivity.this,"Alarm Turned On",Toast.LENGTH_SHORT).show();
                }
                else {
                    prefsEditor.putInt("mcheckValue",0);
                    prefsEditor.apply();
                    maghribToggle.setChecked(false);
                    Toast.makeText(PrayerTimeActivity.this,"Alarm Turned Off",Toast.LENGTH_SHORT).show();

                }

                alarm.scheduleAllAlarms(context);


            }
        });

        // Isha is stored as 6 when on and 0 when off.
        ishaToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {

                if (isChecked) {
                    ishaToggle.setChecked(true);
                    prefsEditor.putInt("icheckValue",6);
                    prefsEditor.apply();
                    Toast.makeText(PrayerTimeActivity.this,"Alarm Turned On",Toast.LENGTH_SHORT).show();
                }
                else {
                    prefsEditor.putInt("icheckValue",0);
                    prefsEditor.apply();
                    Toast.makeText(PrayerTimeActivity.this,"Alarm Turned Off",Toast.LENGTH_SHORT).show();

                }

                alarm.scheduleAllAlarms(context);



            }
        });


            }
            // This tests the fix field directly rather than calling requestLocation again. Reverse
            // geocoding runs only when the mobile or Wi-Fi network reports CONNECTED.
            if (gpsService.location != null) {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mobileInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        NetworkInfo wifiInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        // Each NetworkInfo is null when the device lacks that network type, hence the null checks
        // before getState.
        if((mobileInfo != null && mobileInfo.getState() == NetworkInfo.State.CONNECTED) ||
                (wifiInfo != null && wifiInfo.getState() == NetworkInfo.State.CONNECTED)){
            networkAvailable = true;

        }
        else {
           networkAvailable = false;
        }

        Log.d("wifi",networkAvailable+"");

        if (networkAvailable) {
            Geocoder geocoder = new Geocoder(this, Locale.getDefault());

            try {
                // At most one result is asked for. An IOException is only logged and leaves
                // addresses at its prior value, which is null on first use.
                addresses = geocoder.getFromLocation(latitude, longitude, 1);
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (addresses == null) {
                // Zero width collapses the location label, and the toast explains why no place
                // name appears.
                locationText.setWidth(0);
                Toast.makeText(this, "Please check your internet connection", Toast.LENGTH_SHORT).show();
            }
            else {
                try {
                    // An empty result list throws IndexOutOfBoundsException, which is swallowed.
                    // The address then keeps whatever it held before, null on first use, and that
                    // value is still stored below.
                    address = addresses.get(0).getLocality();
                    Log.d("location223", "" + address);
                }
                catch (IndexOutOfBoundsException e){

                }
                // The saved place name is what the stored-coordinates path shows when no fresh fix
                // is available.
                prefsEditor.putString("Address", address);
                prefsEditor.apply();
            }
        }

        }
            else {

                // This path runs when gpsService.location is null. With the marker set, times are
                // recomputed from the saved coordinates; the marker guarantees that both strings
                // exist, so the field values act only as defaults.
                String value = prefs.getString("key", "defaultValue");
                Log.d("value", value);
                if (value.equals("value")) {
                    latitude = Double.parseDouble(prefs.getString("latitude", String.valueOf(latitude)));
                    Log.d("index33323", latitude+"");
                    longitude = Double.parseDouble(prefs.getString("longitude", String.valueOf(longitude)));
                    LinkedHashMap<String, String> times = PrayerTimeCalculator.getPrayerTimes(PrayerTimeActivity.this, cityId, latitude, longitude);

                     fajarTime = times.get("Fajar");
                     sunriseTime = times.get("Sunrise");
                     zuhurTime = times.get("Zuhur");
                     asrTime = times.get("Asr");
                     maghribTime = times.get("Maghrib");
                     ishaTime = times.get("Isha");
                    // This falls back to the current address field when no place name was ever
                    // saved.
                    address = prefs.getString("Address", address);
                } else {

                    // With nothing stored and no enabled provider, the user is offered the
                    // location settings screen. The dialog does not block, so the code below runs
                    // at once.
                    if (!gpsService.isAnyProviderEnabled()) {
                        showGpsDialog();
                    }

                    // If there is still no fix, fixed coordinates labelled "Washington" and cityId
                    // 2 are used so the screen shows times, while the poll below waits for a real
                    // fix.
                    if (gpsService.requestLocation() == null) {
                        latitude = 38.9072;
                        longitude = -77.03637;
                        address = "Washington";
                        cityId = 2;
                        LinkedHashMap<String, String> times = PrayerTimeCalculator.getPrayerTimes(PrayerTimeActivity.this, cityId, latitude, longitude);

                         fajarTime = times.get("Fajar");
                         sunriseTime = times.get("Sunrise");
                         zuhurTime = times.get("Zuhur");
                         asrTime = times.get("Asr");
                         maghribTime = times.get("Maghrib");
                         ishaTime = times.get("Isha");

                        // Poll for a location fix and restart the activity once it is available
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // Runs are 100 ms apart. The first run that has a fix while
                                // restartCount is 0 finishes, raises the count to 1, relaunches
                                // the same intent and posts itself again; the next run takes the
                                // restartCount > 0 branch and removes itself. Without a fix it
                                // keeps posting itself every 100 ms until onDestroy clears the
                                // handler.
                                if (gpsService.requestLocation() != null && restartCount == 0) {
                                    Intent intent = getIntent();
                                    finish();
                                    restartCount++;
                                    startActivity(intent);
                                } else if (restartCount > 0) {
                                    handler.removeCallbacks(this);
                                    return;
                                }
                                handler.postDelayed(this, 100);
                            }
                        }, 100);
                    }
                }
            }

            // The time fields are set only on the paths above; if none of them ran, setText
            // receives null and the views show empty text.
            fajarTimeText.setText(fajarTime);
            sunriseTimeText.setText(sunriseTime);
            zuhurTimeText.setText(zuhurTime);
            asrTimeText.setText(asrTime);
            maghribTimeText.setText(maghribTime);
            ishaTimeText.setText(ishaTime);
            locationText.setText(address);


        Calendar cal1 = Calendar.getInstance();


        Date date1 = null;
        DateFormat date2 = new SimpleDateFormat("HH:mm");

        // Formatting the current time as "HH:mm" and parsing it back keeps only the hour and
        // minute, on SimpleDateFormat's default date of 1 January 1970. This matches the prayer
        // calendars parsed below, so all comparisons are by time of day with seconds dropped; for
        // example, 14:37:52 today becomes 14:37 on 1 January 1970.
        String localTime1 = date2.format(cal1.getTime());
        try {
            date1 = date2.parse(localTime1);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        cal1.setTime(date1);

        Log.d("time339293", cal1 + "");


        // The map is recomputed with whatever coordinates and cityId the paths above left,
        // including the fallback values.
        LinkedHashMap<String, String> times = PrayerTimeCalculator.getPrayerTimes(PrayerTimeActivity.this, cityId, latitude, longitude);

        // Only the text before the first space is kept, and each prayer's text is parsed with the
        // 24-hour "HH:mm" pattern.
        String fajarClock = times.get("Fajar").split(" ")[0];

        Log.d("AMPM",fajarClock);

        String zuhurClock = times.get("Zuhur").split(" ")[0];

        String asrClock = times.get("Asr").split(" ")[0];

        String maghribFull = times.get("Maghrib");

        Log.d("AMPM",maghribFull);
        String maghribClock = maghribFull.split(" ")[0];
        String ishaClock = times.get("Isha").split(" ")[0];
        Log.d("ishaTIme",ishaClock);

        Date time = null;
        try {
            time = new SimpleDateFormat("HH:mm").parse(fajarClock);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        Calendar fajarCal = Calendar.getInstance();
        fajarCal.setTime(time);


        Date time1 = null;
        try {
            time1 = new SimpleDateFormat("HH:mm").parse(zuhurClock);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        Calendar zuhurTimeCal = Calendar.getInstance();
        zuhurTimeCal.setTime(time1);


        Date time2 = null;
        try {
            time2 = new SimpleDateFormat("HH:mm").parse(asrClock);
            Log.d("time2",time2+"");
        } catch (ParseException e) {
            e.printStackTrace();
        }

        Calendar asrCal = Calendar.getInstance();
        asrCal.setTime(time2);

        Date time3 = null;
        try {
            time3 = new SimpleDateFormat("HH:mm").parse(maghribClock);
            Log.d("time4",time3+"");
        } catch (ParseException e) {
            e.printStackTrace();
        }

        Calendar maghribCal = Calendar.getInstance();
        maghribCal.setTime(time3);

        Date time4 = null;
        try {
            time4 = new SimpleDateFormat("HH:mm").parse(ishaClock);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        Calendar ishaCal = Calendar.getInstance();
        ishaCal.setTime(time4);

        Log.d("time334",maghribCal+ "        "+cal1);

        // Time left until the next prayer, split into seconds and remaining minutes
        if (fajarCal.getTimeInMillis() <= cal1.getTimeInMillis()) {
            if (zuhurTimeCal.getTimeInMillis() > cal1.getTimeInMillis()) {

                // The int cast holds because both calendars fall on the same date, so the
                // difference is under a day in milliseconds.
                int diff = (int) (zuhurTimeCal.getTimeInMillis() - cal1.getTimeInMillis());
                diff = diff/1000;
                int remMin = (diff - ((diff/3600) * 3600))/60;
            }
            else if (asrCal.getTimeInMillis() > cal1.getTimeInMillis()) {

                int diff = (int) (asrCal.getTimeInMillis() - cal1.getTimeInMillis());
                Log.d("diff", diff+"");
                diff = diff/1000;
                int remMin = (diff - ((diff/3600) * 3600))/60;

            }
            else if (maghribCal.getTimeInMillis() > cal1.getTimeInMillis()) {

                Log.d("ABCDEDFODS","Maghrib");
                int diff = (int) (maghribCal.getTimeInMillis() - cal1.getTimeInMillis());
                diff = diff/1000;
                int remMin = (diff - ((diff/3600) * 3600))/60;

            }
            else if (ishaCal.getTimeInMillis() > cal1.getTimeInMillis()) {

                int diff = (int) (ishaCal.getTimeInMillis() - cal1.getTimeInMillis());
                diff = diff/1000;
                int remMin = (diff - ((diff/3600) * 3600))/60;

            }
        }

        else {
            // Before Fajar, the gap is measured to Asr.
            int diff = (int) (asrCal.getTimeInMillis() - cal1.getTimeInMillis());
            Log.d("diff", diff+"");
            diff = diff/1000;
            int remMin = (diff - ((diff/3600) * 3600))/60;
        }

        clickableLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(PrayerTimeActivity.this,CalculationSettingActivity.class);

                // finish() only marks this activity to close, so startActivity after it still runs
                // and the settings screen takes this one's place in the back stack.
                finish();
                startActivity(intent);
            }
        });

        // The location check runs only when the Asr label has text, and an empty place name hides
        // the clickable row.
        if(asrMethodText.getText().length() == 0)
        {
            methodLayout.setVisibility(View.GONE);
        }

        else if(locationText.getText().length() == 0) {

            Log.d("lengthZero","ABCLENGTH");
            clickableLayout.setVisibility(View.GONE);

        }

    }


    /**
     * A new dialog is built and shown on each call. Settings opens the system location settings
     * and Cancel only shows a reminder toast; neither one reads the location again.
     */
    public void showGpsDialog() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setTitle("GPS Settings");
        alertDialogBuilder.setMessage("GPS is not enabled. Do you want to go to settings menu?");
        alertDialogBuilder.setPositiveButton("Settings", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                startActivity(intent);
            }
        });
        alertDialogBuilder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Toast.makeText(PrayerTimeActivity.this, "Location permission is important to get correct results", Toast.LENGTH_SHORT).show();
                dialog.cancel();
            }
        });
        alertDialogBuilder.show();
    }


    /**
     * The same receiver is registered once per action, so it hears all six alarm broadcasts only
     * while the activity is started; onStop removes it with a single unregisterReceiver call.
     */
    @Override
    public void onStart() {
        super.onStart();
        IntentFilter fajar = new IntentFilter(fajarAction);
        registerReceiver(alarmReceiver, fajar);

        IntentFilter sunrise = new IntentFilter(sunriseAction);
        registerReceiver(alarmReceiver, sunrise);

        IntentFilter zuhur = new IntentFilter(zuhurAction);
        registerReceiver(alarmReceiver, zuhur);

        IntentFilter asr = new IntentFilter(asrAction);
        registerReceiver(alarmReceiver, asr);

        IntentFilter maghrib = new IntentFilter(maghribAction);
        registerReceiver(alarmReceiver, maghrib);

        IntentFilter isha = new IntentFilter(ishaAction);
        registerReceiver(alarmReceiver, isha);
    }

    @Override
    public void onStop() {
        super.onStop();
        unregisterReceiver(alarmReceiver);
    }

    @Override
    public void onDestroy() {
        // This clears every pending runnable, including the location poll, before GPS use is
        // stopped; gpsService is always assigned in onCreate.
        handler.removeCallbacksAndMessages(null);
        gpsService.stopUsingGPS();
        super.onDestroy();
    }

}
