package soldenor.idaeo.deassof.wsjsd.fif.ddfodiwow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.common.base.util.storage.cache.CacheStore;
import app.feature.content.library.data.remote.model.ResourceItem;
import app.feature.home.tabs.wallpaper.WallpaperTabFragment;
import app.media.common.material.remote.api.model.ListResult;
import base.common.lib.util.click.ActivityLifecycleManager;
import cn.renriria.MainActivity;
import welmelia.idesdo.HomeFragment;
import com.app.module.wallpaper.main.Ids;
import com.bramerel.edit.free.wallpaper.video.WallpaperDeActivity;
import platform.prefs.util.SpUtils;
import soldenor.idaeo.deassof.wsjsd.fif.wallpaper.WallpaperGuideDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * From the home's discovery tab, a category page of the wallpaper tab lists the wallpapers its loader answers; tapping one opens the
 * wallpaper viewer, which asks for the privacy consent first and then shows the wallpaper guide.
 */
@RunWith(RobolectricTestRunner.class)
public class SingleCategoryFragmentTest {

    @Test
    public void tappedWallpaperOpensTheViewerWithPrivacyThenGuide() throws ReflectiveOperationException {
        Application app = RuntimeEnvironment.getApplication();
        // Live wallpapers can be set here: the home shows the discovery tab, whose tabs page shows the wallpaper tab.
        shadowOf(app.getPackageManager()).setSystemFeature(android.content.pm.PackageManager.FEATURE_LIVE_WALLPAPER, true);
        SpUtils.putLongCompat(app, "", "", System.currentTimeMillis());
        CacheStore.getInstance(app).put("", "{\"\":[{\"\":7}]}");
        // The home bar drops a click within 500 ms of the last accepted one; that time is process-wide.
        Field last = ActivityLifecycleManager.class.getDeclaredField("lastAccepted");
        last.setAccessible(true);
        last.setLong(null, Long.MIN_VALUE / 2);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().findFragmentByTag("MainFragment");
        home.getView().findViewById(com.filter.camera.lite.R.id.ll_tab_3).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment discovery = home.pagerAdapter.getCachedFragment("discovery");
        Fragment tabsPage = discovery.getChildFragmentManager().getFragments().get(0);
        WallpaperTabFragment tab = (WallpaperTabFragment) tabsPage.getChildFragmentManager().getFragments().get(0);
        SingleCategoryFragment page = null;
        for (Fragment f : tab.getChildFragmentManager().getFragments()) {
            if (f instanceof SingleCategoryFragment && f.isResumed()) {
                page = (SingleCategoryFragment) f;
            }
        }
        assertNotNull(page);

        // The page's loader answers with two wallpapers (the server's list answer).
        List<ResourceItem> wallpapers = new ArrayList<>();
        for (int id = 1; id <= 2; id++) {
            ResourceItem item = new ResourceItem(id, 1, "file:///android_asset/cover" + id + ".jpg", "w" + id);
            item.setName("wallpaper " + id);
            wallpapers.add(item);
        }
        page.dataLoader.getSuccessListener().invoke(new ListResult(false, (List) wallpapers));
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = page.getView().findViewById(com.solvidor.xprojects.R.id.rv_wallpaper_list);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        assertEquals(2, page.adapter.getDataList().size());

        while (shadowOf(app).getNextStartedActivity() != null) {
            // screens the home started before
        }
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent viewer = shadowOf(app).getNextStartedActivity();
        assertEquals(WallpaperDeActivity.class.getName(), viewer.getComponent().getClassName());
        assertEquals(1, viewer.getIntExtra(WallpaperDeActivity.EXTRA_POSITION, -1));

        WallpaperDeActivity de = Robolectric.buildActivity(WallpaperDeActivity.class, viewer).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, de.playerView.dataList.size());
        assertTrue(de.privacyDialog.isShowing());
        de.privacyDialog.findViewById(Ids.confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(de.privacyDialog.isShowing());
        assertTrue(de.guideDialog.isAdded());
        assertTrue(de.guideDialog.getDialog().isShowing());
    }
}
