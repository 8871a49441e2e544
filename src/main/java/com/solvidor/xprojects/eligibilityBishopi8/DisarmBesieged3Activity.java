/*
 * Displays one layout: onCreate calls the base Activity setup first, then inflates R.layout.io as
 * its content view.
 */
package com.solvidor.xprojects.eligibilityBishopi8;

import android.app.Activity;
import android.os.Bundle;

import com.solvidor.xprojects.R;

public class DisarmBesieged3Activity extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.io);
    }
}
