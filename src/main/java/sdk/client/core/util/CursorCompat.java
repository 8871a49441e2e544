package sdk.client.core.util;

import android.database.Cursor;

/** Closes a cursor without letting a failing close reach the caller. */
public final class CursorCompat {
    private CursorCompat() {
    }

    public static void close(Cursor cursor) {
        try {
            cursor.close();
        } catch (Exception ignored) {
        }
    }
}
