package app.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;

import sdk.client.core.util.CursorCompat;

/**
 * Base class for data access objects (DAOs).
 *
 * This class provides common functionality for database operations,
 * including transaction handling and cursor management.
 */
public abstract class BaseDao {
    /**
     * The SQLite database instance used by this DAO.
     */
    public final SQLiteDatabase database;

    /**
     * Creates a new BaseDao with the specified database.
     *
     * @param database The SQLite database to use for operations
     */
    public BaseDao(SQLiteDatabase database) {
        // Subclasses share this database; none of these helpers open or close it.
        this.database = database;
    }

    /**
     * Safely closes a database cursor.
     *
     * This method handles cursor closing in a version-compatible way,
     * using the appropriate method based on the Android SDK version.
     *
     * @param cursor The cursor to close
     */
    public static void closeCursor(Cursor cursor) {
        if (cursor != null) {
            // From API 16 the close goes through CursorCompat. Older versions close directly and
            // swallow any exception, so cleanup never throws.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                CursorCompat.close(cursor);
            } else {
                try {
                    cursor.close();
                } catch (Exception ignored) {
                }
            }
        }
    }

    /**
     * Safely ends a database transaction.
     *
     * This method checks if a transaction is in progress and ends it,
     * handling any exceptions that might occur.
     */
    public final void endTransactionSafely() {
        // Exceptions are swallowed so this can run in a finally block without hiding the original
        // error. With no open transaction it does nothing.
        try {
            if (database.inTransaction()) {
                database.endTransaction();
            }
        } catch (Exception ignored) {
        }
    }
}
