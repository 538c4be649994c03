/*
 * Turns a compass image so that it counters the device heading reported by the orientation sensor.
 * The listener is registered in onResume and removed in onPause, so readings arrive only while the
 * screen is in front. When no such sensor exists, a dialog says so. Each reading animates the
 * image from the last angle, kept in currentAzimuth, to the new one.
 */
package com.example.muslimguide.activities;

import android.content.Context;
import android.content.DialogInterface;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import androidx.appcompat.app.AppCompatActivity;

import com.fr.muslimprayerpro.qiblasalatathan.R;

public class CompassActivity extends AppCompatActivity implements SensorEventListener {
    public ImageView compassIV;
    /**
     * Angle in degrees that the image was last rotated to; it is the start point of the next
     * animation and begins at 0.
     */
    public float currentAzimuth = 0;
    public SensorManager sensorManager;
    public Sensor orientationSensor;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_compass);

//        Set ActionBar
        Toolbar toolbar = findViewById(R.id.toolBar);
        setSupportActionBar(toolbar);
        if(getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        compassIV = findViewById(R.id.compass);

        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        Log.d("sensorvalue",""+sensorManager);

    }

    public void showNoSensorDialog(){

            AlertDialog.Builder builder = new AlertDialog.Builder(CompassActivity.this);
            // Fill in the dialog parameters: title, message and cancel button
            builder.setTitle("Sensor Settings");
            builder.setMessage("Your system does not have position sensors");

            DialogInterface.OnClickListener cancelListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                }
            };

            builder.setNegativeButton("Cancel", cancelListener);

            builder.show();

    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops sensor updates while the screen is hidden; onResume registers the listener again.
        sensorManager.unregisterListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The sensor is looked up on every resume, so the no-sensor dialog appears again each time
        // the screen returns.
        orientationSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);

        Log.d("sensorVValue",""+orientationSensor);
        if (orientationSensor != null) {
            sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION), SensorManager.SENSOR_DELAY_GAME);
            Log.d("SensorNull","NotNull");
        }
        else{
            showNoSensorDialog();
            Log.d("SensorNull","Null");
        }

    }

    @Override
    public void onBackPressed() {
        // Back is handed to ExitHelper.handleBackPressed, and super is not called, so this method
        // does not itself finish the activity.
        ExitHelper.handleBackPressed();
    }


    @Override
    public void onSensorChanged(SensorEvent event) {

        // values[0] is the heading in degrees; it is rounded and negated so the image turns
        // against the device. A heading of 90.4 becomes -90, and with currentAzimuth at 0 the
        // image rotates from 0 to -90 degrees.
        float azimuth = -Math.round(event.values[0]);
        RotateAnimation rotateAnimation = new RotateAnimation(
                currentAzimuth,
                azimuth,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f
        );
        rotateAnimation.setDuration(210);
        // Keeps the image at the end angle after the 210 ms animation, instead of letting it snap
        // back.
        rotateAnimation.setFillAfter(true);
        compassIV.startAnimation(rotateAnimation);
        currentAzimuth = azimuth;
        
    }


    /**
     * Required by SensorEventListener; accuracy changes are ignored.
     */
    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }
}
