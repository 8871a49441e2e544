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
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import app.camera.core.data.changeface.PlayTypeConfig;
import sdk.core.common.network.api.PayloadWriter;
import testing.LocalHost;

import renriria.CameraActivity;

/**
 * The fusion preview of the grow-old play, opened over the camera with the arguments the play's
 * fragment builder gives it (a photo from the album): it lists the play's styles over the photo,
 * asks the AI face service (ChangeFaceApi at tricks.host) for the play and reads its record, or, refused, leaves the page.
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

    /** The face service: the play starts, and its record gives pictures of two ages of three. */
    private static LocalHost agingService() throws Exception {
        return new LocalHost("tricks.host")
                .answer("/v2/camera/changeface/age", "{\"code\":1,\"data\":{\"id\":\"r1\"}}")
                .answer("/v2/camera/changeface/record/result", () -> new PayloadWriter(("{\"code\":1,\"data\":{\"id\":\"r1\",\"changeImages\":"
                        + "[{\"url\":\"http://img/old2.png\",\"coeff\":-2},{\"url\":\"http://img/old4.png\",\"coeff\":-4}]}}")
                        .getBytes(StandardCharsets.UTF_8)).deflate().prefixShortLength().toBytes());
    }

    @Test
    public void listsTheStylesAndReadsTheServicesRecordOfThePlay() throws Exception {
        LocalHost service = agingService();
        GrowOldPreviewFragment preview = open();
        assertEquals(4, preview.recyclerView.getAdapter().getItemCount());
        TextView first = preview.recyclerView.getChildAt(0).findViewById(com.solvidor.xprojects.R.id.b0o);
        assertEquals("Original", first.getText().toString());

        LocalHost.waitFor(() -> preview.pendingAction == 2);
        assertNotNull("the photo is shown", preview.originBitmap);
        assertEquals("r1", preview.remoteRequestId);
        assertTrue(service.requests.get(0), service.requests.get(0).contains("\r\n\r\n" + PlayTypeConfig.getGrowOldServeSelect() + "\r\n"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(PlayTypeConfig.getDelayGrowOld()));
        LocalHost.waitFor(() -> preview.pendingAction == 5);
        assertTrue(service.requests.toString(), service.requests.stream().anyMatch(r -> r.startsWith("/v2/camera/changeface/record/result")));
        assertEquals("http://img/old4.png", preview.faceItems.get(1).getImageUrl());
        assertEquals("no picture of the third age", "", preview.faceItems.get(2).getImageUrl());
        service.stop();
    }

    @Test
    public void leavesWhenTheServiceRefuses() throws Exception {
        LocalHost service = new LocalHost("tricks.host").answer("/v2/camera/changeface/age", "{\"code\":500,\"message\":\"busy\"}");
        GrowOldPreviewFragment preview = open();
        LocalHost.waitFor(() -> preview.pendingAction == 1);
        assertEquals(500, preview.errorCode);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals(View.VISIBLE, preview.closeButton.getVisibility());
        assertEquals("the page is left", null, camera.getSupportFragmentManager().findFragmentByTag("preview"));
        service.stop();
    }

    /** When the chosen age's picture can't be loaded, saving opens no editor with the untouched photo as that age. */
    @Test
    public void aStyleWhosePictureFailsToLoadIsNotSavedAsTheOriginal() throws Exception {
        LocalHost service = agingService();
        GrowOldPreviewFragment preview = open();
        LocalHost.waitFor(() -> preview.pendingAction == 2);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(PlayTypeConfig.getDelayGrowOld()));
        LocalHost.waitFor(() -> preview.pendingAction == 5);
        preview.recyclerView.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(101, preview.adapter.getSelectedItem().getIconRes());
        shadowOf(camera).clearNextStartedActivities();

        preview.getView().findViewById(com.solvidor.xprojects.R.id.an6).performClick();
        LocalHost.waitFor(() -> preview.savingView.getVisibility() == View.VISIBLE);
        for (int i = 0; i < 100 && preview.savingView.getVisibility() == View.VISIBLE; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        assertEquals("the save has ended", View.GONE, preview.savingView.getVisibility());
        assertEquals("no editor opened with the original photo", null, shadowOf(camera).getNextStartedActivity());
        service.stop();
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
