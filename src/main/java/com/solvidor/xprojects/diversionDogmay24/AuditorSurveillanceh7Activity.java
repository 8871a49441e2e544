/*
 * Displays one layout: onCreate calls the base Activity setup before setting R.layout.ib as the
 * content view, keeping no fields.
 */
package com.solvidor.xprojects.diversionDogmay24;

import android.app.Activity;
import android.os.Bundle;

import com.solvidor.xprojects.R;

public class AuditorSurveillanceh7Activity extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ib);
    }
}
