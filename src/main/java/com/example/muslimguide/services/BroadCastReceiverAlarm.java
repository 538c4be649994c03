/*
 * Sets, cancels and re-arms exact wake-up alarms for six daily times (Fajar, Sunrise, Zuhur, Asr,
 * Maghrib, Isha), using times that PrayerTimeCalculator works out from coordinates stored in the
 * "my_pref" shared preferences. On boot, onReceive calls scheduleAllAlarms, which reads each
 * prayer's toggle and either sets its alarm for the next time it occurs or cancels it. When an
 * alarm fires it comes back to onReceive through the same class; the matching scheduleX method
 * sets that prayer again one day later, and a new intent carrying the prayer label goes to
 * JobIntentServiceClass. Each prayer's PendingIntent is identified by a fixed request code (1
 * Fajar through 6 Isha) plus its action, so setting it again replaces the earlier alarm and
 * cancelling removes it. All methods write into the same instance fields, and each call overwrites
 * them.
 */
package com.example.muslimguide.services;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import app.prayer.PrayerTimeCalculator;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.StringTokenizer;

/**
 * The receiver both schedules alarms and receives them: every alarm intent is pointed at this
 * class with setClass, so each alarm that fires runs onReceive on a new receiver instance.
 */
public class BroadCastReceiverAlarm extends BroadcastReceiver {
    /**
     * Points to the "my_pref" file; every schedule method assigns it again before reading, so no
     * earlier call has to set it up.
     */
    public SharedPreferences preferences;
    public long reminderInterval= 1000*60;
    public String address;
    /**
     * Passed unchanged to PrayerTimeCalculator.getPrayerTimes by every schedule method.
     */
    public int calculationMethod=0;
    public SharedPreferences.Editor preferencesEditor;
    /**
     * Fallback for the coordinate lookups: the stored string is parsed with String.valueOf(field)
     * as its default, so with nothing stored the value stays 0.0 (the string "0.0" parses back to
     * 0.0).
     */
    public double longitude;
    public double latitude;
    /**
     * Action strings for the six alarm intents. A PendingIntent is matched by action, target class
     * and request code, so setting and cancelling a prayer's alarm must use the same string for
     * that prayer.
     */
    public String fajarAction = "com.example.muslimguide.services.BroadCastReceiverAlarm.Fajar";
    public String sunriseAction = "com.example.muslimguide.services.BroadCastReceiverAlarm.Sunrise";
    public String zuhurAction = "com.example.muslimguide.services.BroadCastReceiverAlarm.Zuhur";
    public String asrAction = "com.example.muslimguide.servicesr.BroadCastReceiverAlarm.Asr";
    public String maghribAction = "com.example.muslimguide.services.BroadCastReceiverAlarm.Maghrib";
    public String ishaAction = "com.example.muslimguide.services.BroadCastReceiverAlarm.Isha";
    /**
     * Per-prayer toggles read from preferences. scheduleAllAlarms treats a different number as
     * "on" for each prayer (1 Fajar, 3 Sunrise, 2 Zuhur, 4 Asr, 5 Maghrib, 6 Isha) and 0 as "off";
     * any other value leaves that alarm as it was.
     */
    public int fajarAlarm=0;
    public int zuhurAlarm=0;
    public int sunriseAlarm=0;
    public int asrAlarm=0;
    public int maghribAlarm=0;
    public int ishaAlarm=0;
    /**
     * Time strings from the calculator. They are parsed as "hh:mm", optionally followed by a space
     * and am or pm.
     */
    public String fajarTime;
    public String sunriseTime;
    public String zuhurTime;
    public String asrTime;
    public String maghribTime;
    public String ishaTime;


    /**
     * Builds every alarm again: for each prayer it reads the toggle, works out the next future
     * time for today's clock time, and sets or cancels that prayer's PendingIntent. It runs on
     * boot because alarms set through AlarmManager are cleared when the device restarts.
     */
    public void scheduleAllAlarms(Context context){
        preferences= context.getSharedPreferences("my_pref",context.MODE_PRIVATE);
        preferencesEditor=preferences.edit();
        // apply() writes in the background, so storing azanStatus does not block the receiver,
        // which runs on the main thread.
        preferencesEditor.putInt("azanStatus",1);
        preferencesEditor.apply();
        Log.d("value",preferences.getString("key","defaultValue"));
        // Coordinates are stored as strings and parsed here; a stored value that is not a number
        // throws NumberFormatException.
        latitude=(Double.parseDouble(preferences.getString("latitude",String.valueOf(latitude))));
        Log.d("index33323",""+latitude);
        longitude=(Double.parseDouble(preferences.getString("longitude",String.valueOf(longitude))));
        // One calculator call returns all six times keyed by name. A missing key leaves its time
        // field null, and new StringTokenizer(null, ":") below would then throw
        // NullPointerException.
        LinkedHashMap<String,String> prayersList=PrayerTimeCalculator.getPrayerTimes(context,calculationMethod,latitude,longitude);
        fajarTime = prayersList.get("Fajar");
        sunriseTime = prayersList.get("Sunrise");
        zuhurTime = prayersList.get("Zuhur");
        asrTime = prayersList.get("Asr");
        maghribTime = prayersList.get("Maghrib");
        ishaTime = prayersList.get("Isha");
        address=preferences.getString("Address",address);
        // Fajar's default is 3, which is neither 1 nor 0. So when nothing is stored, the Fajar
        // alarm is neither set nor cancelled.
        fajarAlarm=preferences.getInt("fcheckValue",3);

        Intent Fajarintent = new Intent(fajarAction);
        Fajarintent.putExtra("Prayer", "Fajar Time");
        Fajarintent.setClass(context, BroadCastReceiverAlarm.class);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // The PendingIntent is built even when the toggle is off, so that the cancel call in the
        // off branch has an equal intent to match against the alarm set earlier.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 1, Fajarintent, 0);
        if (fajarAlarm==1) {

            // "05:12 am" splits at the colon into "05" and "12 am"; the minute token then loses
            // its suffix at the space, which gives hour 5 and minute 12. The hour gets no 12-hour
            // conversion in this branch.
            StringTokenizer st = new StringTokenizer(fajarTime, ":");
            String hours = st.nextToken();
            Log.d("firstss",""+hours);
            String minutes = st.nextToken();
            Log.d("Addittion",""+minutes);
            if(minutes.contains("am") || minutes.contains("pm")){
                Log.d("Addittion","In if statement");
                String items[] = minutes.split(" ");
                minutes = items[0];
            }
            Log.d("Addittion",""+hours);
            Date date = new Date();
            // getInstance starts from the current moment in the default time zone. Only the hour,
            // minute and second are overwritten, so the current milliseconds stay in the trigger
            // time.
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(hours));
            calendar.set(Calendar.MINUTE, Integer.parseInt(minutes));
            calendar.set(Calendar.SECOND, 0);
            // move to tomorrow when the time has already passed today
            // The whole time is compared, so a prayer earlier in the current hour also moves to
            // tomorrow; AlarmManager would deliver an alarm set in the past right away.
            if (calendar.getTime().before(date)) {
                    calendar.add(Calendar.DAY_OF_MONTH, 1);
                }
        // From API 23, Doze delays ordinary alarms, so setExactAndAllowWhileIdle is used there.
        // API 21–22 use setExact, and older levels fall back to plain set.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pendingIntent);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            alarmManager.setExact(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pendingIntent);
        }else {
            // RTC_WAKEUP wakes a sleeping device on these API levels too.
            alarmManager.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pendingIntent);
        }
        }else if (fajarAlarm==0){
            JobIntentServiceClass.stopAdhan();
            // cancel compares intents with filterEquals, which ignores extras, so the intent built
            // fresh above still matches the alarm set earlier.
            alarmManager.cancel(pendingIntent);
        }
            // Sunrise's "on" value is 3 and its default is 0, so with nothing stored the sunrise
            // alarm is cancelled.
            sunriseAlarm=preferences.getInt("scheckValue",0);

            Intent SunriseIntent = new Intent(sunriseAction);
            SunriseIntent.setClass(context, BroadCastReceiverAlarm.class);
            // The extra here is "Sunrise", while scheduleSunrise uses "Sunrise Time". onReceive
            // matches with contains, so both reach the sunrise branch.
            SunriseIntent.putExtra("Prayer", "Sunrise");
            AlarmManager alarmSunriseManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            PendingIntent sunrisependingIntent = PendingIntent.getBroadcast(context, 2, SunriseIntent, 0);
            if (sunriseAlarm==3) {

                StringTokenizer st = new StringTokenizer(sunriseTime, ":");
                String hours = st.nextToken();
                Log.d("firstss", "" + hours);
                String minutes = st.nextToken();
                Log.d("Addittion", "" + minutes);
                if(minutes.contains("am") || minutes.contains("pm")){
                    Log.d("Addittion","In if statement");
                    String items[] = minutes.split(" ");
                    minutes = items[0];
                }
                Log.d("Addittion", "" + hours);
                Date date = new Date();
                Calendar calendar = Calendar.getInstance();
                DateFormat currentMinutes = new SimpleDateFormat("mm");
                Log.d("minuteNow",""+Integer.parseInt(currentMinutes.format(date)));
                calendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(hours));
                calendar.set(Calendar.MINUTE, Integer.parseInt(minutes));
                calendar.set(Calendar.SECOND, 0);
                if (calendar.getTime().before(date)) {
                    calendar.add(Calendar.DAY_OF_MONTH, 1);
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    alarmSunriseManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), sunrisependingIntent);
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    alarmSunriseManager.setExact(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), sunrisependingIntent);
                } else {
                    alarmSunriseManager.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), sunrisependingIntent);
                }
            }else if (sunriseAlarm==0){
                JobIntentServiceClass.stopAdhan();
                alarmSunriseManager.cancel(sunrisependingIntent);
            }
        zuhurAlarm=preferences.getInt("zcheckValue",0);

        Intent ZuhurIntent = new Intent(zuhurAction);
        ZuhurIntent.putExtra("Prayer", "Zuhur Time");
        ZuhurIntent.setClass(context, BroadCastReceiverAlarm.class);
        AlarmManager alarmZuhurManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        PendingIntent zuhurpendingIntent = PendingIntent.getBroadcast(context, 3, ZuhurIntent, 0);
        // Zuhur's "on" value is 2.
        if (zuhurAlarm==2) {

            StringTokenizer st = new StringTokenizer(zuhurTime, ":");
            String hours = st.nextToken();
            Log.d("firstss", "" + hours);
            String minutes = st.nextToken();
            Log.d("Addittion", "" + minutes);
            if(minutes.contains("pm") || minutes.contains("am")){
                Log.d("Addittion","In if statement");
                String items[] = minutes.split(" ");
                minutes = items[0];

                // only 1 o'clock is shifted to the 24-hour clock
                if (hours.contains("01")){
                    // Example: "01:05 pm" gives hours "01", which becomes 13, with minute 5;
                    // "12:30 pm" keeps hour 12 because "12" does not contain "01".
                    int a = Integer.parseInt(hours);
                    Log.d("Addittion",""+a);
                    a = a+12;
                    Log.d("Addittion",""+a);
                    hours = String.valueOf(a);
                }
            }
            Log.d("Addittion", "" + hours);
            Date date = new Date();
            Calendar calendar = Calendar.getInstance();

            calendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(hours));
            calendar.set(Calendar.MINUTE, Integer.parseInt(minutes));
            calendar.set(Calendar.SECOND, 0);


                if (calendar.getTime().before(date)) {
                    calendar.add(Calendar.DAY_OF_MONTH, 1);
                }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                alarmZuhurManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), zuhurpendingIntent);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                alarmZuhurManager.setExact(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), zuhurpendingIntent);
            } else {
                alarmZuhurManager.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), zuhurpendingIntent);
            }
        }else if (zuhurAlarm==0){
            alarmZuhurManager.cancel(zuhurpendingIntent);
            JobIntentServiceClass.stopAdhan();
        }

        asrAlarm=preferences.getInt("acheckValue",0);

        Intent AsrIntent = new Intent(asrAction);
        AsrIntent.setClass(context, BroadCastReceiverAlarm.class);
        AsrIntent.putExtra("Prayer", "Asr Time");
        AlarmManager alarmAsrManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        PendingIntent asrpendingIntent = PendingIntent.getBroadcast(context, 4, AsrIntent, 0);
        // Asr's "on" value is 4.
        if (asrAlarm==4) {

            StringTokenizer st = new StringTokenizer(asrTime, ":");
            String hours = st.nextToken();
            Log.d("firstss", "" + hours);
            String minutes = st.nextToken();
            Log.d("Addittion", "" + minutes);
            if(minutes.contains("pm") || minutes.contains("am")){
                Log.d("Addittion","In if statement");
                String items[] = minutes.split(" ");
                minutes = items[0];
                // Any am or pm suffix adds 12 to the hour: "04:15 pm" becomes hour 16, minute 15.
                int a = Integer.parseInt(hours);
                Log.d("Addittion",""+a);
                a = a+12;
                Log.d("Addittion",""+a);
                hours = String.valueOf(a);
            }
            Log.d("Addittion", "" + hours);
            Date date = new Date();
            Calendar calendar = Calendar.getInstance();

            calendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(hours));
            calendar.set(Calendar.MINUTE, Integer.parseInt(minutes));
            calendar.set(Calendar.SECOND, 0);


                if (calendar.getTime().before(date)) {
                    calendar.add(Calendar.DAY_OF_MONTH, 1);
                }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                alarmAsrManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), asrpendingIntent);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                alarmAsrManager.setExact(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), asrpendingIntent);
            } else {
                alarmAsrManager.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), asrpendingIntent);
            }
        }else if (asrAlarm==0){
            alarmAsrManager.cancel(asrpendingIntent);
            JobIntentServiceClass.stopAdhan();
        }
        maghribAlarm=preferences.getInt("mcheckValue",0);

        Intent maghribIntent = new Intent(maghribAction);
        maghribIntent.putExtra("Prayer", "Maghrib Time");
        maghribIntent.setClass(context, BroadCastReceiverAlarm.class);
        AlarmManager alarmMaghribManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        PendingIntent maghribpendingIntent = PendingIntent.getBroadcast(context, 5, maghribIntent, 0);
        // Maghrib's "on" value is 5.
        if (maghribAlarm==5) {

            StringTokenizer st = new StringTokenizer(maghribTime, ":");
            String hours = st.nextToken();
            Log.d("firstss", "" + hours);
            String minutes = st.nextToken();
            Log.d("Addittion", "" + minutes);
            if(minutes.contains("pm") || minutes.contains("am")){
                Log.d("Addittion","In if statement");
                String items[] = minutes.split(" ");
                minutes = items[0];
                // Example: "07:40 pm" becomes hour 19, minute 40.
                int a = Integer.parseInt(hours);
                Log.d("Addittion",""+a);
                a = a+12;
                Log.d("Addittion",""+a);
                hours = String.valueOf(a);
            }
            Log.d("Addittion", "" + hours);
            Date date = new Date();
            Calendar calendar = Calendar.getInstance();

            calendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(hours));
            calendar.set(Calendar.MINUTE, Integer.parseInt(minutes));
            calendar.set(Calendar.SECOND, 0);


                if (calendar.getTime().before(date)) {
                    calendar.add(Calendar.DAY_OF_MONTH, 1);
                }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                alarmMaghribManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), maghribpendingIntent);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                alarmMaghribManager.setExact(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), maghribpendingIntent);
            } else {
                alarmMaghribManager.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), maghribpendingIntent);
            }
        }else if (maghribAlarm==0){
            alarmMaghribManager.cancel(maghribpendingIntent);
            JobIntentServiceClass.stopAdhan();
        }
        ishaAlarm=preferences.getInt("icheckValue",0);

        Intent ishaIntent = new Intent(ishaAction);
        ishaIntent.putExtra("Prayer", "Isha Time");
        ishaIntent.setClass(context, BroadCastReceiverAlarm.class);
        AlarmManager alarmIshaManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        PendingIntent ishapendingIntent = PendingIntent.getBroadcast(context, 6, ishaIntent, 0);
        // Isha's "on" value is 6.
        if (ishaAlarm==6) {

            StringTokenizer st = new StringTokenizer(ishaTime, ":");
            String hours = st.nextToken();
            Log.d("firstss", "" + hours);
            String minutes = st.nextToken();
            Log.d("Addittion", "" + minutes);
            if(minutes.contains("pm") || minutes.contains("am")){
                Log.d("Addittion","In if statement");
                String items[] = minutes.split(" ");
                minutes = items[0];
                // Example: "08:55 pm" becomes hour 20, minute 55.
                int a = Integer.parseInt(hours);
                Log.d("Addittion",""+a);
                a = a+12;
                Log.d("Addittion",""+a);
                hours = String.valueOf(a);
            }
            Log.d("Addittion", "" + hours);
            Date date = new Date();
            Calendar calendar = Calendar.getInstance();

            calendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(hours));
            calendar.set(Calendar.MINUTE, Integer.parseInt(minutes));
            calendar.set(Calendar.SECOND, 0);
            Log.d("timesdfs",""+calendar);


                if (calendar.getTime().before(date)) {
                    calendar.add(Calendar.DAY_OF_MONTH, 1);
                }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                alarmIshaManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), ishapendingIntent);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                alarmIshaManager.setExact(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), ishapendingIntent);
            } else {
                alarmIshaManager.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), ishapendingIntent);
            }
        }else if (ishaAlarm==0){
            alarmIshaManager.cancel(ishapendingIntent);
            JobIntentServiceClass.stopAdhan();
        }
        }

        /**
         * Runs after the Asr alarm fires. It recomputes Asr and sets the alarm again under request
         * code 4, which replaces the alarm that just fired. It does not read acheckValue, so the
         * alarm is set whatever the toggle holds.
         */
        public void scheduleAsr(Context context){
            preferences = context.getSharedPreferences("my_pref", context.MODE_PRIVATE);
            preferencesEditor=preferences.edit();
            preferencesEditor.putInt("azanStatus",1);
            preferencesEditor.apply();
            Log.d("value",preferences.getString("key","defaultValue"));
            latitude=(Double.parseDouble(preferences.getString("latitude",String.valueOf(latitude))));
            Log.d("index33323",""+latitude);
            longitude=(Double.parseDouble(preferences.getString("longitude",String.valueOf(longitude))));
            // The clock time computed now is used for the next day's trigger; nothing is
            // recalculated for tomorrow's date.
            LinkedHashMap<String,String> prayersList=PrayerTimeCalculator.getPrayerTimes(context,calculationMethod,latitude,longitude);
            asrTime = prayersList.get("Asr");

            Intent AsrIntent = new Intent(asrAction);
            AsrIntent.setClass(context, BroadCastReceiverAlarm.class);
            AsrIntent.putExtra("Prayer", "Asr Time");
            AlarmManager alarmAsrManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            PendingIntent asrpendingIntent = PendingIntent.getBroadcast(context, 4, AsrIntent, 0);

            StringTokenizer st = new StringTokenizer(asrTime, ":");
            String hours = st.nextToken();
            Log.d("firstss", "" + hours);
            String minutes = st.nextToken();
            Log.d("Addittion", "" + minutes);
            // Only a "pm" suffix is stripped here; otherwise the minute token must be plain digits
            // for Integer.parseInt below.
            if(minutes.contains("pm")){
                Log.d("Addittion","In if statement");
                String items[] = minutes.split(" ");
                minutes = items[0];

                    int a = Integer.parseInt(hours);
                    Log.d("Addittion",""+a);
                    a = a+12;
                    Log.d("Addittion",""+a);
                    hours = String.valueOf(a);
                }
            Log.d("Addittion", "" + hours);
            Calendar calendar = Calendar.getInstance();


            calendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(hours));
            calendar.set(Calendar.MINUTE, Integer.parseInt(minutes));
            calendar.set(Calendar.SECOND, 0);

            // the alarm just fired, so the next one is tomorrow
            calendar.add(Calendar.DAY_OF_MONTH, 1);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                alarmAsrManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), asrpendingIntent);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                alarmAsrManager.setExact(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), asrpendingIntent);
            } else {
                alarmAsrManager. set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), asrpendingIntent);
            }
        }
    /**
     * Runs after the Fajar alarm fires and sets it again under request code 1. The toggle is not
     * checked, and azanStatus is written again as 1.
     */
    public void scheduleFajar(Context context){
        preferences = context.getSharedPreferences("my_pref", context.MODE_PRIVATE);
        preferencesEditor=preferences.edit();
        preferencesEditor.putInt("azanStatus",1);
        preferencesEditor.apply();
        Log.d("value",preferences.getString("key","defaultValue"));
        latitude=(Double.parseDouble(preferences.getString("latitude",String.valueOf(latitude))));
        Log.d("index33323",""+latitude);
        longitude=(Double.parseDouble(preferences.getString("longitude",String.valueOf(longitude))));
        LinkedHashMap<String,String> prayersList=PrayerTimeCalculator.getPrayerTimes(context,calculationMethod,latitude,longitude);
        fajarTime = prayersList.get("Fajar");
        Intent Fajarintent = new Intent(fajarAction);
        Fajarintent.putExtra("Prayer", "Fajar Time");
        Fajarintent.setClass(context, BroadCastReceiverAlarm.class);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 1, Fajarintent, 0);

        StringTokenizer st = new StringTokenizer(fajarTime, ":");
        String hours = st.nextToken();
        Log.d("firstss",""+hours);
        String minutes = st.nextToken();
        Log.d("Addittion",""+minutes);
        if(minutes.contains("am") || minutes.contains("pm")){
            Log.d("Addittion","In if statement");
            String items[] = minutes.split(" ");
            minutes = items[0];
        }
        Log.d("Addittion",""+hours);
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(hours));
        calendar.set(Calendar.MINUTE, Integer.parseInt(minutes));
        calendar.set(Calendar.SECOND, 0);
        // One day is always added, with no check against the current time, so the alarm lands on
        // tomorrow's date even when the computed time is still ahead today.
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pendingIntent);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            alarmManager.setExact(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pendingIntent);
        }else {
            alarmManager.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pendingIntent);
        }


    }
    /**
     * Sets the Isha alarm again for tomorrow under request code 6, using the same parsing as the
     * Isha branch of scheduleAllAlarms, where any am or pm suffix adds 12 to the hour.
     */
    public void scheduleIsha(Context context){
        preferences = context.getSharedPreferences("my_pref", context.MODE_PRIVATE);
        preferencesEditor=preferences.edit();
        preferencesEditor.putInt("azanStatus",1);
        preferencesEditor.apply();
        Log.d("value",preferences.getString("key","defaultValue"));
        latitude=(Double.parseDouble(preferences.getString("latitude",String.valueOf(latitude))));
        Log.d("index33323",""+latitude);
        longitude=(Double.parseDouble(preferences.getString("longitude",String.valueOf(longitude))));
        LinkedHashMap<String,String> prayersList=PrayerTimeCalculator.getPrayerTimes(context,calculationMethod,latitude,longitude);
        ishaTime = prayersList.get("Isha");

        Intent ishaIntent = new Intent(ishaAction);
        ishaIntent.putExtra("Prayer", "Isha Time");
        ishaIntent.setClass(context, BroadCastReceiverAlarm.class);
        AlarmManager alarmIshaManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        PendingIntent ishapendingIntent = PendingIntent.getBroadcast(context, 6, ishaIntent, 0);
        // A time string without a colon has only one token, and the second nextToken call throws
        // NoSuchElementException.
        StringTokenizer st = new StringTokenizer(ishaTime, ":");
        String hours = st.nextToken();
        Log.d("firstss", "" + hours);
        String minutes = st.nextToken();
        Log.d("Addittion", "" + minutes);
        if(minutes.contains("pm") || minutes.contains("am")){
            Log.d("Addittion","In if statement");
            String items[] = minutes.split(" ");
            minutes = items[0];
            int a = Integer.parseInt(hours);
            Log.d("Addittion",""+a);
            a = a+12;
            Log.d("Addittion",""+a);
            hours = String.valueOf(a);
        }
        Log.d("Addittion", "" + hours);
        Calendar calendar = Calendar.getInstance();

        calendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(hours));
        calendar.set(Calendar.MINUTE, Integer.parseInt(minutes));
        calendar.set(Calendar.SECOND, 0);
        Log.d("timesdfs",""+calendar);

        // Always pushed one day ahead, because this runs right after the Isha alarm has fired for
        // today.
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            alarmIshaManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), ishapendingIntent);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            alarmIshaManager.setExact(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), ishapendingIntent);
        } else {
            alarmIshaManager.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), ishapendingIntent);
        }

    }
    /**
     * Sets the Maghrib alarm again for tomorrow under request code 5 once it has fired.
     */
    public void scheduleMaghrib(Context context){
        preferences = context.getSharedPreferences("my_pref", context.MODE_PRIVATE);
        preferencesEditor=preferences.edit();
        preferencesEditor.putInt("azanStatus",1);
        preferencesEditor.apply();
        Log.d("value",preferences.getString("key","defaultValue"));
        latitude=(Double.parseDouble(preferences.getString("latitude",String.valueOf(latitude))));
        Log.d("index33323",""+latitude);
        longitude=(Double.parseDouble(preferences.getString("longitude",String.valueOf(longitude))));
        LinkedHashMap<String,String> prayersList=PrayerTimeCalculator.getPrayerTimes(context,calculationMethod,latitude,longitude);
        maghribTime = prayersList.get("Maghrib");
        Intent maghribIntent = new Intent(maghribAction);
        maghribIntent.putExtra("Prayer", "Maghrib Time");
        maghribIntent.setClass(context, BroadCastReceiverAlarm.class);
        AlarmManager alarmMaghribManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        PendingIntent maghribpendingIntent = PendingIntent.getBroadcast(context, 5, maghribIntent, 0);

        StringTokenizer st = new StringTokenizer(maghribTime, ":");
        String hours = st.nextToken();
        Log.d("firstss", "" + hours);
        String minutes = st.nextToken();
        Log.d("Addittion", "" + minutes);
        // Only a "pm" suffix is recognised here: "07:40 pm" gives 19:40, while a plain "19:40"
        // passes through as hour 19.
        if(minutes.contains("pm")){
            Log.d("Addittion","In if statement");
            String items[] = minutes.split(" ");
            minutes = items[0];

                int a = Integer.parseInt(hours);
                Log.d("Addittion",""+a);
                a = a+12;
                Log.d("Addittion",""+a);
                hours = String.valueOf(a);
            }

        Log.d("Addittion", "" + hours);
        Calendar calendar = Calendar.getInstance();


        calendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(hours));
        calendar.set(Calendar.MINUTE, Integer.parseInt(minutes));
        calendar.set(Calendar.SECOND, 0);

        calendar.add(Calendar.DAY_OF_MONTH, 1);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            alarmMaghribManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), maghribpendingIntent);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            alarmMaghribManager.setExact(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), maghribpendingIntent);
        } else {
            alarmMaghribManager. set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), maghribpendingIntent);
        }
    }
    /**
     * Sets the Sunrise alarm again for tomorrow under request code 2. The "Sunrise Time" extra
     * still reaches the sunrise branch in onReceive through contains.
     */
    public void scheduleSunrise(Context context){
        preferences = context.getSharedPreferences("my_pref", context.MODE_PRIVATE);
        preferencesEditor=preferences.edit();
        preferencesEditor.putInt("azanStatus",1);
        preferencesEditor.apply();
        Log.d("value",preferences.getString("key","defaultValue"));
        latitude=(Double.parseDouble(preferences.getString("latitude",String.valueOf(latitude))));
        Log.d("index33323",""+latitude);
        longitude=(Double.parseDouble(preferences.getString("longitude",String.valueOf(longitude))));
        LinkedHashMap<String,String> prayersList=PrayerTimeCalculator.getPrayerTimes(context,calculationMethod,latitude,longitude);
        sunriseTime = prayersList.get("Sunrise");
        Intent SunriseIntent = new Intent(sunriseAction);
        SunriseIntent.setClass(context, BroadCastReceiverAlarm.class);
        SunriseIntent.putExtra("Prayer", "Sunrise Time");
        AlarmManager alarmSunriseManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        PendingIntent sunrisependingIntent = PendingIntent.getBroadcast(context, 2, SunriseIntent, 0);

        StringTokenizer st = new StringTokenizer(sunriseTime, ":");
        String hours = st.nextToken();
        Log.d("firstss",""+hours);
        String minutes = st.nextToken();
        Log.d("Addittion",""+minutes);
        // As with Fajar, the suffix is removed without changing the hour, so "06:30 am" gives
        // 06:30.
        if(minutes.contains("am") || minutes.contains("pm")){
            Log.d("Addittion","In if statement");
            String items[] = minutes.split(" ");
            minutes = items[0];
        }
        Log.d("Addittion",""+hours);
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(hours));
        calendar.set(Calendar.MINUTE, Integer.parseInt(minutes));
        calendar.set(Calendar.SECOND, 0);
        // Adding a day rolls over month and year where needed, so 31 January at 06:30 becomes 1
        // February at 06:30.
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            alarmSunriseManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), sunrisependingIntent);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            alarmSunriseManager.setExact(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), sunrisependingIntent);
        } else {
            alarmSunriseManager.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), sunrisependingIntent);
        }

    }
    /**
     * Sets the Zuhur alarm again for tomorrow under request code 3, converting only the "01" hour
     * with a pm suffix to 13.
     */
    public void scheduleZuhur(Context context){
        preferences = context.getSharedPreferences("my_pref", context.MODE_PRIVATE);
        preferencesEditor=preferences.edit();
        preferencesEditor.putInt("azanStatus",1);
        preferencesEditor.apply();
        Log.d("value",preferences.getString("key","defaultValue"));
        latitude=(Double.parseDouble(preferences.getString("latitude",String.valueOf(latitude))));
        Log.d("index33323",""+latitude);
        longitude=(Double.parseDouble(preferences.getString("longitude",String.valueOf(longitude))));
        LinkedHashMap<String,String> prayersList=PrayerTimeCalculator.getPrayerTimes(context,calculationMethod,latitude,longitude);
        zuhurTime = prayersList.get("Zuhur");
        Intent ZuhurIntent = new Intent(zuhurAction);
        ZuhurIntent.putExtra("Prayer", "Zuhur Time");
        ZuhurIntent.setClass(context, BroadCastReceiverAlarm.class);
        AlarmManager alarmZuhurManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        PendingIntent zuhurpendingIntent = PendingIntent.getBroadcast(context, 3, ZuhurIntent, 0);
        StringTokenizer st = new StringTokenizer(zuhurTime, ":");
        String hours = st.nextToken();
        Log.d("firstss", "" + hours);
        String minutes = st.nextToken();
        Log.d("Addittion", "" + minutes);
        if(minutes.contains("pm")){
            Log.d("Addittion","In if statement");
            String items[] = minutes.split(" ");
            minutes = items[0];

                // Example: "01:20 pm" gives 13:20; "12:45 pm" keeps hour 12.
                if (hours.contains("01")){
                    int a = Integer.parseInt(hours);
                    Log.d("Addittion",""+a);
                    a = a+12;
                    Log.d("Addittion",""+a);
                    hours = String.valueOf(a);
                }

        }
        Log.d("Addittion", "" + hours);
        Calendar calendar = Calendar.getInstance();

        calendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(hours));
        calendar.set(Calendar.MINUTE, Integer.parseInt(minutes));
        calendar.set(Calendar.SECOND, 0);

        calendar.add(Calendar.DAY_OF_MONTH, 1);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            alarmZuhurManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), zuhurpendingIntent);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            alarmZuhurManager.setExact(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), zuhurpendingIntent);
        } else {
            alarmZuhurManager.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), zuhurpendingIntent);
        }

    }


    /**
     * Handles both boot broadcasts and this class's own alarm broadcasts. A boot broadcast
     * rebuilds every alarm; an alarm broadcast sets the fired prayer again for tomorrow and passes
     * its label to JobIntentServiceClass.
     */
    @Override
    public void onReceive(Context context, Intent intent)
    {
        Log.d("receiverCheck", "Receiver Called");
        // Every alarm intent built in this class sets an action, so action is non-null for those
        // broadcasts before equals is called on it.
        String action=intent.getAction();
        Log.d("AutoSilentMode", "Receiver Called");

        if (action.equals(Intent.ACTION_BOOT_COMPLETED)){
            Log.d("receiverCheck", "Receiver Called For Intent");
            scheduleAllAlarms(context);
        }
        else {
        // getExtras returns null for an intent with no extras, and the Prayer lookup below would
        // then throw NullPointerException. Every alarm intent built in this class carries the
        // extra.
        Bundle getMyBundle = intent.getExtras();
        Intent adhanAlarmIntent= new Intent(context,JobIntentServiceClass.class);
        // Labels are tested with contains in this order, so "Fajar Time" and "Sunrise Time" each
        // match only their own keyword.
        String prayer=(String) getMyBundle.get("Prayer");
        Log.d("valueOfNamaz",""+prayer);
                // reschedule the fired prayer for the next day and pass it on to the service
                if (prayer.contains("Fajar")) {
                    scheduleFajar(context);
                    adhanAlarmIntent.putExtra("Prayer","Fajar Time");
                } else if (prayer.contains("Sunrise")) {
                    scheduleSunrise(context);
                    adhanAlarmIntent.putExtra("Prayer","Sunrise");
                } else if (prayer.contains("Zuhur")) {
                    scheduleZuhur(context);
                    adhanAlarmIntent.putExtra("Prayer","Zuhur Time");
                } else if (prayer.contains("Asr")) {
                    scheduleAsr(context);
                    Log.d("AsrTime","True");
                    adhanAlarmIntent.putExtra("Prayer","Asr Time");
                } else if (prayer.contains("Maghrib")) {
                    scheduleMaghrib(context);
                    adhanAlarmIntent.putExtra("Prayer","Maghrib Time");
                } else if (prayer.contains("Isha")) {
                    scheduleIsha(context);
                    adhanAlarmIntent.putExtra("Prayer","Isha Time");
                }else if (prayer.contains("AutoSilent")) {
                    adhanAlarmIntent.putExtra("Prayer","AutoSilent");
                }else if (prayer.contains("NormalMode")) {
                    adhanAlarmIntent.putExtra("Prayer","NormalMode");
                }
        Log.d("AutoSilentMode", ""+prayer+"    Receiver Called");
        // The job is enqueued for every broadcast that is not a boot broadcast, even one whose
        // label matched no branch; in that case the intent goes out with the action set but no
        // Prayer extra.
        JobIntentServiceClass.enqueueAdhanJob(context,adhanAlarmIntent.setAction("action_do_stuff"));

    }
    }
}
