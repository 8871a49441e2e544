package com.bramerel.edit.gallery.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import ioi.deassof.deassof.deassof.wsjsd.deassof;

/**
 * The preview's picture: a tap reports a single tap; dragging it down fades the page (alpha
 * 255 to 0 over a third of the view's height) and, released past a quarter of the height, reports
 * that it was dragged out; released earlier it springs back.
 */
public class SmoothImageView extends deassof {
    public interface OnAlphaChangeListener {
        void onAlphaChange(int alpha);
    }

    public interface OnSingleTapListener {
        void onSingleTap();
    }

    public interface OnTransformOutListener {
        void onTransformOut();
    }

    private OnAlphaChangeListener alphaChangeListener;
    private OnSingleTapListener singleTapListener;
    private OnTransformOutListener transformOutListener;
    private float downX;
    private float downY;
    private boolean dragging;

    public SmoothImageView(Context context) {
        super(context);
    }

    public SmoothImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAlphaChangeListener(OnAlphaChangeListener listener) {
        alphaChangeListener = listener;
    }

    public void setSingleTapListener(OnSingleTapListener listener) {
        singleTapListener = listener;
    }

    public void setTransformOutListener(OnTransformOutListener listener) {
        transformOutListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE: {
                float dy = event.getY() - downY;
                if (dy > 0 && getHeight() > 0) {
                    dragging = true;
                    setTranslationY(dy);
                    if (alphaChangeListener != null) {
                        alphaChangeListener.onAlphaChange(Math.max(0, 255 - (int) (255 * dy / (getHeight() / 3f))));
                    }
                }
                return true;
            }
            case MotionEvent.ACTION_UP: {
                float dy = event.getY() - downY;
                if (!dragging && Math.abs(dy) < 10 && Math.abs(event.getX() - downX) < 10) {
                    if (singleTapListener != null) {
                        singleTapListener.onSingleTap();
                    }
                } else if (dragging && dy > getHeight() / 4f && transformOutListener != null) {
                    transformOutListener.onTransformOut();
                } else {
                    setTranslationY(0f);
                    if (alphaChangeListener != null) {
                        alphaChangeListener.onAlphaChange(255);
                    }
                }
                dragging = false;
                return true;
            }
            default:
                return super.onTouchEvent(event);
        }
    }
}
