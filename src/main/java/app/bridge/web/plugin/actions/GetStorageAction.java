/*
 * Reads a string stored by SetStorageAction from the preferences file both actions use, keyed by
 * the "key" argument.
 */
package app.bridge.web.plugin.actions;

import android.content.Context;
import app.bridge.web.plugin.BaseAction;
import soldenor.lesfeijdf.wsjsd.PluginCallContext;

import org.json.JSONObject;

import jalrito.wslo.deassof.Api;

public final class GetStorageAction extends BaseAction {

    @Override
    public String execute(String action, JSONObject jsonObject, PluginCallContext callback) {
        String rawKey = jsonObject.optString("key");
        String key = rawKey == null ? "" : rawKey;
        String msg = Api.getContext().getSharedPreferences("sp_calender_utils", Context.MODE_PRIVATE)
            .getString(key, "");
        setResult(callback, true, msg != null ? msg : "");
        return super.execute(action, jsonObject, callback);

    }
}
