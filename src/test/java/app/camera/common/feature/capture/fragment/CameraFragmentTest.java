package app.camera.common.feature.capture.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testing.LocalHost.waitFor;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.pm.ConfigurationInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.bramerel.edit.free.view.CameraXView;
import com.filter.camera.lite.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCameraCharacteristics;

import java.io.ByteArrayOutputStream;
import java.time.Duration;

import base.app.core.common.prefs.PrefsHelper;

import app.editor.core.ui.filter.preview.widget.TextViewHolder;
import app.ui.common.camera.view.topsheet.TopSheetElement;
import renriria.CameraGuideView;
import renriria.FilterCategoryRecyclerView;
import renriria.MediaFormActivity;
import renriria.PhotoSheetLayout;
import renriria.RingFrameLayout;
import com.filter.camera.lite.camera.fragment.PhotoCompleteFragment;

/**
 * The camera page in the capture screen that hosts it (its preview step is the screen's
 * showCameraPreview): the flash button of its element sheet turns the camera's flash on (the device's, through AdCache), and the
 * choice is kept for the page's next visit (the shutter's saved shot: MediaFormActivityTest).
 */
@RunWith(RobolectricTestRunner.class)
public class CameraFragmentTest {

    public static CameraFragment open(MediaFormActivity activity) {
        CameraFragment page = new CameraFragment();
        Bundle args = new Bundle();
        args.putString("form_source", "outside");
        page.setArguments(args);
        activity.getSupportFragmentManager().beginTransaction()
                .replace(org.lorvaria.mediation.ssp.R.id.container, page).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        return page;
    }

    public static MediaFormActivity host() {
        Application app = RuntimeEnvironment.getApplication();
        ConfigurationInfo gl = new ConfigurationInfo();
        gl.reqGlEsVersion = 0x20000;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setDeviceConfigurationInfo(gl);
        return Robolectric.buildActivity(MediaFormActivity.class).setup().get();
    }

    @Test
    public void theFlashButtonOfTheSheetTurnsTheFlashOnAndIsKeptForTheNextVisit() {
        MediaFormActivity activity = host();
        CameraFragment page = open(activity);
        PhotoSheetLayout sheet = page.getView().findViewById(R.id.camera_element_view_group);
        CameraXView camera = page.getView().findViewById(R.id.cameraXView);
        assertFalse(camera.flashOn);
        // A legacy back camera in the device's camera list; the GL renderer hands the view its texture.
        CameraCharacteristics back = ShadowCameraCharacteristics.newCameraCharacteristics();
        ShadowCameraCharacteristics backShadow = Shadow.extract(back);
        backShadow.set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_BACK);
        backShadow.set(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL, CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_LEGACY);
        shadowOf((CameraManager) activity.getSystemService(Context.CAMERA_SERVICE)).addCamera("0", back);
        camera.frameSource.onSurfaceUpdated(new SurfaceTexture(0));
        for (TopSheetElement element : sheet.elementHelper.getElements()) {
            if (element.getId() == 20005) sheet.onItemFavorite(element);
        }
        assertTrue(camera.flashOn);
        assertEquals("on", CameraXView.getCameraFacade(camera).controller.camera.getParameters().getFlashMode());
        assertEquals(1, sheet.getElementIndex(20005));

        CameraFragment again = open(activity);
        assertTrue(((CameraXView) again.getView().findViewById(R.id.cameraXView)).flashOn);
    }

    /** The sheet's more item shows the one-time camera guide in place of the sheet; "got it" closes it for good. */
    @Test
    public void moreShowsTheCameraGuideOnceInPlaceOfTheSheet() {
        CameraFragment page = open(host());
        PhotoSheetLayout sheet = page.getView().findViewById(R.id.camera_element_view_group);
        CameraGuideView guide = page.getView().findViewById(R.id.guide_preview);
        sheet.toggleSheet();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(View.VISIBLE, guide.getVisibility());
        assertEquals(View.GONE, sheet.bottomPanel.getVisibility());

        guide.findViewById(R.id.tv_got_it).performClick();
        assertEquals(View.GONE, guide.getVisibility());
        assertEquals(View.VISIBLE, sheet.bottomPanel.getVisibility());
        assertTrue(PrefsHelper.getBoolean("already_show_camera_guide", false));
        page.onMoreClicked(true, 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(View.GONE, guide.getVisibility());
    }

    /** The shutter's ring is drawn with the panel, though the ring's frame has no background. */
    @Test
    public void theShutterRingIsDrawn() {
        CameraFragment page = open(host());
        RingFrameLayout ring = page.getView().findViewById(R.id.fl_shutter);
        Canvas canvas = new Canvas(Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888));
        ((View) ring.getParent()).draw(canvas);
        boolean drawn = false;
        for (int i = 0; i < shadowOf(canvas).getCirclePaintHistoryCount(); i++) {
            drawn |= shadowOf(canvas).getDrawnCircle(i).paint == ring.selectedPaint;
        }
        assertTrue(drawn);
    }

    /** The filter categories' first item gets the room that centres it once, however often the list is set. */
    @Test
    public void theFirstFilterCategoryIsPaddedToTheCentreOnce() {
        CameraFragment page = open(host());
        FilterCategoryRecyclerView categories = page.getView().findViewById(R.id.vp_cate_list);
        View first = categories.getChildAt(0);
        String label = ((TextViewHolder) categories.getChildViewHolder(first)).getTextView().getText().toString();
        assertEquals(categories.computeCenterPadding(label), categories.getLayoutManager().getLeftDecorationWidth(first));
    }
}
