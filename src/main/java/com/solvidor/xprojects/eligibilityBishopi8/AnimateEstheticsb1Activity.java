/*
 * Displays one layout: onCreate lets the base Activity restore state, then inflates R.layout.ik as
 * its content view.
 */
package com.solvidor.xprojects.eligibilityBishopi8;

import android.app.Activity;
import android.os.Bundle;

import com.solvidor.xprojects.R;

public class AnimateEstheticsb1Activity extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ik);
    }
}
