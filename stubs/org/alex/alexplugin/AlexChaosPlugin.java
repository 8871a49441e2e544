// Stand-in for org.alex.alexplugin.AlexChaosPlugin (a page plugin served by no registry): the page
// bridge registers it under the name "Alex". An action goes to the page's handler where the bridge
// (its engine) has one; else to the app's action of that name (app.bridge.web.plugin.actions);
// an action neither knows gets an INVALID_ACTION result.
package org.alex.alexplugin;

import android.content.Context;

import app.bridge.web.plugin.BaseAction;
import app.bridge.web.plugin.actions.AddBookmarkAction;
import app.bridge.web.plugin.actions.AddCalendarEventAction;
import app.bridge.web.plugin.actions.CheckStateAction;
import app.bridge.web.plugin.actions.GetConstantAction;
import app.bridge.web.plugin.actions.GetStorageAction;
import app.bridge.web.plugin.actions.PayAction;
import app.bridge.web.plugin.actions.SaveBase64ImageAction;
import app.bridge.web.plugin.actions.SaveUrlImageAction;
import app.bridge.web.plugin.actions.SetStorageAction;
import app.bridge.web.plugin.actions.ShareAction;
import bridge.command.JsCommandHandler;
import hybrid.plugin.bridge.engine.Engine;
import sdk.bridge.plugin.call.PluginCommand;
import soldenor.lesfeijdf.wsjsd.Plugin;
import soldenor.lesfeijdf.wsjsd.PluginCallContext;
import soldenor.lesfeijdf.wsjsd.PluginResult;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class AlexChaosPlugin extends Plugin {
    private final Map<String, BaseAction> actions = new HashMap<>();

    public AlexChaosPlugin(Context context, Engine engine) {
        super(context, engine);
        actions.put("addBookmark", new AddBookmarkAction());
        actions.put("addCalendarEvent", new AddCalendarEventAction());
        actions.put("checkState", new CheckStateAction());
        actions.put("getConstant", new GetConstantAction());
        actions.put("getStorage", new GetStorageAction());
        actions.put("pay", new PayAction());
        actions.put("saveBase64Image", new SaveBase64ImageAction());
        actions.put("saveUrlImage", new SaveUrlImageAction());
        actions.put("setStorage", new SetStorageAction());
        actions.put("share", new ShareAction());
    }

    @Override
    public String exec(String action, JSONObject args, PluginCallContext callbackContext) {
        JsCommandHandler handler = engine instanceof PluginCommand ? ((PluginCommand) engine).getHandler() : null;
        if (handler != null) {
            return handler.execute(action, args, callbackContext);
        }
        BaseAction known = actions.get(action);
        if (known != null) {
            return known.execute(action, args, callbackContext);
        }
        callbackContext.sendResult(new PluginResult(PluginResult.Status.INVALID_ACTION, String.valueOf(action)));
        return null;
    }

    @Override
    public String getVersion() {
        return "1";
    }
}
