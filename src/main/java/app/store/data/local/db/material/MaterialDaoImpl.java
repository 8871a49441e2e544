package app.store.data.local.db.material;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.util.text.cipher.StringCipher;

import java.util.Collections;
import java.util.List;

public final class MaterialDaoImpl implements MaterialDao {
    public final RoomDatabase __db;
    public final EntityInsertionAdapter<Material> insertionAdapter;

    public MaterialDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        insertionAdapter = new EntityInsertionAdapter<Material>(__db) {
            @Override
            public String createQuery() {
                return StringCipher.decode("");
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Material item) {
                statement.bindLong(1, item.getId());
                if (item.getResId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, item.getResId());
                }
                if (item.getName() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, item.getName());
                }
                statement.bindLong(4, item.getType());
                if (item.getDescription() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, item.getDescription());
                }
                if (item.getIcon() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, item.getIcon());
                }
                if (item.getPreview() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, item.getPreview());
                }
                if (item.getBanner() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, item.getBanner());
                }
                if (item.getOrigin() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, item.getOrigin());
                }
                statement.bindLong(10, item.getStickerType());
                if (item.getLocal() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, item.getLocal());
                }
                statement.bindLong(12, item.getTopicId());
                if (item.getTopicName() == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, item.getTopicName());
                }
                statement.bindLong(14, item.getTime());
                statement.bindLong(15, (long) (item.getVisible() ? 1 : 0));
            }
        };
        // Prepared statement is created but never kept.
        new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                StringCipher.decode("");
                return StringCipher.decode("");
            }
        };
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public Material getByResId(String resourceId) {
        StringCipher.decode("");
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(StringCipher.decode(""),
                1);
        if (resourceId == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, resourceId);
        }
        __db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(__db, query, false, null);
        Material material;
        try {
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, StringCipher.decode(""));
            int resIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, StringCipher.decode(""));
            int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, StringCipher.decode(""));
            int typeIndex = CursorUtil.getColumnIndexOrThrow(cursor, StringCipher.decode(""));
            int descriptionIndex = CursorUtil.getColumnIndexOrThrow(cursor, StringCipher.decode(""));
            int iconIndex = CursorUtil.getColumnIndexOrThrow(cursor, StringCipher.decode(""));
            int previewIndex = CursorUtil.getColumnIndexOrThrow(cursor, StringCipher.decode(""));
            int bannerIndex = CursorUtil.getColumnIndexOrThrow(cursor, StringCipher.decode(""));
            int originIndex = CursorUtil.getColumnIndexOrThrow(cursor, StringCipher.decode(""));
            int stickerTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, StringCipher.decode(""));
            int localIndex = CursorUtil.getColumnIndexOrThrow(cursor, StringCipher.decode(""));
            int topicIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, StringCipher.decode(""));
            int topicNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, StringCipher.decode(""));
            int timeIndex = CursorUtil.getColumnIndexOrThrow(cursor, StringCipher.decode(""));
            int visibleIndex = CursorUtil.getColumnIndexOrThrow(cursor, StringCipher.decode(""));
            if (cursor.moveToFirst()) {
                long id = cursor.getLong(idIndex);
                String resId = cursor.isNull(resIdIndex) ? null : cursor.getString(resIdIndex);
                String name = cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex);
                long type = cursor.getLong(typeIndex);
                String description = cursor.isNull(descriptionIndex) ? null : cursor.getString(descriptionIndex);
                String icon = cursor.isNull(iconIndex) ? null : cursor.getString(iconIndex);
                String preview = cursor.isNull(previewIndex) ? null : cursor.getString(previewIndex);
                String banner = cursor.isNull(bannerIndex) ? null : cursor.getString(bannerIndex);
                String origin = cursor.isNull(originIndex) ? null : cursor.getString(originIndex);
                int stickerType = cursor.getInt(stickerTypeIndex);
                String local = cursor.isNull(localIndex) ? null : cursor.getString(localIndex);
                long topicId = cursor.getLong(topicIdIndex);
                String topicName = cursor.isNull(topicNameIndex) ? null : cursor.getString(topicNameIndex);
                long time = cursor.getLong(timeIndex);
                boolean visible = cursor.getInt(visibleIndex) != 0;
                material = new Material(id, resId, name, type, description, icon, preview, banner, origin,
                        stickerType, local, topicId, topicName, time, visible);
            } else {
                material = null;
            }
        } finally {
            cursor.close();
            query.release();
        }
        return material;
    }

    @Override
    public void insert(Material item) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            insertionAdapter.insert(item);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }
}
