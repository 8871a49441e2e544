package soldenor.lesfeijdf.wsjsd;

/**
 * The context of one JS call: the callback id that the page gave, and the way a result goes back
 * to it. The bridge that received the call sends the result.
 */
public abstract class PluginCallContext {
    public String callbackId;

    public void setCallbackId(String callbackId) {
        this.callbackId = callbackId;
    }

    public String getCallbackId() {
        return callbackId;
    }

    public abstract void sendResult(PluginResult result);
}
