package app.ui.main.edit.menu.panel.spiral;

import com.media.editor.app.module.spiral.resource.TextureSet;
import com.media.editor.app.module.spiral.resource.ResourceType;

import app.editor.feature.fusion.MultiFaceInfo;
import app.studio.editor.material.SceneConfig.resource.sticker.model.Sticker;
import app.studio.editor.material.SceneConfig.resource.sticker.model.StickerType;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * One spiral/material resource (a sticker of a resource group): the sticker data, the group it
 * belongs to, the face-template fields of the fusion materials and the state of its download.
 * Its archive unpacks to a folder holding config.json, "back" and "front".
 */
public class AgeItem extends Sticker {
    public final ResourceType resourceType;
    private String sessionId = "";
    private String extra = "";
    private String suffix = "";
    private String thirdpartyTemplateId = "";
    private String templateId = "";
    private String modelId = "";
    private String projectId = "";
    private int gender = -1;
    private boolean enabled = true;
    private boolean reserved;
    private boolean imagesPresent;
    private int progress = -1;
    private String remark = "";

    /**
     * An item of a resource group, from the server or cache JSON, read as Sticker reads it; effects
     * and masks get their own sticker type (they download as images, the others as archives).
     */
    public AgeItem(JSONObject json, int classifyId, String classifyName, ResourceType resourceType) {
        super(json.optString("id"), classifyId, classifyName, 0, "", json.optString("name"), "", json.optString("templateUrl"),
                json.optString("staticUrl"), false, "", stickerTypeOf(resourceType),
                json.optInt("isPayed") == 1 && json.optInt("price") <= 0 ? 1 : json.optInt("price"),
                json.optInt("templateType"), json.optString("originUrl"), json.optInt("collectStatus"));
        dimension = json.optInt("dimension");
        width = json.optInt("width") > 0 ? json.optInt("width") : 120;
        height = json.optInt("height") > 0 ? json.optInt("height") : 160;
        fileMd5 = json.optString("fileMd5");
        iconStatus = json.optInt("iconStatus");
        strategy = json.optString("strategy", null);
        recId = json.optString("recId", null);
        this.resourceType = resourceType;
        sessionId = json.optString("sessionId");
        extra = json.optString("extra");
        suffix = json.optString("suffix");
        thirdpartyTemplateId = json.optString("thirdpartyTemplateId");
        templateId = json.optString("templateId");
        modelId = json.optString("modelId");
        projectId = json.optString("projectId");
        gender = json.optInt("gender", -1);
        enabled = json.optBoolean("enabled", true);
    }

    /** A built-in entry such as "Original" or "Gallery". */
    public AgeItem(int id, String name, int topicId, String topicName) {
        super(String.valueOf(id), topicId, topicName, 0, "", name, "", "", "", false, "", StickerType.NORMAL, 0, 1, null, null);
        this.resourceType = null;
    }

    private static StickerType stickerTypeOf(ResourceType type) {
        return type == ResourceType.EFFECTS ? StickerType.EFFECTS : type == ResourceType.MASK ? StickerType.MASK : StickerType.NORMAL;
    }

    public String getKey() { return id; }
    public String getName() { return title; }
    public String getGroupName() { return topicName; }
    public String getCategory() { return topicName; }
    public String getSpiralName() { return topicName; }
    /** The archive the item downloads, by its URL. */
    public String getArchiveName() { return downloadUrl; }
    public String getImageUrl() { return downloadUrl; }
    public String getThumbnail() { return thumbnailUrl; }
    /** The list icon: the thumbnail. */
    public String getIconUrl() { return thumbnailUrl; }
    /** Download progress in percent, -1 when no download runs. */
    public int getDownloadProgress() { return progress; }
    public String getPath() { return filePath; }
    public String getFrontPath() { return new File(extractDir(), "front").getAbsolutePath(); }
    public String getBackPath() { return new File(extractDir(), "back").getAbsolutePath(); }
    public String getSessionId() { return sessionId; }
    public String getExtra() { return extra; }
    public String getSuffix() { return suffix; }
    public String getThirdpartyTemplateId() { return thirdpartyTemplateId; }
    public String getTemplateId() { return templateId; }
    public String getModelId() { return modelId; }
    public String getProjectId() { return projectId; }
    public int getGender() { return gender; }
    public boolean isEnabled() { return enabled; }
    public List<MultiFaceInfo> getTemplateFaces() { return new ArrayList<>(); }

    /** The describe text of the item's group. */
    public void setRemark(String remark) { this.remark = remark; }
    /** Download progress in percent, -1 when no download runs. */
    public void setProgress(int progress) { this.progress = progress; }
    /** Set from config.json "changeColor". */
    public void setReserved(boolean reserved) { this.reserved = reserved; }
    public void setImagesPresent(boolean imagesPresent) { this.imagesPresent = imagesPresent; }

    /** True when the unpacked front or back image is on disk. */
    public boolean hasValidImages() {
        return new File(getFrontPath()).exists() || new File(getBackPath()).exists();
    }

    /** Re-checks the downloaded file against its md5; a missing or changed file is not downloaded. */
    public void verifyFileMd5() {
        String path = filePath != null && !filePath.isEmpty() ? filePath : TextureSet.INSTANCE.getDownloadPath(downloadUrl, false);
        File file = new File(path);
        downloaded = file.exists() && (fileMd5 == null || fileMd5.isEmpty() || fileMd5.equalsIgnoreCase(md5Of(file)));
    }

    private String extractDir() {
        return TextureSet.INSTANCE.getExtractPath(downloadUrl);
    }

    private static String md5Of(File file) {
        if (file.isDirectory()) {
            return "";
        }
        try (InputStream in = new FileInputStream(file)) {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) > 0) {
                digest.update(buffer, 0, read);
            }
            return String.format("%032x", new BigInteger(1, digest.digest()));
        } catch (Exception e) {
            return "";
        }
    }
}
