/*
 * Displays one layout: onCreate calls the base Activity setup before inflating R.layout.j6 into
 * the activity's content view.
 */
package com.solvidor.xprojects.eruptVoguepb41;

import android.app.Activity;
import android.os.Bundle;

import com.solvidor.xprojects.R;

public class FuseSovereignb1Activity extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.j6);
    }
}
