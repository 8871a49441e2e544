package renriria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class DeepLinkRouterActivityTest {

    private static Intent link(String uri) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse(uri))
                .setClassName(RuntimeEnvironment.getApplication(), DeepLinkRouterActivity.class.getName());
    }

    @Test
    public void linkOpensItsScreenAboveHome() throws Exception {
        ComponentName target = new ComponentName(RuntimeEnvironment.getApplication(), PuzzleActivity.class);
        ActivityController<DeepLinkRouterActivity> c = Robolectric.buildActivity(DeepLinkRouterActivity.class,
                link("xapplink://app.example/collage")).create();

        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // startActivities records the last intent of the stack: the linked screen
        assertEquals(target, started.getComponent());
        assertEquals(Uri.parse("xapplink://app.example/collage"), started.getData());
        assertTrue(c.get().isFinishing());
    }

    @Test
    public void unknownLinkCancelsWithoutStartingAnything() throws Exception {
        DeepLinkRouterActivity activity = Robolectric.buildActivity(DeepLinkRouterActivity.class,
                link("xapplink://app.example/nothing_here")).create().get();

        ShadowActivity shadow = shadowOf(activity);
        assertEquals(Activity.RESULT_CANCELED, shadow.getResultCode());
        assertTrue(activity.isFinishing());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void routeAddsTheSourceExtra() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        DeepLinkRouterActivity.Companion.route(app, "xapplink://app.example/collage", -1, "push", false);

        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals("deeplink_push", started.getStringExtra("form_source"));
    }
}
