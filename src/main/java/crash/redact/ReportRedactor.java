package crash.redact;

/** Trims a crash message to what a report of its kind may carry. */
public final class ReportRedactor {
    /** FULL reports carry the whole message, PARTIAL its first line, DEFAULT none. */
    public enum FileKind { FULL, PARTIAL, DEFAULT }

    public static String redact(String message, FileKind kind) {
        if (message == null || kind == FileKind.FULL) return message;
        if (kind == FileKind.DEFAULT) return null;
        int end = message.indexOf('\n');
        return end < 0 ? message : message.substring(0, end);
    }

    private ReportRedactor() {
    }
}
