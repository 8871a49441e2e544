/*
 * Holds one video's metadata (path, ids, bucket, dimensions, size, date, modification time,
 * duration, orientation and selection flag) along with the display strings dateStr and sizeStr.
 * Identity for equals and hashCode is videoId plus path. setDate and setSize need the Context
 * passed to the constructor, and Java serialization skips that transient field. The Parcel stream
 * carries a fixed subset of the fields, and its order is specific to this class.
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

public class Video implements Serializable, Cloneable, Parcelable {

    public String path;
    public long bucketId;
    public boolean checked;
    public long videoId;
    public String title;
    public String bucketName;
    public Date date;
    public String dateStr;
    public long size;
    public String sizeStr;
    public String mimeType;
    public int width;
    public int height;
    /**
     * Starts at 0, and that value is also what goes into the Parcel when the setter has not been
     * called.
     */
    public long dateModified = 0;
    public long duration;
    public int orientation;
    public File file;
    /**
     * Transient and left null by the Parcel constructor. setDate calls getString on it in both the
     * today and yesterday branches.
     */
    public transient Context context;

    /**
     * Android rebuilds a Video from a Parcel through this field, and createFromParcel hands the
     * work to the Parcel constructor.
     */
    public static final Creator<Video> CREATOR = new Creator<Video>() {
        @Override
        public Video createFromParcel(Parcel source) {
            return new Video(source);
        }

        @Override
        public Video[] newArray(int size) {
            return new Video[size];
        }
    };

    @Override
    public boolean equals(@Nullable Object obj) {
        if (obj instanceof Video){
            Video video = (Video) obj;
            // TextUtils.equals counts two null paths as equal, so two videos match when their
            // videoIds are equal and their paths are both null or the same text.
            return (video.getVideoId() == this.getVideoId() && TextUtils.equals(this.getPath() , video.getPath()));
        }
        // Any argument that is not a Video, including null, falls to Object.equals, which compares
        // identity and returns false here.
        return super.equals(obj);
    }

    @Override
    public int hashCode() {
        // XORs the high and low 32 bits of videoId, then mixes in the path hash, the same fields
        // equals uses. For example, videoId 2 with a null path gives 31 * 2 = 62.
        int result = (int) (videoId ^ (videoId >>> 32));
        return 31 * result + (path != null ? path.hashCode() : 0);
    }

    /**
     * Reads fifteen values in writeToParcel's order. Here orientation comes before duration, the
     * reverse of Picture, so lines copied between the two classes would misalign the stream. date,
     * file and context stay unset.
     */
    public Video(Parcel in){
        path = in.readString();
        bucketId = in.readLong();
        // Any non-zero byte reads back as true, matching the 1 or 0 that writeToParcel writes.
        checked = in.readByte() != 0;
        videoId = in.readLong();
        title = in.readString();
        bucketName = in.readString();
        dateStr = in.readString();
        size = in.readLong();
        sizeStr = in.readString();
        mimeType = in.readString();
        width = in.readInt();
        height = in.readInt();
        dateModified = in.readLong();
        orientation = in.readInt();
        duration = in.readLong();
    }

    /**
     * This is the constructor that supplies the Context that setDate and setSize need for their
     * display strings.
     */
    public Video(Context context) {
        this.context = context;
    }

    public void setVideoId(long id) {
        this.videoId = id;
    }

    public long getVideoId() {
        return videoId;
    }

    public void setTitle(String title) {
        this.title = title;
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

    public void setDate(Date date) {
        this.date = date;

        // All three dates share one day-level pattern, so comparing the strings ignores the time
        // of day. The date must not be null, because it is formatted.
        SimpleDateFormat dateFormat = new SimpleDateFormat("MMM dd, yyyy", LocaleHelper.getLocale());
        String todayDate = dateFormat.format(new Date());
        String currentDate = dateFormat.format(date);
        // Yesterday is the clock time at the call minus one calendar day, so the label reflects
        // the day the setter ran.
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, -1);
        Date yesterDayDate2 = calendar.getTime();
        String yesterDayDate = dateFormat.format(yesterDayDate2);

        if (todayDate != null && todayDate.equals(currentDate)) {
            dateStr = context.getString(StringIds.today_text);
        } else if (yesterDayDate != null && yesterDayDate.equals(currentDate)) {
            dateStr = context.getString(StringIds.yesterday_text);
        } else {
            // Days other than today or yesterday show the formatted pattern text itself.
            dateStr = currentDate;
        }
    }

    public void setSize(long size) {
        this.size = size;
        // Recomputing sizeStr here keeps it paired with size. The formatter receives this Video's
        // context.
        sizeStr = FileSizeFormatter.formatSize(context, size);
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        // A null argument is stored as an empty string, though a Parcel can still produce a null
        // path.
        if(path != null){
            this.path = path;
        }else{
            this.path = "";
        }
    }

    @Override
    public String toString() {
        return "Video{" +
                "id=" + videoId +
                ", title='" + title + '\'' +
                ", bucketName='" + bucketName + '\'' +
                ", date=" + date +
                ", dateStr='" + dateStr + '\'' +
                ", size=" + size +
                ", sizeStr='" + sizeStr + '\'' +
                ", path='" + path + '\'' +
                ", file=" + file +
                ", duration=" + duration +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here is the wire format shared with the Parcel constructor. A new field must
        // go into both methods at the same position.
        dest.writeString(path);
        dest.writeLong(bucketId);
        dest.writeByte((byte) (checked ? 1 : 0));
        dest.writeLong(videoId);
        dest.writeString(title);
        dest.writeString(bucketName);
        dest.writeString(dateStr);
        dest.writeLong(size);
        dest.writeString(sizeStr);
        dest.writeString(mimeType);
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeLong(dateModified);
        dest.writeInt(orientation);
        dest.writeLong(duration);
    }

    public Video clone() {
        Video cloned = null;
        try {
            // Shallow copy: the clone shares the same Date, File and Context references with the
            // original.
            cloned = (Video) super.clone();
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

    public void setHeight(int height) {
        this.height = height;
    }

    public void setDateModified(long dateModified) {
        this.dateModified = dateModified;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }
}
