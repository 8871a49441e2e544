/*
 * Shows a list of PageController items as rows with a title and a thumbnail, and tracks one chosen
 * item. A choice comes from a row tap (onClick) or from selectItem. Both mark the chosen item with
 * setHidden(true), reset the others with setHidden(false), pass its position to the SelectListener
 * and rebind every row. When a row is bound, its views take their selected state from
 * isSelected(). The list changes through addItems and clearItems, and each of them refreshes the
 * whole list.
 */
package core.editor.main.ui.cutout.edit.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solvidor.xprojects.R;

import core.page.slide.PageController;
import core.page.slide.SlidePage;
import core.editor.main.ui.cutout.listener.ItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class PreviewAdapter extends RecyclerView.Adapter<PreviewAdapter.ItemViewHolder> {

    public List<PageController> items = new ArrayList<>();
    public ItemClickListener clickListener;
    public CutoutGuidePage.SelectListener selectListener;

    /**
     * Matches by reference, not equals(). An item that is not in the list yields 0, the same as
     * the first row.
     */
    public int indexOf(PageController item) {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i) == item) {
                return i;
            }
        }
        return 0;
    }

    public void setSelectListener(CutoutGuidePage.SelectListener selectListener) {
        this.selectListener = selectListener;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.yo, parent, false));
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void clearItems() {
        items.clear();
        notifyDataSetChanged();
    }

    /**
     * Resets every item without notifying the RecyclerView; onClick redraws afterwards.
     */
    public void clearSelection() {
        for (PageController item : items) {
            item.setHidden(false);
        }
    }

    /**
     * The listener gets each position that holds this same instance. If the item is absent, every
     * item is reset and the listener is not called.
     */
    public void selectItem(PageController item) {
        for (int i = 0; i < items.size(); i++) {
            PageController controller = items.get(i);
            if (controller == item) {
                controller.setHidden(true);
                if (selectListener != null) {
                    selectListener.onItemSelected(i);
                }
            } else {
                controller.setHidden(false);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        holder.bind(items.get(position));
    }

    /**
     * Appends after the existing items and keeps duplicates.
     */
    public void addItems(List<PageController> items) {
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public void setClickListener(ItemClickListener listener) {
        this.clickListener = listener;
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public TextView titleView;
        public ImageView thumbnail;

        /**
         * A tap anywhere on the row goes to onClick, which reads the item back from the view tag.
         */
        public ItemViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.b0p);
            thumbnail = itemView.findViewById(R.id.a0p);
            itemView.setOnClickListener(this);
        }

        /**
         * onClick finds the item through the tag set at the end, so every bind must set it.
         */
        public void bind(PageController item) {
            if (item.getController().code >= 21450) {
                // For codes of 21450 or more, only SlidePage items get a new title and a visible
                // thumbnail. Other items keep the text and visibility from the row's previous
                // binding.
                if (item instanceof SlidePage) {
                    SlidePage page = (SlidePage) item;
                    // Here the label band is chosen from the page's position, not from the
                    // controller code.
                    String label = getLabel(page.getPosition(), page.getOffset2());
                    titleView.setText(label);
                    thumbnail.setVisibility(View.VISIBLE);
                }
            } else {
                String label = getLabel(item.getController().code, item.getController().defaultResId);
                titleView.setText(label);
                // Below 21450 the thumbnail shows only for code 21102; all others are
                // GONE.
                if (item.getController().code == 21102) {
                    thumbnail.setVisibility(View.VISIBLE);
                } else {
                    thumbnail.setVisibility(View.GONE);
                }
            }
            thumbnail.setSelected(item.isSelected());
            titleView.setSelected(item.isSelected());
            itemView.setTag(item);
        }

        /**
         * Picks a string by which band of 50 the code falls in, checking from the highest band
         * down. The top three bands append index + 1 and the next four append the plain index; the
         * first code of a band gets no number. For example, 21452 gives a1v plus " 3", 21302 gives
         * am_ plus " 2", and 21450 gives a1v alone. Codes 21102 to 21149 give cr, and codes of
         * 21101 or less give the fallback resource.
         */
        public final String getLabel(int code, int fallback) {
            if (code >= 21450) {
                int index = code - 21450;
                if (index > 0) {
                    return getStringById(R.string.a1v) + " " + (index + 1);
                }
                return getStringById(R.string.a1v);
            }
            if (code >= 21400) {
                int index = code - 21400;
                if (index > 0) {
                    return getStringById(R.string.a19) + " " + (index + 1);
                }
                return getStringById(R.string.a19);
            }
            if (code >= 21350) {
                int index = code - 21350;
                if (index > 0) {
                    return getStringById(R.string.ams) + " " + (index + 1);
                }
                return getStringById(R.string.ams);
            }
            if (code >= 21300) {
                int index = code - 21300;
                if (index > 0) {
                    return getStringById(R.string.am_) + " " + index;
                }
                return getStringById(R.string.am_);
            }
            if (code >= 21250) {
                int index = code - 21250;
                if (index > 0) {
                    return getStringById(R.string.amb) + " " + index;
                }
                return getStringById(R.string.amb);
            }
            if (code >= 21200) {
                int index = code - 21200;
                if (index > 0) {
                    return getStringById(R.string.ry) + " " + index;
                }
                return getStringById(R.string.ry);
            }
            if (code >= 21150) {
                int index = code - 21150;
                if (index > 0) {
                    return getStringById(R.string.aav) + " " + index;
                }
                return getStringById(R.string.aav);
            }
            if (code > 21101) {
                return getStringById(R.string.cr);
            }
            return getStringById(fallback);
        }

        @Override
        public void onClick(View v) {
            PageController item = (PageController) v.getTag();
            // The position is read before the selection is reset, and it is 0 if the item is no
            // longer in the list.
            int index = indexOf(item);
            clearSelection();
            item.setHidden(true);
            // The click listener is told before the select listener, and both are told before the
            // rows redraw.
            if (clickListener != null) {
                clickListener.onItemClick(item);
            }
            if (selectListener != null) {
                selectListener.onItemSelected(index);
            }
            notifyDataSetChanged();
        }

        public final String getStringById(int id) {
            // An id of 0 falls back to the aav string, so a zero fallback in getLabel still yields
            // text.
            if (id == 0) {
                return itemView.getContext().getResources().getString(R.string.aav);
            }
            return itemView.getContext().getResources().getString(id);
        }
    }
}
