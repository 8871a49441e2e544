package com.bramerel.edit.free.portrait.database;

import support.runtime.internal.DatabaseHelper;
import support.runtime.internal.DefaultConstructorMarker;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import app.portrait.data.local.room.model.Portrait;
import app.portrait.data.local.room.model.PortraitDao;
import app.common.text.decode.Strings;

@Database(entities = {Portrait.class}, exportSchema = false, version = 1)
public abstract class PortraitDatabase extends RoomDatabase {
    public static volatile PortraitDatabase INSTANCE;
    public static final Companion Companion;

    static {
        // The decoded value is discarded.
        Strings.decode("");
        Companion = new Companion((DefaultConstructorMarker) null);
    }

    public static final PortraitDatabase getInstance() {
        return INSTANCE;
    }

    public static final void setInstance(PortraitDatabase instance) {
        PortraitDatabase.INSTANCE = instance;
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final PortraitDatabase getDatabase(Context context) {
            DatabaseHelper.verify(context, Strings.decode(""));
            PortraitDatabase instance = PortraitDatabase.getInstance();
            if (instance == null) {
                synchronized (this) {
                    instance = PortraitDatabase.getInstance();
                    if (instance == null) {
                        instance = PortraitDatabase.Companion.buildDatabase(context);
                        PortraitDatabase.setInstance(instance);
                    }
                }
            }
            return instance;
        }

        public final PortraitDatabase buildDatabase(Context context) {
            RoomDatabase database = Room.databaseBuilder(context.getApplicationContext(), PortraitDatabase.class, Strings.decode("")).build();
            DatabaseHelper.prepare(database, Strings.decode(""));
            return (PortraitDatabase) database;
        }
    }

    public abstract PortraitDao getPortraitDao();
}
