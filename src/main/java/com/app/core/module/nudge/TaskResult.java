package com.app.core.module.nudge;

import com.app.core.lib.rule.GlobalRule;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import app.feature.module.photo.newphoto.NewPhotoConfig;
import app.feature.module.photo.newphoto.NotifyItem;
import app.feature.module.photo.newphoto.SecondaryRule;
import jalrito.dosf.deassof.RemoteConfig;

/**
 * What the first rule pass of the new-photo notices hands back to NewPhotoManagerImpl: the config it
 * ran with, read from the remote config file {@link #CONFIG_FILE} (its keys are the model's field
 * names). No file (nothing fetched) means no config, and the notices stay off.
 */
public final class TaskResult {

    public static final String CONFIG_FILE = "new_photo_config.json";

    private final NewPhotoConfig config;

    public TaskResult() {
        this.config = load();
    }

    /** The config read when this result was made; null when there is none or it can't be read. */
    public NewPhotoConfig getConfig() {
        return config;
    }

    private static NewPhotoConfig load() {
        try (InputStream in = RemoteConfig.openConfigFile(CONFIG_FILE)) {
            if (in == null) {
                return null;
            }
            StringBuilder text = new StringBuilder();
            BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
            String line;
            while ((line = reader.readLine()) != null) {
                text.append(line);
            }
            return parse(new JSONObject(text.toString()));
        } catch (Exception e) {
            return null;
        }
    }

    /** The config described by the json (unknown keys are skipped; missing lists stay null). */
    public static NewPhotoConfig parse(JSONObject json) {
        JSONObject g = json.optJSONObject("global");
        GlobalRule global = g == null ? null : new GlobalRule(ints(g.optJSONArray("active")), g.optInt("continued"),
                g.optInt("topLimit"), g.optInt("interval"), notifies(g.optJSONArray("notifies")));
        return new NewPhotoConfig(json.optBoolean("enable"), global, rules(json.optJSONArray("picture")),
                rules(json.optJSONArray("operate")));
    }

    private static List<SecondaryRule> rules(JSONArray array) {
        if (array == null) {
            return null;
        }
        List<SecondaryRule> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject r = array.optJSONObject(i);
            if (r == null) {
                continue;
            }
            List<List<String>> periods = null;
            JSONArray p = r.optJSONArray("period");
            if (p != null) {
                periods = new ArrayList<>();
                for (int j = 0; j < p.length(); j++) {
                    List<String> window = strings(p.optJSONArray(j));
                    if (window != null) {
                        periods.add(window);
                    }
                }
            }
            list.add(new SecondaryRule(r.optInt("type"), ints(r.optJSONArray("day")), periods,
                    strings(r.optJSONArray("time")), ints(r.optJSONArray("network")), ints(r.optJSONArray("trigger")),
                    r.optString("link", null), r.optString("pic", null), notifies(r.optJSONArray("notifies"))));
        }
        return list;
    }

    private static List<NotifyItem> notifies(JSONArray array) {
        if (array == null) {
            return null;
        }
        List<NotifyItem> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject n = array.optJSONObject(i);
            if (n != null) {
                list.add(new NotifyItem(n.optString("title"), n.optString("content")));
            }
        }
        return list;
    }

    private static List<Integer> ints(JSONArray array) {
        if (array == null) {
            return null;
        }
        List<Integer> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            list.add(array.optInt(i));
        }
        return list;
    }

    private static List<String> strings(JSONArray array) {
        if (array == null) {
            return null;
        }
        List<String> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            list.add(array.optString(i));
        }
        return list;
    }
}
