/*
 * Holds one music photo template item as a Parcelable and converts it to and from the editor's
 * Sticker and TemplateUseRecord models. fromTemplate copies a stored record's sticker fields into
 * a new task and hands it to MusicImporter. createTask and toSticker go the other way, so key,
 * sourceId, label, title, thumbnailUrl and dataPath are the fields that carry across. Keys come
 * from generateKey, which draws the next value of a counter kept in preferences, and getTempPath
 * derives a per-key path under the app's external files directory.
 */
package app.music.photoedit;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import app.storage.prefs.PrefsUtil;

import jalrito.wslo.deassof.Api;

import app.editor.main.feature.db.entity.TemplateUseRecord;
import app.studio.editor.material.SceneConfig.resource.sticker.model.Sticker;
import app.studio.editor.material.SceneConfig.resource.sticker.model.StickerType;

import java.io.File;

public class MusicPhotoTask implements Parcelable {
    public String sid;

    public int status = 0;

    public String label;

    public String title = "default";

    public String thumbnailUrl = "default";

    public String key;

    public String sourceId;

    public String displayName;

    public String subtitle;

    public String dataPath;

    /**
     * image url shown as the item's thumbnail
     */
    public String description;

    public String iconUrl;

    public int type;

    public int version;

    public int order;

    public MusicPhotoTask() {

    }

    /**
     * Reads the twelve values in exactly the order writeToParcel writes them, so a change to one
     * list must be mirrored in the other. sid, status and description are not in the parcel, so a
     * restored task has them at null, 0 and null.
     */
    public MusicPhotoTask(final Parcel in) {
        this.displayName = in.readString();
        this.subtitle = in.readString();
        this.iconUrl = in.readString();
        this.type = in.readInt();
        this.version = in.readInt();
        this.order = in.readInt();
        this.key = in.readString();
        this.sourceId = in.readString();
        this.label = in.readString();
        this.title = in.readString();
        this.thumbnailUrl = in.readString();
        this.dataPath = in.readString();
    }

    /**
     * Returns null for a null record and also when anything in the conversion or import throws, so
     * callers check for null rather than catch an exception.
     */
    public static MusicPhotoTask fromTemplate(TemplateUseRecord template) {
        try {
            if (template == null) return null;
            Sticker sticker = template.toTemplate();
            MusicPhotoTask task = new MusicPhotoTask();
            task.setTitle(sticker.getTitle());
            task.setThumbnailUrl(sticker.getThumbnailUrl());
            task.setSourceId(sticker.getId());
            task.setLabel(sticker.getAuthor());
            task.setKey(sticker.getKey());
            task.setDataPath(sticker.getDownloadUrl());
            String remark = template.getRemark();
            if (remark == null) {
                remark = "";
            }
            // A null remark reaches the importer as an empty string.
            MusicImporter.importer.importTask(task, remark, sticker.getTitle());
            return task;
        } catch (Exception e) {
            return null;
        }
    }

    public void setDataPath(String dataPath) {
        this.dataPath = dataPath;
    }

    public String getKey() {
        return key;
    }

    /**
     * Goes the opposite way from fromTemplate: it wraps toSticker() in a new record and sets that
     * record's source id and the given name.
     */
    public TemplateUseRecord createTask(String name){
        TemplateUseRecord info = new TemplateUseRecord(toSticker());
        info.setSourceId(sourceId);
        info.setName(name);
        return info;
    }

    /**
     * Returns null when getExternalFilesDir gives null or an empty path. The key is appended with
     * no separator before the suffix, so key "100000.0" gives <external files
     * dir>/100000.0temp_mu_pa.
     */
    public String getTempPath() {
        File externalFilesDir = Api.getContext().getExternalFilesDir(null);
        if (externalFilesDir == null) return null;
        String workPath = externalFilesDir.getAbsolutePath();
        if (TextUtils.isEmpty(workPath)) return null;
        return workPath + File.separator + key + "temp_mu_pa";
    }

    public String getDataPath() {
        return dataPath;
    }

    public String getSourceId() {
        return sourceId;
    }

    public void setKey(final String key) {
        this.key = key;
    }

    /**
     * True only when title parses as a whole int: "12" or "-3" give true, while "default", "1.5"
     * or a null title make parseInt throw and give false.
     */
    public boolean isNumericIndex() {
        try {
            Integer.parseInt(title);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Returns thumbnailUrl, not title or displayName.
     */
    public String getName() {
        return thumbnailUrl;
    }

    public void setThumbnailUrl(final String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    public void setLabel(final String label) {
        this.label = label;
    }

    /**
     * Builds a local sticker from this task's fields with a fixed 1080 by 1080 size.
     */
    public Sticker toSticker() {
        Sticker sticker = new Sticker(key, 1, sourceId, 1, label, title, thumbnailUrl, dataPath, iconUrl,
                true, "", StickerType.LOCAL, 0, 0, "",
                0);
        sticker.setWidth(1080);
        sticker.setHeight(1080);
        return sticker;
    }

    public void setSourceId(final String sourceId) {
        this.sourceId = sourceId;
    }

    /**
     * The float is turned into text with its decimal part, so a stored counter of 100000 yields
     * the key "100000.0", not "100000".
     */
    public void generateKey() {
        float alId = allocateProgressId();
        this.key = String.valueOf(alId);
    }

    // Returns the stored counter and saves it incremented by one.
    public final float allocateProgressId() {
        // 100000 is passed as the fallback for the "id" entry in "mu_al". Starting from 100000,
        // two successive calls return 100000 and then 100001.
        float id = PrefsUtil.getFloat2(Api.getContext(), "mu_al", "id", 100000);
        PrefsUtil.putFloat(Api.getContext(), "mu_al", "id", id + 1);
        return id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(final String title) {
        this.title = title;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeString(this.displayName);
        dest.writeString(this.subtitle);
        dest.writeString(this.iconUrl);
        dest.writeInt(this.type);
        dest.writeInt(this.version);
        dest.writeInt(this.order);
        dest.writeString(this.key);
        dest.writeString(this.sourceId);
        dest.writeString(this.label);
        dest.writeString(this.title);
        dest.writeString(this.thumbnailUrl);
        dest.writeString(this.dataPath);
    }

    public static final Parcelable.Creator<MusicPhotoTask> CREATOR = new Parcelable.Creator<MusicPhotoTask>() {
        @Override
        public MusicPhotoTask createFromParcel(final Parcel source) {
            return new MusicPhotoTask(source);
        }

        @Override
        public MusicPhotoTask[] newArray(final int size) {
            return new MusicPhotoTask[size];
        }
    };
}
