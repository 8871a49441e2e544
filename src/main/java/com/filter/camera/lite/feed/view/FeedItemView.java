package com.filter.camera.lite.feed.view;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bramerel.edit.materialugc.bean.MaterialBean;
import com.bumptech.glide.Glide;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * A material card of the home feed: cover and title of a shared material. It keeps the page and
 * container it is shown in (the statistics' source); a tap runs the position click listener.
 */
public final class FeedItemView extends LinearLayout {
    private final ImageView cover;
    private final TextView title;
    private String fromSource;
    private String container;
    private Function0<Unit> positionClickListener;

    public FeedItemView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        cover = new ImageView(context);
        cover.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(cover, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (160 * context.getResources().getDisplayMetrics().density)));
        title = new TextView(context);
        addView(title, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setOnClickListener(v -> {
            if (positionClickListener != null) {
                positionClickListener.invoke();
            }
        });
    }

    public void setFromSource(String fromSource) {
        this.fromSource = fromSource;
    }

    public String getFromSource() {
        return fromSource;
    }

    public void setContainer(String container) {
        this.container = container;
    }

    public String getContainer() {
        return container;
    }

    public void setPositionClickListener(Function0<Unit> listener) {
        this.positionClickListener = listener;
    }

    public void bindData(MaterialBean material) {
        title.setText(material.title);
        Glide.with(cover).load(material.coverUrl).into(cover);
    }

    /** The card's row in the list, kept as its tag. */
    public void setPosition(int position) {
        setTag(position);
    }
}
