/*
 * Extends BaseCallback with onTemplates, which gives the implementer a list of FilterGroup
 * templates.
 */
package app.photo.core.feature.home.template.callback;

import app.photo.core.common.listener.BaseCallback;
import app.media.image.effect.render.filter.FilterGroup;

import java.util.List;

public interface TemplateCallback extends BaseCallback {

    void onTemplates(List<FilterGroup> templates);

}
