package com.bramerel.edit.free.resource.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.feature.core.module.js.db.ResourceLockDao;
import app.feature.core.module.js.db.ResourceLockDaoImpl;
import app.common.core.util.StringDecryptor;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

public final class ResourceDataBase_Impl extends ResourceDataBase {
    public volatile ResourceLockDao _resourceLockDao;

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                _db.execSQL(StringDecryptor.decrypt(""));
                _db.execSQL(StringDecryptor.decrypt(""));
                _db.execSQL(StringDecryptor.decrypt(""));
                _db.execSQL(StringDecryptor.decrypt(""));
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                _db.execSQL(StringDecryptor.decrypt(""));
                if (ResourceDataBase_Impl.this.mCallbacks != null) {
                    int _size = ResourceDataBase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        ((RoomDatabase.Callback) ResourceDataBase_Impl.this.mCallbacks.get(_i)).onDestructiveMigration(_db);
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase _db) {
                if (ResourceDataBase_Impl.this.mCallbacks != null) {
                    int _size = ResourceDataBase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        ((RoomDatabase.Callback) ResourceDataBase_Impl.this.mCallbacks.get(_i)).onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                ResourceDataBase_Impl.this.mDatabase = _db;
                ResourceDataBase_Impl.this.internalInitInvalidationTracker(_db);
                if (ResourceDataBase_Impl.this.mCallbacks != null) {
                    int _size = ResourceDataBase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        ((RoomDatabase.Callback) ResourceDataBase_Impl.this.mCallbacks.get(_i)).onOpen(_db);
                    }
                }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                HashMap<String, TableInfo.Column> _columnsresource_lock = new HashMap<>(2);
                _columnsresource_lock.put(StringDecryptor.decrypt(""), new TableInfo.Column(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), true, 1, null, 1));
                _columnsresource_lock.put(StringDecryptor.decrypt(""), new TableInfo.Column(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), true, 0, null, 1));
                HashSet<TableInfo.ForeignKey> _foreignKeysresource_lock = new HashSet<>(0);
                HashSet<TableInfo.Index> _indicesresource_lock = new HashSet<>(1);
                _indicesresource_lock.add(new TableInfo.Index(StringDecryptor.decrypt(""), true, Arrays.asList(new String[]{StringDecryptor.decrypt("")})));
                TableInfo _inforesource_lock = new TableInfo(StringDecryptor.decrypt(""), _columnsresource_lock, _foreignKeysresource_lock, _indicesresource_lock);
                TableInfo _existingresource_lock = TableInfo.read(_db, StringDecryptor.decrypt(""));
                if (_inforesource_lock.equals(_existingresource_lock)) {
                    return new RoomOpenHelper.ValidationResult(true, null);
                }
                return new RoomOpenHelper.ValidationResult(false, StringDecryptor.decrypt("") + _inforesource_lock + StringDecryptor.decrypt("") + _existingresource_lock);
            }
        }, StringDecryptor.decrypt(""), StringDecryptor.decrypt(""))).build());
        return _helper;
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        return new InvalidationTracker(this, new HashMap<>(0), new HashMap<>(0), StringDecryptor.decrypt(""));
    }

    @Override
    public void clearAllTables() {
        super.assertNotMainThread();
        SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            _db.execSQL(StringDecryptor.decrypt(""));
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            _db.query(StringDecryptor.decrypt("")).close();
            if (!_db.inTransaction()) {
                _db.execSQL(StringDecryptor.decrypt(""));
            }
        }
    }

    @Override
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<>();
        _typeConvertersMap.put(ResourceLockDao.class, ResourceLockDaoImpl.getRequiredConverters());
        return _typeConvertersMap;
    }

    @Override
    public ResourceLockDao resourceLockDao() {
        ResourceLockDao resourceLockDao;
        if (this._resourceLockDao != null) {
            return this._resourceLockDao;
        }
        synchronized (this) {
            if (this._resourceLockDao == null) {
                this._resourceLockDao = new ResourceLockDaoImpl(this);
            }
            resourceLockDao = this._resourceLockDao;
        }
        return resourceLockDao;
    }
}
