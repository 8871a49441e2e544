package org.inland.mediation.activity;

import android.app.Activity;

/**
 * Stand-in for the ad SDK's full-screen ad activity (no ad SDK in this build): it keeps the show
 * callback it is given; with no fill it is never started.
 */
public class InlandNatActivity extends Activity {
    public static Object interView;

    public static void setInterView(Object callback) {
        interView = callback;
    }

    public static void releaseView() {
        interView = null;
    }
}
