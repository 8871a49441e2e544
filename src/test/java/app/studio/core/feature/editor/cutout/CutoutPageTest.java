package app.studio.core.feature.editor.cutout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;

import com.solvidor.xprojects.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.base.common.util.support.DeviceInfo;
import app.editor.main.ui.page.cutout.CutoutEditPage;
import app.photo.editor.feature.cutout.core.CropFailedDialog;
import com.filter.camera.common.pref.CommonSharedPrefs;
import renriria.CutoutEditActivity;
import soldenor.oflfjased.deassof.mimerel.guide.CutoutGuideDialog;
import testing.LocalHost;

/**
 * The cutout editor's cut button opens the cut page over it on the photo; the segmentation finds
 * no subject here (it has no model), so the page shows the crop-failed dialog (the guide itself on
 * the very first failure) and stays on the photo for the brush; close takes it away.
 */
@RunWith(RobolectricTestRunner.class)
public class CutoutPageTest {

    /** The editor on a photo with its cut page open; firstFailure: no crop has failed before. */
    private static CutoutEditPage openCutPage(boolean firstFailure) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        CommonSharedPrefs.writeBoolean("crop_failed_sp", app, "first_failed", firstFailure);
        CutoutEditActivity editor = Robolectric.buildActivity(CutoutEditActivity.class,
                CutoutEditActivity.createEditIntent(app, new DeviceInfo(), LocalHost.bluePhoto().getAbsolutePath()))
                .setup().get();
        CutoutEditPage page = editor.page;
        LocalHost.waitFor(() -> page.sourceBitmap != null);
        page.rootView.findViewById(R.id.cutout_auto).performClick();
        return page;
    }

    @Test
    public void failedCropShowsTheDialogWhoseGuideButtonOpensTheGuideThenCloseLeaves() throws Exception {
        CutoutEditPage page = openCutPage(false);
        CutoutEditActivity editor = (CutoutEditActivity) page.activity;
        CutoutPage cut = page.cutPage;
        assertNotNull(cut);
        assertSame(page.rootView, cut.rootView.getParent());

        LocalHost.waitFor(() -> editor.getSupportFragmentManager().findFragmentByTag("CropFailedDialog") != null);
        assertFalse(cut.backEnabled);
        assertEquals(View.GONE, cut.loadingContainer.getVisibility());
        assertEquals(40, cut.sourceBitmap.getWidth());
        assertNotNull(cut.graffitiView);
        // The brush panel drives the mask view: its largest size is the view's largest brush.
        cut.cropToolView.sizeSeekBar.setProgress(30);
        assertEquals("30", cut.cropToolView.sizeValue.getText().toString());
        assertEquals(cut.graffitiView.maxPaintSize, cut.graffitiView.targetPaintSize, 0.01f);
        CropFailedDialog dialog = (CropFailedDialog) editor.getSupportFragmentManager().findFragmentByTag("CropFailedDialog");
        dialog.getView().findViewById(com.filter.camera.lite.R.id.tv_to_indicate).performClick();
        LocalHost.waitFor(() -> ShadowDialog.getLatestDialog() instanceof CutoutGuideDialog);
        assertEquals("help_button", ((CutoutGuideDialog) ShadowDialog.getLatestDialog()).getPageName());
        ShadowDialog.getLatestDialog().dismiss();

        cut.rootView.findViewById(R.id.ek).performClick();
        assertNull(page.cutPage);
        assertNull(cut.rootView);
        assertNull(page.cutoutBitmap);
    }

    /** The very first failure opens the guide without the dialog; back is the page's own while it loads, then closes it. */
    @Test
    public void firstFailureOpensTheGuideAndBackClosesThePageOnceLoaded() throws Exception {
        CutoutEditPage page = openCutPage(true);
        CutoutEditActivity editor = (CutoutEditActivity) page.activity;
        CutoutPage cut = page.cutPage;
        assertTrue(page.hasEditsPending());

        LocalHost.waitFor(() -> ShadowDialog.getLatestDialog() instanceof CutoutGuideDialog);
        assertNull(editor.getSupportFragmentManager().findFragmentByTag("CropFailedDialog"));
        assertFalse(CommonSharedPrefs.readBoolean("crop_failed_sp", editor, "first_failed", true));
        ShadowDialog.getLatestDialog().dismiss();

        assertFalse(page.hasEditsPending());
        editor.onBackPressed();
        assertNull(page.cutPage);
        assertNull(cut.graffitiView);
        assertFalse(editor.isFinishing());
    }
}
