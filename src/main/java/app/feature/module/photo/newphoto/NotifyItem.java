package app.feature.module.photo.newphoto;

import android.os.Parcel;
import android.os.Parcelable;

/** One notification text of a new-photo rule: its title and content. */
public final class NotifyItem implements Parcelable {
    public static final Parcelable.Creator<NotifyItem> CREATOR = new Parcelable.Creator<NotifyItem>() {
        @Override
        public NotifyItem createFromParcel(Parcel parcel) {
            return new NotifyItem(parcel.readString(), parcel.readString());
        }

        @Override
        public NotifyItem[] newArray(int size) {
            return new NotifyItem[size];
        }
    };

    public final String title;
    public final String content;

    public NotifyItem(String title, String content) {
        this.title = title;
        this.content = content;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(title);
        out.writeString(content);
    }
}
