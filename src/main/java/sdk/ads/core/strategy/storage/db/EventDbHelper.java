package sdk.ads.core.strategy.storage.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import lib.text.core.codec.StringDecoder;

public class EventDbHelper extends SQLiteOpenHelper {
    private static final int VERSION = 3;
    public static EventDbHelper instance;

    static {
        // Return values are discarded.
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
    }

    public EventDbHelper(Context context) {
        super(context, StringDecoder.decode(""), null, VERSION);
    }

    public static EventDbHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (EventDbHelper.class) {
                if (instance == null) {
                    instance = new EventDbHelper(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        String itemsSql = StringDecoder.decode("");

        try {
            sqLiteDatabase.execSQL(StringDecoder.decode(""));
            sqLiteDatabase.execSQL(itemsSql);
        } catch (Exception e) {
            // Ignore.
        }
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        onUpgrade(db, oldVersion, newVersion);
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        onCreate(sqLiteDatabase);
    }
}
