/*
 * Counts tasbeeh taps: each tap on the counter plays a click sound and raises a number from 1 to
 * 33, and the tap after 33 shows 1 again. The reset button shows 0 at once but only sets a flag,
 * and the stored count is cleared on the next tap, which then shows 1.
 */
package com.example.muslimguide.activities;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import androidx.appcompat.app.AppCompatActivity;

import com.fr.muslimprayerpro.qiblasalatathan.R;

public class TasbeehActivity extends AppCompatActivity {

    public Toolbar toolbar;
    public Button resetButton;
    public TextView countText;
    public int count = 0;
    /**
     * Set to 1 between a reset press and the next tap; during that time the screen shows 0 while
     * count keeps its old value.
     */
    public int resetPending = 0;
    public MediaPlayer clickPlayer;
    @Override
    public void onBackPressed() {
        ExitHelper.handleBackPressed();
    }


    @Override
    protected void onDestroy() {
        // Frees the player's native resources; clickPlayer must not be used after this.
        clickPlayer.release();
        super.onDestroy();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tasbeeh);
        toolbar = findViewById(R.id.toolBar);
        countText = findViewById(R.id.tasbeehCount);
        resetButton=findViewById(R.id.reset_counter_btn);
        // One player serves every click and is released in onDestroy.
        clickPlayer  = MediaPlayer.create(this, R.raw.counter_click);

        final RelativeLayout layout1 = findViewById(R.id.relativeLayoutImage);
        final LinearLayout layout = findViewById(R.id.linearLayoutImage);

        Toast.makeText(this, "Tap on counter to start tasbeeh counting", Toast.LENGTH_SHORT).show();

        resetButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickPlayer.start();
                countText.setText("0");
                // Only the text and the flag change here; CountStart clears count on the next tap.
                resetPending = 1;
            }
        });

        countText.setText(String.valueOf(count));
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    /**
     * Public and taking a View, so it can serve as a layout onClick handler; if a layout binds it
     * by name, renaming it breaks that binding.
     */
    public void CountStart(View view) {
        clickPlayer.start();

        if(resetPending == 1){
            count = 0;
            resetPending=0;
        }
        else if(count ==33){
            count=0;

        }

count = count +1;
        countText.setText(String.valueOf(count));

    }
}
