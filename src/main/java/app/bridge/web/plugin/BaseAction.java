/*
 * Base class for bridge actions: subclasses override execute to read their JSON arguments and
 * answer the caller through setResult.
 */
package app.bridge.web.plugin;

import soldenor.lesfeijdf.wsjsd.PluginCallContext;
import soldenor.lesfeijdf.wsjsd.PluginResult;

import org.json.JSONObject;

public class BaseAction {

    /**
     * The status is always OK; the boolean only decides what is passed to setKeepCallback.
     */
    public final void setResult(PluginCallContext callback, boolean sucess, String msg) {
        PluginResult result = new PluginResult(PluginResult.Status.OK, msg);
        result.setKeepCallback(sucess);
        callback.sendResult(result);
    }

    public String execute(String action, JSONObject jsonObject, PluginCallContext callback) {
        return "";
    }
}
