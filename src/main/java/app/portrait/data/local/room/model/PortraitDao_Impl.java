package app.portrait.data.local.room.model;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class PortraitDao_Impl implements PortraitDao {
    public final RoomDatabase db;
    public final EntityInsertionAdapter<Portrait> insertion;
    public final SharedSQLiteStatement deletion;

    public PortraitDao_Impl(RoomDatabase db) {
        this.db = db;
        this.insertion = new EntityInsertionAdapter<Portrait>(db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `portrait` (`id`,`picture_id`,`picture_path`,`has_face`) VALUES (nullif(?, 0),?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Portrait item) {
                statement.bindLong(1, item.id);
                statement.bindLong(2, item.pictureId);
                if (item.picturePath == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, item.picturePath);
                }
                statement.bindLong(4, item.hasFace ? 1 : 0);
            }
        };
        this.deletion = new SharedSQLiteStatement(db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `portrait`";
            }
        };
    }

    public static List<Class<?>> getConverters() {
        return Collections.emptyList();
    }

    @Override
    public List<Portrait> getAll() {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM `portrait`", 0);
        db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(db, query, false, null);
        try {
            int id = cursor.getColumnIndexOrThrow("id");
            int pictureId = cursor.getColumnIndexOrThrow("picture_id");
            int picturePath = cursor.getColumnIndexOrThrow("picture_path");
            int hasFace = cursor.getColumnIndexOrThrow("has_face");
            List<Portrait> result = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                Portrait item = new Portrait();
                item.id = cursor.getLong(id);
                item.pictureId = cursor.getLong(pictureId);
                item.picturePath = cursor.isNull(picturePath) ? null : cursor.getString(picturePath);
                item.hasFace = cursor.getInt(hasFace) != 0;
                result.add(item);
            }
            return result;
        } finally {
            cursor.close();
            query.release();
        }
    }

    @Override
    public void deleteAll() {
        db.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = deletion.acquire();
        db.beginTransaction();
        try {
            statement.executeUpdateDelete();
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            deletion.release(statement);
        }
    }

    @Override
    public void insertAll(List<Portrait> portraits) {
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            insertion.insert(portraits);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }
}
