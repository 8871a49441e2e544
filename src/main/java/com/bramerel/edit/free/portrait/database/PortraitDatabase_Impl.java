package com.bramerel.edit.free.portrait.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.portrait.data.local.room.model.PortraitDao;
import app.portrait.data.local.room.model.PortraitDao_Impl;
import app.common.text.decode.Strings;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class PortraitDatabase_Impl extends PortraitDatabase {
    public volatile PortraitDao _portraitDao;

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration databaseConfiguration) {
        RoomOpenHelper roomOpenHelper = new RoomOpenHelper(databaseConfiguration, new RoomOpenHelper.Delegate(1) {

            @Override
            public void createAllTables(SupportSQLiteDatabase supportSQLiteDatabase) {
                supportSQLiteDatabase.execSQL(Strings.decode(""));
                supportSQLiteDatabase.execSQL(Strings.decode(""));
                supportSQLiteDatabase.execSQL(Strings.decode(""));
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase supportSQLiteDatabase) {
                supportSQLiteDatabase.execSQL(Strings.decode(""));
                if (PortraitDatabase_Impl.this.mCallbacks != null) {
                    int size = PortraitDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.Callback) PortraitDatabase_Impl.this.mCallbacks.get(i)).onDestructiveMigration(supportSQLiteDatabase);
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase supportSQLiteDatabase) {
                if (PortraitDatabase_Impl.this.mCallbacks != null) {
                    int size = PortraitDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.Callback) PortraitDatabase_Impl.this.mCallbacks.get(i)).onCreate(supportSQLiteDatabase);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase supportSQLiteDatabase) {
                PortraitDatabase_Impl.this.mDatabase = supportSQLiteDatabase;
                PortraitDatabase_Impl.this.internalInitInvalidationTracker(supportSQLiteDatabase);
                if (PortraitDatabase_Impl.this.mCallbacks != null) {
                    int size = PortraitDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.Callback) PortraitDatabase_Impl.this.mCallbacks.get(i)).onOpen(supportSQLiteDatabase);
                    }
                }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase supportSQLiteDatabase) {
                DBUtil.dropFtsSyncTriggers(supportSQLiteDatabase);
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase supportSQLiteDatabase) {
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase supportSQLiteDatabase) {
                HashMap<String, TableInfo.Column> hashMap = new HashMap<>(4);
                hashMap.put(Strings.decode(""), new TableInfo.Column(Strings.decode(""), Strings.decode(""), true, 1, null, 1));
                hashMap.put(Strings.decode(""), new TableInfo.Column(Strings.decode(""), Strings.decode(""), true, 0, null, 1));
                hashMap.put(Strings.decode(""), new TableInfo.Column(Strings.decode(""), Strings.decode(""), false, 0, null, 1));
                hashMap.put(Strings.decode(""), new TableInfo.Column(Strings.decode(""), Strings.decode(""), true, 0, null, 1));
                TableInfo tableInfo = new TableInfo(Strings.decode(""), hashMap, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
                TableInfo read = TableInfo.read(supportSQLiteDatabase, Strings.decode(""));
                if (tableInfo.equals(read)) {
                    return new RoomOpenHelper.ValidationResult(true, null);
                }
                return new RoomOpenHelper.ValidationResult(false, Strings.decode("") + tableInfo + Strings.decode("") + read);
            }
        }, Strings.decode(""), Strings.decode(""));
        SupportSQLiteOpenHelper.Configuration.Builder builder = SupportSQLiteOpenHelper.Configuration.builder(databaseConfiguration.context);
        builder.name(databaseConfiguration.name);
        builder.callback(roomOpenHelper);
        return databaseConfiguration.sqliteOpenHelperFactory.create(builder.build());
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        return new InvalidationTracker(this, new HashMap<String, String>(0), new HashMap<String, Set<String>>(0), Strings.decode(""));
    }

    @Override
    public void clearAllTables() {
        super.assertNotMainThread();
        SupportSQLiteDatabase writableDatabase = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            writableDatabase.execSQL(Strings.decode(""));
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            writableDatabase.query(Strings.decode("")).close();
            if (!writableDatabase.inTransaction()) {
                writableDatabase.execSQL(Strings.decode(""));
            }
        }
    }

    @Override
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        HashMap hashMap = new HashMap();
        hashMap.put(PortraitDao.class, PortraitDao_Impl.getConverters());
        return hashMap;
    }

    @Override
    public PortraitDao getPortraitDao() {
        PortraitDao portraitDao;
        if (this._portraitDao != null) {
            return this._portraitDao;
        }
        synchronized (this) {
            if (this._portraitDao == null) {
                this._portraitDao = new PortraitDao_Impl(this);
            }
            portraitDao = this._portraitDao;
        }
        return portraitDao;
    }
}
