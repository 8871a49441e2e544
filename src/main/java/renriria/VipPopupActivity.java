package renriria;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

/**
 * The VIP popup screen that VipPopupHelper opens for promoted installs when a page resumes. Its own
 * content is nowhere in the tree: a plain screen naming the offer; a tap closes it. It opens at most
 * once a run, since the helper asks on every resume (the page under it resumes again when it closes).
 */
public class VipPopupActivity extends Activity {

    public static final Companion Companion = new Companion();

    public static final class Companion {
        private boolean shown;

        private Companion() {
        }

        public void start(Activity activity) {
            if (shown) {
                return;
            }
            shown = true;
            activity.startActivity(new Intent(activity, VipPopupActivity.class));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setText("VIP");
        text.setGravity(Gravity.CENTER);
        text.setOnClickListener(v -> finish());
        setContentView(text);
    }
}
