package app.core.share.activity;

import android.app.Activity;

import org.n.share.sms.ui.FBShareActivity;

public class ShareActivities {
    public static Class<? extends Activity> getShareActivityClass() {
        return FBShareActivity.class;
    }
}
