/*
 * Feeds PreviewItem rows to IconViewHolder and tracks which item is highlighted. Each row's width
 * is set to the screen width divided by 4.5, so about four and a half items fit across. The
 * adapter holds the selected item and the click callback and passes both to each holder. select
 * and selectById change the selection and then rebind every row so the highlights update.
 */
package app.norvora.core.feature.preview.view;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import app.main.base.util.screen.ScreenUtils;
import app.camera.core.data.changeface.LayoutIds;
import soldenor.oflfjased.deassof.mimerel.diffoo.aaow.PreviewItem;
import app.common.base.ui.BaseRecyclerAdapter;

import kotlin.Unit;

public final class IconStripAdapter extends BaseRecyclerAdapter<PreviewItem> {

    /**
     * Receives the clicked position and item. Each holder copies this value when it is created, so
     * a listener set later does not reach holders that already exist.
     */
    public Function2<? super Integer, ? super PreviewItem, Unit> onItemClick;

    /**
     * 目前select的icon, 用來畫出highlight.
     */
    public PreviewItem selected;

    /**
     * 設置selected的icon, 更新highlight.
     *
     * @param bean 要selected的icon.
     */
    public final void select(PreviewItem bean) {
        Intrinsics.checkNotNullParameter(bean, "bean");
        selected = bean;
        // Every row is notified, because both the old highlighted row and the new one must be
        // rebound.
        notifyItemRangeChanged(0, getItems().size(), Boolean.FALSE);
    }

    public final void setOnItemClickListener(Function2<? super Integer, ? super PreviewItem, Unit> function2) {
        this.onItemClick = function2;
    }

    /**
     * Selects the item with the given id and returns its position, or the item count if none matches.
     */
    public final int selectById(String id) {
        Intrinsics.checkNotNullParameter(id, "id");
        // For ids a, b, c, the id "b" returns 1 and an unknown id returns 3. Matching uses exact
        // equality, while the highlight in bind matches by prefix.
        int i = 0;
        for (PreviewItem previewItem : getItems()) {
            if (Intrinsics.areEqual(previewItem.getId(), id)) {
                Intrinsics.checkNotNullExpressionValue(previewItem, "item");
                select(previewItem);
                return i;
            }
            i++;
        }
        return i;
    }

    @Override
    public BaseRecyclerAdapter.ViewHolder onCreateItemViewHolder(ViewGroup parent, int i) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        Context context = parent.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "parent.context");

        View iconItemView = getLayoutInflater(context).inflate(LayoutIds.item_material_tap_view, parent, false);
        int screenWidthPx = (int) ScreenUtils.getScreenWidth(iconItemView.getContext());
        // For example, a 1080 px wide screen gives 1080 / 4.5 = 240 px per item.
        iconItemView.getLayoutParams().width = (int) (((float) screenWidthPx) / 4.5f);

        Intrinsics.checkNotNullExpressionValue(iconItemView, "v");
        return new IconViewHolder(iconItemView, this.onItemClick);
    }

    @Override
    public void onBindItemViewHolder(BaseRecyclerAdapter.ViewHolder viewHolder, int i) {
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");

        PreviewItem bean = getData(i);
        // If getData returns null, the row is left as it was.
        if (bean == null) {
            return;
        }

        IconViewHolder iconViewHolder = null;
        if (viewHolder instanceof IconViewHolder) {
            iconViewHolder = (IconViewHolder) viewHolder;
        }

        if (iconViewHolder != null) {
            // The position passed here is the one the click callback later reports.
            iconViewHolder.bind(bean, this.selected, i);
        }
    }
}
