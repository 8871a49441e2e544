package org.lorvaria.ssplib;

import app.main.base.common.StringDecoder;

public final class SspAdTrackEvent {

    public static final int XCLN_SSP_AD_TRACK = 84020085;

    public static final String XCLN_SSP_AD_TRACK_ACTION_STRING = StringDecoder.decode("");
    public static final String XCLN_SSP_AD_TRACK_AD_PLACEMENT_ID_STRING = StringDecoder.decode("");
    public static final String XCLN_SSP_AD_TRACK_AD_UUID_STRING = StringDecoder.decode("");
    public static final String XCLN_SSP_AD_TRACK_AD_HASH_STRING = StringDecoder.decode("");
    public static final String XCLN_SSP_AD_TRACK_AD_TYPE_STRING = StringDecoder.decode("");
    public static final String XCLN_SSP_AD_TRACK_AD_TITLE_STRING = StringDecoder.decode("");
    public static final String XCLN_SSP_AD_TRACK_AD_IMAGE_URL_STRING = StringDecoder.decode("");
    public static final String XCLN_SSP_AD_TRACK_AD_ACTION_TYPE_STRING = StringDecoder.decode("");
    public static final String XCLN_SSP_AD_TRACK_AD_APPLICATION_ID_STRING = StringDecoder.decode("");
    public static final String XCLN_SSP_AD_TRACK_AD_DEEP_LINK_STRING = StringDecoder.decode("");
    public static final String XCLN_SSP_AD_TRACK_AD_URL_STRING = StringDecoder.decode("");
    public static final String XCLN_SSP_AD_TRACK_CLICK_OPERATION_STRING = StringDecoder.decode(""); // 点击操作
    public static final String XCLN_SSP_AD_TRACK_RESULT_CODE_STRING = StringDecoder.decode("");
    public static final String XCLN_SSP_AD_TRACK_EXTRA_1_STRING = StringDecoder.decode("");
    public static final String XCLN_SSP_AD_TRACK_EXTRA_2_STRING = StringDecoder.decode("");
    public static final String XCLN_SSP_AD_TRACK_EXTRA_3_STRING = StringDecoder.decode("");
    public static final String XCLN_SSP_AD_TRACK_AD_SUMMARY_STRING = StringDecoder.decode("");
    public static final String XCLN_SSP_AD_TRACK_AD_ACCEPT_ID_STRING = StringDecoder.decode("");
    public static final String XCLN_SSP_AD_TRACK_WEBVIEW_UA_STRING = StringDecoder.decode("");
    public static final String XCLN_SSP_AD_TRACK_DID_STRING = StringDecoder.decode("");
    public static final String XCLN_SSP_AD_TRACK_OAID_STRING = StringDecoder.decode("");
    public static final String XCLN_SSP_AD_TRACK_INTERVAL_BT_ACTION_INT = StringDecoder.decode("");
    public static final String XCLN_SSP_AD_TRACK_DOWN_NET_STATUS_STRING = StringDecoder.decode("");

    public static final Companion Companion = new Companion();

    public static final class Companion {

        public Companion() {
            super();
        }

    }
}
