/*
 * Shows one screen: onCreate lets the base Activity restore state first, then inflates R.layout.ia
 * as its content view.
 */
package com.solvidor.xprojects.diversionDogmay24;

import android.app.Activity;
import android.os.Bundle;

import com.solvidor.xprojects.R;

public class ArmourAbbreviationd3Activity extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ia);
    }
}
