/*
 * Lazily builds and caches the menu pages, panels and menu entries of a cutout editor, with each
 * entry being a ProviderResult that carries a numeric id, a title string resource and usually a
 * drawable resource. getItems turns a menu type code into a fresh list of such entries, and
 * getOrCreateController maps an entry's id to a page or panel, keeping one instance per id in a
 * field. Adapter-backed pages look up a controller by their entry id through getController when
 * first built, so putController must run before those getters. reset drops some cached pages and
 * every registered controller. The constructor also starts a background sticker scan that may set
 * a static flag.
 */
package photoapp.edit.core.ui.cutout.menu;

import android.content.Context;
import android.util.SparseArray;

import androidx.annotation.Nullable;

import bolts.Task;

import com.bramerel.edit.free.CameraApp;
import com.solvidor.xprojects.R;

import photoapp.base.controller.ItemController;
import soldenor.solsaro.wsjsd.ProviderResult;
import photoapp.base.panel.EditorPanel;
import photoapp.base.panel.simple.SimpleEditorPanel;
import app.editor.core.feature.ui.contract.CameraView2;
import app.editor.core.feature.ui.contract.ListView;
import photoapp.edit.core.ui.cutout.adapter.StickerListAdapter;
import photoapp.edit.core.ui.cutout.adapter.TabPagerAdapter;
import photoapp.edit.core.ui.cutout.graffiti.GraffitiPage;
import app.photo.main.ui.edit.tools.adjust.AdjustPanel;
import photoapp.edit.core.ui.cutout.panel.apply.ApplyPage;
import photoapp.edit.core.ui.cutout.panel.blend.BlendPage;
import app.main.core.ui.edit.watermark.list.WatermarkDialog;
import photoapp.edit.core.ui.cutout.panel.filter.FilterListPage;
import photoapp.edit.core.ui.cutout.panel.guide.CutoutGuidePage;
import photoapp.edit.core.ui.cutout.panel.history.HistoryPage;
import photoapp.edit.core.ui.cutout.panel.pager.PagerPage;
import photoapp.edit.core.ui.cutout.panel.registry.RegistryPage;
import photoapp.edit.core.ui.cutout.panel.spiral.SpiralPage;
import app.main.core.editor.ui.panel.spiral.SpiralMenuPage;
import photoapp.edit.core.ui.cutout.panel.sticker.OperationPage;
import photoapp.edit.core.ui.cutout.panel.sticker.StickerSelectPage;
import photoapp.edit.core.ui.cutout.panel.tab.PagerTabPage;
import app.editor.ui.panel.tools.layer.tabs.TabFragment;
import photoapp.edit.core.ui.cutout.panel.template.DefaultTemplatePage;
import photoapp.edit.core.ui.cutout.panel.template.TabLayoutPage;
import photoapp.edit.core.ui.cutout.panel.template.TemplatePage;
import editor.image.edit.feature.watermark.ui.panel.WatermarkPanel;
import photoapp.edit.core.ui.prefs.AppPreferences;
import photoapp.edit.core.util.display.ScreenUtils;
import photoapp.sticker.core.data.loader.StickerLoader;
import photoapp.sticker.core.data.model.StickerDescriptor;

import java.util.ArrayList;
import java.util.List;

/**
 * Most getters create their object on first call and return that same instance afterwards, until
 * reset nulls the field or it is reassigned.
 */
public class TextureSet extends AbstractTextureSet {
    /**
     * Lazily created menu entries; once a getter creates one, every later call and every list that
     * includes it share that single object.
     */
    public ProviderResult cropItem;
    public ProviderResult beautyItem;
    public ProviderResult premiumItem;
    public ProviderResult styleItem;
    public ProviderResult bgItem;
    public ProviderResult brushItem;
    public ProviderResult eraseItem;
    /**
     * Built only by getTextTab and kept apart from pagerTab, even though both use a PagerTabPage
     * with argument 4.
     */
    public PagerTabPage textTab;
    public FilterListPage filterTab;
    public PagerPage filterPage;
    public StickerSelectPage stickerPage;
    public TemplatePage adjustPage;
    public RegistryPage skinPage;
    public OperationPage operationPage;
    public CutoutGuidePage cutoutPage;
    /**
     * Shared by ids 22005 and 22006 in getOrCreateController; whichever id arrives first picks the
     * constructor argument.
     */
    public PagerTabPage pagerTab;
    public TabFragment adTab;
    public GraffitiPage graffitiTab;
    public SpiralPage spiralTab;
    public ApplyPage applyTab;
    public SpiralMenuPage spiralMenuPage;
    public HistoryPage historyPage;
    public TabLayoutPage cachedFilterTab;
    public BlendPage blendTab;

    public WatermarkPanel watermarkPanel;
    public AdjustPanel adjustPanel;
    /**
     * Maps a ProviderResult id to the controller that adapter-backed pages cast and attach when
     * first built.
     */
    public SparseArray<ItemController> controllers;
    /**
     * Read by getAdjustTab only when it creates its page, so changing it later does not reach a
     * page that already exists.
     */
    public boolean menuVisible;
    public StickerHistory itemCache;
    /**
     * Static, so one value is shared by every instance; it is only ever set to true, never back to
     * false.
     */
    public static boolean cutDevelopEnabled;

    public TextureSet() {
        menuVisible = false;
        controllers = new SparseArray<>();
        itemCache = new StickerHistory();

        // Runs on a Bolts background executor, so the flag may still be false right after
        // construction and turn true later.
        Task.callInBackground(() -> {
            ArrayList<StickerDescriptor> stickerDescriptors = StickerLoader.getStickerImages(CameraApp.getGlobalContext());
            // A null or empty sticker list leaves the flag as it was.
            if (stickerDescriptors != null && stickerDescriptors.size() > 0) {
                cutDevelopEnabled = true;
            }
            // No result is needed; an exception thrown by the loader is held in the returned Task,
            // which is discarded here.
            return null;
        });
    }

    public static boolean isCutDevelopMode() {
        // Reads a stored preference, defaulting to false when unset; it does not consult
        // cutDevelopEnabled.
        return AppPreferences.getBoolean("key_cut_develop_mode", false);
    }

    public static int getColumnWidth(Context context) {
        // The cast applies to the screen width before the division, so this is integer division:
        // 1080 gives 360, and 1081 also gives 360.
        return (int) ScreenUtils.getScreenWidth(context) / 3;
    }

    public PagerTabPage getTextTab() {
        if (textTab == null) {
            // Unlike most page getters, this one registers no adapter, so no controller is needed
            // beforehand.
            textTab = new PagerTabPage(4);
            ProviderResult item1 = new ProviderResult(22005);
            item1.titleRes = R.string.b6;
            item1.cachedHeight = R.drawable.a9s;
            item1.selectedIconRes = R.drawable.a9s;
            textTab.setItem(item1);
        }
        return textTab;
    }

    public OperationPage getOperationPage() {
        if (operationPage == null) {
            ProviderResult item1 = new ProviderResult(22033);
            item1.titleRes = R.string.anz;
            item1.cachedHeight = R.drawable.a8e;
            item1.selectedIconRes = R.drawable.a8e;
            operationPage = new OperationPage();
            operationPage.setItem(item1);
            // Returns null if no controller was registered for 22033; the page is then cached with
            // that adapter and later registration does not reach it.
            ItemController controller1 = getController(item1);

            // A registered controller that is not a ListView throws ClassCastException here; a
            // null one passes the cast.
            operationPage.setAdapter((ListView) controller1);
        }
        return operationPage;
    }

    @Override
    public List<ProviderResult> getItems(int type) {
        List<ProviderResult> list = new ArrayList<>();

        switch (type) {
            // Type 21100 yields six entries: 22019, 22006, 22018, 22021, 22022 and 22025, in that
            // order.
            case 21100:
                ProviderResult item1 = new ProviderResult(22019);
                item1.titleRes = R.string.anz;
                item1.cachedHeight = R.drawable.a8e;
                list.add(item1);

                ProviderResult item2 = new ProviderResult(22006);
                item2.titleRes = R.string.cr;
                item2.cachedHeight = R.drawable.a83;
                list.add(item2);

                ProviderResult item3 = new ProviderResult(22018);
                item3.titleRes = R.string.s0;
                item3.cachedHeight = R.drawable.a88;
                list.add(item3);

                ProviderResult item4 = new ProviderResult(22021);
                item4.titleRes = R.string.v6;
                item4.cachedHeight = R.drawable.a9r;
                list.add(item4);

                ProviderResult item5 = new ProviderResult(22022);
                item5.titleRes = R.string.an;
                item5.cachedHeight = R.drawable.a9c;
                list.add(item5);

                ProviderResult item6 = new ProviderResult(22025);
                item6.titleRes = R.string.aud;
                item6.cachedHeight = R.drawable.a_f;
                list.add(item6);
                break;

            // Type 22022, the same number used as an entry id in other lists, yields eight entries
            // mixing 22xxx and 12xxx ids.
            case 22022:
                // These locals were declared under the first case; a switch shares one scope, so
                // they are visible here but must be assigned again before use.
                item1 = new ProviderResult(22001);
                item1.titleRes = R.string.d6;
                item1.cachedHeight = R.drawable.a9c;
                list.add(item1);

                item2 = new ProviderResult(22002);
                item2.titleRes = R.string.oo;
                item2.cachedHeight = R.drawable.a9e;
                list.add(item2);

                item3 = new ProviderResult(22003);
                item3.titleRes = R.string.ai1;
                item3.cachedHeight = R.drawable.a_3;
                list.add(item3);

                item4 = new ProviderResult(12032);
                item4.titleRes = R.string.akd;
                item4.cachedHeight = R.drawable.a_7;
                list.add(item4);

                item5 = new ProviderResult(12034);
                item5.titleRes = R.string.zn;
                item5.cachedHeight = R.drawable.a9x;
                list.add(item5);

                item6 = new ProviderResult(12035);
                item6.titleRes = R.string.z6;
                item6.cachedHeight = R.drawable.a9w;
                list.add(item6);

                ProviderResult item7 = new ProviderResult(12036);
                item7.titleRes = R.string.ak5;
                item7.cachedHeight = R.drawable.a_5;
                list.add(item7);

                ProviderResult item8 = new ProviderResult(12033);
                item8.titleRes = R.string.any;
                item8.cachedHeight = R.drawable.a_c;
                list.add(item8);
                break;

            // Type 21101 matches addStandardItems in content and order except that the 22013 entry
            // is left out, giving eight entries.
            case 21101:
                item1 = new ProviderResult(22019);
                item1.titleRes = R.string.anz;
                item1.cachedHeight = R.drawable.a8e;
                list.add(item1);

                item2 = new ProviderResult(22006);
                item2.titleRes = R.string.cr;
                item2.cachedHeight = R.drawable.a83;
                list.add(item2);

                item3 = new ProviderResult(22018);
                item3.titleRes = R.string.s0;
                item3.cachedHeight = R.drawable.a88;
                list.add(item3);

                item4 = new ProviderResult(22021);
                item4.titleRes = R.string.v6;
                item4.cachedHeight = R.drawable.a9r;
                list.add(item4);

                item5 = new ProviderResult(22024);
                item5.titleRes = R.string.a1v;
                item5.cachedHeight = R.drawable.a8b;
                list.add(item5);

                item6 = new ProviderResult(22025);
                item6.titleRes = R.string.aud;
                item6.cachedHeight = R.drawable.a_f;
                list.add(item6);

                item7 = new ProviderResult(22022);
                item7.titleRes = R.string.an;
                item7.cachedHeight = R.drawable.a9c;
                list.add(item7);

                item8 = new ProviderResult(22007);
                item8.titleRes = R.string.d1;
                item8.cachedHeight = R.drawable.a84;
                list.add(item8);
                break;

            case 21102:
                addStandardItems(list);
                break;

        }

        // None of the switch cases falls in these ranges, so no list gets entries from both: 21200
        // gives the variant list without 22026, and 21460 gives the nine standard entries.
        if (type >= 21150 && type < 21450) {
            addVariantItems(list, type);
        } else if (type >= 21450 && type < 21500) {
            addStandardItems(list);
        }

        // Any other type returns an empty list, never null.
        return list;
    }

    /**
     * SparseArray returns null when no controller was stored for the id.
     */
    public ItemController getController(ProviderResult item1) {
        return controllers.get(item1.id);
    }

    public TemplatePage getAdjustTab() {
        if (adjustPage == null) {
            ProviderResult item1 = new ProviderResult(22032);
            item1.titleRes = R.string.anz;
            item1.cachedHeight = R.drawable.a8e;
            item1.selectedIconRes = R.drawable.a8e;

            adjustPage = new DefaultTemplatePage();

            ((DefaultTemplatePage) adjustPage).setMenuVisible(menuVisible);
            adjustPage.setItem(item1);

            ItemController controller1 = getController(item1);
            // Needs a CameraView2 registered under 22032 before the first call, or the adapter
            // stays null for the page's lifetime.
            adjustPage.setAdapter((CameraView2) controller1);
        }

        return adjustPage;
    }

    public RegistryPage getSkinTab() {
        if (skinPage == null) {
            ProviderResult item1 = new ProviderResult(21001);
            item1.titleRes = R.string.rp;
            item1.cachedHeight = R.drawable.a96;
            item1.selectedIconRes = R.drawable.a96;

            // The page is given this set, so it can reach the other cached pages and controllers.
            skinPage = new RegistryPage(this);
            skinPage.setItem(item1);
        }
        return skinPage;
    }

    /**
     * Putting an id again replaces the earlier controller, but pages already built keep the one
     * they were given.
     */
    public void putController(int id, ItemController controller) {
        controllers.put(id, controller);
    }

    public TabFragment getAdTab() {
        if (adTab == null) {

            // Cleared by reset, so the next call after reset builds a new tab and entry.
            adTab = new TabFragment(1);
            ProviderResult item1 = new ProviderResult(23105);
            item1.titleRes = R.string.amb;
            item1.cachedHeight = R.drawable.a_a;

            adTab.setItem(item1);
        }
        return adTab;
    }

    public ProviderResult getCropItem() {
        if (cropItem == null) {
            // Its id 21100 is also a type code handled by getItems.
            cropItem = new ProviderResult(21100);
            cropItem.titleRes = R.string.bf;
        }
        return cropItem;
    }

    /**
     * Builds and caches the historyPage field; its entry sets a title but no drawable.
     */
    public HistoryPage getApplyTab() {
        if (historyPage == null) {
            ProviderResult item1 = new ProviderResult(22036);
            item1.titleRes = R.string.aso;

            historyPage = new HistoryPage();
            historyPage.setItem(item1);

            ItemController controller1 = getController(item1);
            // Needs a TabPagerAdapter registered under 22036 before the first call; any other
            // controller type throws ClassCastException here.
            historyPage.setAdapter((TabPagerAdapter) controller1);
        }
        return historyPage;
    }

    /**
     * Only these four fields and the controller map are cleared; every other cached page, panel
     * and entry survives.
     */
    public void reset() {
        adTab = null;
        filterPage = null;
        adjustPanel = null;
        skinPage = null;
        // Pages built before this keep their adapters, so the controllers must be registered again
        // before new pages are created.
        controllers.clear();
    }

    public void setMenuVisible(boolean visible) {
        menuVisible = visible;
    }

    /**
     * Appends nine new entries in a fixed order: 22019, 22006, 22013, 22018, 22021, 22024, 22025,
     * 22022 and 22007.
     */
    public final void addStandardItems(List<ProviderResult> list) {
        ProviderResult item1 = new ProviderResult(22019);
        item1.titleRes = R.string.anz;
        item1.cachedHeight = R.drawable.a8e;
        list.add(item1);

        item1 = new ProviderResult(22006);
        item1.titleRes = R.string.cr;
        item1.cachedHeight = R.drawable.a83;
        list.add(item1);

        item1 = new ProviderResult(22013);
        item1.titleRes = R.string.d0;
        item1.cachedHeight = R.drawable.a8c;
        list.add(item1);

        item1 = new ProviderResult(22018);
        item1.titleRes = R.string.s0;
        item1.cachedHeight = R.drawable.a88;
        list.add(item1);

        item1 = new ProviderResult(22021);
        item1.titleRes = R.string.v6;
        item1.cachedHeight = R.drawable.a9r;
        list.add(item1);

        item1 = new ProviderResult(22024);
        item1.titleRes = R.string.a1v;
        item1.cachedHeight = R.drawable.a8b;
        list.add(item1);

        item1 = new ProviderResult(22025);
        item1.titleRes = R.string.aud;
        item1.cachedHeight = R.drawable.a_f;
        list.add(item1);

        item1 = new ProviderResult(22022);
        item1.titleRes = R.string.an;
        item1.cachedHeight = R.drawable.a9c;
        list.add(item1);

        item1 = new ProviderResult(22007);
        item1.titleRes = R.string.d1;
        item1.cachedHeight = R.drawable.a84;
        list.add(item1);
    }

    public final ProviderResult getEraseItem() {
        if (eraseItem == null) {
            // Cached, so each list that appends it holds this same object and a change to it shows
            // in all of them.
            eraseItem = new ProviderResult(22012);
            eraseItem.titleRes = R.string.a3j;
            eraseItem.cachedHeight = R.drawable.a85;
        }
        return eraseItem;
    }

    @Nullable
    public WatermarkDialog getPremiumTab() {
        // Stays null until getOrCreateController handles id 22025, which is the only place shown
        // that creates it.
        return watermarkDialog;
    }

    public GraffitiPage getStickerTab() {
        if (graffitiTab == null) {
            graffitiTab = new GraffitiPage();

            // The page is given the cached bg entry itself, so the page and getBgItem share one
            // object.
            ProviderResult bgItem = getBgItem();

            graffitiTab.setItem(bgItem);
        }

        return graffitiTab;
    }

    public ProviderResult getBeautyItem() {
        if (beautyItem == null) {
            // Its id 21101 is also a type code handled by getItems.
            beautyItem = new ProviderResult(21101);
            beautyItem.titleRes = R.string.cr;
        }
        return beautyItem;
    }

    /**
     * Fills the filterPage field, which is separate from the filterTab field used for id 22021.
     */
    public PagerPage getFilterTab() {
        if (filterPage == null) {
            filterPage = new PagerPage(5);

            ProviderResult item1 = new ProviderResult(23106);
            item1.titleRes = R.string.am_;
            item1.cachedHeight = R.drawable.a__;

            filterPage.setItem(item1);
        }
        return filterPage;
    }

    public StickerSelectPage getEffectTab() {
        if (stickerPage == null) {
            ProviderResult item1 = new ProviderResult(22035);
            item1.titleRes = R.string.anz;
            item1.cachedHeight = R.drawable.a8e;
            item1.selectedIconRes = R.drawable.a8e;

            stickerPage = new StickerSelectPage();
            stickerPage.setItem(item1);

            ItemController controller1 = getController(item1);
            // Needs a StickerListAdapter registered under 22035 before the first call; any other
            // controller type throws ClassCastException here.
            stickerPage.setAdapter((StickerListAdapter) controller1);
        }

        return stickerPage;
    }

    public ProviderResult getBgItem() {
        if (bgItem == null) {
            bgItem = new ProviderResult(23103);
            bgItem.titleRes = R.string.akm;
            bgItem.cachedHeight = R.drawable.ai5;
        }
        return bgItem;
    }

    public final ProviderResult getBrushItem() {
        if (brushItem == null) {
            brushItem = new ProviderResult(22011);
            brushItem.titleRes = R.string.a3k;
            brushItem.cachedHeight = R.drawable.a86;
        }
        return brushItem;
    }

    public ProviderResult getStyleItem() {
        if (styleItem == null) {
            // Id 21500 lies just past the 21450–21499 range, so getItems(21500) returns an empty
            // list.
            styleItem = new ProviderResult(21500);
            styleItem.titleRes = R.string.s0;
        }
        return styleItem;
    }

    public PagerTabPage getPagerTab() {
        // Null until getOrCreateController first sees id 22005 or 22006.
        return pagerTab;
    }

    public StickerHistory getItemCache() {
        return itemCache;
    }

    public ProviderResult getPremiumItem() {
        if (premiumItem == null) {
            // Its id 21102 is also a type code handled by getItems.
            premiumItem = new ProviderResult(21102);
            premiumItem.titleRes = R.string.a1v;
        }
        return premiumItem;
    }

    /**
     * Keeps one instance per handled id in a field and calls setItem on it each time, so the last
     * entry passed wins; a null entry gives null.
     */
    public EditorPanel getOrCreateController(ProviderResult item1) {
        if (item1 == null) return null;

        switch (item1.id) {
            // Shares pagerTab with 22006: if 22006 comes first the page is built with 0 and a
            // later 22005 reuses it without rebuilding with 4.
            case 22005:
                if (pagerTab == null) {
                    pagerTab = new PagerTabPage(4);
                }
                pagerTab.setItem(item1);
                return pagerTab;

            case 22006:
                if (pagerTab == null) {
                    pagerTab = new PagerTabPage(0);
                }
                pagerTab.setItem(item1);
                return pagerTab;

            case 22008:
                if (applyTab == null) {
                    applyTab = new ApplyPage();
                }
                applyTab.setItem(item1);
                return applyTab;

            case 22013:
                if (blendTab == null) {
                    blendTab = new BlendPage(true);
                }
                blendTab.setItem(item1);
                return blendTab;

            case 22018:
                if (spiralTab == null) {
                    spiralTab = new SpiralPage(true);
                }
                spiralTab.setItem(item1);
                return spiralTab;

            case 22019:
                if (cachedFilterTab == null) {
                    cachedFilterTab = new TabLayoutPage();
                }
                cachedFilterTab.setItem(item1);
                return cachedFilterTab;

            case 22021:
                if (filterTab == null) {
                    filterTab = new FilterListPage();
                }
                filterTab.setItem(item1);
                return filterTab;

            case 22022:
                if (adjustPanel == null) {
                    // reset nulls adjustPanel, so after a reset this builds a new panel for the
                    // next 22022 entry.
                    adjustPanel = new AdjustPanel(this);
                }
                adjustPanel.setItem(item1);
                return adjustPanel;

            case 22024:
                if (spiralMenuPage == null) {
                    spiralMenuPage = new SpiralMenuPage();
                }
                spiralMenuPage.setItem(item1);
                return spiralMenuPage;

            case 22025:
                if (watermarkDialog == null) {
                    watermarkDialog = new WatermarkDialog();
                }
                watermarkDialog.setItem(item1);
                return watermarkDialog;

            case 22007:
                if (watermarkPanel == null) {
                    watermarkPanel = new WatermarkPanel();
                }
                watermarkPanel.setItem(item1);
                return watermarkPanel;

            default:
                // Unhandled ids are not cached; every call returns a new SimpleEditorPanel.
                return new SimpleEditorPanel(item1);
        }
    }

    /**
     * Appends thirteen entries: the nine standard ones, then 22026 and 22009, then the cached
     * brush and erase items.
     */
    public void addMainItems(List<ProviderResult> list) {
        ProviderResult item1 = new ProviderResult(22019);
        item1.titleRes = R.string.anz;
        item1.cachedHeight = R.drawable.a8e;
        list.add(item1);

        item1 = new ProviderResult(22006);
        item1.titleRes = R.string.cr;
        item1.cachedHeight = R.drawable.a83;
        list.add(item1);

        item1 = new ProviderResult(22013);
        item1.titleRes = R.string.d0;
        item1.cachedHeight = R.drawable.a8c;
        list.add(item1);

        item1 = new ProviderResult(22018);
        item1.titleRes = R.string.s0;
        item1.cachedHeight = R.drawable.a88;
        list.add(item1);

        item1 = new ProviderResult(22021);
        item1.titleRes = R.string.v6;
        item1.cachedHeight = R.drawable.a9r;
        list.add(item1);

        item1 = new ProviderResult(22024);
        item1.titleRes = R.string.a1v;
        item1.cachedHeight = R.drawable.a8b;
        list.add(item1);

        item1 = new ProviderResult(22025);
        item1.titleRes = R.string.aud;
        item1.cachedHeight = R.drawable.a_f;
        list.add(item1);

        item1 = new ProviderResult(22022);
        item1.titleRes = R.string.an;
        item1.cachedHeight = R.drawable.a9c;
        list.add(item1);

        item1 = new ProviderResult(22007);
        item1.titleRes = R.string.d1;
        item1.cachedHeight = R.drawable.a84;
        list.add(item1);

        item1 = new ProviderResult(22026);
        item1.titleRes = R.string.x6;
        item1.cachedHeight = R.drawable.a87;
        list.add(item1);

        item1 = new ProviderResult(22009);
        item1.titleRes = R.string.aie;
        item1.cachedHeight = R.drawable.a8d;
        list.add(item1);

        // These two come from the lazy getters, so repeated calls append the same objects rather
        // than new ones.
        ProviderResult brushItem = getBrushItem();
        list.add(brushItem);

        ProviderResult eraseItem = getEraseItem();
        list.add(eraseItem);
    }

    public CutoutGuidePage getCutoutPage() {
        if (cutoutPage == null) {
            cutoutPage = new CutoutGuidePage();
            ProviderResult item1 = new ProviderResult(21004);
            item1.titleRes = R.string.rp;
            item1.cachedHeight = R.drawable.a9n;
            // Uses the same title resource as the skin page but its own id 21004 and a different
            // drawable.
            cutoutPage.setItem(item1);
        }
        return cutoutPage;
    }

    public TabLayoutPage getFilterTabCached() {
        // Null until getOrCreateController first handles id 22019.
        return cachedFilterTab;
    }

    /**
     * Appends the first eight standard entries, then 22026 for part of the range, then 22008,
     * 22007, 22009 and the cached brush and erase items.
     */
    public void addVariantItems(List<ProviderResult> list, int type) {
        ProviderResult item1 = new ProviderResult(22019);
        item1.titleRes = R.string.anz;
        item1.cachedHeight = R.drawable.a8e;
        list.add(item1);

        item1 = new ProviderResult(22006);
        item1.titleRes = R.string.cr;
        item1.cachedHeight = R.drawable.a83;
        list.add(item1);

        item1 = new ProviderResult(22013);
        item1.titleRes = R.string.d0;
        item1.cachedHeight = R.drawable.a8c;
        list.add(item1);

        item1 = new ProviderResult(22018);
        item1.titleRes = R.string.s0;
        item1.cachedHeight = R.drawable.a88;
        list.add(item1);

        item1 = new ProviderResult(22021);
        item1.titleRes = R.string.v6;
        item1.cachedHeight = R.drawable.a9r;
        list.add(item1);

        item1 = new ProviderResult(22024);
        item1.titleRes = R.string.a1v;
        item1.cachedHeight = R.drawable.a8b;
        list.add(item1);

        item1 = new ProviderResult(22025);
        item1.titleRes = R.string.aud;
        item1.cachedHeight = R.drawable.a_f;
        list.add(item1);

        item1 = new ProviderResult(22022);
        item1.titleRes = R.string.an;
        item1.cachedHeight = R.drawable.a9c;
        list.add(item1);

        // Only types 21150 to 21199 get this entry, so 21170 yields fourteen entries and 21300
        // yields thirteen.
        if (type >= 21150 && type < 21200) {
            item1 = new ProviderResult(22026);
            item1.titleRes = R.string.x6;
            item1.cachedHeight = R.drawable.a87;
            list.add(item1);
        }

        item1 = new ProviderResult(22008);
        item1.titleRes = R.string.d7;
        item1.cachedHeight = R.drawable.a9p;
        list.add(item1);

        item1 = new ProviderResult(22007);
        item1.titleRes = R.string.d1;
        item1.cachedHeight = R.drawable.a84;
        list.add(item1);

        item1 = new ProviderResult(22009);
        item1.titleRes = R.string.aie;
        item1.cachedHeight = R.drawable.a8d;
        list.add(item1);

        ProviderResult brushItem = getBrushItem();
        list.add(brushItem);

        ProviderResult eraseItem = getEraseItem();
        list.add(eraseItem);
    }

    /**
     * True only for 22013, the id that getOrCreateController maps to blendTab.
     */
    public static boolean isSpecialId(int i) {
        return i == 22013;
    }
}
