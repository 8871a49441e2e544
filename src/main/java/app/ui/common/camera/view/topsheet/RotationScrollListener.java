/*
 * After each scroll, reapplies the adapter's rotation to every view the layout currently shows, so
 * items scrolled into view match the rest. It reads the adapter through TopSheetLayout.getAdapter
 * and positions from a LinearLayoutManager. With any other manager, or with no adapter, a scroll
 * changes nothing.
 */
package app.ui.common.camera.view.topsheet;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import renriria.TopSheetLayout;

public final class RotationScrollListener extends RecyclerView.OnScrollListener {
    public final TopSheetLayout layout;

    public RotationScrollListener(TopSheetLayout layout) {
        super();
        this.layout = layout;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        LinearLayoutManager manager;
        if (layoutManager instanceof LinearLayoutManager) {
            manager = (LinearLayoutManager) layoutManager;
        } else {
            manager = null;
        }

        if (manager != null) {
            // The visible range is inclusive at both ends: for a first position of 2 and a last of
            // 5, the loop visits 2, 3, 4 and 5.
            int position = manager.findFirstVisibleItemPosition();
            int last = manager.findLastVisibleItemPosition();
            TopSheetAdapter adapter = TopSheetLayout.getAdapter(this.layout);
            if (adapter != null) {
                float rotation = adapter.getRotation();
                // Keep every visible item at the adapter's current rotation.
                if (position <= last) {
                    do {
                        int next = position + 1;
                        View view = manager.findViewByPosition(position);
                        // Comparing first skips setRotation on views already at the target angle.
                        if (view != null && view.getRotation() != rotation) {
                            view.setRotation(rotation);
                        }

                        position = next;
                    } while (position <= last);
                }

            }
        }
    }
}
