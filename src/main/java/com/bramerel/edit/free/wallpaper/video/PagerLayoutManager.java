/*
 * Lays out RecyclerView pages in a line, snaps them one page at a time with a PagerSnapHelper, and
 * reports page events to an ItemActionListener. The constructor creates the snap helper, and
 * onAttachedToWindow then wires it into the RecyclerView along with a touch listener, a scroll
 * listener and a child attach listener. The scroll overrides and callbacks store the latest scroll
 * state and deltas in fields. The idle, touch-up and detach handlers read those fields to choose
 * which listener call to make, and each listener call is skipped while no listener is set.
 */
package com.bramerel.edit.free.wallpaper.video;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import soldenor.idaeo.deassof.wsjsd.fif.wallpaper.ItemActionListener;

public class PagerLayoutManager extends LinearLayoutManager implements View.OnTouchListener {
  public ItemActionListener pageListener;
  public PagerSnapHelper snapHelper;
  /**
   * Last state from onScrollStateChanged; it is only compared against SCROLL_STATE_IDLE.
   */
  public int scrollState;
  /**
   * Last dx or dy passed to scrollHorizontallyBy or scrollVerticallyBy; its sign tells the detach
   * callback which way the pages were moving.
   */
  public int scrollDelta;
  /**
   * Last dy from onScrolled, read on ACTION_UP to see whether the latest scroll went toward the
   * start.
   */
  public int scrollDy;
  public boolean scrollEnabled = true;

  public PagerLayoutManager(Context context) {
    super(context);
    initSnapHelper();
  }

  @Override public boolean canScrollVertically() {
    // With scrolling disabled, RecyclerView treats the list as not vertically scrollable and
    // ignores vertical drags.
    if (scrollEnabled) {
      return super.canScrollVertically();
    } else {
      return false;
    }
  }

  public void setPageListener(final ItemActionListener pageListener) {
    this.pageListener = pageListener;
  }

  public boolean hasNoPageListener() {
    return pageListener == null;
  }

  public final void initSnapHelper() {
    snapHelper = new PagerSnapHelper();
  }

  @Override public void onAttachedToWindow(RecyclerView view) {
    super.onAttachedToWindow(view);

    // SnapHelper.attachToRecyclerView throws IllegalStateException if another OnFlingListener is
    // already set, so the helper is attached only when none is set.
    if (view.getOnFlingListener() == null) {
      snapHelper.attachToRecyclerView(view);
    }

    view.addOnChildAttachStateChangeListener(attachStateListener);
    view.setOnTouchListener(this);
    view.addOnScrollListener(new RecyclerView.OnScrollListener() {
      @Override
      public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        scrollState = newState;

        if (scrollState == RecyclerView.SCROLL_STATE_IDLE) {
          View snapView = snapHelper.findSnapView(PagerLayoutManager.this);
          if (snapView == null) return;
          final int pos = PagerLayoutManager.this.getPosition(snapView);
          if (pageListener != null) {
            // A single laid-out child means the page has fully settled. For example, with 5 items
            // and pos 4, the second argument is true, which marks the last page.
            if (getChildCount() == 1) {
              pageListener.onItemClicked(pos, (pos == getItemCount() - 1), snapView);
            }
          }
        }
      }

      @Override
      public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        scrollDy = dy;
      }
    });
  }

  @Override public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
    // An IndexOutOfBoundsException thrown by the layout pass is caught and dropped, so that pass
    // just ends.
    try {
      super.onLayoutChildren(recycler, state);
    } catch (IndexOutOfBoundsException e) {

    }
  }

  /**
   * When the finger lifts on page 0 after a scroll toward the start (scrollDy below zero), this
   * reports position 0 with a false last-page flag. Returning false lets the RecyclerView still
   * handle the touch.
   */
  @Override public boolean onTouch(View v, MotionEvent event) {
    if (event.getAction() == MotionEvent.ACTION_UP) {
      if (snapHelper != null) {
        View snapView = snapHelper.findSnapView(this);
        if (snapView != null) {
          final int pos = this.getPosition(snapView);
          if (pos == 0 && scrollDy < 0 && pageListener != null) {
            if (getChildCount() == 1) {
              pageListener.onItemClicked(pos, false, snapView);
            }
          }
        }
      }
    }
    return false;
  }

  @Override public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler,
      RecyclerView.State state) {
    scrollDelta = dx;
    return super.scrollHorizontallyBy(dx, recycler, state);
  }

  @Override public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler,
      RecyclerView.State state) {

    scrollDelta = dy;
    return super.scrollVerticallyBy(dy, recycler, state);
  }

  public RecyclerView.OnChildAttachStateChangeListener attachStateListener =
      new RecyclerView.OnChildAttachStateChangeListener() {
        @Override public void onChildViewAttachedToWindow(View view) {
          if (pageListener != null) {
            // Calls onRetry only when the newly attached view is the sole child.
            if (getChildCount() == 1) {
              pageListener.onRetry();
            }
          }
        }

        @Override public void onChildViewDetachedFromWindow(View view) {
          // A zero or positive delta passes true and a negative delta passes false, together with
          // the detached view's adapter position.
          if (scrollDelta >= 0) {
            if (pageListener != null) {
              pageListener.onItemLongPressed(true, getPosition(view), view);
            }
          } else {
            if (pageListener != null) {
              pageListener.onItemLongPressed(false, getPosition(view), view);
            }
          }
        }
      };

  public void setScrollEnabled(boolean enabled) {
    scrollEnabled = enabled;
  }
}
