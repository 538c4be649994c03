/*
 * Shows a four-page intro slider on the first launch, then hands off to FirstActivity, and skips
 * the slider once the first-launch preference is cleared. onCreate wires the ViewPager, its
 * IntroPagerAdapter and a page-change listener, which all share the layouts array. The listener
 * keeps the dot row and the button labels in step with the current page. The skip button, and the
 * next button on the last slide, end in launchFirstActivity, which clears the first-launch flag,
 * starts FirstActivity and finishes this activity.
 */
package com.example.muslimguide.activities;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import androidx.appcompat.app.AppCompatActivity;

import app.prayer.IntroScreenPreferences;

import com.fr.muslimprayerpro.qiblasalatathan.R;

public class WelcomeActivity extends AppCompatActivity {

    /**
     * Slide layout resource ids in display order. Its length drives the page count, the dot count
     * and the last-page checks.
     */
    public int[] layouts;
    /*
     * This class is used to save preferences of user.
     */
    public IntroScreenPreferences prefManager;
    public Button skipButton, nextButton;
    public ViewPager viewPager;
    public LinearLayout dotsLayout;
    public IntroPagerAdapter pagerAdapter;
    public TextView[] dotViews;
    public ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageScrollStateChanged(int state) {
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            updateDots(position);
            // On the last index, such as 3 of four slides, the next button reads start and skip is
            // hidden, since next now ends the intro. Any earlier page restores both.
            if (position == layouts.length - 1) {
                nextButton.setText(getString(R.string.start));
                skipButton.setVisibility(View.GONE);
            } else {
                nextButton.setText(getString(R.string.next));
                skipButton.setVisibility(View.VISIBLE);
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        setContentView(R.layout.activity_welcome);
        //Call our Preference class
        prefManager = new IntroScreenPreferences(this);
        Log.d("firstTimeLaunchValue", "" + prefManager.isFirstTimeLaunch());

        /*
         * Before loading the Activity check the preference whether it is first time launch or not
         * If it is not the first launch, go straight to the next screen.
         */
        if (!prefManager.isFirstTimeLaunch()) {
            launchFirstActivity();
        }

        // Let the layout extend below the status bar
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
        viewPager = findViewById(R.id.view_pager);
        dotsLayout = findViewById(R.id.layoutDots);
        skipButton = findViewById(R.id.btn_skip);
        nextButton = findViewById(R.id.btn_next);

        // Must be filled before updateDots(0) below, which reads its length to size the dot row,
        // and before the adapter is set.
        layouts = new int[]{
                R.layout.welcome_layout_1,
                R.layout.welcome_layout_2,
                R.layout.welcome_layout_3,
                R.layout.welcome_layout_4
        };

        // Set The First Dot Color
        updateDots(0);

        /*
         * We make the status bar transparent
         *  so that our layout will not remain below the status bar.
         */
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
        /*
          Now initialize our IntroPagerAdapter Class.
         */
        pagerAdapter = new IntroPagerAdapter();
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(pageChangeListener);

        skipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                launchFirstActivity();
            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Index of the page after the current one. From the last slide (3) this gives 4,
                // which is not below layouts.length, so the intro ends instead of paging.
                int current = viewPager.getCurrentItem() + 1;
                if (current < layouts.length) {
                    viewPager.setCurrentItem(current);
                } else {
                    launchFirstActivity();
                }
            }
        });
    }

    /**
     * Writes false for the first-launch key before leaving, so a later onCreate goes straight on.
     * finish removes this activity, so back does not return to the slider.
     */
    public final void launchFirstActivity() {
        /*
         * Here, we make the IsFirstTimeLaunch false, as we have shown Intro slider screen first time.
         */
        prefManager.editor.putBoolean("IsFirstTimeLaunch", false);
        prefManager.editor.apply();
        Log.d("firstTimeLaunchValue", "" + prefManager.isFirstTimeLaunch());
        startActivity(new Intent(WelcomeActivity.this, FirstActivity.class));
        finish();
    }

    /**
     * Rebuilds the whole dot row on every call instead of recoloring: one bullet TextView per
     * slide, all in the inactive color for this position, then the dot at position in the active
     * color. Both color arrays are indexed by position, so each needs more entries than the
     * highest page index. For example, position 2 draws four dots colored colorsInactive[2] and
     * turns the third one colorsActive[2].
     */
    public final void updateDots(int position) {
        dotViews = new TextView[layouts.length];
        int[] colorsActive = getResources().getIntArray(R.array.array_dot_active);
        int[] colorsInactive = getResources().getIntArray(R.array.array_dot_inactive);
        // Old dots are cleared first, otherwise each page change would append another row.
        dotsLayout.removeAllViews();
        for (int i = 0; i < dotViews.length; i++) {
            dotViews[i] = new TextView(this);
            dotViews[i].setText(Html.fromHtml("&#8226;"));
            dotViews[i].setTextSize(35);
            dotViews[i].setTextColor(colorsInactive[position]);
            dotsLayout.addView(dotViews[i]);
        }
        // Keeps the active-dot index from being used when layouts is empty.
        if (dotViews.length > 0) {
            dotViews[position].setTextColor(colorsActive[position]);
        }
    }

    // Adapter that inflates the intro slide layouts
    public class IntroPagerAdapter extends PagerAdapter {
        public LayoutInflater inflater;

        /**
         * Inflates the slide for pos without attaching it, then adds it to the container itself.
         * It returns the view as the page key, which isViewFromObject matches by identity and
         * destroyItem removes again.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int pos) {
            inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
            View view = inflater.inflate(layouts[pos], container, false);
            container.addView(view);
            return view;
        }

        @Override
        public int getCount() {
            return layouts.length;
        }

        @Override
        public boolean isViewFromObject(View v, Object obj) {
            return v == obj;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            View view = (View) object;
            container.removeView(view);

        }
    }
}
