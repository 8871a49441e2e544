package app.startup.sdk.init;

import app.core.lib.common.StringDecoder;

import sdk.remote.config.InfoProvider;

import java.util.ArrayList;
import java.util.List;

public final class DefaultInfo extends InfoProvider {

    @Override
    public String getProductId() {
        return StringDecoder.decode("");
    }

    @Override
    public String getAppKey() {
        return StringDecoder.decode("");
    }

    @Override
    public String getChannel() {
        return StringDecoder.decode("");
    }

    @Override
    public List<String> getTags() {
        return new ArrayList<>();
    }

    @Override
    public String getAppName() {
        return StringDecoder.decode("");
    }

    @Override
    public String getUserId() {
        return null;
    }

    @Override
    public String getDeviceId() {
        return null;
    }
}
