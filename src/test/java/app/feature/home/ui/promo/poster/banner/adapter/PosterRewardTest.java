package app.feature.home.ui.promo.poster.banner.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Rect;
import android.widget.FrameLayout;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.common.base.ui.gameplay.ClickGuard;
import app.common.base.util.gameplay.VipStatus;
import app.feature.home.ui.model.PosterSection;
import app.feature.main.home.ui.widget.banner.BannerUtils2;
import app.home.feed.activity.promotion.data.PromotionBanner;
import app.main.core.feature.reward.PeopleRewardDialog;

import com.solvidor.xprojects.R;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;

/**
 * A poster of the promotion page that is guarded (its title is the guarded one; hidden strings are blank here)
 * first offers a non-VIP user the multi-people reward video; the video gets no ad here, so the dialog closes
 * and the poster opens.
 */
@RunWith(RobolectricTestRunner.class)
public class PosterRewardTest {

    @After
    public void dayMode() {
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
    }

    @Test
    public void guardedPosterOffersTheRewardVideoThenOpens() throws Exception {
        VipStatus.Companion.setVip(false);
        // Night mode: the day-mode title colour is a hidden (blank) string.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        Field last = ClickGuard.class.getDeclaredField("lastClick");
        last.setAccessible(true);
        last.setLong(null, 0L);

        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.setTheme(R.style.AppTheme);
        RecyclerView list = new RecyclerView(host);
        list.setLayoutManager(new LinearLayoutManager(host));
        host.setContentView(list);
        PosterAdapter adapter = new PosterAdapter(false, 2, null);
        list.setAdapter(adapter);
        adapter.setData(Collections.singletonList(new PromotionBanner(new JSONObject()
                .put("title", "").put("operationType", 0).put("link", "https://example.com/poster"))));
        shadowOf(Looper.getMainLooper()).idle();
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);

        list.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        PeopleRewardDialog dialog = null;
        for (Fragment f : host.getSupportFragmentManager().getFragments()) {
            if (f instanceof PeopleRewardDialog) {
                dialog = (PeopleRewardDialog) f;
            }
        }
        assertNotNull("the reward dialog is offered", dialog);
        assertTrue(dialog.fromInterface);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        dialog.getView().findViewById(com.filter.camera.lite.R.id.tvReWardWatchAD).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(dialog.isRemoving() || !dialog.isAdded());
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("the poster opens", opened);
        assertTrue(String.valueOf(opened.getData()).contains("example.com"));
    }

    /** A promotion page lays its posters out in the page's columns; the first item of the second row is spaced. */
    @Test
    public void pageGridUsesThePromotionColumnsAndSpacesTheSecondRow() throws Exception {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.setTheme(R.style.AppTheme);
        PromotionBanner banner = new PromotionBanner(new JSONObject().put("title", "p").put("operationType", 0));
        PosterSection section = new PosterSection();
        section.setItems(Arrays.asList(banner, banner, banner, banner));
        PosterPagerAdapter pager = new PosterPagerAdapter(false, Collections.singletonList(section), null);

        View page = (View) pager.instantiateItem(new FrameLayout(host), 0);
        RecyclerView grid = page.findViewById(R.id.rv_poster_grid);
        assertEquals(BannerUtils2.getColumnCount(), ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        Rect firstRow = new Rect();
        pager.applySectionSpacing(host, firstRow, BannerUtils2.getColumnCount() - 1);
        assertEquals(0, firstRow.top);
        Rect secondRow = new Rect();
        pager.applySectionSpacing(host, secondRow, BannerUtils2.getColumnCount());
        assertTrue(secondRow.top > 0);
    }
}
