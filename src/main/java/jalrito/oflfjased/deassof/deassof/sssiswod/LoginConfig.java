package jalrito.oflfjased.deassof.deassof.sssiswod;

import android.os.Bundle;

public interface LoginConfig {
    boolean initialized = initialize();

    String getAccessToken();

    String getAppId();

    String getChannelId();

    Bundle getExtras();

    String getHost();

    int getLoginType();

    String getRegion();

    String getSecret();

    int[] getStepCodes();

    boolean isDebug();

    static boolean initialize() {
        shared.account.core.strings.StringDecoder.decode("");
        shared.account.core.strings.StringDecoder.decode("");
        shared.account.core.strings.StringDecoder.decode("");
        return true;
    }
}
