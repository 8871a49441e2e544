/*
 * Binds TopSheetElement items into square cells sized by elementWidth, each showing an icon view
 * turned to the adapter-wide rotation value. A full bind also sets the cell's end margin from
 * spacing. A partial bind, requested with payload 1, skips the margins and only refreshes the
 * icon. RotationScrollListener also reads the rotation field to keep on-screen items aligned.
 * setRotation itself touches no view, so the value takes effect on the next bind or scroll.
 */
package app.ui.common.camera.view.topsheet;

import kotlin.collections.CollectionsKt;

import android.view.View;
import android.view.ViewGroup;

import app.common.base.ui.BaseRecyclerAdapter;

import com.solvidor.xprojects.R;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import renriria.ElementIconView;

public final class TopSheetAdapter extends BaseRecyclerAdapter<TopSheetElement> {
    /**
     * Used as both width and height of each cell inflated after it is set. Cells already created
     * keep their old size.
     */
    public int elementWidth;
    public int spacing;
    public float rotation;

    public final void setElementWidth(int elementWidth) {
        this.elementWidth = elementWidth;
    }

    public final void setSpacing(int spacing) {
        this.spacing = spacing;
    }

    public final int getElementWidth() {
        return this.elementWidth;
    }

    public final float getRotation() {
        return this.rotation;
    }

    public final void setRotation(float rotation) {
        this.rotation = rotation;
    }

    @Override
    public void onBindViewHolder(BaseRecyclerAdapter.ViewHolder holder, int position, List<Object> payloads) {
        TopSheetElement element = getData(position);
        // A payload of 1 rebinds only the element's icon, visibility and rotation.
        if ((Intrinsics.areEqual(CollectionsKt.firstOrNull(payloads), 1) && element != null)) {
            ViewHolder h = null;
            if (holder instanceof ViewHolder) {
                h = (ViewHolder) holder;
            }
            if (h != null) {
                h.bindElement(element, this.rotation);
            }
        } else {
            super.onBindViewHolder(holder, position, payloads);
        }
    }

    @Override
    public BaseRecyclerAdapter.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View inflate = getLayoutInflater(parent.getContext())
               .inflate(R.layout.xh, parent, false);
        inflate.getLayoutParams().width = this.elementWidth;
        inflate.getLayoutParams().height = this.elementWidth;
        return new ViewHolder(inflate);
    }

    @Override
    public void onBindItemViewHolder(BaseRecyclerAdapter.ViewHolder viewHolder, int position) {
        TopSheetElement element = getData(position);
        if (element == null) {
            return;
        }

        if (viewHolder instanceof ViewHolder) {
            ViewHolder h = (ViewHolder) viewHolder;
            // The start margin is cleared and the end margin is twice spacing. For example, a
            // spacing of 8 gives an end gap of 16 pixels.
            h.setMargins(0, spacing * 2);
            h.bindElement(element, this.rotation);
        }
    }

    public static final class ViewHolder extends BaseRecyclerAdapter.ViewHolder {
        /**
         * Field initializers run after super(view), so itemView is already set here. The field is
         * null if the inflated layout lacks that id, which each use below checks.
         */
        public final ElementIconView iconView = itemView.findViewById(R.id.gn);

        public ViewHolder(View view) {
            super(view);
        }

        public final void bindElement(TopSheetElement element, float rotation) {
            if (element.isPlaceholder()) {
                if (this.iconView != null) {
                    // INVISIBLE rather than GONE keeps the placeholder's slot in the row.
                    this.iconView.setVisibility(View.INVISIBLE);
                }
            } else if (this.iconView != null) {
                this.iconView.setVisibility(View.VISIBLE);
            }

            ElementIconView icon = this.iconView;
            if (icon != null) {
                icon.setElementInfo(element);
                icon.setIcon(element.getIcon());
                if (icon.getRotation() != rotation) {
                    icon.setRotation(rotation);
                }

            }
        }

        public final void setMargins(int start, int end) {
            ViewGroup.MarginLayoutParams lp;
            final ViewGroup.LayoutParams layoutParams = this.itemView.getLayoutParams();
            if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                lp = (ViewGroup.MarginLayoutParams) layoutParams;
            } else {
                lp = null;
            }
            if (lp != null) {
                lp.setMarginStart(start);
                lp.setMarginEnd(end);
            }
        }
    }
}
