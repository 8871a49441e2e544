package app.camera.core.feature.home.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static testing.LocalHost.waitFor;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import renriria.ExceptionLayout;

/**
 * The camera home's feed page, shown as a host shows a page: its presenter (the home feed's
 * loader) asks for the first page when it resumes; no template service answers here, so the
 * page shows its no-network state, and a pull-down refresh says the load failed.
 */
@RunWith(RobolectricTestRunner.class)
public class TemplateFeedFragmentTest {

    @Test
    public void feedPageLoadsOnResumeAndShowsItsNoNetworkState() throws InterruptedException {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        TemplateFeedFragment page = new TemplateFeedFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        waitFor(() -> stateOf(page) == ExceptionLayout.LayoutState.NO_NET);
        assertEquals(ExceptionLayout.LayoutState.NO_NET, stateOf(page));
        assertNotNull(page.getRecyclerView().getAdapter());

        page.requestRefresh();
        String failed = activity.getString(com.solvidor.xprojects.R.string.a1g);
        waitFor(() -> failed.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(failed, ShadowToast.getTextOfLatestToast());
    }

    private static ExceptionLayout.LayoutState stateOf(TemplateFeedFragment page) {
        ExceptionLayout state = page.getView().findViewById(com.filter.camera.lite.R.id.page_load_state_view);
        return state.getCurrentState();
    }
}
