/*
 * Shows the duas string array as a plain list under a toolbar titled duas, through
 * Screens.showArray.
 */
package com.example.muslimguide.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.fr.muslimprayerpro.qiblasalatathan.R;

/**
 * Duas, in Arabic with their meaning.
 */
public class PrayActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Screens.showArray(this, R.string.duas, R.array.duas);
    }
}
