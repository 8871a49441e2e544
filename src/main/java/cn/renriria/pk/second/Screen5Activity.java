/*
 * Shows one fixed layout when created and does no other setup or handling of its own.
 */
package cn.renriria.pk.second;

import android.app.Activity;
import android.os.Bundle;

import com.solvidor.xprojects.R;

public class Screen5Activity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tm);
    }
}
