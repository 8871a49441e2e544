package cn.renriria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import app.startup.sdk.init.AppLauncher;
import mediation.sdk.core.model.common.ErrorCode;
import misadex.mobile.sdk.events.EventLogger;
import testing.LocalHost;
import com.bramerel.edit.free.CameraApp;
import com.solvidor.xprojects.R;

import jalrito.dosf.deassof.RemoteConfig;
import launcher.splash.AttributionManager;
import soldenor.oflfjased.deassof.mimerel.guide.PrivacyConsent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.time.Duration;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {

    @Before
    public void freshInstall() {
        PrivacyConsent.agreed = false;
    }

    @Test
    public void launcherAsksConsentThenOpensHome() throws IOException, InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof CameraApp);

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        System.out.print(ScreenDump.describe(splash));

        // A fresh install shows the privacy consent; the user agrees.
        Dialog consent = ShadowDialog.getLatestDialog();
        assertNotNull(consent);
        assertTrue(consent.isShowing());
        System.out.print(ScreenDump.describe(consent));
        consent.findViewById(R.id.btn_agree).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));

        Intent next = shadowOf(app).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // The home's loads finish off the main thread and hand their results back to it.
        for (int i = 0; i < 30; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        Fragment home = main.getSupportFragmentManager().findFragmentByTag("MainFragment");
        assertNotNull(home);
        assertTrue(home.isResumed());
        System.out.print(ScreenDump.describe(main));
        System.out.println("saved " + ScreenDump.save(main, "start"));
    }

    @Test
    public void consentGivenBeforeSkipsTheDialog() {
        Application app = RuntimeEnvironment.getApplication();
        PrivacyConsent.saveAgreed(app);

        Robolectric.buildActivity(SplashActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));

        assertNull(ShadowDialog.getLatestDialog());
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void refusingTwiceClosesTheSplash() {
        Application app = RuntimeEnvironment.getApplication();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        Dialog consent = ShadowDialog.getLatestDialog();
        consent.findViewById(R.id.btn_disagree).performClick();
        assertTrue(consent.isShowing());
        consent.findViewById(R.id.btn_disagree).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));

        assertTrue(splash.isFinishing());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void homeExitsOnSecondBackWithinTwoSeconds() throws Exception {
        configure("cutout_unit_id=unit-cutout\n");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The home's interstitial goes through the ad client and gets no fill: the exit shows no ad.
        Map<String, Integer> adErrors = adErrors();
        main.loadAd();
        LocalHost.waitFor(() -> adErrors.containsKey("unit-cutout"));
        assertEquals(ErrorCode.NO_CONFIG.code, (int) adErrors.get("unit-cutout"));
        main.onBackPressed();
        assertEquals(main.getString(R.string.ci), ShadowToast.getTextOfLatestToast());
        assertTrue(!main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void backStillExitsWhenTheExitSceneIsOnButExitIsNotAllowed() throws Exception {
        configure("scene_type_exit_app=1\nexit_allowed=0\n");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.onBackPressed();
        assertEquals(main.getString(R.string.ci), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void splashAdWithoutFillStillOpensHome() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PrivacyConsent.saveAgreed(app);
        configure("splash_unit_id=unit-splash\npromotion_unit_id=unit-promotion\n");
        // A promoted install asks for the splash unit (and the promotion) through the ad client; the
        // network answers with no fill within the 3 s window, and the splash goes on at once.
        AttributionManager.INSTANCE.saveAttribution(app, AttributionManager.AttributionResult.UNNATURAL);
        Map<String, Integer> adErrors = adErrors();

        Robolectric.buildActivity(SplashActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        LocalHost.waitFor(() -> adErrors.containsKey("unit-splash") && adErrors.containsKey("unit-promotion"));
        assertEquals(ErrorCode.NO_CONFIG.code, (int) adErrors.get("unit-splash"));
        assertEquals(ErrorCode.NO_CONFIG.code, (int) adErrors.get("unit-promotion"));
    }

    /**
     * The mediation's load failures by unit: the error it hands the ad's load listener, as its failure
     * event (sent with it) reports it.
     */
    private static Map<String, Integer> adErrors() {
        Map<String, Integer> errors = new ConcurrentHashMap<>();
        EventLogger.setListener((event, bundle) -> {
            if (bundle.containsKey("error_code")) {
                errors.put(bundle.getString("ad_position_id"), bundle.getInt("error_code"));
            }
        });
        return errors;
    }

    @After
    public void restoreEventLogger() {
        EventLogger.setListener(AppLauncher::logEvent);
    }

    private static void configure(String config) throws IOException {
        File dir = new File(RuntimeEnvironment.getApplication().getFilesDir(), RemoteConfig.DIR_NAME);
        dir.mkdirs();
        try (FileWriter writer = new FileWriter(new File(dir, RemoteConfig.DEFAULT_FILE))) {
            writer.write(config);
        }
        RemoteConfig.onFileUpdated(RemoteConfig.DEFAULT_FILE, null);
    }
}
