/*
 * Holds one image's metadata (path, ids, bucket, dimensions, size, date, location, duration,
 * selection flag and thumbnail) along with the display strings dateStr and sizeStr. setDate and
 * setSize build those strings using the Context given to the constructor, so they need a Picture
 * made with a Context. equals and hashCode both use the pair of id and path. A Picture travels by
 * Parcel, which carries a fixed subset of its fields, or by Java serialization, which skips the
 * transient context.
 */
package app.gallery.core.media.model;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import app.common.core.media.format.FileSizeFormatter;
import app.common.core.util.locale.LocaleHelper;
import soldenor.idaeo.deassof.idesdo.StringIds;

import java.io.File;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class Picture implements Serializable, Cloneable, Parcelable {

    public String path;
    public long bucketId;
    public boolean checked;
    public long id;
    public String title;
    public String bucketName;
    public Date date;
    public String dateStr;
    public long size;
    public String sizeStr;
    public String mimeType;
    public int width;
    public int height;
    public double latitude = -10000;
    public double longitude = -10000;
    public long duration = 0;
    public int orientation;
    public File file;
    public String thumbnailPath;
    /**
     * Transient, so Java serialization leaves it out, and the Parcel constructor leaves it null.
     * setDate calls getString on it in both the today and yesterday branches, so a Picture rebuilt
     * from a Parcel cannot take those branches.
     */
    public transient Context context;
    public int type = 0;

    /**
     * Android rebuilds a Picture from a Parcel through this field, and createFromParcel hands the
     * work to the Parcel constructor.
     */
    public static final Creator<Picture> CREATOR = new Creator<Picture>() {
        @Override
        public Picture createFromParcel(Parcel source) {
            return new Picture(source);
        }

        @Override
        public Picture[] newArray(int size) {
            return new Picture[size];
        }
    };

    @Override
    public boolean equals(@Nullable Object obj) {
        if (obj instanceof Picture){
            Picture photo = (Picture) obj;
            // TextUtils.equals counts two null paths as equal, so two pictures match when their
            // ids are equal and their paths are both null or the same text.
            return (photo.getId() == this.getId() && TextUtils.equals(this.getPath() , photo.getPath()));
        }
        // Any argument that is not a Picture, including null, falls to Object.equals, which
        // compares identity and so returns false here.
        return super.equals(obj);
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit id into 32 bits by XORing its high and low halves, then mixes in the
        // path hash, the same two fields equals compares. For example, id 1 with a null path gives
        // 31 * 1 + 0 = 31.
        int result = (int) (id ^ (id >>> 32));
        return 31 * result + (path != null ? path.hashCode() : 0);
    }

    /**
     * Must read in the same order writeToParcel writes. date, file, context and type are not in
     * the stream, so they keep their defaults, and type comes back as 0.
     */
    public Picture(Parcel in){
        path = in.readString();
        bucketId = in.readLong();
        // The boolean travels as one byte. It is written as 1 or 0, and any non-zero byte reads
        // back as true.
        checked = in.readByte() != 0;
        id = in.readLong();
        title = in.readString();
        bucketName = in.readString();
        dateStr = in.readString();
        size = in.readLong();
        sizeStr = in.readString();
        mimeType = in.readString();
        width = in.readInt();
        height = in.readInt();
        latitude = in.readDouble();
        longitude = in.readDouble();
        duration = in.readLong();
        orientation = in.readInt();
        thumbnailPath = in.readString();
    }

    /**
     * This is the constructor that supplies the Context that setDate and setSize use when they
     * build their display strings.
     */
    public Picture(Context context) {
        this.context = context;
    }

    public String getThumbnailPath() {
        return thumbnailPath;
    }

    public void setThumbnailPath(String thumbnailPath) {
        this.thumbnailPath = thumbnailPath;
    }

    public void setPictureId(long id) {
        this.id = id;
    }

    /**
     * getPictureId below returns this same id field.
     */
    public long getId() {
        return id;
    }

    public long getPictureId() {
        return id;
    }

    public long getSize() {
        return size;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getBucketName() {
        return bucketName;
    }

    public void setBucketName(String bucketName) {
        // A null argument becomes an empty string, so bucketName is never null after this setter
        // runs.
        if(bucketName != null){
            this.bucketName = bucketName;
        }else{
            this.bucketName = "";
        }
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;

        // Today, yesterday and the given date all go through the same day-level pattern, so
        // comparing the strings ignores the time of day. The date must not be null, because it is
        // formatted.
        SimpleDateFormat dateFormat = new SimpleDateFormat("MMM dd, yyyy", LocaleHelper.getLocale());
        String todayDate = dateFormat.format(new Date());
        String currentDate = dateFormat.format(date);
        // Yesterday is the current time minus one calendar day, read from the clock when the
        // setter runs. dateStr therefore reflects the day of that call.
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, -1);
        Date yesterDayDate2 = calendar.getTime();
        String yesterDayDate = dateFormat.format(yesterDayDate2);

        if (todayDate != null && todayDate.equals(currentDate)) {
            dateStr = context.getString(StringIds.today_text);
        } else if (yesterDayDate != null && yesterDayDate.equals(currentDate)) {
            dateStr = context.getString(StringIds.yesterday_text);
        } else {
            // Any other day, earlier or later, keeps the formatted pattern text.
            dateStr = currentDate;
        }
    }

    public void setSize(long size) {
        this.size = size;
        // sizeStr is recomputed on every size change, so size and its text stay paired. The
        // formatter receives this Picture's context.
        sizeStr = FileSizeFormatter.formatSize(context, size);
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        // A null argument is stored as an empty string, though the Parcel constructor can still
        // leave path null.
        if(path != null){
            this.path = path;
        }else{
            this.path = "";
        }
    }

    public String getDateStr() {
        return dateStr;
    }

    @Override
    public String toString() {
        return "Picture{" +
                "id=" + id +
                ", title='" + title + '\'' +
                ", bucketName='" + bucketName + '\'' +
                ", date=" + date +
                ", dateStr='" + dateStr + '\'' +
                ", size=" + size +
                ", sizeStr='" + sizeStr + '\'' +
                ", path='" + path + '\'' +
                ", file=" + file +
                "', type ="+type+
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes seventeen values in the order the Parcel constructor reads them. A new field must
        // go into both methods at the same position.
        dest.writeString(path);
        dest.writeLong(bucketId);
        dest.writeByte((byte) (checked ? 1 : 0));
        dest.writeLong(id);
        dest.writeString(title);
        dest.writeString(bucketName);
        dest.writeString(dateStr);
        dest.writeLong(size);
        dest.writeString(sizeStr);
        dest.writeString(mimeType);
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
        dest.writeLong(duration);
        dest.writeInt(orientation);
        dest.writeString(thumbnailPath);
    }

    public Picture clone() {
        Picture cloned = null;
        try {
            // Shallow copy: the clone shares the same Date, File and Context objects, so changing
            // the Date through one copy is visible through the other.
            cloned = (Picture) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return cloned;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getWidth() {
        return width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getHeight() {
        return height;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public long getDuration() {
        return duration;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public boolean isChecked() {
        return checked;
    }

    public String getMimeType() {
        return mimeType;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getType(){
        return type;
    }
}
