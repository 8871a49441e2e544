package app.ui.main.edit.menu.panel.spiral;

import app.editor.feature.fusion.MultiFaceInfo;
import app.studio.editor.material.SceneConfig.resource.sticker.model.StickerType;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.List;

/**
 * One spiral/material resource of a group: its ids and texts, the files it downloads to and its
 * download state.
 */
public class AgeItem {
    private String id;
    private String key;
    private String name;
    private String title;
    private String description;
    private String groupName;
    private String category;
    private String spiralName;
    private String archiveName;
    private String imageUrl;
    private String thumbnail;
    private String path;
    private String filePath;
    private String frontPath;
    private String backPath;
    private String fileMd5;
    private String extra;
    private String suffix;
    private String thirdpartyTemplateId;
    private String templateId;
    private String modelId;
    private String projectId;
    private String sessionId;
    private List<MultiFaceInfo> templateFaces;
    private StickerType stickerType;
    private int gender;
    private int progress = -1;
    private boolean enabled = true;
    private boolean unlocked;
    private boolean downloaded;
    private boolean reserved;
    private boolean imagesPresent;

    public String getId() { return id; }
    public String getKey() { return key; }
    public String getName() { return name; }
    public String getTitle() { return title; }
    public String getDescription() { return description; }
    public String getGroupName() { return groupName; }
    public String getCategory() { return category; }
    public String getSpiralName() { return spiralName; }
    public String getArchiveName() { return archiveName; }
    public String getImageUrl() { return imageUrl; }
    public String getThumbnail() { return thumbnail; }
    public String getPath() { return path; }
    public String getFrontPath() { return frontPath; }
    public String getBackPath() { return backPath; }
    public String getExtra() { return extra; }
    public String getSuffix() { return suffix; }
    public String getThirdpartyTemplateId() { return thirdpartyTemplateId; }
    public String getTemplateId() { return templateId; }
    public String getModelId() { return modelId; }
    public String getProjectId() { return projectId; }
    public String getSessionId() { return sessionId; }
    public List<MultiFaceInfo> getTemplateFaces() { return templateFaces; }
    public StickerType getStickerType() { return stickerType; }
    public int getGender() { return gender; }
    public boolean isEnabled() { return enabled; }
    public boolean isUnlocked() { return unlocked; }
    public boolean getDownloaded() { return downloaded; }

    public void setProgress(int progress) { this.progress = progress; }
    public void setReserved(boolean reserved) { this.reserved = reserved; }
    public void setImagesPresent(boolean imagesPresent) { this.imagesPresent = imagesPresent; }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
        downloaded = new File(filePath).exists();
    }

    /** True when the front or the back image of the item is on disk. */
    public boolean hasValidImages() {
        return exists(frontPath) || exists(backPath) || exists(filePath);
    }

    /** Re-checks the downloaded file against its md5; a missing or changed file is not downloaded. */
    public void verifyFileMd5() {
        String file = filePath != null ? filePath : path;
        downloaded = exists(file) && (fileMd5 == null || fileMd5.isEmpty() || fileMd5.equalsIgnoreCase(md5Of(new File(file))));
    }

    private static boolean exists(String file) {
        return file != null && !file.isEmpty() && new File(file).exists();
    }

    private static String md5Of(File file) {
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
