package app.editor.main.feature.db.entity;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import app.studio.editor.material.SceneConfig.resource.sticker.model.Sticker;
import app.studio.editor.material.SceneConfig.resource.sticker.model.StickerType;
import app.common.lib.base.Strings;

@Entity(tableName = "template_use_record")
public final class TemplateUseRecord {
    @ColumnInfo(name = "CATEGORY_ID")
    public String categoryId;
    @ColumnInfo(name = "CATEGORY_NAME")
    public String categoryName;
    @ColumnInfo(name = "COVER_URL")
    public String coverUrl;
    @ColumnInfo(name = "CREATE_TIME")
    public final long createTime;
    @ColumnInfo(name = "AUTO_ID")
    @PrimaryKey(autoGenerate = true)
    public final long id;
    @ColumnInfo(name = "FINISH_FILE_PATH")
    public String finishFilePath;
    @ColumnInfo(name = "REMARK")
    public String remark;
    @ColumnInfo(name = "TEMPLATE_HEIGHT")
    public int templateHeight;
    @ColumnInfo(name = "TEMPLATE_ID")
    public String templateId;
    @ColumnInfo(name = "TEMPLATE_NAME")
    public String templateName;
    @ColumnInfo(name = "TEMPLATE_WIDTH")
    public int templateWidth;
    @ColumnInfo(name = "ZIP_URL")
    public String zipUrl;

    public final long getId() {
        return this.id;
    }

    public final String getCategoryId() {
        return this.categoryId;
    }

    public final String getCategoryName() {
        return this.categoryName;
    }

    public final String getCoverUrl() {
        return this.coverUrl;
    }

    public final long getCreateTime() {
        return this.createTime;
    }

    public final String getFinishFilePath() {
        return this.finishFilePath;
    }

    public final String getRemark() {
        return this.remark;
    }

    public final int getTemplateHeight() {
        return this.templateHeight;
    }

    public final String getTemplateId() {
        return this.templateId;
    }

    public final String getTemplateName() {
        return this.templateName;
    }

    public final int getTemplateWidth() {
        return this.templateWidth;
    }

    public final String getZipUrl() {
        return this.zipUrl;
    }

    public final void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public final void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public final void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public final void setFinishFilePath(String finishFilePath) {
        this.finishFilePath = finishFilePath;
    }

    public final void setRemark(String remark) {
        this.remark = remark;
    }

    public final void setTemplateHeight(int templateHeight) {
        this.templateHeight = templateHeight;
    }

    public final void setTemplateId(String templateId) {
        this.templateId = templateId;
    }

    public final void setTemplateName(String templateName) {
        this.templateName = templateName;
    }

    public final void setTemplateWidth(int templateWidth) {
        this.templateWidth = templateWidth;
    }

    public final void setZipUrl(String zipUrl) {
        this.zipUrl = zipUrl;
    }

    /** The music album's name for the made file's path (MusicPhotoTask.createTask). */
    public final void setSourceId(String sourceId) {
        this.finishFilePath = sourceId;
    }

    /** The music album's name for the template name (MusicPhotoTask.createTask). */
    public final void setName(String name) {
        this.templateName = name;
    }

    public final Sticker toTemplate() {
        Sticker template = new Sticker(this.templateId == null ? "" : this.templateId,
                this.categoryId == null ? 0 : Integer.parseInt(this.categoryId),
                this.categoryName == null ? "" : this.categoryName, 0, "",
                this.templateName == null ? "" : this.templateName, "",
                this.zipUrl == null ? "" : this.zipUrl, this.coverUrl == null ? "" : this.coverUrl, true, "",
                StickerType.LOCAL, 0, 0, null, null, 32768, null);
        template.setWidth(getTemplateWidth());
        template.setHeight(getTemplateHeight());
        return template;
    }

    public TemplateUseRecord(long id, String templateId, String templateName, String categoryId, String categoryName, String zipUrl, String coverUrl, String finishFilePath, int templateWidth, int templateHeight, long createTime, String remark) {
        this.id = id;
        this.templateId = templateId;
        this.templateName = templateName;
        this.categoryId = categoryId;
        this.categoryName = categoryName;
        this.zipUrl = zipUrl;
        this.coverUrl = coverUrl;
        this.finishFilePath = finishFilePath;
        this.templateWidth = templateWidth;
        this.templateHeight = templateHeight;
        this.createTime = createTime;
        this.remark = remark;
    }

    public TemplateUseRecord(long id, String templateId, String templateName, String categoryId, String categoryName, String zipUrl, String coverUrl, String finishFilePath, int templateWidth, int templateHeight, long createTime, String remark, int defaultsMask, DefaultConstructorMarker marker) {
        this((defaultsMask & 1) != 0 ? 0 : id, (defaultsMask & 2) != 0 ? null : templateId, (defaultsMask & 4) != 0 ? null : templateName, (defaultsMask & 8) != 0 ? null : categoryId, (defaultsMask & 16) != 0 ? null : categoryName, (defaultsMask & 32) != 0 ? null : zipUrl, (defaultsMask & 64) != 0 ? null : coverUrl, (defaultsMask & 128) != 0 ? null : finishFilePath, (defaultsMask & 256) != 0 ? 0 : templateWidth, (defaultsMask & 512) != 0 ? 0 : templateHeight, (defaultsMask & 1024) != 0 ? System.currentTimeMillis() : createTime, (defaultsMask & 2048) != 0 ? null : remark);
    }

    public TemplateUseRecord() {
        this(0L, null, null, null, null, null, null, null, 0, 0, 0L, null, 4095, null);
    }

    public TemplateUseRecord(Sticker template) {
        this(0L, null, null, null, null, null, null, null, 0, 0, 0L, null, 4095, null);
        Intrinsics.checkNotNullParameter(template, Strings.text(""));
        setTemplateId(template.getId());
        setTemplateName(template.getTitle());
        setCategoryId(String.valueOf(template.getTopicId()));
        setCategoryName(template.getTopicName());
        setZipUrl(template.getDownloadUrl());
        setCoverUrl(template.getThumbnailUrl());
        setTemplateWidth(template.getWidth());
        setTemplateHeight(template.getHeight());
    }

    public String toString() {
        return Strings.text("") + this.id + Strings.text("") + this.templateId + Strings.text("") + this.templateName + Strings.text("") + this.categoryId + Strings.text("") + this.categoryName + Strings.text("") + this.zipUrl + Strings.text("") + this.coverUrl + Strings.text("") + this.finishFilePath + Strings.text("") + this.templateWidth + Strings.text("") + this.templateHeight + Strings.text("") + this.createTime + Strings.text("") + this.remark + ')';
    }

    public int hashCode() {
        int result = ((Long.hashCode(this.id) * 31) + (this.templateId == null ? 0 : this.templateId.hashCode())) * 31;
        String templateName = this.templateName;
        int remarkHash = 0;
        int withName = (result + (templateName == null ? 0 : templateName.hashCode())) * 31;
        String categoryId = this.categoryId;
        int withCategoryId = (withName + (categoryId == null ? 0 : categoryId.hashCode())) * 31;
        String categoryName = this.categoryName;
        int withCategoryName = (withCategoryId + (categoryName == null ? 0 : categoryName.hashCode())) * 31;
        String zipUrl = this.zipUrl;
        int withZipUrl = (withCategoryName + (zipUrl == null ? 0 : zipUrl.hashCode())) * 31;
        String coverUrl = this.coverUrl;
        int withCoverUrl = (withZipUrl + (coverUrl == null ? 0 : coverUrl.hashCode())) * 31;
        String finishFilePath = this.finishFilePath;
        int withCreateTime = ((((((withCoverUrl + (finishFilePath == null ? 0 : finishFilePath.hashCode())) * 31) + this.templateWidth) * 31) + this.templateHeight) * 31) + Long.hashCode(this.createTime);
        String remark = this.remark;
        if (remark != null) {
            remarkHash = remark.hashCode();
        }
        return (withCreateTime * 31) + remarkHash;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TemplateUseRecord)) {
            return false;
        }
        TemplateUseRecord templateUseRecord = (TemplateUseRecord) other;
        if (this.id != templateUseRecord.id) {
            return false;
        }
        if (!Intrinsics.areEqual(this.templateId, templateUseRecord.templateId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.templateName, templateUseRecord.templateName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.categoryId, templateUseRecord.categoryId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.categoryName, templateUseRecord.categoryName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.zipUrl, templateUseRecord.zipUrl)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.coverUrl, templateUseRecord.coverUrl)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.finishFilePath, templateUseRecord.finishFilePath)) {
            return false;
        }
        if (this.templateWidth != templateUseRecord.templateWidth) {
            return false;
        }
        if (this.templateHeight != templateUseRecord.templateHeight) {
            return false;
        }
        if (this.createTime != templateUseRecord.createTime) {
            return false;
        }
        return Intrinsics.areEqual(this.remark, templateUseRecord.remark);
    }
}
