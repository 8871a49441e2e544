/*
 * Shows one screen: onCreate performs the base Activity setup first and then sets R.layout.j5 as
 * the content view.
 */
package com.solvidor.xprojects.eruptVoguepb41;

import android.app.Activity;
import android.os.Bundle;

import com.solvidor.xprojects.R;

public class FeebleConfigurationd3Activity extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.j5);
    }
}
