package app.common.base.support.vip;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.content.res.AssetManager;

import com.bramerel.edit.free.CameraApp;

import jalrito.dosf.deassof.RemoteConfig;

import app.text.codec.strings.StringDecoder;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.json.JSONObject;

public final class TextureSet {
    public static final String CONFIG_PATH;
    public static final Companion COMPANION;
    public static final TextureSet instance;
    public Settings2 settings;

    public static final class Companion {
        public Companion() {
        }

        public final TextureSet getInstance() {
            return TextureSet.getInstance();
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    public static final TextureSet getInstance() {
        return instance;
    }


    public final Settings2 getSettings() {
        return this.settings;
    }

    public final String readStream(InputStream stream) throws IOException {
        StringBuilder sbConfig = new StringBuilder();
        BufferedReader streamReader = new BufferedReader(new InputStreamReader(stream));
        for (String line = streamReader.readLine(); line != null; line = streamReader.readLine()) {
            sbConfig.append(line);
        }
        String configStr = sbConfig.toString();
        Intrinsics.checkNotNullExpressionValue(configStr, StringDecoder.decode(""));
        return configStr;
    }

    public final void load() {
        try {
            Context context = CameraApp.Companion.getAppContext();

            InputStream inputStream = RemoteConfig.INSTANCE.openStream(CONFIG_PATH);
            try {
                if (inputStream != null) {

                    String result = readStream(inputStream);

                    JSONObject json = new JSONObject(result);
                    parseSettings(json);

                }

            } catch (Exception ignore) {
            } finally {
                if (inputStream != null) {
                    inputStream.close();
                }
            }
            // Fall back to the bundled asset when no settings could be parsed from the stream
            try {
                if (getSettings() == null) {
                    String jsonStr = readAsset(CONFIG_PATH, context);
                    JSONObject json = new JSONObject(jsonStr);
                    parseSettings(json);
                }
            } catch (Exception ignore) {
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public final void parseSettings(JSONObject json) {
        String id = json.optString(StringDecoder.decode(""));
        JSONObject obj = json.optJSONObject(StringDecoder.decode(""));
        String cover = json.optString(StringDecoder.decode(""));
        String text = json.optString(StringDecoder.decode(""));
        String autoApply = json.optString(StringDecoder.decode(""));

        String title = "";
        String desc = "";

        if(null!=obj) {
            title = obj.optString(StringDecoder.decode(""));
            Intrinsics.checkNotNullExpressionValue(title, StringDecoder.decode(""));
            desc = obj.optString(StringDecoder.decode(""));
            Intrinsics.checkNotNullExpressionValue(desc, StringDecoder.decode(""));
        }

        Intrinsics.checkNotNullExpressionValue(id, StringDecoder.decode(""));
        Intrinsics.checkNotNullExpressionValue(cover, StringDecoder.decode(""));
        Intrinsics.checkNotNullExpressionValue(text, StringDecoder.decode(""));
        Intrinsics.checkNotNullExpressionValue(autoApply, StringDecoder.decode(""));

        this.settings = new Settings2(id, title, desc, cover, text, autoApply);
    }

    public final String readAsset(String assetField, Context appContext) {
       Intrinsics.checkNotNullParameter(assetField,StringDecoder.decode(""));
       Intrinsics.checkNotNullParameter(appContext,StringDecoder.decode(""));

        StringBuilder sb = new StringBuilder();
        try {
            AssetManager assets = appContext.getAssets();
            BufferedReader reader = new BufferedReader(new InputStreamReader(assets.open(assetField)));

            String line = null;
            while ((line = reader.readLine()) != null) {
                sb.append(line);
            }
        } catch (IOException ignore) {
            ignore.printStackTrace();
        }
        String appConfig = sb.toString();
        Intrinsics.checkNotNullExpressionValue(appConfig, StringDecoder.decode(""));
        return appConfig;
    }

    public TextureSet() {
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public static final class InstanceHolder {
        public static final InstanceHolder HOLDER = new InstanceHolder();
        public static final TextureSet INSTANCE = new TextureSet(null);

        public final TextureSet getInstance() {
            return INSTANCE;
        }
    }

    static {
        StringDecoder.decode("");
        CONFIG_PATH = StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        COMPANION = new Companion(null);
        instance = TextureSet.InstanceHolder.HOLDER.getInstance();
    }

    public static final class Settings2 {
        public final String id;
        public final String name;
        public final String thumb;
        public final String cover;
        public final String text;
        public final String extra;

        public Settings2(String id, String thumb, String cover, String name, String detail, String extra) {
            Intrinsics.checkNotNullParameter(id, StringDecoder.decode(""));
            Intrinsics.checkNotNullParameter(thumb, StringDecoder.decode(""));
            Intrinsics.checkNotNullParameter(cover, StringDecoder.decode(""));
            Intrinsics.checkNotNullParameter(name, StringDecoder.decode(""));
            Intrinsics.checkNotNullParameter(detail, StringDecoder.decode(""));
            Intrinsics.checkNotNullParameter(extra, StringDecoder.decode(""));
            this.id = id;
            this.name = thumb;
            this.thumb = cover;
            this.cover = name;
            this.text = detail;
            this.extra = extra;
        }

        public final String getCover() {
            return this.cover;
        }

        public final String getText() {
            return this.text;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Settings2)) {
                return false;
            }
            Settings2 settings2 = (Settings2) obj;
            if (!Intrinsics.areEqual(this.id, settings2.id)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.name, settings2.name)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.thumb, settings2.thumb)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.cover, settings2.cover)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.text, settings2.text)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.extra, settings2.extra)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return (((((((((this.id.hashCode() * 31) + this.name.hashCode()) * 31) + this.thumb.hashCode()) * 31) + this.cover.hashCode()) * 31) + this.text.hashCode()) * 31) + this.extra.hashCode();
        }

        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder();
            sb.append(StringDecoder.decode(""));
            sb.append(this.id);
            sb.append(StringDecoder.decode(""));
            sb.append(this.name);
            sb.append(StringDecoder.decode(""));
            sb.append(this.thumb);
            sb.append(StringDecoder.decode(""));
            sb.append(this.cover);
            sb.append(StringDecoder.decode(""));
            sb.append(this.text);
            sb.append(StringDecoder.decode(""));
            sb.append(this.extra);
            sb.append("");
            return sb.toString();
        }
    }

    public TextureSet(DefaultConstructorMarker marker) {
        this();
    }
}
