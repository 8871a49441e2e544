package app.feature.main.ui.sticker;

import kotlin.jvm.internal.DefaultConstructorMarker;

import com.bramerel.edit.free.CameraApp;

import jalrito.dosf.deassof.RemoteConfig;

import app.common.core.util.StringDecoder;
import app.ui.main.home.card.CardData;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.json.JSONObject;

/**
 * ConfigLoader - Configuration Loading Utility
 * 
 * Loads the card configuration from a JSON file provided by the remote config
 * and keeps it in a single shared instance.
 */
public final class ConfigLoader {
    public static final Companion companion = new Companion(null);
    public static final ConfigLoader instance = SingletonHolder.INSTANCE.getLoader();
    public CardData config;

    public ConfigLoader() {
        load();
    }

    public static final ConfigLoader accessInstance() {
        return instance;
    }

    public final void load() {
        try {
            CameraApp.Companion.getInstance();
            InputStream inputStream = RemoteConfig.instance.openStream(StringDecoder.decode(""));
            if (inputStream != null) {
                try {
                    String jsonString = readStream(inputStream);
                    parseConfig(new JSONObject(jsonString));
                } catch (Exception ignored) {
                    // an unreadable or malformed config is skipped
                } finally {
                    inputStream.close();
                }
            }
        } catch (IOException e) {
            // a failure while closing the stream is passed on unchanged
            throw sneakyThrow(e);
        }
    }

    /**
     * Reloads the configuration when the given file name passes both name checks.
     */
    public final void reloadIfChanged(String newConfigFileName) {
        if (!kotlin.text.StringsKt.isBlank(newConfigFileName)
                && kotlin.text.StringsKt.contains(newConfigFileName, StringDecoder.decode(""), false)) {
            load();
        }
    }

    public final void parseConfig(JSONObject json) {
        float coverRatio = (float) json.optDouble(StringDecoder.decode(""));
        float headerHeight = (float) json.optDouble(StringDecoder.decode(""));
        int widthPercent = json.optInt(StringDecoder.decode(""));
        int heightPercent = json.optInt(StringDecoder.decode(""));
        String defaultTabName = json.optString(StringDecoder.decode(""));
        String headerTitle = json.optString(StringDecoder.decode(""));
        String headerDesc = json.optString(StringDecoder.decode(""));
        int tabs = json.optInt(StringDecoder.decode(""));
        String footerText = json.optString(StringDecoder.decode(""));
        this.config = new CardData(
                coverRatio, headerHeight, widthPercent, heightPercent,
                defaultTabName, headerTitle, headerDesc,
                tabs, footerText,
                json.optString(StringDecoder.decode("")));
    }

    public final String readStream(InputStream stream) throws IOException {
        StringBuilder content = new StringBuilder();
        BufferedReader reader = new BufferedReader(new InputStreamReader(stream));
        String line = reader.readLine();
        while (line != null) {
            content.append(line);
            line = reader.readLine();
        }
        return content.toString();
    }

    public final CardData getConfig() {
        return this.config;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public static final class SingletonHolder {
        public static final ConfigLoader loader =
            new ConfigLoader(null);
        public static final SingletonHolder INSTANCE = new SingletonHolder();

        public final ConfigLoader getLoader() {
            return loader;
        }
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final ConfigLoader getInstance() {
            return ConfigLoader.accessInstance();
        }
    }

    public ConfigLoader(DefaultConstructorMarker marker) {
        this();
    }
}
