package app.media.common.material.remote.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.util.common.text.StringDecoder;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class Category implements Parcelable {
    public final int id;
    @NonNull
    public final String name;
    @Nullable
    public final String url;
    public boolean selected;

    public Category(int id, @NonNull String name, @Nullable String url) {
        Intrinsics.checkNotNullParameter(name, StringDecoder.decode(""));
        this.id = id;
        this.name = name;
        this.url = url;
    }

    @NonNull
    @Override
    public String toString() {
        return StringDecoder.decode("")
                + this.id
                + StringDecoder.decode("")
                + this.name
                + StringDecoder.decode("")
                + this.url
                + StringDecoder.decode("");
    }

    public final int getId() {
        return id;
    }

    @NonNull
    public final String getName() {
        return name;
    }

    public final boolean isSelected() {
        return selected;
    }

    public final void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, StringDecoder.decode(""));
        parcel.writeInt(this.id);
        parcel.writeString(this.name);
        parcel.writeString(this.url);
    }


    public /*synthetic*/ Category(int id, String name, String url, int mask, DefaultConstructorMarker marker) {
        this(id, name, ((mask & 4) != 0) ? null : url);
    }

    public static final Creator<Category> CREATOR = new Creator<Category>() {
        @Override
        public Category createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, StringDecoder.decode(""));
            return new Category(parcel);
        }

        @Override
        public Category[] newArray(int i) {
            return new Category[i];
        }
    };

    public Category(@NonNull Parcel parcel) {
        this(parcel.readInt(), parcel.readString(), parcel.readString());

        Intrinsics.checkNotNullParameter(parcel, StringDecoder.decode(""));
        Intrinsics.checkNotNull(this.name);
    }
}
