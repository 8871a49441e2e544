package app.studio.core.editor.feature.sticker;

import android.content.Context;

import app.base.ui.ItemController;
import app.editor.core.feature.tools.presenter.FilterPresenter;
import app.kit.menu.MenuController;
import app.kit.panel.ItemPanel;
import jalrito.dosf.deassof.RemoteConfig;
import soldenor.solsaro.wsjsd.ProviderResult;

import java.util.HashMap;
import java.util.Map;

/**
 * The tool menu of an editing session: one item controller and one presenter per menu entry,
 * created on first use and kept until release(); plus the switches of the editor's tool panels.
 */
public class ToolMenuProvider {
    /** Height of the tool panels, in dp. */
    public static final int PANEL_HEIGHT_DP = 180;

    private final Map<Object, Object> itemCache = new HashMap<>();
    private final Map<Object, FilterPresenter> presenters = new HashMap<>();
    private boolean menuVisible;

    public static int getColumnWidth(Context context) {
        return Math.round(PANEL_HEIGHT_DP * context.getResources().getDisplayMetrics().density);
    }

    /** Whether the tool carries a "new" badge (remote key "tool_badge_<id>", 1 = on; off by default). */
    public static boolean hasBadge(int id) {
        return RemoteConfig.getIntValue("tool_badge_" + id, 0) == 1;
    }

    /** Develop mode keeps cut templates in shared storage; release builds use the app's files (remote key "cut_develop"; off by default). */
    public static boolean isCutDevelop() {
        return RemoteConfig.getIntValue("cut_develop", 0) == 1;
    }

    /** The template list shows its picker and local tabs (remote key "template_tabs"; on by default). */
    public static boolean isEnabled() {
        return RemoteConfig.getIntValue("template_tabs", 1) == 1;
    }

    /** The cutout editor is the default target of the photo editor (remote key "cutout_edit_default"; on by default). */
    public static boolean isTabEnabled() {
        return RemoteConfig.getIntValue("cutout_edit_default", 1) == 1;
    }

    /** The mask list offers the gallery entry (remote key "mask_gallery"; on by default). */
    public static boolean isGalleryVisible() {
        return RemoteConfig.getIntValue("mask_gallery", 1) == 1;
    }

    public void setMenuVisible(boolean visible) {
        this.menuVisible = visible;
    }

    public Map<Object, Object> getItemCache() {
        return itemCache;
    }

    public ItemController getOrCreateController(ProviderResult result) {
        Object cached = itemCache.get(result);
        if (cached instanceof ItemController) {
            return (ItemController) cached;
        }
        ItemController controller = new ItemController();
        controller.setController(result);
        itemCache.put(result, controller);
        return controller;
    }

    public ItemPanel getOrCreateController(MenuController menu) {
        Object cached = itemCache.get(menu);
        if (cached instanceof ItemPanel) {
            return (ItemPanel) cached;
        }
        ItemPanel panel = new ItemPanel();
        itemCache.put(menu, panel);
        return panel;
    }

    public FilterPresenter getPresenter(ProviderResult result) {
        return presenterOf(result);
    }

    public FilterPresenter getOperationFor(MenuController menu) {
        return presenterOf(menu);
    }

    private FilterPresenter presenterOf(Object key) {
        FilterPresenter presenter = presenters.get(key);
        if (presenter == null) {
            presenter = new FilterPresenter();
            presenters.put(key, presenter);
        }
        return presenter;
    }

    public void release() {
        presenters.clear();
        itemCache.clear();
    }
}
