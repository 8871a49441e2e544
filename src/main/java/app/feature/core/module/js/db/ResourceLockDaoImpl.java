package app.feature.core.module.js.db;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.base.core.util.StringDecoder;

import java.util.Collections;
import java.util.List;

public final class ResourceLockDaoImpl  implements ResourceLockDao
{
  public final RoomDatabase database;
  
  public final EntityInsertionAdapter<ResourceLockInfo> insertionAdapter;
  
  public ResourceLockDaoImpl(final RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter<ResourceLockInfo>(database) {
        @Override
        public String createQuery() {
            return StringDecoder.decode("");
        }
        
        @Override
        public void bind(final SupportSQLiteStatement statement, final ResourceLockInfo entity) {
            statement.bindLong(1, entity.getId());
            if (entity.getResourceId() == null) {
                statement.bindNull(2);
            }
            else {
                statement.bindString(2, entity.getResourceId());
            }
        }
    };
  }
  
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
  
  @Override
  public void insert(final ResourceLockInfo info) {
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      this.insertionAdapter.insert(info);
      this.database.setTransactionSuccessful();
    }
    finally {
      this.database.endTransaction();
    }
  }
  
  @Override
  public ResourceLockInfo findByResourceId(final String resourceId) {
    String storedResourceId = null;
    StringDecoder.decode("");
    final RoomSQLiteQuery roomQuery = RoomSQLiteQuery.acquire(StringDecoder.decode(""), 1);
    if (resourceId == null) {
      roomQuery.bindNull(1);
    }
    else {
      roomQuery.bindString(1, resourceId);
    }
    this.database.assertNotSuspendingTransaction();
    final RoomDatabase database = this.database;
    final Cursor cursor = DBUtil.query(database, roomQuery, false, null);
    try {
      final int idColumn = CursorUtil.getColumnIndexOrThrow(cursor, StringDecoder.decode(""));
      final int resourceIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, StringDecoder.decode(""));
      ResourceLockInfo result = null;
      if (cursor.moveToFirst()) {
        final long id = cursor.getLong(idColumn);
        if (!cursor.isNull(resourceIdColumn)) {
          storedResourceId = cursor.getString(resourceIdColumn);
        }
        result = new ResourceLockInfo(id, storedResourceId);
      }
      return result;
    }
    finally {
      cursor.close();
      roomQuery.release();
    }
  }
}
