package app.sdk.core.policy.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.editor.base.common.share.model.AppInfo;

/** The share presenter registers with its host; a share to no target goes through the system chooser and, for the timeline, closes the host with "more". */
@RunWith(RobolectricTestRunner.class)
public class SharePresenterTest {

    public static class Host extends Activity implements PolicyListener {
        ShareCallback callback;

        @Override
        public void setShareCallback(ShareCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onPoliciesLoaded(ArrayList<AppInfo> appInfos) {
        }
    }

    @Test
    public void shareWithoutTargetOpensChooserAndClosesHost() {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        SharePresenter presenter = new SharePresenter(host);
        assertSame(presenter, host.callback);

        host.callback.shareWithoutTarget(true);

        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, started.getAction());
        assertTrue(host.isFinishing());
        assertEquals("more", shadowOf(host).getResultIntent().getStringExtra("to_destination"));
    }
}
