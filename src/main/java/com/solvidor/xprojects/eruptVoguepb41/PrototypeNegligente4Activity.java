/*
 * Shows one screen: onCreate runs the base Activity setup before setting R.layout.ja as the
 * activity's content view.
 */
package com.solvidor.xprojects.eruptVoguepb41;

import android.app.Activity;
import android.os.Bundle;

import com.solvidor.xprojects.R;

public class PrototypeNegligente4Activity extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ja);
    }
}
