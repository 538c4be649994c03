/*
 * Two small factories: a StringBuilder seeded with text, and a Calendar for now with two fields
 * replaced.
 */
package common.app.builders.helpers;

import java.util.Calendar;

public final class TextBuilders {

    public static StringBuilder builderOf(String text) {
        return new StringBuilder(text);
    }

    /**
     * Now, with the two given fields set.
     */
    public static Calendar calendarWith(int field1, int value1, int field2, int value2) {
        Calendar calendar = Calendar.getInstance();
        // All other fields, seconds included, keep the current time.
        calendar.set(field1, value1);
        calendar.set(field2, value2);
        return calendar;
    }
}
