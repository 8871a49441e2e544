package sdk.ads.core.strategy.db.ad;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import lib.text.codec.strings.StringDecoder;

public class DatabaseHelper extends SQLiteOpenHelper {

    public static DatabaseHelper instance;

    // Results are discarded.
    static {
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

    public static DatabaseHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (DatabaseHelper.class) {
                if (instance == null) {
                    instance = new DatabaseHelper(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    public DatabaseHelper(Context context) {
        super(context, StringDecoder.decode(""), null, 2);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        String secondSql = StringDecoder.decode("");
        try {
            db.execSQL(StringDecoder.decode(""));
            db.execSQL(secondSql);
        } catch (Exception ignore) {

        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        onCreate(db);
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        onUpgrade(db, oldVersion, newVersion);
    }
}
