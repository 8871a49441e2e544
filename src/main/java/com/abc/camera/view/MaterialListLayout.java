/*
 * Shows items from several groups as one flat horizontal list under a row of text tabs, one tab
 * per group, and keeps the highlighted tab and the list position in step. populate flattens the
 * groups in groupNames order into items and builds the tabs. Tapping a tab highlights it and
 * smooth-scrolls the list to that group's first item, and scrolling the list moves the highlight
 * to the group of the first visible item. Tapping an item selects it and reports it to
 * MaterialItemClickListener. scrollSyncEnabled pauses the list-to-tab sync during programmatic
 * scrolls and comes back when the user drags or scrolling stops.
 */
package com.abc.camera.view;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bramerel.edit.free.widget.CustomLayoutManager;
import com.solvidor.xprojects.R;

import lib.utils.size.SizeUtils;
import app.ui.main.edit.menu.panel.spiral.AgeItem;
import lib.widget.core.adapter.MaterialAdapter;
import lib.screen.core.internal.helper.display.ScreenUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MaterialListLayout extends LinearLayout implements View.OnClickListener {
    public RecyclerView recyclerView;
    public HorizontalScrollView tabScrollView;
    public LinearLayout tabContainer;
    public List<AgeItem> items;
    public MaterialAdapter adapter;
    public Map<String, List<AgeItem>> itemsByGroup;
    public List<String> groupNames;
    public MaterialItemClickListener materialItemClickListener;
    public View emptyView;

    /**
     * Child index in tabContainer of the highlighted group; only groups whose list is non-null get
     * a tab.
     */
    public int selectedGroupIndex = 0;
    /**
     * While false, scrolling the list does not move the tab highlight.
     */
    public boolean scrollSyncEnabled = true;
    /**
     * Group name of the last highlighted tab; populate falls back to it when no tapped group
     * applies.
     */
    public String currentTag = "";
    public AgeItem currentItem = null;
    /**
     * Group of the last tapped tab; populate prefers it unless lastGroupIsResponse is set.
     */
    public String pendingGroup = "";

    public MaterialListLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public void populate(Map<String, List<AgeItem>> itemsByGroup, String lastGroup,
                         boolean lastGroupIsResponse, boolean showEmptyView, List<String> groupNames) {
        // A null or empty map leaves the current items and tabs untouched; groupNames is used
        // without a null check.
        if (itemsByGroup == null || itemsByGroup.size() == 0) {
            return;
        }
        items = new ArrayList<>();
        tabContainer.removeAllViews();

        this.itemsByGroup = itemsByGroup;
        this.groupNames = groupNames;

        int defaultSelectedItemIndex = 0;
        int index = 0;

        // Without lastGroupIsResponse, a tapped group still present in groupNames wins, and
        // selectedGroupIndex is set to its position in groupNames.
        if (!lastGroupIsResponse) {
            if (!TextUtils.isEmpty(pendingGroup) && groupNames.contains(pendingGroup)) {
                selectedGroupIndex = groupNames.indexOf(pendingGroup);
            }
        }

        for (String group : groupNames) {
            List<AgeItem> materialItems = itemsByGroup.get(group);
            // Groups with no list get no tab and are not counted, so index stays equal to the
            // tab's child index; indexOfGroup counts the same way.
            if (materialItems == null) {
                continue;
            }
            // If no group matches the chosen rule, selectedGroupIndex keeps its earlier value, 0
            // on first use.
            if (lastGroupIsResponse) {
                if (group.equals(lastGroup)) {
                    selectedGroupIndex = index;
                }
            } else {
                if (TextUtils.isEmpty(pendingGroup) ||
                        !groupNames.contains(pendingGroup)) {
                    if (group.equals(currentTag)) {
                        selectedGroupIndex = index;
                    }
                }
            }

            // Records the flat index of the selected group's first item: with group A of 3 items
            // and B of 2, selecting B gives 3.
            if (selectedGroupIndex == index) {
                defaultSelectedItemIndex = items.size();
            }

            items.addAll(itemsByGroup.get(group));

            TextView titleText = new TextView(getContext());
            titleText.setText(group);
            titleText.setClickable(true);
            titleText.setOnClickListener(this);
            titleText.setTag(group);
            titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            titleText.getPaint().setFakeBoldText(true);
            titleText.setPadding(SizeUtils.dpToPx(12), 0, SizeUtils.dpToPx(12), 0);
            tabContainer.addView(titleText);
            index++;
        }

        adapter.setItems(items);
        // Stops the coming programmatic scroll from moving the highlight; the scroll listener
        // turns sync back on at drag or idle.
        scrollSyncEnabled = false;
        if (lastGroupIsResponse) {
            final int scrollPosition = defaultSelectedItemIndex;
            // Posted so the tabs have been laid out, since setGroupScrollToPosition sums their
            // widths, which are 0 before layout.
            tabScrollView.post(() -> {
                if (items.size() > scrollPosition) {
                    AgeItem item = items.get(scrollPosition);
                    if (item != null) {
                        highlightTab(item.getGroupName());
                        setGroupScrollToPosition(indexOfGroup(item));
                    }
                }
            });
            // Selects the group's first item at once, which also notifies the listener.
            selectItem(defaultSelectedItemIndex);
        } else {
            final int scrollPosition = defaultSelectedItemIndex;
            tabScrollView.post(() -> {
                // An out-of-range position only scrolls the list.
                if (items.size() <= scrollPosition) {
                    recyclerView.scrollToPosition(scrollPosition);
                    return;
                }
                AgeItem item = items.get(scrollPosition);
                if (item == null) {
                    return;
                }
                highlightTab(item.getGroupName());
                setGroupScrollToPosition(indexOfGroup(item));
                // Restores the adapter's highlight on the earlier chosen item when it is still in
                // the new list at a position above 0; the listener is not called on this path.
                if (currentItem != null) {
                    if (items.indexOf(currentItem) > 0) {
                        if (adapter != null) {
                            adapter.setSelectedItem(currentItem);
                        }
                    }
                }
            });
        }

        final int scrollPosition = defaultSelectedItemIndex;
        // Posted so computeHorizontalScrollOffset reflects the list after the new items are laid
        // out.
        recyclerView.post(() -> {
            int offset = calcScrollOffset(scrollPosition);
            if (recyclerView != null) {
                recyclerView.scrollBy(offset, 0);
            }
        });

        // The empty view takes the place of the tab row.
        if (showEmptyView) {
            emptyView.setVisibility(VISIBLE);
            tabScrollView.setVisibility(GONE);
        }
    }

    public final int calcScrollOffset(int scrollPosition) {
        // Each item is taken as screenWidth / 4.5 wide and the result is a delta for scrollBy: a
        // 1080 px screen gives 240 px items, so position 3 targets 720 and with 240 already
        // scrolled the result is 480.
        int screenWidth = (int) ScreenUtils.getScreenWidth(getContext());
        // 条目宽度按屏幕宽度的 1/4.5 计算
        int itemWidth = (int) (screenWidth / 4.5f);
        return (int) ((float) scrollPosition * itemWidth) - recyclerView.computeHorizontalScrollOffset();
    }

    public final void initViews(Context context) {
        inflate(context, R.layout.a35, this);
        recyclerView = findViewById(R.id.amj);
        tabScrollView = findViewById(R.id.aru);
        tabContainer = findViewById(R.id.u4);
        emptyView = findViewById(R.id.b5d);

        RecyclerView.LayoutManager layoutManager = new CustomLayoutManager(context);
        layoutManager.setAutoMeasureEnabled(true);
        recyclerView.setLayoutManager(layoutManager);
        // A tap on an item goes through selectItem, the same path populate uses.
        adapter = new MaterialAdapter((position, data) -> {
            selectItem(position);
        });
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Drag hands control back to the user and idle ends a programmatic scroll, so
                // either way later scrolling resyncs the tabs.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING
                        || newState == RecyclerView.SCROLL_STATE_IDLE) {
                    scrollSyncEnabled = true;
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                // Tab sync runs only when the layout manager is a LinearLayoutManager.
                if (layoutManager instanceof LinearLayoutManager) {
                    int firstVisibleItemPosition =
                            ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
                    // -1 means no item is visible, e.g. while the list is empty.
                    if (firstVisibleItemPosition < 0) {
                        return;
                    }
                    int groupIndex = indexOfGroup(items.get(firstVisibleItemPosition));
                    if (selectedGroupIndex != groupIndex && scrollSyncEnabled) {
                        //滚动触发的位置改变，同步分组标签
                        setGroupScrollToPosition(groupIndex);
                        selectedGroupIndex = groupIndex;
                    }
                }
            }
        });
    }

    /**
     * Maps an item to its tab index by counting only groups with a non-null list, as populate
     * does; a null item or a group not found gives 0.
     */
    public final int indexOfGroup(AgeItem item) {
        if (item == null) {
            return 0;
        }
        int groupIndex = 0;
        for (String group : groupNames) {
            List<AgeItem> items = itemsByGroup.get(group);
            if (items == null) {
                continue;
            }
            if (item.getGroupName().equals(group)) {
                return groupIndex;
            }
            groupIndex++;
        }
        return 0;
    }

    public final void scrollToGroupTab(String tag) {
        // After 100 ms, smooth-scrolls the list by the offset to the first item of the tapped
        // group; an unknown tag scrolls towards position 0.
        postDelayed(() -> {
            int position = findItemIndex(tag);
            int scrollPosition = calcScrollOffset(position);
            recyclerView.smoothScrollBy(scrollPosition, 0);
        }, 100);
    }

    /**
     * Highlights the tab and scrolls the tab row so that tab starts at the row's left edge:
     * preceding tabs of 100 and 150 px give scrollX 250.
     */
    private void setGroupScrollToPosition(int groupIndex) {
        if (groupIndex < 0 || tabContainer == null || tabContainer.getChildCount() <= groupIndex) {
            return;
        }
        View child = tabContainer.getChildAt(groupIndex);
        String tag = child.getTag().toString();
        highlightTab(tag);
        int scrollX = 0;
        for (int i = 0; i < groupIndex; i++) {
            View innerChild = tabContainer.getChildAt(i);
            scrollX += innerChild.getWidth();
        }
        tabScrollView.scrollTo(scrollX, 0);
    }

    /**
     * The tab whose tag equals the group name gets R.color.gp in bold and updates currentTag and
     * selectedGroupIndex; all others get R.color.h0, and with no match every tab is unhighlighted
     * and both fields stay as they were.
     */
    public final void highlightTab(String tag) {
        for (int i = 0; i < tabContainer.getChildCount(); i++) {
            String tagValue = tabContainer.getChildAt(i).getTag().toString();
            TextView selectedTab = (TextView) tabContainer.getChildAt(i);
            if (tagValue.equals(tag)) {
                currentTag = tag;
                selectedGroupIndex = i;
                selectedTab.setTextColor(getResources().getColor(R.color.gp));
                selectedTab.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            } else {
                selectedTab.setTextColor(getResources().getColor(R.color.h0));
                selectedTab.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Sync is paused so the smooth scroll, passing other groups, does not move the highlight
        // back; pendingGroup lets the next populate reselect this group.
        scrollSyncEnabled = false;
        String tag = v.getTag().toString();
        pendingGroup = tag;
        highlightTab(tag);
        scrollToGroupTab(tag);
    }

    /**
     * Out-of-range positions are ignored; currentItem is set before the null check, so a null
     * entry clears it, and the listener receives mode 0.
     */
    public final void selectItem(int position) {
        if (items.size() <= position) {
            return;
        }
        AgeItem item = items.get(position);
        currentItem = item;
        if (item == null) {
            return;
        }
        highlightTab(item.getGroupName());
        if (adapter != null) {
            adapter.setSelectedItem(item);
        }
        if (materialItemClickListener != null) {
            materialItemClickListener.onItemClick(0, item);
        }
    }

    public void setMaterialItemClickListener(MaterialItemClickListener listener) {
        this.materialItemClickListener = listener;
    }


    public void setMaterialSelected(String itemId) {
        // After 200 ms, finds the item by id through the adapter and smooth-scrolls to it; the tab
        // row moves only when the position lies inside items and sync is enabled.
        recyclerView.postDelayed(() -> {
            if (recyclerView == null) {
                return;
            }
            if (items == null) {
                return;
            }

            {
                int position = adapter.findItemPosition(itemId);
                int scrollPosition = calcScrollOffset(position);
                recyclerView.smoothScrollBy(scrollPosition, 0);
                if (position >= 0 && position < items.size()) {
                    AgeItem item = items.get(position);
                    int groupIndex = indexOfGroup(item);
                    if (selectedGroupIndex != groupIndex && scrollSyncEnabled) {
                        setGroupScrollToPosition(groupIndex);
                        selectedGroupIndex = groupIndex;
                    }
                }
            }
        }, 200);
    }


    /**
     * Returns the flat index of the group's first item, or 0 for a null list, an empty tag or an
     * unknown group.
     */
    public int findItemIndex(String tag) {
        if (items == null || TextUtils.isEmpty(tag)) {
            return 0;
        }
        for (int i = 0; i < items.size(); i++) {
            AgeItem materialItem = items.get(i);
            if (tag.equals(materialItem.getGroupName())) {
                return i;
            }
        }
        return 0;
    }


    /**
     * selectItem passes 0 as mode.
     */
    public interface MaterialItemClickListener {
        void onItemClick(int mode, AgeItem item);
    }

}
