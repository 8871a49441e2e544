package sdk.ads.mediation.node;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import ads.sdk.mediation.core.placement.AdRequest;
import ads.sdk.mediation.core.placement.PlacementAd;
import ads.sdk.mediation.core.placement.PlacementCallback;
import app.ads.core.session.AdListener;
import sdk.ads.mediation.node.activity.ActivityAdConfig;
import sdk.ads.mediation.node.activity.ActivityAdNode;
import soldenor.oflfjased.deassof.mimerel.gameplay.ActivityTracker;

/** A node loads, and a placement shows, only when ready and over a current activity; else its listener is told. */
@RunWith(RobolectricTestRunner.class)
public class AdNodeGatesTest {
    final List<String> seen = new ArrayList<>();

    final AdListener told = new AdListener() {
        public void onAdLoaded() { seen.add("listener"); }
        public void onAdImpression() { }
        public void onAdClicked() { }
        public void onAdDismissed() { }
    };

    class Node extends ActivityAdNode.WithActivity {
        boolean ready;
        Node() { super(new ActivityAdConfig("home", "unit-1", "interstitial", 0L, null)); setListener(told); }
        public String getLogTag() { return "node"; }
        public void loadInActivity(Activity activity) { seen.add("loaded in " + activity.getClass().getSimpleName()); }
        public boolean isReady() { return ready; }
        public Double getPrice() { return null; }
        public String getAdFormat() { return getFormat(); }
    }

    class Placement extends PlacementAd.ActivityBound {
        boolean ready;
        Placement() { super(new AdRequest("home", "unit-2", "interstitial", 0L, null)); setListener(told); }
        public String getPlacement() { return "placement"; }
        public void showInActivity(Activity activity, PlacementCallback callback) { seen.add("shown in " + activity.getClass().getSimpleName()); }
        public boolean isReady() { return ready; }
        public Double getPrice() { return null; }
        public String getAdFormat() { return getFormat(); }
        public void load() { }
    }

    @Test
    public void loadsAndShowsOnlyWhenReadyOverACurrentActivity() {
        ActivityTracker.currentActivityRef = null;
        Node node = new Node();
        Placement placement = new Placement();
        node.load();
        placement.showIfAllowed(null);
        node.ready = true;
        placement.ready = true;
        node.load();
        placement.showIfAllowed(null);
        assertEquals(List.of("listener", "listener", "listener", "listener"), seen);

        seen.clear();
        ActivityTracker.register(RuntimeEnvironment.getApplication());
        Robolectric.buildActivity(Activity.class).setup();
        node.load();
        placement.showIfAllowed(null);
        assertEquals(List.of("loaded in Activity", "shown in Activity"), seen);
    }
}
