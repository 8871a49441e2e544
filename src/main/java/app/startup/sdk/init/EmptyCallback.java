package app.startup.sdk.init;

import sdk.dl.callback.api.CallbackRegistry;

public final class EmptyCallback implements CallbackRegistry.Callback {}
