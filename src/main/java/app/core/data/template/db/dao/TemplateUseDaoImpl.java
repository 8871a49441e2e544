package app.core.data.template.db.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.editor.main.feature.db.entity.TemplateUseRecord;
import app.base.util.text.StringDecoder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class TemplateUseDaoImpl implements TemplateUseDao {
    public final RoomDatabase database;
    public final EntityInsertionAdapter<TemplateUseRecord> insertionAdapter;
    public final SharedSQLiteStatement deleteZipStatement;
    public final SharedSQLiteStatement deleteByTemplateIdStatement;
    public final SharedSQLiteStatement deleteAllStatement;


    @SuppressWarnings("unchecked")
    public TemplateUseDaoImpl(RoomDatabase __db) {
        database = __db;
         this.insertionAdapter = new EntityInsertionAdapter<TemplateUseRecord>(__db) {
            @Override
            @NonNull
            public String createQuery() {
                return StringDecoder.decode("");
            }

            @Override
            public void bind(@NonNull SupportSQLiteStatement statement,
                             @NonNull TemplateUseRecord
                                     value) {
                statement.bindLong(1, value.getId());
                if (value.getTemplateId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getTemplateId());
                }
                if (value.getTemplateName() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.getTemplateName());
                }
                if (value.getCategoryId() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.getCategoryId());
                }
                if (value.getCategoryName() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, value.getCategoryName());
                }
                if (value.getZipUrl() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, value.getZipUrl());
                }
                if (value.getCoverUrl() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, value.getCoverUrl());
                }
                if (value.getFinishFilePath() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, value.getFinishFilePath());
                }
                statement.bindLong(9, value.getTemplateWidth());
                statement.bindLong(10, value.getTemplateHeight());
                statement.bindLong(11, value.getCreateTime());
                if (value.getRemark() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, value.getRemark());
                }
            }
        };
         new EntityDeletionOrUpdateAdapter<TemplateUseRecord>(__db) {
            @Override
            @NonNull
            public String createQuery() {
                return StringDecoder.decode("");
            }

            @Override
            public void bind(@NonNull SupportSQLiteStatement statement,
                             @NonNull TemplateUseRecord
                                     value) {
                statement.bindLong(1, value.getId());
                if (value.getTemplateId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getTemplateId());
                }
                if (value.getTemplateName() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.getTemplateName());
                }
                if (value.getCategoryId() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.getCategoryId());
                }
                if (value.getCategoryName() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, value.getCategoryName());
                }
                if (value.getZipUrl() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, value.getZipUrl());
                }
                if (value.getCoverUrl() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, value.getCoverUrl());
                }
                if (value.getFinishFilePath() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, value.getFinishFilePath());
                }
                statement.bindLong(9, value.getTemplateWidth());
                statement.bindLong(10, value.getTemplateHeight());
                statement.bindLong(11, value.getCreateTime());
                if (value.getRemark() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, value.getRemark());
                }
                statement.bindLong(13, value.getId());
            }
        };
         this.deleteZipStatement = new SharedSQLiteStatement(__db) {
            @Override
            @NonNull
            public String createQuery() {
                StringDecoder.decode("");
                final String query = StringDecoder.decode("");
                return query;
            }
        };
         this.deleteByTemplateIdStatement = new SharedSQLiteStatement(__db) {
            @Override
            @NonNull
            public String createQuery() {
                StringDecoder.decode("");
                final String query = StringDecoder.decode("");
                return query;
            }
        };
         this.deleteAllStatement = new SharedSQLiteStatement(__db) {
            @Override
            @NonNull
            public String createQuery() {
                StringDecoder.decode("");
                final String query = StringDecoder.decode("");
                return query;
            }
        };
    }

    @Override
    public void insert(final TemplateUseRecord record) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            insertionAdapter.insert(record);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void deleteZipUrlWithSemicolon() {
        database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement stmt = deleteZipStatement.acquire();
        database.beginTransaction();
        try {
            stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            deleteZipStatement.release(stmt);
        }
    }

    @Override
    public void deleteByTemplateId(final String templateId) {
        database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement stmt = deleteByTemplateIdStatement.acquire();
        if (templateId == null) {
            stmt.bindNull(1);
        } else {
            stmt.bindString(1, templateId);
        }
        database.beginTransaction();
        try {
            stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            deleteByTemplateIdStatement.release(stmt);
        }
    }

    @Override
    public void deleteAll() {
        database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement stmt = deleteAllStatement.acquire();
        database.beginTransaction();
        try {
            stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            deleteAllStatement.release(stmt);
        }
    }

    @Override
    public List<TemplateUseRecord> findRecent(final int limit
    ) {
        StringDecoder.decode("");
        final String _sql = StringDecoder.decode("");
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, limit);
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode(""));
            final int _cursorIndexOfTemplateId = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode(""));
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode(""));
            final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode(""));
            final int _cursorIndexOfPreviewUrl = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode(""));
            final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode(""));
            final int _cursorIndexOfSuffix = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode(""));
            final int _cursorIndexOfFinishFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode(""));
            final int _cursorIndexOfTemplateWidth = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode(""));
            final int _cursorIndexOfTemplateHeight = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode(""));
            final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode(""));
            final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode(""));
            final List<TemplateUseRecord> _result = new ArrayList<TemplateUseRecord>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final TemplateUseRecord _item;
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                final String _tmpTemplateId;
                if (_cursor.isNull(_cursorIndexOfTemplateId)) {
                    _tmpTemplateId = null;
                } else {
                    _tmpTemplateId = _cursor.getString(_cursorIndexOfTemplateId);
                }
                final String _tmpName;
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _tmpName = null;
                } else {
                    _tmpName = _cursor.getString(_cursorIndexOfName);
                }
                final String _tmpCategoryId;
                if (_cursor.isNull(_cursorIndexOfCategoryId)) {
                    _tmpCategoryId = null;
                } else {
                    _tmpCategoryId = _cursor.getString(_cursorIndexOfCategoryId);
                }
                final String _tmpPreviewUrl;
                if (_cursor.isNull(_cursorIndexOfPreviewUrl)) {
                    _tmpPreviewUrl = null;
                } else {
                    _tmpPreviewUrl = _cursor.getString(_cursorIndexOfPreviewUrl);
                }
                final String _tmpFilePath;
                if (_cursor.isNull(_cursorIndexOfFilePath)) {
                    _tmpFilePath = null;
                } else {
                    _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
                }
                final String _tmpSuffix;
                if (_cursor.isNull(_cursorIndexOfSuffix)) {
                    _tmpSuffix = null;
                } else {
                    _tmpSuffix = _cursor.getString(_cursorIndexOfSuffix);
                }
                final String _tmpFinishFilePath;
                if (_cursor.isNull(_cursorIndexOfFinishFilePath)) {
                    _tmpFinishFilePath = null;
                } else {
                    _tmpFinishFilePath = _cursor.getString(_cursorIndexOfFinishFilePath);
                }
                final int _tmpTemplateWidth;
                _tmpTemplateWidth = _cursor.getInt(_cursorIndexOfTemplateWidth);
                final int _tmpTemplateHeight;
                _tmpTemplateHeight = _cursor.getInt(_cursorIndexOfTemplateHeight);
                final long _tmpCreateTime;
                _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
                final String _tmpRemark;
                if (_cursor.isNull(_cursorIndexOfRemark)) {
                    _tmpRemark = null;
                } else {
                    _tmpRemark = _cursor.getString(_cursorIndexOfRemark);
                }
                _item = new TemplateUseRecord(_tmpId,_tmpTemplateId,_tmpName,_tmpCategoryId,_tmpPreviewUrl,_tmpFilePath,_tmpSuffix,_tmpFinishFilePath,_tmpTemplateWidth,_tmpTemplateHeight,_tmpCreateTime,_tmpRemark);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
