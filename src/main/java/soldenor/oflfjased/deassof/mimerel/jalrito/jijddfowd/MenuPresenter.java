package soldenor.oflfjased.deassof.mimerel.jalrito.jijddfowd;

import com.solvidor.xprojects.R;

import app.editor.main.ui.filter.view.SettingsView;
import app.editor.core.ui.main.tools.MenuHost;
import app.feature.editor.ui.adjust.panel.params.ParamEditorPanel;
import app.studio.core.editor.adjust.panel.curve.CropPanelView;
import app.main.editor.paint.panel.fragment.brush.BrushPanelFragment;
import app.ui.main.edit.menu.panel.spiral.SpiralMenuPanel;
import app.editor.main.edit.menu.panel.display.EditFragment;
import app.editor.core.common.store.resource.frame.FramePickerFragment;
import app.editor.core.ui.main.tools.logo.LogoPanel;
import app.editor.main.edit.menu.panel.portrait.PortraitPanel;
import app.editor.main.edit.menu.panel.rotate.RotatePanel;
import app.editor.core.ui.main.tools.sticker.StickerLibraryPanel;
import app.main.editor.paint.panel.fragment.color.ColorPanelFragment;
import app.studio.core.editor.feature.sticker.StickerHistory;
import app.editor.core.feature.tools.panel.ratio.CropRatioFragment;
import app.editor.core.ui.shared.widget.style.StyleItem;
import app.ui.operation.Operation;
import app.core.panel.PanelItem;
import app.base.page.BasePage;
import app.menu.holder.item.ProviderItem;
import soldenor.solsaro.wsjsd.ProviderResult;
import soldenor.solsaro.wsjsd.ControllerProvider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Supplies the editor's menu entries and sub-entries, and keeps per-id item handlers. buildMenu
 * fills a MenuHost with either the full menu or the lite menu.
 */
public class MenuPresenter implements ControllerProvider {

    public boolean showExtra;
    public boolean lite;
    public StickerHistory history;
    public Map<Integer, Operation> handlers = new HashMap<>();
    public String url;
    public int styleId;

    public MenuPresenter(boolean showExtra, boolean lite) {
        this.showExtra = showExtra;
        this.lite = lite;

        // Each state owns its own history, and getHistory returns this same instance.
        history = new StickerHistory();

    }

    // Sub-entries for a top-level menu id; null when the id has none.
    @Override
    public List<ProviderResult> getControllers(int id) {
        List<ProviderResult> items;
        switch (id) {
            case 10002: {
                items = new ArrayList<>();
                ProviderResult first = new ProviderResult(10201);
                first.titleRes = R.string.d6;
                first.iconRes = R.drawable.a9c;
                items.add(first);
                ProviderResult second = new ProviderResult(10202);
                second.titleRes = R.string.oo;
                second.iconRes = R.drawable.a9e;
                items.add(second);
                ProviderResult third = new ProviderResult(10203);
                third.titleRes = R.string.akd;
                third.iconRes = R.drawable.a_7;
                items.add(third);
                ProviderResult fourth = new ProviderResult(10204);
                fourth.titleRes = R.string.ai1;
                fourth.iconRes = R.drawable.a_3;
                items.add(fourth);
                ProviderResult fifth = new ProviderResult(10205);
                fifth.titleRes = R.string.as9;
                fifth.iconRes = R.drawable.a_e;
                items.add(fifth);
                ProviderResult sixth = new ProviderResult(10206);
                sixth.titleRes = R.string.any;
                sixth.iconRes = R.drawable.a_c;
                items.add(sixth);
                break;
            }
            // These two entries carry titles only; iconRes is never set on them.
            case 10013: {
                items = new ArrayList<>();
                ProviderResult first = new ProviderResult(10210);
                first.titleRes = R.string.ac2;
                items.add(first);
                ProviderResult second = new ProviderResult(10211);
                second.titleRes = R.string.d1;
                items.add(second);
                break;
            }
            // 10210 is itself an entry under 10013, so this case serves a second menu level. Its
            // 10201 entry repeats the one under 10002 with the same title and icon.
            case 10210: {
                items = new ArrayList<>();
                ProviderResult first = new ProviderResult(10207);
                first.titleRes = R.string.cf;
                first.iconRes = R.drawable.a_1;
                items.add(first);
                ProviderResult second = new ProviderResult(10201);
                second.titleRes = R.string.d6;
                second.iconRes = R.drawable.a9c;
                items.add(second);
                break;
            }
            // Ids without sub-entries return null, not an empty list, so callers must null-check.
            // Every other call builds a new list.
            default:
                items = null;
                break;
        }
        return items;
    }

    public void addHandler(int res, Operation handler) {
        // A second handler added for the same id replaces the first.
        handlers.put(res, handler);
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setStyleId(int styleId) {
        this.styleId = styleId;
    }

    public StickerHistory getHistory() {
        return history;
    }

    /**
     * The order of the addItem calls is the order in which the host receives the entries.
     */
    public void buildMenu(MenuHost dataProvider) {
        // lite takes precedence, so showExtra has no effect in the lite menu.
        if (lite) {
            buildLiteMenu(dataProvider);
            return;
        }
        if (showExtra) {
            ProviderResult result = new ProviderResult(10001);
            result.titleRes = R.string.x1;
            result.iconRes = R.drawable.a9t;
            result.selectedIconRes = R.drawable.a9t;
            EditFragment editFragment = new EditFragment();
            // The same instance is registered both as a primary item and as a secondary one.
            editFragment.setResult(result);
            dataProvider.addItem(editFragment);
            dataProvider.addSecondary(editFragment);
        }

        // result is reassigned for each entry, but each entry gets its own new ProviderResult, so
        // no two panels share one.
        ProviderResult result = new ProviderResult(10014);
        result.titleRes = R.string.rv;
        result.iconRes = R.drawable.a9s;
        result.selectedIconRes = R.drawable.a9s;
        FramePickerFragment framePicker = new FramePickerFragment();
        // styleId is read only at this point, so setStyleId must run before buildMenu for the
        // frame, style and blur panels to see it. If it was never set, 0 is passed.
        framePicker.setSpanCount(styleId);
        framePicker.setResult(result);
        dataProvider.addItem(framePicker);

        result = new ProviderResult(10004);
        result.titleRes = R.string.v6;
        result.iconRes = R.drawable.a9q;
        result.selectedIconRes = R.drawable.a9q;
        StickerLibraryPanel libStickers = new StickerLibraryPanel();
        // url is passed only here. A setUrl after buildMenu does not reach this panel, and the
        // lite menu never passes it.
        libStickers.setUrl(url);
        libStickers.setResult(result);
        dataProvider.addItem(libStickers);

        result = new ProviderResult(10006);
        result.titleRes = R.string.amb;
        result.iconRes = R.drawable.a_a;
        result.selectedIconRes = R.drawable.a_a;
        StyleItem ambFrame = new StyleItem(4);
        ambFrame.setInitialStyleId(styleId);
        ambFrame.setResult(result);
        dataProvider.addItem(ambFrame);

        result = new ProviderResult(10016);
        result.titleRes = R.string.yy;
        result.iconRes = R.drawable.a9v;
        result.selectedIconRes = R.drawable.a9v;
        // This is a fresh StyleItem reusing the variable. It differs from the 10006 entry only by
        // keepNamed.
        ambFrame = new StyleItem(4);
        ambFrame.setInitialStyleId(styleId);
        ambFrame.keepNamed = true;
        ambFrame.setResult(result);
        dataProvider.addItem(ambFrame);

        result = new ProviderResult(10015);
        result.titleRes = R.string.rx;
        result.iconRes = R.drawable.a_9;
        result.selectedIconRes = R.drawable.a_9;
        SpiralMenuPanel blurFrame = new SpiralMenuPanel();
        blurFrame.setSelectedId(styleId);
        blurFrame.setResult(result);
        dataProvider.addItem(blurFrame);

        result = new ProviderResult(10013);
        result.titleRes = R.string.ch;
        result.iconRes = R.drawable.a_0;
        result.selectedIconRes = R.drawable.a_0;
        // The panel receives this state. Its id 10013 is also a getSubItems key, so its
        // sub-entries come from this class.
        BasePage<SettingsView> collageSelect = new PortraitPanel(this);
        collageSelect.setResult(result);
        dataProvider.addItem(collageSelect);


        result = new ProviderResult(10008);
        result.titleRes = R.string.rw;
        result.iconRes = R.drawable.a9y;
        result.selectedIconRes = R.drawable.a9y;
        BrushPanelFragment background = new BrushPanelFragment();
        background.setResult(result);
        dataProvider.addItem(background);

        result = new ProviderResult(10009);
        result.titleRes = R.string.rr;
        result.iconRes = R.drawable.a9d;
        result.selectedIconRes = R.drawable.a9d;
        ColorPanelFragment text = new ColorPanelFragment();
        text.setResult(result);
        dataProvider.addItem(text);

        result = new ProviderResult(10002);
        result.titleRes = R.string.an;
        result.iconRes = R.drawable.a95;
        result.selectedIconRes = R.drawable.a95;
        // As with 10013 above, id 10002 matches a getSubItems case with six entries, and the panel
        // gets this state.
        ParamEditorPanel adjust = new ParamEditorPanel(this);
        adjust.setResult(result);
        dataProvider.addItem(adjust);

        result = new ProviderResult(10010);
        result.titleRes = R.string.p9;
        result.iconRes = R.drawable.a9f;
        result.selectedIconRes = R.drawable.a9f;
        CropRatioFragment ratioFragment = new CropRatioFragment();
        ratioFragment.setResult(result);
        dataProvider.addItem(ratioFragment);

        result = new ProviderResult(10003);
        result.titleRes = R.string.ry;
        result.iconRes = R.drawable.a_d;
        result.selectedIconRes = R.drawable.a_d;
        LogoPanel logo = new LogoPanel();
        logo.setResult(result);
        dataProvider.addItem(logo);

        result = new ProviderResult(10012);
        result.titleRes = R.string.pn;
        result.iconRes = R.drawable.a9m;
        result.selectedIconRes = R.drawable.a9m;
        CropPanelView attachBg = new CropPanelView();
        attachBg.setResult(result);
        dataProvider.addItem(attachBg);


        result = new ProviderResult(10011);
        result.titleRes = R.string.au2;
        result.iconRes = R.drawable.asm;
        result.selectedIconRes = R.drawable.asm;
        RotatePanel scrap = new RotatePanel();
        scrap.setResult(result);
        dataProvider.addItem(scrap);

    }

    // Reduced menu: no style id or url is passed to the panels here.
    public final void buildLiteMenu(MenuHost dataProvider) {
        // This menu uses a different order and omits the edit, frame, blur, portrait, crop and
        // scrap entries.
        ProviderResult result = new ProviderResult(10008);
        result.titleRes = R.string.rw;
        result.iconRes = R.drawable.a9y;
        result.selectedIconRes = R.drawable.a9y;
        BrushPanelFragment background = new BrushPanelFragment();
        background.setResult(result);
        dataProvider.addItem(background);

        result = new ProviderResult(10002);
        result.titleRes = R.string.an;
        result.iconRes = R.drawable.a95;
        result.selectedIconRes = R.drawable.a95;
        ParamEditorPanel adjust = new ParamEditorPanel(this);
        adjust.setResult(result);
        dataProvider.addItem(adjust);

        result = new ProviderResult(10009);
        result.titleRes = R.string.rr;
        result.iconRes = R.drawable.a9d;
        result.selectedIconRes = R.drawable.a9d;
        ColorPanelFragment text = new ColorPanelFragment();
        text.setResult(result);
        dataProvider.addItem(text);

        result = new ProviderResult(10003);
        result.titleRes = R.string.ry;
        result.iconRes = R.drawable.a_d;
        result.selectedIconRes = R.drawable.a_d;
        LogoPanel logo = new LogoPanel();
        logo.setResult(result);
        dataProvider.addItem(logo);

        result = new ProviderResult(10012);
        result.titleRes = R.string.pn;
        result.iconRes = R.drawable.a9m;
        result.selectedIconRes = R.drawable.a9m;
        CropPanelView attachBg = new CropPanelView();
        attachBg.setResult(result);
        dataProvider.addItem(attachBg);

        result = new ProviderResult(10004);
        result.titleRes = R.string.v6;
        result.iconRes = R.drawable.a9q;
        result.selectedIconRes = R.drawable.a9q;
        StickerLibraryPanel libStickers = new StickerLibraryPanel();
        libStickers.setResult(result);
        dataProvider.addItem(libStickers);

        result = new ProviderResult(10006);
        result.titleRes = R.string.amb;
        result.iconRes = R.drawable.a_a;
        result.selectedIconRes = R.drawable.a_a;
        StyleItem ambFrame = new StyleItem(4);
        ambFrame.setResult(result);
        dataProvider.addItem(ambFrame);

        result = new ProviderResult(10016);
        result.titleRes = R.string.yy;
        result.iconRes = R.drawable.a9v;
        result.selectedIconRes = R.drawable.a9v;
        ambFrame = new StyleItem(4);
        ambFrame.keepNamed = true;
        ambFrame.setResult(result);
        dataProvider.addItem(ambFrame);
    }

    public void clearHandlers() {
        handlers.clear();
    }

    public Operation getHandler(ProviderResult result) {
        // result must be non-null because its id is read directly. An id with no registered
        // handler yields null.
        return handlers.get(result.id);
    }

    public boolean isShowExtra() {
        return showExtra;
    }

    public PanelItem createHolder(ProviderResult result) {
        // A null result gives no holder instead of failing.
        if (result == null) {
            return null;
        }
        // Only the leaf ids 10201 to 10208 get a holder. The group ids 10210 and 10211, every
        // top-level id, and any unknown id all fall through to null.
        switch (result.id) {
            case 10201:
            case 10202:
            case 10203:
            case 10204:
            case 10205:
            case 10206:
            case 10207:
            case 10208:
                return new ProviderItem(result);
            default:
                break;
        }
        return null;
    }

}
