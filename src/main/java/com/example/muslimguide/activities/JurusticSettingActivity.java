/*
 * Asks for the Asr method and forwards to the prayer times screen. It passes on the calculation
 * method it received and remembers the choice in a static field.
 */
package com.example.muslimguide.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.fr.muslimprayerpro.qiblasalatathan.R;

/**
 * Choice of the Asr (juristic) method: Shafii 0 or Hanafi 1. The choice then opens the prayer
 * times with the calculation method this screen was given.
 */
public class JurusticSettingActivity extends AppCompatActivity {

    /**
     * The last choice, read by PrayerTimeActivity when its intent has no "arg2".
     */
    public static int madhabIndex = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jurustic_setting);
        Screens.setUpToolbar(this, R.string.asr_method);

        TextView shafiiTV = findViewById(R.id.shafii);
        shafiiTV.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                showPrayerTimes(0);
            }
        });
        TextView hanafiTV = findViewById(R.id.hanafi);
        hanafiTV.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                showPrayerTimes(1);
            }
        });
    }

    public void showPrayerTimes(int madhab) {
        // Stored before the next screen starts, so a PrayerTimeActivity opened without "arg2"
        // still gets this choice.
        madhabIndex = madhab;
        Intent intent = new Intent(JurusticSettingActivity.this, PrayerTimeActivity.class);
        // The method passes through unchanged; when this screen got no "arg", the last choice made
        // in CalculationSettingActivity is used.
        intent.putExtra("arg", getIntent().getIntExtra("arg", CalculationSettingActivity.calcMethod));
        intent.putExtra("arg2", madhabIndex);
        // Finishing first keeps this screen off the back stack.
        finish();
        startActivity(intent);
    }
}
