/*
 * Loads all surahs from QuranDatabaseHelper when created and shows each one as a two-line text
 * row. A tap starts AyasActivity with the tapped surah's number.
 */
package com.example.muslimguide.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import app.prayer.AyaText;
import app.quran.db.QuranDatabaseHelper;

import com.fr.muslimprayerpro.qiblasalatathan.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The list of surahs. A tap opens that surah's verses.
 */
public class QuranActivity extends AppCompatActivity {

    /**
     * Kept after onCreate so a tap can map its position back to a surah; the rows are built in the
     * same order, so positions match.
     */
    public List<AyaText> surahList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        Screens.setUpToolbar(this, R.string.quran);

        surahList = new QuranDatabaseHelper(this).getSurahList();
        List<String> rows = new ArrayList<>();
        for (AyaText surah : surahList) {
            // Row text: number, English name and Arabic name, then on a second line the ayah count
            // and the type.
            rows.add(surah.surahNumber + ". " + surah.nameEnglish + "  " + surah.nameArabic
                    + "\n" + surah.ayahNumber + " ayahs, " + surah.type);
        }
        ListView listView = findViewById(R.id.listView);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(QuranActivity.this, AyasActivity.class);
                // The extra holds the surah number as an int under this key.
                intent.putExtra("surahName", surahList.get(position).surahNumber);
                startActivity(intent);
            }
        });
    }
}
