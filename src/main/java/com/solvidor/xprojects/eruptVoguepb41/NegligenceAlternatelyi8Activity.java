/*
 * Displays one layout: onCreate calls the base Activity setup first and then inflates R.layout.j_
 * as the content view.
 */
package com.solvidor.xprojects.eruptVoguepb41;

import android.app.Activity;
import android.os.Bundle;

import com.solvidor.xprojects.R;

public class NegligenceAlternatelyi8Activity extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.j_);
    }
}
