/*
 * Model of one downloadable frame, built from a JSON item of a frame group or from an explicit id
 * and name. The JSON constructor fills the fields, asks FrameManager for the folder that belongs
 * to the zip URL and records whether the extracted frame file exists there. loadBitmap later
 * decodes that file into the bitmap field. The three four-value geometry arrays start with fixed
 * defaults, and isValid checks their shape.
 */
package app.editor.core.common.store.resource.frame;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.util.Arrays;

import kotlin.text.StringsKt;

import org.json.JSONObject;

/**
 * 画面框
 */
 public final class PhotoFrame {

    public int groupId;

    public String groupName;

    public int frameId;

    public String name;

    public String previewUrl;

    public String zipUrl;

    public String filePath;

    public Bitmap bitmap;

    public boolean needPay;

    /**
     * Starts true and stays true when the zip URL is blank, so a frame without an archive counts
     * as present.
     */
    public boolean alreadyDownload;

    /**
     * -1 while no download runs; FrameViewHolder shows a progress bar for any other value.
     */
    public int downloadProgress;

    public int type;

    public int iconStatus;

   /**
    * Four values, defaulting to 70 each; the setter stores the given array itself, not a copy.
    */
   public int[] borderSize;

   /**
    * Four values, defaulting to 315 each.
    */
   public int[] cutPosition;

   /**
    * Four values, defaulting to 10 each.
    */
   public int[] tileSize;

   public PhotoFrame(JSONObject object, int groupId, String groupName) {
        // The defaults are set before the null check, so the second constructor, which passes a
        // null object, keeps them all.
        this.alreadyDownload = true;
        this.downloadProgress = -1;
        this.borderSize = new int[]{70, 70, 70, 70};
        this.cutPosition = new int[]{315, 315, 315, 315};
        this.tileSize = new int[]{10, 10, 10, 10};
        this.groupId = groupId;
        this.groupName = groupName;
        if (object != null) {
            // optInt and optString don't throw on a missing key: the id becomes 0 and the strings
            // become empty.
            setFrameId(object.optInt("id"));
            setName(object.optString("name"));
            setPreviewUrl(object.optString("previewUrl"));
            setZipUrl(object.optString("zipUrl"));
            boolean payed = true;
            // Only an isPayed value of exactly 1 makes the frame need pay; 0, 2 or a missing key
            // leave needPay false.
            if (object.optInt("isPayed") != 1) {
                payed = false;
            }
            setNeedPay(payed);
            setIconStatus(object.optInt("iconStatus"));
            // With no zip URL there is nothing to locate, so filePath stays null and
            // alreadyDownload stays true.
            if (getZipUrl() == null || StringsKt.isBlank(getZipUrl())) {
                return;
            }
            // The frame image is the file named frame inside the folder that FrameManager returns
            // for the zip URL.
            setFilePath(new File(FrameManager.INSTANCE.getFrameArchivePath(getZipUrl() == null ? "" : getZipUrl()), "frame").getAbsolutePath());
            // Downloaded means only that this file exists at construction; the flag is not
            // rechecked unless setAlreadyDownload is called.
            setAlreadyDownload(new File(getFilePath()).exists());
        }
    }

    public final int getGroupId() {
        return this.groupId;
    }

    public final String getGroupNameValue() {
        return this.groupName;
    }

    public final int getFrameId() {
        return this.frameId;
    }

    public final void setFrameId(int frameId) {
        this.frameId = frameId;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final String getPreviewUrl() {
        return this.previewUrl;
    }

    public final void setPreviewUrl(String previewUrl) {
        this.previewUrl = previewUrl;
    }

    public final String getZipUrl() {
        return this.zipUrl;
    }

    public final void setZipUrl(String zipUrl) {
        this.zipUrl = zipUrl;
    }

    public final String getFilePath() {
        return this.filePath;
    }

    public final void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public final Bitmap getBitmap() {
        return this.bitmap;
    }

    public final void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public final boolean isNeedPay() {
        return this.needPay;
    }

    public final void setNeedPay(boolean needPay) {
        this.needPay = needPay;
    }

    public final boolean isAlreadyDownload() {
        return this.alreadyDownload;
    }

    public final void setAlreadyDownload(boolean alreadyDownload) {
        this.alreadyDownload = alreadyDownload;
    }

    public final int getDownloadProgress() {
        return this.downloadProgress;
    }

    public final void setDownloadProgress(int downloadProgress) {
        this.downloadProgress = downloadProgress;
    }

    public final int getType() {
        return this.type;
    }

    public final void setType(int type) {
        this.type = type;
    }

    public final void setIconStatus(int iconStatus) {
        this.iconStatus = iconStatus;
    }

    public final int[] getBorderSize() {
        return this.borderSize;
    }

    public final void setBorderSize(int[] borderSize) {
        this.borderSize = borderSize;
    }

    public final int[] getCutPosition() {
        return this.cutPosition;
    }

    public final void setCutPosition(int[] cutPosition) {
        this.cutPosition = cutPosition;
    }

    public final int[] getTileSize() {
        return this.tileSize;
    }

    public final void setTileSize(int[] tileSize) {
        this.tileSize = tileSize;
    }

    public PhotoFrame(int groupId, String groupName, int frameId, String name) {
        // Builds the defaults through the JSON constructor with no object, so filePath is null and
        // alreadyDownload is true, then sets the id and name directly.
        this((JSONObject) null, groupId, groupName);
        this.frameId = frameId;
        this.name = name;
    }

    /**
     * Whether the frame's geometry can cut its image into nine pieces: border, cut position and
     * tile size each hold four values (one a side), none of them negative.
     */
    public final boolean isValid() {
        return hasFourSides(this.borderSize) && hasFourSides(this.cutPosition) && hasFourSides(this.tileSize);
    }

    private static boolean hasFourSides(int[] values) {
        if (values == null || values.length != 4) {
            return false;
        }
        // Zero passes. Only a negative value fails, as does a null array or an array of another
        // length, such as three.
        for (int value : values) {
            if (value < 0) {
                return false;
            }
        }
        return true;
    }

    public final boolean loadBitmap() {
        boolean loaded = false;
        try {
            // decodeFile returns null when the file can't be decoded, which leaves bitmap null and
            // the result false. If it throws instead, the exception is swallowed and bitmap keeps
            // its earlier value.
            this.bitmap = BitmapFactory.decodeFile(this.filePath);
            if (this.bitmap != null) {
                loaded = true;
            }
        } catch (Exception e) {
        }
        return loaded;
    }

    @Override
    public String toString() {
        int groupId = this.groupId;
        String groupName = this.groupName;
        int frameId = this.frameId;
        String name = this.name;
        String previewUrl = this.previewUrl;
        String zipUrl = this.zipUrl;
        String filePath = this.filePath;
        boolean needPay = this.needPay;
        boolean alreadyDownload = this.alreadyDownload;
        int downloadProgress = this.downloadProgress;
        int type = this.type;
        int iconStatus = this.iconStatus;
        // Arrays are printed by content, for example [70, 70, 70, 70]. zipUrl and filePath appear
        // under the labels frameZipUrl and frameFilePath.
        String borderText = Arrays.toString(this.borderSize);
        String cutText = Arrays.toString(this.cutPosition);
        String tileText = Arrays.toString(this.tileSize);
        return "PhotoFrame(groupId=" + groupId + ", groupName='" + groupName + "', frameId=" + frameId + ", name=" + name + ", previewUrl=" + previewUrl + ", frameZipUrl=" + zipUrl + ", frameFilePath=" + filePath + ", needPay=" + needPay + ", isAlreadyDownload=" + alreadyDownload + ", downloadProgress=" + downloadProgress + ", type=" + type + ", iconStatus=" + iconStatus + ", borderSize=" + borderText + ", cutPosition=" + cutText + ", tileSize=" + tileText + ")";
    }
}
