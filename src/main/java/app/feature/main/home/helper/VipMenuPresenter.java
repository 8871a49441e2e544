package app.feature.main.home.helper;

import com.solvidor.xprojects.R;

import app.studio.core.editor.feature.sticker.StickerHistory;
import app.core.base.common.panel.holder.PanelContainer;
import app.main.editor.paint.panel.fragment.brush.BrushPanelFragment;
import app.main.editor.paint.panel.fragment.color.ColorPanelFragment;
import app.ui.main.edit.menu.panel.filter.FilterPanelController;
import app.editor.main.edit.menu.panel.portrait.PortraitPanel;
import soldenor.oflfjased.deassof.mimerel.jalrito.jijddfowd.MenuPresenter;
import app.editor.main.ui.filter.view.SettingsView;
import app.slide.holder.PanelHolder;
import soldenor.solsaro.wsjsd.ProviderResult;
import app.slide.panel.Panel;
import app.slide.panel.SlidePanel;
import app.slide.panel.item.MenuItemPanel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VipMenuPresenter extends MenuPresenter {
    public StickerHistory dataSource = new StickerHistory();
    public Map<Integer, PanelHolder> panelHolders = new HashMap<>();
    public String url;
    public boolean vip;

    public VipMenuPresenter(boolean defaultChecked) {
        super(defaultChecked, false);
        this.vip = defaultChecked;
    }

    @Override
    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public StickerHistory getDataSource() {
        return this.dataSource;
    }

    @Override
    public void putPanelHolder(int id, PanelHolder holder) {
        this.panelHolders.put(Integer.valueOf(id), holder);
    }

    @Override
    public void onItemSelected(int id) {
    }

    @Override
    public PanelHolder getPanelHolder(ProviderResult item) {
        return this.panelHolders.get(Integer.valueOf(item.id));
    }

    @Override
    public void clearHandlers() {
        this.panelHolders.clear();
    }

    @Override
    public Panel createHolder(ProviderResult slideItem) {
        if (slideItem == null) {
            return null;
        }
        switch (slideItem.id) {
            case 10201:
            case 10202:
            case 10203:
            case 10204:
            case 10205:
            case 10206:
            case 10207:
            case 10208:
                return new MenuItemPanel(slideItem);
            default:
                return null;
        }
    }

    @Override
    public boolean isVip() {
        return this.vip;
    }

    @Override
    public void buildMenu(PanelContainer container) {
        ProviderResult programItem = new ProviderResult(10004);
        programItem.titleRes = R.string.v6;
        programItem.iconRes = R.drawable.a9q;
        programItem.fallbackIconRes = R.drawable.a9q;
        FilterPanelController programHolder = new FilterPanelController();
        programHolder.setUrl(this.url);
        programHolder.setMenuItem(programItem);
        container.addItem(programHolder);
        ProviderResult editItem = new ProviderResult(10013);
        editItem.titleRes = R.string.ch;
        editItem.iconRes = R.drawable.a_0;
        editItem.fallbackIconRes = R.drawable.a_0;
        SlidePanel<SettingsView> editHolder = new PortraitPanel(this);
        editHolder.setMenuItem(editItem);
        container.addItem(editHolder);
        ProviderResult drawItem = new ProviderResult(10008);
        drawItem.titleRes = R.string.rw;
        drawItem.iconRes = R.drawable.a9y;
        drawItem.fallbackIconRes = R.drawable.a9y;
        BrushPanelFragment drawHolder = new BrushPanelFragment();
        drawHolder.setMenuItem(drawItem);
        container.addItem(drawHolder);
        ProviderResult colorItem = new ProviderResult(10009);
        colorItem.titleRes = R.string.rr;
        colorItem.iconRes = R.drawable.a9d;
        colorItem.fallbackIconRes = R.drawable.a9d;
        ColorPanelFragment colorHolder = new ColorPanelFragment();
        colorHolder.setMenuItem(colorItem);
        container.addItem(colorHolder);
    }

    @Override
    public List<ProviderResult> getSubItems(int panel) {
        List<ProviderResult> items = null;
        if (panel != 10002) {
            if (panel != 10013) {
                if (panel == 10210) {
                    List<ProviderResult> items2 = new ArrayList<>();
                    ProviderResult item1 = new ProviderResult(10207);
                    item1.titleRes = R.string.cf;
                    item1.iconRes = R.drawable.a_1;
                    items2.add(item1);
                    ProviderResult item2 = new ProviderResult(10201);
                    item2.titleRes = R.string.d6;
                    item2.iconRes = R.drawable.a9c;
                    items2.add(item2);
                    items = items2;
                }
            } else {
                List<ProviderResult> items3 = new ArrayList<>();
                ProviderResult item12 = new ProviderResult(10210);
                item12.titleRes = R.string.ac2;
                items3.add(item12);
                ProviderResult item22 = new ProviderResult(10211);
                item22.titleRes = R.string.d1;
                items3.add(item22);
                items = items3;
            }
        } else {
            List<ProviderResult> items4 = new ArrayList<>();
            ProviderResult item13 = new ProviderResult(10201);
            item13.titleRes = R.string.d6;
            item13.iconRes = R.drawable.a9c;
            items4.add(item13);
            ProviderResult item23 = new ProviderResult(10202);
            item23.titleRes = R.string.oo;
            item23.iconRes = R.drawable.a9e;
            items4.add(item23);
            ProviderResult item3 = new ProviderResult(10203);
            item3.titleRes = R.string.akd;
            item3.iconRes = R.drawable.a_7;
            items4.add(item3);
            ProviderResult item4 = new ProviderResult(10204);
            item4.titleRes = R.string.ai1;
            item4.iconRes = R.drawable.a_3;
            items4.add(item4);
            ProviderResult item5 = new ProviderResult(10205);
            item5.titleRes = R.string.as9;
            item5.iconRes = R.drawable.a_e;
            items4.add(item5);
            ProviderResult item6 = new ProviderResult(10206);
            item6.titleRes = R.string.any;
            item6.iconRes = R.drawable.a_c;
            items4.add(item6);
            items = items4;
        }
        return items;
    }
}
