package app.editor.main.feature.model.layout;

import android.os.Parcel;
import android.os.Parcelable;

public class FloatRect implements Parcelable {
    public float left;
    public float top;
    public float right;
    public float bottom;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeFloat(left);
        dest.writeFloat(top);
        dest.writeFloat(right);
        dest.writeFloat(bottom);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<FloatRect> CREATOR = new Creator<FloatRect>() {
        @Override
        public FloatRect createFromParcel(Parcel in) {
            return new FloatRect(in);
        }

        @Override
        public FloatRect[] newArray(int size) {
            return new FloatRect[size];
        }
    };

    public FloatRect(Parcel in) {
        left = in.readFloat();
        top = in.readFloat();
        right = in.readFloat();
        bottom = in.readFloat();
    }
}
