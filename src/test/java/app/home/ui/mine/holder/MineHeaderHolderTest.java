package app.home.ui.mine.holder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.solvidor.xprojects.R;

import app.store.core.main.MainNavigator;
import app.feature.home.mine.content.model.ContentItem;
import app.home.main.ui.feed.PurchaseRecordsFragment;
import app.home.ui.mine.adapter.FeedAdapter;
import app.client.core.feature.square.list.holder.UgcConciseItemViewHolder;
import app.editor.main.feature.db.entity.TemplateUseRecord;
import renriria.TemplateListActivity;
import app.common.base.ui.gameplay.ClickGuard;
import cn.sybetro.account.login.PhoneLoginActivity;
import renriria.VipOrderWebActivity;
import soldenor.oflfjased.deassof.mimerel.guide.RecGuideDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Collections;

/** The mine page's header (the first row of its feed): the user's state, the VIP card and the works row. */
@RunWith(RobolectricTestRunner.class)
public class MineHeaderHolderTest {

    private static MineHeaderHolder findHeader(View view) {
        if (view instanceof RecyclerView) {
            RecyclerView list = (RecyclerView) view;
            for (int i = 0; i < list.getChildCount(); i++) {
                RecyclerView.ViewHolder holder = list.getChildViewHolder(list.getChildAt(i));
                if (holder instanceof MineHeaderHolder) {
                    return (MineHeaderHolder) holder;
                }
            }
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                MineHeaderHolder found = findHeader(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void headerShowsTheSignedOutUserAndItsEmptyWorksRowMakesAWork() throws ReflectiveOperationException {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Fragment mine = MainNavigator.INSTANCE.createFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, mine).commitNow();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        MineHeaderHolder header = findHeader(mine.getView());
        assertNotNull("the mine feed's first row is the MineHeaderHolder", header);
        View row = header.itemView;
        // Nobody is signed in (the sign-in stand-in): the login row asks to log in.
        assertEquals(host.getString(R.string.a65), ((TextView) row.findViewById(R.id.b01)).getText().toString());
        assertEquals(host.getString(R.string.a1f), ((TextView) row.findViewById(R.id.awk)).getText().toString());
        assertTrue(row.findViewById(R.id.a7l).isEnabled());
        // Not a VIP: the card offers VIP.
        assertEquals(host.getString(R.string.asa), ((TextView) row.findViewById(R.id.awh)).getText().toString());
        assertEquals(host.getString(R.string.agk), ((TextView) row.findViewById(R.id.b3g)).getText().toString());
        // Signed out: the login row opens the phone login page.
        java.lang.reflect.Field last = ClickGuard.class.getDeclaredField("lastClick");
        last.setAccessible(true);
        last.setLong(null, 0L);
        row.findViewById(R.id.a7l).performClick();
        Intent login = shadowOf(host).getNextStartedActivity();
        assertEquals(PhoneLoginActivity.class.getName(), login.getComponent().getClassName());
        assertTrue(Robolectric.buildActivity(PhoneLoginActivity.class, login).setup().get().phoneInput.isShown());
        // No works yet: the row gives way to "make a work", which opens the template list.
        assertEquals(View.GONE, row.findViewById(R.id.an4).getVisibility());
        assertEquals(View.VISIBLE, row.findViewById(R.id.a7r).getVisibility());
        row.findViewById(R.id.aza).performClick();
        Intent next = shadowOf(host).getNextStartedActivity();
        assertNotNull("make a work opens a screen", next);
        assertEquals(TemplateListActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void aWorkShowsInTheRowAndDeletingItAsksFirst() throws InterruptedException {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Fragment mine = MainNavigator.INSTANCE.createFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, mine).commitNow();
        // Let the page's own load of the works (on a worker thread) end first.
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        // The works come from the template records, whose database name is a hidden (blank) string
        // here, so Room can't open it: the page's feed adapter is handed one work as the load would.
        TemplateUseRecord record = new TemplateUseRecord(0, "301", "Sunny", "7", "Summer", "", "", "/sdcard/work.jpg",
                300, 400, System.currentTimeMillis(), "");
        FeedAdapter feed = PurchaseRecordsFragment.getAdapter((PurchaseRecordsFragment) mine);
        feed.setItems(Collections.singletonList(new ContentItem(record)), 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        MineHeaderHolder header = findHeader(mine.getView());
        assertNotNull(header);
        assertEquals(1, header.adapter.getItemCount());
        RecyclerView works = header.itemView.findViewById(R.id.an4);
        assertEquals(View.VISIBLE, works.getVisibility());
        assertEquals(View.GONE, header.itemView.findViewById(R.id.a7r).getVisibility());
        works.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        works.layout(0, 0, 1000, 400);
        RecyclerView.ViewHolder work = works.findViewHolderForAdapterPosition(0);
        assertTrue(work instanceof UgcConciseItemViewHolder);

        // The row's delete asks first; its delete button drops the work from the row.
        View delete = work.itemView.findViewById(app.client.core.feature.R.id.iv_delete);
        assertEquals(View.VISIBLE, delete.getVisibility());
        delete.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecGuideDialog dialog = (RecGuideDialog) mine.getChildFragmentManager().findFragmentByTag("ExitCutEditDialogFragment");
        assertNotNull("the delete is confirmed in a dialog", dialog);
        dialog.getView().findViewById(R.id.rec_guide_cancel).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, header.adapter.getItemCount());
    }

    private static MineHeaderHolder openHeader(FragmentActivity host) {
        Fragment mine = MainNavigator.INSTANCE.createFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, mine).commitNow();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return findHeader(mine.getView());
    }

    /** The process-wide click guard (one click per half second) may hold a click of another test. */
    @org.junit.Before
    public void resetClickGuard() throws ReflectiveOperationException {
        java.lang.reflect.Field last = app.common.base.ui.gameplay.ClickGuard.class.getDeclaredField("lastClick");
        last.setAccessible(true);
        last.setLong(null, 0L);
    }

    /** From the home's mine tab, the VIP card's upgrade label opens the order web page (the app's own purchase flow). */
    @Test
    public void upgradeOpensTheVipOrderPage() throws ReflectiveOperationException {
        java.lang.reflect.Field tabGuard = base.common.lib.util.click.ActivityLifecycleManager.class.getDeclaredField("lastAccepted");
        tabGuard.setAccessible(true);
        tabGuard.setLong(null, Long.MIN_VALUE / 2);
        cn.renriria.MainActivity main = Robolectric.buildActivity(cn.renriria.MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        welmelia.idesdo.HomeFragment home = (welmelia.idesdo.HomeFragment) main.getSupportFragmentManager().findFragmentByTag("MainFragment");
        home.getView().findViewById(com.filter.camera.lite.R.id.ll_tab_4).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("Home", ((android.widget.TextView) home.getView().findViewById(com.filter.camera.lite.R.id.tv_tab_1)).getText().toString());
        MineHeaderHolder header = findHeader(home.pagerAdapter.getCachedFragment("mine").getView());
        header.itemView.findViewById(R.id.ayu).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(VipOrderWebActivity.class.getName(), next.getComponent().getClassName());
        VipOrderWebActivity page = Robolectric.buildActivity(VipOrderWebActivity.class, next).setup().get();
        assertEquals("about:blank", shadowOf(page.getWebView()).getLastLoadedUrl());
    }

    /** Offline, the header's retry asks for the next feed page; its failure reaches the page (on the main thread) as a toast. */
    @Test
    public void retryOfflineToastsWhyTheFeedDidNotLoad() throws InterruptedException {
        Context context = RuntimeEnvironment.getApplication();
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        MineHeaderHolder header = openHeader(Robolectric.buildActivity(FragmentActivity.class).setup().get());
        header.itemView.findViewById(R.id.ax8).performClick();
        testing.LocalHost.waitFor(() -> context.getString(R.string.no_network).equals(ShadowToast.getTextOfLatestToast()));
    }
}
