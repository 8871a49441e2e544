package soldenor.oflfjased.deassof.mimerel.jalrito.jijddfowd;

import com.solvidor.xprojects.R;

import app.core.base.common.panel.holder.PanelContainer;
import app.editor.core.common.store.resource.frame.FramePickerFragment;
import app.editor.core.feature.tools.panel.ratio.CropRatioFragment;
import app.editor.core.ui.main.tools.attach.AttachBackgroundPanel;
import app.editor.core.ui.main.tools.background.BackgroundPanel;
import app.editor.core.ui.main.tools.blur.BlurFramePanel;
import app.editor.core.ui.main.tools.logo.LogoPanel;
import app.editor.core.ui.main.tools.scrap.ScrapMaterialPanel;
import app.editor.core.ui.main.tools.sticker.StickerLibraryPanel;
import app.editor.core.ui.main.tools.text.TextPanel;
import app.editor.core.ui.shared.widget.style.StyleItem;
import app.editor.main.edit.menu.panel.display.EditFragment;
import app.editor.main.edit.menu.panel.portrait.PortraitPanel;
import app.feature.editor.ui.adjust.panel.params.ParamEditorPanel;
import app.slide.holder.PanelHolder;
import app.slide.panel.Panel;
import app.slide.panel.item.MenuItemPanel;
import app.studio.core.editor.feature.sticker.StickerHistory;
import soldenor.solsaro.wsjsd.ProviderResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The photo editor's menu: its entries and sub-entries, the item holders it creates, and the
 * operation registered for each item id. The same menu stands in
 * app.editor.core.ui.main.launch.AppLaunchState (another version, other type names).
 */
public class MenuPresenter {

    // showExtra adds the edit entry in front; lite (puzzle mode) builds the reduced menu instead.
    public final boolean showExtra;
    public final boolean lite;
    public final StickerHistory dataSource = new StickerHistory();
    public final Map<Integer, PanelHolder> panelHolders = new HashMap<>();
    public String url;
    public int categoryId;

    public MenuPresenter(boolean showExtra, boolean lite) {
        this.showExtra = showExtra;
        this.lite = lite;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public StickerHistory getDataSource() {
        return dataSource;
    }

    /**
     * The edit history the menu's panels build on; released with clear when the screen closes.
     */
    public StickerHistory getBuilder() {
        return getDataSource();
    }

    public boolean isVip() {
        return false;
    }

    public void onItemSelected(int id) {
    }

    // A second holder put under the same id replaces the first.
    public void putPanelHolder(int id, PanelHolder holder) {
        panelHolders.put(id, holder);
    }

    // Null when no holder was put under the item's id.
    public PanelHolder getPanelHolder(ProviderResult item) {
        return panelHolders.get(item.id);
    }

    public PanelHolder getOperation(ProviderResult item) {
        return getPanelHolder(item);
    }

    public PanelHolder buildOperation(ProviderResult item) {
        return getPanelHolder(item);
    }

    public PanelHolder findOperation(ProviderResult item) {
        return getPanelHolder(item);
    }

    public void clearHandlers() {
        panelHolders.clear();
    }

    // Only the leaf ids 10201 to 10208 get a holder.
    public Panel createHolder(ProviderResult item) {
        if (item == null) {
            return null;
        }
        switch (item.id) {
            case 10201:
            case 10202:
            case 10203:
            case 10204:
            case 10205:
            case 10206:
            case 10207:
            case 10208:
                return new MenuItemPanel(item);
            default:
                return null;
        }
    }

    /**
     * Adds the panels in menu order. url reaches the sticker panel and categoryId the frame, style
     * and blur panels only here, so both must be set before.
     */
    public void buildMenu(PanelContainer container) {
        if (lite) {
            buildLiteMenu(container);
            return;
        }
        if (showExtra) {
            EditFragment edit = new EditFragment();
            edit.setMenuItem(menuItem(10001, R.string.x1, R.drawable.a9t));
            container.addItem(edit);
            container.addSecondary(edit);
        }
        FramePickerFragment frame = new FramePickerFragment();
        frame.setSpanCount(categoryId);
        frame.setMenuItem(menuItem(10014, R.string.rv, R.drawable.a9s));
        container.addItem(frame);

        StickerLibraryPanel stickers = new StickerLibraryPanel();
        stickers.setUrl(url);
        stickers.setMenuItem(menuItem(10004, R.string.v6, R.drawable.a9q));
        container.addItem(stickers);

        StyleItem style = new StyleItem(4);
        style.setInitialStyleId(categoryId);
        style.setMenuItem(menuItem(10006, R.string.amb, R.drawable.a_a));
        container.addItem(style);

        StyleItem namedStyle = new StyleItem(4);
        namedStyle.setInitialStyleId(categoryId);
        namedStyle.keepNamed = true;
        namedStyle.setMenuItem(menuItem(10016, R.string.yy, R.drawable.a9v));
        container.addItem(namedStyle);

        BlurFramePanel blur = new BlurFramePanel();
        blur.setSelectedId(categoryId);
        blur.setMenuItem(menuItem(10015, R.string.rx, R.drawable.a_9));
        container.addItem(blur);

        PortraitPanel portrait = new PortraitPanel(this);
        portrait.setMenuItem(menuItem(10013, R.string.ch, R.drawable.a_0));
        container.addItem(portrait);

        BackgroundPanel background = new BackgroundPanel();
        background.setMenuItem(menuItem(10008, R.string.rw, R.drawable.a9y));
        container.addItem(background);

        TextPanel text = new TextPanel();
        text.setMenuItem(menuItem(10009, R.string.rr, R.drawable.a9d));
        container.addItem(text);

        ParamEditorPanel adjust = new ParamEditorPanel(this);
        adjust.setMenuItem(menuItem(10002, R.string.an, R.drawable.a95));
        container.addItem(adjust);

        CropRatioFragment ratio = new CropRatioFragment();
        ratio.setMenuItem(menuItem(10010, R.string.p9, R.drawable.a9f));
        container.addItem(ratio);

        LogoPanel logo = new LogoPanel();
        logo.setMenuItem(menuItem(10003, R.string.ry, R.drawable.a_d));
        container.addItem(logo);

        AttachBackgroundPanel attach = new AttachBackgroundPanel();
        attach.setMenuItem(menuItem(10012, R.string.pn, R.drawable.a9m));
        container.addItem(attach);

        ScrapMaterialPanel scrap = new ScrapMaterialPanel();
        scrap.setMenuItem(menuItem(10011, R.string.au2, R.drawable.asm));
        container.addItem(scrap);
    }

    // Puzzle mode: fewer entries in another order; no url or category id is handed on.
    public final void buildLiteMenu(PanelContainer container) {
        BackgroundPanel background = new BackgroundPanel();
        background.setMenuItem(menuItem(10008, R.string.rw, R.drawable.a9y));
        container.addItem(background);

        ParamEditorPanel adjust = new ParamEditorPanel(this);
        adjust.setMenuItem(menuItem(10002, R.string.an, R.drawable.a95));
        container.addItem(adjust);

        TextPanel text = new TextPanel();
        text.setMenuItem(menuItem(10009, R.string.rr, R.drawable.a9d));
        container.addItem(text);

        LogoPanel logo = new LogoPanel();
        logo.setMenuItem(menuItem(10003, R.string.ry, R.drawable.a_d));
        container.addItem(logo);

        AttachBackgroundPanel attach = new AttachBackgroundPanel();
        attach.setMenuItem(menuItem(10012, R.string.pn, R.drawable.a9m));
        container.addItem(attach);

        StickerLibraryPanel stickers = new StickerLibraryPanel();
        stickers.setMenuItem(menuItem(10004, R.string.v6, R.drawable.a9q));
        container.addItem(stickers);

        StyleItem style = new StyleItem(4);
        style.setMenuItem(menuItem(10006, R.string.amb, R.drawable.a_a));
        container.addItem(style);

        StyleItem namedStyle = new StyleItem(4);
        namedStyle.keepNamed = true;
        namedStyle.setMenuItem(menuItem(10016, R.string.yy, R.drawable.a9v));
        container.addItem(namedStyle);
    }

    private static ProviderResult menuItem(int id, int titleRes, int iconRes) {
        ProviderResult item = new ProviderResult(id);
        item.titleRes = titleRes;
        item.iconRes = iconRes;
        item.fallbackIconRes = iconRes;
        return item;
    }

    /**
     * Sub-entries of a menu id; null when the id has none. 10210 is itself an entry under 10013.
     */
    public List<ProviderResult> getSubItems(int panel) {
        List<ProviderResult> items = new ArrayList<>();
        switch (panel) {
            case 10002:
                items.add(subItem(10201, R.string.d6, R.drawable.a9c));
                items.add(subItem(10202, R.string.oo, R.drawable.a9e));
                items.add(subItem(10203, R.string.akd, R.drawable.a_7));
                items.add(subItem(10204, R.string.ai1, R.drawable.a_3));
                items.add(subItem(10205, R.string.as9, R.drawable.a_e));
                items.add(subItem(10206, R.string.any, R.drawable.a_c));
                return items;
            case 10013:
                items.add(subItem(10210, R.string.ac2, 0));
                items.add(subItem(10211, R.string.d1, 0));
                return items;
            case 10210:
                items.add(subItem(10207, R.string.cf, R.drawable.a_1));
                items.add(subItem(10201, R.string.d6, R.drawable.a9c));
                return items;
            default:
                return null;
        }
    }

    // An icon of 0 leaves iconRes unset, as for the title-only entries under 10013.
    private static ProviderResult subItem(int id, int titleRes, int iconRes) {
        ProviderResult item = new ProviderResult(id);
        item.titleRes = titleRes;
        if (iconRes != 0) {
            item.iconRes = iconRes;
        }
        return item;
    }
}
