/*
 * Builds the sticker tool panel: a horizontal list of tool entries plus a content area that holds
 * the selected tool's view. Entries reach the list through addItem, and a tap on one is passed to
 * the panel's listener, which can then call selectItem. selectItem swaps the content view, looks
 * up the tool's operation from the StickerProvider, and pauses or resumes items so that only the
 * shown one stays active. onBind must run before selectItem or isShowing, since both use the
 * containers it looks up.
 */
package photo.editor.main.edit.sticker.panel;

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

import photo.editor.main.edit.common.listener.ToolSelectListener;
import app.base.panel.MvpPanel;
import photo.editor.main.edit.sticker.provider.StickerProvider;
import app.framework.core.util.display.ScreenUtils;
import photo.tools.item.ToolItem;
import photo.tools.operation.ToolOperation;

import java.util.ArrayList;
import java.util.List;

public class StickerPanel extends MvpPanel<ToolSelectListener> {

    public FrameLayout contentContainer;
    public ToolItem currentItem;
    public RecyclerView toolList;
    public FrameLayout detailContainer;
    public ToolAdapter adapter;
    public ToolItem overlayItem;
    public StickerProvider provider;
    public StickerPanel(StickerProvider listener) {
        this.provider = listener;
        adapter = new ToolAdapter();
    }
    /**
     * The parameter shadows the overlayItem field; it is true only while the content area is
     * visible and the given item is the current one, so a hidden panel reports false for every
     * item.
     */
    public boolean isShowing(ToolItem overlayItem) {
        if (contentContainer.getVisibility() == View.VISIBLE) {
            return currentItem == overlayItem;
        }
        return false;
    }
    @Override
    public int getLayoutId() {
        return R.layout.a5q;
    }
    @Override
    public void onBind() {
        // The views are looked up here rather than in the constructor because rootView is only
        // usable once the panel is bound.
        this.toolList = (RecyclerView) rootView.findViewById(R.id.f1);
        this.contentContainer = ((FrameLayout) rootView.findViewById(R.id.a9t));
        this.detailContainer = ((FrameLayout) rootView.findViewById(R.id.ar_));

        toolList.setLayoutManager(new LinearLayoutManager(rootView.getContext(), LinearLayoutManager.HORIZONTAL, false));
        toolList.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        // Setting the listener after setAdapter still works, because each ViewHolder reads the
        // adapter's listener field at click time rather than copying it.
        adapter.setListener(listener);
    }
    public void addItem(ToolItem item) {
        adapter.addItem(item);
    }
    @Override
    public int getPanelHeight(View ww) {
        Resources res = ww.getContext().getResources();
        float adh = res.getDimension(R.dimen.cc);
        float adc = res.getDimension(R.dimen.cd);
        // The two dimensions are added as floats and truncated only once, so 48.5 and 60.25 give
        // 108 rather than 48 plus 60.
        return (int) (adh + adc);
    }
    public void hideContent() {
        contentContainer.setVisibility(View.INVISIBLE);
    }
    public ToolItem getOverlayItem() {
        return overlayItem;
    }
    public ToolItem getCurrentItem() {
        return currentItem;
    }
    /**
     * Every call resets the layout first, so even a null item leaves the list and content area
     * visible and the detail area hidden and empty.
     */
    public void selectItem(ToolItem item) {
        if (overlayItem != null) {
            overlayItem.onPause();
            overlayItem = null;
        }
        this.toolList.setVisibility(View.VISIBLE);
        this.contentContainer.setVisibility(View.VISIBLE);
        this.detailContainer.setVisibility(View.INVISIBLE);
        this.detailContainer.removeAllViews();

        if (item == null) {
            return;
        }
        // The item is marked hidden before the identity check, so reselecting the current item
        // still sets this flag.
        item.setHidden(true);
        if (currentItem == item) {
            currentItem.onResume();
            return;
        }

        if (currentItem != null) {
            currentItem.setHidden(false);
            // The old item is paused only when its controller id differs from the new one's; two
            // items that share an id keep running through the switch.
            if (currentItem.getController().id != item.getController().id) {
                currentItem.onPause();
            }
        }

        LayoutInflater inflater = LayoutInflater.from(rootView.getContext());
        ToolOperation wroker = provider.getOperation(item.getController());
        // With no registered operation the item keeps whatever operation it already had.
        if ( wroker != null ) {
            item.setOperation(wroker);
        }

        contentContainer.removeAllViews();
        View targetView = item.createView(inflater);
        if (targetView != null) {
            ViewParent vp = targetView.getParent();
            // A view that still has a parent cannot be added to another ViewGroup, because Android
            // throws IllegalStateException; clearing the old parent detaches it, along with any
            // siblings it had there.
            if (vp != null && (vp instanceof ViewGroup)) {
                ((ViewGroup) vp).removeAllViews();
            }
            contentContainer.addView(targetView);
        }
        currentItem = item;
        if (adapter != null) {
            // A full refresh rebinds every row, so selected and unselected icons and title colours
            // are redrawn after the switch.
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onResume() {
        // The overlay item takes precedence, so the current item is not resumed while an overlay
        // is set.
        if (overlayItem != null) {
            overlayItem.onResume();
        } else if (currentItem != null) {
            currentItem.onResume();
        }
    }

    @Override
    public void onPause() {
        // Only the current item is paused here; an overlay item is paused only when selectItem
        // clears it.
        if (currentItem != null) {
            currentItem.onPause();
        }
    }

    public static class ToolAdapter extends RecyclerView.Adapter<ToolAdapter.ViewHolder> {

        public ToolSelectListener listener;
        public int itemWidth;
        public List<ToolItem> items = new ArrayList<>();
        /**
         * Each new holder adds its icon once, so the list grows with the number of holders
         * created, not with the number of items.
         */
        public ArrayList<View> iconViews = new ArrayList<>();

        public ToolAdapter() {
            // each item takes a fixed share of the screen width
            itemWidth = (int) (ScreenUtils.getScreenWidth(CameraApp.getGlobalContext()) / 4.8);
        }

        @Override
        public int getItemViewType(int position) {
            return 0;
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public void onBindViewHolder(ViewHolder customViewHolder, int i) {
            customViewHolder.bind(items.get(i));
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.a5p, parent, false);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) view.getLayoutParams();
            // The layout was inflated with parent and attachToRoot false, so its params are
            // RecyclerView.LayoutParams and the cast holds; the width then overrides the layout's
            // own.
            lp.width = itemWidth;
            view.setLayoutParams(lp);
            return new ViewHolder(view);
        }

        public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

            public ImageView icon;
            public TextView title;

            public ViewHolder(View itemView) {
                super(itemView);
                icon = (ImageView) itemView.findViewById(R.id.zy);
                title = (TextView) itemView.findViewById(R.id.b0o);
                itemView.setOnClickListener(this);
                if (!iconViews.contains(icon)) {
                    iconViews.add(icon);
                }
            }

            public void bind(ToolItem item) {
                // The unselected icon comes from the controller's cachedHeight field and the
                // selected one from selectedIconRes.
                if (item.isSelected()) {
                    icon.setImageResource(item.getController().selectedIconRes);
                    title.setTextColor(itemView.getContext().getResources().getColor(R.color.eu));
                } else {
                    icon.setImageResource(item.getController().cachedHeight);
                    int color = itemView.getContext().getResources().getColor(org.lorvaria.mediation.ssp.R.color.white);
                    title.setTextColor(color);
                }

                title.setText(item.getController().titleRes);
                // onClick reads this tag back, so a row can be clicked only after bind has set it.
                itemView.setTag(item);
            }

            @Override
            public void onClick(View v) {
                ToolItem item = (ToolItem) v.getTag();
                // With no listener set, taps are silently ignored.
                if (listener != null) {
                    listener.onToolSelected(item);
                }
            }
        }

        public void addItem(ToolItem item) {
            items.add(item);
            notifyDataSetChanged();
        }

        public void setListener(ToolSelectListener listener) {
            this.listener = listener;
        }
    }
}
