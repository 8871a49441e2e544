package app.photo.editor.feature.launch.holder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.bramerel.app.ui.launch.holder.FeedAdapter;
import com.solvidor.xprojects.R;

import app.ui.home.main.feed.bean.FeedBean;
import renriria.CutoutResultActivity;
import soldenor.oflfjased.deassof.mimerel.gameplay.ShareTargets;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

/** The saved page's feed head (FeedAdapter's ShareItemViewHolder): the picture, the share apps and the watermark controls. */
@RunWith(RobolectricTestRunner.class)
public class ShareItemViewHolderTest {

    @After
    public void clearConfig() {
        testing.RemoteConfigFile.clear();
    }

    private static File png(File dir, String name) throws Exception {
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** The result page with a FeedAdapter over its presenter on rv_content, fed through the page's own setFeedData. */
    private static ShareItemViewHolder head(CutoutResultActivity page, FeedBean... items) {
        FeedAdapter adapter = new FeedAdapter(page.getPresenter(), ad -> kotlin.Unit.INSTANCE);
        RecyclerView list = page.findViewById(R.id.rv_content);
        list.setLayoutManager(new StaggeredGridLayoutManager(page.getSpanCount(), StaggeredGridLayoutManager.VERTICAL));
        list.setAdapter(adapter);
        page.setFeedAdapter(adapter);
        page.setFeedData(Arrays.asList(items), false);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        shadowOf(Looper.getMainLooper()).idle();
        return (ShareItemViewHolder) list.findViewHolderForAdapterPosition(0);
    }

    private static CutoutResultActivity page(File image, File original) {
        Intent intent = new Intent().putExtra("image_path", image.getPath())
                .putExtra("no_market_original_bitmap_cache_file_path", original.getPath());
        return Robolectric.buildActivity(CutoutResultActivity.class, intent).setup().get();
    }

    @Test
    public void headShowsShareAppsAndWatermarkControlsAndHidesThemOnRemove() throws Exception {
        Intent send = new Intent("android.intent.action.SEND", null).addCategory(Intent.CATEGORY_DEFAULT).setType("image/*");
        ResolveInfo chat = new ResolveInfo();
        chat.activityInfo = new ActivityInfo();
        chat.activityInfo.packageName = "org.example.chat";
        chat.activityInfo.name = "org.example.chat.ShareActivity";
        chat.activityInfo.applicationInfo = new android.content.pm.ApplicationInfo();
        chat.activityInfo.applicationInfo.packageName = "org.example.chat";
        chat.nonLocalizedLabel = "Chat";
        File dir = org.robolectric.RuntimeEnvironment.getApplication().getCacheDir();
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(send, chat);
        // The share targets are read once a process; an earlier empty read is read again.
        ShareTargets.loadTargets(org.robolectric.RuntimeEnvironment.getApplication());
        testing.RemoteConfigFile.write("Oa8yJxG=2\n");
        CutoutResultActivity page = page(png(dir, "saved.png"), png(dir, "original.png"));

        ShareItemViewHolder head = head(page, new FeedBean(1792, null));
        View row = head.itemView;
        RecyclerView shareApps = row.findViewById(R.id.rv_share);
        assertTrue(shareApps.getAdapter().getItemCount() >= 1);
        assertEquals(View.VISIBLE, row.findViewById(R.id.ll_remove_water_mark).getVisibility());
        assertEquals(View.VISIBLE, row.findViewById(R.id.iv_watermark_logo_dash).getVisibility());
        // Display mode AD: the native ad slot shows instead of the recommend title; a picture too small for a wallpaper keeps the feed title.
        assertEquals(View.VISIBLE, row.findViewById(R.id.shot_ad_view).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.layout_recommend_title).getVisibility());
        assertEquals(page.getString(R.string.nu), ((TextView) row.findViewById(R.id.tv_title_share)).getText().toString());

        RecyclerView list = page.findViewById(R.id.rv_content);
        list.getAdapter().notifyItemChanged(0, "remove");
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        assertEquals(View.GONE, row.findViewById(R.id.ll_remove_water_mark).getVisibility());
        list.getAdapter().notifyItemChanged(0, "subscribe");
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        assertEquals(View.VISIBLE, row.findViewById(R.id.iv_remove_dash_close).getVisibility());
    }

    @Test
    public void freeRemovalHidesTheControlsAndShowsTheFeedTitle() throws Exception {
        testing.RemoteConfigFile.write("Oa8yJxG=1\n");
        File dir = org.robolectric.RuntimeEnvironment.getApplication().getCacheDir();
        File image = png(dir, "marked.png");
        CutoutResultActivity page = page(image, png(dir, "clean.png"));
        ShareItemViewHolder head = head(page, new FeedBean(1792, null), new FeedBean(1792, null));
        View row = head.itemView;
        assertEquals(View.GONE, row.findViewById(R.id.shot_ad_view).getVisibility());
        assertEquals(View.VISIBLE, row.findViewById(R.id.layout_recommend_title).getVisibility());
        assertEquals(page.getString(R.string.nu), ((TextView) row.findViewById(R.id.tv_title_share)).getText().toString());

        // Total control on (the remote default): the remove row saves the clean original at once.
        row.findViewById(R.id.ll_remove_water_mark).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(page.getPresenter().isWatermarkRemoved());
        head.bindShareItem(true);
        assertEquals(View.GONE, row.findViewById(R.id.iv_watermark_logo_dash).getVisibility());
    }

    /** A next page appended below the head, and an ad put before a card, come in as inserted rows (the footer moves down). */
    @Test
    public void appendedPageAndAdBeforeACardAreInsertedRows() throws Exception {
        File dir = org.robolectric.RuntimeEnvironment.getApplication().getCacheDir();
        CutoutResultActivity page = page(png(dir, "paged.png"), png(dir, "paged_original.png"));
        head(page, new FeedBean(1792, null));
        RecyclerView.Adapter<?> adapter = ((RecyclerView) page.findViewById(R.id.rv_content)).getAdapter();
        java.util.List<String> inserted = new java.util.ArrayList<>();
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                inserted.add(positionStart + "+" + itemCount);
            }
        });
        page.setFeedData(Arrays.asList(new FeedBean(1, null), new FeedBean(1, null)), true);
        assertEquals(Arrays.asList("1+2"), inserted);
        page.updateItem(new FeedBean(768, null), 2, 768);
        assertEquals(Arrays.asList("1+2", "2+1"), inserted);
        assertEquals(5, adapter.getItemCount());
    }
}
