package app.feature.main.home.data.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public final class ItemInfo implements Parcelable {

    public final String name;

    public final int count;

    public final boolean enabled;

    public final int position;

    public static final Creator<ItemInfo> CREATOR = new Creator<ItemInfo>() {
        @Override
        public ItemInfo[] newArray(int i) {
            return new ItemInfo[i];
        }

        @Override
        public ItemInfo createFromParcel(Parcel parcel) {
            return new ItemInfo(parcel);
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public ItemInfo(String name, int count, boolean enabled, int position) {
        this.name = name;
        this.count = count;
        this.enabled = enabled;
        this.position = position;
    }

    public final String getName() {
        return this.name;
    }

    public final int getCount() {
        return this.count;
    }

    public final boolean isEnabled() {
        return this.enabled;
    }

    public final int getPosition() {
        return this.position;
    }

    public final ItemInfo copy() {
        return new ItemInfo(this.name, this.count, this.enabled, this.position);
    }

    @Override
    public String toString() {
        return "" + this.name + "";
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.name);
        parcel.writeInt(this.count);
        parcel.writeInt(this.enabled ? 1 : 0);
        parcel.writeInt(this.position);
    }

    public boolean equals(Object obj) {
        if (obj instanceof ItemInfo) {
            ItemInfo itemInfo = (ItemInfo) obj;
            if (TextUtils.equals(this.name, itemInfo.name) && this.count == itemInfo.count && this.enabled == itemInfo.enabled && this.position == itemInfo.position) {
                return true;
            }
            return false;
        }
        return false;
    }

    @Override
    public int hashCode() {
        return (((((this.name.hashCode() * 31) + this.count) * 31) + Boolean.hashCode(this.enabled)) * 31) + this.position;
    }

    public ItemInfo(Parcel parcel) {
        this(readName(parcel), parcel.readInt(), 1 == parcel.readInt(), parcel.readInt());
    }

    // A missing name is read back as an empty string.
    private static String readName(Parcel parcel) {
        String name = parcel.readString();
        return name == null ? "" : name;
    }
}
