package soldenor.lesfeijdf.wsjsd;

import android.content.Context;

import hybrid.plugin.bridge.engine.Engine;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Subclasses must keep a public (Context, Engine) constructor, because PluginManager instantiates
 * them reflectively.
 */
public abstract class Plugin {
    public Context context;
    public Engine engine;

    public Plugin(Context context, Engine engine){
        this.context = context;
        this.engine = engine;
    }

    /**
     * Returns the context this plugin was created with.
     */
    public Context getContext() {
        return context;
    }

    /**
     * Returns the engine this plugin was created with.
     */
    public Engine getEngine() {
        return engine;
    }

    /**
     * Executes the request.
     *
     * @param action          The action to execute.
     * @param args            The exec() arguments.
     * @param callbackContext The callback context use when calling back into JavaScript.
     * @return                The result returned to the JavaScript caller.
     */
    public abstract String exec(String action, JSONObject args, PluginCallContext callbackContext) throws JSONException;

    /**
     * Returned directly for the built-in getPluginVersion action without calling exec.
     */
    public abstract String getVersion();

    /**
     * Called when the plugin manager is destroyed.
     */
    public void destroy() {
    }
}
