/*
 * Helpers that the screens call from onCreate. setUpToolbar needs a layout holding toolBar to be
 * set already. showArray sets activity_list itself before using it, so its callers set no layout
 * of their own.
 */
package com.example.muslimguide.activities;

import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.fr.muslimprayerpro.qiblasalatathan.R;

/**
 * What the new screens share: the toolbar with the up arrow, and a list of a string array.
 */
public final class Screens {

    public static void setUpToolbar(final AppCompatActivity activity, int title) {
        Toolbar toolbar = activity.findViewById(R.id.toolBar);
        toolbar.setTitle(title);
        activity.setSupportActionBar(toolbar);
        // The check keeps a missing action bar from throwing.
        if (activity.getSupportActionBar() != null) {
            activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            activity.getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // The up arrow finishes the screen rather than navigating to a parent.
                activity.finish();
            }
        });
    }

    public static void showArray(AppCompatActivity activity, int title, int array) {
        activity.setContentView(R.layout.activity_list);
        setUpToolbar(activity, title);
        ListView listView = activity.findViewById(R.id.listView);
        listView.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1,
                activity.getResources().getStringArray(array)));
    }
}
