package app.camera.core.feature.guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.filter.camera.lite.R;

import app.camera.core.feature.gameplay.GamelyPlayManager;
import soldenor.oflfjased.deassof.mimerel.gameplay.MenuItemData;

/** The recommend guide, shown as a dialog fragment over the recommended items the manager holds. */
@RunWith(RobolectricTestRunner.class)
public class RecommendGuideDialogTest {

    private FragmentActivity host;
    private RecommendGuideDialog dialog;

    private View show() {
        GamelyPlayManager.INSTANCE.setRecommendItems(new ArrayList<>(Arrays.asList(
                new MenuItemData("collage", "xapplink://app.example/collage", "Collage", "", "", "Make one"),
                new MenuItemData("tpl", "xapplink://app.example/template_list", "Templates", "", "", "Browse"))));
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        dialog = RecommendGuideDialog.companion.create();
        dialog.show(host.getSupportFragmentManager(), "rec_guide");
        shadowOf(Looper.getMainLooper()).idle();
        return dialog.requireView();
    }

    @After
    public void clear() {
        GamelyPlayManager.INSTANCE.setRecommendItems(null);
    }

    private String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** The first item shows, the pager moves on after 5 s, and confirm opens the shown item's link. */
    @Test
    public void confirmOpensTheShownItem() {
        View view = show();
        assertTrue(GamelyPlayManager.INSTANCE.isIgnored());
        assertEquals("Collage", text(view, R.id.tvTitle));
        assertEquals("Make one", text(view, R.id.tvConfirm));
        assertEquals("collage", dialog.currentItemId);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals("Templates", text(view, R.id.tvTitle));
        assertEquals("Browse", text(view, R.id.tvConfirm));
        view.findViewById(R.id.tvConfirm).performClick();
        Intent link = shadowOf(host).getNextStartedActivity();
        assertEquals("xapplink://app.example/template_list", link.getDataString());
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isAdded());
        assertFalse(GamelyPlayManager.INSTANCE.isIgnored());
    }

    /** A running host counts as alive; once it finishes it no longer does. */
    @Test
    public void runningHostIsAliveAndAFinishedOneIsNot() {
        show();
        assertTrue(dialog.isActivityAlive());
        host.finish();
        assertFalse(dialog.isActivityAlive());
    }

    /** Exit closes the dialog and calls its exit listener once; nothing is opened. */
    @Test
    public void exitCallsItsListenerOnce() {
        View view = show();
        AtomicInteger exits = new AtomicInteger();
        dialog.setExitListener(v -> exits.incrementAndGet());
        View exit = view.findViewById(R.id.tvCancel);
        exit.performClick();
        exit.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, exits.get());
        assertNull(shadowOf(host).getNextStartedActivity());
        assertFalse(dialog.isAdded());
    }
}
