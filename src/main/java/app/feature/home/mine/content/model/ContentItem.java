package app.feature.home.mine.content.model;

import app.editor.main.feature.db.entity.TemplateUseRecord;
import app.studio.editor.material.SceneConfig.resource.sticker.model.Sticker;
import app.studio.editor.material.SceneConfig.resource.sticker.model.StickerType;

/** One of the user's works on the mine page: a template the user has used (its TemplateUseRecord). */
public final class ContentItem {
    public final TemplateUseRecord record;

    public ContentItem(TemplateUseRecord record) {
        this.record = record;
    }

    public String getTemplateId() {
        return record.getTemplateId();
    }

    public String getCategoryId() {
        return record.getCategoryId();
    }

    public String getFinishFilePath() {
        return record.getFinishFilePath();
    }

    public int getTemplateWidth() {
        return record.getTemplateWidth();
    }

    public int getTemplateHeight() {
        return record.getTemplateHeight();
    }

    public String getCoverUrl() {
        return record.getCoverUrl();
    }

    /** The template this work was made from, as a sticker the editor opens. */
    public Sticker toTemplate() {
        int topicId = 0;
        try {
            topicId = Integer.parseInt(record.getCategoryId());
        } catch (Exception ignored) {
        }
        String name = record.getTemplateName() == null ? "" : record.getTemplateName();
        String category = record.getCategoryName() == null ? "" : record.getCategoryName();
        String cover = record.getCoverUrl() == null ? "" : record.getCoverUrl();
        String zip = record.getZipUrl() == null ? "" : record.getZipUrl();
        return new Sticker(record.getTemplateId(), topicId, category, 0, "", name, "", zip, cover, false, "",
                StickerType.NORMAL, 0, 0, "", 0);
    }
}
