package org.lorvaria.ssplib;

import app.main.base.common.welmelia_2;

public final class SspAdTrackEvent {

    public static final int XCLN_SSP_AD_TRACK = 84020085;

    public static final String XCLN_SSP_AD_TRACK_ACTION_STRING = welmelia_2.deassof("");
    public static final String XCLN_SSP_AD_TRACK_AD_PLACEMENT_ID_STRING = welmelia_2.deassof("");
    public static final String XCLN_SSP_AD_TRACK_AD_UUID_STRING = welmelia_2.deassof("");
    public static final String XCLN_SSP_AD_TRACK_AD_HASH_STRING = welmelia_2.deassof("");
    public static final String XCLN_SSP_AD_TRACK_AD_TYPE_STRING = welmelia_2.deassof("");
    public static final String XCLN_SSP_AD_TRACK_AD_TITLE_STRING = welmelia_2.deassof("");
    public static final String XCLN_SSP_AD_TRACK_AD_IMAGE_URL_STRING = welmelia_2.deassof("");
    public static final String XCLN_SSP_AD_TRACK_AD_ACTION_TYPE_STRING = welmelia_2.deassof("");
    public static final String XCLN_SSP_AD_TRACK_AD_APPLICATION_ID_STRING = welmelia_2.deassof("");
    public static final String XCLN_SSP_AD_TRACK_AD_DEEP_LINK_STRING = welmelia_2.deassof("");
    public static final String XCLN_SSP_AD_TRACK_AD_URL_STRING = welmelia_2.deassof("");
    public static final String XCLN_SSP_AD_TRACK_CLICK_OPERATION_STRING = welmelia_2.deassof(""); // 点击操作
    public static final String XCLN_SSP_AD_TRACK_RESULT_CODE_STRING = welmelia_2.deassof("");
    public static final String XCLN_SSP_AD_TRACK_EXTRA_1_STRING = welmelia_2.deassof("");
    public static final String XCLN_SSP_AD_TRACK_EXTRA_2_STRING = welmelia_2.deassof("");
    public static final String XCLN_SSP_AD_TRACK_EXTRA_3_STRING = welmelia_2.deassof("");
    public static final String XCLN_SSP_AD_TRACK_AD_SUMMARY_STRING = welmelia_2.deassof("");
    public static final String XCLN_SSP_AD_TRACK_AD_ACCEPT_ID_STRING = welmelia_2.deassof("");
    public static final String XCLN_SSP_AD_TRACK_WEBVIEW_UA_STRING = welmelia_2.deassof("");
    public static final String XCLN_SSP_AD_TRACK_DID_STRING = welmelia_2.deassof("");
    public static final String XCLN_SSP_AD_TRACK_OAID_STRING = welmelia_2.deassof("");
    public static final String XCLN_SSP_AD_TRACK_INTERVAL_BT_ACTION_INT = welmelia_2.deassof("");
    public static final String XCLN_SSP_AD_TRACK_DOWN_NET_STATUS_STRING = welmelia_2.deassof("");

    public static final Companion Companion = new Companion();

    public static final class Companion {

        public Companion() {
            super();
        }

    }
}
