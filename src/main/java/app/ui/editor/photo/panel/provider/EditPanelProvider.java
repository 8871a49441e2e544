/*
 * Supplies the edit panel's top-level pages and, for page id 71002 only, its list of sub-tabs,
 * each described by a ProviderResult carrying an id, a title resource and icons. attachPages
 * builds four page controllers, gives each a ProviderResult, and registers them in order with a
 * PageStripPresenter, keeping the list and edit pages in fields. A map from module id to
 * EditModule is filled through putModule and read by getModule, which the strip presenter calls
 * when it shows a page; clearHandlers empties it. One StickerHistory is created with the provider
 * and handed out by getHistory.
 */
package app.ui.editor.photo.panel.provider;

import com.solvidor.xprojects.R;

import app.core.module.EditModule;
import app.core.page.PageController;
import app.core.page.preview.PreviewPage;
import soldenor.solsaro.wsjsd.ProviderResult;
import app.studio.core.editor.feature.sticker.StickerHistory;
import app.ui.editor.photo.base.common.TabProvider;
import app.ui.editor.photo.panel.edit.EditPage;
import app.ui.editor.photo.panel.filter.ListPage;
import app.module.main.ui.edit.sticker.TabPagePresenter;
import app.ui.editor.photo.panel.strip.PageStripPresenter;
import app.main.core.editor.ui.watermark.WatermarkPanel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EditPanelProvider extends TabProvider
{
    /**
     * Keyed by module id; a second putModule with the same id replaces the earlier module, and an
     * id never put yields null.
     */
    public Map<Integer, EditModule> modules = new HashMap<>();
    /**
     * Created once per provider, so every getHistory caller gets this same instance.
     */
    public StickerHistory navigation = new StickerHistory();
    /**
     * Both page fields stay null until attachPages has run.
     */
    public ListPage listPage;
    public EditPage editPage;

    public EditPanelProvider()
    {
    }

    /**
     * Returns eight tab descriptors in display order for id 71002, and null rather than an empty
     * list for any other id, so callers must check for null.
     */
    @Override
    public List<ProviderResult> getTabs(int id)
    {
        List<ProviderResult> ret = new ArrayList<>();
        // Only the edit page (71002) offers sub tabs
        if (id != 71002)
        {
            return null;
        }

        ProviderResult tmp = new ProviderResult(72001);
        tmp.titleRes = R.string.d6;
        tmp.iconRes = R.drawable.apz;
        tmp.selectedIconRes = R.drawable.aq0;
        ret.add(tmp);

        tmp = new ProviderResult(72002);
        tmp.titleRes = R.string.oo;
        tmp.iconRes = R.drawable.aq1;
        tmp.selectedIconRes = R.drawable.aq2;
        ret.add(tmp);

        tmp = new ProviderResult(72003);
        tmp.titleRes = R.string.ai1;
        tmp.iconRes = R.drawable.aq7;
        tmp.selectedIconRes = R.drawable.aq8;
        ret.add(tmp);

        tmp = new ProviderResult(72004);
        tmp.titleRes = R.string.akd;
        tmp.iconRes = R.drawable.aqa;
        tmp.selectedIconRes = R.drawable.aqb;
        ret.add(tmp);

        tmp = new ProviderResult(72006);
        tmp.titleRes = R.string.zn;
        tmp.iconRes = R.drawable.aq5;
        tmp.selectedIconRes = R.drawable.aq6;
        ret.add(tmp);

        tmp = new ProviderResult(72007);
        tmp.titleRes = R.string.z6;
        tmp.iconRes = R.drawable.aq3;
        tmp.selectedIconRes = R.drawable.aq4;
        ret.add(tmp);

        tmp = new ProviderResult(72008);
        tmp.titleRes = R.string.ak5;
        tmp.iconRes = R.drawable.aq9;
        tmp.selectedIconRes = R.drawable.aq_;
        ret.add(tmp);

        // Appended last, so 72005 appears after 72008; list order is not id order.
        tmp = new ProviderResult(72005);
        tmp.titleRes = R.string.any;
        tmp.iconRes = R.drawable.aqc;
        tmp.selectedIconRes = R.drawable.aqd;
        ret.add(tmp);
        return ret;
    }

    public void putModule(int moduleId, EditModule module)
    {
        modules.put(moduleId, module);
    }

    public StickerHistory getHistory()
    {
        return navigation;
    }

    /**
     * Looks up by the descriptor's moduleId; null when nothing was put for it, which showPage
     * treats as no module to attach.
     */
    public EditModule getModule(ProviderResult module)
    {
        return modules.get(module.moduleId);
    }

    /**
     * Registration order sets the strip order: 71001, 71002, 71003, 71004. Only the list and edit
     * pages are kept in fields; each call builds four new pages and adds them to the presenter
     * again.
     */
    public void attachPages(PageStripPresenter presenter)
    {
        ProviderResult page = new ProviderResult(71001);
        page.titleRes = R.string.v6;
        listPage = new ListPage(1);
        listPage.setController(page);
        presenter.addPage(listPage);

        page = new ProviderResult(71002);
        page.titleRes = R.string.an;
        editPage = new EditPage(this);
        editPage.setController(page);
        presenter.addPage(editPage);

        page = new ProviderResult(71003);
        page.titleRes = R.string.amb;
        TabPagePresenter market = new TabPagePresenter();
        market.setController(page);
        presenter.addPage(market);

        page = new ProviderResult(71004);
        page.titleRes = R.string.aud;
        watermarkPanel = new WatermarkPanel();
        watermarkPanel.setController(page);
        presenter.addPage(watermarkPanel);
    }

    /**
     * Builds a new PreviewPage on every call; nothing is cached.
     */
    public PageController createPreview(ProviderResult item)
    {
        return new PreviewPage(item);
    }

    /**
     * Clears only the module map; the history and page fields are kept.
     */
    public void clearHandlers()
    {
        modules.clear();
    }

    public EditPage getEditPage()
    {
        return editPage;
    }

    public ListPage getListPage()
    {
        return listPage;
    }
}
