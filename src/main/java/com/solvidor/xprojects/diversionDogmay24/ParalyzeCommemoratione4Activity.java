/*
 * Shows one screen: after the base Activity setup, onCreate sets its content from a numeric layout
 * resource ID literal.
 */
package com.solvidor.xprojects.diversionDogmay24;

import android.app.Activity;
import android.os.Bundle;

public class ParalyzeCommemoratione4Activity extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131558738);
    }
}
