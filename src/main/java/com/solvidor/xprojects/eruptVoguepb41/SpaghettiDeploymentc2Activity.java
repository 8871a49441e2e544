/*
 * Displays one layout: onCreate hands savedInstanceState to the base Activity, then inflates
 * R.layout.jb as its content view.
 */
package com.solvidor.xprojects.eruptVoguepb41;

import android.app.Activity;
import android.os.Bundle;

import com.solvidor.xprojects.R;

public class SpaghettiDeploymentc2Activity extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.jb);
    }
}
