/*
 * Static entry point to the app's cache SQLite database. initialize() registers five Schema
 * objects and builds the single shared DatabaseHelper. Every other method reads that field, opens
 * a readable or writable SQLiteDatabase and hands it to a freshly built DAO (AdHolder, AssetDao,
 * ModuleDao, TextureSet or ExposureDao) for one operation. initialize() has to run first; until
 * then readers return null, an empty collection, 0 or Fallback defaults, and writers do nothing. A
 * few methods run update or delete directly on a DAO's db field, most of them while synchronized
 * on that DAO's class.
 */
package app.database;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import common.Log;
import common.state.Fallback;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class CacheDatabase {
    public static final CacheDatabase INSTANCE = new CacheDatabase();
    /**
     * Schemas handed to DatabaseHelper; initialize() appends to this list on each call.
     */
    public static final ArrayList<Schema> schemas = new ArrayList<>();
    /**
     * Null until initialize() runs; each method copies it into a local once and treats null as
     * "database unavailable".
     */
    public static DatabaseHelper database;

    /**
     * The schema list is complete before the helper named "cdb" is created from it.
     */
    public static void initialize() {
        schemas.add(new MetaTable());
        schemas.add(new ClickTable());
        schemas.add(new HexUtils());
        schemas.add(new ShaderCleanup());
        schemas.add(new FileTable());
        database = new DatabaseHelper(schemas, "cdb");
    }

    /**
     * Returns null, not an empty list, when the helper is unset or no readable database is
     * obtained, so callers must check for null; loadPending and loadAllFiles behave the same way.
     */
    public static List<TagItem> loadExpired() {
        SQLiteDatabase db;
        DatabaseHelper databaseHelper = database;
        if (databaseHelper == null || (db = databaseHelper.getReadableDatabase()) == null) {
            return null;
        }
        return new AdHolder(db).getPending();
    }

    /**
     * Unlike loadExpired, an unavailable database yields a new, mutable empty list here.
     */
    public static List<String> loadNames() {
        SQLiteDatabase db;
        DatabaseHelper databaseHelper = database;
        if (databaseHelper == null || (db = databaseHelper.getReadableDatabase()) == null) {
            return new ArrayList<>();
        }
        return new AdHolder(db).getNames();
    }

    public static List<DeviceInfo> loadDevices() {
        SQLiteDatabase db;
        DatabaseHelper databaseHelper = database;
        if (databaseHelper == null || (db = databaseHelper.getReadableDatabase()) == null) {
            return new ArrayList<>();
        }
        return new TextureSet(db).loadRecords();
    }

    /**
     * An empty list returns false before the helper is even looked at. Otherwise the result is
     * ExposureDao.save's own, with sticker passed straight through, and false when no writable
     * database is available.
     */
    public static boolean saveExposureItems(List<ExposureItem> items, boolean sticker) {
        if (items.isEmpty()) {
            return false;
        }
        DatabaseHelper databaseHelper = database;
        if (databaseHelper == null) {
            return false;
        }
        SQLiteDatabase db = databaseHelper.getWritableDatabase();
        if (db != null) {
            return new ExposureDao(db).save(items, sticker);
        }
        return false;
    }

    /**
     * Falls back to Fallback.getDefaults() rather than an empty set when the database cannot be
     * opened.
     */
    public static Set<ExposureItem> loadSets() {
        SQLiteDatabase db;
        DatabaseHelper databaseHelper = database;
        if (databaseHelper == null || (db = databaseHelper.getReadableDatabase()) == null) {
            return Fallback.getDefaults();
        }
        return new ExposureDao(db).getAll();
    }

    /**
     * Same guard order as saveExposureItems: empty input or no writable database returns false
     * without touching any table.
     */
    public static boolean deleteRecords(List<ExposureItem> items) {
        if (items.isEmpty()) {
            return false;
        }
        DatabaseHelper databaseHelper = database;
        if (databaseHelper == null) {
            return false;
        }
        SQLiteDatabase db = databaseHelper.getWritableDatabase();
        if (db != null) {
            return new ExposureDao(db).delete(items);
        }
        return false;
    }

    /**
     * A silent no-op when no writable database is available; nothing tells the caller that the map
     * was not stored.
     */
    public static void saveVersions(Map<String, Integer> map) {
        SQLiteDatabase db;
        DatabaseHelper databaseHelper = database;
        if (databaseHelper != null && (db = databaseHelper.getWritableDatabase()) != null) {
            new AssetDao(db).saveVersions(map);
        }
    }

    public static List<TagItem> loadPending() {
        SQLiteDatabase db;
        DatabaseHelper databaseHelper = database;
        if (databaseHelper == null || (db = databaseHelper.getReadableDatabase()) == null) {
            return null;
        }
        return new AdHolder(db).getItems();
    }

    /**
     * Delegates to ModuleDao.upsert, whereas upsertItems below delegates to ModuleDao.save.
     */
    public static void saveItems(List<ModuleInfo> items) {
        SQLiteDatabase db;
        DatabaseHelper databaseHelper = database;
        if (databaseHelper != null && (db = databaseHelper.getWritableDatabase()) != null) {
            new ModuleDao(db).upsert(items);
        }
    }

    /**
     * Asks for the writable database and returns 0 both when AssetDao counts no rows and when no
     * database is available, so callers cannot tell the two cases apart.
     */
    public static int countRows() {
        SQLiteDatabase db;
        DatabaseHelper databaseHelper = database;
        if (databaseHelper == null || (db = databaseHelper.getWritableDatabase()) == null) {
            return 0;
        }
        return new AssetDao(db).count();
    }

    /**
     * Null means either that ModuleDao found no current module or that no database was available.
     */
    public static ModuleInfo loadCurrentModule() {
        SQLiteDatabase db;
        DatabaseHelper databaseHelper = database;
        if (databaseHelper == null || (db = databaseHelper.getReadableDatabase()) == null) {
            return null;
        }
        return new ModuleDao(db).getCurrent();
    }

    public static List<ModuleInfo> loadAll() {
        SQLiteDatabase db;
        DatabaseHelper databaseHelper = database;
        if (databaseHelper == null || (db = databaseHelper.getReadableDatabase()) == null) {
            return new ArrayList<>();
        }
        return new ModuleDao(db).getAll();
    }

    public static List<TagItem> loadAllFiles() {
        SQLiteDatabase db;
        DatabaseHelper databaseHelper = database;
        if (databaseHelper == null || (db = databaseHelper.getReadableDatabase()) == null) {
            return null;
        }
        return new AdHolder(db).getAll();
    }

    /**
     * Delegates to ModuleDao.save; saveItems is the path that goes through ModuleDao.upsert.
     */
    public static void upsertItems(List<ModuleInfo> items) {
        SQLiteDatabase db;
        DatabaseHelper databaseHelper = database;
        if (databaseHelper != null && (db = databaseHelper.getWritableDatabase()) != null) {
            new ModuleDao(db).save(items);
        }
    }

    /**
     * Goes through AssetDao.upsertMessages; saveMessages below uses AssetDao.saveMessages instead.
     */
    public static void saveList(List<MessageExtra> list) {
        SQLiteDatabase db;
        DatabaseHelper databaseHelper = database;
        if (databaseHelper != null && (db = databaseHelper.getWritableDatabase()) != null) {
            new AssetDao(db).upsertMessages(list);
        }
    }

    // Sets the "v_c" column to 0 in both the file table and the asset table.
    public static void resetCounters() {
        SQLiteDatabase db;
        DatabaseHelper databaseHelper = database;
        if (databaseHelper != null && (db = databaseHelper.getWritableDatabase()) != null) {
            BaseDao fileDao = new AdHolder(db);
            try {
                // Synchronizing on AdHolder.class serializes this raw update with other code
                // locking that class; the null where clause makes it touch every row of "f".
                synchronized (AdHolder.class) {
                    ContentValues values = new ContentValues();
                    values.put("v_c", Integer.valueOf(0));
                    fileDao.db.update("f", values, null, null);
                }
            } catch (Exception e) {
            }
            // The first update's exceptions are caught on their own, so a failure on "f" still
            // lets the "a" table be reset.
            BaseDao assetDao = new AssetDao(db);
            try {
                synchronized (AssetDao.class) {
                    ContentValues values = new ContentValues();
                    values.put("v_c", Integer.valueOf(0));
                    assetDao.db.update("a", values, null, null);
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Deletes every "aa" row whose p column equals key. Unlike resetCounters there is no catch, so
     * an SQLite exception reaches the caller.
     */
    public static void deleteByKey(String key) {
        SQLiteDatabase db;
        DatabaseHelper databaseHelper = database;
        if (databaseHelper != null && (db = databaseHelper.getWritableDatabase()) != null) {
            BaseDao dao = new TextureSet(db);
            synchronized (TextureSet.class) {
                dao.db.delete("aa", "p=?", new String[]{key});
            }
        }
    }

    /**
     * Looks up the current module name once and, when one exists, removes its "a" rows before its
     * own "m_t" row. With no current module nothing is deleted. Neither delete takes a class lock
     * or runs in a transaction.
     */
    public static void deleteCurrent() {
        SQLiteDatabase db;
        DatabaseHelper databaseHelper = database;
        if (databaseHelper != null && (db = databaseHelper.getWritableDatabase()) != null) {
            ModuleDao moduleDao = new ModuleDao(db);
            String name = moduleDao.getCurrentName();
            if (name != null) {
                new AssetDao(db).db.delete("a", "m_n=?", new String[]{name});
                moduleDao.db.delete("m_t", "m_n=?", new String[]{name});
            }
        }
    }

    public static void saveDevices(List<DeviceInfo> list) {
        SQLiteDatabase db;
        DatabaseHelper databaseHelper = database;
        if (databaseHelper != null && (db = databaseHelper.getWritableDatabase()) != null) {
            new TextureSet(db).saveRecords(list);
        }
    }

    public static void saveMessages(List<MessageExtra> messages) {
        SQLiteDatabase db;
        DatabaseHelper databaseHelper = database;
        if (databaseHelper != null && (db = databaseHelper.getWritableDatabase()) != null) {
            new AssetDao(db).saveMessages(messages);
        }
    }

    /**
     * Null when no readable database is available, as well as whatever AssetDao.getValue itself
     * returns.
     */
    public static String getValue(String key) {
        SQLiteDatabase db;
        DatabaseHelper databaseHelper = database;
        if (databaseHelper == null || (db = databaseHelper.getReadableDatabase()) == null) {
            return null;
        }
        return new AssetDao(db).getValue(key);
    }

    public static void saveMap(Map<String, Integer> updates) {
        SQLiteDatabase db;
        DatabaseHelper databaseHelper = database;
        if (databaseHelper != null && (db = databaseHelper.getWritableDatabase()) != null) {
            new AdHolder(db).updateVersions(updates);
        }
    }

    /**
     * A new empty HashMap when the database is unavailable; otherwise addon and timestamp pass
     * straight to AssetDao.getAssetMap.
     */
    public static Map<String, String> getAssetMap(String addon, long timestamp) {
        SQLiteDatabase db;
        DatabaseHelper databaseHelper = database;
        if (databaseHelper == null || (db = databaseHelper.getReadableDatabase()) == null) {
            return new HashMap<>();
        }
        return new AssetDao(db).getAssetMap(addon, timestamp);
    }

    public static void removeItem(TagItem item) {
        SQLiteDatabase db;
        DatabaseHelper databaseHelper = database;
        if (databaseHelper != null && (db = databaseHelper.getWritableDatabase()) != null) {
            new AdHolder(db).deleteItem(item);
        }
    }

    /**
     * findRemoved runs against the keys as stored before replaceKeys is called, and the names it
     * returns are then deleted through ModuleDao, so these three calls keep this order.
     */
    public static void replaceKeys(Set<String> keys) {
        SQLiteDatabase db;
        DatabaseHelper databaseHelper = database;
        if (databaseHelper != null && (db = databaseHelper.getWritableDatabase()) != null) {
            AssetDao assetDao = new AssetDao(db);
            Set<String> deletedKeys = assetDao.findRemoved(keys);
            assetDao.replaceKeys(keys);
            new ModuleDao(db).deleteNames(deletedKeys);
        }
    }

    // Sets "st" to 64 for every file row whose name is in the list.
    public static void markFilesDone(ArrayList<TagItem> list) {
        SQLiteDatabase db;
        DatabaseHelper databaseHelper = database;
        if (databaseHelper != null && (db = databaseHelper.getWritableDatabase()) != null) {
            BaseDao dao = new AdHolder(db);
            try {
                synchronized (AdHolder.class) {
                    ContentValues values = new ContentValues();
                    values.put("st", Integer.valueOf(64));
                    // Builds one "?" per item, e.g. three items give "f_n in (?,?,?)". The names
                    // are bound as arguments, so no name is spliced into the SQL text.
                    StringBuilder builder = new StringBuilder("f_n in (");
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        if (i > 0) {
                            builder.append(",");
                        }
                        builder.append("?");
                    }
                    builder.append(")");
                    // Names are collected in list order, so the i-th argument matches the i-th
                    // placeholder; a duplicate name only repeats a value inside the IN list.
                    ArrayList<String> names = new ArrayList<>();
                    for (TagItem item : list) {
                        names.add(item.name);
                    }
                    String[] args = new String[names.size()];
                    for (int i = 0; i < args.length; i++) {
                        args[i] = names.get(i);
                    }
                    dao.db.update("f", values, builder.toString(), args);
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Removes each item's "f" row inside one transaction. setTransactionSuccessful is reached only
     * if no delete throws, so one failure rolls back the whole batch, and the finally ends the
     * transaction in either case.
     */
    public static void deleteFiles(Collection<TagItem> items) {
        SQLiteDatabase db;
        DatabaseHelper databaseHelper = database;
        if (databaseHelper != null && (db = databaseHelper.getReadableDatabase()) != null) {
            BaseDao dao = new AdHolder(db);
            synchronized (AdHolder.class) {
                try {
                    dao.db.beginTransaction();
                    for (TagItem item : items) {
                        dao.db.delete("f", "f_n=?", new String[]{item.name});
                    }
                    dao.db.setTransactionSuccessful();
                } catch (Exception e) {
                } finally {
                    dao.endTransaction();
                }
                Log log = Log.INSTANCE;
            }
        }
    }

    /**
     * Zeroes l_s_t on every m_t row without taking any class lock; exceptions are dropped.
     */
    public static void resetLastTime() {
        SQLiteDatabase db;
        DatabaseHelper databaseHelper = database;
        if (databaseHelper != null && (db = databaseHelper.getWritableDatabase()) != null) {
            BaseDao dao = new ModuleDao(db);
            try {
                ContentValues values = new ContentValues();
                values.put("l_s_t", Integer.valueOf(0));
                dao.db.update("m_t", values, null, null);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Deletes the "a" rows whose m_n equals ModuleInfo.getName() while holding the AssetDao.class
     * lock; an exception is caught and the method returns normally.
     */
    public static void clearMeta() {
        SQLiteDatabase db;
        DatabaseHelper databaseHelper = database;
        if (databaseHelper != null && (db = databaseHelper.getWritableDatabase()) != null) {
            BaseDao dao = new AssetDao(db);
            synchronized (AssetDao.class) {
                try {
                    String[] args = new String[1];
                    ModuleInfo.Companion companion = ModuleInfo.XOR;
                    args[0] = ModuleInfo.getName();
                    dao.db.delete("a", "m_n=?", args);
                } catch (Exception e) {
                    Log log = Log.INSTANCE;
                }
            }
        }
    }

    public static void updateFiles(List<TagItem> list) {
        SQLiteDatabase db;
        DatabaseHelper databaseHelper = database;
        if (databaseHelper != null && (db = databaseHelper.getWritableDatabase()) != null) {
            new AdHolder(db).updateItems(list);
        }
    }
}
