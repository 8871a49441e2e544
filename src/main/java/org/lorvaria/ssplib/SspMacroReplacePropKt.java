package org.lorvaria.ssplib;

import textguard.runtime.codec.decoder.StringDecrypter;

public final class SspMacroReplacePropKt {
    public static final String PROP_FILE = StringDecrypter.decrypt("");

    /**
     * 关于main view 宏替换，这是一个配置开关
     */
    public static final String KEY_MAIN_VIEW_XY_ENABLE = StringDecrypter.decrypt("");

    /**
     * 关于button view 宏替换，这是一个配置开关
     */
    public static final String KEY_BUTTON_VIEW_XY_ENABLE = StringDecrypter.decrypt("");

    /**
     * 关于click view 宏替换，这是一个配置开关
     */
    public static final String KEY_CLICK_VIEW_XY_ENABLE = StringDecrypter.decrypt("");
}
