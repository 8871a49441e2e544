package adsdk.mediation.core.dl;

/**
 * Feature switch
 */
public class FeatureSwitch {

    static {
        stringcodec.runtime.impl.decoder.StringDecoder.decode("");
    }

    public static void setEnabled(boolean on) {

    }
}
