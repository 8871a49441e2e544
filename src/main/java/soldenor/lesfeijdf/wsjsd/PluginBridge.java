/*
 * Passes a script call's plugin name, action, raw argument text and callback id straight to
 * PluginManager.exec and returns its string result.
 */
package soldenor.lesfeijdf.wsjsd;

import org.json.JSONException;

public class PluginBridge {
  public PluginManager manager = null;

    public PluginBridge(PluginManager mag){
        manager = mag;
    }

    public PluginManager getManager(){
        return manager;
    }

    public String exec(String plugin,String action,String args, String callbackId) throws JSONException {
        return manager.exec(plugin,action, args,  callbackId);
    }
}
