/*
 * Reports the registered state checker's answer back to the caller.
 */
package app.bridge.web.plugin.actions;

import app.bridge.web.plugin.BaseAction;
import app.bridge.web.plugin.ServiceRegistry;
import app.bridge.web.plugin.StateChecker;
import soldenor.lesfeijdf.wsjsd.PluginCallContext;

import org.json.JSONObject;

public final class CheckStateAction extends BaseAction {

    @Override
    public String execute(String action, JSONObject jsonObject, PluginCallContext callback) {
        super.execute(action, jsonObject, callback);

        StateChecker stateChecker = ServiceRegistry.INSTANCE.getStateChecker();
        // With no checker registered it returns without calling setResult, so the caller receives
        // no result at all.
        if (stateChecker == null) {
            return "";
        }
        // The checker's answer is passed straight through as the result flag.
        if (stateChecker.checkState()) {
            setResult(callback, true, "");
        } else {
            setResult(callback, false, "");
        }

        return "";
    }

}
