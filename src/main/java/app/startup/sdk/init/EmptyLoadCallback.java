package app.startup.sdk.init;

import jalrito.dosf.deassof.RemoteConfig;

public final class EmptyLoadCallback implements RemoteConfig.LoadCallback {

    @Override
    public void onLoaded() {}

    @Override
    public void onFailed() {}
}
