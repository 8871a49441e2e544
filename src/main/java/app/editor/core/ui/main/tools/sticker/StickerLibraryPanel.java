package app.editor.core.ui.main.tools.sticker;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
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
 * apply go to the panel's DismissListener; the stickers the user picks are kept, and stamp() draws
 * them on the editor's picture).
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
        appliedStickers.clear();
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
                int index = initialTab(MaterialRepository.filter(
                        MaterialRepository.INSTANCE.getCachedCategories(STORE_SCENE), categoryFilter()));
                if (index > 0 && index < newAdapter.getCount()) {
                    pager.setCurrentItem(index, false);
                }
            }
        });
        // The presenter's category request (and a reload) gets the categories this panel shows.
        MaterialRepository.INSTANCE.setCategoryFilter(STORE_SCENE, categoryFilter());
        page.onViewAttached();
    }

    /** Which store categories this panel shows: all of them. */
    public MaterialRepository.CategoryFilter categoryFilter() {
        return null;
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
        MaterialRepository.INSTANCE.setCategoryFilter(STORE_SCENE, null);
        page.onViewDetached();
        viewPager = null;
        titleView = null;
    }

    @Override
    public void release() {
        page.release();
    }

    /**
     * A copy of photo with the applied stickers drawn on it, in the order they were applied: each
     * centred, its longer side a third of the photo's shorter side. Without applied stickers (or
     * when none of their files can be read) the photo is returned as it is.
     */
    public Bitmap stamp(Bitmap photo) {
        if (photo == null || appliedStickers.isEmpty()) {
            return photo;
        }
        Bitmap result = null;
        for (Sticker sticker : appliedStickers) {
            Bitmap image = sticker.getFilePath() == null ? null : BitmapFactory.decodeFile(sticker.getFilePath());
            if (image == null) {
                continue;
            }
            if (result == null) {
                result = photo.copy(Bitmap.Config.ARGB_8888, true);
            }
            float side = Math.min(result.getWidth(), result.getHeight()) / 3f;
            float scale = side / Math.max(image.getWidth(), image.getHeight());
            float width = image.getWidth() * scale;
            float height = image.getHeight() * scale;
            float left = (result.getWidth() - width) / 2f;
            float top = (result.getHeight() - height) / 2f;
            new Canvas(result).drawBitmap(image, null, new RectF(left, top, left + width, top + height),
                    new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
        }
        return result == null ? photo : result;
    }

    /** The sticker the user applied last, or null. */
    public Sticker getAppliedSticker() {
        return appliedStickers.isEmpty() ? null : appliedStickers.get(appliedStickers.size() - 1);
    }

    @Override
    public void close() {
        appliedStickers.clear();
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
