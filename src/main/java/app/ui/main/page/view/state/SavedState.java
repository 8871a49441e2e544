package app.ui.main.page.view.state;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

public class SavedState extends View.BaseSavedState {
    public static final Parcelable.Creator<SavedState> CREATOR = new Parcelable.Creator<SavedState>() {
        @Override
        public SavedState createFromParcel(Parcel in) {
            return new SavedState(in);
        }

        @Override
        public SavedState[] newArray(int size) {
            return new SavedState[size];
        }
    };
    public float offsetX;
    public float offsetY;
    public boolean expanded;
    public boolean visible;
    public int minHeight;
    public int maxHeight;
    public int tabIndex;
    public int selected;
    public int dividerColor;
    public boolean pressed;
    public boolean animating;
    public float scrollY;

    public SavedState(Parcelable parcelable) {
        super(parcelable);
    }

    public SavedState(Parcel in) {
        super(in);
        this.offsetX = in.readFloat();
        this.scrollY = in.readFloat();
        this.expanded = in.readByte() != 0;
        this.offsetY = in.readFloat();
        this.selected = in.readInt();
        this.maxHeight = in.readInt();
        this.tabIndex = in.readInt();
        this.minHeight = in.readInt();
        this.dividerColor = in.readInt();
        this.visible = in.readByte() != 0;
        this.pressed = in.readByte() != 0;
        this.animating = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        out.writeFloat(this.offsetX);
        out.writeFloat(this.scrollY);
        out.writeByte(this.expanded ? (byte) 1 : 0);
        out.writeFloat(this.offsetY);
        out.writeInt(this.selected);
        out.writeInt(this.maxHeight);
        out.writeInt(this.tabIndex);
        out.writeInt(this.minHeight);
        out.writeInt(this.dividerColor);
        out.writeByte(this.visible ? (byte) 1 : 0);
        out.writeByte(this.pressed ? (byte) 1 : 0);
        out.writeByte(this.animating ? (byte) 1 : 0);
    }
}
