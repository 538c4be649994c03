/*
 * Schedules daily alarms that switch the ringer around five prayers, and turns each alarm's
 * broadcast into background work. setAutoSilent and setNormalMode read one int per prayer from the
 * "my_pref" preferences. When that value equals the prayer's own code, 1 to 5, they register an
 * inexact daily RTC_WAKEUP alarm at the given hour and minute; otherwise they cancel that prayer's
 * alarm. Each alarm broadcasts back to this receiver with a "Prayer" extra of "AutoSilent" or
 * "NormalMode". onReceive passes that word on to AutoSilentJobIntentService with the action
 * "action_do_stuff". Both set methods overwrite the shared prefs and mode fields on every call.
 */
package com.example.muslimguide.services;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import common.app.builders.helpers.TextBuilders;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.StringTokenizer;

/**
 * The alarms below name this class with setClass, so their broadcasts are delivered to it by
 * component, and the action strings mainly serve to keep the PendingIntents apart.
 */
public class AutoSilentReceiver extends BroadcastReceiver {

    /**
     * There are ten action strings, one silence and one normal-mode action per prayer.
     * PendingIntent matching compares actions, so these distinct strings keep the ten alarms
     * separate even though every PendingIntent uses request code 0. Giving two prayers the same
     * action would let one prayer's set or cancel replace the other's alarm.
     */
    public String fajarAutoSilentAction = "com.example.muslimguide.services.BroadCastReceiverAlarm.AUTOSILENTFAJAR";
    public String fajarNormalModeAction = "com.example.muslimguide.services.BroadCastReceiverAlarm.NORMALMODEFAJAR";
    public String zuhurAutoSilentAction = "com.example.muslimguide.services.BroadCastReceiverAlarm.AUTOSILENTZUHUR";
    public String zuhurNormalModeAction = "com.example.muslimguide.services.BroadCastReceiverAlarm.NORMALMODEZUHUR";
    public String asrAutoSilentAction = "com.example.muslimguide.services.BroadCastReceiverAlarm.AUTOSILENTASR";
    public String asrNormalModeAction = "com.example.muslimguide.services.BroadCastReceiverAlarm.NORMALMODEASR";
    public String maghribAutoSilentAction = "com.example.muslimguide.services.BroadCastReceiverAlarm.AUTOSILENTMAGHRIB";
    public String maghribNormalModeAction = "com.example.muslimguide.services.BroadCastReceiverAlarm.NORMALMODEMAGHRIB";
    public String ishaAutoSilentAction = "com.example.muslimguide.services.BroadCastReceiverAlarm.AUTOSILENTISHA";
    public String ishaNormalModeAction = "com.example.muslimguide.services.BroadCastReceiverAlarm.NORMALMODEISHA";

    /**
     * Reassigned from "my_pref" at the start of each set method; it stays null until one of them
     * has run.
     */
    public SharedPreferences prefs;
    /**
     * Each prayer's setting is reread on every set call. A prayer's alarm is active only when its
     * value equals that prayer's code: 1 fajar, 2 zuhur, 3 asr, 4 maghrib, 5 isha. The initial 0
     * matches none of them.
     */
    public int fajarAutoSilentMode = 0, zuhurAutoSilentMode = 0, asrAutoSilentMode = 0, maghribAutoSilentMode = 0, ishaAutoSilentMode = 0;

    //* Set the AlarmManager on All prayer
    public void setAutoSilent(int hour, int min, Context context) {
        // All five prayers get the same hour and min passed in, because the method takes no
        // per-prayer time. Each block reads its setting, builds the matching PendingIntent, then
        // either sets or cancels it, so calling this again replaces or clears the alarms from an
        // earlier call.
        prefs = context.getSharedPreferences(
                "my_pref", Context.MODE_PRIVATE);
        // A missing key reads as 3, which matches only the asr code, so with nothing stored fajar
        // takes the cancel branch.
        fajarAutoSilentMode = prefs.getInt("fajarAutoSilent", 3);

        //** Set Alarm For Fajar Prayer
        Intent fajarIntent = new Intent(fajarAutoSilentAction);
        // onReceive searches this extra for "AutoSilent" to decide which ringer work to queue.
        fajarIntent.putExtra("Prayer", "AutoSilent");
        fajarIntent.setClass(context, AutoSilentReceiver.class);
        AlarmManager fajarAlarm = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // With request code 0 and no flags, an equal PendingIntent that already exists is
        // returned. That lets the cancel branch remove an alarm registered by an earlier call.
        PendingIntent fajarPendingIntent = PendingIntent.getBroadcast(context, 0, fajarIntent, 0);
        Log.d("AutoSilentMode", "Start");

        // Only the stored value 1 enables fajar silencing; any other value, including the default
        // 3, cancels it.
        if (fajarAutoSilentMode == 1) {
            Calendar fajarNow = Calendar.getInstance();
            // The target calendar comes from TextBuilders.calendarWith for hour and min, and its
            // seconds are zeroed so the alarm aims at the start of that minute.
            Calendar fajarTime = TextBuilders.calendarWith(Calendar.HOUR_OF_DAY, hour, Calendar.MINUTE, min);
            fajarTime.set(Calendar.SECOND, 0);
            DateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.US);
            // The current hour and minute are the ":"-separated tokens of the 24-hour time, so
            // "14:05" gives 14 and 5 whatever the device's clock format.
            String inTime = timeFormat.format(new Date());
            StringTokenizer st = new StringTokenizer(inTime, ":");
            int currentHour = Integer.parseInt(st.nextToken());
            // The alarm rolls to tomorrow when the target time is earlier than the current time.
            // With hour 5 at 14:05 the first trigger is tomorrow at 05:min; 14:04 also rolls over.
            // A later time stays on today.
            if (hour < currentHour || hour == currentHour && min < Integer.parseInt(st.nextToken())) {
                // The equal-minute case does not roll over: a target of 05:30 checked at 05:30:40
                // stays on today, although second 0 of that minute has already passed.
                fajarTime.add(Calendar.DAY_OF_MONTH, 1);
            }
            Log.d("AutoSilentMode", timeFormat.format(new Date()) + "HF");
            Log.d("AutoSilentMode", fajarTime.getTimeInMillis() + "  GAP " + fajarNow.getTimeInMillis());
            // RTC_WAKEUP counts in wall-clock time and wakes the device. setInexactRepeating lets
            // the system shift delivery somewhat, and INTERVAL_DAY repeats the alarm roughly once
            // a day after the first trigger.
            fajarAlarm.setInexactRepeating(AlarmManager.RTC_WAKEUP, fajarTime.getTimeInMillis(),
                    AlarmManager.INTERVAL_DAY, fajarPendingIntent);
        } else {
            // Cancelling with the rebuilt PendingIntent removes any earlier fajar silence alarm.
            // On Android M and above the ringer is then set to normal at once, whatever mode it
            // was in.
            fajarAlarm.cancel(fajarPendingIntent);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                AudioManager audio = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
                audio.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
            }
        }
        // The same steps as fajar follow, keyed on zuhurAutoSilent and code 2.
        zuhurAutoSilentMode = prefs.getInt("zuhurAutoSilent", 3);

        //** Set Alarm For Zuhur Prayer
        Intent zuhurIntent = new Intent(zuhurAutoSilentAction);
        zuhurIntent.putExtra("Prayer", "AutoSilent");
        zuhurIntent.setClass(context, AutoSilentReceiver.class);
        AlarmManager zuhurAlarm = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // This shares request code 0 with the other prayers and differs only by its zuhur action.
        PendingIntent zuhurPendingIntent = PendingIntent.getBroadcast(context, 0, zuhurIntent, 0);
        Log.d("AutoSilentMode", "Start");
        // Zuhur is scheduled only when its stored value is 2; a missing key reads 3 and cancels
        // it.
        if (zuhurAutoSilentMode == 2) {
            Calendar zuhurNow = Calendar.getInstance();
            Calendar zuhurTime = TextBuilders.calendarWith(Calendar.HOUR_OF_DAY, hour, Calendar.MINUTE, min);
            zuhurTime.set(Calendar.SECOND, 0);
            DateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.US);
            String inTime = timeFormat.format(new Date());
            StringTokenizer st = new StringTokenizer(inTime, ":");
            int currentHour = Integer.parseInt(st.nextToken());
            if (hour < currentHour || hour == currentHour && min < Integer.parseInt(st.nextToken())) {
                zuhurTime.add(Calendar.DAY_OF_MONTH, 1);
            }
            Log.d("AutoSilentMode", zuhurTime.getTimeInMillis() + "  Start " + zuhurNow.getTimeInMillis() + "  ");
            zuhurAlarm.setInexactRepeating(AlarmManager.RTC_WAKEUP, zuhurTime.getTimeInMillis(),
                    AlarmManager.INTERVAL_DAY, zuhurPendingIntent);

        } else {
            // As with fajar, disabling this prayer resets the ringer to normal right away on M and
            // above, so a call with several prayers disabled sets normal mode once per disabled
            // prayer.
            zuhurAlarm.cancel(zuhurPendingIntent);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                AudioManager audio = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
                audio.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
            }
        }

        // Asr uses code 3, which is also the default, so asr silencing is on when no value has
        // been stored.
        asrAutoSilentMode = prefs.getInt("asrAutoSilent", 3);

        //** Set Alarm For Asr Prayer
        Intent asrIntent = new Intent(asrAutoSilentAction);
        asrIntent.putExtra("Prayer", "AutoSilent");
        asrIntent.setClass(context, AutoSilentReceiver.class);
        AlarmManager asrAlarm = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        PendingIntent asrPendingIntent = PendingIntent.getBroadcast(context, 0, asrIntent, 0);
        Log.d("AutoSilentMode", "Start");
        // Matches both an explicit 3 and the default for a missing key.
        if (asrAutoSilentMode == 3) {
            Calendar asrNow = Calendar.getInstance();
            Calendar asrTime = TextBuilders.calendarWith(Calendar.HOUR_OF_DAY, hour, Calendar.MINUTE, min);
            asrTime.set(Calendar.SECOND, 0);
            DateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.US);
            String inTime = timeFormat.format(new Date());
            StringTokenizer st = new StringTokenizer(inTime, ":");
            int currentHour = Integer.parseInt(st.nextToken());
            if (hour < currentHour || hour == currentHour && min < Integer.parseInt(st.nextToken())) {
                asrTime.add(Calendar.DAY_OF_MONTH, 1);
            }
            Log.d("AutoSilentMode", asrTime.getTimeInMillis() + "  Start " + asrNow.getTimeInMillis() + "  ");
            asrAlarm.setInexactRepeating(AlarmManager.RTC_WAKEUP, asrTime.getTimeInMillis(),
                    AlarmManager.INTERVAL_DAY, asrPendingIntent);

        } else {
            asrAlarm.cancel(asrPendingIntent);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                AudioManager audio = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
                audio.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
            }
        }

        // Maghrib follows the same pattern with code 4.
        maghribAutoSilentMode = prefs.getInt("maghribAutoSilent", 3);

        //** Set Alarm For Maghrib Prayer
        Intent maghribIntent = new Intent(maghribAutoSilentAction);
        maghribIntent.putExtra("Prayer", "AutoSilent");
        maghribIntent.setClass(context, AutoSilentReceiver.class);
        AlarmManager maghribAlarm = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        PendingIntent maghribPendingIntent = PendingIntent.getBroadcast(context, 0, maghribIntent, 0);
        Log.d("AutoSilentMode", "Start");
        // Only a stored 4 schedules maghrib; the default 3 cancels it and resets the ringer.
        if (maghribAutoSilentMode == 4) {
            Calendar maghribNow = Calendar.getInstance();
            Calendar maghribTime = TextBuilders.calendarWith(Calendar.HOUR_OF_DAY, hour, Calendar.MINUTE, min);
            maghribTime.set(Calendar.SECOND, 0);
            DateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.US);
            String inTime = timeFormat.format(new Date());
            StringTokenizer st = new StringTokenizer(inTime, ":");
            int currentHour = Integer.parseInt(st.nextToken());
            if (hour < currentHour || hour == currentHour && min < Integer.parseInt(st.nextToken())) {
                maghribTime.add(Calendar.DAY_OF_MONTH, 1);
            }
            Log.d("AutoSilentMode", maghribTime.getTimeInMillis() + "  Start " + maghribNow.getTimeInMillis() + "  ");
            maghribAlarm.setInexactRepeating(AlarmManager.RTC_WAKEUP, maghribTime.getTimeInMillis(),
                    AlarmManager.INTERVAL_DAY, maghribPendingIntent);

        } else {
            maghribAlarm.cancel(maghribPendingIntent);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                AudioManager audio = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
                audio.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
            }
        }

        // Isha follows the same pattern with code 5.
        ishaAutoSilentMode = prefs.getInt("ishaAutoSilent", 3);

        //** Set Alarm For Isha Prayer
        Intent ishaIntent = new Intent(ishaAutoSilentAction);
        ishaIntent.putExtra("Prayer", "AutoSilent");
        ishaIntent.setClass(context, AutoSilentReceiver.class);
        AlarmManager ishaAlarm = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        PendingIntent ishaPendingIntent = PendingIntent.getBroadcast(context, 0, ishaIntent, 0);
        Log.d("AutoSilentMode", "Start");
        // Only a stored 5 schedules isha; the default 3 cancels it and resets the ringer.
        if (ishaAutoSilentMode == 5) {
            Calendar ishaNow = Calendar.getInstance();
            Calendar ishaTime = TextBuilders.calendarWith(Calendar.HOUR_OF_DAY, hour, Calendar.MINUTE, min);
            ishaTime.set(Calendar.SECOND, 0);
            DateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.US);
            String inTime = timeFormat.format(new Date());
            StringTokenizer st = new StringTokenizer(inTime, ":");
            int currentHour = Integer.parseInt(st.nextToken());
            if (hour < currentHour || hour == currentHour && min < Integer.parseInt(st.nextToken())) {
                ishaTime.add(Calendar.DAY_OF_MONTH, 1);
            }
            Log.d("AutoSilentMode", ishaTime.getTimeInMillis() + "  Start " + ishaNow.getTimeInMillis() + "  ");
            ishaAlarm.setInexactRepeating(AlarmManager.RTC_WAKEUP, ishaTime.getTimeInMillis(),
                    AlarmManager.INTERVAL_DAY, ishaPendingIntent);

        } else {
            ishaAlarm.cancel(ishaPendingIntent);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                AudioManager audio = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
                audio.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
            }
        }
    }

    //** Set Normal Mode the AlarmManager on All prayer
    public void setNormalMode(int hour, int min, Context context) {

        // This mirrors setAutoSilent with the NormalMode actions and extra, scheduling the
        // broadcasts that restore the ringer. It reads the same keys and compares them with the
        // same codes, so a prayer is enabled in both methods or in neither, as long as the stored
        // values don't change between the two calls.
        prefs = context.getSharedPreferences(
                "my_pref", Context.MODE_PRIVATE);
        // Read again here rather than taken from the field, so this method gives the same result
        // when called without setAutoSilent.
        fajarAutoSilentMode = prefs.getInt("fajarAutoSilent", 3);

        //** Set Alarm For Fajar Prayer
        Intent fajarIntent1 = new Intent(fajarNormalModeAction);
        // "NormalMode" does not contain "AutoSilent", so onReceive takes its second branch for
        // this alarm.
        fajarIntent1.putExtra("Prayer", "NormalMode");
        fajarIntent1.setClass(context, AutoSilentReceiver.class);
        AlarmManager fajarAlarm = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // Its action differs from the fajar silence action, so this PendingIntent does not replace
        // that alarm even though both use request code 0.
        PendingIntent fajarPendingIntent1 = PendingIntent.getBroadcast(context, 0, fajarIntent1, 0);
        if (fajarAutoSilentMode == 1) {
            Calendar fajarTime = TextBuilders.calendarWith(Calendar.HOUR_OF_DAY, hour, Calendar.MINUTE, min);
            fajarTime.set(Calendar.SECOND, 0);
            String inTime = new SimpleDateFormat("HH:mm", Locale.US).format(new Date());
            StringTokenizer st = new StringTokenizer(inTime, ":");
            int currentHour = Integer.parseInt(st.nextToken());

            // This uses the same rollover as setAutoSilent: a target time earlier than the
            // current time moves to tomorrow.
            if (hour < currentHour || hour == currentHour && min < Integer.parseInt(st.nextToken())) {
                fajarTime.add(Calendar.DAY_OF_MONTH, 1);
            }
            Log.d("AutoSilentMode", fajarTime.getTimeInMillis() + "        Start");
            // This alarm repeats daily on its own schedule; nothing here orders it against the
            // silence alarm set for the same prayer.
            fajarAlarm.setInexactRepeating(AlarmManager.RTC_WAKEUP, fajarTime.getTimeInMillis(),
                    AlarmManager.INTERVAL_DAY, fajarPendingIntent1);

        } else {
            // Unlike setAutoSilent, the disabled branch only cancels and leaves the ringer mode
            // unchanged.
            fajarAlarm.cancel(fajarPendingIntent1);
        }
        // Zuhur normal mode uses the same key and code 2.
        zuhurAutoSilentMode = prefs.getInt("zuhurAutoSilent", 3);

        //** Set Alarm For Zuhur Prayer
        Intent zuhurIntent1 = new Intent(zuhurNormalModeAction);
        zuhurIntent1.putExtra("Prayer", "NormalMode");
        zuhurIntent1.setClass(context, AutoSilentReceiver.class);
        AlarmManager zuhurAlarm = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        PendingIntent zuhurPendingIntent1 = PendingIntent.getBroadcast(context, 0, zuhurIntent1, 0);
        Log.d("AutoSilentMode", "Start");
        // Same rollover and daily repetition as the fajar block, using the zuhur normal-mode
        // PendingIntent.
        if (zuhurAutoSilentMode == 2) {
            Calendar zuhurNow = Calendar.getInstance();
            Calendar zuhurTime = TextBuilders.calendarWith(Calendar.HOUR_OF_DAY, hour, Calendar.MINUTE, min);
            zuhurTime.set(Calendar.SECOND, 0);
            DateFormat timeZformat = new SimpleDateFormat("HH:mm", Locale.US);
            String inTime = timeZformat.format(new Date());
            StringTokenizer st = new StringTokenizer(inTime, ":");
            int currentHour = Integer.parseInt(st.nextToken());
            if (hour < currentHour || hour == currentHour && min < Integer.parseInt(st.nextToken())) {
                zuhurTime.add(Calendar.DAY_OF_MONTH, 1);
            }
            Log.d("AutoSilentMode", zuhurTime.getTimeInMillis() + "  Start " + zuhurNow.getTimeInMillis() + "  ");
            zuhurAlarm.setInexactRepeating(AlarmManager.RTC_WAKEUP, zuhurTime.getTimeInMillis(),
                    AlarmManager.INTERVAL_DAY, zuhurPendingIntent1);
        } else {
            zuhurAlarm.cancel(zuhurPendingIntent1);
        }
        // Asr normal mode uses code 3, so it is scheduled by default just like asr silencing.
        asrAutoSilentMode = prefs.getInt("asrAutoSilent", 3);

        //** Set Alarm For Asr Prayer
        Intent asrIntent1 = new Intent(asrNormalModeAction);
        asrIntent1.putExtra("Prayer", "NormalMode");
        asrIntent1.setClass(context, AutoSilentReceiver.class);
        AlarmManager asrAlarm = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        PendingIntent asrPendingIntent1 = PendingIntent.getBroadcast(context, 0, asrIntent1, 0);
        Log.d("AutoSilentMode", "Start");
        if (asrAutoSilentMode == 3) {
            Calendar asrNow = Calendar.getInstance();
            Calendar asrTime = TextBuilders.calendarWith(Calendar.HOUR_OF_DAY, hour, Calendar.MINUTE, min);
            asrTime.set(Calendar.SECOND, 0);
            DateFormat timeAformat = new SimpleDateFormat("HH:mm", Locale.US);
            String inTime = timeAformat.format(new Date());
            StringTokenizer st = new StringTokenizer(inTime, ":");
            int currentHour = Integer.parseInt(st.nextToken());
            if (hour < currentHour || hour == currentHour && min < Integer.parseInt(st.nextToken())) {
                asrTime.add(Calendar.DAY_OF_MONTH, 1);
            }
            Log.d("AutoSilentMode", asrTime.getTimeInMillis() + "  Start " + asrNow.getTimeInMillis() + "  ");
            asrAlarm.setInexactRepeating(AlarmManager.RTC_WAKEUP, asrTime.getTimeInMillis(),
                    AlarmManager.INTERVAL_DAY, asrPendingIntent1);

        } else {
            asrAlarm.cancel(asrPendingIntent1);
        }
        // Maghrib normal mode uses code 4.
        maghribAutoSilentMode = prefs.getInt("maghribAutoSilent", 3);

        //** Set Alarm For Maghrib Prayer
        Intent maghribIntent1 = new Intent(maghribNormalModeAction);
        maghribIntent1.putExtra("Prayer", "NormalMode");
        maghribIntent1.setClass(context, AutoSilentReceiver.class);
        AlarmManager maghribAlarm = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        PendingIntent maghribPendingIntent1 = PendingIntent.getBroadcast(context, 0, maghribIntent1, 0);
        Log.d("AutoSilentMode", "Start");
        if (maghribAutoSilentMode == 4) {
            Calendar maghribNow = Calendar.getInstance();
            Calendar maghribTime = TextBuilders.calendarWith(Calendar.HOUR_OF_DAY, hour, Calendar.MINUTE, min);
            maghribTime.set(Calendar.SECOND, 0);
            DateFormat timeMformat = new SimpleDateFormat("HH:mm", Locale.US);
            String inTime = timeMformat.format(new Date());
            StringTokenizer st = new StringTokenizer(inTime, ":");
            int currentHour = Integer.parseInt(st.nextToken());
            if (hour < currentHour || hour == currentHour && min < Integer.parseInt(st.nextToken())) {
                maghribTime.add(Calendar.DAY_OF_MONTH, 1);
            }
            Log.d("AutoSilentMode", maghribTime.getTimeInMillis() + "  Start " + maghribNow.getTimeInMillis() + "  ");
            maghribAlarm.setInexactRepeating(AlarmManager.RTC_WAKEUP, maghribTime.getTimeInMillis(),
                    AlarmManager.INTERVAL_DAY, maghribPendingIntent1);

        } else {
            maghribAlarm.cancel(maghribPendingIntent1);
        }
        // Isha normal mode uses code 5.
        ishaAutoSilentMode = prefs.getInt("ishaAutoSilent", 3);

        //** Set Alarm For Isha Prayer
        Intent ishaIntent1 = new Intent(ishaNormalModeAction);
        ishaIntent1.putExtra("Prayer", "NormalMode");
        ishaIntent1.setClass(context, AutoSilentReceiver.class);
        AlarmManager ishaAlarm = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        PendingIntent ishaPendingIntent1 = PendingIntent.getBroadcast(context, 0, ishaIntent1, 0);
        Log.d("AutoSilentMode", "Start");
        if (ishaAutoSilentMode == 5) {
            Calendar ishaNow = Calendar.getInstance();
            Calendar ishaTime = TextBuilders.calendarWith(Calendar.HOUR_OF_DAY, hour, Calendar.MINUTE, min);
            ishaTime.set(Calendar.SECOND, 0);
            DateFormat timeIformat = new SimpleDateFormat("HH:mm", Locale.US);
            String inTime = timeIformat.format(new Date());
            StringTokenizer st = new StringTokenizer(inTime, ":");
            int currentHour = Integer.parseInt(st.nextToken());
            if (hour < currentHour || hour == currentHour && min < Integer.parseInt(st.nextToken())) {
                ishaTime.add(Calendar.DAY_OF_MONTH, 1);
            }
            Log.d("AutoSilentMode", ishaTime.getTimeInMillis() + "  Start " + ishaNow.getTimeInMillis() + "  ");
            ishaAlarm.setInexactRepeating(AlarmManager.RTC_WAKEUP, ishaTime.getTimeInMillis(),
                    AlarmManager.INTERVAL_DAY, ishaPendingIntent1);

        } else {
            ishaAlarm.cancel(ishaPendingIntent1);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Every alarm from both set methods arrives here. The "Prayer" extra is the only thing
        // read, and it is turned into queued work.
        Log.d("receiverCheck", "Receiver Called");

        Bundle extras = intent.getExtras();
        Intent serviceIntent = new Intent(context, AutoSilentJobIntentService.class);
        String prayer = (String) extras.get("Prayer");
        // "AutoSilent" is tested first. A value containing neither word leaves the service intent
        // without a Prayer extra.
        if (prayer.contains("AutoSilent")) {
            serviceIntent.putExtra("Prayer", "AutoSilent");
        } else if (prayer.contains("NormalMode")) {
            serviceIntent.putExtra("Prayer", "NormalMode");
        }
        // The ringer change is queued as work for AutoSilentJobIntentService instead of running in
        // onReceive. "action_do_stuff" is the same action string that
        // JobIntentServiceClass.onHandleWork switches on.
        AutoSilentJobIntentService.enqueue(context, serviceIntent.setAction("action_do_stuff"));

    }
}
