/*
 * Pairs a PluginResult with its script callback id and renders both as one
 * JS_BRIDGE.callbackFromNative statement.
 */
package soldenor.lesfeijdf.wsjsd;

import org.json.JSONObject;

public class PluginCallback {
    public PluginResult result;
    public String callbackId;

    public PluginCallback(PluginResult pr, String callId){
        result = pr;
        callbackId = callId;
    }

    public void appendJs(StringBuilder queueBuilder) {
        if (result == null)
            return;
        int status = result.getStatus();
        // OK and NO_RESULT count as success; every other status is reported as failure along with
        // its ordinal.
        boolean success = (status == PluginResult.Status.OK.ordinal()) || (status == PluginResult.Status.NO_RESULT.ordinal());
        // The message already holds comma-separated quoted strings, so the brackets make it a JS
        // array. For example, id cb1 with status OK and message a gives
        // JS_BRIDGE.callbackFromNative("cb1",true,1,["a"],false);
        queueBuilder  .append("JS_BRIDGE.callbackFromNative(")
                .append(JSONObject.quote(callbackId))
                .append(",")
                .append(success)
                .append(",")
                .append(status)
                .append(",")
                .append("[").append(result.getMessage()).append("]")
                .append(",")
                .append(result.isKeepCallback())
                .append(");");
    }
}
