package cn.renriria.userguide;

import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.business.home.VipTurntableDialog;

/**
 * The lucky-draw (turntable) screen that the benefits page opens once its rewarded video has been watched:
 * the turntable's text dialog (VipTurntableDialog) over a screen naming the draw; a tap closes it.
 */
public class LuckyDrawActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setText(com.solvidor.xprojects.R.string.p01start_lucky_draw);
        text.setGravity(Gravity.CENTER);
        text.setOnClickListener(v -> finish());
        setContentView(text);
        if (savedInstanceState == null) {
            VipTurntableDialog.Factory.create().show(getSupportFragmentManager(), "VipTurntableDialog");
        }
    }
}
