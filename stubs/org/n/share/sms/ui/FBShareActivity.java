package org.n.share.sms.ui;

import android.app.Activity;
import android.os.Bundle;

/**
 * Stand-in for the share SDK's share screen (no share SDK in this build): nothing can be shared
 * through it, so it closes as soon as it opens.
 */
public class FBShareActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
