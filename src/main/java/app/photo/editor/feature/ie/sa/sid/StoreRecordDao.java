package app.photo.editor.feature.ie.sa.sid;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.studio.editor.material.SceneConfig.resource.sticker.model.Sticker;
import app.studio.editor.material.SceneConfig.resource.sticker.model.StickerType;
import soldenor.oflfjased.deassof.mimerel.ie.sa.wsjsd.PostInfo;

/**
 * The store's download records: one row per downloaded resource (its id, type, texts, topic and the
 * downloaded file's path), saved when a download succeeds. A resource downloaded again replaces its row.
 * The fields are those of the first commit's StoreRecordManager.createStoreRecord/createStickerRecord.
 */
public final class StoreRecordDao {
    public static final Companion Companion = new Companion();

    static final String DB_NAME = "store_records.db";
    static final String TABLE = "store_record";

    private static volatile Helper helper;

    static SQLiteDatabase database(Context context) {
        Helper h = helper;
        if (h == null) {
            synchronized (StoreRecordDao.class) {
                h = helper;
                if (h == null) {
                    h = new Helper(context.getApplicationContext());
                    helper = h;
                }
            }
        }
        return h.getWritableDatabase();
    }

    static final class Helper extends SQLiteOpenHelper {
        Helper(Context context) {
            super(context, DB_NAME, null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE " + TABLE + " (res_id TEXT PRIMARY KEY, type INTEGER, name TEXT, author TEXT,"
                    + " description TEXT, preview TEXT, banner TEXT, origin TEXT, topic_id INTEGER, topic_name TEXT,"
                    + " sub_type INTEGER, file_path TEXT, time INTEGER, downloaded INTEGER)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }

    public static final class Companion {
        private Companion() {
        }

        /** Saves the downloaded post as a downloaded record; runs on a worker thread. */
        public final void saveStoreRecord(Context context, String filePath, PostInfo storeBean) {
            ContentValues values = new ContentValues();
            values.put("res_id", storeBean.getId());
            values.put("type", storeBean.getType());
            values.put("name", storeBean.getTitle());
            values.put("author", storeBean.getAuthor());
            values.put("description", storeBean.getDescription());
            values.put("preview", storeBean.getPreview());
            values.put("banner", storeBean.getBanner());
            values.put("origin", storeBean.getOrigin());
            values.put("topic_id", storeBean.getTopicId());
            values.put("topic_name", storeBean.getTopicName());
            values.put("sub_type", 0);
            save(context, filePath, values);
        }

        /** Saves the downloaded sticker as a downloaded record; its thumbnail is both preview and origin. */
        public final void saveStickerRecord(Context context, String filePath, Sticker stickerInfo) {
            StickerType stickerType = stickerInfo.getStickerType();
            ContentValues values = new ContentValues();
            values.put("res_id", stickerInfo.getId());
            values.put("type", stickerInfo.getType());
            values.put("name", stickerInfo.getTitle());
            values.put("author", stickerInfo.getAuthor());
            values.put("description", stickerInfo.getDescription());
            values.put("preview", stickerInfo.getThumbnailUrl());
            values.put("origin", stickerInfo.getThumbnailUrl());
            values.put("topic_id", stickerInfo.getTopicId());
            values.put("topic_name", stickerInfo.getTopicName());
            // MUSCLE is 1, STATUS 2, CUTOUT_FOREGROUND 3, any other type 0.
            values.put("sub_type", stickerType == StickerType.MUSCLE ? 1 : stickerType == StickerType.STATUS ? 2 : stickerType == StickerType.CUTOUT_FOREGROUND ? 3 : 0);
            save(context, filePath, values);
        }

        private void save(Context context, String filePath, ContentValues values) {
            values.put("file_path", filePath);
            values.put("time", System.currentTimeMillis());
            values.put("downloaded", 1);
            database(context).insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
        }
    }
}
