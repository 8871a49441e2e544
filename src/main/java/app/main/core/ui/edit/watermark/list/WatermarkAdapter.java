/*
 * Adapter for the watermark list that picks one of four row layouts per entry and passes the
 * shared selected key to every row on bind. A position's view type is the ordinal of its entry's
 * ItemType. onCreateItemViewHolder maps that ordinal back to a layout and holder class, and
 * onBindItemViewHolder dispatches on the holder's class to the matching bind. Setting a new
 * selected key redraws the whole list.
 */
package app.main.core.ui.edit.watermark.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solvidor.xprojects.R;

import app.common.base.ui.BaseRecyclerAdapter;

public final class WatermarkAdapter extends BaseRecyclerAdapter<WatermarkItem> {

    @Override
    public int getItemViewType(int position) {
        WatermarkItem data = getData(position);
        // With no entry at the position the base class's view type is returned, and
        // onCreateItemViewHolder then indexes ItemType.values() with it, which throws unless it
        // lies between 0 and 3.
        return data != null ? data.getDataType().ordinal() : super.getItemViewType(position);
    }


    @Nullable
    public String selectedKey;

    @Nullable
    public final String getSelectedKey() {
        return selectedKey;
    }

    /**
     * Every row's selected look depends on this key, so the whole data set is refreshed rather
     * than only the old and new rows.
     */
    public final void setSelectedKey(@Nullable String value) {
        selectedKey = value;
        notifyDataSetChanged();
    }


    @NonNull
    @Override
    public ViewHolder onCreateItemViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemType itemType = ItemType.values()[viewType];
        ViewHolder holder;
        switch (itemType) {
            case CUSTOM_IMAGE: {
                Context context = parent.getContext();
                LayoutInflater layoutInflater = getLayoutInflater(context);
                View item = layoutInflater.inflate(R.layout.a0q, parent, false);
                holder = new CustomImageHolder(item);
                break;
            }
            case OFFICIAL: {
                Context context = parent.getContext();
                LayoutInflater layoutInflater = getLayoutInflater(context);
                View item = layoutInflater.inflate(R.layout.a0r, parent, false);
                holder = new OfficialHolder(item);
                break;
            }
            case NAME: {
                Context context = parent.getContext();
                LayoutInflater layoutInflater = getLayoutInflater(context);
                View item = layoutInflater.inflate(R.layout.a0u, parent, false);
                holder = new LineItemHolder(item);
                break;
            }
            // Only SOCIAL is left in ItemType after the three cases above, so any valid ordinal
            // reaching here is 3.
            default: {
                // SOCIAL
                Context context = parent.getContext();
                LayoutInflater layoutInflater = getLayoutInflater(context);
                View item = layoutInflater.inflate(R.layout.a0s, parent, false);
                holder = new SocialHolder(item);
                break;
            }
        }
        return holder;
    }

    @Override
    public void onBindItemViewHolder(@NonNull ViewHolder viewHolder, int position) {
        // Each bind returns at once when getData yields null for the position, leaving the row's
        // previous content.
        if (viewHolder instanceof CustomImageHolder) {
            ((CustomImageHolder) viewHolder).bind(getData(position), selectedKey);
        } else if (viewHolder instanceof OfficialHolder) {
            ((OfficialHolder) viewHolder).bind(getData(position), selectedKey);
        } else if (viewHolder instanceof LineItemHolder) {
            ((LineItemHolder) viewHolder).bind(getData(position), selectedKey);
        } else if (viewHolder instanceof SocialHolder) {
            ((SocialHolder) viewHolder).bind(getData(position), selectedKey);
        }
    }
}
