/*
 * Saves a base64 image off the UI thread and reports the outcome back on the UI thread.
 */
package app.bridge.web.plugin.actions;

import bolts.Task;

import app.bridge.web.plugin.BaseAction;
import app.bridge.web.plugin.ImageHost;
import app.bridge.web.plugin.ServiceRegistry;
import soldenor.lesfeijdf.wsjsd.PluginCallContext;

import org.json.JSONObject;

public final class SaveBase64ImageAction extends BaseAction {

    /**
     * Runs on a background thread; a missing image host or any exception becomes false, otherwise
     * the host's answer is returned.
     */
    private Boolean saveBase64Image(JSONObject jsonObject) {
        try {
            String base64 = jsonObject.optString("image_base64");
            ImageHost imageHost = ServiceRegistry.INSTANCE.getImageHost();
            if (imageHost == null) {
                return Boolean.FALSE;
            }
            return imageHost.saveBase64Image(base64);
        } catch (Exception e) {
            return Boolean.FALSE;
        }
    }

    @Override
    public String execute(String action, JSONObject jsonObject, PluginCallContext callback) {
        super.execute(action, jsonObject, callback);

        // execute returns "" at once; the callback gets its result later, once the background save
        // finishes.
        Task.callInBackground(() -> saveBase64Image(jsonObject))
            .continueWith(task -> {
                // getResult holds the Boolean from saveBase64Image, which is unboxed into the
                // result flag.
                setResult(callback, task.getResult(), "");
                return true;
            }, Task.UI_THREAD_EXECUTOR);
        return "";
    }
}
