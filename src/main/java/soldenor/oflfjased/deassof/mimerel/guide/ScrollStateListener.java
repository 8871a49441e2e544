package soldenor.oflfjased.deassof.mimerel.guide;

import kotlin.jvm.internal.Intrinsics;

import androidx.recyclerview.widget.RecyclerView;

import renriria.InterceptRecyclerView;

/**
 * 监听RecyclerView的滑动状态，并通知目标视图当前是否正在滑动。
 */

public final class ScrollStateListener extends RecyclerView.OnScrollListener {
    public final InterceptRecyclerView target;

    public ScrollStateListener(InterceptRecyclerView target) {
        this.target = target;
    }


    /*
     * Any state other than idle means the list is scrolling.
     */
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        Intrinsics.checkNotNullParameter((Object) recyclerView, "recyclerView");
        super.onScrollStateChanged(recyclerView, newState);
        // Dragging and settling both set the flag,
        // and it clears once the list rests.
        InterceptRecyclerView.setInterceptEnabled(this.target, !(newState == RecyclerView.SCROLL_STATE_IDLE));
    }
}
