package app.editor.main.feature.model.layout;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class LayoutConfig implements Parcelable {

    public int type;
    public ArrayList<LayoutGroup> layouts;
    public ArrayList<FloatRect> regions;

    public float offsetX;
    public float offsetY;
    public int mode;
    public float spacing;
    public float padding;
    public float cornerRadius;
    public float alpha;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
        dest.writeTypedList(layouts);
        dest.writeTypedList(regions);
        dest.writeFloat(offsetX);
        dest.writeFloat(offsetY);
        dest.writeInt(mode);
        dest.writeFloat(spacing);
        dest.writeFloat(padding);
        dest.writeFloat(cornerRadius);
        dest.writeFloat(alpha);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<LayoutConfig> CREATOR = new Creator<LayoutConfig>() {
        @Override
        public LayoutConfig createFromParcel(Parcel in) {
            return new LayoutConfig(in);
        }

        @Override
        public LayoutConfig[] newArray(int size) {
            return new LayoutConfig[size];
        }
    };

    public LayoutConfig(Parcel in) {
        type = in.readInt();
        layouts = in.createTypedArrayList(LayoutGroup.CREATOR);
        regions = in.createTypedArrayList(FloatRect.CREATOR);
        offsetX = in.readFloat();
        offsetY = in.readFloat();
        mode = in.readInt();
        spacing = in.readFloat();
        padding = in.readFloat();
        cornerRadius = in.readFloat();
        alpha = in.readFloat();
    }

}
