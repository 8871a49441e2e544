package com.bramerel.edit.free.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.pm.ConfigurationInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.os.Looper;

import com.common.base.data.model.PhotoItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCameraCharacteristics;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.base.common.util.support.AspectRatio;
import app.media.capture.lib.camera.AdCache;
import soldenor.oflfjased.deassof.mimerel.oflfjased.dl.ResultListener;

/**
 * A shot the camera engine (AdCache over the device's back camera) hands the camera view: turned by the back sensor's quarter, saved twice
 * (the app's picture and a temporary copy), and the saved pair handed to the capture's listener.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CameraXViewTest {

    @Test
    public void aTakenShotIsTurnedUprightAndSaved() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ConfigurationInfo gl = new ConfigurationInfo();
        gl.reqGlEsVersion = 0x20000;
        shadowOf((ActivityManager) activity.getSystemService(Activity.ACTIVITY_SERVICE)).setDeviceConfigurationInfo(gl);
        CameraXView view = new CameraXView(activity, null);
        activity.setContentView(view);
        view.setCameraFront(false);
        // The device's one camera, a back one on the legacy level, which AdCache drives through Camera1.
        CameraCharacteristics back = ShadowCameraCharacteristics.newCameraCharacteristics();
        ShadowCameraCharacteristics backShadow = Shadow.extract(back);
        backShadow.set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_BACK);
        backShadow.set(CameraCharacteristics.SENSOR_ORIENTATION, 90);
        backShadow.set(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL, CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_LEGACY);
        shadowOf((CameraManager) activity.getSystemService(Activity.CAMERA_SERVICE)).addCamera("0", back);
        // The GL renderer hands its preview texture on: the view makes its camera engine and opens the back camera.
        view.frameSource.onSurfaceUpdated(new SurfaceTexture(0));
        AdCache engine = CameraXView.getCameraFacade(view);
        assertFalse(engine.usingCamera2);
        assertNotNull(engine.controller.camera);
        view.changeRatio(false, 0, AspectRatio.of(1, 1));
        view.startCamera();
        List<Object> events = new ArrayList<>();
        view.takePicture(0, null, new ResultListener() {
            @Override public void onCaptureStarted() { events.add("started"); }
            @Override public void onCaptureFinished() { events.add("finished"); }
            @Override public void onResult(PhotoItem result) { events.add(result); }
        }, false);

        // Left half red, right half blue; the engine's picture callback hands on its bytes.
        Bitmap shot = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
        shot.eraseColor(Color.RED);
        Paint blue = new Paint();
        blue.setColor(Color.BLUE);
        new Canvas(shot).drawRect(20, 0, 40, 20, blue);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        view.getCapturePictureListener().onPictureTaken(out.toByteArray());
        for (int i = 0; i < 100 && events.size() < 2; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals("started", events.get(0));
        PhotoItem saved = (PhotoItem) events.get(1);
        for (String path : new String[]{saved.imagePath(), saved.originPath()}) {
            assertTrue(path, new File(path).isFile());
            Bitmap picture = BitmapFactory.decodeFile(path);
            // A quarter turn clockwise (20 wide, 40 high, the red left half on top), then the middle
            // square kept: the camera's picture size is not of the chosen 1:1 ratio.
            assertEquals(20, picture.getWidth());
            assertEquals(20, picture.getHeight());
            assertTrue(Color.red(picture.getPixel(10, 5)) > 200);
            assertTrue(Color.blue(picture.getPixel(10, 15)) > 200);
        }
    }
}
