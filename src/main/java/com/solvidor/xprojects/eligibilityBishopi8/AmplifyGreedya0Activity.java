/*
 * Shows one screen: onCreate runs the base Activity setup first, then sets R.layout.ij as the
 * content view.
 */
package com.solvidor.xprojects.eligibilityBishopi8;

import android.app.Activity;
import android.os.Bundle;

import com.solvidor.xprojects.R;

public class AmplifyGreedya0Activity extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ij);
    }
}
