/*
 * Adds a calendar event through the native services and reports whether it was added.
 */
package app.bridge.web.plugin.actions;

import app.bridge.web.plugin.BaseAction;
import app.bridge.web.plugin.NativeServices;
import app.bridge.web.plugin.ServiceRegistry;
import soldenor.lesfeijdf.wsjsd.PluginCallContext;

import org.json.JSONObject;

public final class AddCalendarEventAction extends BaseAction {

    @Override
    public String execute(String action, JSONObject jsonObject, PluginCallContext callback) {
        super.execute(action, jsonObject, callback);
        String startTime = jsonObject.optString("startTime");
        String endTime = jsonObject.optString("endTime");
        String content = jsonObject.optString("content");
        String title = jsonObject.optString("title");
        String key = jsonObject.optString("key");
        NativeServices nativeServices = ServiceRegistry.INSTANCE.getNativeServices();
        // Stays null when no native services are registered.
        Boolean calenderAdded;
        if (nativeServices == null) {
            calenderAdded = null;
        } else {
            // Arguments go key first, matching the interface's order rather than the order they
            // were read.
            calenderAdded = nativeServices.addCalendarEvent(
                key, startTime, endTime, content, title
            );
        }
        // Boolean.TRUE.equals treats null and false alike, so a missing service and a failed add
        // both send false; only a true result sends true.
        setResult(callback, Boolean.TRUE.equals(calenderAdded), "");
        return "";
    }
}
