package renriria;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.business.home.VipPityDialog;

/**
 * The VIP popup screen that VipPopupHelper opens for promoted installs when a page resumes: it shows the
 * VIP popup dialog (VipPityDialog), whose close also closes this screen. It opens at most once a run, since
 * the helper asks on every resume (the page under it resumes again when it closes).
 */
public class VipPopupActivity extends AppCompatActivity {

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
        if (savedInstanceState == null) {
            VipPityDialog.Factory.create().show(getSupportFragmentManager(), "VipPityDialog");
        }
    }
}
