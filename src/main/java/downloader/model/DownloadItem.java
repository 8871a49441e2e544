package downloader.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A download the engine's broadcasts carry to its listeners, known by its id.
 */
public class DownloadItem implements Parcelable {
    public long itemId;

    public DownloadItem(long itemId) {
        this.itemId = itemId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(itemId);
    }

    public static final Creator<DownloadItem> CREATOR = new Creator<DownloadItem>() {
        @Override
        public DownloadItem createFromParcel(Parcel source) {
            return new DownloadItem(source.readLong());
        }

        @Override
        public DownloadItem[] newArray(int size) {
            return new DownloadItem[size];
        }
    };
}
