/*
 * Switches the phone ringer between silent and normal in a background job, driven by the Prayer
 * extra of the queued intent. enqueue hands work to JobIntentService under a fixed job id, and
 * onHandleWork then acts only on the action_do_stuff action.
 */
package com.example.muslimguide.services;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.util.Log;

import androidx.core.app.JobIntentService;

public class AutoSilentJobIntentService extends JobIntentService {
    public static void enqueue(Context context, Intent work) {
        // JobIntentService requires the same job id, here 1001, for every enqueue of this class.
        JobIntentService.enqueueWork(context, new ComponentName(context,
                AutoSilentJobIntentService.class),
                1001,
                work);
    }

    @Override
    public void onHandleWork(Intent intent) {
        Log.d("AutoSilentMode","Start ASJI");

        if (intent.getAction() != null) {
            String action = intent.getAction();

            switch (action) {
                case "action_do_stuff":
                    String prayer = intent.getStringExtra("Prayer");
                    Log.d("AutoSilentMode",prayer+"      Start");

                    // The two checks are independent substring tests. If the extra contains both
                    // markers, silent is set first and then normal wins.
                    if(prayer.contains("AutoSilent")) {
                        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
                        try{
                            // Setting silent can throw SecurityException when the app lacks Do Not
                            // Disturb access. It is only logged, and the ringer stays as it was.
                            audioManager.setRingerMode(AudioManager.RINGER_MODE_SILENT);
                        } catch (SecurityException e){
                            e.printStackTrace();
                        }
                    }
                    if(prayer.contains("NormalMode")) {
                        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
                        try{
                            audioManager.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
                        } catch (SecurityException e){
                            e.printStackTrace();
                        }
                    }


                    break;
            }
        }
    }
}
