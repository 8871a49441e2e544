package app.guide.core;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import widgets.guide.core.GuideActionListener;
import widgets.guide.core.StringCallback;

/**
 * Guide overlay laid over the whole window: a dim mask with a hole around the highlighted area,
 * plus the layout given to the builder. Tapping the hole calls the action listener; tapping
 * elsewhere dismisses when allowed and tells the callback "cancel".
 */
public class GuideDialog extends FrameLayout {

    public interface LayoutListener {
        void onLayoutInflated(View view);
    }

    private final Activity activity;
    private final Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF highlight = new RectF();
    private GuideActionListener actionListener;
    private StringCallback callback;
    private boolean cancelable;
    private boolean canceledOnTouchOutside;
    private boolean clickThrough;
    private boolean showMask;
    private int delay;
    private boolean shown;
    private boolean animating;
    private final Runnable attach = this::attach;

    GuideDialog(Activity activity) {
        super(activity);
        this.activity = activity;
        setWillNotDraw(false);
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        maskPaint.setColor(Color.argb(0xB3, 0, 0, 0));
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        setFocusableInTouchMode(true);
    }

    public void show() {
        if (shown || animating) {
            return;
        }
        animating = true;
        View decor = activity.getWindow().getDecorView();
        decor.postDelayed(attach, Math.max(delay, 0));
    }

    private void attach() {
        animating = false;
        if (activity.isFinishing()) {
            return;
        }
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        decor.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        shown = true;
        requestFocus();
    }

    public void dismiss() {
        activity.getWindow().getDecorView().removeCallbacks(attach);
        animating = false;
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        shown = false;
    }

    public boolean isShown() {
        return shown;
    }

    public boolean isAnimating() {
        return animating;
    }

    private void cancel() {
        dismiss();
        if (callback != null) {
            callback.onResult("cancel");
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        if (showMask) {
            canvas.drawRect(0, 0, getWidth(), getHeight(), maskPaint);
            float radius = Math.min(highlight.width(), highlight.height()) / 4f;
            canvas.drawRoundRect(highlight, radius, radius, clearPaint);
        }
        super.dispatchDraw(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() != MotionEvent.ACTION_UP) {
            return !clickThrough || !highlight.contains(event.getX(), event.getY());
        }
        if (highlight.contains(event.getX(), event.getY())) {
            if (actionListener != null) {
                actionListener.onAction(this);
            }
        } else if (canceledOnTouchOutside) {
            cancel();
        }
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && cancelable) {
            cancel();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public static class Builder {
        private final GuideDialog dialog;

        public Builder(Activity activity) {
            dialog = new GuideDialog(activity);
        }

        public void setLayout(int layoutId, LayoutListener listener) {
            View view = LayoutInflater.from(dialog.getContext()).inflate(layoutId, dialog, false);
            dialog.addView(view);
            if (listener != null) {
                listener.onLayoutInflated(view);
            }
        }

        /** Rounded rectangle is the only shape drawn. */
        public void setShape(GuideShape shape) {
        }

        /** Centre and size of the highlight in window pixels. */
        public void setHighlightRect(int centerX, int centerY, int width, int height) {
            dialog.highlight.set(centerX - width / 2f, centerY - height / 2f, centerX + width / 2f, centerY + height / 2f);
        }

        public void setActionListener(GuideActionListener listener) {
            dialog.actionListener = listener;
        }

        /** Touches on the highlight also reach the view under it. */
        public void setClickThrough() {
            dialog.clickThrough = true;
        }

        public void setCancelable(boolean cancelable) {
            dialog.cancelable = cancelable;
        }

        public void setCanceledOnTouchOutside(boolean cancel) {
            dialog.canceledOnTouchOutside = cancel;
        }

        /** The overlay always covers the whole window, so window coordinates need no shift. */
        public void setFullScreen(boolean fullScreen) {
        }

        public void setCallback(StringCallback callback) {
            dialog.callback = callback;
        }

        public void setShowMask(boolean showMask) {
            dialog.showMask = showMask;
        }

        public void setDelay(int delay) {
            dialog.delay = delay;
        }

        public GuideDialog build() {
            return dialog;
        }
    }
}
