/*
 * Describes one entry on the result screen and lets Android pass it between components as a
 * Parcel. An entry can hold a list of child entries, each saved the same way. writeToParcel writes
 * the fields in a fixed order, and CREATOR reads them back in exactly that order, so the two must
 * change together. The four picker fields are not constructor arguments: they are written last and
 * then assigned one by one after the constructor runs.
 */
package app.photo.core.module.face.magic.result;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public final class ResultItem implements Parcelable {

    /**
     * Used as the page id on every event that ResultTracker logs for this entry.
     */
    public String pageId;

    public String name;

    public String imageUrl;

    public String type;

    public String subtitle;

    public String key;

    /**
     * May be null, which is not the same as empty: both states survive a trip through a Parcel.
     */
    public List<ResultItem> children;

    public String extra;

    /** The play's picker fields: its ext id and gender, and the before/after pictures of its card. */
    public String extId;

    public String gender;

    public String leftImage;

    public String rightImage;

    public String getExtId() {
        return extId;
    }

    public String getGender() {
        return gender;
    }

    public String getLeftImage() {
        return leftImage;
    }

    public String getRightImage() {
        return rightImage;
    }

    /**
     * Leaves extId, gender, leftImage and rightImage null; callers assign those fields directly.
     */
    public ResultItem(String pageId, String name, String imageUrl, String type, String subtitle, String key, List<ResultItem> children, String extra) {
        this.pageId = pageId;
        this.name = name;
        this.imageUrl = imageUrl;
        this.type = type;
        this.subtitle = subtitle;
        this.key = key;
        this.children = children;
        this.extra = extra;
    }

    public String getKey() {
        return key;
    }

    public String getExtra() {
        return extra;
    }

    public void setChildren(List<ResultItem> children) {
        this.children = children;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public String getPageId() {
        return pageId;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public List<ResultItem> getChildren() {
        return children;
    }

    /**
     * Every field starts null, including children, so callers of getChildren must handle null.
     */
    public ResultItem() {
        this(null, null, null, null, null, null, null, null);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(pageId);
        out.writeString(name);
        out.writeString(imageUrl);
        out.writeString(type);
        out.writeString(subtitle);
        out.writeString(key);
        // A leading flag keeps null and empty apart. A null list writes 0. An empty list writes 1
        // and then size 0, and reads back as an empty ArrayList.
        if (children == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            out.writeInt(children.size());
            for (ResultItem c: children) {
                // Each child writes its full record, including its own children flag. For example,
                // two leaf children give: 1, 2, child record, child record.
                c.writeToParcel(out, flags);
            }
        }
        // extra and the picker fields come after all the child records, so the reader must read
        // every child before these fields.
        out.writeString(extra);
        out.writeString(extId);
        out.writeString(gender);
        out.writeString(leftImage);
        out.writeString(rightImage);
    }

    public static final Parcelable.Creator<ResultItem> CREATOR = new Parcelable.Creator<ResultItem>() {

        @Override
        public ResultItem createFromParcel(Parcel in) {

            // Java evaluates the arguments left to right. The children flag is therefore read
            // after key and before extra, which matches the write order.
            ResultItem item = new ResultItem(in.readString(),
                    in.readString(),
                    in.readString(),
                    in.readString(),
                    in.readString(),
                    in.readString(),
                    in.readInt() == 0 ? null : readChildren(in),
                    in.readString());
            item.extId = in.readString();
            item.gender = in.readString();
            item.leftImage = in.readString();
            item.rightImage = in.readString();
            return item;
        }

        // Reads the size followed by each child, as written by writeToParcel
        private List<ResultItem> readChildren(Parcel in) {
            int size = in.readInt();
            List<ResultItem> list = new ArrayList<>(size);
            for (int i = 0; i != size; i++) {
                // Goes back through CREATOR, so grandchildren are read at any depth.
                list.add(ResultItem.CREATOR.createFromParcel(in));
            }
            return list;
        }

        @Override
        public ResultItem[] newArray(int size) {
            return new ResultItem[size];
        }
    };
}
