package tracker.config;

import java.io.IOException;
import java.io.StringReader;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

/** The stats endpoints that a build packs into its apk (ApkBlockReader): a properties text, main and secondary servers. */
public final class ConfigData {
    private final Properties values = new Properties();

    public static ConfigData parse(ByteBuffer buffer) {
        ConfigData data = new ConfigData();
        byte[] bytes = new byte[buffer.remaining()];
        buffer.get(bytes);
        try {
            data.values.load(new StringReader(new String(bytes, StandardCharsets.UTF_8)));
        } catch (IOException ignored) {
        }
        return data;
    }

    public String getServerUrl() {
        return values.getProperty("server_url");
    }

    public String getReportHost() {
        return values.getProperty("report_host");
    }

    public String getAppKey() {
        return values.getProperty("app_key");
    }

    public String getSecondaryServerUrl() {
        return values.getProperty("secondary_server_url");
    }

    public String getSecondaryReportHost() {
        return values.getProperty("secondary_report_host");
    }

    public String getSecondaryAppKey() {
        return values.getProperty("secondary_app_key");
    }
}
