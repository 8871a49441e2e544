/*
 * Extends the banner load callbacks with delivery of a loaded sticker list and a flag.
 */
package app.client.core.ui.home.section.banner;

import app.studio.editor.material.SceneConfig.resource.sticker.model.Sticker;

import java.util.List;

public interface BannerItemsCallback extends BannerLoadCallback {

    void onItemsLoaded(List<? extends Sticker> list, boolean flag);
}
