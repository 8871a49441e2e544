package com.abc.camera.view.menu;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static testing.LocalHost.waitFor;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ConfigurationInfo;
import android.content.pm.PackageManager;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.os.Looper;

import com.solvidor.xprojects.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;

import app.editor.feature.fusion.PhotoCameraFragment;
import renriria.CameraActivity;
import soldenor.oflfjased.deassof.mimerel.gameplay.CameraSettings;
import soldenor.oflfjased.deassof.mimerel.gameplay.CameraUtils;

/** The camera screen's top menu on a device with a flash: its flash button (PanelController's FlashMenu) turns the camera's flash on and is kept in CameraSettings. */
@RunWith(RobolectricTestRunner.class)
public class CameraTopMenuLayout2Test {

    @After
    public void forgetTheFlash() {
        CameraUtils.flashFeatureName = null;
    }

    @Test
    public void theFlashButtonSetsTheCamerasFlashMode() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ConfigurationInfo gl = new ConfigurationInfo();
        gl.reqGlEsVersion = 0x20000;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setDeviceConfigurationInfo(gl);
        android.content.pm.FeatureInfo flash = new android.content.pm.FeatureInfo();
        flash.name = PackageManager.FEATURE_CAMERA_FLASH;
        shadowOf(app.getPackageManager()).addSystemAvailableFeature(flash);
        CameraUtils.flashFeatureName = null;   // looked up once a process: this device has a flash
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, back);

        CameraActivity activity = Robolectric.buildActivity(CameraActivity.class,
                new Intent(app, CameraActivity.class).putExtra("form_source", "home")).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        PhotoCameraFragment capture = (PhotoCameraFragment) activity.getSupportFragmentManager().findFragmentByTag("camera");
        // The preview's surface comes (the GL renderer is a stand-in that makes none): the camera opens.
        capture.cameraView.onSurfaceUpdated(new SurfaceTexture(0));
        waitFor(() -> capture.cameraView.cameraDevice != null);

        capture.topMenu.flashButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, CameraSettings.getInstance().getFlashMode());
        assertEquals(Camera.Parameters.FLASH_MODE_ON, capture.cameraView.cameraDevice.getParameters().getFlashMode());
        assertEquals(R.drawable.a6_, shadowOf(capture.topMenu.flashButton.getDrawable()).getCreatedFromResId());
    }
}
