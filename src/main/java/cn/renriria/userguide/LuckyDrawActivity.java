package cn.renriria.userguide;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

/**
 * The lucky-draw screen that the benefits page opens once its rewarded video has been watched.
 * Its own content is nowhere in the tree: a plain screen naming the draw; a tap closes it.
 */
public class LuckyDrawActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setText(com.solvidor.xprojects.R.string.p01start_lucky_draw);
        text.setGravity(Gravity.CENTER);
        text.setOnClickListener(v -> finish());
        setContentView(text);
    }
}
