package wallpaper.module.core.app.db.category;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import wallpaper.common.base.util.StringDecoder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class CategoryDaoImpl implements CategoryDao {
    public final RoomDatabase __db;
    public final EntityInsertionAdapter<Category> __insertionAdapterOfCategory;
    public final EntityDeletionOrUpdateAdapter<Category> __updateAdapterOfCategory;

    public CategoryDaoImpl(RoomDatabase database) {
        this.__db = database;
        this.__insertionAdapterOfCategory = new EntityInsertionAdapter<Category>(database) {
            @Override
            public String createQuery() {
                return StringDecoder.decode("");
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Category category) {
                statement.bindLong(1, category.getId());
                statement.bindLong(2, category.getChildId());
                statement.bindLong(3, category.getParentId());
                if (category.getChildName() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, category.getChildName());
                }

                if (category.getIcon() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, category.getIcon());
                }

                if (category.getBanner() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, category.getBanner());
                }

                if (category.getTopicAuthor() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, category.getTopicAuthor());
                }

                statement.bindLong(8, category.getTime());
            }
        };
        this.__updateAdapterOfCategory = new EntityDeletionOrUpdateAdapter<Category>(database) {
            @Override
            public String createQuery() {
                return StringDecoder.decode("");
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Category category) {
                statement.bindLong(1, category.getId());
                statement.bindLong(2, category.getChildId());
                statement.bindLong(3, category.getParentId());
                if (category.getChildName() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, category.getChildName());
                }

                if (category.getIcon() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, category.getIcon());
                }

                if (category.getBanner() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, category.getBanner());
                }

                if (category.getTopicAuthor() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, category.getTopicAuthor());
                }

                statement.bindLong(8, category.getTime());
                statement.bindLong(9, category.getId());
            }
        };
        new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                StringDecoder.decode("");
                return StringDecoder.decode("");
            }
        };
    }

    @Override
    public void insert(Category category) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();

        try {
            this.__insertionAdapterOfCategory.insert(category);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }

    }

    @Override
    public void update(Category category) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();

        try {
            this.__updateAdapterOfCategory.handle(category);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }

    }

    @Override
    public List<Category> findByParentId(long parentId) {
        StringDecoder.decode("");
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(StringDecoder.decode(""), 1);
        query.bindLong(1, parentId);
        this.__db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.__db, query, false, null);

        List<Category> result;
        try {
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, StringDecoder.decode(""));
            int childIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, StringDecoder.decode(""));
            int parentIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, StringDecoder.decode(""));
            int childNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, StringDecoder.decode(""));
            int iconIndex = CursorUtil.getColumnIndexOrThrow(cursor, StringDecoder.decode(""));
            int bannerIndex = CursorUtil.getColumnIndexOrThrow(cursor, StringDecoder.decode(""));
            int topicAuthorIndex = CursorUtil.getColumnIndexOrThrow(cursor, StringDecoder.decode(""));
            int timeIndex = CursorUtil.getColumnIndexOrThrow(cursor, StringDecoder.decode(""));
            ArrayList<Category> categories = new ArrayList<>(cursor.getCount());

            while (cursor.moveToNext()) {
                long id = cursor.getLong(idIndex);
                long childId = cursor.getLong(childIdIndex);
                long rowParentId = cursor.getLong(parentIdIndex);
                String childName = cursor.isNull(childNameIndex) ? null : cursor.getString(childNameIndex);
                String icon = cursor.isNull(iconIndex) ? null : cursor.getString(iconIndex);
                String banner = cursor.isNull(bannerIndex) ? null : cursor.getString(bannerIndex);
                String topicAuthor = cursor.isNull(topicAuthorIndex) ? null : cursor.getString(topicAuthorIndex);
                long time = cursor.getLong(timeIndex);
                categories.add(new Category(id, childId, rowParentId, childName, icon, banner, topicAuthor, time));
            }

            result = categories;
        } finally {
            cursor.close();
            query.release();
        }

        return result;
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
