/*
 * Exercises the Quran screens and the two fixed lists under Robolectric, against the bundled Quran
 * database that setUp copies into place before every test. The surah list is checked for its
 * entries and for the surah number it hands to AyasActivity. AyasActivity is then built straight
 * from an intent carrying surah 112 and an optional language, to check the verse text, the
 * bismillah line and the language menu. The database helper is also checked on its own for
 * copy-once behaviour.
 */
package com.example.muslimguide.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import app.prayer.AyaText;
import app.quran.db.QuranDatabaseHelper;

import com.fr.muslimprayerpro.qiblasalatathan.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class QuranAndListsTest {

    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Robolectric gives each test a fresh application and file area, so the database copy must
        // be made again before any screen queries it.
        new QuranDatabaseHelper(app).ensureDatabaseReady();
    }

    /**
     * Reads the adapter's item rather than a row view, so the check covers the data and not the
     * layout; it relies on the item's toString carrying the visible text.
     */
    private static String itemText(ListView list, int position) {
        return list.getAdapter().getItem(position).toString();
    }

    @Test
    public void theSurahListOpensTheTappedSurah() {
        QuranActivity quran = Robolectric.buildActivity(QuranActivity.class).setup().get();
        ListView list = quran.findViewById(R.id.listView);
        // The bundled database holds four surahs, running from Al-Fatiha at position 0 to An-Nas
        // at position 3.
        assertEquals(4, list.getAdapter().getCount());
        assertTrue(itemText(list, 0), itemText(list, 0).startsWith("1. Al-Fatiha"));
        assertTrue(itemText(list, 0), itemText(list, 0).contains("7 ayahs, Meccan"));
        assertTrue(itemText(list, 3).startsWith("114. An-Nas"));

        // A null view is enough because only the position and id reach the listener; tapping
        // position 1 must send the surah number, 112, not the position, in the surahName extra.
        list.performItemClick(null, 1, 1);
        Intent next = shadowOf(quran).getNextStartedActivity();
        assertEquals(AyasActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(112, next.getIntExtra("surahName", 0));
    }

    /**
     * Always opens surah 112; a null language leaves the language extra out entirely, as an intent
     * that carries only the surah would.
     */
    private AyasActivity ayas(String language) {
        Intent intent = new Intent(app, AyasActivity.class).putExtra("surahName", 112);
        if (language != null) {
            intent.putExtra("language", language);
        }
        return Robolectric.buildActivity(AyasActivity.class, intent).setup().get();
    }

    @Test
    public void versesShowInEachLanguageWithTheBismillahHiddenForEnglishOnly() {
        // With no language extra the verses come out in Arabic, each followed by its number in
        // brackets; surah 112 has four verses, so the text ends with (4).
        AyasActivity arabic = ayas(null);
        assertTrue(arabic.ayaTV.getText().toString().startsWith("قُلْ هُوَ اللَّهُ أَحَدٌ (1)"));
        assertTrue(arabic.ayaTV.getText().toString().endsWith(" (4)"));
        assertEquals(View.VISIBLE, arabic.bismillahTV.getVisibility());

        AyasActivity english = ayas("english");
        assertTrue(english.ayaTV.getText().toString().startsWith("Say: He is Allah, the One. (1)"));
        // Only the English rendering hides the bismillah line; Arabic and Urdu keep it visible.
        assertEquals(View.GONE, english.bismillahTV.getVisibility());

        AyasActivity urdu = ayas("urdu");
        assertTrue(urdu.ayaTV.getText().toString().startsWith("کہو وہ اللہ ایک ہے (1)"));
        assertEquals(View.VISIBLE, urdu.bismillahTV.getVisibility());
    }

    @Test
    public void theMenuReopensTheSurahInTheChosenLanguage() {
        AyasActivity arabic = ayas("arabic");
        // Choosing a language does not redraw in place: it starts a fresh AyasActivity for the
        // same surah with the new language extra and finishes the current one.
        shadowOf(arabic).clickMenuItem(R.id.action_urdu);
        Intent next = shadowOf(arabic).getNextStartedActivity();
        assertEquals("urdu", next.getStringExtra("language"));
        assertEquals(112, next.getIntExtra("surahName", 0));
        assertTrue(arabic.isFinishing());
        AyasActivity reopened = Robolectric.buildActivity(AyasActivity.class, next).setup().get();
        shadowOf(reopened).clickMenuItem(R.id.action_english);
        assertEquals("english", shadowOf(reopened).getNextStartedActivity().getStringExtra("language"));
    }

    @Test
    public void aSurahOpenedFromTheListKeepsTheLanguageChosenBefore() {
        // The Urdu choice outlives its activity, so later openings without a language extra still
        // show Urdu, even after one such opening has come and gone.
        ayas("urdu");
        ayas(null);
        assertTrue(ayas(null).ayaTV.getText().toString().startsWith("کہو وہ اللہ ایک ہے (1)"));
    }

    @Test
    public void theDatabaseIsCopiedOnceAndReadAfter() throws Exception {
        File file = app.getDatabasePath("qurandata.db");
        long copied = file.lastModified();
        QuranDatabaseHelper helper = new QuranDatabaseHelper(app);
        List<AyaText> verses = helper.getVersesForSura(1);
        assertEquals(7, verses.size());
        // Index 1 holds the second verse of Al-Fatiha, so verses come back in verse order starting
        // at index 0.
        assertEquals("الْحَمْدُ لِلَّهِ رَبِّ الْعَالَمِينَ", verses.get(1).arabicText);
        assertFalse(verses.get(6).urduTranslation.isEmpty());

        // Back-dating the copied file by a minute means any rewrite by ensureDatabaseReady would
        // show up as a changed timestamp.
        file.setLastModified(copied - 60_000);
        helper.ensureDatabaseReady();
        assertEquals("an existing database is not copied again", copied - 60_000, file.lastModified());
        // Once the file is gone, ensureDatabaseReady copies it again and the four surahs are
        // readable.
        assertTrue(file.delete());
        helper.ensureDatabaseReady();
        assertEquals(4, helper.getSurahList().size());
    }

    @Test
    public void theNamesAndDuasListTheirEntries() {
        ListView names = Robolectric.buildActivity(ALLAHnamesActivity.class).setup().get().findViewById(R.id.listView);
        // Positions are zero-based, so name 99 sits at position 98; the duas list has five
        // entries.
        assertEquals(99, names.getAdapter().getCount());
        assertEquals("1. Ar-Rahman: The Most Gracious", itemText(names, 0));
        assertEquals("99. As-Sabur: The Patient", itemText(names, 98));
        ListView duas = Robolectric.buildActivity(PrayActivity.class).setup().get().findViewById(R.id.listView);
        assertEquals(5, duas.getAdapter().getCount());
        assertTrue(itemText(duas, 1).contains("My Lord, increase me in knowledge."));
    }
}
