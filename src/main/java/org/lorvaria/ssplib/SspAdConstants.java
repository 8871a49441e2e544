package org.lorvaria.ssplib;

/** The kinds of SSP ad offer: the request names one, the offer's media may turn an image kind into its video kind. */
public final class SspAdConstants {
    public enum AD_TYPE {
        NATIVE_IMAGE, NATIVE_VIDEO, INTERSTITIAL_IMAGE, INTERSTITIAL_VIDEO, REWARD_VIDEO, SPLASH;

        /** The kind's name in reports. */
        public String getTypeName() {
            return name().toLowerCase(java.util.Locale.US);
        }
    }
}
