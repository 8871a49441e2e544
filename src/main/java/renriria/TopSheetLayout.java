/*
 * Manages a horizontal RecyclerView strip of TopSheetElement items that can be rearranged by
 * dragging. A drag inserts or moves a placeholder entry, a drop moves the placeholder or the
 * dragged element to the slot under it, and replaceFirstPlaceholder puts a new element into the
 * placeholder's slot. The elements list is the backing list: each edit changes it, hands it to the
 * adapter with setDataSilently and then issues a specific notify call, so the RecyclerView updates
 * only the affected rows. setup supplies the ElementHelper that measures item rectangles, sizes
 * the sheet and installs the layout manager; show then loads the data into the adapter once.
 * Several methods find the first placeholder by a linear scan of isPlaceholder.
 */
package renriria;

import kotlin.collections.CollectionsKt;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.solvidor.xprojects.R;

import app.ui.common.camera.view.topsheet.TopSheetElement;
import app.ui.common.camera.view.topsheet.ClickHandler;
import app.camera.common.feature.element.sheet.ElementHelper;
import app.ui.common.camera.view.topsheet.TopSheetLayoutManager;
import app.ui.common.camera.view.topsheet.TopSheetSnapHelper;
import app.ui.common.camera.view.topsheet.LongClickHandler;
import app.ui.common.camera.view.topsheet.RotationScrollListener;
import app.ui.common.camera.view.topsheet.TopSheetAdapter;
import app.common.base.display.DisplayUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;

public final class TopSheetLayout extends ConstraintLayout {

    public final RectF sheetRect = new RectF();
    /**
     * Both spacings are converted from dp once in the constructor: wideSpacing (6dp) is used when
     * there are more than five items and narrowSpacing (10dp) otherwise, both in show and in
     * findViewAtRect.
     */
    public final int wideSpacing;
    public final int narrowSpacing;
    public TopSheetAdapter adapter;
    public ElementHelper elementHelper;
    public View.OnClickListener elementClickListener;
    public View.OnLongClickListener elementLongClickListener;
    /**
     * Time in milliseconds of the last accepted drop; handleItemDrop uses it to ignore repeats
     * within 150 ms.
     */
    public long lastClickTime;
    /**
     * Set by show the first time it runs with elements, so later show calls only change
     * visibility.
     */
    public boolean loaded;
    /**
     * Backing list shared with the adapter through setDataSilently; after moves and replacements
     * each element's position is renumbered from its index here.
     */
    public final ArrayList<TopSheetElement> elements = new ArrayList<>();

    public TopSheetLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        wideSpacing = (int) DisplayUtils.dpToPx(context = getContext(), 6.0f);
        narrowSpacing = (int) DisplayUtils.dpToPx(context = getContext(), 10.0f);
        LayoutInflater.from(getContext()).inflate(R.layout.a1i, this);
        TopSheetAdapter adapter = new TopSheetAdapter();
        adapter.setItemClickListener(new ClickHandler(this));
        adapter.setItemLongClickListener(new LongClickHandler(this));
        RecyclerView rvList = findViewById(com.filter.camera.lite.R.id.rv_top_sheet);
        if (rvList != null) rvList.setAdapter(adapter);
        this.adapter = adapter;
        RecyclerView rv = this.findViewById(com.filter.camera.lite.R.id.rv_top_sheet);

        if(rv != null){
            // Snapping and the rotation scroll listener are attached only when the list view
            // exists in the inflated layout.
            TopSheetSnapHelper centerSnapHelper = new TopSheetSnapHelper();
            centerSnapHelper.attachToRecyclerView(rv);
            rv.addOnScrollListener(new RotationScrollListener(this));
        }
    }

    public static final void scrollAfterMove(TopSheetLayout master, int index) {
        RecyclerView rv = master.findViewById(com.filter.camera.lite.R.id.rv_top_sheet);
        RecyclerView.LayoutManager manager = rv == null ? null : rv.getLayoutManager();
        Integer itemCount = manager == null ? null : manager.getItemCount();
        // When the layout manager reports exactly 5 items, the list always scrolls to the start.
        // Otherwise it scrolls only when the target is 0 or equals CollectionsKt.getLastIndex(elements).
        if (itemCount == null || itemCount != 5) {
            if (index == 0 || index == CollectionsKt.getLastIndex(master.elements)) {
                rv = master.findViewById(com.filter.camera.lite.R.id.rv_top_sheet);
                if (rv != null) rv.scrollToPosition(index);
            }
        } else {
            rv = master.findViewById(com.filter.camera.lite.R.id.rv_top_sheet);
            if (rv != null) rv.scrollToPosition(0);
        }
    }

    public static final View.OnLongClickListener getElementLongClickListener(TopSheetLayout master) {
        return master.elementLongClickListener;
    }

    public static final View.OnClickListener getElementClickListener(TopSheetLayout master) {
        return master.elementClickListener;
    }

    // bit 2 of mask selects the default (true) for the offset flag
    public static View findNearestView(TopSheetLayout master, Rect rect, boolean excludeSource, int mask, Object unused) {
        // insertPlaceholder passes mask 2, so its searches use the left-shifted item rects; the
        // last argument is ignored.
        return master.findViewAtRect(rect, (mask & 2) != 0 ? true : excludeSource);
    }

    public static final boolean checkItemVisible(TopSheetLayout master, int position) {
        return master.isItemMostlyVisible(position);
    }

    public static final TopSheetAdapter getAdapter(TopSheetLayout master) {
        return master.adapter;
    }

    public final Rect getItemRect(View view) {
        Rect heapRect = new Rect();
        ElementHelper helper = elementHelper;
        if (helper != null) helper.getViewRect(view, heapRect);
        // The rect shrinks by a quarter of its width on every side, vertical sides included: an 80
        // by 80 item gives a 40 by 40 rect around the same center. With no helper the rect stays
        // empty, which handleItemDrop treats as nothing to drop.
        int spacing = heapRect.width() / 4;
        heapRect.inset(spacing, spacing);
        return heapRect;
    }

    public final boolean containsPoint(float x, float y) {
        return sheetRect.contains(x, y);
    }

    public final boolean isItemMostlyVisible(int position) {
        RecyclerView rv = findViewById(com.filter.camera.lite.R.id.rv_top_sheet);
        RecyclerView.LayoutManager rvLayoutManager;
        // Returns false when the position has no attached view in the layout manager.
        View visibleView = (rv == null || (rvLayoutManager = rv.getLayoutManager()) == null) ? null : rvLayoutManager.findViewByPosition(position);
        Integer itemSize;
        if (visibleView == null) {
            return false;
        } else {
            ElementHelper helper = elementHelper;
            if (helper == null) {
                itemSize = null;
            } else {
                itemSize = helper.getItemSize();
            }
            if (itemSize == null) {
                return false;
            } else {
                int numerator = itemSize;
                Rect visibleRect = new Rect();
                visibleView.getLocalVisibleRect(visibleRect);
                // Mostly visible means at least 80% of the helper's item size: with an item size
                // of 100, a visible width of 80 passes and 79 fails.
                return (double) visibleRect.width() >= (double) numerator * 0.8;
            }
        }
    }

    public final void hide() {
        setVisibility(View.GONE);
    }

    public final boolean replaceFirstPlaceholder(TopSheetElement target) {
        if (target == null) return false;
        int index = 0;
        Iterator iterator = elements.iterator();
        while (iterator.hasNext()) {
            if (((TopSheetElement) iterator.next()).isPlaceholder()) {
                break;
            }
            ++index;
        }
        // When no element is a placeholder the scan ends with index equal to the size, which is
        // turned into -1, the same value indexOf would give.
        if (index == elements.size()) index = -1;
        if (index == -1) {
            return false;
        } else {
            // The target takes over the placeholder's slot in place, so the list size is unchanged
            // and one notifyItemChanged covers the update.
            target.setInTopSheet(true);
            target.setPosition(index);
            elements.set(index, target);
            TopSheetAdapter adapter = this.adapter;
            if (adapter != null) {
                adapter.setDataSilently(elements);
                adapter.notifyItemChanged(index);
            }
            // reset position
            int size = elements.size();
            if (size <= 0) {
                return true;
            } else {
                // Each element's position is set to its list index, so positions match the list
                // after the replacement.
                int index1 = 0;

                do {
                    int position = index1++;
                    elements.get(position).setPosition(position);
                } while (index1 < size);
                return true;
            }
        }
    }

    public final void moveElement(int sourcePosition, int targetPosition) {
        // Moves by adjacent swaps so the elements in between shift one step: from 1 to 4 the swaps
        // are (1,2), (2,3), (3,4), leaving the moved element at 4 and the old elements 2 to 4 at 1
        // to 3.
        if (sourcePosition < targetPosition) {
            int index = sourcePosition;
            if (sourcePosition < targetPosition) {
                do {
                    int index0 = index++;
                    Collections.swap(elements, index0, index0 + 1);
                } while (index < targetPosition);
            }
        } else {
            // The backward case swaps downward until the pair (target+1, target) is swapped: from
            // 4 to 1 the swaps are (4,3), (3,2), (2,1). Equal source and target make no swap,
            // because target+1 exceeds source.
            int index = targetPosition + 1;
            if (index <= sourcePosition) {
                int index1 = sourcePosition;
                int index0;
                do {
                    index0 = index1--;
                    Collections.swap(elements, index0, index0 - 1);
                } while (index0 != index);
            }
        }

        TopSheetAdapter adapter = this.adapter;
        if (adapter != null) {
            adapter.setDataSilently(elements);
            // notifyItemMoved matches the one-step shift done above, so the RecyclerView animates
            // a single move instead of rebinding every row.
            adapter.notifyItemMoved(sourcePosition, targetPosition);
            // Deferred with post, so the scroll in scrollAfterMove runs on a later turn of the
            // message queue than the move notification.
            this.post(() -> {
                scrollAfterMove(this, targetPosition);
            });
        }

        // position start
        int size = elements.size();
        // Renumbering happens even with no adapter, keeping each element's position equal to its
        // list index.
        if (size > 0) {
            int index = 0;
            do {
                int index1 = index++;
                elements.get(index1).setPosition(index1);
            } while (index < size);
        }
    }

    public final void show() {
        // Data is pushed once; later calls, and calls while the list is empty, only make the sheet
        // visible. Six elements get wideSpacing (6dp), five get narrowSpacing (10dp).
        if (!loaded && !elements.isEmpty()) {
            TopSheetAdapter adapter = this.adapter;
            if (adapter != null) {
                int spacing = elements.size() > 5 ? wideSpacing : narrowSpacing;
                adapter.setSpacing(spacing);
                adapter.setData(elements);
            }
            // loaded is set even when there is no adapter, so show will not push the data on a
            // later call.
            loaded = true;
        }
        setVisibility(View.VISIBLE);
    }

    public final void notifyElementChanged(@NonNull TopSheetElement element) {
        int index = 0;
        Iterator iterator = elements.iterator();
        while (iterator.hasNext()) {
            // Matches by id, not by object identity, so an updated copy of an element still finds
            // its row.
            if (((TopSheetElement) iterator.next()).getId() == element.getId()) {
                break;
            }
            ++index;
        }
        if (index == elements.size()) index = -1;
        RecyclerView.Adapter adapter = this.adapter;
        if (adapter != null) {
            // The payload 1 is handed to the adapter's payload-aware bind, letting the row refresh
            // in part instead of being rebound in full.
            adapter.notifyItemChanged(index, 1);
        }
    }

    public final Rect getTempDataRect() {
        int index = 0;
        Iterator iterator = elements.iterator();
        while (iterator.hasNext()) {
            if (((TopSheetElement) iterator.next()).isPlaceholder()) {
                break;
            }
            ++index;
        }
        if (index == elements.size()) index = -1;
        if (index == -1) {
            return null;
        } else {
            // Returns the placeholder row's rect as measured by the helper; it is null when there
            // is no placeholder or its view is not found, and empty when there is no helper.
            RecyclerView rv = findViewById(com.filter.camera.lite.R.id.rv_top_sheet);
            View view = findViewAt(rv, index);
            if (view == null) {
                return null;
            } else {
                Rect heapRect = new Rect();
                ElementHelper helper = elementHelper;
                if (helper != null) helper.getViewRect(view, heapRect);
                return heapRect;
            }
        }
    }

    public final RectF getTopSheetRectF() {
        return sheetRect;
    }

    public final void updateChildOffsets(float translationX, float translationY) {
        RecyclerView rv = findViewById(com.filter.camera.lite.R.id.rv_top_sheet);
        if (rv != null) {
            TopSheetAdapter adapter = this.adapter;
            // The adapter receives the vertical value, while each attached ElementIconView
            // animates with both values; only attached children are touched.
            if (adapter != null) adapter.setRotation(translationY);
            if (rv.getChildCount() != 0) {
                int index = 0;
                int size = rv.getChildCount();
                if (size > 0) {
                    do {
                        View child = rv.getChildAt(index++);
                        if (child != null && child instanceof ElementIconView) {
                            ((ElementIconView) child).animateRotation(translationX, translationY);
                        }
                    } while (index < size);
                }
            }
        }
    }

    public final void removeElement(@Nullable TopSheetElement element) {
        if (element == null) return;
        // The element is found by equals; one not in the list is ignored.
        int index = elements.indexOf(element);
        if (index == -1) return;
        elements.remove(index);

        TopSheetAdapter adapter = this.adapter;
        if (adapter != null) {
            adapter.setDataSilently(elements);
            adapter.notifyItemRemoved(index);
            // Every row after the removed one is rebound because its index dropped by one:
            // removing index 2 from six elements rebinds indices 2 to 4.
            adapter.notifyItemRangeChanged(index, elements.size() - index);
        }
    }

    public final void removePlaceholder() {
        int index = 0;
        Iterator iterator = elements.iterator();
        while (iterator.hasNext()) {
            if (((TopSheetElement) iterator.next()).isPlaceholder()) {
                break;
            }
            ++index;
        }
        if (index == elements.size()) index = -1;
        // Without a placeholder there is nothing to remove.
        if (index == -1) return;

        elements.remove(index);

        TopSheetAdapter adapter = this.adapter;
        if (adapter != null) {
            adapter.setDataSilently(elements);
            adapter.notifyItemRemoved(index);
            adapter.notifyItemRangeChanged(index, elements.size() - index);
        }
    }

    public final void insertPlaceholder(View targetView) {
        if (targetView == null) return;
        // calculate ori position
        Rect rect = getItemRect(targetView);
        // placeholder exists already?
        int index = 0;
        Iterator iterator = elements.iterator();
        while (iterator.hasNext()) {
            if (((TopSheetElement) iterator.next()).isPlaceholder()) {
                break;
            }
            ++index;
        }
        if (index == elements.size()) index = -1;
        // A placeholder already exists, so it is moved rather than a second one inserted.
        if (index != -1) {
            // update position
            // calculate placeholder rect
            RecyclerView rv = findViewById(com.filter.camera.lite.R.id.rv_top_sheet);
            View curIndexView = findViewAt(rv, index);
            if (curIndexView == null) return;
            Rect curIndexRect = new Rect();
            ElementHelper helper = elementHelper;
            if (helper != null) helper.getViewRect(curIndexView, curIndexRect);
            // The shrunk drag rect still lies horizontally inside the placeholder's row, so the
            // placeholder stays where it is.
            if (rect.left >= curIndexRect.left && rect.right <= curIndexRect.right) {
                return;
            } else {
                // Searches with the left-shifted rects, so the gap before an item counts toward
                // that item.
                View finalView = findNearestView(this, rect, false, 2, null);

                int targetIndex;
                // When no view lies under the drag rect, the target is CollectionsKt.getLastIndex(elements).
                if (finalView == null) targetIndex = CollectionsKt.getLastIndex(elements);
                else {
                    rv = findViewById(com.filter.camera.lite.R.id.rv_top_sheet);
                    int adapterPosition;
                    if (rv == null) adapterPosition = -1;
                    else adapterPosition = rv.getChildAdapterPosition(finalView);

                    // A view with no adapter position cancels the move.
                    if ((targetIndex = adapterPosition) == -1) return;
                }

                if (index == targetIndex) return;
                moveElement(index, targetIndex);
            }
        } else {
            // add placeholder
            View findNearestView = findNearestView(this, rect, false, 2, null);

            int originIndex;
            // With no row under the drag, the placeholder is appended at the end; otherwise it
            // goes in at that row's layout position, pushing that element and the ones after it
            // one step right.
            if (findNearestView == null) {
                TopSheetElement element = new TopSheetElement(true);
                elements.add(element);
                originIndex = elements.size() - 1;
            } else {
                RecyclerView rv = findViewById(com.filter.camera.lite.R.id.rv_top_sheet);
                int finalIndex;
                if (rv == null) finalIndex = -1;
                else finalIndex = rv.getChildLayoutPosition(findNearestView);

                if ((originIndex = finalIndex) == -1) return;
                TopSheetElement placeholder = new TopSheetElement(true);
                elements.add(originIndex, placeholder);
            }
            TopSheetAdapter adapter = this.adapter;
            if (adapter != null) {
                adapter.setDataSilently(elements);
                adapter.notifyItemInserted(originIndex);
                // Rows from the insertion point on are rebound, since each of their indices grew
                // by one.
                adapter.notifyItemRangeChanged(originIndex, elements.size() - originIndex);
            }
        }
    }

    public final boolean containsRect(@Nullable RectF rect) {
        if (rect == null) return false;
        // RectF.contains is true only when the rect lies fully inside sheetRect, and an empty
        // sheetRect contains nothing.
        return sheetRect.contains(rect);
    }

    public final View findViewAt(RecyclerView recycler, int index) {
        if (recycler == null) return null;
        RecyclerView.LayoutManager layoutManager = recycler.getLayoutManager();
        View view = layoutManager == null ? null : layoutManager.findViewByPosition(index);
        // Falls back to the attached child at that index, which equals the adapter position only
        // while child 0 holds adapter position 0.
        if (view == null) view = recycler.getChildAt(index);
        return view;
    }

    public final int getItemCount(RecyclerView recycler) {
        if (recycler == null) return 0;
        RecyclerView.LayoutManager layoutManager = recycler.getLayoutManager();
        Integer layoutCount = layoutManager == null ? null : layoutManager.getItemCount();
        // Prefers the layout manager's count of adapter items; without a layout manager, the
        // number of attached children is used.
        return layoutCount == null ? recycler.getChildCount() : layoutCount;
    }

    public final void handleItemDrop(@Nullable View targetView, TopSheetElement target) {
        // Drops less than 150 ms apart are ignored, and an ignored call does not restart the
        // window: with drops at 1000, 1100 and 1160 ms, the first and third are handled.
        if (System.currentTimeMillis() - lastClickTime < 150L) return;
        lastClickTime = System.currentTimeMillis();
        if (targetView == null) return;

        // item 区域
        Rect rect = getItemRect(targetView);
        if (rect.isEmpty()) return;

        int index = 0;
        Iterator iterator = elements.iterator();
        while (iterator.hasNext()) {
            if (((TopSheetElement) iterator.next()).isPlaceholder()) {
                break;
            }
            ++index;
        }
        if (index == elements.size()) index = -1;
        if (index == -1) {
            // With no placeholder, the dropped element itself is moved, at the index
            // CollectionsKt.indexOf gives.
            index = CollectionsKt.indexOf(elements, target);
            if (index == -1) return;
        }

        // Unlike insertPlaceholder, this search uses the unshifted item rects.
        View nearestView = findViewAtRect(rect, false);
        if (nearestView == null) return;
        RecyclerView rv = findViewById(com.filter.camera.lite.R.id.rv_top_sheet);
        Integer newIndex;
        if (rv == null) newIndex = null;
        else newIndex = rv.getChildLayoutPosition(nearestView);

        if (newIndex == null) return;

        // getChildLayoutPosition gives -1 for a view without a layout position, which is skipped,
        // as is a drop onto the element's own index.
        int offset = newIndex;
        if (offset != -1 && index != offset) moveElement(index, offset);
    }

    public final Rect getElementRect(@Nullable TopSheetElement targetElement) {
        if (targetElement == null) return null;
        int index = elements.indexOf(targetElement);
        if (index == -1) return null;
        RecyclerView rv = findViewById(com.filter.camera.lite.R.id.rv_top_sheet);
        View view = findViewAt(rv, index);
        if (view == null) return null;
        Rect itemRect = new Rect();
        ElementHelper helper = elementHelper;
        if (helper != null) helper.getViewRect(view, itemRect);
        // When the helper's rect is not square, the horizontal extent is taken from the view's own
        // left and right in its parent, keeping the helper's top and bottom. A 100 by 80 rect on a
        // view at 130 to 230 then spans 130 to 230. A view whose left is 0 keeps the helper's
        // rect.
        if (itemRect.width() != itemRect.height() && itemRect.width() != 0 && view.getLeft() != 0) {
            itemRect.left = view.getLeft();
            itemRect.right = view.getRight();
        }
        return itemRect;
    }

    public final void setElementClickListener(View.OnClickListener listener) {
        elementClickListener = listener;
    }

    public final void setElementLongClickListener(View.OnLongClickListener listener) {
        elementLongClickListener = listener;
    }

    public final void setup(ElementHelper helper) {
        // A null helper is rejected with a NullPointerException; every later measurement goes
        // through it.
        if (helper == null)
            throw new NullPointerException("elementHelper must not null ");
        this.elementHelper = helper;
        // Any previous elements are replaced with the helper's list.
        elements.clear();
        Collection listElements = helper.getElements();
        if (!(listElements.isEmpty())) {
            elements.addAll(listElements);
        }
        RectF rect = sheetRect;
        float width = helper.getWidth();
        float itemSize = helper.getItemSize();
        Context context = this.getContext();
        // The height is one item plus 8dp: an item size of 120 px at density 2 gives 120 + 16 =
        // 136 px, and the layout height is set to the same value truncated to an int.
        rect.set(0.0F, 0.0F, width, itemSize + DisplayUtils.dpToPx(context, 8.0F));
        // getLayoutParams is dereferenced directly, so the view must already have layout params
        // when setup runs.
        ViewGroup.LayoutParams params = this.getLayoutParams();
        params.height = (int) this.sheetRect.height();
        TopSheetAdapter adapter = this.adapter;
        if (adapter != null) {
            ElementHelper elementHelper = this.elementHelper;
            adapter.setElementWidth(elementHelper == null ? 0 : elementHelper.getItemSize());
            // Starts with narrowSpacing; show may switch to wideSpacing once the element count is
            // known.
            adapter.setSpacing(this.narrowSpacing);
        }

        RecyclerView rv = this.findViewById(com.filter.camera.lite.R.id.rv_top_sheet);
        if (rv != null) {
            // The layout manager is built from the same helper that measures the items.
            rv.setLayoutManager(new TopSheetLayoutManager(this.getContext(), helper));
        }
    }

    public final void shiftRectLeft(Rect rect, int spacing) {
        // Only the left edge moves, widening the rect toward the previous item.
        rect.left -= spacing;
    }

    public final View findViewAtRect(Rect targetRect, boolean hasHorizontalOffset) {
        RecyclerView rv = findViewById(com.filter.camera.lite.R.id.rv_top_sheet);
        if (rv == null) return null;
        Rect itemRect = new Rect();
        // Uses the same spacing rule as show. With seven items and the offset enabled, every item
        // after the first has its left edge moved left by twice 6dp, that is 12dp.
        int spacing = this.getItemCount(rv) > 5 ? this.wideSpacing : this.narrowSpacing;
        int index = 0;
        int size = this.getItemCount(rv);
        if (size <= 0) return null;
        do {
            View itemView = this.findViewAt(rv, index);
            if (itemView != null) {
                ElementHelper helper = this.elementHelper;
                if (helper != null) helper.getViewRect(itemView, itemRect);

                if (hasHorizontalOffset && index != 0) this.shiftRectLeft(itemRect, spacing * 2);

                // The hit test pairs the target's center X with the item's own center Y, so only
                // horizontal position decides the match; the first matching item is returned.
                if (itemRect.contains(targetRect.centerX(), itemRect.centerY())) return itemView;
            }
            index++;
        } while (index < size);
        return null;
    }
}
