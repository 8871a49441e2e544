/*
 * Shows one screen: onCreate runs the base Activity setup first, then sets R.layout.ic as the
 * activity's content view.
 */
package com.solvidor.xprojects.diversionDogmay24;

import android.app.Activity;
import android.os.Bundle;

import com.solvidor.xprojects.R;

public class CrowFabricationi8Activity extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ic);
    }
}
