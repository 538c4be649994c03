/*
 * Plain holder that QuranDatabaseHelper fills: a verse's text with two translations, or a surah's
 * number, names, ayah count and type.
 */
package app.prayer;

/**
 * One verse, or one surah of the surah list, as QuranDatabaseHelper reads it.
 */
public class AyaText {
    public String arabicText;
    public String englishTranslation;
    public String urduTranslation;

    public int surahNumber;
    public String nameArabic;
    public String nameEnglish;
    public int ayahNumber;
    public String type;
}
