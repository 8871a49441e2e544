package base.consent.core.ads;

import android.content.Context;
import android.content.SharedPreferences;

import jalrito.wslo.deassof.Api;

/** The user's personalised-ads choice, kept in the "ad_consent" preferences once made. */
public final class AdConsent {
    private AdConsent() {
    }

    private static SharedPreferences prefs() {
        return Api.getContext().getSharedPreferences("ad_consent", Context.MODE_PRIVATE);
    }

    public static boolean hasPersonalAdsChoice() {
        return prefs().contains("personal_ads");
    }

    public static boolean getPersonalAds() {
        return prefs().getBoolean("personal_ads", false);
    }
}
