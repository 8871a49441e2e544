package app.camera.core.feature.home.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static testing.LocalHost.waitFor;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import com.beldarex.app.main.mine.works.adapter.TemplateFeedAdapter;
import com.bramerel.edit.materialugc.bean.MaterialBean;
import com.filter.camera.lite.feed.data.FeedItem;

import app.studio.editor.material.SceneConfig.resource.sticker.model.Sticker;
import renriria.ExceptionLayout;
import testing.LocalHost;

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

    /** A page whose view is made again without a new onCreate (detached, then attached) loads again. */
    @Test
    public void feedPageLoadsAgainWhenItsViewIsRecreated() throws InterruptedException {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        TemplateFeedFragment page = new TemplateFeedFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        waitFor(() -> stateOf(page) == ExceptionLayout.LayoutState.NO_NET);

        activity.getSupportFragmentManager().beginTransaction().detach(page).commitNow();
        activity.getSupportFragmentManager().beginTransaction().attach(page).commitNow();
        waitFor(() -> stateOf(page) == ExceptionLayout.LayoutState.NO_NET);
        assertEquals(ExceptionLayout.LayoutState.NO_NET, stateOf(page));
    }

    /**
     * The feed service (feed.host) answers the first page: the feed repository asks for it downwards from batch 0
     * (the last page here) and keeps its stickers (dt 3, with their category) and materials (dt 1) but those of category 1100000.
     */
    @Test
    public void feedPageShowsTheFeedServicesFirstPage() throws Exception {
        LocalHost feed = new LocalHost("feed.host").answer("/feed/v1/getPage", "{\"code\":1,\"data\":{\"ie\":0,"
                + "\"batchId\":42,\"session_id\":\"9\",\"items\":["
                + "{\"dt\":3,\"id\":\"s1\",\"classify\":{\"id\":5,\"name\":\"Cats\"}},"
                + "{\"dt\":1,\"id\":\"m1\",\"title\":\"Hidden\",\"classify\":{\"id\":1100000}},"
                + "{\"dt\":1,\"id\":\"m2\",\"title\":\"Sunset\",\"classify\":{\"id\":7}},"
                + "{\"dt\":2,\"id\":\"x\"}]}}");
        try {
            AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
            TemplateFeedFragment page = new TemplateFeedFragment();
            activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
            TemplateFeedAdapter adapter = (TemplateFeedAdapter) page.getRecyclerView().getAdapter();
            waitFor(() -> adapter.getItems().size() == 2);

            FeedItem sticker = adapter.getItems().get(0);
            assertEquals(3, sticker.getType());
            assertEquals("5", ((Sticker) sticker.getData()).getCategoryId());
            FeedItem material = adapter.getItems().get(1);
            assertEquals(1, material.getType());
            assertEquals("Sunset", ((MaterialBean) material.getData()).title);
            String body = feed.requests.get(0);
            assertTrue(body, body.startsWith("/feed/v1/getPage ") && body.contains("\"downOrUp\":1")
                    && body.contains("\"batchId\":0") && body.contains("\"pageSize\":20"));
        } finally {
            feed.stop();
        }
    }

    private static ExceptionLayout.LayoutState stateOf(TemplateFeedFragment page) {
        ExceptionLayout state = page.getView().findViewById(com.filter.camera.lite.R.id.page_load_state_view);
        return state.getCurrentState();
    }
}
