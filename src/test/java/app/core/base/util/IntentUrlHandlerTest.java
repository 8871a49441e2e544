package app.core.base.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.solvidor.xprojects.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class IntentUrlHandlerTest {

    @Test
    public void appLinkInPageIsRoutedInTheAppWithTheWindowFade() {
        Activity page = Robolectric.buildActivity(Activity.class).create().get();

        assertTrue(IntentUrlHandler.startParsedIntent(page, "xapplink://app.example/collage"));

        ShadowActivity shadow = shadowOf(page);
        Intent started = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals(Uri.parse("xapplink://app.example/collage"), started.getData());
        assertEquals(page.getPackageName(), started.getPackage());
        assertEquals(R.anim.tersearch_window_fade_in, shadow.getPendingTransitionEnterAnimationResourceId());
        assertEquals(R.anim.tersearch_window_fade_out, shadow.getPendingTransitionExitAnimationResourceId());
    }

    @Test
    public void pageUrlIsHandedOnInANewTask() {
        Activity page = Robolectric.buildActivity(Activity.class).create().get();

        assertTrue(IntentUrlHandler.handleUrl(page, "https://example.com/a"));

        Intent started = shadowOf(page).getNextStartedActivity();
        assertEquals(Uri.parse("https://example.com/a"), started.getData());
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void pageUrlNoAppCanOpenGivesFalse() {
        Activity page = Robolectric.buildActivity(Activity.class).create().get();
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);

        assertFalse(IntentUrlHandler.handleUrl(page, "https://example.com/a"));
    }

    @Test
    public void pageLinkNoAppAnswersIsLeftToThePage() {
        Activity page = Robolectric.buildActivity(Activity.class).create().get();

        assertFalse(AppLinkHandler.handleUrlLoading(page, null, "https://example.com/a"));
        assertNull(shadowOf(page).getNextStartedActivity());
    }
}
