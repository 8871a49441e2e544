/*
 * Shows one screen: onCreate runs the base Activity setup first, then sets layout R.layout.i_ as
 * the content view.
 */
package com.solvidor.xprojects.diversionDogmay24;

import android.app.Activity;
import android.os.Bundle;

import com.solvidor.xprojects.R;

public class AnnexDoughb1Activity extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.i_);
    }
}
