package com.bramerel.edit.free.view.marquee;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.solvidor.xprojects.R;

import app.editor.main.feature.ui.marquee.MarqueeAdapter;
import app.editor.main.feature.ui.marquee.MarqueeAdapterFactory;
import app.core.base.util.StringDecoder;

import java.util.List;

public final class MarqueeView extends FrameLayout {
    public final Lazy adapter$delegate;

    public MarqueeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MarqueeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        adapter$delegate = LazyKt.lazy(MarqueeAdapterFactory.INSTANCE);
        init();
    }

    private final MarqueeAdapter getMarqueeAdapter() {
        return (MarqueeAdapter)adapter$delegate.getValue();
    }

    public final void init() {
        inflate(getContext(), R.layout.view_marquee, this);
        RecyclerView recyclerView = findViewById(R.id.rv_marquee);
        MarqueeLayoutManager lm = new MarqueeLayoutManager(recyclerView.getContext());
        lm.setSpeed(25.0F);
        MarqueeAdapter adapter = getMarqueeAdapter();
        recyclerView.setLayoutManager(lm);
        recyclerView.setAdapter(adapter);
        recyclerView.smoothScrollToPosition(Integer.MAX_VALUE - 1);
    }

    public final void setData(List<MarqueeView.MarqueeItem> items) {
        getMarqueeAdapter().setItems(items);
    }

    public static final class MarqueeItem {
        public final String title;
        public final String subtitle;

        public MarqueeItem(String title, String subtitle) {
            this.title = title;
            this.subtitle = subtitle;
        }

        public final String getSubtitle() {
            return subtitle;
        }

        public final String getTitle() {
            return title;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof MarqueeView.MarqueeItem)) {
                return false;
            } else {
                MarqueeView.MarqueeItem item = (MarqueeView.MarqueeItem)other;
                if (!Intrinsics.areEqual(title, item.title)) {
                    return false;
                } else {
                    return Intrinsics.areEqual(subtitle, item.subtitle);
                }
            }
        }

        @Override
        public int hashCode() {
            int result = title.hashCode();
            return result * 31 + subtitle.hashCode();
        }

        @Override
        public String toString() {
            return StringDecoder.decode("") + title + StringDecoder.decode("") + subtitle + "";
        }
    }
}
