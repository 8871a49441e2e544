package downloader.engine.core;

import static downloader.text.base.codec.StringDecoder.decode;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MediaRecordJson {
    static  {
        decode("");
    }

    public static List<RecordEntry> parseRecords(List<RecordEntry> list, String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            JSONArray jsonArray = new JSONArray(json);
            if (list == null) {
                list = new ArrayList<>();
            }
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.optJSONObject(i);
                RecordEntry entry = new RecordEntry();
                entry.id = jsonObject.optInt(decode(""));
                entry.offset = jsonObject.optLong(decode(""));
                entry.sequence = jsonObject.optInt(decode(""));
                entry.createdTime = jsonObject.optLong(decode(""));
                entry.modifiedTime = jsonObject.optLong(decode(""));
                entry.kind = jsonObject.optInt(decode(""));
                entry.length = jsonObject.optLong(decode(""));
                entry.state = jsonObject.optInt(decode(""));
                entry.mode = jsonObject.optInt(decode(""));
                entry.flags = jsonObject.optInt(decode(""));
                entry.extra = jsonObject.optInt(decode(""));
                mergeRecord(list, entry);
            }
            return list;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    // Updates the entry with the same id, or appends the new one.
    public static void mergeRecord(List<RecordEntry> list, RecordEntry entry) {
        int index = -1;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).equals(entry)) {
                index = i;
                break;
            }
        }
        if (index != -1) {
            list.get(index).copyFrom(entry);
        } else {
            list.add(entry);
        }
    }

    public static String toJsonString(List<RecordEntry> list) {
        if (list == null || list.size() == 0) {
            return "";
        }
        JSONArray jsonArray = new JSONArray();
        for (RecordEntry entry : list) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put(decode(""), entry.id);
                jsonObject.put(decode(""), entry.createdTime);
                jsonObject.put(decode(""), entry.modifiedTime);
                jsonObject.put(decode(""), entry.sequence);
                jsonObject.put(decode(""), entry.length);
                jsonObject.put(decode(""), entry.offset);
                jsonObject.put(decode(""), entry.kind);
                jsonObject.put(decode(""), entry.state);
                jsonObject.put(decode(""), entry.mode);
                jsonObject.put(decode(""), entry.flags);
                jsonObject.put(decode(""), entry.extra);
                jsonArray.put(jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return jsonArray.toString();
    }

    public static class RecordEntry implements Serializable {
        public int id = -1;
        public long offset;
        public long length;
        public int kind;
        public int state;
        public int mode;
        public int flags;
        public int extra;
        public int sequence;
        public long createdTime;
        public long modifiedTime;

        public RecordEntry() {
        }

        @Override
        public boolean equals(Object obj) {
            if (obj instanceof RecordEntry) {
                return ((RecordEntry) obj).id == this.id;
            } else {
                return super.equals(obj);
            }
        }

        public void copyFrom(RecordEntry recordEntry) {
            if (recordEntry != null) {
                this.id = recordEntry.id;
                this.createdTime = recordEntry.createdTime;
                this.modifiedTime = recordEntry.modifiedTime;
                this.offset = recordEntry.offset;
                this.sequence = recordEntry.sequence;
                this.kind = recordEntry.kind;
                this.length = recordEntry.length;
                this.state = recordEntry.state;
                this.mode = recordEntry.mode;
                this.flags = recordEntry.flags;
                this.extra = recordEntry.extra;
            }
        }

        @Override
        public String toString() {
            String text = decode("") +
                    this.id +
                    decode("") +
                    this.createdTime +
                    decode("") +
                    this.modifiedTime +
                    decode("") +
                    this.sequence +
                    decode("") +
                    this.offset +
                    decode("") +
                    this.kind +
                    decode("") +
                    this.length;
            return text;
        }
    }
}
