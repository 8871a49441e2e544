/*
 * Shows preview items as one horizontal icon list split into named groups, with a scrollable row
 * of text tabs, one per group that has a map entry, kept in step with the list. setMaterialData
 * flattens the groups in the given order into mTaps, builds the tabs and picks a start item. Tab
 * clicks scroll the list to that group's first item, and list scrolls highlight and scroll to the
 * tab of the first visible item. Choosing an item goes through selectItem, which records
 * selectedItem, highlights its tab, marks it in the adapter and tells the listener from the base
 * class. scrollSyncEnabled is cleared around scrolls the code starts itself and set again when the
 * user drags or the list goes idle.
 */
package app.norvora.core.feature.preview.view;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bramerel.edit.free.widget.CustomLayoutManager;

import app.base.lib.core.ui.util.ScreenUtils;
import app.common.util.DensityUtils;
import app.editor.feature.ui.material.R;
import soldenor.oflfjased.deassof.mimerel.diffoo.aaow.PreviewItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import kotlin.Unit;

public final class MaterialTabView extends BaseMaterialView implements View.OnClickListener {
    /**
     * Items of every group that has a map entry, joined in sort order; the adapter is given this
     * list, so adapter positions and scroll distances index into it.
     */
    public ArrayList<PreviewItem> mTaps;
    public Map<String, ? extends List<PreviewItem>> groupToPreviewItems;
    public List<String> sortedGroups;
    /**
     * Group of the tab last highlighted by highlightGroup; setMaterialData falls back to it when
     * no clicked group applies.
     */
    public String activeGroup;
    /**
     * Counts only groups that have a map entry, so it matches the child order of ll_groups and the
     * result of groupIndexOf.
     */
    public int selectedGroupIndex;
    /**
     * Set only by a tab click; a reload without autoSelect keeps this group's tab selected.
     */
    public String lastClickedMaterialGroup;
    public PreviewItem selectedItem;

    public IconStripAdapter iconListAdapter;

    // while true, scrolling the material list moves the group tabs along
    public boolean scrollSyncEnabled;
    /**
     * Set once at construction and returned by getFunctionType; nothing else here reads it.
     */
    public final String materialTabGroup;

    public final String getFunctionType() {
        return this.materialTabGroup;
    }

    public MaterialTabView(Context context, String functionType) {
        super(context, null, 0);
        this.materialTabGroup = functionType;
        this.scrollSyncEnabled = true;
        this.mTaps = new ArrayList<>();
        this.activeGroup = "";
        this.lastClickedMaterialGroup = "";
        IconStripAdapter adapter = new IconStripAdapter();
        // An icon click selects by adapter position, which is the item's index in mTaps.
        adapter.setOnItemClickListener((position, item) -> {
            selectItem(position);
            return Unit.INSTANCE;
        });
        this.iconListAdapter = adapter;
        LayoutInflater.from(context).inflate(R.layout.material_tap_layout, this);
        RecyclerView materialList = (RecyclerView) this.findViewById(R.id.rv_material_list);
        if (materialList != null) {
            RecyclerView.LayoutManager layoutManager = new CustomLayoutManager(context);
            layoutManager.setAutoMeasureEnabled(true);
            materialList.setLayoutManager(layoutManager);
            materialList.setAdapter(this.iconListAdapter);
            // Every scroll, including ones started by code, reaches syncGroupWithList, which moves
            // the tabs only while scrollSyncEnabled is true.
            materialList.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    syncGroupWithList(recyclerView);
                }

                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    // dragging or idle
                    if (newState == RecyclerView.SCROLL_STATE_DRAGGING || newState == RecyclerView.SCROLL_STATE_IDLE) {
                        // Code-driven scrolls clear the flag; it comes back once the user touches
                        // the list or the list stops, so the tabs follow the list again.
                        scrollSyncEnabled = true;
                    }

                }
            });
        }

        View exchangeGenderView = this.findViewById(R.id.tv_exchange_gender);
        if (exchangeGenderView != null) {
            // The gender switch and the bottom tools only forward clicks; the listener is looked
            // up at click time, so one set after construction still receives them.
            exchangeGenderView.setOnClickListener(view -> {
                MaterialActionListener listener = getMListener();
                if (listener != null) {
                    listener.onExchangeGenderClick();
                }
            });
        }

        ViewGroup bottomTools = (ViewGroup) this.findViewById(R.id.rl_bottom_tools);
        if (bottomTools != null) {
            bottomTools.setOnClickListener(view -> {
                MaterialActionListener listener = getMListener();
                if (listener != null) {
                    listener.onBottomToolsClick();
                }
            });
        }

    }

    /**
     * Null or empty input returns early and leaves the old list and tabs in place. sort must not
     * be null, since it is iterated. Groups in sort with no map entry get neither a tab nor items.
     */
    @Override
    public void setMaterialData(Map<String, ? extends List<PreviewItem>> groupToItems, List<String> sort, String selectedGroup, boolean autoSelect) {
        if (groupToItems == null || groupToItems.isEmpty()) {
            return;
        }
        this.mTaps.clear();
        LinearLayout groupsLayout = (LinearLayout) this.findViewById(R.id.ll_groups);
        if (groupsLayout != null) {
            groupsLayout.removeAllViews();
        }

        this.groupToPreviewItems = groupToItems;
        this.sortedGroups = sort;
        if (!autoSelect && !TextUtils.isEmpty(this.lastClickedMaterialGroup) && sort.contains(this.lastClickedMaterialGroup)) {
            // Without autoSelect, the tab the user last clicked keeps its place across a data
            // reload. This index is taken from sort as given; the loop below sets it again, counting
            // only the groups that have items.
            this.selectedGroupIndex = sort.indexOf(this.lastClickedMaterialGroup);
        }

        int firstItemIndex = 0;
        int groupIndex = 0;
        for (String group : sort) {
            Map<String, ? extends List<PreviewItem>> items = this.groupToPreviewItems;
            // A group with no entry (a null list) is skipped without advancing groupIndex, so
            // indices match the tabs; a group with an empty list still gets a tab.
            if ((items == null ? null : items.get(group)) == null) {
                continue;
            }
            // Selection order: with autoSelect, the group named selectedGroup; otherwise the last
            // clicked group, and only when that is empty or missing from sort, the group of the
            // last highlighted tab. If none matches, selectedGroupIndex keeps its earlier value.
            if (autoSelect) {
                if (Objects.equals(group, selectedGroup)) {
                    this.selectedGroupIndex = groupIndex;
                }
            } else if (Objects.equals(group, this.lastClickedMaterialGroup)) {
                this.selectedGroupIndex = groupIndex;
            } else if ((TextUtils.isEmpty(this.lastClickedMaterialGroup) || !sort.contains(this.lastClickedMaterialGroup))
                    && Objects.equals(group, this.activeGroup)) {
                this.selectedGroupIndex = groupIndex;
            }

            // firstItemIndex is the size of mTaps before this group is added, that is, the index
            // of its first item. Example: sort [A, B, C], A with 2 items, B missing from the map,
            // C with 3; selecting C gives groupIndex 1 and firstItemIndex 2.
            if (this.selectedGroupIndex == groupIndex) {
                firstItemIndex = this.mTaps.size();
            }

            Map<String, ? extends List<PreviewItem>> currentItems = this.groupToPreviewItems;
            List<PreviewItem> groupItems = null;
            if (currentItems != null) {
                groupItems = currentItems.get(group);
            }
            if (groupItems == null) {
                groupItems = Collections.emptyList();
            }

            this.mTaps.addAll(groupItems);
            LinearLayout tabsLayout = (LinearLayout) this.findViewById(R.id.ll_groups);
            if (tabsLayout != null) {
                tabsLayout.addView(this.createGroupTab(group));
            }

            ++groupIndex;
        }

        IconStripAdapter adapter = this.iconListAdapter;
        if (adapter != null) {
            adapter.setData(this.mTaps);
        }

        // Cleared so the selection and the scroll below don't make syncGroupWithList move the tabs
        // through the groups passed on the way.
        this.scrollSyncEnabled = false;
        // With autoSelect the item is selected and the listener notified; otherwise only the tabs
        // move and the earlier selectedItem is marked again.
        if (autoSelect) {
            this.selectItemAndSyncTabs(firstItemIndex);
        } else {
            this.syncTabsToItem(firstItemIndex);
        }

        RecyclerView materialList = (RecyclerView) this.findViewById(R.id.rv_material_list);
        if (materialList != null) {
            final int position = firstItemIndex;
            // Posted so it runs after this call returns; getScrollDistance subtracts the current
            // offset, so scrollBy moves only by the difference to the item's computed place.
            materialList.post(() -> {
                int distance = getScrollDistance(position);
                RecyclerView list = (RecyclerView) findViewById(R.id.rv_material_list);
                if (list != null) {
                    list.scrollBy(distance, 0);
                }
            });
        }
    }

    /**
     * Selects at once and moves the tabs later, from a task posted to the tab scroller, once the
     * newly added tabs can have been measured. An out-of-range position skips the tab step, and
     * selectItem ignores it too.
     */
    public final void selectItemAndSyncTabs(int position) {
        HorizontalScrollView tabScrollView = (HorizontalScrollView) this.findViewById(R.id.hsv_tab_layout);
        if (tabScrollView != null) {
            tabScrollView.post(() -> {
                if (mTaps.size() <= position) {
                    return;
                }
                PreviewItem item = mTaps.get(position);
                highlightGroup(item.getGroup());
                setGroupScrollToPosition(groupIndexOf(item));
            });
        }

        this.selectItem(position);
    }

    /**
     * Moves the tabs without selecting or notifying. When position is at or past the end, for
     * example with no items, it only scrolls the list there. Otherwise selectedItem is marked
     * again in the adapter when it is still in mTaps at an index above 0.
     */
    public final void syncTabsToItem(int position) {
        HorizontalScrollView tabScrollView = (HorizontalScrollView) this.findViewById(R.id.hsv_tab_layout);
        if (tabScrollView != null) {
            tabScrollView.post(() -> {
                if (mTaps.size() <= position) {
                    RecyclerView list = (RecyclerView) findViewById(R.id.rv_material_list);
                    if (list != null) {
                        list.scrollToPosition(position);
                    }
                    return;
                }
                PreviewItem item = mTaps.get(position);
                highlightGroup(item.getGroup());
                setGroupScrollToPosition(groupIndexOf(item));
                PreviewItem selected = selectedItem;
                if (selected != null && mTaps.indexOf(selected) > 0) {
                    IconStripAdapter adapter = iconListAdapter;
                    if (adapter != null) {
                        adapter.setSelectedItem(selected);
                    }
                }
            });
        }

    }

    /**
     * position must not be negative; positions at or past the end are ignored and the listener is
     * not called.
     */
    public final void selectItem(int position) {
        if (this.mTaps.size() <= position) {
            return;
        }
        PreviewItem item = this.mTaps.get(position);
        this.selectedItem = item;
        this.highlightGroup(item.getGroup());
        IconStripAdapter adapter = this.iconListAdapter;
        if (adapter != null) {
            adapter.setSelectedItem(item);
        }
        MaterialActionListener listener = getMListener();
        if (listener != null) {
            listener.onMaterialSelected(item);
        }
    }

    // index of the first item of the given group, 0 if there is none
    public final int findItemIndex(String group) {
        // A null or empty group name also gives 0, so a tab click on it scrolls to the start.
        if (!this.mTaps.isEmpty() && !TextUtils.isEmpty(group)) {
            for (int i = 0; i < this.mTaps.size(); i++) {
                if (Objects.equals(group, this.mTaps.get(i).getGroup())) {
                    return i;
                }
            }
        }
        return 0;
    }

    /**
     * After 200 ms, smooth-scrolls to the item whose name the adapter matches (position 0 when
     * there is no adapter) and, when sync is on and the group changed, moves the tab row to that
     * item's group.
     */
    public final void setMaterialSelected(String name) {
        RecyclerView materialList = (RecyclerView) this.findViewById(R.id.rv_material_list);
        if (materialList != null) {
            materialList.postDelayed(() -> {
                if (mTaps.isEmpty() || TextUtils.isEmpty(name)) {
                    return;
                }
                RecyclerView list = (RecyclerView) findViewById(R.id.rv_material_list);
                if (list != null) {
                    IconStripAdapter adapter = iconListAdapter;
                    int position = adapter == null ? 0 : adapter.getPositionByName(name);
                    list.smoothScrollBy(getScrollDistance(position), 0);
                    if (position >= 0 && position < mTaps.size()) {
                        int groupIndex = groupIndexOf(mTaps.get(position));
                        if (selectedGroupIndex != groupIndex && scrollSyncEnabled) {
                            setGroupScrollToPosition(groupIndex);
                            selectedGroupIndex = groupIndex;
                        }
                    }
                }
            }, 200L);
        }

    }

    /**
     * Tabs carry their group name as tag (see createGroupTab). Sync is cleared so the smooth
     * scroll that follows doesn't pull the tab row through the groups it passes;
     * lastClickedMaterialGroup lets the next reload keep this tab.
     */
    @Override
    public void onClick(View v) {
        this.scrollSyncEnabled = false;
        String group = v.getTag().toString();
        this.lastClickedMaterialGroup = group;
        this.highlightGroup(group);
        this.scrollToGroupDelayed(group);
    }

    /**
     * After 100 ms, smooth-scrolls by the difference between the group's first item place and the
     * current offset; an unknown group scrolls to item 0.
     */
    public final void scrollToGroupDelayed(String group) {
        postDelayed(() -> {
            int distance = getScrollDistance(findItemIndex(group));
            RecyclerView list = (RecyclerView) findViewById(R.id.rv_material_list);
            if (list != null) {
                list.smoothScrollBy(distance, 0);
            }
        }, 100L);
    }

    /**
     * Child index i is stored as selectedGroupIndex, which matches groupIndexOf because
     * setMaterialData adds one tab per group in the same order. A name that matches no tab greys
     * every tab and leaves activeGroup and selectedGroupIndex unchanged.
     */
    public final void highlightGroup(String group) {
        LinearLayout groupsLayout = (LinearLayout) this.findViewById(R.id.ll_groups);
        if (groupsLayout == null) {
            return;
        }
        int childCount = groupsLayout.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = groupsLayout.getChildAt(i);
            Object tag = child == null ? null : child.getTag();
            String childGroup = tag == null ? null : tag.toString();
            if (childGroup != null) {
                View tabChild = groupsLayout.getChildAt(i);
                TextView tab = tabChild instanceof TextView ? (TextView) tabChild : null;
                if (tab != null) {
                    if (Objects.equals(childGroup, group)) {
                        this.activeGroup = group;
                        this.selectedGroupIndex = i;
                        tab.setTextColor(ContextCompat.getColor(this.getContext(), R.color.black));
                        tab.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    } else {
                        tab.setTextColor(ContextCompat.getColor(this.getContext(), R.color.common_unavailable_text_color));
                        tab.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    }
                }
            }
        }

    }

    /**
     * Positions outside the tab count do nothing. Highlighting by the tab's own tag keeps
     * activeGroup and selectedGroupIndex in step with the scroll.
     */
    private final void setGroupScrollToPosition(int position) {
        LinearLayout groupsLayout = (LinearLayout) this.findViewById(R.id.ll_groups);
        if (groupsLayout == null) {
            return;
        }
        if (position >= 0 && groupsLayout.getChildCount() > position) {
            View child = groupsLayout.getChildAt(position);
            Object tag;
            if (child == null) {
                tag = null;
            } else {
                tag = child.getTag();
            }

            String group = tag == null ? null : tag.toString();
            if (group == null) {
                group = "";
            }

            this.highlightGroup(group);
            // the tab's left edge is the summed width of the tabs before it
            int offset = 0;
            // Example: tabs 100, 150 and 120 px wide and position 2 give x = 250, putting that tab
            // at the left edge. A tab not yet laid out has width 0 and adds nothing.
            for (int i = 0; i < position; i++) {
                View tab = groupsLayout.getChildAt(i);
                offset += tab == null ? 0 : tab.getWidth();
            }

            HorizontalScrollView tabScrollView = (HorizontalScrollView) this.findViewById(R.id.hsv_tab_layout);
            if (tabScrollView != null) {
                tabScrollView.scrollTo(offset, 0);
            }
        }

    }

    /**
     * Takes the first visible item; when its group differs from selectedGroupIndex and sync is on,
     * the tab row jumps to that group. Other layout managers and -1 (no visible item) change
     * nothing.
     */
    public final void syncGroupWithList(RecyclerView recyclerView) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        LinearLayoutManager linearLayoutManager = layoutManager instanceof LinearLayoutManager ? (LinearLayoutManager) layoutManager : null;
        if (linearLayoutManager != null) {
            int firstVisible = linearLayoutManager.findFirstVisibleItemPosition();
            if (firstVisible >= 0) {
                int groupIndex = this.groupIndexOf(this.mTaps.get(firstVisible));
                if (this.selectedGroupIndex != groupIndex && this.scrollSyncEnabled) {
                    this.setGroupScrollToPosition(groupIndex);
                    this.selectedGroupIndex = groupIndex;
                }
            }
        }

    }

    // position of the item's group among the groups that have items
    public final int groupIndexOf(PreviewItem item) {
        if (item == null) {
            return 0;
        }
        List<String> groups = this.sortedGroups;
        if (groups == null) {
            return 0;
        }
        // Example: sort [A, B, C] with B missing from the map gives C index 1. A null item, null
        // sortedGroups or unknown group all return 0, the first tab.
        int index = 0;
        for (String group : groups) {
            Map<String, ? extends List<PreviewItem>> items = this.groupToPreviewItems;
            if ((items == null ? null : items.get(group)) == null) {
                continue;
            }
            if (Objects.equals(item.getGroup(), group)) {
                return index;
            }
            ++index;
        }
        return 0;
    }

    public final TextView createGroupTab(String group) {
        TextView tab = new TextView(this.getContext());
        tab.setText(group);
        tab.setClickable(true);
        // The shared onClick reads the tag, so the tag must be the group name.
        tab.setOnClickListener(this);
        tab.setTag(group);
        // Scaled pixels, so the tab text follows the user's font size.
        tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0F);
        tab.getPaint().setFakeBoldText(true);
        tab.setPadding(DensityUtils.dp2px(12), 0, DensityUtils.dp2px(12), 0);
        return tab;
    }

    // items are laid out 4.5 per screen width
    public final int getScrollDistance(int position) {
        // Example: a 1080 px screen gives 240 px per item; position 3 gives 720, and with the list
        // already scrolled 200 px the result is 520. A negative result scrolls left.
        int distance = (int) (position * ((int) ScreenUtils.getScreenWidth(getContext()) / 4.5F));
        RecyclerView list = (RecyclerView) this.findViewById(R.id.rv_material_list);
        return distance - (list == null ? 0 : list.computeHorizontalScrollOffset());
    }

    @Override
    public void setExchangeGenderTitle(String title) {
        super.setExchangeGenderTitle(title);
        TextView exchangeGenderView = (TextView) this.findViewById(R.id.tv_exchange_gender);
        if (exchangeGenderView != null) {
            exchangeGenderView.setText(title);
        }

    }

    @Override
    public void setLoading(boolean visible) {
        super.setLoading(visible);
        ViewGroup bottomTools = (ViewGroup) this.findViewById(R.id.rl_bottom_tools);
        if (bottomTools != null) {
            bottomTools.setVisibility(visible ? View.VISIBLE : View.GONE);
        }

    }

    @Override
    public void showGroupTabs(boolean show) {
        super.showGroupTabs(show);
        View materialSpace = this.findViewById(R.id.v_material_space);
        if (materialSpace != null) {
            materialSpace.setVisibility(show ? View.GONE : View.VISIBLE);
        }

        HorizontalScrollView tabScrollView = (HorizontalScrollView) this.findViewById(R.id.hsv_tab_layout);
        if (tabScrollView != null) {
            tabScrollView.setVisibility(show ? View.VISIBLE : View.GONE);
        }

    }

    @Override
    public void setExchangeGenderVisible(boolean visible) {
        super.setExchangeGenderVisible(visible);
        TextView exchangeGenderView = (TextView) this.findViewById(R.id.tv_exchange_gender);
        if (exchangeGenderView != null) {
            exchangeGenderView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }

    }

    @Override
    public void release() {
        super.release();
        IconStripAdapter adapter = this.iconListAdapter;
        if (adapter != null) {
            adapter.setOnItemClickListener(null);
        }

        this.mTaps.clear();
    }

}
