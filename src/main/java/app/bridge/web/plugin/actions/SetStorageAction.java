/*
 * Stores a key/value string in the preferences file that GetStorageAction reads.
 */
package app.bridge.web.plugin.actions;

import android.content.Context;
import app.bridge.web.plugin.BaseAction;
import soldenor.lesfeijdf.wsjsd.PluginCallContext;

import org.json.JSONObject;

import jalrito.wslo.deassof.Api;

public final class SetStorageAction extends BaseAction {

    @Override
    public String execute(String action, JSONObject jsonObject, PluginCallContext callback) {
        String key = jsonObject.optString("key");
        String value = jsonObject.optString("value");
        // Writes only when both key and value are non-empty, so an empty value cannot overwrite or
        // clear an entry.
        if (!key.isEmpty() && !value.isEmpty()) {
            // apply updates the in-memory preferences at once and writes to disk asynchronously.
            Api.getContext().getSharedPreferences("sp_calender_utils", Context.MODE_PRIVATE)
                .edit().putString(key, value).apply();
        }
        // True is reported whether or not anything was written.
        setResult(callback, true, "");
        return super.execute(action, jsonObject, callback);
    }
}
