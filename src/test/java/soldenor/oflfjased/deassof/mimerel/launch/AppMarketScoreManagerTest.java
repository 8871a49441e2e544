package soldenor.oflfjased.deassof.mimerel.launch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import app.camera.base.feature.launch.dl.TextureSet;
import base.app.core.common.prefs.PrefsHelper;
import jalrito.dosf.deassof.RemoteConfig;

/** The rating offer: on, on the configured save counts, with a market installed, once, never after a rating. */
@RunWith(RobolectricTestRunner.class)
public class AppMarketScoreManagerTest {

    private FragmentActivity activity;

    @Before
    public void setUp() throws Exception {
        File config = RemoteConfig.getFile("app_market_score_config.json");
        config.getParentFile().mkdirs();
        Files.write(config.toPath(), "{\"enable\":1,\"trigger\":[2,4]}".getBytes(StandardCharsets.UTF_8));
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    private void installMarket() {
        PackageInfo market = new PackageInfo();
        market.packageName = "com.xiaomi.market";
        shadowOf(activity.getPackageManager()).installPackage(market);
    }

    @Test
    public void theSecondSaveOffersTheRatingInTheInstalledMarketOnce() {
        installMarket();
        assertFalse(new AppMarketScoreManager(activity).checkShouldShow());
        AppMarketScoreManager second = new AppMarketScoreManager(activity);
        assertTrue(second.checkShouldShow());
        second.showDialog(activity, "save");
        shadowOf(Looper.getMainLooper()).idle();
        second.showDialog(activity, "save");
        shadowOf(Looper.getMainLooper()).idle();
        TextureSet dialog = (TextureSet) activity.getSupportFragmentManager().findFragmentByTag("score");
        assertEquals("com.xiaomi.market", dialog.getPackageName());
        assertEquals(1, activity.getSupportFragmentManager().getFragments().size());
        assertFalse(second.checkShouldShow());
    }

    @Test
    public void noMarketOrARatingGivenOffersNothing() {
        new AppMarketScoreManager(activity);
        assertFalse(new AppMarketScoreManager(activity).checkShouldShow());
        installMarket();
        new AppMarketScoreManager(activity);
        PrefsHelper.putBoolean("KEY_IS_SCORE", true);
        assertFalse(new AppMarketScoreManager(activity).checkShouldShow());
    }
}
