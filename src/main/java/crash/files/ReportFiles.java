package crash.files;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import jalrito.wslo.deassof.sajajailo.ProcessInfo;

/** The crash handler's files: the process a report comes from, its message, and the report's files written out. */
public final class ReportFiles {
    /** How a report came: an uncaught crash, a library's caught error, or a caught error reported in the background. */
    public enum FileKind { HANDLED, LIBRARY, BACKGROUND }

    public static String getProcessName() {
        return ProcessInfo.getProcessName();
    }

    public static void writeFile(byte[] data, File file) throws IOException {
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(data);
        }
    }

    public static String buildMessage(String packageName, FileKind kind) {
        return packageName + " " + kind.name().toLowerCase() + " (" + getProcessName() + ")";
    }

    private ReportFiles() {
    }
}
