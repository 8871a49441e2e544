package com.abc.camera.view.render;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.base.common.util.support.AspectRatio;
import app.media.image.effect.render.filter.FilterInfo;
import core.camera.base.impl.listener.RendererConfig;

/**
 * The filter layer over the camera preview: keeps the chosen filter (saved with the view's
 * state) and shows its name for a moment when it changes, upright for the way the device is held.
 */
public class FilterRenderer extends FrameLayout {
    public interface RendererListener {
        void onCameraPrepared();

        void onFinishRequested();

        boolean onSwitchRequested();
    }

    public static final long NAME_SHOW_MS = 1000;

    public RendererConfig config;
    public RendererListener listener;
    public FilterInfo filter;
    public AspectRatio aspectRatio;
    public final TextView nameView;
    public final Runnable hideName = new Runnable() {
        @Override
        public void run() {
            nameView.setVisibility(GONE);
        }
    };

    public FilterRenderer(Context context, AttributeSet attrs) {
        super(context, attrs);
        nameView = new TextView(context);
        nameView.setTextColor(Color.WHITE);
        nameView.setTextSize(20);
        nameView.setVisibility(GONE);
        addView(nameView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void init(RendererConfig config, RendererListener listener) {
        this.config = config == null ? new RendererConfig() : config;
        this.listener = listener;
    }

    public void setFilter(FilterInfo filter) {
        this.filter = filter;
        removeCallbacks(hideName);
        if (filter == null || filter.name == null) {
            nameView.setVisibility(GONE);
            return;
        }
        nameView.setText(filter.name);
        nameView.setVisibility(VISIBLE);
        postDelayed(hideName, NAME_SHOW_MS);
    }

    public void saveState(Bundle out) {
        out.putInt("filter_id", filter != null ? filter.id : config != null ? config.filterId : -1);
    }

    public void setCurrentRotation(int rotation) {
        nameView.setRotation(-rotation);
    }

    public void setAspectRatio(AspectRatio aspectRatio) {
        this.aspectRatio = aspectRatio;
        requestLayout();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        if (aspectRatio != null && width > 0 && height > 0) {
            if (width < height * aspectRatio.getWidth() / aspectRatio.getHeight()) {
                height = width * aspectRatio.getHeight() / aspectRatio.getWidth();
            } else {
                width = height * aspectRatio.getWidth() / aspectRatio.getHeight();
            }
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void release() {
        removeCallbacks(hideName);
        listener = null;
    }
}
