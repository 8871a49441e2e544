package crash.report.core;

import java.io.File;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

/** The report of one crash: its info texts, and its files (in the report's folder) with the kind each is attached as. */
public class CrashReport {
    public enum FileType { LOG, HEAP_DUMP }

    private final Map<String, String> info = new LinkedHashMap<>();
    private final Map<String, FileType> attachments = new LinkedHashMap<>();
    private final Files files;

    public CrashReport(File dir) {
        files = new Files(dir);
    }

    public Map<String, String> info() {
        return info;
    }

    public Files files() {
        return files;
    }

    public void attach(String name, FileType type) {
        attachments.put(name, type);
    }

    /** The report's files by name: made in its folder, or added from elsewhere. */
    public static final class Files {
        private final File dir;
        private final Map<String, File> byName = new LinkedHashMap<>();

        Files(File dir) {
            this.dir = dir;
        }

        public File create(String name) throws IOException {
            dir.mkdirs();
            File file = new File(dir, name);
            if (!file.exists() && !file.createNewFile()) {
                throw new IOException("cannot create " + file);
            }
            byName.put(name, file);
            return file;
        }

        public void add(String name, File file) {
            byName.put(name, file);
        }
    }
}
