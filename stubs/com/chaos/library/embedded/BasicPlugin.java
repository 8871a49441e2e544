package com.chaos.library.embedded;

import android.content.Context;

import hybrid.plugin.bridge.engine.Engine;

import org.json.JSONObject;

import soldenor.lesfeijdf.wsjsd.Plugin;
import soldenor.lesfeijdf.wsjsd.PluginCallContext;

/**
 * Stand-in for the plugin library's built-in plugin, which the plugin manager always loads first:
 * the library is not in the tree, so it knows no action and has no version.
 */
public class BasicPlugin extends Plugin {
    public BasicPlugin(Context context, Engine engine) {
        super(context, engine);
    }

    @Override
    public String exec(String action, JSONObject args, PluginCallContext callbackContext) {
        return null;
    }

    @Override
    public String getVersion() {
        return null;
    }
}
