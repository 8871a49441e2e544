/*
 * Holds the container, icon and title views of one strip item. On each bind it fills them from a
 * PreviewItem, sets the highlight and attaches a click handler. The click callback is fixed when
 * the holder is created.
 */
package app.norvora.core.feature.preview.view;

import kotlin.text.StringsKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import app.main.base.feature.preview.Colors;
import app.camera.core.data.changeface.Drawables;
import app.main.base.feature.preview.ViewIds;
import soldenor.oflfjased.deassof.mimerel.diffoo.aaow.PreviewItem;
import app.common.base.ui.BaseRecyclerAdapter;

import kotlin.Unit;

public final class IconViewHolder extends BaseRecyclerAdapter.ViewHolder {

    public final Function2<Integer, PreviewItem, Unit> onItemClick;

    public final FrameLayout iconContainer;
    public final ImageView icon;
    public final TextView title;

    public IconViewHolder(View v, Function2<? super Integer, ? super PreviewItem, Unit> function2) {
        super(v);
        Intrinsics.checkNotNullParameter(v, "v");
        // This unchecked cast only narrows the wildcard types; the callback is only ever invoked
        // with an Integer and a PreviewItem.
        this.onItemClick = (Function2<Integer, PreviewItem, Unit>) function2;

        // Any of these lookups can return null, and bind checks each view before using it.
        this.iconContainer = (FrameLayout) itemView.findViewById(ViewIds.fl_icon_container);
        this.icon = (ImageView) itemView.findViewById(ViewIds.iv_icon);
        this.title = (TextView) itemView.findViewById(ViewIds.tv_title);
    }

    public final void bind(PreviewItem bean, PreviewItem selected, int index) {
        Intrinsics.checkNotNullParameter(bean, "bean");

        // Matching is by prefix. If the selected id is "hair", then both "hair" and "hair_long"
        // are highlighted. A null selection highlights nothing.
        boolean isSelected = selected != null && StringsKt.startsWith(bean.getId(), selected.getId(), false);

        if (this.iconContainer != null) {
            this.iconContainer.setBackgroundResource(isSelected ? Drawables.rectangle_ff4600_10dp : Colors.transparent);
        }

        if (this.icon != null) {
            // Glide decodes the image at 400 by 400 px, whatever size the view is.
            Glide.with(itemView).load(bean.getImageUrl()).override(400, 400).into(this.icon);
        }

        if (this.title != null) {
            this.title.setText(bean.getTitle());
        }

        if (this.iconContainer != null) {
            // The listener captures the index and item from this bind, and the next bind replaces
            // it. If rows move without being rebound, the reported index can be out of date.
            this.iconContainer.setOnClickListener(v -> {
                Function2<Integer, PreviewItem, Unit> fn = getOnItemClick();
                if (fn != null) {
                    fn.invoke(index, bean);
                }
            });
        }
    }

    public final Function2<Integer, PreviewItem, Unit> getOnItemClick() {
        return this.onItemClick;
    }

}
