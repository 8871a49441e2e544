package sdk.push.core.message.model;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Parcel;
import android.os.Parcelable;

import jalrito.wslo.deassof.Api;
import sdk.common.util.text.StringDecoder;
import sdk.client.core.report.CacheSettings;
import app.messaging.core.client.action.MessageDao;
import storage.db.DatabaseHelper;

import org.json.JSONObject;

public class MessageEntry implements Parcelable {
    public long id = -1;
    public String key = null;
    public String payload = "";
    public long clientTime = 0;
    public String url = null;
    public int state = -1;
    public long serverTime = 0;
    public int mode = 0;
    public int kind;
    public long maxAge;
    public String sid;

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(key);
        dest.writeLong(clientTime);
        dest.writeString(url);
        dest.writeInt(state);
        dest.writeInt(mode);
        dest.writeInt(kind);
        dest.writeLong(maxAge);
        dest.writeString(payload);
    }

    public static final Creator<MessageEntry> CREATOR = new Creator() {
        public Object createFromParcel(Parcel in) {
            return parse(in);
        }

        public MessageEntry parse(Parcel in) {
            return MessageEntry.fromParcel(in);
        }

        public Object[] newArray(int size) {
            return createArray(size);
        }

        public MessageEntry[] createArray(int size) {
            return new MessageEntry[size];
        }
    };

    public int describeContents() {
        return 0;
    }

    public static synchronized boolean exists(MessageEntry m) {
        boolean ret = false;
        String selection = StringDecoder.decode("");
        Context ctx = Api.getContext();
        SQLiteDatabase db = DatabaseHelper.getReadableDatabase(ctx);
        if (db != null) {
            Cursor cursor = db.query(StringDecoder.decode(""), null, selection, new String[]{m.key}, null, null, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    ret = true;
                }
                cursor.close();
            }
        }
        return ret;
    }

    public static MessageEntry fromCursor(Cursor cursor) {
        if (cursor != null) {
            MessageEntry m = new MessageEntry();
            m.id = cursor.getLong(cursor.getColumnIndex(StringDecoder.decode("")));
            m.key = cursor.getString(cursor.getColumnIndex(StringDecoder.decode("")));
            m.clientTime = cursor.getLong(cursor.getColumnIndex(StringDecoder.decode("")));
            m.url = cursor.getString(cursor.getColumnIndex(StringDecoder.decode("")));
            m.state = cursor.getInt(cursor.getColumnIndex(StringDecoder.decode("")));
            m.mode = cursor.getInt(cursor.getColumnIndex(StringDecoder.decode("")));
            m.kind = cursor.getInt(cursor.getColumnIndex(StringDecoder.decode("")));
            m.payload = cursor.getString(cursor.getColumnIndex(StringDecoder.decode("")));
            return m;
        } else {
            return null;
        }
    }

    public static MessageEntry fromJson(String body) {
        try {
            MessageEntry m = new MessageEntry();
            JSONObject jsonData = new JSONObject(body);
            m.id = jsonData.optLong(StringDecoder.decode(""));
            m.key = jsonData.optString(StringDecoder.decode(""));
            m.payload = jsonData.optString(StringDecoder.decode(""));
            m.clientTime = jsonData.optLong(StringDecoder.decode(""));
            m.url = jsonData.optString(StringDecoder.decode(""));
            m.state = jsonData.optInt(StringDecoder.decode(""));
            m.serverTime = jsonData.optLong(StringDecoder.decode(""));
            m.mode = jsonData.optInt(StringDecoder.decode(""));
            m.kind = jsonData.optInt(StringDecoder.decode(""));
            m.maxAge = jsonData.optLong(StringDecoder.decode(""));
            return m;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static MessageEntry fromParcel(Parcel dest) {
        return readParcel(dest);
    }

    public static MessageEntry readParcel(Parcel dest) {
        MessageEntry m = new MessageEntry();
        m.id = dest.readLong();
        m.key = dest.readString();
        m.clientTime = dest.readLong();
        m.url = dest.readString();
        m.state = dest.readInt();
        m.mode = dest.readInt();
        m.kind = dest.readInt();
        m.maxAge = dest.readLong();
        m.payload = dest.readString();
        return m;
    }

    public void broadcastWithExtra() {
        Context context = Api.getContext();
        Intent intent = new Intent();
        intent.putExtra(StringDecoder.decode(""), this);
        intent.setAction(StringDecoder.decode(""));
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }

    public long save() {
        synchronized(MessageDao.class) {
            long sid = -1;
            ContentValues cv = new ContentValues();
            cv.put(StringDecoder.decode(""), this.key);
            cv.put(StringDecoder.decode(""), System.currentTimeMillis() / 1000);

            cv.put(StringDecoder.decode(""), clientTime);
            cv.put(StringDecoder.decode(""), this.url);
            cv.put(StringDecoder.decode(""), (System.currentTimeMillis() / 1000) + maxAge);
            if (serverTime < clientTime) {
                cv.put(StringDecoder.decode(""), 1);
            } else {
                cv.put(StringDecoder.decode(""), -1);
            }
            cv.put(StringDecoder.decode(""), mode);

            cv.put(StringDecoder.decode(""), serverTime);
            cv.put(StringDecoder.decode(""), kind);
            cv.put(StringDecoder.decode(""), payload);

            SQLiteDatabase db = DatabaseHelper.getWritableDatabase(Api.getContext());

            if (db == null) return sid;
            Long autoKey;
            if (cv.get(StringDecoder.decode("")) == null) {
                autoKey = 1L;
                Cursor cursor =
                        db.rawQuery(StringDecoder.decode(""), null);
                if (cursor != null) {
                    if (cursor.moveToFirst()) {
                        autoKey = cursor.getLong(0);
                    }
                    cursor.close();
                }
                ++autoKey;
                cv.put(StringDecoder.decode(""), autoKey);
            } else {
                autoKey = cv.getAsLong(StringDecoder.decode(""));
            }

            // Drop entries older than the configured number of days before inserting
            int trace = CacheSettings.getRetentionDays();
            if (autoKey != null && autoKey > 1 && trace != 0) {
                String ak = String.valueOf(autoKey - (trace * 24 * 60 * 60));
                db.delete(StringDecoder.decode(""), StringDecoder.decode(""), new String[]{ak});
            }

            sid = db.insert(StringDecoder.decode(""), null, cv);

            return sid;
        }
    }

    public String toJson() {
        try {
            JSONObject result = new JSONObject();
            result.put(StringDecoder.decode(""), id);
            result.put(StringDecoder.decode(""), key);
            result.put(StringDecoder.decode(""), payload);
            result.put(StringDecoder.decode(""), clientTime);
            result.put(StringDecoder.decode(""), url);
            result.put(StringDecoder.decode(""), state);
            result.put(StringDecoder.decode(""), serverTime);
            result.put(StringDecoder.decode(""), mode);
            result.put(StringDecoder.decode(""), kind);
            result.put(StringDecoder.decode(""), maxAge);
            return result.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /** A clicked entry is done with: it is marked sent in the store. */
    public void reportClick() {
        MessageDao.markSent(Api.getContext(), this);
    }

    public void broadcastChange() {
        Context context = Api.getContext();
        Intent intent = new Intent();
        intent.setAction(StringDecoder.decode(""));
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }
}
