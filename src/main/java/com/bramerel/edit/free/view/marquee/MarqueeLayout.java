package com.bramerel.edit.free.view.marquee;

import kotlin.collections.CollectionsKt;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.solvidor.xprojects.R;

import soldenor.idaeo.deassof.wsjsd.ddifiid.AssetConfigLoader;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class MarqueeLayout extends FrameLayout {

    public MarqueeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MarqueeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private final void setDataToMarquee(List<MarqueeView.MarqueeItem> items) {
        boolean isEmpty = items == null || items.isEmpty();
        if (!isEmpty) {
            // Split the items into two rows; a chunk holds at least one item
            List<List<MarqueeView.MarqueeItem>> lists = partition(items, Math.max(1, (items.size() + 1) / 2));
            Iterator<List<MarqueeView.MarqueeItem>> iterator = lists.iterator();

            int index;
            List<MarqueeView.MarqueeItem> chunk;
            for (index = 0; iterator.hasNext(); ++index) {
                chunk = iterator.next();
                if (index < 0) {
                    CollectionsKt.throwIndexOverflow();
                    throw null;
                }
                if (index == 0) {
                    ((MarqueeView) findViewById(com.filter.camera.lite.R.id.marquee_top)).setData(chunk);
                }
                if (index == 1) {
                    ((MarqueeView) findViewById(com.filter.camera.lite.R.id.marquee_bottom)).setData(chunk);
                }
            }
        }

    }

    public final List<List<MarqueeView.MarqueeItem>> partition(List<MarqueeView.MarqueeItem> items, int size) {
        int count = items.size();
        int chunkCount = (count + size - 1) / size;
        List<List<MarqueeView.MarqueeItem>> lists = new ArrayList<>(chunkCount);
        if (chunkCount > 0) {
            int i = 0;
            while(true) {
                lists.add(items.subList(i * size, (i + 1) * size >= count ? count : (i + 1) * size));
                ++i;
                if (i >= chunkCount) {
                    break;
                }
            }
        }
        return lists;
    }

    public final void init() {
        inflate(getContext(), R.layout.layout_marquee, this);
        AssetConfigLoader.Companion.getInstance().clearCache();
        List<MarqueeView.MarqueeItem>  items = AssetConfigLoader.Companion.getInstance().getItems();
        if(!items.isEmpty()) {
            setDataToMarquee(items);
        } else {
            setVisibility(GONE);
        }
    }

}
