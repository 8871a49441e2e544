/*
 * Edit-menu panel with three areas: a horizontal strip of tool thumbnails, a container holding the
 * active tool's view, and a preview container for a tool shown in full. setActiveItem and
 * showFullItem swap which area is visible. Each pauses the tool it leaves, gives the new tool the
 * Operation that MenuPresenter returns for its controller, then inflates and inserts the tool's
 * view. onResume and onPause go to the full item when one is shown, and otherwise to the active
 * item. initViews must run before any method that touches the views, since those fields stay null
 * until then. ToolAdapter can auto-select a target tool id: it scrolls to the tool when it is
 * added and clicks it once after it is bound.
 */
package core.camera.main.ui.edit.menu;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bramerel.edit.free.CameraApp;
import com.solvidor.xprojects.R;

import core.camera.main.util.screen.ScreenUtils;
import core.camera.main.ui.widget.callback.MenuCallback;
import core.camera.main.ui.widget.base.component.BaseComponent;
import soldenor.oflfjased.deassof.mimerel.jalrito.jijddfowd.MenuPresenter;
import core.tools.operation.Operation;

import java.util.ArrayList;
import java.util.List;

public class ToolMenuComponent extends BaseComponent<MenuCallback> {
    public ToolAdapter adapter;

    public RecyclerView recyclerView;

    public FrameLayout thumbnailContainer;

    public FrameLayout previewContainer;

    public MenuPresenter menuPresenter;

    /**
     * Tool whose view is in thumbnailContainer; it is kept while a full item is shown.
     */
    public core.tools.item.ToolItem activeItem;

    /**
     * Non-null only while a tool is shown in previewContainer; setActiveItem clears it.
     */
    public core.tools.item.ToolItem fullItem;

    public ToolMenuComponent(MenuPresenter menuPresenter) {
        this.menuPresenter = menuPresenter;
        adapter = new ToolAdapter();
    }

    public ToolAdapter getAdapter() {
        return this.adapter;
    }

    public void showThumbnails() {
        this.recyclerView.setVisibility(View.VISIBLE);
    }

    public void addItem(core.tools.item.ToolItem item) {
        adapter.addItem(item);
    }

    public core.tools.item.ToolItem getActiveItem() {
        return this.activeItem;
    }

    public void hideThumbnails() {
        this.recyclerView.setVisibility(View.GONE);
    }

    @Override
    public int getPanelHeight(View view) {
        Resources resources = view.getContext().getResources();
        // Panel height is the sum of two dimension resources, truncated to whole pixels after
        // adding.
        return (int) (resources.getDimension(R.dimen.cc) +
                resources.getDimension(R.dimen.cd));
    }

    public boolean isActiveItem(core.tools.item.ToolItem item) {
        // Returns false while the thumbnail container is hidden, even when item is the stored
        // active item.
        if (this.thumbnailContainer.getVisibility() != View.VISIBLE) return false;
        return (this.activeItem == item);
    }

    public core.tools.item.ToolItem getFullItem() {
        return this.fullItem;
    }

    public void setActiveItem(core.tools.item.ToolItem item) {
        // Leaving full mode pauses the full item first, so two tools are never both left running.
        core.tools.item.ToolItem current = this.fullItem;
        if (current != null) {
            current.onPause();
            this.fullItem = null;
        }
        this.recyclerView.setVisibility(View.VISIBLE);
        this.thumbnailContainer.setVisibility(View.VISIBLE);
        this.previewContainer.setVisibility(View.INVISIBLE);
        this.previewContainer.removeAllViews();
        // A null item only leaves full mode and keeps the current active item and its view.
        if (item == null)
            return;
        // Reselecting the current item resumes it without rebuilding its view; this is the path
        // taken when returning from showFullItem with the same item.
        if (this.activeItem == item) {
            this.activeItem.onResume();
            return;
        }
        // The old item is paused only when its controller id differs; a different instance with
        // the same id is not paused.
        if (this.activeItem != null && this.activeItem.getController().id != item.getController().id)
            this.activeItem.onPause();
        LayoutInflater layoutInflater = LayoutInflater.from(this.rootView.getContext());

        // A null handler leaves whatever operation the item already holds.
        Operation operation = this.menuPresenter.getHandler(item.getController());
        if (operation != null)
            item.setOperation(operation);

        this.thumbnailContainer.removeAllViews();
        View view = item.createView(layoutInflater);

        if (view != null) {
            // The view may still be attached elsewhere; removing all the old parent's children
            // frees it so addView does not throw for a view that already has a parent.
            ViewParent viewParent = view.getParent();
            if (viewParent != null && viewParent instanceof ViewGroup)
                ((ViewGroup) viewParent).removeAllViews();
            this.thumbnailContainer.addView(view);
        }
        // activeItem is recorded even when createView returns null, leaving the container empty.
        this.activeItem = item;
    }

    /**
     * Linear search for the first item whose controller id matches; for ids [3, 5, 7] and id 5 it
     * stops at k = 1, clicks that item and scrolls to position 1. An unknown id does nothing.
     */
    public void selectItemById(int id) {
        if (this.adapter != null) {
            List<core.tools.item.ToolItem> list = this.adapter.getItems();
            int j = 0;
            int k = 0;
            core.tools.item.ToolItem foundItem = null;
            while (true) {
                j = k;
                if (k < list.size()) {
                    if (((core.tools.item.ToolItem) list.get(k)).getController().id == id) {
                        foundItem = list.get(k);
                        j = k;
                        break;
                    }
                    k++;
                    continue;
                }
                break;
            }
            // Without a callback the item is neither clicked nor scrolled to.
            if (foundItem != null && this.callback != null) {
                ((MenuCallback) this.callback).onItemClick(foundItem);
                this.recyclerView.scrollToPosition(j);
            }
        }
    }

    public void hideThumbnailContainer() {
        this.thumbnailContainer.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onResume() {
        // While a full item is shown the active item is not resumed.
        if (this.fullItem != null) {
            this.fullItem.onResume();
            return;
        }

        core.tools.item.ToolItem current = this.activeItem;
        if (current != null)
            current.onResume();

    }

    @Override
    public void initViews() {
        this.recyclerView = (RecyclerView) this.rootView.findViewById(R.id.f1);
        this.thumbnailContainer = (FrameLayout) this.rootView.findViewById(R.id.a9t);
        this.previewContainer = (FrameLayout) this.rootView.findViewById(R.id.ar_);

        // Orientation 0 is LinearLayoutManager.HORIZONTAL, not reversed.
        this.recyclerView.setLayoutManager(
                new LinearLayoutManager(
                        this.rootView.getContext(),
                        0, false));
        this.recyclerView.setAdapter(this.adapter);
        // Shows any items added through addItem before the views existed.
        this.adapter.notifyDataSetChanged();

        // Lets the adapter scroll the strip to an auto-selected item when it is added.
        ToolAdapter.attachListener(this.adapter,
                position -> recyclerView.scrollToPosition(position));

        // The listener is whatever callback is set when initViews runs; a callback set later is
        // not passed to the adapter.
        this.adapter.setClickListener((MenuCallback) this.callback);
    }

    @Override
    public void onPause() {
        if (this.fullItem != null) {
            this.fullItem.onPause();
            return;
        }
        if (this.activeItem != null)
            this.activeItem.onPause();
    }

    public void showFullItem(core.tools.item.ToolItem item) {

        // GONE rather than INVISIBLE, so the strip and thumbnail area give their space to the
        // preview.
        this.recyclerView.setVisibility(View.GONE);
        this.thumbnailContainer.setVisibility(View.GONE);

        // The active item is paused but kept, so a later setActiveItem with it resumes it.
        if (this.activeItem != null) {
            this.activeItem.onPause();
        }

        LayoutInflater layoutInflater = LayoutInflater.from(this.rootView.getContext());
        Operation operation =
                this.menuPresenter.getHandler(item.getController());
        if (operation != null) {
            item.setOperation(operation);
        }
        this.previewContainer.removeAllViews();
        View view = item.createView(layoutInflater);
        if (view != null) {
            ViewParent viewParent = view.getParent();
            if (viewParent != null && viewParent instanceof ViewGroup) {
                ((ViewGroup) viewParent).removeAllViews();
            }
            this.previewContainer.addView(view);
            // The preview becomes visible only when a view was produced, but fullItem is set
            // either way.
            this.previewContainer.setVisibility(View.VISIBLE);
        }

        this.fullItem = item;
    }

    @Override
    public int getLayoutId() {
        return R.layout.uz;
    }

    public static class ToolAdapter
            extends RecyclerView.Adapter<ToolAdapter.ThumbnailViewHolder> {
        public List<core.tools.item.ToolItem> items = new ArrayList<>();

        public MenuCallback clickListener;

        /**
         * Collects the icon view of each holder created; contains() stops one ImageView being
         * added twice.
         */
        public ArrayList<View> thumbnailViews = new ArrayList<>();
        public PositionListener listener;
        /**
         * Controller id to auto-select; used only while autoSelect is true, and both are set
         * together by setAutoSelect.
         */
        public int targetId;

        public boolean autoSelect;
        /**
         * Starts true and is cleared once the auto click is scheduled, so auto-select clicks at
         * most once until setAutoClickPending turns it back on.
         */
        public boolean autoClickPending = true;
        /**
         * Six and a half thumbnails fill the screen width less 10dp; at 1080px wide and density 3
         * that is (1080 - 30) / 6.5 = 161.5, stored as 161.
         */
        public int thumbnailWidth = (int)(
                (ScreenUtils.getScreenWidth(CameraApp.getGlobalContext()) -
                        ScreenUtils.dpToPx(CameraApp.getGlobalContext(), 10.0F)) / 6.5D);

        public static MenuCallback getClickListener(ToolAdapter adapter) {
            return adapter.clickListener;
        }

        public static ArrayList<View> getThumbnailViews(ToolAdapter adapter) {
            return adapter.thumbnailViews;
        }

        /**
         * Returns the value it set.
         */
        public static boolean setAutoClickPending(ToolAdapter adapter, boolean autoClickPending) {
            adapter.autoClickPending = autoClickPending;
            return autoClickPending;
        }

        public static int getTargetId(ToolAdapter adapter) {
            return adapter.targetId;
        }

        public static boolean isAutoSelect(ToolAdapter adapter) {
            return adapter.autoSelect;
        }

        public static boolean isAutoClickPending(ToolAdapter adapter) {
            return adapter.autoClickPending;
        }

        public static void attachListener(ToolAdapter adapter, PositionListener positionListener) {
            adapter.setListener(positionListener);
        }

        public List<core.tools.item.ToolItem> getItems() {
            return this.items;
        }

        public void setClickListener(MenuCallback clickListener) {
            this.clickListener = clickListener;
        }

        @Override
        public int getItemCount() {
            return this.items.size();
        }

        public final void setListener(PositionListener positionListener) {
            this.listener = positionListener;
        }

        @Override
        public ThumbnailViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflating with the parent but without attaching gives RecyclerView.LayoutParams,
            // which the cast below relies on.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.uy, parent, false);
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams)view.getLayoutParams();
            layoutParams.width = this.thumbnailWidth;
            view.setLayoutParams(layoutParams);
            return new ThumbnailViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ToolAdapter.ThumbnailViewHolder holder, int position) {
            holder.bind((core.tools.item.ToolItem)this.items.get(position));
        }

        @Override
        public int getItemViewType(int position) {
            return 0;
        }

        public void addItem(core.tools.item.ToolItem item) {
            this.items.add(item);
            // Every add rebinds the whole list, which is also what lets bind schedule the auto
            // click for a newly added target.
            notifyDataSetChanged();
            if (this.autoSelect &&
                    item.getController().id == this.targetId &&
                    this.listener != null &&
                    this.items.size() > 0) {
                // The new item is always last, so its position is size - 1.
                this.listener.onPositionSelected(this.items.size() - 1);
            }
        }

        public void setAutoSelect(int targetId, boolean autoSelect) {
            this.targetId = targetId;
            this.autoSelect = autoSelect;
        }
        public class ThumbnailViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            public ImageView imageView;

            public TextView titleText;

            public ThumbnailViewHolder(View view) {
                super(view);
                this.imageView = view.findViewById(R.id.zy);
                this.titleText = view.findViewById(R.id.b0o);
                view.setOnClickListener(this);
                // Each new holder adds its own icon, so the list grows with the number of holders
                // created, not with the number of items.
                if (!ToolAdapter.this.thumbnailViews.contains(this.imageView))
                    ToolAdapter.this.thumbnailViews.add(this.imageView);
            }

            public void bind(core.tools.item.ToolItem item) {
                int colotTop = 0;

                // Selected items show the selected icon and colour c1; the others show the normal
                // icon and colour gp.
                if (item.isSelected()) {
                    this.imageView.setImageResource(
                            item.getController().selectedIconRes);
                    colotTop = this.itemView.getContext().getResources().
                            getColor(R.color.c1);
                } else {
                    this.imageView.setImageResource(
                            item.getController().iconRes);
                    colotTop = this.itemView.getContext().getResources().
                            getColor(R.color.gp);
                }

                this.titleText.setTextColor(colotTop);
                this.titleText.setText(
                        item.getController().titleRes);
                // onClick reads the item back from this tag.
                this.itemView.setTag(item);

                // Clicks the target item once, shortly after it is bound.
                if (ToolAdapter.isAutoSelect(ToolAdapter.this) &&
                        ToolAdapter.isAutoClickPending(ToolAdapter.this) &&
                        ToolAdapter.getTargetId(ToolAdapter.this) ==
                                item.getController().id) {

                    // The bound item is handed to the click listener directly. The flag is cleared
                    // at once, so a rebind within the 500 ms does not schedule a second click.
                    this.itemView.postDelayed(() -> {
                        // The listener is read when the delayed action runs, not when it is
                        // posted, so a listener set in between is used.
                        if (ToolAdapter.getClickListener(ToolAdapter.this) != null)
                            ToolAdapter.getClickListener(ToolAdapter.this).onItemClick(item);
                    }, 500L);
                    ToolAdapter.setAutoClickPending(ToolAdapter.this, false);
                }
            }

            @Override
            public void onClick(View view) {
                // Rebinding replaces the tag, so a click always goes to the item currently bound
                // here.
                core.tools.item.ToolItem item = (core.tools.item.ToolItem) view.getTag();
                if (ToolAdapter.getClickListener(ToolAdapter.this) != null)
                    ToolAdapter.getClickListener(ToolAdapter.this).onItemClick(item);
            }
        }

        /**
         * Receives the adapter position of an auto-selected item so the owner can scroll to it.
         */
        public interface PositionListener {
            void onPositionSelected(int position);
        }

    }
}
