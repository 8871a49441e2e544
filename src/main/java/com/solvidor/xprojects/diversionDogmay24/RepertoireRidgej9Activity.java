/*
 * Displays one layout: onCreate runs the base Activity setup first, then inflates R.layout.ig as
 * the content view.
 */
package com.solvidor.xprojects.diversionDogmay24;

import android.app.Activity;
import android.os.Bundle;

import com.solvidor.xprojects.R;

public class RepertoireRidgej9Activity extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ig);
    }
}
