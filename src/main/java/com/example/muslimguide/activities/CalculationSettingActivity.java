/*
 * Lets the user pick one of seven method codes and toggle notifications. Each method row stores
 * its code in the static calcMethod, closes this screen and opens JurusticSettingActivity with the
 * code as the "arg" extra. The notification checkbox is loaded from and written to the default
 * shared preferences under "notificationString", and it is mirrored in the static
 * notificationEnabled. A GPSService is created in onCreate and stopped in onDestroy. The "ramzan"
 * extra decides whether back also leads on to RamzanCalendarActivity.
 */
package com.example.muslimguide.activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import androidx.appcompat.app.AppCompatActivity;


import com.example.muslimguide.services.GPSService;
import com.fr.muslimprayerpro.qiblasalatathan.R;


public class CalculationSettingActivity extends AppCompatActivity {

    public SharedPreferences.Editor prefsEditor;
    public SharedPreferences prefs;
    /**
     * Holds 1 when the launching intent carried the "ramzan" extra set to 1. A missing extra gives
     * 0, and only the value 1 changes back navigation.
     */
    public int ramzanMode;
    public GPSService gpsService;

    public TextView autoSilentTV;
    public CheckBox notificationCheckBox;
    public TextView karachiTV;
    public TextView isnaTV;
    public TextView mwlTV;
    public TextView makkahTV;
    public TextView egyptTV;
    public TextView tehranTV;
    public TextView jafriTV;

    /**
     * Static, so the last picked code outlives this activity and is shared by every instance. The
     * rows set codes 0 to 6, with jafri as 0 and karachi as 1, which is also the starting value.
     */
    public static int calcMethod = 1;

    /**
     * Static copy of the notification setting, 1 for on and 0 for off, updated whenever the
     * checkbox changes.
     */
    public static int notificationEnabled = 1;

    @Override
    public void onBackPressed() {
        // Back closes this screen. When it was opened in Ramzan mode, back also opens the Ramzan
        // calendar.
        super.onBackPressed();
        if(ramzanMode==1)
        {
            Intent intent=new Intent(CalculationSettingActivity.this,RamzanCalendarActivity.class);
            startActivity(intent);
        }

    }

    /**
     * gpsService is assigned in onCreate, so this call relies on onCreate having run before the
     * activity is destroyed.
     */
    @Override
    public void onDestroy() {
        gpsService.stopUsingGPS();
        super.onDestroy();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_calculation_setting);
        Toolbar toolbar = findViewById(R.id.toolBar);
        notificationCheckBox = findViewById(R.id.notificationCheckBox);
        autoSilentTV = findViewById(R.id.autoSilent);

        setSupportActionBar(toolbar);
        Intent intent = getIntent();
        ramzanMode = intent.getIntExtra("ramzan",0);
        if (getSupportActionBar() != null)
            {
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                getSupportActionBar().setDisplayShowHomeEnabled(true);
            }
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                finish();
            }
        });

        // These are the app's default preferences, a different file from the "my_pref" file that
        // AyasActivity uses.
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        prefsEditor = prefs.edit();
        gpsService = new GPSService(this);

        // A missing key counts as enabled. The box is set before its listener is attached further
        // down, so this initial state is not written back.
        if (prefs.getInt("notificationString", 1) == 1) {
            notificationCheckBox.setChecked(true);
        } else {
            notificationCheckBox.setChecked(false);
        }

        autoSilentTV.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                Intent intent=new Intent(CalculationSettingActivity.this,AutoSilentActivity.class);
                startActivity(intent);
            }
        });

        karachiTV = findViewById(R.id.karachi);
        karachiTV.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Unlike the other rows, this one also saves the code under "index" in the default
                // preferences before passing it on.
                calcMethod = 1;
                prefsEditor.putInt("index", calcMethod);
                prefsEditor.apply();

                karachiTV.setSelected(true);

                Intent intent = new Intent(CalculationSettingActivity.this, JurusticSettingActivity.class);
                intent.putExtra("arg", calcMethod);
                // finish only marks this activity for closing, so the startActivity call
                // afterwards still opens the next screen. The settings screen is not left on the
                // back stack.
                finish();

                startActivity(intent);
            }
        });

        isnaTV = findViewById(R.id.isna);
        isnaTV.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                calcMethod = 2;

                isnaTV.setSelected(true);

                Intent intent = new Intent(CalculationSettingActivity.this, JurusticSettingActivity.class);
                intent.putExtra("arg", calcMethod);
                finish();

                startActivity(intent);
            }
        });

        mwlTV = findViewById(R.id.mwl);
        mwlTV.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                calcMethod = 3;

                mwlTV.setSelected(true);

                Intent intent = new Intent(CalculationSettingActivity.this, JurusticSettingActivity.class);
                intent.putExtra("arg", calcMethod);
                finish();

                startActivity(intent);
            }
        });

        makkahTV = findViewById(R.id.makkah);
        makkahTV.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                calcMethod = 4;

                makkahTV.setSelected(true);

                Intent intent = new Intent(CalculationSettingActivity.this, JurusticSettingActivity.class);
                intent.putExtra("arg", calcMethod);
                finish();
                startActivity(intent);
            }
        });

        egyptTV = findViewById(R.id.egypt);
        egyptTV.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                calcMethod = 5;

                egyptTV.setSelected(true);

                Intent intent = new Intent(CalculationSettingActivity.this, JurusticSettingActivity.class);
                intent.putExtra("arg", calcMethod);
                finish();

                startActivity(intent);
            }
        });

        tehranTV = findViewById(R.id.tehran);
        tehranTV.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                calcMethod = 6;

                tehranTV.setSelected(true);

                Intent intent = new Intent(CalculationSettingActivity.this, JurusticSettingActivity.class);
                intent.putExtra("arg", calcMethod);

                finish();

                startActivity(intent);
            }
        });

        jafriTV = findViewById(R.id.jafri);
        jafriTV.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // The jafri row uses code 0, below the 1 to 6 range used by the other rows.
                calcMethod = 0;

                jafriTV.setSelected(true);

                Intent intent = new Intent(CalculationSettingActivity.this, JurusticSettingActivity.class);
                intent.putExtra("arg", calcMethod);

                finish();

                startActivity(intent);
            }
        });

        // Turns the checked state into 1 or 0 and stores it both in the static field and under
        // "notificationString", so a later onCreate restores the box.
        notificationCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {

                int enabled = 0;
                if (isChecked) {
                    enabled = 1;
                }
                // Setting the box to the state it already has does not fire this listener again,
                // because CompoundButton only notifies its listener on an actual change.
                notificationCheckBox.setChecked(enabled != 0);
                notificationEnabled = enabled;
                prefsEditor.putInt("notificationString", notificationEnabled);
                prefsEditor.apply();
            }
        });
    }
}
