/*
 * Lets the user pick the prayers for auto silent and two times. Each switch writes its own key in
 * "my_pref" the moment it changes. The save button only reads the two pickers and hands their
 * hours and minutes to AutoSilentReceiver, which sets the silent and normal-mode alarms for the
 * switched-on prayers.
 */
package com.example.muslimguide.activities;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;

import com.example.muslimguide.services.AutoSilentReceiver;
import com.fr.muslimprayerpro.qiblasalatathan.R;

/**
 * Chooses the prayers whose phone goes silent, the time it goes silent and the time it goes back
 * to normal, then sets AutoSilentReceiver's alarms.
 */
public class AutoSilentActivity extends AppCompatActivity {

    public SharedPreferences prefs;
    public TimePicker silentTimePicker, normalTimePicker;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auto_silent);
        Screens.setUpToolbar(this, R.string.auto_silent);

        // AutoSilentReceiver reads these keys from "my_pref": a prayer is on when its key holds
        // that prayer's number, and a missing key reads as 3.
        prefs = getSharedPreferences("my_pref", Context.MODE_PRIVATE);
        bindSwitch(R.id.fajarSwitch, "fajarAutoSilent", 1);
        bindSwitch(R.id.zuhurSwitch, "zuhurAutoSilent", 2);
        bindSwitch(R.id.asrSwitch, "asrAutoSilent", 3);
        bindSwitch(R.id.maghribSwitch, "maghribAutoSilent", 4);
        bindSwitch(R.id.ishaSwitch, "ishaAutoSilent", 5);

        silentTimePicker = findViewById(R.id.silentTimePicker);
        normalTimePicker = findViewById(R.id.normalTimePicker);
        // Only the display changes; getHour below returns 0 to 23 either way.
        silentTimePicker.setIs24HourView(true);
        normalTimePicker.setIs24HourView(true);

        Button saveButton = findViewById(R.id.saveAutoSilentBtn);
        saveButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                AutoSilentReceiver receiver = new AutoSilentReceiver();
                // The activity is passed as the context that the receiver schedules with.
                receiver.setAutoSilent(silentTimePicker.getHour(), silentTimePicker.getMinute(), AutoSilentActivity.this);
                receiver.setNormalMode(normalTimePicker.getHour(), normalTimePicker.getMinute(), AutoSilentActivity.this);
                Toast.makeText(AutoSilentActivity.this, "Auto silent saved", Toast.LENGTH_SHORT).show();
            }
        });
    }

    public void bindSwitch(int id, final String key, final int onValue) {
        SwitchCompat prayerSwitch = findViewById(id);
        // With nothing stored every key reads 3, so at first only the Asr switch, whose on value
        // is 3, shows checked.
        prayerSwitch.setChecked(prefs.getInt(key, 3) == onValue);
        prayerSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                // Switching off stores 0 rather than removing the key, so a switched-off Asr stays
                // off instead of falling back to the default 3; apply writes in the background.
                prefs.edit().putInt(key, checked ? onValue : 0).apply();
            }
        });
    }
}
