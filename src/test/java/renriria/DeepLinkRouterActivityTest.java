package renriria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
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

    /** A screen of the app that declares xapplink://app.example/collage. */
    private static ComponentName declareCollageScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ComponentName target = new ComponentName(app.getPackageName(), "test.CollageScreen");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(target);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("xapplink");
        filter.addDataAuthority("app.example", null);
        filter.addDataPath("/collage", 0);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(target, filter);
        return target;
    }

    private static Intent link(String uri) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse(uri))
                .setClassName(RuntimeEnvironment.getApplication(), DeepLinkRouterActivity.class.getName());
    }

    @Test
    public void linkOpensItsScreenAboveHome() throws Exception {
        ComponentName target = declareCollageScreen();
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
        declareCollageScreen();
        DeepLinkRouterActivity activity = Robolectric.buildActivity(DeepLinkRouterActivity.class,
                link("xapplink://app.example/nothing_here")).create().get();

        ShadowActivity shadow = shadowOf(activity);
        assertEquals(Activity.RESULT_CANCELED, shadow.getResultCode());
        assertTrue(activity.isFinishing());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void routeAddsTheSourceExtra() throws Exception {
        declareCollageScreen();
        Application app = RuntimeEnvironment.getApplication();
        DeepLinkRouterActivity.Companion.route(app, "xapplink://app.example/collage", -1, "push", false);

        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals("deeplink_push", started.getStringExtra("form_source"));
    }
}
