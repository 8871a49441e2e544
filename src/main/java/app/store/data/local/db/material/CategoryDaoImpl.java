package app.store.data.local.db.material;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class CategoryDaoImpl implements CategoryDao {
    public final RoomDatabase db;
    public final EntityInsertionAdapter<Category> insertion;
    public final EntityDeletionOrUpdateAdapter<Category> updating;

    public CategoryDaoImpl(RoomDatabase db) {
        this.db = db;
        this.insertion = new EntityInsertionAdapter<Category>(db) {
            @Override
            public String createQuery() {
                return "INSERT OR IGNORE INTO `solid_category` (`id`,`child_id`,`child_name`,`parent_id`,`update_time`) VALUES (nullif(?, 0),?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Category item) {
                bindColumns(statement, item);
            }
        };
        this.updating = new EntityDeletionOrUpdateAdapter<Category>(db) {
            @Override
            public String createQuery() {
                return "UPDATE OR REPLACE `solid_category` SET `id` = ?,`child_id` = ?,`child_name` = ?,`parent_id` = ?,`update_time` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Category item) {
                bindColumns(statement, item);
                statement.bindLong(6, item.id);
            }
        };
    }

    public static void bindColumns(SupportSQLiteStatement statement, Category item) {
        statement.bindLong(1, item.id);
        statement.bindLong(2, item.childId);
        if (item.childName == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, item.childName);
        }
        statement.bindLong(4, item.parentId);
        statement.bindLong(5, item.updateTime);
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public List<Category> queryCategoryList(long parentId) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select * from solid_category where parent_id like ?", 1);
        query.bindLong(1, parentId);
        db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(db, query, false, null);
        try {
            int id = cursor.getColumnIndexOrThrow("id");
            int childId = cursor.getColumnIndexOrThrow("child_id");
            int childName = cursor.getColumnIndexOrThrow("child_name");
            int parent = cursor.getColumnIndexOrThrow("parent_id");
            int updateTime = cursor.getColumnIndexOrThrow("update_time");
            List<Category> result = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                Category item = new Category();
                item.id = cursor.getLong(id);
                item.childId = cursor.getInt(childId);
                item.childName = cursor.isNull(childName) ? null : cursor.getString(childName);
                item.parentId = cursor.getInt(parent);
                item.updateTime = cursor.getLong(updateTime);
                result.add(item);
            }
            return result;
        } finally {
            cursor.close();
            query.release();
        }
    }

    @Override
    public void insert(Category item) {
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            insertion.insert(item);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public void update(Category item) {
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            updating.handle(item);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }
}
