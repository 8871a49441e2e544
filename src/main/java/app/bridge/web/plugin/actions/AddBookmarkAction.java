/*
 * Forwards the bookmark title, description and URL from the JSON arguments to the registered
 * native services.
 */
package app.bridge.web.plugin.actions;

import app.bridge.web.plugin.BaseAction;
import app.bridge.web.plugin.NativeServices;
import app.bridge.web.plugin.ServiceRegistry;
import soldenor.lesfeijdf.wsjsd.PluginCallContext;

import org.json.JSONObject;

public final class AddBookmarkAction extends BaseAction {

    @Override
    public String execute(String action, JSONObject jsonObject, PluginCallContext callback) {
        super.execute(action, jsonObject, callback);
        // optString yields "" for absent keys, so the handler is never given null.
        String title = jsonObject.optString("title");
        String desc = jsonObject.optString("desc");
        String url = jsonObject.optString("url");
        NativeServices nativeServices = ServiceRegistry.INSTANCE.getNativeServices();
        if (nativeServices != null) {
            nativeServices.addBookmark(title, desc, url);
        }
        // Reported with the true flag even when no native services are registered.
        setResult(callback, true, "");
        return "";
    }
}
