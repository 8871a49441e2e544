/*
 * Holds the rating-prompt settings: an on/off value and a list of save counts that trigger the
 * prompt. One shared instance is built through InstanceHolder, and its constructor loads the
 * config once. It reads first from the stream RemoteConfig provides and then, if that yields no
 * triggers, from the bundled asset of the same name. Callers reach it through Helper or
 * getInstance and only read it afterwards.
 */
package soldenor.oflfjased.deassof.mimerel.launch;

import android.content.Context;
import android.content.res.AssetManager;

import com.bramerel.edit.free.CameraApp;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import jalrito.dosf.deassof.RemoteConfig;

import runtime.collections.EmptyLists;
import runtime.jvm.internal.DefaultConstructorMarker;

/**
 * 评分引导的配置，读取 app_market_score_config.json 中的开关与触发次数
 */
public final class AppMarketScoreConfig {

    /**
     * 1 means enabled. Any other value, including the 0 that optInt returns for a missing key,
     * reads as disabled.
     */
    public int enabled;

    /**
     * Only the "trigger" key is written. It maps to the save counts at which the prompt may
     * appear.
     */
    public final HashMap<String, List<Integer>> configMap = new HashMap<>();
    
    public static final Helper helper = new Helper(null);

    public static final AppMarketScoreConfig instance = InstanceHolder.INSTANCE.getInstance();

    public static final AppMarketScoreConfig getInstance() {
        return instance;
    }

    public AppMarketScoreConfig() {
        this.loadConfig();
    }

    /**
     * Entries that are not numbers become 0 through optInt.
     */
    public final List<Integer> toIntList(JSONArray $this$toIntList) {
        ArrayList<Integer> result = new ArrayList<>();
        int i = 0;

        for(int length = $this$toIntList.length(); i < length; ++i) {
            result.add(Integer.valueOf($this$toIntList.optInt(i)));
        }

        return result;
    }

    /**
     * Lines are joined without separators. An IOException is printed and whatever was read so far
     * is returned, possibly an empty string.
     */
    public final String readAssetText(String fileName, Context context) {
        StringBuilder stringBuilder = new StringBuilder();

        try {
            AssetManager assetsManager = context.getAssets();
            BufferedReader bf = new BufferedReader(new InputStreamReader(assetsManager.open(fileName)));

            for(String line = ""; (line = bf.readLine()) != null; stringBuilder.append(line)) {
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return stringBuilder.toString();
    }

    public final String readStream(InputStream inputStream) throws IOException {
        StringBuilder sb = new StringBuilder();
        BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));

        String line;
        while((line = bufferedReader.readLine()) != null) {
            sb.append(line);
        }

        return sb.toString();
    }

    /**
     * enabled is overwritten on every call, but triggers change only when a "trigger" array is
     * present. So when the asset fallback is parsed, the switch is taken from the asset file.
     */
    public final void parseConfig(JSONObject $this$parseConfig, boolean b) {
        this.enabled = $this$parseConfig.optInt("enable");
        JSONArray jArray = $this$parseConfig.optJSONArray("trigger");
        if (jArray != null) {
            List<Integer> previous = this.configMap.put("trigger", toIntList(jArray));
        }

    }

    /**
     * Bit 2 of mask stands for the second argument, so it forces b to false before delegating.
     */
    public static void parseConfig$default(AppMarketScoreConfig config, JSONObject object, boolean b, int mask, Object ignored) {
        if((mask & 2) != 0) {
            b = false;
        }

        config.parseConfig(object, b);
    }

    public final List<Integer> getTriggers() {
        List list = this.configMap.get("trigger");
        return (List)(list == null?EmptyLists.emptyList():list);
    }

    public final boolean isEnabled() {
        return this.enabled == 1;
    }

    /**
     * Any failure in the remote read or parse is swallowed, leaving earlier values in place.
     */
    public final void loadConfig() {
        Context appContext = CameraApp.Companion.getAppContext();
        InputStream is = RemoteConfig.INSTANCE.openStream("app_market_score_config.json");

        try {
            if(is != null) {
                String assertContent = this.readStream(is);
                this.parseConfig(new JSONObject(assertContent), false);
            }
        } catch (Exception e) {
            // 读取失败时忽略，下面按需回退到 asset 中的配置
        } finally {
            if(is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    // A failed close is rethrown as is, without wrapping.
                    throw rethrowUnchecked(e);
                }
            }
        }

        // Falls back to the asset when the remote data was missing or unparsable, lacked a trigger
        // array, or held an empty one.
        try {
            if(this.getTriggers().isEmpty()) {
                String assetContent = this.readAssetText("app_market_score_config.json", appContext);
                this.parseConfig(new JSONObject(assetContent), true);
            }
        } catch (Exception e) {
        }

    }

    public AppMarketScoreConfig(DefaultConstructorMarker $constructor_marker) {
        this();
    }

    // 不声明受检异常，原样抛出
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // Erasure makes this cast unchecked, so a checked exception is thrown without being
        // declared. The RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }

    public static final class Helper {

        public final AppMarketScoreConfig getInstance() {
            return AppMarketScoreConfig.getInstance();
        }

        public Helper() {
            super();
        }

        public Helper(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }
    public static final class InstanceHolder {

        /**
         * Built when InstanceHolder is initialised, which the static instance field of
         * AppMarketScoreConfig sets off.
         */
        public static final AppMarketScoreConfig sharedInstance = new AppMarketScoreConfig(null);
        public static final InstanceHolder INSTANCE = new InstanceHolder();

        public final AppMarketScoreConfig getInstance() {
            return InstanceHolder.sharedInstance;
        }
    }
}
