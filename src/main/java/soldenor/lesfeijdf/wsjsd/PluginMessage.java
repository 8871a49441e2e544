/*
 * Holds an action and argument text and renders them as one JS_BRIDGE.onMessageFromNative
 * statement.
 */
package soldenor.lesfeijdf.wsjsd;

import org.json.JSONObject;

public class PluginMessage {
    public String action;
    public String args;

    public PluginMessage(String action, String args) {
        this.action = action;
        this.args = args;
    }

    //构造可用的js 语句
    public void appendJs(StringBuilder queueBuilder) {
        if (action == null) return;

        // args is always sent as a JSON string, so action x with null args gives
        // JS_BRIDGE.onMessageFromNative({"action":"x","args":"null"});
        queueBuilder  .append("JS_BRIDGE.onMessageFromNative(")
                .append("{\"action\"").append(":")
                .append(JSONObject.quote(action))
                .append(",")
                .append("\"args\"").append(":")
                .append(JSONObject.quote(String.valueOf(args))).append("}");
        queueBuilder.append(");");
    }

    public String getAction(){
        return action;
    }
}
