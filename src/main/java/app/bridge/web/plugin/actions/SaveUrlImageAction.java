/*
 * Saves an image from a URL in the background, only while a state checker is registered, and
 * reports the outcome on the UI thread.
 */
package app.bridge.web.plugin.actions;

import bolts.Task;

import app.bridge.web.plugin.BaseAction;
import app.bridge.web.plugin.ImageHost;
import app.bridge.web.plugin.ServiceRegistry;
import soldenor.lesfeijdf.wsjsd.PluginCallContext;

import org.json.JSONObject;

public final class  SaveUrlImageAction extends BaseAction {

    /**
     * Called on a background thread; a null image host or any exception yields false, otherwise
     * the host's answer is returned.
     */
    private Boolean saveUrlImage(JSONObject jsonObject) {
        try {
            String url = jsonObject.optString("image_url");
            ImageHost imageHost = ServiceRegistry.INSTANCE.getImageHost();
            if (imageHost == null) {
                return Boolean.FALSE;
            }
            return imageHost.saveUrlImage(url );
        } catch (Exception e) {
            return Boolean.FALSE;
        }
    }

    @Override
    public String execute(String action, JSONObject jsonObject, PluginCallContext callback) {
        super.execute(action, jsonObject, callback);

        // Nothing is saved or reported while no state checker is registered
        if (ServiceRegistry.INSTANCE.getStateChecker() == null) {
            return "";
        }

        // The state checker is only tested for presence; its checkState answer is not consulted
        // here.
        Task.callInBackground(() -> saveUrlImage(jsonObject))
            .continueWith(task -> {
                // Runs on the UI thread after the save, so setResult happens there, after execute
                // has already returned "".
                setResult(callback, task.getResult(), "");
                return true;
            }, Task.UI_THREAD_EXECUTOR);
        return "";
    }

}
