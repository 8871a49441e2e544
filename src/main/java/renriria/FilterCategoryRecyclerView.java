/*
 * Shows a horizontal, scrollable row of text labels in which the label crossing the middle of the
 * screen becomes the selected one. Scroll callbacks drive it: each onScrolled calls the debounced
 * updateHighlight, which dims the previous label and brightens the new one. When scrolling goes
 * idle, snapToCenter scrolls that label into place and reports it through the PageEventListener.
 * setData pads both ends of the row so the first and last labels can reach the centre, and
 * currentItem is the state shared by highlighting, snapping and the overridden
 * smoothScrollToPosition.
 */
package renriria;

import kotlin.Unit;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bramerel.edit.free.filter.FilterCategoryLayoutManager;

import lib.widget.base.ui.list.SpacingDecoration;
import soldenor.oflfjased.deassof.mimerel.gameplay.DisplayUtils2;
import soldenor.oflfjased.deassof.mimerel.oflfjased.sa.PageEventListener;
import app.editor.core.ui.filter.preview.widget.TextAdapter;
import app.editor.core.ui.filter.preview.widget.TextViewHolder;
import lib.common.base.ui.UnitUtils;

import java.util.List;

public final class FilterCategoryRecyclerView extends RecyclerView {
  public final TextAdapter    adapter;
  public final int            screenWidth;
  public final FilterCategoryLayoutManager layoutManager;
  public final Rect          visibleRect = new Rect();
  /**
   * Wall-clock time of the last highlight pass that ran; it starts at 0, so the first pass is
   * never skipped.
   */
  public        long         lastUpdateMs;
  // Minimum time between two highlight updates while scrolling
  public final long          debounceMs  = 200;

  /**
   * Set once snapToCenter has reported the last item, so that settling on it again does not report
   * it twice; cleared whenever any other item is snapped.
   */
  public boolean notifiedEnd;

  public PageEventListener mListener;
  /**
   * Adapter position of the highlighted label, written by highlightItem and by
   * smoothScrollToPosition.
   */
  public        int                currentItem;
  /**
   * Applied to horizontal fling speed only.
   */
  public        float              flingFactor = 0.8f;

  public final PageEventListener getMListener() {
    return this.mListener;
  }

  public final void setMListener(PageEventListener listener) {
    this.mListener = listener;
  }

  /**
   * Scratch paint for measureTextWidth; its text size is overwritten on every call, so it keeps no
   * lasting settings.
   */
  public final Paint paint = new Paint();

  @Override
  public boolean fling(int velocityX, int velocityY) {
    // Example: a horizontal fling of 5000 px/s becomes 4000. The cast truncates toward zero, and
    // the vertical velocity passes through unchanged.
    int adjustedVelocityX = (int) (velocityX * flingFactor);
    return super.fling(adjustedVelocityX, velocityY);
  }

  public final int getCurrentItem() {
    return this.currentItem;
  }

  public final void highlightItem(int position) {
    // The holder is null when the old position is off screen or not laid out, and then nothing is
    // dimmed.
    RecyclerView.ViewHolder holder = this.findViewHolderForAdapterPosition(currentItem);
    TextViewHolder tvh = holder instanceof TextViewHolder ? (TextViewHolder) holder : null;
    TextView oldView = tvh == null ? null : tvh.getTextView();
    if (oldView != null) {
      oldView.setAlpha(0.4f);
    }
    // currentItem changes even if the new position has no bound view, in which case no alpha is
    // set for it here.
    currentItem = position;
    RecyclerView.ViewHolder newHolder = this.findViewHolderForAdapterPosition(position);
    TextViewHolder tvh2 = newHolder instanceof TextViewHolder ? (TextViewHolder) newHolder : null;
    TextView newView = tvh2 == null ? null : tvh2.getTextView();
    if (newView != null) {
      newView.setAlpha(1.0f);
    }
  }

  public final void   updateHighlight() {
    long currentTime = System.currentTimeMillis();
    // With the 200 ms debounce, an onScrolled at 1000 ms runs and one at 1150 ms is skipped; the
    // next to run comes at 1200 ms or later.
    if (currentTime - lastUpdateMs < debounceMs) {
      return;
    }

    lastUpdateMs = currentTime;
    int firstVisibleItemPosition = this.layoutManager.findFirstVisibleItemPosition();
    int lastVisibleItemPosition = this.layoutManager.findLastVisibleItemPosition();

    // Walks the visible items from left to right and stops at the first whose right edge is at or
    // past half the screen width, i.e. the item covering the midpoint. Example: on a 1080 px
    // screen, an item spanning 480..620 has right edge 620 ≥ 540 and is chosen. If no item
    // qualifies, the highlight stays as it was.
    for (int i = firstVisibleItemPosition; i <= lastVisibleItemPosition; ++i) {
      View view = this.layoutManager.findViewByPosition(i);
      if (view != null) {
        view.getGlobalVisibleRect(visibleRect);
      }

      // First item whose right edge reaches the middle of the screen
      if (visibleRect.left + visibleRect.width() >= DisplayUtils2.getScreenWidth(this.getContext()) / 2) {
        highlightItem(i);
        return;
      }

    }
  }

  /**
   * Picks the item the same way updateHighlight does but without the debounce, scrolls to it and
   * reports it to the listener.
   */
  public final void snapToCenter() {
    int first = this.layoutManager.findFirstVisibleItemPosition();
    int last = this.layoutManager.findLastVisibleItemPosition();
    for (int i = first; i <= last; ++i) {
      View view = this.layoutManager.findViewByPosition(i);
      if (view != null) {
        view.getGlobalVisibleRect(visibleRect);
      }

      if (visibleRect.left + visibleRect.width() >= DisplayUtils2.getScreenWidth(this.getContext()) / 2) {
        // The overridden smoothScrollToPosition sets currentItem to i first, so the check below
        // tests whether i itself is the last adapter position.
        this.smoothScrollToPosition(i);
        // The last item is reported only once until another item is selected
        if (currentItem == this.layoutManager.getItemCount() - 1) {
          if (!notifiedEnd) {
            // The flag is set before the listener null check, so the end counts as reported even
            // when no listener is attached.
            notifiedEnd = true;
            PageEventListener endListener = this.mListener;
            if (endListener == null) {
              return;
            }
            endListener.onPageScrolled(i);
          }
        }else {
          notifiedEnd = false;
          PageEventListener pageListener = this.mListener;
          if (pageListener == null) {
            return;
          }

          pageListener.onPageScrolled(i);
        }

        return;
      }

    }
  }

  @Override
  public boolean onTouchEvent(MotionEvent ev) {
    // Every touch event, not only a press, calls onScrollStarted before the normal handling; the
    // result comes from RecyclerView in both branches.
    PageEventListener touchListener = this.mListener;
    if (touchListener == null) {
      return super.onTouchEvent(ev);
    } else {
      touchListener.onScrollStarted();
      return super.onTouchEvent(ev);
    }
  }

  /**
   * Measures the tight glyph bounds using the shared paint and textBounds, so the result can be a
   * little narrower than the text's advance width.
   */
  public final int measureTextWidth(String text, float textSizePx) {
    this.paint.setTextSize(textSizePx);
    this.paint.getTextBounds(text, 0, text.length(), textBounds);
    return this.textBounds.width();
  }

  /**
   * Side padding that centres a label: (screen width − text width at 13sp − 30dp) / 2. Example:
   * screen 1080 px, text 120 px and 30dp = 90 px at density 3 give (1080 − 120 − 90) / 2 = 435.
   * The result is negative when the text plus the spacing is wider than the screen.
   */
  public final int computeCenterPadding(String strFont) {
    int availableWidth = DisplayUtils2.getScreenWidth(this.getContext());
    Context context = this.getContext();
    float textSize = UnitUtils.spToPx(context, 13.0F);
    int textWidth = availableWidth - this.measureTextWidth(strFont, textSize);
    context = this.getContext();
    int extraSpacing = (int) UnitUtils.dpToPx(context, 30.0F);
    int totalPadding = textWidth - extraSpacing;
    return totalPadding / 2;
  }

  public final void setData(List<String> labels) {
    // An empty list leaves the decoration and the adapter data as they were.
    if (!labels.isEmpty()) {
      String itemDecoration = labels.get(0);
      String centerPadding = labels.get(labels.size() - 1);
      // Start padding is computed from the first label and end padding from the last, so each end
      // label can be scrolled to the middle.
      int startSpacing = this.computeCenterPadding(itemDecoration);
      int endSpacing = this.computeCenterPadding(centerPadding);
      SpacingDecoration spacingDecoration = new SpacingDecoration(startSpacing, endSpacing, labels.size() - 1);
      // The spacing of an earlier call is replaced, not stacked under the new one.
      if (this.getItemDecorationCount() > 0) {
        this.removeItemDecorationAt(0);
      }
      this.addItemDecoration(spacingDecoration);
      this.adapter.setData(labels);
    }

  }

  @Override
  public void smoothScrollToPosition(int position) {
    // currentItem and the adapter's selected position change before the animation starts, so
    // callers see the target at once.
    this.currentItem = position;
    this.adapter.setSelectedPosition(position);
    super.smoothScrollToPosition(position);
  }

  public FilterCategoryRecyclerView(Context context, AttributeSet attrs) {
    super(context, attrs);
    this.layoutManager = new FilterCategoryLayoutManager(context, 0, false);
    this.screenWidth   = DisplayUtils2.getScreenWidth(context);
    TextAdapter textAdapter = new TextAdapter(this.screenWidth);
    // A tap reports its position through onPageSelected only; it neither scrolls nor highlights
    // here. The lambda returns Unit because the listener is a Kotlin function type.
    textAdapter.setItemClickListener(position -> {
      PageEventListener clickListener = FilterCategoryRecyclerView.this.getMListener();
      if (clickListener != null) {

        clickListener.onPageSelected(((Number) position).intValue());
      }

      return Unit.INSTANCE;
    });
    this.adapter = textAdapter;
    this.addOnScrollListener(new RecyclerView.OnScrollListener() {
      @Override
      public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        switch(newState) {
          // Settling gets no handling.
          case RecyclerView.SCROLL_STATE_IDLE:
            FilterCategoryRecyclerView.this.snapToCenter();
            break;
          case RecyclerView.SCROLL_STATE_DRAGGING:
            RecyclerView.LayoutManager currentManager = recyclerView.getLayoutManager();
            FilterCategoryLayoutManager categoryManager = currentManager instanceof FilterCategoryLayoutManager ? (FilterCategoryLayoutManager) currentManager : null;

            if (categoryManager != null) {
              categoryManager.onDragStart();
            }
            break;
        }

      }

      @Override
      public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        FilterCategoryRecyclerView.this.updateHighlight();
      }
    });
    this.setAdapter(this.adapter);
    this.setLayoutManager(this.layoutManager);
  }

  /**
   * Declared after the constructor, but it is initialised with the other field initialisers before
   * the constructor body runs.
   */
  public final Rect textBounds = new Rect();
}
