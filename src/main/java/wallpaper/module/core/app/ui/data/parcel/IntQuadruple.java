package wallpaper.module.core.app.ui.data.parcel;

import android.os.Parcel;
import android.os.Parcelable;

public class IntQuadruple implements Parcelable {
    public int first;
    public int second;
    public int third;
    public int fourth;
    public static final Creator<IntQuadruple> CREATOR = new Creator<IntQuadruple>() {
        @Override
        public IntQuadruple createFromParcel(Parcel in) {
            return new IntQuadruple(in);
        }

        @Override
        public IntQuadruple[] newArray(int size) {
            return new IntQuadruple[size];
        }
    };

    public IntQuadruple(int first, int second, int third, int fourth) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    public int getFirst() {
        return first;
    }

    public IntQuadruple incrementFirst() {
        return new IntQuadruple(++first, second, third, fourth);
    }

    public int getSecond() {
        return second;
    }

    public int getThird() {
        return third;
    }

    public int getFourth() {
        return fourth;
    }

    public IntQuadruple(Parcel in) {
        first = in.readInt();
        second = in.readInt();
        third = in.readInt();
        fourth = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(first);
        dest.writeInt(second);
        dest.writeInt(third);
        dest.writeInt(fourth);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
