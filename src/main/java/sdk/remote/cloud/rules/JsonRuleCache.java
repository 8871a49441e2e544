package sdk.remote.cloud.rules;

import android.content.Context;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import com.google.common.io.ByteStreams;

import org.json.JSONObject;

import jalrito.dosf.deassof.RemoteConfig;
import jalrito.wslo.deassof.Api;
import sdk.core.common.util.IoUtils;

/** The mediation's rules, a JSON cloud file, kept in memory and read again when it is reloaded. */
public final class JsonRuleCache {
    static final String FILE_NAME = "mediation_rules.json";
    private static JsonRuleCache instance;
    private JSONObject rules = new JSONObject();

    private JsonRuleCache() {
    }

    public static void registerListener(Api.OnCloudFileListener listener) {
        Api.addCloudFileListener(listener, FILE_NAME);
    }

    public static synchronized JsonRuleCache getInstance(Context context) {
        if (instance == null) {
            instance = new JsonRuleCache();
        }
        return instance;
    }

    public synchronized void reload() {
        InputStream in = RemoteConfig.openStream(FILE_NAME);
        try {
            rules = in == null ? new JSONObject() : new JSONObject(new String(ByteStreams.toByteArray(in), StandardCharsets.UTF_8));
        } catch (Exception e) {
            rules = new JSONObject();
        } finally {
            IoUtils.closeQuietly(in);
        }
    }
}
