package com.bramerel.edit.free.store.database;

import common.runtime.internal.DbHelper;
import common.runtime.internal.DefaultConstructorMarker;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import app.store.data.local.db.material.CategoryDao;
import app.store.data.local.db.material.Category;
import app.store.data.local.db.material.MaterialDao;
import app.store.data.local.db.material.Material;
import app.util.text.codec.StringDecoder;

@Database(entities = {Category.class, Material.class}, version = 1, exportSchema = false)
public abstract class SolidStoreDatabase extends RoomDatabase {
    public static final Companion Companion;

    public static volatile SolidStoreDatabase instance;

    public abstract MaterialDao getItemDao();

    public abstract CategoryDao getCategoryDao();

    static {
        StringDecoder.decode("");
        Companion companion = new Companion(null);
        Companion = companion;
    }

    public static final SolidStoreDatabase peekInstance() {
        return instance;
    }

    public static final void setInstance(SolidStoreDatabase database) {
        instance = database;
    }

    public static final class Companion {
        public Companion() {
        }

        public final SolidStoreDatabase getInstance(Context context) {
            DbHelper.prepare(context, StringDecoder.decode(""));
            // Double-checked locking keeps a single database instance.
            SolidStoreDatabase database = SolidStoreDatabase.peekInstance();
            if (database == null) {
                synchronized (this) {
                    database = SolidStoreDatabase.peekInstance();
                    if (database == null) {
                        database = SolidStoreDatabase.Companion.buildDatabase(context);
                        Companion companion = SolidStoreDatabase.Companion;
                        SolidStoreDatabase.setInstance(database);
                    }
                }
            }
            return database;
        }

        public final SolidStoreDatabase buildDatabase(Context context) {
            RoomDatabase database = Room.databaseBuilder(context.getApplicationContext(), SolidStoreDatabase.class, StringDecoder.decode("")).allowMainThreadQueries().build();
            DbHelper.configure(database, StringDecoder.decode(""));
            return (SolidStoreDatabase) database;
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
