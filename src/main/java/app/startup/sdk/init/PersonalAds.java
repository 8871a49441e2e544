package app.startup.sdk.init;

import org.lorvaria.mediation.pangolin.init.TTAdManagerHolder;

// Personalized ad toggle backed by the Pangolin ad SDK.
public class PersonalAds {

    public static void setPersonalAds(boolean z) {
        TTAdManagerHolder.setPersonalAdsStatus(z);
    }

    public static boolean getPersonalAds() {
        return TTAdManagerHolder.getPersonalAdsStatus();
    }

    public static boolean defaultPersonalAds() {
        return false;
    }
}
