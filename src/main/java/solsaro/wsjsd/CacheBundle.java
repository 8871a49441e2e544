package solsaro.wsjsd;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

/** A crash's packed cache: the zipped data and its metadata, handed with the report. */
public final class CacheBundle implements Parcelable {
    public final byte[] data;
    public final byte[] metadata;

    public CacheBundle(byte[] data, byte[] metadata) {
        this.data = data;
        this.metadata = metadata;
    }

    /** Wipes the packed data before the process goes. */
    public void clear() {
        if (data != null) Arrays.fill(data, (byte) 0);
        if (metadata != null) Arrays.fill(metadata, (byte) 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeByteArray(data);
        out.writeByteArray(metadata);
    }

    public static final Creator<CacheBundle> CREATOR = new Creator<CacheBundle>() {
        @Override
        public CacheBundle createFromParcel(Parcel in) {
            return new CacheBundle(in.createByteArray(), in.createByteArray());
        }

        @Override
        public CacheBundle[] newArray(int size) {
            return new CacheBundle[size];
        }
    };
}
