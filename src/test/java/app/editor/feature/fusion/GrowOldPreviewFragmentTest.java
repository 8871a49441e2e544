package app.editor.feature.fusion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ConfigurationInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import renriria.CameraActivity;

/**
 * The fusion preview of the grow-old play, opened over the camera with the arguments the play's
 * fragment builder gives it (a photo from the album): it lists the play's styles over the photo,
 * asks the AI face service (unreachable here) and, the request failing, leaves the page.
 */
@RunWith(RobolectricTestRunner.class)
public class GrowOldPreviewFragmentTest {

    private CameraActivity camera;

    private GrowOldPreviewFragment open() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ConfigurationInfo gl = new ConfigurationInfo();
        gl.reqGlEsVersion = 0x20000;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setDeviceConfigurationInfo(gl);
        File photo = new File(app.getCacheDir(), "face.png");
        Bitmap picture = Bitmap.createBitmap(120, 160, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.rgb(200, 150, 120));
        try (FileOutputStream out = new FileOutputStream(photo)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        Intent intent = new Intent(app, CameraActivity.class);
        intent.putExtra("form_source", "grow_old_page");
        intent.putExtra("extra_type", "grow_old");
        camera = Robolectric.buildActivity(CameraActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        GrowOldPreviewFragment preview = new GrowOldPreviewFragment();
        Bundle args = new Bundle();
        args.putString("image_path", photo.getPath());
        args.putString("key_str", "come_from_album");
        args.putString("form_source", "grow_old_page");
        args.putString("extra_type", "grow_old");
        args.putBoolean("extra_arg3", true);
        preview.setArguments(args);
        camera.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, preview, "preview").addToBackStack("preview").commit();
        shadowOf(Looper.getMainLooper()).idle();
        preview.recyclerView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        preview.recyclerView.layout(0, 0, 1080, 300);
        return preview;
    }

    @Test
    public void listsTheStylesThenLeavesWhenTheServiceFails() throws Exception {
        GrowOldPreviewFragment preview = open();
        assertEquals(4, preview.recyclerView.getAdapter().getItemCount());
        TextView first = preview.recyclerView.getChildAt(0).findViewById(com.solvidor.xprojects.R.id.b0o);
        assertEquals("Original", first.getText().toString());

        for (int i = 0; i < 200 && preview.pendingAction == 0; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull("the photo is shown", preview.originBitmap);
        assertEquals("the service's failure ends the request", 1, preview.pendingAction);
        assertEquals(-1, preview.errorCode);

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals(View.VISIBLE, preview.closeButton.getVisibility());
        assertEquals("the page is left", null, camera.getSupportFragmentManager().findFragmentByTag("preview"));
    }

    /** A locked style shows its unlock offer; unlocking asks for the reward ad, and with no ad it stays locked and says so. */
    @Test
    public void aLockedStyleAsksForTheRewardAdAndStaysLocked() throws Exception {
        GrowOldPreviewFragment preview = open();
        preview.recyclerView.getChildAt(1).findViewById(com.solvidor.xprojects.R.id.ak8).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, preview.loadingLayout.getVisibility());
        preview.loadingLayout.findViewById(com.solvidor.xprojects.R.id.a8s).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("no reward: the ad failed to show", 3, preview.actionResult);
        assertEquals(preview.getString(com.solvidor.xprojects.R.string.abs), ShadowToast.getTextOfLatestToast());
        assertFalse(preview.progressView.isShowing());
        assertFalse(app.core.base.play.gameplay.GrowOldReward.INSTANCE.isUnlocked());
    }
}
