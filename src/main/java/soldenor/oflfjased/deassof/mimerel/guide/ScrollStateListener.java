package soldenor.oflfjased.deassof.mimerel.guide;

import adffjo.lsaof.sssiswod.sajajailo_2;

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
        sajajailo_2.jijddfowd((Object) recyclerView, "recyclerView");
        super.onScrollStateChanged(recyclerView, newState);
        // 0 is RecyclerView.SCROLL_STATE_IDLE, so dragging (1) and settling (2) both set the flag,
        // and it clears once the list rests.
        InterceptRecyclerView.setInterceptEnabled(this.target, !(newState == 0));
    }
}
