package core.editor.ui.feature.edit;

import java.util.ArrayList;
import java.util.List;

/**
 * The edits made on the photo edit page, in order (the page records each one). The screen clears
 * the log when it closes.
 */
public final class OperationLog {

    private OperationLog() {
    }

    public static final class Holder {
        private static final List<String> entries = new ArrayList<>();

        private Holder() {
        }

        public static void record(String operation) {
            entries.add(operation);
        }

        public static void clearAll() {
            entries.clear();
        }
    }
}
