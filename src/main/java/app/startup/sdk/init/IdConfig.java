package app.startup.sdk.init;

import app.core.lib.common.StringDecoder;

import sdk.id.manager.IdManagerConfig;

public final class IdConfig extends IdManagerConfig {

    @Override
    public String getAppId() {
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
    public String getHost() {
        return StringDecoder.decode("");
    }
}
