/*
 * Serves Quran text from the SQLite file qurandata.db, which is copied byte for byte from the
 * bundled asset of the same name rather than built by onCreate. ensureDatabaseReady checks whether
 * that file exists and opens; if not, it lets the helper create the file, closes the helper, and
 * overwrites the file with the asset. onUpgrade deletes the file and repeats the copy. The query
 * methods turn rows into AyaText objects, one per verse of a surah or one per surah, and each
 * closes the database it opened before returning.
 */
package app.quran.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import app.prayer.AyaText;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class QuranDatabaseHelper extends SQLiteOpenHelper {

    public Context context;

    /**
     * One AyaText per english_quran row of the surah, with English, Arabic and Urdu text. Empty when
     * nothing matches. Closes the database.
     */
    public List<AyaText> getVersesForSura(int surahNumber)
    {
        List<AyaText> quranList=new ArrayList<>();
        String q="SELECT english_quran.aya_number, english_quran.sura_number, english_quran.english_translation, " +
                 "english_quran.sura_name, english_quran.fav," +
                 "english_quran.arabic_text, english_quran.urdu_translation, english_quran.ayat_id " +
                "FROM english_quran where sura_number='"+surahNumber+"'";
        // Because db is closed at the end, each call reopens it through the helper.
        SQLiteDatabase db=this.getWritableDatabase();
        Cursor cursor=db.rawQuery(q,null);
        if(cursor.moveToFirst())
        {
            do{
                AyaText ayaText=new AyaText();
                // sura number, aya number, sura name and aya id are read but not kept
                cursor.getInt(1);
                cursor.getString(0);
                // Column indexes follow the SELECT order: 2 is english_translation, 5 arabic_text,
                // 6 urdu_translation.
                ayaText.englishTranslation=(cursor.getString(2));
                cursor.getString(3);
                ayaText.arabicText=(cursor.getString(5));
                cursor.getInt(7);
                ayaText.urduTranslation=(cursor.getString(6));
                quranList.add(ayaText);


            }while(cursor.moveToNext());
        }
        cursor.close();
        db.close();
        Log.d("quranList",""+quranList);
        return quranList;
    }


    public void ensureDatabaseReady() throws IOException {
        SQLiteDatabase check = null;

        try {
            // The path comes from the platform's database directory, the same file the helper and
            // copyDatabaseFromAssets use.
            String path = context.getDatabasePath("qurandata.db").getPath();
            File f = new File(path);

            // Only an existing regular file is opened; a missing file or a directory leaves check
            // null.
            if (f.exists() && !f.isDirectory()) {
                this.getReadableDatabase();
                check = SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.NO_LOCALIZED_COLLATORS);
            }

        } catch (SQLiteException ex) {

        }

        if (null != check) {
            check.close();
        }

        // exists is true only when the direct open succeeded; a SQLiteException from an unreadable
        // file lands in the catch and counts as absent.
        boolean exists = null != check;

        if (!exists) {
            // getReadableDatabase makes the helper create the file, close releases the helper's
            // handle, and only then is the file overwritten by the asset copy.
            this.getReadableDatabase();
            try {
                this.close();
                copyDatabaseFromAssets();
            } catch (IOException e) {
                // Rethrown as an Error, so callers catching Exception do not catch a failed copy.
                throw new Error(e);
            }
        }
    }


    /**
     * One AyaText per surah_name row, with surah number, Arabic and English names, verse count and
     * type; empty when the table has no rows.
     */
    public List<AyaText> getSurahList()
    {
        List<AyaText> quranList=new ArrayList<>();
        String q="SELECT surah_name.surah_no, surah_name.name_arabic, surah_name.name_english, " +
                 "surah_name.ayah_number, surah_name.type " +
                 "FROM surah_name";
        String b="SELECT english_quran.aya_number, english_quran.sura_number, english_quran.english_translation, " +
                "english_quran.sura_name, english_quran.fav," +
                "english_quran.arabic_text, english_quran.urdu_translation, english_quran.ayat_id " +
                "FROM english_quran";
        SQLiteDatabase db=this.getWritableDatabase();
        Cursor cursor=db.rawQuery(q,null);
        Cursor cursor2=db.rawQuery(b,null);
        if(cursor.moveToFirst())
        {
            do{
                AyaText surahModel=new AyaText();
                surahModel.surahNumber=(cursor.getInt(0));
                surahModel.nameArabic=(cursor.getString(1));
                surahModel.nameEnglish=(cursor.getString(2));
                surahModel.ayahNumber=(cursor.getInt(3));
                surahModel.type=(cursor.getString(4));
                quranList.add(surahModel);
            }while(cursor.moveToNext());
        }
        if(cursor2.moveToFirst())
        {
            do{
                cursor2.getString(3);
            }while(cursor2.moveToNext());
        }
        cursor.close();
        cursor2.close();
        db.close();
        return quranList;
    }

    /**
     * Version 1 is passed to the helper; raising it makes the helper call onUpgrade for an
     * existing file.
     */
    public QuranDatabaseHelper(Context context) {
        super(context, "qurandata.db", null, 1);
        this.context = context;
    }

    /**
     * The schema comes from the copied asset file, so no SQL is run here.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {

    }

    /**
     * A failed copy is printed and not rethrown, so the upgrade call itself completes.
     */
    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        //delete old db & copy over new one
        context.deleteDatabase("qurandata.db");
        try {
            copyDatabaseFromAssets();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Streams the asset into the database path in 1024-byte chunks, replacing any existing
     * contents.
     */
    public final void copyDatabaseFromAssets() throws IOException {
        // create the target database file before overwriting it with the asset copy
        context.openOrCreateDatabase("qurandata.db", Context.MODE_PRIVATE, null).close();


        String outfileName = context.getDatabasePath("qurandata.db").getPath();
        InputStream myInput = context.getAssets().open("qurandata.db");
        OutputStream myOutput = new FileOutputStream(outfileName);
        byte[] buffer = new byte[1024];
        int length;

        // read returns -1 at end of stream, and the loop also stops on a zero-length read.
        while ((length = myInput.read(buffer)) > 0) {
            myOutput.write(buffer, 0, length);
        }
        myOutput.flush();
        myOutput.close();
        myInput.close();
    }
}
