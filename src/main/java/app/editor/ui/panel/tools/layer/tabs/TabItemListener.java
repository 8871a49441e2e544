/*
 * Three callbacks a page fires: a sticker picked at a position, a refresh request, and a changed
 * sticker.
 */
package app.editor.ui.panel.tools.layer.tabs;

import app.studio.editor.material.SceneConfig.resource.sticker.model.Sticker;

/**
 * 子页面向面板传递数据和事件
 */

public interface TabItemListener {
    void onItemSelected(Sticker item, int position);
    void onRefresh();
    void onItemChanged(Sticker item);
}
