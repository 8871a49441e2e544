/*
 * Displays one layout: onCreate hands savedInstanceState to the base Activity, then inflates
 * R.layout.im as the content view.
 */
package com.solvidor.xprojects.eligibilityBishopi8;

import android.app.Activity;
import android.os.Bundle;

import com.solvidor.xprojects.R;

public class CoincideMenacef5Activity extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.im);
    }
}
