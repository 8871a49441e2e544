package app.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.solvidor.xprojects.R;
import com.youth.banner.Banner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.FileOutputStream;
import java.time.Duration;

import app.gallery.selector.core.request.AdRequest;
import app.main.editor.paint.panel.fragment.brush.BrushPanelFragment;
import app.privacy.banner.HomePagerAdapter;
import media.picker.library.gallery.albumlist.MediaSelectFragmentTest;
import renriria.MediaSelectActivity;
import renriria.PhotoEditActivity;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    @Test
    public void bannerShowsAndPaintOpensTheEditorsBrushOnThePhotoPicked() throws Exception {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        shadowOf(activity.getApplication()).grantPermissions(AdRequest.readPermission());
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new HomePagerAdapter(activity).createFragment(0)).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        HomeFragment fragment = (HomeFragment) activity.getSupportFragmentManager().getFragments().get(0);

        Banner<?, ?> banner = fragment.getView().findViewById(R.id.renriria_banner);
        assertEquals(4, banner.getRealCount());
        ImageView page = banner.getViewPager2().findViewById(R.id.iv_banner_item);
        assertEquals(R.drawable.nc_camera_ic_renriria_banner1, shadowOf(page.getDrawable()).getCreatedFromResId());

        // Paint: the picker, then the photo picked opens the editor with its brush tool (entry 10008) open.
        fragment.getView().findViewById(R.id.iv_paint).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MediaSelectActivity.class.getName(), next.getComponent().getClassName());
        MediaSelectFragmentTest.insert("a.jpg", "DCIM/Camera/", 11);
        try (Cursor c = activity.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.MediaColumns.DATA}, null, null, null);
             FileOutputStream out = new FileOutputStream(c.moveToFirst() ? c.getString(0) : "")) {
            Bitmap.createBitmap(16, 12, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        MediaSelectActivity picker = Robolectric.buildActivity(MediaSelectActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView grid = picker.mediaFragment.albumFragment.getView().findViewById(R.id.recyclerView);
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 1920);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        grid.layout(0, 0, 1080, 1920);
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();

        ShadowActivity.IntentForResult edit = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(10008, edit.requestCode);
        PhotoEditActivity editor = Robolectric.buildActivity(PhotoEditActivity.class, edit.intent).setup().get();
        for (int i = 0; i < 100 && editor.editPage.bitmap == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(editor.editPage.openPanel instanceof BrushPanelFragment);
    }
}
