package testing;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

import jalrito.dosf.deassof.RemoteConfig;

/** Writes the remote config's default file as a fetch would, and clears it again. */
public final class RemoteConfigFile {
    private RemoteConfigFile() {
    }

    public static void write(String lines) throws IOException {
        File file = RemoteConfig.getFile(RemoteConfig.DEFAULT_FILE);
        file.getParentFile().mkdirs();
        try (FileWriter out = new FileWriter(file)) {
            out.write(lines);
        }
        RemoteConfig.onFileUpdated(RemoteConfig.DEFAULT_FILE, "");
    }

    public static void clear() {
        RemoteConfig.getFile(RemoteConfig.DEFAULT_FILE).delete();
        RemoteConfig.onFileUpdated(RemoteConfig.DEFAULT_FILE, "");
    }
}
