/*
 * Persists exposure items in the "exp" table through the inherited database handle. loadAll reads
 * every row into a set, replaceAll swaps the whole table for a given list inside one transaction,
 * and updateFlag rewrites the wo column for rows matched on fid, lid and vid. The configs list is
 * stored as one comma-joined string in cfg and split back on reading, so a config value that
 * itself contains a comma comes back as several entries.
 */
package app.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * DAO for exposure items stored in the "exp" table.
 */
public final class ExposureDao extends BaseDao {
    public ExposureDao(SQLiteDatabase database) {
        super(database);
    }

    /**
     * Loads all exposure items.
     *
     * @return Set of ExposureItem objects
     */
    public final Set<ExposureItem> loadAll() {
        // A HashSet, so rows that build equal ExposureItem objects end up as a single entry.
        HashSet<ExposureItem> items = new HashSet<>();
        Cursor cursor = null;

        try {
            cursor = database.query("exp", null, null, null, null, null, null);
            if (cursor == null) return items;

            // An empty table makes moveToFirst return false, and the empty set is returned.
            if (cursor.moveToFirst()) {
                // Column indexes are resolved once before the loop rather than for every row.
                int fidIndex = cursor.getColumnIndex("fid");
                int lidIndex = cursor.getColumnIndex("lid");
                int vidIndex = cursor.getColumnIndex("vid");
                int timeIndex = cursor.getColumnIndex("et");
                int cfgIndex = cursor.getColumnIndex("cfg");
                int woIndex = cursor.getColumnIndex("wo");

                do {
                    // Example: cfg "a,b" becomes the list ["a","b"]. A stored wo of 1 reads as
                    // true, and any other value reads as false.
                    items.add(new ExposureItem(
                            cursor.getString(fidIndex),
                            cursor.getString(lidIndex),
                            cursor.getString(vidIndex),
                            kotlin.collections.CollectionsKt.toMutableList(kotlin.text.StringsKt.split(
                                    cursor.getString(cfgIndex),
                                    new String[]{","}, false, 0)),
                            cursor.getLong(timeIndex),
                            cursor.getInt(woIndex) == 1
                    ));
                } while (cursor.moveToNext());
            }
        } catch (Exception ignored) {
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // An exception on any row stops reading without a report, so the result holds only the
        // rows read before the failure.
        return items;
    }

    /**
     * Replaces all exposure items.
     *
     * @param items List of exposure items
     * @return True if successful
     */
    public final boolean replaceAll(List<ExposureItem> items) {
        try {
            // Locking on the class serializes replaceAll calls across all instances. updateFlag
            // does not take this lock.
            synchronized (ExposureDao.class) {
                database.beginTransaction();
                // The delete and the inserts share one transaction. A failure before
                // setTransactionSuccessful therefore rolls back the delete as well, and the old
                // rows stay.
                database.delete("exp", null, null);

                for (ExposureItem item : items) {
                    SQLiteDatabase db = database;
                    ContentValues values = new ContentValues();
                    values.put("fid", item.fid);
                    values.put("lid", item.lid);
                    values.put("vid", item.vid);
                    values.put("et", item.exposeTime);
                    values.put("wo", item.woFlag ? 1 : 0);
                    // A limit of -1 joins every config with no truncation, and the empty prefix
                    // and postfix give a plain "a,b".
                    values.put("cfg", kotlin.collections.CollectionsKt.joinToString(item.configs, ",", "", "", -1, "...", null));
                    db.insert("exp", null, values);
                }

                database.setTransactionSuccessful();
            }
            return true;
        } catch (Exception e) {
            return false;
        } finally {
            // Ends the transaction on both paths. Without the success mark, the changes are rolled
            // back.
            super.endTransactionSafely();
        }
    }

    /**
     * Updates the WO flag for exposure items.
     *
     * @param items List of exposure items
     * @param flag WO flag value
     * @return True if successful
     */
    public final boolean updateFlag(List<ExposureItem> items, boolean flag) {
        ContentValues values = new ContentValues();
        // One ContentValues is reused for every update, because only wo changes.
        values.put("wo", flag ? 1 : 0);

        try {
            database.beginTransaction();
            for (ExposureItem item : items) {
                // A row with no match updates nothing and is not treated as a failure.
                database.update("exp", values, "fid=? and lid=? and vid=?",
                        new String[]{item.fid, item.lid, item.vid});
            }
            database.setTransactionSuccessful();
            return true;
        } catch (Exception e) {
            return false;
        } finally {
            if (database.inTransaction()) {
                database.endTransaction();
            }
        }
    }
}
