package org.inland.mediation.activity;

import android.app.Activity;

/**
 * Stand-in for the ad SDK's splash ad activity (no ad SDK in this build): it keeps the show
 * callback it is given; with no fill it is never started.
 */
public class InlandSplActivity extends Activity {
    public static Object splashView;

    public static void setSplashView(Object callback) {
        splashView = callback;
    }

    public static void releaseView() {
        splashView = null;
    }
}
