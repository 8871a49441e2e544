package com.bramerel.edit.free.resource.database;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import app.feature.core.module.js.db.ResourceLockDao;
import app.feature.core.module.js.db.ResourceLockInfo;
import app.common.core.util.StringDecryptor;

@Database(entities = ResourceLockInfo.class, exportSchema = false, version = 1)
public abstract class ResourceDataBase extends RoomDatabase {
    public static volatile ResourceDataBase instance;
    public static final Companion Companion;

    static {
        StringDecryptor.decrypt("");
        Companion = new Companion(null);
    }

    public static final ResourceDataBase getInstance() {
        return instance;
    }

    public static final void setInstance(ResourceDataBase instance) {
        ResourceDataBase.instance = instance;
    }

    public abstract ResourceLockDao resourceLockDao();

    public static final class Companion {
        public Companion() {}

        public final ResourceDataBase buildDatabase(Context context) {
            RoomDatabase database = Room.databaseBuilder(context.getApplicationContext(), ResourceDataBase.class,
                    StringDecryptor.decrypt("")).allowMainThreadQueries().build();
            Intrinsics.checkNotNullExpressionValue(database, StringDecryptor.decrypt(""));
            return (ResourceDataBase) database;
        }

        public final ResourceDataBase getDatabase(Context context) {
            Intrinsics.checkNotNullParameter(context, StringDecryptor.decrypt(""));
            // Double-checked locking so only one instance is ever built.
            ResourceDataBase base = ResourceDataBase.getInstance();
            if (base == null) {
                synchronized (this) {
                    base = ResourceDataBase.getInstance();
                    if (base == null) {
                        base = ResourceDataBase.Companion.buildDatabase(context);
                        ResourceDataBase.setInstance(base);
                    }
                }
            }
            return base;
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
