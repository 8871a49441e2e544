package org.lorvaria.ssplib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.VideoView;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class SspInterstitialActivityTest {

    private Activity open(String placementId) {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, SspInterstitialActivity.class)
                .putExtra(SspInterstitialAd.SSP_INTERSTITIAL_PLACEMENT_ID_KEY, placementId);
        return Robolectric.buildActivity(SspInterstitialActivity.class, intent).setup().get();
    }

    @Test
    public void interstitialWithoutAKeptOfferClosesWithoutADialog() {
        // SspInterstitialAd.show keeps the ad under its placement before it opens the screen; opened by its manifest
        // entry alone, nothing is kept for the placement.
        assertTrue(open("placement").isFinishing());
        // A kept ad whose offer is gone is taken out of the cache, and the screen closes too.
        SspInterstitialAdCacheHelper.INSTANCE.putAd("placement", new SspInterstitialAd(null, RuntimeEnvironment.getApplication()));
        assertTrue(open("placement").isFinishing());
        assertNull(SspInterstitialAdCacheHelper.INSTANCE.getAd("placement"));
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void imageInterstitialTellsItsClickAndClose() {
        // The image dialog the screen shows for an image offer: a tap on the image is the ad's click, the close button its close.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> events = new ArrayList<>();
        InterstitialDialog dialog = new InterstitialDialog(host, R.style.interstitial_dialog, "");
        dialog.setOnICloseListener$ssplib_1_6_6_glide4xRelease(new InterstitialDialog.IDialogEventListener() {
            @Override
            public void onAdClose() {
                events.add("close");
            }

            @Override
            public void onAdClick() {
                events.add("click");
            }
        });
        dialog.show();
        dialog.findViewById(R.id.interstitial_main_image).performClick();
        dialog.findViewById(R.id.interstitial_close).performClick();
        assertEquals(List.of("click", "close"), events);
    }

    @Test
    public void videoThatFailsAgainStopsCheckingWhetherItPlays() {
        // The offer's parser reads only hidden keys (see DownloadDoubleCheckActivityTest), so the offer is a bare one.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        InterstitialFullVideoView view = new InterstitialFullVideoView(host, ReflectionHelpers.callConstructor(SspAdOffer.class));
        MediaPlayer.OnErrorListener failure = shadowOf((VideoView) view.findViewById(R.id.video_view)).getOnErrorListener();
        failure.onError(null, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        // The user taps play on the failed video; it fails again, and the check whether it plays is not posted any more.
        view.findViewById(R.id.center_play_button).performClick();
        failure.onError(null, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        Handler handler = ReflectionHelpers.getField(view, "mHandler");
        assertFalse(handler.hasMessages(InterstitialFullVideoView.MSG_CHECK_VIDEO_STATUS));
    }

    // A bare offer whose texts are empty, so that its reports can be made.
    private static SspAdOffer videoOffer() {
        SspAdOffer offer = ReflectionHelpers.callConstructor(SspAdOffer.class);
        for (Field field : SspAdOffer.class.getDeclaredFields()) {
            if (field.getType() == String.class && !Modifier.isStatic(field.getModifiers())) {
                ReflectionHelpers.setField(offer, field.getName(), "");
            }
        }
        ReflectionHelpers.setField(offer, "adType", SspAdConstants.AD_TYPE.INTERSTITIAL_VIDEO);
        return offer;
    }

    @Test
    public void videoPausedAndResumedReportsItsStartOnce() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        InterstitialFullVideoView view = new InterstitialFullVideoView(host, videoOffer());
        ShadowLog.clear();
        // The user starts the video, pauses it and plays it on: its start is reported once (event 84020085).
        for (int i = 0; i < 3; i++) {
            view.findViewById(R.id.center_play_button).performClick();
        }
        assertEquals(1, ShadowLog.getLogsForTag("Stats").stream().filter(log -> log.msg.contains("84020085")).count());
    }

    @Test
    public void videoStartedOnTheMainThreadFetchesItsFirstFrameOffIt() throws InterruptedException {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        SspAdOffer offer = videoOffer();
        ReflectionHelpers.setField(offer, "adMainImageUrl", "https://example.com/ad.mp4");
        ShadowMediaMetadataRetriever.addFrame(offer.getAdMainImageUrl(), new HashMap<>(), -1, Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
        InterstitialFullVideoView view = new InterstitialFullVideoView(host, offer);
        host.setContentView(view);
        view.startVideo();
        // The remote frame is not fetched before startVideo returns; it is shown on the main thread once fetched.
        ImageView placeholder = view.findViewById(R.id.image_view);
        assertNull(placeholder.getDrawable());
        for (int i = 0; i < 200 && placeholder.getDrawable() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(placeholder.getDrawable());
    }

    @Test
    public void videoTakenOffTheScreenBeforeItPlaysStopsCheckingWhetherItPlays() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        InterstitialFullVideoView view = new InterstitialFullVideoView(host, videoOffer());
        host.setContentView(view);
        view.findViewById(R.id.center_play_button).performClick();
        ((ViewGroup) view.getParent()).removeView(view);
        Handler handler = ReflectionHelpers.getField(view, "mHandler");
        assertFalse(handler.hasMessages(InterstitialFullVideoView.MSG_CHECK_VIDEO_STATUS));
    }
}
