package app.music.photoedit;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.File;

import jalrito.wslo.deassof.Api;

/**
 * One music-album template or made record (the list rows of MusicTemplateAdapter are these, cast
 * from MusicPhotoTask). It adds the template's unpacked files (config.json values read by
 * MusicImporter.parseConfig) and the paths of the made record; all of it travels in the parcel.
 */
public class MusicRecord extends MusicPhotoTask {
    public String folder;
    public String lottiePath;
    public String replaceId;
    public int width;
    public int height;
    public int configVersion;
    public String previewPath;
    public String coverPath;
    public String zipPath;
    public String musicPath;
    public String sourcePath;
    /** The template archive's download url (the spiral item's). */
    public String sessionId;
    /** How many files the unpacked template holds; PhotoEditPresenter reports none as not supported. */
    public int fileCount;

    public MusicRecord() {
    }

    public MusicRecord(Parcel in) {
        super(in);
        this.folder = in.readString();
        this.lottiePath = in.readString();
        this.replaceId = in.readString();
        this.width = in.readInt();
        this.height = in.readInt();
        this.configVersion = in.readInt();
        this.previewPath = in.readString();
        this.coverPath = in.readString();
        this.zipPath = in.readString();
        this.musicPath = in.readString();
        this.sourcePath = in.readString();
        this.sessionId = in.readString();
        this.fileCount = in.readInt();
    }

    /** A new record: a fresh key and its own folder under the app's files (key + "temp_mu_pa"). */
    public void init() {
        generateKey();
        this.folder = getTempPath();
    }

    public String getFolder() {
        if (folder == null || folder.isEmpty()) {
            File dir = Api.getContext().getExternalFilesDir(null);
            return dir == null ? null : dir.getAbsolutePath() + File.separator + "music_album";
        }
        return folder;
    }

    /** The template's id: its key, which names the archive and the folder it unpacks to. */
    public String getId() {
        return getKey();
    }

    /** The template name a made record is saved under. */
    public String getTemplate() {
        return getTitle();
    }

    /** The picked photo: the edit screen stores it as the source id. */
    public String getImagePath() {
        return getSourceId();
    }

    /** The made record's file (prepareRecord stores the copied file as the source id). */
    public String getFilePath() {
        return getSourceId();
    }

    public String getZipPath() {
        return zipPath;
    }

    public void setZipPath(String zipPath) {
        this.zipPath = zipPath;
    }

    public String getMusicPath() {
        return musicPath;
    }

    public void setMusicPath(String musicPath) {
        this.musicPath = musicPath;
    }

    public String getSourcePath() {
        return sourcePath;
    }

    public void setSourcePath(String sourcePath) {
        this.sourcePath = sourcePath;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(folder);
        dest.writeString(lottiePath);
        dest.writeString(replaceId);
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeInt(configVersion);
        dest.writeString(previewPath);
        dest.writeString(coverPath);
        dest.writeString(zipPath);
        dest.writeString(musicPath);
        dest.writeString(sourcePath);
        dest.writeString(sessionId);
        dest.writeInt(fileCount);
    }

    public static final Parcelable.Creator<MusicRecord> CREATOR = new Parcelable.Creator<MusicRecord>() {
        @Override
        public MusicRecord createFromParcel(Parcel source) {
            return new MusicRecord(source);
        }

        @Override
        public MusicRecord[] newArray(int size) {
            return new MusicRecord[size];
        }
    };
}
