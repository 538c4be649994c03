/*
 * Shows the verses of one surah as a single block of text in Arabic, English or Urdu. onCreate
 * takes the surah number from the launching intent and saves it under "Surah_Name" in the
 * "my_pref" preferences. It then loads the verses through QuranDatabaseHelper and joins the chosen
 * text of each verse. The language comes from the intent's "language" extra, or else from the
 * saved "option_language" value. The toolbar menu restarts this same activity with a new language
 * and reads the surah number back from preferences, so the current surah is kept.
 */
package com.example.muslimguide.activities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import androidx.appcompat.app.AppCompatActivity;

import app.prayer.AyaText;

import app.quran.db.QuranDatabaseHelper;

import com.fr.muslimprayerpro.qiblasalatathan.R;

import java.util.List;

public class AyasActivity extends AppCompatActivity {
    public Toolbar toolbar;

    /**
     * Editor for the "my_pref" file; onOptionsItemSelected replaces both preference fields with
     * fresh instances of the same file.
     */
    public SharedPreferences.Editor prefsEditor;
    public SharedPreferences prefs;
    public TextView ayaTV;
    public TextView bismillahTV;

    public Context context;
    public QuranDatabaseHelper ayaRepository;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ayas);
        context = this;

// SharedPreferences
        prefs = getSharedPreferences("my_pref", MODE_PRIVATE);
        prefsEditor = prefs.edit();

// Text View
        bismillahTV = findViewById(R.id.bismillahTV);
        ayaTV = findViewById(R.id.ayaTV);
        toolbar = findViewById(R.id.toolbarAyas);

//       Set Font
        Typeface typeface = Typeface.createFromAsset(getAssets(), "noorehira Regular.ttf");
        bismillahTV.setTypeface(typeface);
        ayaTV.setTypeface(typeface);

//       Set ActionBar
        setSupportActionBar(toolbar);
        if(getSupportActionBar() != null){
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        ayaRepository = new QuranDatabaseHelper(AyasActivity.this);

        String bismillah = "\u0628\u0650\u0651\u0633\u0652\u0645\u0650 \u0627\u0644\u0644\u064e\u0651\u0640\u0647\u0650 \u0627\u0644\u0631\u064e\u0651\u062d\u0652\u0645\u064e\u0640\u0670\u0646\u0650 \u0627\u0644\u0631\u064e\u0651\u062d\u0650\u064a\u0645";

        bismillahTV.setText(bismillah);
        // The launching intent is expected to carry extras. Bundle.getInt returns 0 when the
        // "surahName" key is absent. The number is saved at once so that the menu handler can
        // relaunch the same surah later.
        int surahNumber = getIntent().getExtras().getInt("surahName");
        prefsEditor.putInt("Surah_Name", surahNumber);
        prefsEditor.apply();

        List<AyaText> textList = ayaRepository.getVersesForSura(surahNumber);

        // Set Text
        StringBuilder sums = new StringBuilder();
        int counter = 0;
        // This is read before the loop writes the language back, so it holds the choice from an
        // earlier run.
        String lang = prefs.getString("option_language", "arabic");
        for (AyaText ayaText : textList) {
            String language = getIntent().getExtras().getString("language");
            // The effective language is written back on every pass, so a later launch without a
            // "language" extra falls back to it. An empty verse list leaves the stored value
            // untouched.
            prefsEditor.putString("option_language", TextUtils.isEmpty(language) ? lang : language);
            prefsEditor.apply();

            if (TextUtils.isEmpty(language)) {
                language = lang;
            }

            // Set language
            String textToAdd;
            // Matching uses contains and checks english first, then urdu. Any other value,
            // including the default "arabic", selects the Arabic text. Only the English choice
            // hides the bismillah line.
            if (language.contains("english")) {
                textToAdd = ayaText.englishTranslation;
                bismillahTV.setVisibility(View.GONE);
            } else if (language.contains("urdu")) {
                textToAdd = ayaText.urduTranslation;
            } else {
                textToAdd = ayaText.arabicText;
            }

            counter++;

            // Each verse is numbered in order. With three verses A, B and C, the text becomes "A
            // (1)B (2)C (3)", with no separator between entries.
            sums.append(textToAdd + " (" + counter + ")");
        }
        ayaTV.setText(sums.toString());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.toolbar_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        prefs = context.getSharedPreferences("my_pref", MODE_PRIVATE);
        prefsEditor = prefs.edit();

        // Reads the surah saved by onCreate; 1 is used when nothing has been stored yet.
        int surahName = prefs.getInt("Surah_Name", 1);
        Intent intent;

        switch (item.getItemId()) {
            case R.id.action_arabic:
                // Each language item starts a fresh copy of this activity with the new extras and
                // finishes the current one, so the relaunched screen replaces this one instead of
                // stacking on top of it.
                intent= new Intent(AyasActivity.this, AyasActivity.class);
                intent.putExtra("language", "arabic");
                intent.putExtra("surahName", surahName);
                startActivity(intent);
                finish();
                return true;

            case R.id.action_english:
                intent = new Intent(AyasActivity.this, AyasActivity.class);
                intent.putExtra("language", "english");
                intent.putExtra("surahName", surahName);
                startActivity(intent);
                finish();
                return true;

            case R.id.action_urdu:
                intent = new Intent(AyasActivity.this, AyasActivity.class);
                intent.putExtra("language", "urdu");
                intent.putExtra("surahName", surahName);
                startActivity(intent);
                finish();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
