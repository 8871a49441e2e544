/*
 * Creates plugins by reflection and routes script calls to them by name. init stores the context,
 * registers a BasicPlugin instance under basePluginName, then records the entries. Entries marked
 * loadOnStart are created at once; the rest are created on first lookup in getPlugin. exec answers
 * getPluginVersion itself, and otherwise parses args and calls the plugin with a fresh
 * PluginCallContext. The ForegroundInfo passed to setMessageQueue supplies every plugin's Engine
 * and receives results through sendResult, so it must be set before init.
 */
package soldenor.lesfeijdf.wsjsd;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.chaos.library.embedded.BasicPlugin;

import hybrid.plugin.bridge.engine.Engine;

import java.lang.reflect.InvocationTargetException;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PluginManager {
    public ForegroundInfo messageQueue;
    public Context context;
    public String basePluginName =  "BasePlugin";
	public String tag = "PluginManager";
	/**
	 * Keyed by plugin name; insertion order decides the order in which destroy visits plugins.
	 */
	public LinkedHashMap<String, Plugin> plugins = new LinkedHashMap<String, Plugin>();
	public LinkedHashMap<String, PluginEntry> pluginEntries = new LinkedHashMap<String, PluginEntry>();

    public ForegroundInfo getMessageQueue(){
        return messageQueue;
    }

    public void setMessageQueue(ForegroundInfo just){
        messageQueue = just;
    }

    // 在这里完成对内置命令的解析
    public final String resolveBuiltin(Plugin plugin, String action,String args, String callbackId){
        // Any loaded plugin answers getPluginVersion here, so its own exec never sees that action.
        if ("getPluginVersion".equals(action) && plugin != null){
            return plugin.getVersion();
        }

        return null;
    }

    public void sendResult(PluginResult just, String callbackId){
        messageQueue.enqueueResult(just, callbackId);
    }

    public Context getContext(){
        return context;
    }

    public final void registerEntries(List<PluginEntry> entries){
        if (entries != null && entries.size() > 0){
            for (PluginEntry entry: entries){
                if (entry.isLoadOnStart()){
                    loadPlugin(entry);
                }
                // Entries are stored whether or not they were loaded, and a later entry with the
                // same name replaces the earlier one.
                pluginEntries.put(entry.getName(), entry); 
            }   
        }
    }

    public String exec(String pluginName, String action,String args, String callbackId) throws JSONException {
        Plugin plugin = getPlugin(pluginName);
		String result = null;
        if (plugin != null){
            result = resolveBuiltin(plugin,action, args,callbackId);
           if (result != null) return result;
            JSONObject Jargs = null;
            PluginCallContext callCtx = new PluginCallContext(this);
            try{
                // Empty, "undefined" and "null" argument text become an empty object. If the text
                // is malformed, the error is logged and Jargs stays null when passed on.
                Jargs = TextUtils.isEmpty(args) || "undefined".equals(args) || "null".equals(args)? new JSONObject() : new JSONObject(args);
            }catch (JSONException e){
                Log.e(tag, "check the chaos plugin args plz,args can only be JSONObject Format args:" +args);
            }

            callCtx.setCallbackId(callbackId);
            result = plugin.exec(action,Jargs, callCtx);

        }
        // Null when the name is empty or unknown, or when the plugin class could not be created.
        return result;
    }

    public Plugin getPlugin(String pluginName){

        if (TextUtils.isEmpty(pluginName)){
            return null;
        }

        // A registered but unloaded plugin is created on its first lookup and cached in plugins.
        if (!plugins.containsKey(pluginName)){
            if (pluginEntries.containsKey(pluginName)){
                loadPlugin(pluginEntries.get(pluginName));
            }else {
                Log.e(tag, "there is no plugin:"+pluginName);
            }
        }

        return plugins.get(pluginName);
    }

    public void init(Context context,  List<PluginEntry> entries){
        this.context = context;
        Plugin defaultPlugin = createPlugin(BasicPlugin.class.getName());
        if (defaultPlugin != null){
            plugins.put(basePluginName,defaultPlugin);
        }

        registerEntries(entries);

    }

    public Plugin createPlugin(String className){
        Plugin plu = null;
        try {
            // The class needs a public (Context, Engine) constructor. If the class or constructor
            // is missing, or the constructor throws, only a stack trace is printed and null is
            // returned.
            plu = (Plugin) Class.forName(className).getConstructor(Context.class, Engine.class).newInstance(getContext(), messageQueue.getEngine());
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }

        return plu;
    }

    public void destroy(){  
        for (Map.Entry<String, Plugin> e : plugins.entrySet()) {  
            Plugin plugin = e.getValue();  
            plugin.destroy();  
        }  
    }

    public final void loadPlugin(PluginEntry pluEntry){
        if (pluEntry == null) return ;
        Plugin plugin = createPlugin(pluEntry.getClassName());
        if (plugin != null){
            // A null plugin is not stored, so getPlugin retries creation on the next lookup.
            plugins.put(pluEntry.getName(),plugin);
        }
    }
}
