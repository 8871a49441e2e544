/*
 * Shows one screen: onCreate performs the base Activity setup first and then sets R.layout.il as
 * the content view.
 */
package com.solvidor.xprojects.eligibilityBishopi8;

import android.app.Activity;
import android.os.Bundle;

import com.solvidor.xprojects.R;

public class ApronBlinkg6Activity extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.il);
    }
}
