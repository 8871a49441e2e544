/*
 * Answers every call with a fixed message string and the true flag.
 */
package app.bridge.web.plugin.actions;

import app.bridge.web.plugin.BaseAction;
import soldenor.lesfeijdf.wsjsd.PluginCallContext;

import org.json.JSONObject;

public final class GetConstantAction extends BaseAction {

    @Override
    public String execute(String action, JSONObject jsonObject, PluginCallContext callback) {
        setResult(callback, true, "34441");
        // super.execute only supplies the empty return value.
        return super.execute(action, jsonObject, callback);
    }

}
