package adsdk.strategy.core.event.storage.sqlite;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import support.text.codec.core.StringCodec;

/**
 * 策略本地数据库 helper
 *
 */
public class EventDbHelper extends SQLiteOpenHelper {

    public static final String TAG = StringCodec.decode("");

    public static volatile EventDbHelper instance;

    static {
        StringCodec.decode("");
    }

    public static final String CREATE_TABLE_SQL = StringCodec.decode("");

    public static final String UPGRADE_SQL = StringCodec.decode("");

    public EventDbHelper(@Nullable Context context) {
        super(context, StringCodec.decode(""), null, 2);
    }

    /**
     * 单例
     * @param context 上下文
     * @return 单例
     */
    @NonNull
    public static EventDbHelper getInstance(@NonNull Context context) {
        if (instance != null)
            return instance;
        synchronized (EventDbHelper.class) {
            if (instance == null) {
                instance = new EventDbHelper(context.getApplicationContext());
            }
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        try {
            db.execSQL(CREATE_TABLE_SQL);
        } catch (Throwable t) {
            Log.w(TAG, StringCodec.decode(""), t);
        }
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        onUpgrade(db, oldVersion, newVersion);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL(UPGRADE_SQL);
        onCreate(db);
    }
}
