package app.crash.core;

import java.util.LinkedHashMap;
import java.util.Map;

/** The report of one crash: the texts the plug-ins add under their keys. */
public class CrashReport {
    private final Map<String, String> customData = new LinkedHashMap<>();

    public Map<String, String> getCustomData() {
        return customData;
    }
}
