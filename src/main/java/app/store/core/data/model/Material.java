package app.store.core.data.model;

import kotlin.jvm.internal.Intrinsics;

import android.os.Parcel;
import android.os.Parcelable;

import com.app.main.square.model.UserInfo;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class Material implements Parcelable {

    public long id;
    public String title;
    public String desc;
    public double whRatio;
    public String bannerUrl;
    public String previewUrl;
    public String originUrl;
    public long classifyOne;
    public long classifyTwo;
    public String classifyTwoName;
    public long topicId;
    public String topicName;
    public int stickerType;
    public int price;
    public boolean enabled;
    public boolean liked;
    public long timestamp;
    public int level;
    public UserInfo author;
    public String strategy;
    public long sourceId;
    public String recId;
    public int position;
    public final List<String> likePeoples;
    public Object extra;
    public Integer likeFlag = 0;

    public final void setAuthor(UserInfo userInfo) {
        this.author = userInfo;
    }

    public final UserInfo getAuthor() {
        return author;
    }

    public boolean isLiked() {
        return this.liked;
    }

    public final long getTimestamp() {
        return this.timestamp;
    }

    public long getId() {
        return this.id;
    }

    public final String getRecId() {
        return this.recId;
    }

    public final int getPrice() {
        return this.price;
    }

    public final long getClassifyTwoId() {
        return this.classifyTwo;
    }

    public final String getStrategy() {
        return this.strategy;
    }

    public final String getTopicName() {
        return this.topicName;
    }

    public final void setSourceId(long sourceId) {
        this.sourceId = sourceId;
    }

    public final double getWhRatio() {
        return this.whRatio;
    }

    public final String getPreviewUrl() {
        return this.previewUrl;
    }

    public final long getClassifyOne() {
        return this.classifyOne;
    }

    public String toString() {
        return "MaterialBean(id=" + this.id + ",iLike='" + this.liked + "', title='" + this.title + "', desc='" + this.desc + "', whRatio=" + this.whRatio + ", bannerUrl='" + this.bannerUrl + "', previewUrl='" + this.previewUrl + "', originUrl='" + this.originUrl + "', classifyOne=" + this.classifyOne + ", classifyTwo=" + this.classifyTwo + ", classifyTwoName='" + this.classifyTwoName + "', topicId=" + this.topicId + ", topicName='" + this.topicName + "', stickerType=" + this.stickerType + ", price=" + this.price + ", author=" + this.author + ")";
    }


    public int describeContents() {
        return 0;
    }

    public final long getSourceId() {
        return this.sourceId;
    }

    public static final MaterialCreator CREATOR = new MaterialCreator(null);

    public static final class MaterialCreator implements Creator<Material> {
        public MaterialCreator() {
        }

        public Material createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            return new Material(parcel);
        }

        public Material[] newArray(int size) {
            return new Material[size];
        }

        public MaterialCreator(DefaultConstructorMarker marker) {
            this();
        }
    }

    public final String getBannerUrl() {
        return this.bannerUrl;
    }

    public Material(long id, String title, String desc, double whRatio, String bannerUrl, String previewUrl, String originUrl, long classifyOne, long classifyTwo, String classifyTwoName, long topicId, String topicName, int stickerType, int price, boolean enabled, boolean liked, long timestamp, int level, UserInfo author, String strategy, long sourceId, String recId, int position, Object extra, List<String> likePeoples) {
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(desc, "desc");
        Intrinsics.checkNotNullParameter(bannerUrl, "bannerUrl");
        Intrinsics.checkNotNullParameter(previewUrl, "previewUrl");
        Intrinsics.checkNotNullParameter(originUrl, "originUrl");
        Intrinsics.checkNotNullParameter(classifyTwoName, "classifyTwoName");
        Intrinsics.checkNotNullParameter(topicName, "topicName");
        Intrinsics.checkNotNullParameter(likePeoples, "likePeoples");
        this.likePeoples = likePeoples;
        this.id = id;
        this.title = title;
        this.desc = desc;
        this.whRatio = whRatio;
        this.bannerUrl = bannerUrl;
        this.previewUrl = previewUrl;
        this.originUrl = originUrl;
        this.classifyOne = classifyOne;
        this.classifyTwo = classifyTwo;
        this.classifyTwoName = classifyTwoName;
        this.topicId = topicId;
        this.topicName = topicName;
        this.stickerType = stickerType;
        this.price = price;
        this.enabled = enabled;
        this.liked = liked;
        this.timestamp = timestamp;
        this.level = level;
        this.author = author;
        this.strategy = strategy;
        this.sourceId = sourceId;
        this.recId = recId;
        this.position = position;
        this.extra = extra;
    }

    // Each set bit in defaultsMask replaces the matching trailing argument with its default value.
    public Material(long id, String title, String desc, double whRatio, String bannerUrl, String previewUrl, String originUrl, long classifyOne, long classifyTwo, String classifyTwoName, long topicId, String topicName, int stickerType, int price, boolean enabled, boolean liked, long timestamp, int level, UserInfo author, String strategy, long sourceId, String recId, int position, Object extra, List likePeoples, int defaultsMask, DefaultConstructorMarker marker) {
        this(id, title, desc, whRatio, bannerUrl, previewUrl, originUrl, classifyOne, classifyTwo, classifyTwoName, topicId, topicName, stickerType, price, enabled, liked, timestamp, level,
                (defaultsMask & 262144) != 0 ? null : author,
                (defaultsMask & 524288) != 0 ? null : strategy,
                (defaultsMask & 1048576) != 0 ? 0L : sourceId,
                (defaultsMask & 2097152) != 0 ? null : recId,
                (defaultsMask & 4194304) != 0 ? -1 : position,
                (defaultsMask & 8388608) != 0 ? null : extra,
                (defaultsMask & 16777216) != 0 ? new ArrayList() : likePeoples);
    }

    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        parcel.writeLong(this.id);
        parcel.writeString(this.title);
        parcel.writeString(this.desc);
        parcel.writeDouble(this.whRatio);
        parcel.writeString(this.bannerUrl);
        parcel.writeString(this.previewUrl);
        parcel.writeString(this.originUrl);
        parcel.writeLong(this.classifyOne);
        parcel.writeLong(this.classifyTwo);
        parcel.writeString(this.classifyTwoName);
        parcel.writeLong(this.topicId);
        parcel.writeString(this.topicName);
        parcel.writeInt(this.stickerType);
        parcel.writeInt(this.price);
        parcel.writeByte((byte)(this.enabled ? 1 : 0));
        parcel.writeByte((byte)(this.liked ? 1 : 0));
        parcel.writeLong(this.timestamp);
        parcel.writeInt(this.level);
        parcel.writeParcelable(this.author, flags);
        parcel.writeString(this.strategy);
        parcel.writeLong(this.sourceId);
        parcel.writeString(this.recId);
        parcel.writeInt(this.position);
        parcel.writeValue(this.likeFlag);
    }


    public Material(Parcel parcel) {
        this(
                checkedParcel(parcel).readLong(),
                readNonNullString(parcel),
                readNonNullString(parcel),
                parcel.readDouble(),
                readNonNullString(parcel),
                readNonNullString(parcel),
                readNonNullString(parcel),
                parcel.readLong(),
                parcel.readLong(),
                readNonNullString(parcel),
                parcel.readLong(),
                readNonNullString(parcel),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readByte() != 0,
                parcel.readByte() != 0,
                parcel.readLong(),
                parcel.readInt(),
                (UserInfo) parcel.readParcelable(UserInfo.class.getClassLoader()),
                parcel.readString(),
                parcel.readLong(),
                parcel.readString(),
                parcel.readInt(),
                null,
                null,
                25165824,
                null);
        Object value = parcel.readValue(Integer.TYPE.getClassLoader());
        Integer likeFlagValue = value instanceof Integer ? (Integer) value : null;
        this.likeFlag = likeFlagValue;

    }



    // Null-checks the parcel before it is read inside the constructor call.
    private static Parcel checkedParcel(Parcel parcel) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        return parcel;
    }

    private static String readNonNullString(Parcel parcel) {
        String value = parcel.readString();
        return value == null ? "" : value;
    }


    public Material(JSONObject dataJson) throws JSONException {
        this(
                checkedJson(dataJson).getLong(""),
                optNonNullString(dataJson, "", "dataJson.optString(\"ti\")"),
                optNonNullString(dataJson, "", "dataJson.optString(\"de\")"),
                dataJson.optDouble("", -1.0),
                optNonNullString(dataJson, "", "dataJson.optString(\"ba\")"),
                optNonNullString(dataJson, "", "dataJson.optString(\"pv\")"),
                optNonNullString(dataJson, "", "dataJson.optString(\"or\")"),
                dataJson.getLong(""),
                dataJson.getLong(""),
                optNonNullString(dataJson, "", "dataJson.optString(\"c2nm\")"),
                dataJson.getLong(""),
                optNonNullString(dataJson, "", "dataJson.optString(\"tpnm\")"),
                dataJson.optInt("", 0),
                dataJson.optInt("", 0),
                dataJson.optInt("mine", 0) == 1,
                dataJson.optInt("", 0) == 1,
                dataJson.optLong("", 0L),
                dataJson.optInt("", 0),
                null,
                null,
                0L,
                null,
                dataJson.optInt("status", 1),
                null,
                null,
                29097984,
                null
        );
        JSONObject userObject = dataJson.optJSONObject("");
        if (userObject != null) {
            setAuthor(new UserInfo(userObject));
        }

        strategy = dataJson.optString("strategy", "");
        recId = dataJson.optString("recId", "");
        JSONArray likePeopleArray = dataJson.optJSONArray("");
        if (likePeopleArray != null) {
            likePeoples.clear();
            int length = likePeopleArray.length();

            if (length > 0) {
                int i = 0;
                String item;
                do {
                    item = likePeopleArray.getString(i);
                    List<String> peoples = likePeoples;
                    Intrinsics.checkNotNullExpressionValue(item, "headUrl");
                    peoples.add(item);
                    i++;
                } while (i < length);
            }
        }


    }

    // Null-checks the JSON object before it is read inside the constructor call.
    private static JSONObject checkedJson(JSONObject jsonObject) {
        Intrinsics.checkNotNullParameter(jsonObject, "dataJson");
        return jsonObject;
    }

    private static String optNonNullString(JSONObject jsonObject, String key, String errorMessage) {
        String value = jsonObject.optString(key);
        Intrinsics.checkNotNullExpressionValue(value, errorMessage);
        return value;
    }

}
