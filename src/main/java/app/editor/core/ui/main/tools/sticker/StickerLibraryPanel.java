package app.editor.core.ui.main.tools.sticker;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.solvidor.xprojects.R;

import java.util.ArrayList;
import java.util.List;

import app.base.panel.BasePanel;
import app.media.common.material.remote.api.model.Category;
import app.module.main.ui.edit.sticker.TabPagePresenter;
import app.module.main.ui.panel.view.EditPanelView;
import app.module.main.ui.store.data.remote.material.MaterialRepository;
import app.studio.editor.material.SceneConfig.resource.sticker.model.Sticker;
import app.ui.operation.DismissListener;
import soldenor.solsaro.wsjsd.ProviderResult;

/**
 * The editor menu's sticker panel (MenuPresenter.buildMenu, entry 10004): the sticker store as
 * category tabs of sticker grids, which is the first commit's TabPagePresenter (with its pages
 * StickerPageFragment). This panel hosts the presenter in the editor's panel area: it inflates the
 * presenter's layout, hands it the view and the menu entry, and is its EditPanelView (cancel and
 * apply go to the panel's DismissListener; the stickers the user picks are kept for the editor).
 * url, when set, is the address of the category the store opens on.
 */
public class StickerLibraryPanel extends BasePanel<DismissListener> implements EditPanelView {
    /** The store category the presenter loads (TabPagePresenter asks for scene 4). */
    public static final int STORE_SCENE = 4;

    public final TabPagePresenter page = new TabPagePresenter();
    public String url;
    public TextView titleView;
    public ViewPager viewPager;
    /** The category the page reported when shown (onPanelShown). */
    public int shownCategory = -1;
    /** The stickers applied while the panel was open, in order; the last one is the current. */
    public final List<Sticker> appliedStickers = new ArrayList<>();

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public int getLayoutId() {
        return page.getLayoutId();
    }

    @Override
    public void setController(ProviderResult controller) {
        super.setController(controller);
        page.setController(controller);
    }

    @Override
    public void onBind() {
        page.host = this;
        page.rootView = rootView;
        titleView = rootView.findViewById(R.id.b0p);
        if (controller != null && controller.titleRes != 0) {
            titleView.setText(controller.titleRes);
        }
        rootView.findViewById(R.id.ja).setOnClickListener(page);
        rootView.findViewById(R.id.an6).setOnClickListener(page);
        viewPager = rootView.findViewById(R.id.b7q);
        // The presenter sets the pager's adapter once the categories came: then open the wanted tab.
        viewPager.addOnAdapterChangeListener((pager, oldAdapter, newAdapter) -> {
            if (newAdapter != null) {
                int index = initialTab(MaterialRepository.INSTANCE.getCachedCategories(STORE_SCENE));
                if (index > 0 && index < newAdapter.getCount()) {
                    pager.setCurrentItem(index, false);
                }
            }
        });
        page.onViewAttached();
    }

    /** The tab to open on: the category whose address is url; 0 (the first) when none is. */
    public int initialTab(List<Category> categories) {
        if (url == null || url.isEmpty()) {
            return 0;
        }
        for (int i = 0; i < categories.size(); i++) {
            if (url.equals(categories.get(i).url)) {
                return i;
            }
        }
        return 0;
    }

    @Override
    public void onResume() {
        page.onResume();
    }

    @Override
    public void onUnbind() {
        page.onViewDetached();
        viewPager = null;
        titleView = null;
    }

    @Override
    public void release() {
        page.release();
    }

    /** The sticker the user applied last, or null. */
    public Sticker getAppliedSticker() {
        return appliedStickers.isEmpty() ? null : appliedStickers.get(appliedStickers.size() - 1);
    }

    @Override
    public void close() {
        if (listener != null) {
            listener.close();
        }
    }

    @Override
    public void onActionClick() {
        if (listener != null) {
            listener.apply();
        }
    }

    @Override
    public void onPanelShown(int category) {
        shownCategory = category;
    }

    @Override
    public void applySticker(Sticker sticker) {
        appliedStickers.add(sticker);
    }
}
