/*
 * Kills the app's own process at once, so no activity finishes or runs its callbacks.
 */
package com.example.muslimguide.activities;

import android.os.Process;

/**
 * Where a screen's back would otherwise go: it ends the app.
 */
public class ExitHelper {

    public static void handleBackPressed() {
        Process.killProcess(Process.myPid());
    }
}
