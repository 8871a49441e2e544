package com.bramerel.edit.free.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.core.util.strings.ObfuscatedStrings;
import app.core.data.template.db.dao.TemplateUseDao;
import app.core.data.template.db.dao.TemplateUseDaoImpl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class TemplateDatabase_Impl extends TemplateDatabase {

   public volatile TemplateUseDao templateUseDao;

   @Override
   public void clearAllTables() {
      super.assertNotMainThread();
      SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
      try {
         super.beginTransaction();
         _db.execSQL(ObfuscatedStrings.decode(""));
         super.setTransactionSuccessful();
      } finally {
         super.endTransaction();
         _db.query(ObfuscatedStrings.decode("")).close();
         if(!_db.inTransaction()) {
            _db.execSQL(ObfuscatedStrings.decode(""));
         }

      }

   }

   @Override
   public InvalidationTracker createInvalidationTracker() {
      HashMap<String, String> _shadowTablesMap = new HashMap<>(0);
      HashMap<String, Set<String>> _viewTables = new HashMap<>(0);
      return new InvalidationTracker((RoomDatabase)this, _shadowTablesMap, _viewTables, ObfuscatedStrings.decode(""));
   }

   @Override
   public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
      RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
         @Override
         public void createAllTables(SupportSQLiteDatabase _db) {
            _db.execSQL(ObfuscatedStrings.decode(""));
            _db.execSQL(ObfuscatedStrings.decode(""));
            _db.execSQL(ObfuscatedStrings.decode(""));
         }

         @Override
         public void dropAllTables(SupportSQLiteDatabase _db) {
            _db.execSQL(ObfuscatedStrings.decode(""));
            if(mCallbacks != null) {
               int i = 0;

               for(int size = mCallbacks.size(); i < size; ++i) {
                  ((Callback)mCallbacks.get(i)).onDestructiveMigration(_db);
               }
            }

         }

         @Override
         public void onCreate(SupportSQLiteDatabase _db) {
            if(mCallbacks != null) {
               int i = 0;

               for(int size = mCallbacks.size(); i < size; ++i) {
                  ((Callback)mCallbacks.get(i)).onCreate(_db);
               }
            }

         }

         @Override
         public void onOpen(SupportSQLiteDatabase _db) {
            mDatabase = _db;
            TemplateDatabase_Impl.this.internalInitInvalidationTracker(_db);
            if(mCallbacks != null) {
               int i = 0;

               for(int size = mCallbacks.size(); i < size; ++i) {
                  ((Callback)mCallbacks.get(i)).onOpen(_db);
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
            HashMap<String, TableInfo.Column> _columns = new HashMap<>(12);
            _columns.put(ObfuscatedStrings.decode(""), new TableInfo.Column(ObfuscatedStrings.decode(""), ObfuscatedStrings.decode(""), true, 1, (String)null, 1));
            _columns.put(ObfuscatedStrings.decode(""), new TableInfo.Column(ObfuscatedStrings.decode(""), ObfuscatedStrings.decode(""), false, 0, (String)null, 1));
            _columns.put(ObfuscatedStrings.decode(""), new TableInfo.Column(ObfuscatedStrings.decode(""), ObfuscatedStrings.decode(""), false, 0, (String)null, 1));
            _columns.put(ObfuscatedStrings.decode(""), new TableInfo.Column(ObfuscatedStrings.decode(""), ObfuscatedStrings.decode(""), false, 0, (String)null, 1));
            _columns.put(ObfuscatedStrings.decode(""), new TableInfo.Column(ObfuscatedStrings.decode(""), ObfuscatedStrings.decode(""), false, 0, (String)null, 1));
            _columns.put(ObfuscatedStrings.decode(""), new TableInfo.Column(ObfuscatedStrings.decode(""), ObfuscatedStrings.decode(""), false, 0, (String)null, 1));
            _columns.put(ObfuscatedStrings.decode(""), new TableInfo.Column(ObfuscatedStrings.decode(""), ObfuscatedStrings.decode(""), false, 0, (String)null, 1));
            _columns.put(ObfuscatedStrings.decode(""), new TableInfo.Column(ObfuscatedStrings.decode(""), ObfuscatedStrings.decode(""), false, 0, (String)null, 1));
            _columns.put(ObfuscatedStrings.decode(""), new TableInfo.Column(ObfuscatedStrings.decode(""), ObfuscatedStrings.decode(""), true, 0, (String)null, 1));
            _columns.put(ObfuscatedStrings.decode(""), new TableInfo.Column(ObfuscatedStrings.decode(""), ObfuscatedStrings.decode(""), true, 0, (String)null, 1));
            _columns.put(ObfuscatedStrings.decode(""), new TableInfo.Column(ObfuscatedStrings.decode(""), ObfuscatedStrings.decode(""), true, 0, (String)null, 1));
            _columns.put(ObfuscatedStrings.decode(""), new TableInfo.Column(ObfuscatedStrings.decode(""), ObfuscatedStrings.decode(""), false, 0, (String)null, 1));
            HashSet<TableInfo.ForeignKey> _foreignKeys = new HashSet<>(0);
            HashSet<TableInfo.Index> _indices = new HashSet<>(0);
            TableInfo _info = new TableInfo(ObfuscatedStrings.decode(""), _columns, _foreignKeys, _indices);
            TableInfo _existing = TableInfo.read(_db, ObfuscatedStrings.decode(""));
            return !_info.equals(_existing)?new RoomOpenHelper.ValidationResult(false, ObfuscatedStrings.decode("") + _info + ObfuscatedStrings.decode("") + _existing):new RoomOpenHelper.ValidationResult(true, (String)null);
         }
      }, ObfuscatedStrings.decode(""), ObfuscatedStrings.decode(""));
      SupportSQLiteOpenHelper.Configuration configuration = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
      return config.sqliteOpenHelperFactory.create(configuration);
   }

   @Override
   public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
      HashMap _typeConvertersMap = new HashMap();
      _typeConvertersMap.put(TemplateUseDao.class, TemplateUseDaoImpl.getRequiredConverters());
      return (Map)_typeConvertersMap;
   }

   @Override
   public TemplateUseDao templateUseDao() {
      if(templateUseDao != null) {
         return templateUseDao;
      }
      synchronized(this) {
         if(templateUseDao == null) {
            templateUseDao = new TemplateUseDaoImpl(this);
         }
         return templateUseDao;
      }
   }
}
