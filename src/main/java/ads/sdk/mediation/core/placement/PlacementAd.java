package ads.sdk.mediation.core.placement;

import runtime.lang.internal.RuntimeHelpers;

import android.app.Activity;

import app.ads.core.session.AdSession;
import app.ads.core.session.AdListener;

import sdk.ads.mediation.node.util.LogHelper;

import support.text.resource.table.StringTable;

import soldenor.oflfjased.deassof.mimerel.gameplay.ActivityTracker;

import org.lorvaria.mediation.core.AdSwitch;

public abstract class PlacementAd extends AdSession<AdListener, AdRequest> {

    public PlacementAd(AdRequest config) {
        super(config);
    }

    public abstract String getPlacement();

    /** Default-argument bridge for showIfAllowed. */
    public static void showIfAllowedDefault(PlacementAd adController,
                                            PlacementCallback placementCallback, int mask, Object object) {

        if (object != null) {
            throw new UnsupportedOperationException(
                    StringTable.resolve(""));
        }

        if ((mask & 1) != 0) {
            placementCallback = null;
        }

        adController.showIfAllowed(placementCallback);
    }

    /** Default-argument bridge for showFromCurrent. */
    public static void showFromCurrentDefault(PlacementAd placementAd,
                                              PlacementCallback placementCallback, int mask, Object object) {

        if (object != null) {
            throw new UnsupportedOperationException(
                    StringTable.resolve(""));
        }

        if ((mask & 1) != 0) {
            placementCallback = null;
        }

        placementAd.showFromCurrent(placementCallback);
    }

    public final void showIfAllowed(PlacementCallback callback) {
        LogHelper.instance.info(getPlacement(),
                RuntimeHelpers.concat(describe(),
                        StringTable.resolve("")));

        if (AdSwitch.deassof(getRequest().getNetwork()) == AdSwitch.State.OFF) {
            LogHelper.warn$default(LogHelper.instance, getPlacement(),
                    RuntimeHelpers.concat(describe(),
                            StringTable.resolve("")), null, 4, null);

            AdListener adListener = getListener();

            if (adListener != null) {
                adListener.onAdLoaded();
            }

        } else if (isReady()) {
            showFromCurrentDefault(this, null, 1, null);

        } else {
            LogHelper.warn$default(LogHelper.instance, getPlacement(),
                    RuntimeHelpers.concat(describe(),
                            StringTable.resolve("")), null, 4, null);

            AdListener adListener = getListener();

            if (adListener != null) {
                adListener.onAdLoaded();
            }
        }
    }

    public abstract void showFromCurrent(PlacementCallback placementCallback);

    /**
     * Base class for ads that are shown inside an activity.
     */
    public abstract static class ActivityBound extends PlacementAd {

        public ActivityBound(AdRequest config) {
            super(config);
        }

        /** Default-argument bridge for showInActivity. */
        public static void showInActivityDefault(ActivityBound activityBound,
                                                 Activity activity, PlacementCallback placementCallback, int mask,
                                                 Object object) {

            if (object != null) {
                throw new UnsupportedOperationException(
                        StringTable.resolve(""));
            }

            if ((mask & 2) != 0) {
                placementCallback = null;
            }

            activityBound.showInActivity(activity, placementCallback);
        }

        @Override // PlacementAd
        public final void showFromCurrent(PlacementCallback callback) {
            Activity activity = ActivityTracker.getCurrentActivity();

            if (activity == null) {
                LogHelper.warn$default(LogHelper.instance, getPlacement(),
                        RuntimeHelpers.concat(describe(), StringTable.resolve("")), null, 4, null);

                AdListener adListener = getListener();

                if (adListener != null) {
                    adListener.onAdLoaded();
                }

            } else {
                showInActivityDefault(this, activity, null, 2, null);
            }
        }

        public abstract void showInActivity(Activity activity,
                                            PlacementCallback placementCallback);
    }
}
