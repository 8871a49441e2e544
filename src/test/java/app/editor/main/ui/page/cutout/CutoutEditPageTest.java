package app.editor.main.ui.page.cutout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.solvidor.xprojects.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import app.base.common.util.support.DeviceInfo;
import app.home.main.ui.unlock.store.UnlockedStickers;
import app.studio.editor.material.SceneConfig.resource.sticker.model.Sticker;
import app.studio.editor.material.SceneConfig.resource.sticker.model.StickerType;
import com.filter.camera.common.pref.CommonSharedPrefs;
import jalrito.wslo.deassof.Api;
import renriria.CutoutEditActivity;
import renriria.CutoutResultActivity;
import testing.LocalHost;

/**
 * The cutout editor's page on a photo: its cut page finds no subject here (the segmentation has no
 * model), so closing it keeps the whole photo; its background tool opens the store page;
 * save writes the picture, says so (PageSaveCallback) and opens the result page on it.
 */
@RunWith(RobolectricTestRunner.class)
public class CutoutEditPageTest {

    @Test
    public void noSubjectKeepsThePhotoWhichSaveHandsToTheResultPage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File photo = LocalHost.bluePhoto();
        CutoutEditActivity editor = Robolectric.buildActivity(CutoutEditActivity.class,
                CutoutEditActivity.createEditIntent(app, new DeviceInfo(), photo.getAbsolutePath()).putExtra("edit_mode", 1))
                .setup().get();
        CutoutEditPage page = editor.page;
        LocalHost.waitFor(() -> page.sourceBitmap != null);
        View view = page.rootView;

        view.findViewById(R.id.cutout_auto).performClick();
        LocalHost.waitFor(() -> page.cutPage != null && !page.cutPage.backEnabled);
        page.close();
        assertNull(page.cutoutBitmap);

        view.findViewById(R.id.cutout_background).performClick();
        assertNotNull(page.layerPanel);

        view.findViewById(R.id.cutout_save).performClick();
        Intent[] result = new Intent[1];
        LocalHost.waitFor(() -> {
            Intent next = shadowOf(editor).getNextStartedActivity();
            if (next != null && CutoutResultActivity.class.getName().equals(next.getComponent().getClassName())) {
                result[0] = next;
            }
            return result[0] != null;
        });
        assertEquals(app.getString(R.string.aif), ShadowToast.getTextOfLatestToast());
        File saved = new File(result[0].getStringExtra("image_path"));
        assertTrue(saved.getName().endsWith(".png") && saved.length() > 0);
        assertEquals(photo.getAbsolutePath(), result[0].getStringExtra("no_market_original_bitmap_cache_file_path"));
    }

    /** A paid background the store page asks to unlock goes through the unlock flow: only with VIP access. */
    @Test
    public void backgroundUnlockRunsOnlyWithAccess() throws Exception {
        CutoutEditActivity editor = Robolectric.buildActivity(CutoutEditActivity.class,
                CutoutEditActivity.createEditIntent(RuntimeEnvironment.getApplication(), new DeviceInfo(),
                        LocalHost.bluePhoto().getAbsolutePath()).putExtra("edit_mode", 1)).setup().get();
        CutoutEditPage page = editor.page;
        page.rootView.findViewById(R.id.cutout_background).performClick();
        Sticker locked = new Sticker("bg-1", 1, "topic", 0, "", "", "", "", "", false, "", StickerType.NORMAL, 5, 0, "", 0);
        Sticker paid = new Sticker("bg-2", 1, "topic", 0, "", "", "", "", "", false, "", StickerType.NORMAL, 5, 0, "", 0);
        page.layerPanel.tabItemListener.onItemChanged(locked);
        assertFalse(locked.isUnlocked());

        CommonSharedPrefs.writeInt("vip_status_sp", Api.getContext(), "key_vip_status", 1);
        CommonSharedPrefs.writeLong("vip_status_sp", Api.getContext(), "key_vip_end_time", System.currentTimeMillis() + 60000);
        page.layerPanel.tabItemListener.onItemChanged(paid);
        assertTrue(paid.isUnlocked());
        assertTrue(UnlockedStickers.isUnlocked("bg-2"));
        assertEquals("bg_cutout", page.rewardText);
    }
}
