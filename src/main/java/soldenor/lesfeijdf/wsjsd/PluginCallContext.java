package soldenor.lesfeijdf.wsjsd;

/**
 * The context of one JS call: the callback id that the page gave, and the way a result goes back
 * to it: through the plugin manager's queue, unless the bridge that received the call sends it.
 */
public class PluginCallContext {
    public String callbackId;
    public PluginManager manager;

    public PluginCallContext() {
    }

    public PluginCallContext(PluginManager manager) {
        this.manager = manager;
    }

    public void setCallbackId(String callbackId) {
        this.callbackId = callbackId;
    }

    public String getCallbackId() {
        return callbackId;
    }

    public void sendResult(PluginResult result) {
        manager.sendResult(result, callbackId);
    }
}
