/*
 * Builds a vertical panel that pairs a horizontal strip of blur styles with a size seek bar and
 * reports both to one BlurListener. initViews inflates the layout, fills the strip from
 * getBlurList with the second entry selected, and wires up the seek bar and the strip's item
 * listener. A tap on a style goes through onBlurItemSelected, which logs it via trackBlurTab,
 * hides the seek bar row for type 0 and passes the type on. Seek bar callbacks go straight to the
 * listener. Touches on the row around the bar are rerouted into it by forwardTouchToSeekBar.
 * resetToDefault restores the state that initViews sets up.
 */
package renriria;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solvidor.xprojects.R;

import app.main.base.common.BannerAdapter2;
import app.studio.main.feature.edit.effect.thumbnail.ThumbnailItem;
import app.studio.main.feature.edit.effect.thumbnail.adapter.ThumbnailAdapter;

import java.util.ArrayList;
import java.util.List;

public final class BlurAdjustView extends LinearLayout implements SeekBar.OnSeekBarChangeListener {
    /**
     * Null until initViews assigns it, which is why resetToDefault checks it.
     */
    public ThumbnailAdapter blurAdapter;
    /**
     * May be null; every callback checks it first, so events that arrive before setBlurListener
     * are dropped.
     */
    public BlurListener listener;
    /**
     * Seek bar progress applied at construction and again by resetToDefault.
     */
    public final int defaultSize;

    /**
     * onBlurTypeChanged receives the ThumbnailItem types built in getBlurList (0, 1, 101, 102).
     * onSizeChanged gets the raw seek bar progress, and the tracking pair brackets a user drag.
     */
    public interface BlurListener {
        void onBlurTypeChanged(int i);

        void onSizeChanged(int i);

        void onStartTracking();

        void onStopTracking();
    }

    public BlurAdjustView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Assigned before initViews because initViews sets the seek bar progress from it.
        this.defaultSize = 13;
        initViews();
    }

    /**
     * The order fixes adapter positions: position 1, the type 1 item, is the one initViews and
     * resetToDefault select, and it is also flagged selected here. Types 101 and 102 are marked
     * locked.
     */
    private final List<ThumbnailItem> getBlurList() {
        ArrayList<ThumbnailItem> arrayList = new ArrayList<>();
        ThumbnailItem blurItem = new ThumbnailItem();
        blurItem.setIconResId(R.drawable.a8z);
        blurItem.setTitle(getResources().getString(R.string.a_z));
        blurItem.setType(0);
        arrayList.add(blurItem);
        ThumbnailItem blurItem2 = new ThumbnailItem();
        blurItem2.setIconResId(R.drawable.a8u);
        blurItem2.setTitle(getResources().getString(R.string.y1));
        blurItem2.setSelected(true);
        blurItem2.setType(1);
        arrayList.add(blurItem2);
        ThumbnailItem blurItem3 = new ThumbnailItem();
        blurItem3.setIconResId(R.drawable.a8w);
        blurItem3.setTitle(getResources().getString(R.string.eh));
        blurItem3.setType(101);
        blurItem3.setLocked(true);
        arrayList.add(blurItem3);
        ThumbnailItem blurItem4 = new ThumbnailItem();
        blurItem4.setIconResId(R.drawable.a8v);
        blurItem4.setTitle(getResources().getString(R.string.a16));
        blurItem4.setType(102);
        blurItem4.setLocked(true);
        arrayList.add(blurItem4);
        return arrayList;
    }

    /**
     * Logging happens first, then type 0 hides the seek bar row and any other type shows it, and
     * the listener, if set, is told the new type last.
     */
    public static final void onBlurItemSelected(BlurAdjustView instance, ThumbnailItem blurItem) {
        instance.trackBlurTab(blurItem);
        ((LinearLayout) instance.findViewById(com.filter.camera.lite.R.id.rl_seek_bar)).setVisibility(blurItem.getType() == 0 ? View.GONE : View.VISIBLE);
        BlurListener blurListener = instance.listener;
        if (blurListener != null) {
            blurListener.onBlurTypeChanged(blurItem.getType());
        }
    }

    // Forwards touches near the seek bar to it, clamped to its horizontal bounds.
    public static final boolean forwardTouchToSeekBar(BlurAdjustView instance, View view, MotionEvent event) {
        Rect rect = new Rect();
        ((SeekBar) instance.findViewById(com.filter.camera.lite.R.id.size_seek_bar)).getHitRect(rect);
        boolean handled;
        // Accepts touches within 50 px above or below the seek bar's hit rectangle, which
        // getHitRect gives in the seek bar's parent coordinates. For a rect from top 100 to bottom
        // 140, y values from 50 to 190 are forwarded and anything else returns false.
        if (event.getY() >= rect.top - 50 && event.getY() <= rect.bottom + 50) {
            float centerY = rect.top + rect.height() / 2.0f;
            float x = event.getX() - rect.left;
            // X is made relative to the rect's left edge and clamped to 0..width. With left 40 and
            // width 600, a touch at x 20 becomes 0 and one at 700 becomes 600, so a drag past
            // either end pins the thumb there.
            float clampedX = x < 0.0f ? 0.0f : x > rect.width() ? rect.width() : x;
            // The copy keeps the original times, action and meta state, so the seek bar sees the
            // same down, move and up sequence.
            MotionEvent forwarded = MotionEvent.obtain(event.getDownTime(), event.getEventTime(), event.getAction(), clampedX, centerY,
                    event.getMetaState());
            handled = ((SeekBar) instance.findViewById(com.filter.camera.lite.R.id.size_seek_bar)).onTouchEvent(forwarded);
        } else {
            handled = false;
        }
        return handled;
    }

    public final void initViews() {
        inflate(getContext(), R.layout.uu, this);
        setOrientation(LinearLayout.VERTICAL);
        ((LinearLayout) findViewById(com.filter.camera.lite.R.id.rl_seek_bar)).setVisibility(View.VISIBLE);
        ((SeekBar) findViewById(com.filter.camera.lite.R.id.size_seek_bar)).setProgress(this.defaultSize);
        ((SeekBar) findViewById(com.filter.camera.lite.R.id.size_seek_bar)).setOnSeekBarChangeListener(this);
        ((LinearLayout) findViewById(com.filter.camera.lite.R.id.rl_seek_bar)).setOnTouchListener((view, motionEvent) -> forwardTouchToSeekBar(this, view, motionEvent));
        ((RecyclerView) findViewById(com.filter.camera.lite.R.id.recycler_list)).setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        ThumbnailAdapter thumbnailAdapter = new ThumbnailAdapter(getContext(), getBlurList());
        // Matches the item flagged selected in getBlurList.
        thumbnailAdapter.setSelectedPosition(1);
        thumbnailAdapter.setListener(blurItem -> onBlurItemSelected(this, blurItem));
        ((RecyclerView) findViewById(com.filter.camera.lite.R.id.recycler_list)).setAdapter(thumbnailAdapter);
        this.blurAdapter = thumbnailAdapter;
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        BlurListener blurListener = this.listener;
        if (blurListener == null) {
            return;
        }
        blurListener.onSizeChanged(progress);
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public void onStartTrackingTouch(SeekBar seekBar) {
        BlurListener blurListener = this.listener;
        if (blurListener == null) {
            return;
        }
        blurListener.onStartTracking();
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public void onStopTrackingTouch(SeekBar seekBar) {
        BlurListener blurListener = this.listener;
        if (blurListener == null) {
            return;
        }
        blurListener.onStopTracking();
    }

    public final void setBlurListener(BlurListener listener) {
        this.listener = listener;
    }

    public final void trackBlurTab(ThumbnailItem item) {
        String tab;
        int type = item.getType();
        if (type != 0) {
            if (type != 1) {
                if (type != 101) {
                    if (type != 102) {
                        return;
                    }
                    tab = "line";
                } else {
                    tab = "circle";
                }
            } else {
                tab = "gaussian";
            }
        } else {
            tab = "original";
        }
        // Types 0, 1, 101 and 102 map to original, gaussian, circle and line, and only that tab
        // value varies between events. Any other type returns above without logging.
        BannerAdapter2.logEvent$default("edit_portrait_function", null, null, "tab_blur", null, null, null, null, tab, null, null, null, null, null, null, null, null, 130806, null);
    }

    public final void resetToDefault() {
        ThumbnailAdapter thumbnailAdapter = this.blurAdapter;
        if (thumbnailAdapter != null) {
            // Reselects position 1, the type 1 item, and redraws the whole strip.
            thumbnailAdapter.selectItem(1);
            thumbnailAdapter.notifyDataSetChanged();
        }
        ((LinearLayout) findViewById(com.filter.camera.lite.R.id.rl_seek_bar)).setVisibility(View.VISIBLE);
        ((SeekBar) findViewById(com.filter.camera.lite.R.id.size_seek_bar)).setProgress(this.defaultSize);
    }
}
