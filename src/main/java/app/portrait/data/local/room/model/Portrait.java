package app.portrait.data.local.room.model;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * One gallery picture checked for a face (the portrait cache).
 */
@Entity(tableName = "portrait")
public class Portrait {
    @PrimaryKey(autoGenerate = true)
    public long id;
    @ColumnInfo(name = "picture_id")
    public long pictureId;
    @ColumnInfo(name = "picture_path")
    public String picturePath;
    @ColumnInfo(name = "has_face")
    public boolean hasFace;

    public long getPictureId() {
        return pictureId;
    }

    public void setPictureId(long pictureId) {
        this.pictureId = pictureId;
    }

    public String getPicturePath() {
        return picturePath;
    }

    public void setPicturePath(String picturePath) {
        this.picturePath = picturePath;
    }

    public boolean getHasFace() {
        return hasFace;
    }

    public void setHasFace(boolean hasFace) {
        this.hasFace = hasFace;
    }
}
