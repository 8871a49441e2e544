package com.common.base.data.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One photo the camera has just taken, as the preview page pages through it: the file shown
 * (imagePath), the file as shot (originPath, kept as the key across edits) and, after an edit,
 * the copy without the maker mark.
 */
public class PhotoItem implements Parcelable {
    private String imagePath;
    private String originPath;
    private String noMakerImagePath;

    public PhotoItem(String imagePath, String originPath) {
        this.imagePath = imagePath;
        this.originPath = originPath;
    }

    protected PhotoItem(Parcel in) {
        imagePath = in.readString();
        originPath = in.readString();
        noMakerImagePath = in.readString();
    }

    public String imagePath() {
        return imagePath;
    }

    public String originPath() {
        return originPath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public void setNoMakerImagePath(String noMakerImagePath) {
        this.noMakerImagePath = noMakerImagePath;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(imagePath);
        dest.writeString(originPath);
        dest.writeString(noMakerImagePath);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PhotoItem> CREATOR = new Creator<PhotoItem>() {
        @Override
        public PhotoItem createFromParcel(Parcel in) {
            return new PhotoItem(in);
        }

        @Override
        public PhotoItem[] newArray(int size) {
            return new PhotoItem[size];
        }
    };
}
