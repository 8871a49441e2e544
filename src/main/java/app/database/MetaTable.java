/*
 * Supplies the CREATE IF NOT EXISTS statement for m_t; onUpgrade is empty, so upgrades leave this
 * table as it is.
 */
package app.database;

import android.database.sqlite.SQLiteDatabase;

public final class MetaTable implements Schema {
    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    @Override
    public final String getSchema() {
        return "CREATE TABLE IF NOT EXISTS m_t (_id INTEGER PRIMARY KEY, m_n TEXT, m_i INTEGER, l_s_t INTEGER, c3 INTEGER, d TEXT);";
    }
}
