package sdk.ads.core.strategy;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;

import com.google.common.base.Strings;

import jalrito.dosf.deassof.RemoteConfig;

import codec.strings.core.decoder.StringDecoder;

public final class StrategyUrlProvider {

    public static final String REMOTE_KEY;

    static {
        StringDecoder.decode("");
        REMOTE_KEY = StringDecoder.decode("");
    }

    @SuppressLint("LongLogTag")
    @NonNull
    public static String getDefaultUrl() {
        String url = RemoteConfig.getString(REMOTE_KEY, null);
        String fallbackUrl = sdk.ads.core.settings.AdSettings.getInstance().getStrategyUrl();

        return Strings.isNullOrEmpty(url) ? fallbackUrl : url;
    }

}
