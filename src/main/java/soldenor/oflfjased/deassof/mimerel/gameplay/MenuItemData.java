/*
 * Carries one menu entry made of six nullable strings and moves it between Android components as a
 * Parcelable. The strings are an id, a deep link, a title, an image URL, a percent and a button
 * label. writeToParcel writes the six strings in a fixed order, and the Parcel constructor reads
 * them back in that same order through the six-argument constructor, so the two must change
 * together. Equality and hashing cover all six fields and treat nulls as ordinary values.
 */
package soldenor.oflfjased.deassof.mimerel.gameplay;

import android.os.Parcel;
import android.os.Parcelable;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class MenuItemData implements Parcelable {

    /**
     * Android looks up this static CREATOR field to rebuild instances from a Parcel; the null
     * argument only selects the marker constructor.
     */
    public static final Creator CREATOR = new Creator(null);
    public String buttonContent;
    public String deepLink;
    public String id;
    public final String imgUrl;
    public final String percent;
    public String title;

    @Override
    public int describeContents() {
        // Zero reports that no file descriptors or other special objects are written.
        return 0;
    }

    public static final class Creator implements Parcelable.Creator<MenuItemData> {
        public Creator() {
        }

        @Override // android.os.Parcelable.Creator
        public MenuItemData createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            return new MenuItemData(parcel);
        }

        @Override // android.os.Parcelable.Creator
        public MenuItemData[] newArray(int size) {
            // Returns an array of the requested length filled with nulls, as Parcelable.Creator
            // expects.
            return new MenuItemData[size];
        }

        public Creator(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    public MenuItemData(Parcel parcel) {
        // Java evaluates these reads left to right, so the first string read becomes id and the
        // sixth becomes buttonContent, matching the write order in writeToParcel.
        this(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString());
        Intrinsics.checkNotNullParameter(parcel, "parcel");
    }

    public final String getButtonContent() {
        return this.buttonContent;
    }

    public final String getId() {
        return this.id;
    }

    public MenuItemData(String id, String deepLink, String title, String imgUrl, String percent, String buttonContent) {
        this.id = id;
        this.deepLink = deepLink;
        this.title = title;
        this.imgUrl = imgUrl;
        this.percent = percent;
        this.buttonContent = buttonContent;
    }

    public final String getDeepLink() {
        return this.deepLink;
    }

    public final String getTitle() {
        return this.title;
    }

    public final String getImgUrl() {
        return this.imgUrl;
    }

    @Override
    public String toString() {
        return "id = " + this.id + ",deepLink = " + this.deepLink + ",title = " + this.title + ",id = " + this.id + ",imgUrl = " + this.imgUrl + ",percent = " + this.percent + ",buttonContent = " + this.buttonContent;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MenuItemData)) {
            return false;
        }
        MenuItemData menuItemData = (MenuItemData) obj;
        // areEqual treats two nulls as equal, so entries with the same missing fields still
        // compare equal.
        if (!Intrinsics.areEqual(this.id, menuItemData.id)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.deepLink, menuItemData.deepLink)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.title, menuItemData.title)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.imgUrl, menuItemData.imgUrl)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.percent, menuItemData.percent)) {
            return false;
        }
        return Intrinsics.areEqual(this.buttonContent, menuItemData.buttonContent);
    }

    @Override
    public int hashCode() {
        String id = this.id;
        // A null field adds 0. For example, id "a" with the rest null gives 97 * 31^5 =
        // 2777027647, which wraps in int arithmetic to -1517939649.
        int idHash = (id == null ? 0 : id.hashCode()) * 31;
        String deepLink = this.deepLink;
        int deepLinkHash = (idHash + (deepLink == null ? 0 : deepLink.hashCode())) * 31;
        String title = this.title;
        int titleHash = (deepLinkHash + (title == null ? 0 : title.hashCode())) * 31;
        String imgUrl = this.imgUrl;
        int imgUrlHash = (titleHash + (imgUrl == null ? 0 : imgUrl.hashCode())) * 31;
        String percent = this.percent;
        int percentHash = (imgUrlHash + (percent == null ? 0 : percent.hashCode())) * 31;
        String buttonContent = this.buttonContent;
        return percentHash + (buttonContent != null ? buttonContent.hashCode() : 0);
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        // This order must stay identical to the read order in the Parcel constructor, since parcel
        // strings carry no field names.
        parcel.writeString(this.id);
        parcel.writeString(this.deepLink);
        parcel.writeString(this.title);
        parcel.writeString(this.imgUrl);
        parcel.writeString(this.percent);
        parcel.writeString(this.buttonContent);
    }
}
