package org.lorvaria.ssplib;

import android.util.Log;

import textguard.runtime.codec.decoder.StringDecrypter;

final public class SspMacroReplaceProp {
    public static final SspMacroReplaceProp INSTANCE = new SspMacroReplaceProp();

    private SspMacroReplaceProp() {
    }

    /**
     * 是否开启main view中的xy宏替换，未配置时返回false
     *
     * @return boolean
     * <p>
     * enable main view xy macro replace
     */
    public boolean isMainViewEnable() {
        boolean enable = PropFile.INSTANCE.getBoolean(StringDecrypter.decrypt(""), StringDecrypter.decrypt(""), false);
        if (SspSdkKt.DEBUG) {
            String msg = StringDecrypter.decrypt("") + enable + "\"";
            Log.v(StringDecrypter.decrypt(""), msg);
        }
        return enable;
    }

    /**
     * 是否开启button view中的xy宏替换，未配置时返回false
     *
     * @return boolean
     * <p>
     * enable button view xy macro replace
     */
    public boolean isButtonViewEnable() {
        boolean enable = PropFile.INSTANCE.getBoolean(StringDecrypter.decrypt(""), StringDecrypter.decrypt(""), false);
        if (SspSdkKt.DEBUG) {
            String msg = StringDecrypter.decrypt("") + enable + "\"";
            Log.v(StringDecrypter.decrypt(""), msg);
        }
        return enable;
    }

    /**
     * 是否开启click view中的xy宏替换，未配置时返回false
     *
     * @return boolean
     * <p>
     * enable click view xy macro replace
     */
    public boolean isClickViewEnable() {
        boolean enable = PropFile.INSTANCE.getBoolean(StringDecrypter.decrypt(""), StringDecrypter.decrypt(""), false);
        if (SspSdkKt.DEBUG) {
            String msg = StringDecrypter.decrypt("") + enable + "\"";
            Log.v(StringDecrypter.decrypt(""), msg);
        }
        return enable;
    }
}
