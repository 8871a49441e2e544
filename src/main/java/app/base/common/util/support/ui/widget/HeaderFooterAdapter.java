package app.base.common.util.support.ui.widget;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.shared.core.text.StringCodec;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("ALL")
public abstract class HeaderFooterAdapter<TItem, TViewHolder extends RecyclerView.ViewHolder & Releasable> extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    public static int headerViewType = Integer.MIN_VALUE;

    static
    {
        StringCodec.decode("");
    }

    public final ArrayList<TItem> items = new ArrayList<TItem>(128);
    public List<RecyclerView.ViewHolder> headers = new ArrayList<RecyclerView.ViewHolder>();
    public RecyclerView.ViewHolder footer;

    public boolean isFooterPosition(int position)
    {
        return hasFooter() && (position == getDataCount() + headers.size());
    }

    public int toDataPosition(int position)
    {
        return position - (hasHeaders() ? headers.size() : 0);
    }

    @Override
    public final int getItemCount()
    {
        int count = getDataCount();
        if (hasHeaders())
        {
            count += headers.size();
        }
        if (hasFooter())
        {
            return count + 1;
        }
        return count;
    }

    @Override
    public final int getItemViewType(int position)
    {
        if (isHeaderPosition(position))
        {
            return headerViewType = (position + Integer.MIN_VALUE);
        }
        else if (isFooterPosition(position))
        {
            return Integer.MAX_VALUE;
        }
        else
        {
            int itemViewType = this.getItemType(toDataPosition(position));
            if (itemViewType >= (Integer.MAX_VALUE - 2))
            {
                throw new IllegalStateException(StringCodec.decode(""));
            }
            itemViewType += 2;
            return itemViewType;
        }
    }

    public int getDataCount()
    {
        return items.size();
    }

    public boolean hasFooter()
    {
        return footer != null;
    }

    public boolean hasHeaders()
    {
        return !headers.isEmpty();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        if (isHeaderPosition(position))
        {
            onBindHeader(headers.size() > position ? headers.get(position) : null);
        }
        else if (isFooterPosition(position))
        {
            onBindFooter(footer);
        }
        else
        {
            bindItemViewHolder((TViewHolder) holder, toDataPosition(position));
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        if (viewType < Integer.MIN_VALUE + headers.size())
        {
            return headers.get(viewType - Integer.MIN_VALUE);
        }
        else if (viewType == Integer.MAX_VALUE)
        {
            return footer;
        }
        else
        {
            return createItemViewHolder(parent, viewType - 2);
        }
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder)
    {
        super.onViewDetachedFromWindow(holder);
        if (holder instanceof Releasable)
        {
            ((Releasable) holder).release();
        }
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder)
    {
        super.onViewRecycled(holder);
        if (holder instanceof Releasable)
        {
            ((Releasable) holder).release();
        }
    }

    public boolean isHeaderPosition(int position)
    {
        return headers.size() > position;
    }

    public void onBindHeader(RecyclerView.ViewHolder header)
    {

    }

    public void onBindFooter(RecyclerView.ViewHolder footer)
    {

    }

    public TItem getItem(int position)
    {
        return items.get(position);
    }

    public abstract TViewHolder createItemViewHolder(ViewGroup parent, int viewType);

    public abstract void bindItemViewHolder(TViewHolder holder, int position);

    public List<TItem> getItems()
    {
        return items;
    }

    public void setItems(List<TItem> nItems)
    {
        items.clear();
        items.addAll(nItems);
        notifyDataSetChanged();
    }

    /** The items, under the name the works adapter uses. */
    public List<TItem> getData()
    {
        return items;
    }

    public void setData(List<TItem> nItems)
    {
        setItems(nItems);
    }

    public int getItemType(int position)
    {
        return 0;
    }
}
