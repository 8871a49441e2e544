package app.camera.core.data.changeface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testing.LocalHost.waitFor;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ConfigurationInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import androidx.fragment.app.Fragment;

import app.editor.feature.fusion.FaceFusionFragment;
import app.editor.feature.fusion.FaceOverlay;
import app.editor.feature.fusion.GrowOldPreviewFragment;
import app.editor.feature.fusion.PhotoCameraFragment;
import renriria.CameraActivity;
import soldenor.oflfjased.deassof.mimerel.gameplay.DisplayUtils2;
import testing.LocalHost;

/**
 * The camera opened for a play (the extras UnlockGuideActivity gives it): an album photo goes, through
 * the screen's FusionBuilder, to the play's page. The fusion play's page shows the photo blurred and
 * sends it to the face service (at tricks.host): it keeps the answer's id, or says the refusal and closes.
 */
@RunWith(RobolectricTestRunner.class)
public class FusionFragmentTest {

    private CameraActivity openCameraFor(String playType) throws Exception {
        return openCameraFor(playType, 1);
    }

    private CameraActivity openCameraFor(String playType, int faceCount) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ConfigurationInfo gl = new ConfigurationInfo();
        gl.reqGlEsVersion = 0x20000;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setDeviceConfigurationInfo(gl);
        Intent intent = new Intent(app, CameraActivity.class);
        intent.putExtra("form_source", "grow_old_page");
        intent.putExtra("extra_type", playType);
        intent.putExtra("extra_arg1", true);
        intent.putExtra("face_count", faceCount);
        intent.putExtra("extra_increase", "0");
        CameraActivity camera = Robolectric.buildActivity(CameraActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return camera;
    }

    private static String photo() throws Exception {
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "face.png");
        Bitmap picture = Bitmap.createBitmap(120, 160, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.rgb(200, 150, 120));
        try (FileOutputStream out = new FileOutputStream(photo)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return photo.getPath();
    }

    @Test
    public void albumPhotoGoesToTheFaceServiceAndItsIdIsKept() throws Exception {
        LocalHost service = new LocalHost("tricks.host").answer("/v2/camera/changeface/age", "{\"code\":1,\"data\":{\"id\":\"r7\"}}");
        FusionFragment page = openFusionPage();
        waitFor(() -> "r7".equals(page.resultId));
        String request = service.requests.get(0);
        assertTrue(request, request.startsWith("/v2/camera/changeface/age "));
        assertTrue(request, request.contains("name=\"selectMode\"") && request.contains(
                "\r\n\r\n" + PlayTypeConfig.getGrowYoungerServeSelect() + "\r\n"));
        assertNotNull("the photo was shown blurred", page.preview.getDrawable());
        assertFalse(page.exitCallback.skipAnimation);
        assertNotNull("the page stays", page.getActivity().getSupportFragmentManager().findFragmentByTag("edit"));
        service.stop();
    }

    @Test
    public void theServicesRefusalClosesThePageWithItsMessage() throws Exception {
        LocalHost service = new LocalHost("tricks.host").answer("/v2/camera/changeface/age", "{\"code\":412,\"message\":\"No face found\"}");
        FusionFragment page = openFusionPage();
        CameraActivity camera = (CameraActivity) page.getActivity();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("No face found", ShadowToast.getTextOfLatestToast());
        assertNull(page.resultId);
        assertTrue(page.exitCallback.skipAnimation);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull("the page is left", camera.getSupportFragmentManager().findFragmentByTag("edit"));
        service.stop();
    }

    private FusionFragment openFusionPage() throws Exception {
        CameraActivity camera = openCameraFor("younger");
        PhotoCameraFragment capture = (PhotoCameraFragment) camera.getSupportFragmentManager().findFragmentByTag("camera");
        capture.openAlbumPhoto(photo());
        // Taken before the looper runs on: a quick refusal of the face service may close the page within that run.
        camera.getSupportFragmentManager().executePendingTransactions();
        FusionFragment page = (FusionFragment) camera.getSupportFragmentManager().findFragmentByTag("edit");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(page.useImagePath);
        return page;
    }

    /**
     * photo_age opens the fusion preview; face_fusion with two faces the face fusion page as
     * multi_face_fusion, which sends the photo to the face service and closes with its refusal.
     */
    @Test
    public void playTypesOpenTheirPages() throws Exception {
        LocalHost service = new LocalHost("tricks.host")
                .answer("/v1/camera/changeface/appearance/score", "{\"code\":412,\"message\":\"Too many faces\"}");
        CameraActivity camera = openCameraFor("photo_age");
        camera.showEditFragment(photo(), "come_from_album", "", 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(camera.getSupportFragmentManager().findFragmentByTag("edit") instanceof GrowOldPreviewFragment);

        camera = openCameraFor("face_fusion", 2);
        camera.showEditFragment(photo(), "come_from_album", "", 0);
        shadowOf(Looper.getMainLooper()).idle();
        Fragment page = camera.getSupportFragmentManager().findFragmentByTag("edit");
        assertTrue(page instanceof FaceFusionFragment);
        assertEquals("multi_face_fusion", page.getArguments().getString("extra_type"));
        assertEquals(2, page.getArguments().getInt("face_count"));
        assertEquals(2, ((FaceFusionFragment) page).faceCount);

        waitFor(() -> "Too many faces".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(service.requests.get(0).startsWith("/v1/camera/changeface/appearance/score"));
        assertNotNull("the photo was shown blurred", ((FaceFusionFragment) page).preview.getDrawable());
        shadowOf(Looper.getMainLooper()).idle();
        assertNull("the page is left", camera.getSupportFragmentManager().findFragmentByTag("edit"));
        service.stop();
    }

    /**
     * The faces the service finds show on the photo: the largest face_count of them picked; a tap on
     * another face picks it and drops the first picked.
     */
    @Test
    public void foundFacesShowOnThePhotoToPickFrom() throws Exception {
        LocalHost service = new LocalHost("tricks.host").answer("/v1/camera/changeface/appearance/score",
                "{\"code\":1,\"data\":{\"id\":\"r1\",\"originSize\":{\"width\":120,\"height\":160},\"scores\":["
                        + "{\"id\":1,\"location\":{\"x1\":10,\"y1\":10,\"x2\":30,\"y2\":30}},"
                        + "{\"id\":2,\"location\":{\"x1\":40,\"y1\":40,\"x2\":80,\"y2\":80}},"
                        + "{\"id\":3,\"location\":{\"x1\":85,\"y1\":100,\"x2\":115,\"y2\":130}}]}}");
        CameraActivity camera = openCameraFor("face_fusion", 2);
        camera.showEditFragment(photo(), "come_from_album", "", 0);
        shadowOf(Looper.getMainLooper()).idle();
        FaceFusionFragment page = (FaceFusionFragment) camera.getSupportFragmentManager().findFragmentByTag("edit");
        waitFor(() -> page.overlay != null);
        FaceOverlay overlay = page.overlay;
        assertEquals(3, overlay.getFaceCount());
        assertEquals("[40, 85]", lefts(overlay));

        int[] counts = new int[1];
        overlay.setOnCountChanged(count -> {
            counts[0] = count;
            return kotlin.Unit.INSTANCE;
        });
        float scale = DisplayUtils2.getScreenWidth(camera) / (float) page.originBitmap.getWidth();
        page.preview.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 20 * scale, 20 * scale, 0));
        assertEquals("[85, 10]", lefts(overlay));
        assertEquals(2, counts[0]);
        page.preview.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 20 * scale, 20 * scale, 0));
        assertEquals("[85]", lefts(overlay));
        assertNotNull(camera.getSupportFragmentManager().findFragmentByTag("edit"));
        service.stop();
    }

    private static String lefts(FaceOverlay overlay) {
        java.util.List<Integer> lefts = new java.util.ArrayList<>();
        for (FaceAnalysisResult face : overlay.getSelected()) lefts.add(face.getLocation().getX1());
        return lefts.toString();
    }

    /** The transition dialog plays while the face service is asked: back keeps it, the answer closes it. */
    @Test
    public void transitionDialogStaysThroughBackUntilTheServiceAnswers() throws Exception {
        LocalHost service = new LocalHost("tricks.host").answer("/v2/camera/changeface/age", "{\"code\":412,\"message\":\"No face found\"}");
        CameraActivity camera = openCameraFor("younger");
        ((PhotoCameraFragment) camera.getSupportFragmentManager().findFragmentByTag("camera")).openAlbumPhoto(photo());
        org.robolectric.shadows.ShadowLooper main = shadowOf(Looper.getMainLooper());
        FusionFragment page = null;
        // One main-thread task at a time, so the service's answer is not yet handled when the dialog shows.
        for (int i = 0; i < 500 && (page == null || page.transition == null); i++) {
            if (main.isIdle()) Thread.sleep(10); else main.runOneTask();
            page = (FusionFragment) camera.getSupportFragmentManager().findFragmentByTag("edit");
        }
        PhotoTransitionDialog transition = page.transition;
        assertTrue(transition.isShowing());
        transition.onBackPressed();
        assertTrue(transition.isShowing());

        waitFor(() -> !transition.isShowing());
        assertEquals("No face found", ShadowToast.getTextOfLatestToast());
        service.stop();
    }
}
