/*
 * Shows one screen: onCreate passes saved state to the base Activity, then sets R.layout.j9 as its
 * content view.
 */
package com.solvidor.xprojects.eruptVoguepb41;

import android.app.Activity;
import android.os.Bundle;

import com.solvidor.xprojects.R;

public class MourningTurnoverj9Activity extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.j9);
    }
}
