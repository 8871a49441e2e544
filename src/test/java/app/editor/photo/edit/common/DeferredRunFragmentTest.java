package app.editor.photo.edit.common;

import static org.junit.Assert.assertEquals;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** A page built on DeferredRunFragment (nothing in the tree extends it) runs its deferred work on its first resume only. */
@RunWith(RobolectricTestRunner.class)
public class DeferredRunFragmentTest {

    public static class Page extends DeferredRunFragment {
        int runs;

        @Override
        public void runOnFirstResume() {
            runs++;
        }
    }

    @Test
    public void runsOnFirstResumeAndAgainWhenAskedTo() {
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        Page page = new Page();
        controller.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        assertEquals(1, page.runs);
        controller.pause().resume();
        assertEquals(1, page.runs);
        page.setPendingRun(true);
        controller.pause().resume();
        assertEquals(2, page.runs);
    }
}
