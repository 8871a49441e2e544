package app.database;

import android.database.sqlite.SQLiteDatabase;

/** A table of the cache database: the SQL that creates it, and its upgrade. */
public interface Schema {
    void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion);

    String getSchema();
}
