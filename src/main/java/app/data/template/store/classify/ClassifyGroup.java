package app.data.template.store.classify;

import app.studio.editor.material.SceneConfig.resource.sticker.model.Sticker;

import java.util.List;

/**
 * One template category of the classify answer (cut/v4/cutout/template/classify): its id, its
 * name and its templates.
 */
public final class ClassifyGroup {
    public final long id;
    public final String name;
    public final List<Sticker> templates;

    public ClassifyGroup(long id, String name, List<Sticker> templates) {
        this.id = id;
        this.name = name;
        this.templates = templates;
    }

    /**
     * Default-argument form used by TemplateRepository: (id, name, templates, 0, 0, mask 24, null).
     * The two trailing values are left at their defaults by that mask; this build keeps no such
     * fields.
     */
    public ClassifyGroup(long id, String name, List<Sticker> templates, int value4, int value5, int mask, Object marker) {
        this(id, name, templates);
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<Sticker> getTemplates() {
        return templates;
    }

    /** The template picker's name for getTemplates. */
    public List<Sticker> getStickers() {
        return templates;
    }
}
