/*
 * Displays one layout: onCreate runs the base Activity setup first, then inflates R.layout.j8 as
 * the content view.
 */
package com.solvidor.xprojects.eruptVoguepb41;

import android.app.Activity;
import android.os.Bundle;

import com.solvidor.xprojects.R;

public class IntermittentDodgeh7Activity extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.j8);
    }
}
