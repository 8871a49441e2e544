/*
 * Builds a vertical slider with a floating numeric bubble that follows the thumb. The constructor
 * reads XML attributes, inflates the layout, configures the inner ProgressSlider and then wires
 * its callbacks through setupListeners. On each progress change the bubble is moved by rewriting
 * its left margin, its text is set to the integer progress, and the listener is told. Touch start
 * shows the bubble. Touch stop and restartHideTimer queue delayed messages on the shared
 * CallbackHandler, whose hide and cancel callbacks flip the bubble between INVISIBLE and VISIBLE.
 * When bubbleVisible is false, every path here leaves the bubble GONE.
 */
package renriria;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.filter.camera.lite.R;

import core.feature.editor.common.util.DimensionUtils;
import soldenor.oflfjased.deassof.mimerel.gameplay.DisplayUtils2;
import soldenor.oflfjased.deassof.mimerel.oflfjased.sa.CallbackHandler;
import core.editor.base.widget.progress.listener.ProgressListener;

import kotlin.Unit;

public final class FilterProgressBar extends LinearLayout {
    /**
     * Screen density from DisplayUtils2; it is used only to derive bubbleSize.
     */
    public final float density;
    /**
     * Shared by the touch callbacks and restartHideTimer. Each of these calls removeMessages
     * before it queues message 100 or 101, so repeated touches leave at most one pending copy of
     * each message from these paths.
     */
    public CallbackHandler handler;
    /**
     * A value of 0 maps progress from the left edge; any other value maps it out from the centre.
     * The value is also passed to the slider.
     */
    public int progressType;
    /**
     * Divisor in the bubble position formula; a zero value makes the computed margin non-finite.
     */
    public float maxValue = 100.0f;
    /**
     * When false, every visibility change in this class resolves to GONE, so the bubble never
     * takes layout space.
     */
    public boolean bubbleVisible = true;
    public ProgressListener progressListener;
    public final float bubbleSize;


    public FilterProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.density = DisplayUtils2.getDensity(context);
        this.bubbleSize = (float) 0.12 * this.density;

        // 包装回调处理器，注入隐藏和显示气泡的行为
        this.handler = new CallbackHandler();
        // The lambdas return Unit.INSTANCE because the handler takes Kotlin function types. onHide
        // makes the bubble INVISIBLE, which keeps its space so the slider does not shift, and
        // onCancel shows it again.
        this.handler.setOnHide(() -> {
            hideBubble();
            return Unit.INSTANCE;
        });
        this.handler.setOnCancel(() -> {
            showBubble();
            return Unit.INSTANCE;
        });

        // 从 XML 加载属性
        TypedArray style = context.obtainStyledAttributes(attrs, R.styleable.FilterProgressBar);
        // Read by raw index into the styleable array: 3 is the type, 2 the maximum, 1 the starting
        // progress and 0 the bubble flag. The defaults given here apply when an attribute is
        // unset.
        progressType = style.getInt(3, 0);
        maxValue = style.getFloat(2, 100f);
        float progress = style.getFloat(1, 0f);
        bubbleVisible = style.getBoolean(0, true);
        style.recycle();

        // 写布局
        LayoutInflater.from(context).inflate(com.solvidor.xprojects.R.layout.vp, this);

        // 设置默认样式和配置
        setOrientation(LinearLayout.VERTICAL);

        // 隐藏气泡视图初始化
        FrameLayout bubbleView = this.findViewById(R.id.fl_bubble_view);
        if (bubbleView != null) {
            // The bubble starts INVISIBLE rather than VISIBLE, so it appears only once a touch
            // begins.
            bubbleView.setVisibility(bubbleVisible ? View.INVISIBLE : View.GONE);
        }

        // 设置 Seekbar 参数
        ProgressSlider seekBar = (ProgressSlider) findViewById(R.id.filter_seek_bar);
        if (seekBar != null) {
            seekBar.setProgressType(progressType);
            seekBar.setMaxValue(maxValue);
            seekBar.setCurrentProgress(progress);
            // The params object is changed in place before the first layout pass, so no
            // setLayoutParams call is needed. The height is bubbleSize truncated to an int.
            seekBar.getLayoutParams().height = (int) bubbleSize;
        }

        // 设置监听器
        setupListeners();
    }

    private void hideBubble() {
        FrameLayout bubbleView = this.findViewById(R.id.fl_bubble_view);
        if (bubbleView != null) {
            bubbleView.setVisibility(bubbleVisible ? View.INVISIBLE : View.GONE);
        }
    }

    private void showBubble() {
        FrameLayout bubbleView = this.findViewById(R.id.fl_bubble_view);
        if (bubbleView != null) {
            bubbleView.setVisibility(bubbleVisible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Called from the constructor after the slider is configured. Each callback looks up the
     * bubble by id again, so it always works on whatever view is currently in the layout.
     */
    public final void setupListeners() {
        ProgressSlider seekBar = (ProgressSlider) this.findViewById(R.id.filter_seek_bar);
        if (seekBar != null) {
            // 进度变化监听器
            seekBar.setProgressChanged(value -> {
                float progress = ((Number) value).floatValue();
                FrameLayout bubbleView = this.findViewById(R.id.fl_bubble_view);
                // Half the bubble's width is subtracted so the bubble is centred on the thumb. If
                // the bubble is missing, dpToPx(36) is used instead.
                int viewWidth = bubbleView != null ? bubbleView.getWidth() / 2 : (int) dpToPx(36);
                float positionX;

                if (progressType == 0) {
                    // Example: progress 50, max 100, slider 1000 px, dpToPx(8)=24, dpToPx(22)=66,
                    // half-width 40 gives 0.5×976−40+66 = 514 px.
                    positionX = (progress / maxValue * (seekBar.getMeasuredWidth() - dpToPx(8))) - viewWidth + dpToPx(22);
                } else {
                    // Centre-anchored mapping; getMeasuredWidth()/2 is integer division. Example:
                    // 1000 px, progress 50 of 100, dpToPx(6)=18, dpToPx(20)=60, half-width 40
                    // gives 500+0.5×482−40+60 = 761 px.
                    positionX = seekBar.getMeasuredWidth() / 2 + (progress / maxValue * ((seekBar.getMeasuredWidth() / 2) - dpToPx(6))) - viewWidth + dpToPx(20);
                }

                FrameLayout bubbleView2 = this.findViewById(R.id.fl_bubble_view);
                ViewGroup.LayoutParams layoutParams = bubbleView2 != null ? bubbleView2.getLayoutParams() : null;
                // Existing margin params are reused so the other margins survive. Otherwise fresh
                // WRAP_CONTENT params are built, with zero margins.
                ViewGroup.MarginLayoutParams marginLayoutParams = layoutParams instanceof ViewGroup.MarginLayoutParams
                        ? (ViewGroup.MarginLayoutParams) layoutParams
                        : new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                // Only the left margin changes, and it is truncated toward zero by the int cast.
                marginLayoutParams.setMargins((int) positionX, marginLayoutParams.topMargin, marginLayoutParams.rightMargin, marginLayoutParams.bottomMargin);

                View fl_bubble_view = this.findViewById(R.id.fl_bubble_view);
                if (fl_bubble_view != null) {
                    TextView tv_bubble_progress = fl_bubble_view.findViewById(R.id.tv_bubble_progress);
                    if (tv_bubble_progress != null) {
                        // Shows the truncated value; for example, 37.8 is displayed as "37".
                        tv_bubble_progress.setText(String.valueOf((int) progress));
                    }
                    fl_bubble_view.setLayoutParams(marginLayoutParams);
                }

                if (this.progressListener != null) {
                    // Fires on every change while dragging. onProgress, in the stop callback,
                    // fires once when the touch is released.
                    this.progressListener.onProgressChanged((int) progress);
                }

                return Unit.INSTANCE;
            });

            // 开始触摸监听器
            seekBar.setStartTrackingTouch(() -> {
                // Drops the pending message 100 so that a timer from an earlier release cannot
                // hide the bubble just shown here.
                handler.removeMessages(100);
                View bubbleView = findViewById(R.id.fl_bubble_view);
                if (bubbleView != null) {
                    bubbleView.setVisibility(bubbleVisible ? View.VISIBLE : View.GONE);
                }
                if (this.progressListener != null) {
                    this.progressListener.onStartTracking();
                }

                return Unit.INSTANCE;
            });

            // 停止触摸监听器
            seekBar.setStopTrackingTouch(value -> {
                float progress = ((Number) value).floatValue();
                handler.removeMessages(100);
                // Removing before sending restarts the one-second delay instead of stacking a
                // second message.
                handler.sendEmptyMessageDelayed(100, 1000);

                if (this.progressListener != null) {
                    this.progressListener.onProgress((int) progress);
                }

                return Unit.INSTANCE;
            });
        }
    }



    /**
     * Delegates to DimensionUtils using this view's context, so results follow the hosting
     * display.
     */
    public final float dpToPx(float dp) {
        Context context = this.getContext();
        return DimensionUtils.dpToPx(context, dp);
    }

    public final void setFilterBackground(int res) {
        ProgressSlider seekBar = this.findViewById(R.id.filter_seek_bar);
        if (seekBar != null) seekBar.setBackground(res);
    }

    public final void setProgress(float progress) {
        ProgressSlider seekBar = this.findViewById(R.id.filter_seek_bar);
        if (seekBar != null) seekBar.setCurrentProgress(progress);
    }

    public final void setProgressBarType(int type) {
        this.progressType = type;
        ProgressSlider seekBar = this.findViewById(R.id.filter_seek_bar);
        if (seekBar != null) seekBar.setProgressType(progressType);
    }

    public final ProgressListener getProgressListener() {
        return this.progressListener;
    }

    public final void setProgressListener(ProgressListener listener) {
        this.progressListener = listener;
    }

    public final void setNoBackground() {
        ProgressSlider seekBar = this.findViewById(R.id.filter_seek_bar);
        // Swaps the slider background to a colour resource; setActiveBackground below does the
        // same with a different colour.
        if (seekBar != null) seekBar.setBackground(com.solvidor.xprojects.R.color.c0);
    }

    public final void setActiveBackground() {
        ProgressSlider seekBar = this.findViewById(R.id.filter_seek_bar);
        if (seekBar != null) seekBar.setBackground(com.solvidor.xprojects.R.color.cp);
    }

    /**
     * Queues message 101 after 300 ms and message 100 after 1000 ms. Both are cleared first, so
     * repeated calls restart both timers.
     */
    public final void restartHideTimer() {
        this.handler.removeMessages(100);
        this.handler.removeMessages(101);
        this.handler.sendEmptyMessageDelayed(101, 300);
        this.handler.sendEmptyMessageDelayed(100, 1000);
    }
}
