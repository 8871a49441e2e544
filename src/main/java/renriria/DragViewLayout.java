/*
 * Hosts a draggable panel built from a layout with a top strip (view_top), a DragLayout and a
 * bottom anchor view, sized from styled attributes. The constructor reads the margin and
 * minimum-height attributes, inflates the children, and registers a global layout listener that
 * removes itself on its first call. That call sets the drag layout's maximum top drag from the
 * anchor's top minus topOffset, then plays the init animation. onMeasure gives the strip and the
 * drag layout exact heights and sets topOffset. Tapping the strip collapses the panel, and state
 * changes reach callers through DragViewLayoutStateListener.
 */
package renriria;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.filter.camera.common.pref.CommonSharedPrefs;

import app.sticker.sdk.store.ie.LayoutIds;
import app.lib.common.ui.drag.StyleableIds;
import app.lib.common.ui.drag.ViewIds;
import kotlin.jvm.internal.Intrinsics;

public final class DragViewLayout extends FrameLayout {
    public static final boolean DEBUG = false;
    public boolean initAnimationEnable = true;
    /**
     * A value of 1 makes the layout listener return after setting the maximum drag, so no init
     * animation plays; any other value lets it play.
     */
    public int initGravity;
    /**
     * Strip height in pixels, set in onMeasure from dragMarginTop or its percent form; stays 0
     * when neither is set.
     */
    public int topOffset;

    /**
     * A non-zero pixel margin takes precedence over dragMarginTopPercent in onMeasure.
     */
    public int dragMarginTop;
    public int dragMarginTopPercent;

    /**
     * A non-zero pixel height takes precedence over dragMinHeightPercent; when both are 0 the
     * anchor keeps the size FrameLayout gave it.
     */
    public int dragMinHeight;
    public int dragMinHeightPercent;

    public static boolean isDebugEnabled() {
        return DEBUG;
    }

    /**
     * Does nothing when no drag_layout child is found.
     */
    public void resetDragState() {
        DragLayout dragLayout = findViewById(ViewIds.drag_layout);
        if (dragLayout != null) {
            dragLayout.resetState();
        }
    }

    public void setupClickListeners() {
        View view = findViewById(ViewIds.view_top);
        // Requires view_top to exist, so this must run after inflation.
        view.setOnClickListener(v -> {
            DragLayout dragLayout = findViewById(ViewIds.drag_layout);
            if (dragLayout != null) {
                dragLayout.collapse();
            }
        });
    }

    public DragViewLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DragViewLayout(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // The array is recycled only after the listener is registered, so every attribute read
        // must come before that point.
        TypedArray attr = context.obtainStyledAttributes(attrs, StyleableIds.DragViewLayout, defStyleAttr, 0);

        dragMarginTop = attr.getDimensionPixelSize(StyleableIds.DragViewLayout_drag_margin_top, 0);
        dragMarginTopPercent = attr.getInt(StyleableIds.DragViewLayout_drag_margin_top_percent_of_parent, 0);

        dragMinHeight = attr.getDimensionPixelSize(StyleableIds.DragViewLayout_drag_min_height, 0);
        dragMinHeightPercent = attr.getInt(StyleableIds.DragViewLayout_drag_min_height_percent_of_parent, 0);

        this.initAnimationEnable = attr.getBoolean(StyleableIds.DragViewLayout_init_animation_enable, true);
        this.initGravity = attr.getInt(StyleableIds.DragViewLayout_init_gravity, 0);
        int scrollBackgroundColor = attr.getColor(StyleableIds.DragViewLayout_drag_scroll_background, 0);

        // Inflating with this as root attaches the children, so the findViewById calls after this
        // line can find them.
        LayoutInflater.from(context).inflate(LayoutIds.drag_view_layout, this);
        // A colour of 0 means the attribute is unset, and the drag layout keeps its own
        // background.
        if (scrollBackgroundColor != 0) ((DragLayout) findViewById(ViewIds.drag_layout)).setBackgroundColor(scrollBackgroundColor);

        findViewById(ViewIds.bottom_anchor_point).getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (findViewById(ViewIds.bottom_anchor_point) == null) return;
                if (isDebugEnabled()) Log.d("DragViewLayout", "");
                // Removing the listener here means the max drag and init animation are applied
                // once per instance, not on every layout pass.
                findViewById(ViewIds.bottom_anchor_point).getViewTreeObserver().removeOnGlobalLayoutListener(this);

                final DragLayout dragLayout = findViewById(ViewIds.drag_layout);
                if (dragLayout == null) return;

                // The stored flag is false until the first visit writes it, so hasShake is false
                // only on that first visit.
                boolean hasShake = CommonSharedPrefs.readBoolean("sticker_page", context, "first_in_sticker", false);
                if (isDebugEnabled()) Log.d("DragViewLayout", Intrinsics.stringPlus("hasShake", hasShake));
                // Example: anchor top 1200 and topOffset 300 give maxDragTop 900.
                float maxDragTop = findViewById(ViewIds.bottom_anchor_point).getTop() * 1.0f - topOffset;
                dragLayout.setMaxTopDrag(maxDragTop);

                if (initGravity == 1) return;
                if (!hasShake && initAnimationEnable) {
                    // Writing the flag before playing makes every later instance take the branch
                    // that calls playInitAnimation(0, 0).
                    CommonSharedPrefs.writeBoolean("sticker_page", context, "first_in_sticker", true);

                    dragLayout.playInitAnimation(500, 900);
                } else {
                    dragLayout.playInitAnimation(0, 0);
                }
            }
        });

        attr.recycle();

        setupClickListeners();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Only the size part of the spec is used, whatever its mode.
        final int containerHeight = MeasureSpec.getSize(heightMeasureSpec);

        if (dragMinHeight != 0) {
            // Example: dragMinHeight 400 with bottom padding 20 measures the anchor at exactly
            // 380.
            int childHeightMeasureSpec = MeasureSpec.makeMeasureSpec(dragMinHeight - getPaddingBottom(), MeasureSpec.EXACTLY);
            final View bottomAnchor = findViewById(ViewIds.bottom_anchor_point);
            bottomAnchor.measure(widthMeasureSpec, childHeightMeasureSpec);
        } else if (dragMinHeightPercent != 0) {
            // The multiplication happens before the integer division, so 30 percent of 2000 with
            // no padding gives 600, truncated toward zero.
            int childHeightMeasureSpec = MeasureSpec.makeMeasureSpec((dragMinHeightPercent * containerHeight / 100) - getPaddingBottom(), MeasureSpec.EXACTLY);
            final View bottomAnchor = findViewById(ViewIds.bottom_anchor_point);
            bottomAnchor.measure(widthMeasureSpec, childHeightMeasureSpec);
        }

        // These branches re-measure children after FrameLayout's pass and override those sizes;
        // this view's own measured size is left unchanged.
        if (dragMarginTop != 0) {
            topOffset = dragMarginTop;
            int viewTopHeightMeasureSpec = MeasureSpec.makeMeasureSpec(dragMarginTop, MeasureSpec.EXACTLY);
            final View viewTop = findViewById(ViewIds.view_top);
            viewTop.measure(widthMeasureSpec, viewTopHeightMeasureSpec);

            int childHeightMeasureSpec = MeasureSpec.makeMeasureSpec(containerHeight - dragMarginTop - getPaddingBottom(), MeasureSpec.EXACTLY);
            final DragLayout dragLayout = findViewById(ViewIds.drag_layout);
            dragLayout.measure(widthMeasureSpec, childHeightMeasureSpec);
        } else if (dragMarginTopPercent != 0) {
            // Example: 15 percent of 2000 gives a 300 strip, and the drag layout gets 1700 minus
            // the bottom padding.
            int childMarginTop = dragMarginTopPercent * containerHeight / 100;

            topOffset = childMarginTop;
            int viewTopHeightMeasureSpec = MeasureSpec.makeMeasureSpec(childMarginTop, MeasureSpec.EXACTLY);
            final View viewTop = findViewById(ViewIds.view_top);
            viewTop.measure(widthMeasureSpec, viewTopHeightMeasureSpec);

            int childHeightMeasureSpec = MeasureSpec.makeMeasureSpec(containerHeight - childMarginTop - getPaddingBottom(), MeasureSpec.EXACTLY);
            final DragLayout dragLayout = findViewById(ViewIds.drag_layout);
            dragLayout.measure(widthMeasureSpec, childHeightMeasureSpec);
        }
    }

    public void setDragEnable(boolean enable) {
        DragLayout dragLayout = findViewById(ViewIds.drag_layout);
        dragLayout.setDragEnable(enable);
    }


    public void setOnStateChangeListener(DragLayout.OnStateChangeListener onStateChangeListener) {
        DragLayout dragLayout = findViewById(ViewIds.drag_layout);
        // The wrapper forwards every callback to the given listener and also switches view_top's
        // visibility with the state.
        dragLayout.setOnStateChangeListener(new DragViewLayoutStateListener(onStateChangeListener, this));
    }

    public void setDragContent(@NonNull View contentView) {
        final DragLayout dragLayout = findViewById(ViewIds.drag_layout);
        // Replaces any earlier content, so the drag layout holds only contentView.
        dragLayout.removeAllViews();
        dragLayout.addView(contentView);
    }
}
