package app.feature.main.ui.sticker;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.common.base.ui.BaseRecyclerAdapter;
import app.common.core.adapter.StickerBaseAdapter;
import app.common.core.util.StringDecoder;
import app.studio.main.feature.template.list.holder.TextViewHolder;
import app.studio.editor.material.SceneConfig.resource.sticker.model.Sticker;
import app.common.core.util.stats.EventLogger;

import com.solvidor.xprojects.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * StickerAdapter - Sticker RecyclerView Adapter
 * 
 * Clicks on an item are passed to the listener, and every bound item
 * is logged together with the selected index.
 */
public final class StickerAdapter extends StickerBaseAdapter<Sticker> {
    public Function1<? super String, Unit> listener;
    public int selectedIndex = -1;

    public StickerAdapter() {
        super();
    }

    public final void setListener(Function1<? super String, Unit> listener) {
        this.listener = listener;
    }

    @SuppressWarnings("unchecked")
    public final Function1<String, Unit> getListener() {
        return (Function1<String, Unit>) listener;
    }

    public final void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    public final int getSelectedIndex() {
        return selectedIndex;
    }

    @Override
    public BaseRecyclerAdapter.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.a04, parent, false);
        return new TextViewHolder(view, it -> {
            Function1<? super String, Unit> listener = getListener();
            if (listener != null) {
                listener.invoke(it);
            }
            return Unit.INSTANCE;
        }, null);
    }

    @Override
    public void onBindItemViewHolder(BaseRecyclerAdapter.ViewHolder holder, int position) {
        if (holder instanceof TextViewHolder) {
            Sticker item = getData(position);
            if (item != null) {
                ((TextViewHolder) holder).bind(item);
            }
        }
        
        // Event logging for the bound sticker (if item exists)
        Sticker item = getData(position);
        if (item != null) {
            EventLogger.logImpression(
                StringDecoder.decode(""), 
                String.valueOf(getSelectedIndex()), 
                item.getId(), 
                item.getRecId(), 
                String.valueOf(position), 
                null, 
                item.getLocalPath(), 
                String.valueOf(item.getTopicId()), 
                item.getStickerType(), 
                StringDecoder.decode(""),
                null, 
                null,
                3104,
                null
            );
        }
    }
}
