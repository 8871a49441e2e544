package app.editor.main.feature.model.layout;

import android.os.Parcel;
import android.os.Parcelable;

import app.ui.window.split.layout.view.SplitView;

public class LayoutGroup implements Parcelable {
    public int index;
    public int orientation;

    public int gap;

    public int offset;

    public int rows;

    public int count;

    public LayoutGroup() {
    }

    public SplitView.Orientation getOrientation() {
        return orientation == 0 ? SplitView.Orientation.HORIZONTAL : SplitView.Orientation.VERTICAL;
    }


    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(index);
        dest.writeInt(orientation);
        dest.writeInt(gap);
        dest.writeInt(offset);
        dest.writeInt(rows);
        dest.writeInt(count);
    }

    public static final Creator<LayoutGroup> CREATOR = new Creator<LayoutGroup>() {
        @Override
        public LayoutGroup createFromParcel(Parcel in) {
            return new LayoutGroup(in);
        }

        @Override
        public LayoutGroup[] newArray(int size) {
            return new LayoutGroup[size];
        }
    };

    public LayoutGroup(Parcel in) {
        index = in.readInt();
        orientation = in.readInt();
        gap = in.readInt();
        offset = in.readInt();
        rows = in.readInt();
        count = in.readInt();
    }

}
