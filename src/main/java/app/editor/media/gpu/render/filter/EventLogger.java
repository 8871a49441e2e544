/*
 * Holds the description of one filter entry, filled from a server JSON object by the JSON
 * constructor, then optionally updated from a local config file by loadConfig, which sets type and
 * strength. Instances move between Android components as Parcelables: writeToParcel and CREATOR
 * must handle the same fields in the same order, and fields left out of that stream come back with
 * their initializer values. Two entries are equal when both id and name match.
 */
package app.editor.media.gpu.render.filter;

import android.os.Parcel;
import android.os.Parcelable;

import lib.common.io.util.FileRemover;

import java.io.File;
import java.nio.charset.Charset;

import org.json.JSONObject;

public class EventLogger implements Parcelable {
    public int id;
    public int localDrawableId;
    public String name;
    public int type = 0;
    public String group;

    public String shortcut;

    public int fromSource;  // 1表示来自于网络

    public String onLineFilterPath;

    public String onLinePreviewPath;
    public String previewUrl;
    public String zipUrl;
    public boolean payed;
    public int price;
    public int iconStatus;
    public int sourceId;
    public boolean downloaded; //是否已下载
    public int localVersion; //滤镜当前版本

    /**
     * Defaults to -1 and is carried through the parcel unchanged.
     */
    public int position = -1;

    /**
     * Starts at 1, but the JSON constructor overwrites it, giving 0 when the "resourceType" key is
     * absent.
     */
    public int resourceType = 1;

    public int orderIndex = 0;

    public byte[] data = null;

    public String shaderCode;

    public String coverUrl;

    /**
     * Strength in the range 0..1, kept at 0.75 unless loadConfig reads a valid "percent" value.
     */
    public float percent = .75f;

    public int collectStatus;

    /**
     * A null path or any read or parse failure leaves type and percent as they were. Only a
     * successful parse moves on to the percent step.
     */
    public void loadConfig(File path) {
        if (path == null) {
            return;
        }

        try {
            String e = FileRemover.readText(path, Charset.forName("utf8"));
            JSONObject jo = new JSONObject(e);
            this.type = jo.optInt("type");
            // The reset comes before the inner try, so a missing or non-integer "percent" key
            // still leaves 0.75 rather than an earlier value.
            this.percent = .75f;

            try {
                int p = jo.getInt("percent");
                // Out-of-range values fall back to 75. For example, 40 gives 0.4, while 150 or -5
                // give 0.75.
                if (p < 0 || p > 100) {
                    p = 75;
                }
                this.percent = p / 100.0f;
            } catch (Exception ignored) {
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * 将json类型的滤镜数据解析到此类中
     */
    public EventLogger(JSONObject jo, int sourceId, String group) {
        // A null object returns before anything is assigned, so sourceId and group also keep their
        // defaults.
        if (jo == null) return;
        this.sourceId = sourceId;
        this.group = group;
        // optInt yields 0 and optString yields "" for absent keys, so missing JSON fields never
        // throw here.
        id = jo.optInt("id");
        this.name = jo.optString("name");
        this.previewUrl = jo.optString("previewUrl");
        this.zipUrl = jo.optString("zipUrl");

        String fileMd5 = jo.optString("fileMd5");

        // Only the exact value 1 counts as paid; any other number, or an absent key, gives false.
        this.payed = jo.optInt("isPayed") == 1 ? true : false;
        this.price = jo.optInt("price");
        this.iconStatus = jo.optInt("iconStatus");
        // Every entry built from JSON is marked with source 1.
        this.fromSource = 1;
        this.resourceType = jo.optInt("resourceType");
        this.coverUrl = jo.optString("coverUrl");
        this.collectStatus = jo.optInt("collectStatus");
    }


    public EventLogger() {
    }
    @Override
    public boolean equals(Object obj) {
        // Null-safe on name: two entries with the same id and null names are equal.
        return obj instanceof EventLogger && ((EventLogger) obj).id == id && (name == null ? ((EventLogger) obj).name == null : name.equals(((EventLogger) obj).name));
    }

    @Override
    public String toString() {
        return "Filter{id=" + id + ", name='" + name + "', type='" + type + "', shortcut='" + shortcut
                + "', group='" + group + "', localDrawableId=" + localDrawableId + ", onLineFilterPath='" + onLineFilterPath
                + "', onLinePreviewPath='" + onLinePreviewPath + "', shaderCode='" + shaderCode + "', fromSource=" + fromSource
                + ", percent=" + percent + "}";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Booleans are written as 1/0 ints. type, percent, shaderCode and data are not written, so a
     * copy read back has 0, 0.75 and null for them.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeInt(this.localDrawableId);
        dest.writeString(this.name);
        dest.writeString(this.group);
        dest.writeString(this.shortcut);
        dest.writeInt(this.fromSource);
        dest.writeString(this.onLineFilterPath);
        dest.writeString(this.onLinePreviewPath);
        dest.writeString(this.previewUrl);
        dest.writeString(this.zipUrl);
        dest.writeInt(this.payed ? 1 : 0);
        dest.writeInt(this.price);
        dest.writeInt(this.iconStatus);
        dest.writeInt(this.sourceId);
        dest.writeInt(this.downloaded ? 1 : 0);
        dest.writeInt(this.localVersion);
        dest.writeInt(this.position);
        dest.writeInt(this.resourceType);
        dest.writeInt(this.orderIndex);
        dest.writeString(this.coverUrl);
        dest.writeInt(this.collectStatus);
    }

    /**
     * Reads must mirror writeToParcel's order exactly, or every later field shifts into the wrong
     * member.
     */
    public static final Creator<EventLogger> CREATOR = new Creator<EventLogger>() {
        @Override
        public EventLogger createFromParcel(Parcel source) {
            // The no-arg constructor supplies the defaults for the fields the parcel does not
            // carry.
            EventLogger filter = new EventLogger();
            filter.id = source.readInt();
            filter.localDrawableId = source.readInt();
            filter.name = source.readString();
            filter.group = source.readString();
            filter.shortcut = source.readString();
            filter.fromSource = source.readInt();
            filter.onLineFilterPath = source.readString();
            filter.onLinePreviewPath = source.readString();
            filter.previewUrl = source.readString();
            filter.zipUrl = source.readString();
            filter.payed = source.readInt() == 1 ? true : false;
            filter.price = source.readInt();
            filter.iconStatus = source.readInt();
            filter.sourceId = source.readInt();
            filter.downloaded = source.readInt() == 1 ? true : false;
            filter.localVersion = source.readInt();
            filter.position = source.readInt();
            filter.resourceType = source.readInt();
            filter.orderIndex = source.readInt();
            filter.coverUrl = source.readString();
            filter.collectStatus = source.readInt();
            return filter;
        }

        @Override
        public EventLogger[] newArray(int size) {
            return new EventLogger[size];
        }
    };
}
