/*
 * Shows each WatermarkItem with a holder matching its data type, plus a selected key that every
 * holder compares against. getItemViewType turns the item's type into its enum ordinal.
 * onCreateItemViewHolder maps that number back through WatermarkItemType.values() to inflate a
 * layout, and onBindItemViewHolder dispatches to bind by holder class.
 */
package app.main.core.editor.ui.watermark;

import lib.runtime.checks.Checks;

import android.view.View;
import android.view.ViewGroup;

import com.solvidor.xprojects.R;

import app.main.core.editor.feature.watermark.model.WatermarkItem;
import app.main.core.editor.feature.watermark.model.WatermarkItemType;
import app.common.base.ui.BaseRecyclerAdapter;

/**
 * Adapter for watermark items of several types: official, custom image, name and font item.
 */
public final class WatermarkAdapter extends BaseRecyclerAdapter<WatermarkItem> {

    /**
     * Assigning this public field directly skips the rebind that setSelectedKey triggers.
     */
    public String selectedKey;

    @Override
    public int getItemViewType(final int position) {
        final WatermarkItem dataItem = getData(position);
        // View types are enum ordinals, so this method and the switch below depend on the same
        // constant order. A null item falls back to the base adapter's type.
        return dataItem != null ? dataItem.getDataType().ordinal() : super.getItemViewType(position);
    }

    public final String getSelectedKey() {
        return this.selectedKey;
    }

    public final void setSelectedKey(final String selectedKey) {
        this.selectedKey = selectedKey;
        // A full refresh is needed because both the old and the new selected rows change look, and
        // their positions are not tracked.
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateItemViewHolder(final ViewGroup parent, final int viewType) {
        Checks.checkParam(parent, "parent");
        ViewHolder holder;
        switch (WatermarkItemType.values()[viewType]) {
            case CUSTOM_IMAGE: {
                // custom image
                final View view = getLayoutInflater(parent.getContext())
                        .inflate(R.layout.a0q, parent, false);
                Checks.checkValue(view, "view");
                holder = new CustomImageHolder(view);
                break;
            }
            case OFFICIAL:
                // official
                final View officialView = getLayoutInflater(parent.getContext())
                        .inflate(R.layout.a0r, parent, false);
                Checks.checkValue(officialView, "view");
                holder = new OfficialHolder(officialView);
                break;
            case NAME:
                // name
                final View nameView = getLayoutInflater(parent.getContext())
                        .inflate(R.layout.a0u, parent, false);
                Checks.checkValue(nameView, "view");
                holder = new NameHolder(nameView);
                break;
            // Any constant not listed above gets a font cell.
            default:
                // font item
                final View fontItemView = getLayoutInflater(parent.getContext())
                        .inflate(R.layout.a0s, parent, false);
                Checks.checkValue(fontItemView, "view");
                holder = new FontItemHolder(fontItemView);
        }

        return holder;
    }

    @Override
    public void onBindItemViewHolder(final BaseRecyclerAdapter.ViewHolder viewHolder, final int position) {
        Checks.checkParam(viewHolder, "viewHolder");
        // Holders are matched by class, so a holder type without its own branch here is never
        // bound.
        if (viewHolder instanceof CustomImageHolder) {
            ((CustomImageHolder) viewHolder).bind(this.getData(position), selectedKey);
        } else if (viewHolder instanceof OfficialHolder) {
            ((OfficialHolder) viewHolder).bind(this.getData(position), selectedKey);
        } else if (viewHolder instanceof NameHolder) {
            ((NameHolder) viewHolder).bind(this.getData(position), selectedKey);
        } else if (viewHolder instanceof FontItemHolder) {
            ((FontItemHolder) viewHolder).bind(this.getData(position), selectedKey);
        }
    }
}
