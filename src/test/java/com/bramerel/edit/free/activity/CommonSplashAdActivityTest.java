package com.bramerel.edit.free.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.ViewGroup;

import com.solvidor.xprojects.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import adsdk.api.splash.listener.SplashAdListener;
import adsdk.api.splash.model.SplashAd;
import core.ads.common.splash.cache.SplashAdCache;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CommonSplashAdActivityTest {

    static final class HeldAd implements SplashAd {
        SplashAdListener listener;
        ViewGroup container;

        @Override
        public void setAdListener(SplashAdListener listener) {
            this.listener = listener;
        }

        @Override
        public void showIn(ViewGroup container) {
            this.container = container;
        }
    }

    @After
    public void clearCache() {
        SplashAdCache.splashAd = null;
    }

    @Test
    public void withoutCachedAdClosesAtOnce() {
        CommonSplashAdActivity activity = Robolectric.buildActivity(CommonSplashAdActivity.class).setup().get();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void cachedAdShowsAndSkipCloses() {
        HeldAd ad = new HeldAd();
        SplashAdCache.splashAd = ad;
        CommonSplashAdActivity activity = Robolectric.buildActivity(CommonSplashAdActivity.class).setup().get();
        assertSame(activity.findViewById(R.id.an0), ad.container);
        assertEquals(activity.getString(R.string.app_name),
                ((android.widget.TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        assertFalse(activity.isFinishing());
        ad.listener.onAdShow();
        assertNull(SplashAdCache.splashAd);
        ad.listener.onAdSkip();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backIsIgnoredWhileAdShows() {
        SplashAdCache.splashAd = new HeldAd();
        CommonSplashAdActivity activity = Robolectric.buildActivity(CommonSplashAdActivity.class).setup().get();
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
    }
}
