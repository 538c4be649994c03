/*
 * Shows the allah_names string array as a plain list under a toolbar titled by the allah_names
 * string, through Screens.showArray.
 */
package com.example.muslimguide.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.fr.muslimprayerpro.qiblasalatathan.R;

/**
 * The 99 names of Allah.
 */
public class ALLAHnamesActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Screens.showArray(this, R.string.allah_names, R.array.allah_names);
    }
}
