/*
 * A FrameLayout that holds one ElementIconView per TopSheetElement from an ElementHelper and
 * places each child at its element's location. It also builds ten slot rects below a header rect,
 * in a top row, a right column and a left column. setup must run first: it stores the helper,
 * rebuilds the children, copies the header rect and computes the slots; refreshElements and
 * computeRects throw NullPointerException without it. Child views share indices with
 * workspaceElements, and onLayout, both slide animations and updateElementIcon rely on that. Hit
 * tests map touch points to slots and slots to elements. Clicks and long clicks on icons go to the
 * listeners that were set.
 */
package renriria;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.sequences.SequencesKt;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import app.core.common.util.view.DisplayUtils;
import app.camera.common.feature.element.sheet.ElementHelper;
import app.ui.common.camera.view.topsheet.TopSheetElement;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

public final class WorkspaceLayout extends FrameLayout implements View.OnClickListener, View.OnLongClickListener {
    /**
     * Slot rects in a fixed order: top row at 0 to 2, right column at 3 to 7, left column at 8 and
     * 9. They sit in the same space as headerRect, below its bottom edge.
     */
    public final ArrayList<RectF> elementRects = new ArrayList<>();
    public final RectF topLineRect = new RectF();
    public final RectF leftLineRect = new RectF();
    public final RectF rightLineRect = new RectF();
    public View.OnClickListener elementClickListener;
    public View.OnLongClickListener elementLongClickListener;
    public ElementHelper elementHelper;
    public final ArrayList<TopSheetElement> workspaceElements = new ArrayList<>();
    /**
     * The only element id that findElementAt will match.
     */
    public int tempValidRectElementId;
    public final RectF headerRect = new RectF();

    public WorkspaceLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // Number of elements whose bounds lie inside the left line.
    private final int getInLeftLineCount() {
        int count = 0;
        if (!(this.workspaceElements instanceof Collection) || !this.workspaceElements.isEmpty()) {
            for (TopSheetElement element : this.workspaceElements) {
                // Each element rect must lie wholly inside the line rect to count. A count that
                // would wrap past Integer.MAX_VALUE throws through throwCountOverflow instead of
                // going negative.
                if (this.leftLineRect.contains(new RectF(element.getLocation())) && ++count < 0) {
                    CollectionsKt.throwCountOverflow();
                    throw null;
                }
            }
        }
        return count;
    }

    // Number of elements whose bounds lie inside the right line.
    private final int getInRightLineCount() {
        int count = 0;
        if (!(this.workspaceElements instanceof Collection) || !this.workspaceElements.isEmpty()) {
            for (TopSheetElement element : this.workspaceElements) {
                if (this.rightLineRect.contains(new RectF(element.getLocation())) && ++count < 0) {
                    CollectionsKt.throwCountOverflow();
                    throw null;
                }
            }
        }
        return count;
    }

    // Number of elements whose bounds lie inside the top line.
    private final int getInTopLineCount() {
        int count = 0;
        if (!(this.workspaceElements instanceof Collection) || !this.workspaceElements.isEmpty()) {
            for (TopSheetElement element : this.workspaceElements) {
                if (this.topLineRect.contains(new RectF(element.getLocation())) && ++count < 0) {
                    CollectionsKt.throwCountOverflow();
                    throw null;
                }
            }
        }
        return count;
    }

    public final void animateSlideIn(float moveY, Function0<Unit> animateEnd) {
        // Finds the first element with id 20002. If none is found, the method returns without
        // animating and animateEnd is never called.
        int targetIndex = -1;
        int index = 0;
        for (TopSheetElement element : this.workspaceElements) {
            if (element.getId() == 20002) {
                targetIndex = index;
                break;
            }
            index++;
        }
        final TopSheetElement targetElement = CollectionsKt.getOrNull(this.workspaceElements, targetIndex);
        if (targetElement == null) {
            return;
        }
        targetElement.setIconState(1);
        // The index is captured so the end listener can reach the icon at the same position. This
        // relies on children and workspaceElements keeping matching order.
        final int i = targetIndex;
        // Moves this whole layout, not just the icon, from translationY 0 to moveY in 200 ms.
        ObjectAnimator ofFloat = ObjectAnimator.ofFloat(this, "translationY", 0.0f, moveY);
        ofFloat.setDuration(200L);
        ofFloat.addListener(new Animator.AnimatorListener() {
            @Override 
            public void onAnimationStart(Animator animator) {
            }

            @Override 
            public void onAnimationRepeat(Animator animator) {
            }

            @Override 
            public void onAnimationCancel(Animator animator) {
            }

            @Override 
            public void onAnimationEnd(Animator animator) {
                View childAt = getChildAt(i);
                // getChildAt returns null for an out-of-range index, and the instanceof check
                // turns that, or any view of another type, into a skip.
                ElementIconView elementIconView = childAt instanceof ElementIconView ? (ElementIconView) childAt : null;
                if (elementIconView != null) {
                    elementIconView.setIcon(targetElement.getIcon());
                }
                // The callback runs even when no icon view was found.
                animateEnd.invoke();
            }
        });
        ofFloat.start();
    }

    public final boolean isInLeftArea(RectF areaRect) {
        if (areaRect == null) {
            return false;
        }
        return this.leftLineRect.contains(areaRect);
    }

    public final void refreshElements() {
        Collection elements;
        ElementHelper helper = this.elementHelper;
        if (helper == null) {
            throw new NullPointerException("must invoke setup first");
        }
        elements = helper.getElements();
        // The first child's rotation is read before the children are removed, so new icons keep
        // the current rotation. With no children the rotation is 0.
        View childAt = getChildAt(0);
        float rotation = childAt == null ? 0.0f : childAt.getRotation();
        removeAllViewsInLayout();
        this.workspaceElements.clear();
        // An empty element list leaves the layout with no children.
        if (!elements.isEmpty()) {
            this.workspaceElements.addAll(elements);
            int elementSize = helper.getElementSize();
            int size = this.workspaceElements.size();
            if (size > 0) {
                int i = 0;
                while (true) {
                    int i2 = i + 1;
                    TopSheetElement element = this.workspaceElements.get(i);
                    ElementIconView elementIconView = new ElementIconView(getContext());
                    elementIconView.setElementInfo(element);
                    elementIconView.setIcon(element.getIcon());
                    // Only the element with id 20002 keeps rotation 0. Every other element gets
                    // the saved rotation.
                    if (element.getId() != 20002) {
                        elementIconView.setRotation(rotation);
                    }
                    elementIconView.setOnClickListener(this);
                    elementIconView.setOnLongClickListener(this);
                    // Each icon is added as a square of the helper's element size, in list order,
                    // so child i matches element i.
                    addView(elementIconView, elementSize, elementSize);
                    if (i2 >= size) {
                        break;
                    }
                    i = i2;
                }
            }
        }
    }

    public final boolean isInTopArea(RectF areaRect) {
        if (areaRect == null) {
            return false;
        }
        return this.topLineRect.contains(areaRect);
    }

    public final int getTempValidRectElementId() {
        return this.tempValidRectElementId;
    }

    public final RectF findElementRect(float x, float y) {
        RectF rectF;
        // Returns the first slot that contains the point. RectF.contains counts the left and top
        // edges but not the right and bottom ones.
        Iterator<RectF> it = this.elementRects.iterator();
        while (true) {
            if (!it.hasNext()) {
                rectF = null;
                break;
            }
            rectF = it.next();
            if (rectF.contains(x, y)) {
                break;
            }
        }
        RectF rectF2 = rectF;
        if (rectF2 == null) {
            return null;
        }
        // A copy is returned so callers such as toLocalRect can change it without moving the
        // stored slot.
        return new RectF(rectF2);
    }

    public final void setup(ElementHelper elementHelper, RectF headerRect) {
        if (elementHelper != null) {
            this.elementHelper = elementHelper;
            refreshElements();
            // A null headerRect keeps the previous header. The header is set before computeRects
            // because every slot's top comes from headerRect.bottom.
            if (headerRect != null) {
                this.headerRect.set(headerRect);
            }
            computeRects();
            return;
        }
        throw new NullPointerException("elementHelper must not null ");
    }

    public final String getAreaName(RectF areaRect) {
        // Checked in the order top, left, right. The result is null for a null rect or a rect that
        // lies wholly inside none of the three.
        if (isInTopArea(areaRect)) {
            return "top";
        }
        if (isInLeftArea(areaRect)) {
            return "left";
        }
        if (isInRightArea(areaRect)) {
            return "right";
        }
        return null;
    }

    public final Rect toLocalRect(RectF rectF) {
        // The argument is shifted up by the header height in place, so pass a copy such as the one
        // findElementRect returns. roundOut then widens it to whole pixels.
        rectF.offset(0.0f, -this.headerRect.bottom);
        Rect rect = new Rect();
        rectF.roundOut(rect);
        return rect;
    }

    public final boolean isTouchOutsideElement(MotionEvent ev) {
        // True when the point hits no slot, or when the slot it hits holds no element with
        // tempValidRectElementId.
        RectF elementRect = findElementRect(ev.getX(), ev.getY());
        if (elementRect == null) {
            return true;
        }
        return findElementAt(elementRect) == null;
    }

    @Override
    public void onClick(View v) {
        View.OnClickListener onClickListener = this.elementClickListener;
        if (onClickListener != null) {
            onClickListener.onClick(v);
        }
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int childCount = getChildCount();
        if (childCount > 0) {
            int i = 0;
            while (true) {
                int i2 = i + 1;
                // getOrNull skips children that have no element at the same index. Layout is
                // driven only by element locations, so the position arguments are unused.
                TopSheetElement element = CollectionsKt.getOrNull(this.workspaceElements, i);
                if (element != null) {
                    View childAt = getChildAt(i);
                    if (childAt != null) {
                        childAt.layout(element.getLocation().left, element.getLocation().top, element.getLocation().right, element.getLocation().bottom);
                    }
                }
                if (i2 >= childCount) {
                    return;
                }
                i = i2;
            }
        }
    }

    @Override 
    public boolean onLongClick(View v) {
        View.OnLongClickListener onLongClickListener = this.elementLongClickListener;
        if (onLongClickListener == null) {
            // With no listener, false leaves the long press unconsumed.
            return false;
        }
        return onLongClickListener.onLongClick(v);
    }

    // Builds the slot rects: three in the top row, five in the right column, two in the left column.
    public final void computeRects() {
        ElementHelper helper = this.elementHelper;
        if (helper == null) {
            throw new NullPointerException("must invoke setup first");
        }
        int width = helper.getWorkspaceWidth();
        int elementSize = helper.getElementSize();
        this.elementRects.clear();
        int i = 1;
        Context context = getContext();
        // The 20 dp spacing between top-row slots is converted to pixels for the current display.
        float spacing = DisplayUtils.dp2px(context, 20.0f);
        while (true) {
            int i2 = i + 1;
            RectF rectF = new RectF();
            // The index starts at 1, so the row begins one slot plus spacing from the left edge.
            // With elementSize 100 and spacing 60 px, the lefts are 160, 320 and 480, all with top
            // at the header bottom.
            float left = (i * elementSize) + (i * spacing);
            rectF.left = left;
            float bottom = this.headerRect.bottom;
            rectF.top = bottom;
            rectF.right = left + elementSize;
            rectF.bottom = bottom + elementSize;
            this.elementRects.add(rectF);
            // After the third top slot, the loop builds both columns and returns instead of
            // stepping again.
            if (i2 >= 4) {
                this.topLineRect.set(CollectionsKt.first(this.elementRects).left, CollectionsKt.first(this.elementRects).top, this.elementRects.get(2).right, CollectionsKt.first(this.elementRects).bottom);
                int i3 = 0;
                do {
                    i3++;
                    RectF rectF2 = new RectF();
                    rectF2.left = width - elementSize;
                    // Right-column slots sit flush against the right edge and stack without
                    // spacing, starting one element below the header. With width 1080, elementSize
                    // 100 and header bottom 200, they run from y 300 to y 800 at x 980 to 1080.
                    rectF2.top = this.headerRect.bottom + (i3 * elementSize);
                    rectF2.right = width;
                    rectF2.bottom = rectF2.top + elementSize;
                    this.elementRects.add(rectF2);
                } while (i3 < 5);
                RectF rectF3 = this.rightLineRect;
                ArrayList<RectF> arrayList = this.elementRects;
                RectF rectF4 = arrayList.get(3);
                ArrayList<RectF> arrayList2 = this.elementRects;
                float rightLineTop = arrayList2.get(3).top;
                RectF rectF5 = this.elementRects.get(3);
                ArrayList<RectF> arrayList3 = this.elementRects;
                // The right line spans slots 3 to 7, from the first slot's top to the fifth slot's
                // bottom.
                rectF3.set(rectF4.left, rightLineTop, rectF5.right, arrayList3.get(7).bottom);
                int i4 = 0;
                do {
                    i4++;
                    RectF rectF6 = new RectF();
                    rectF6.left = 0.0f;
                    // Left-column slots sit at x 0 and also start one element below the header.
                    // With the numbers above, they are 300 to 400 and 400 to 500.
                    float bottom2 = this.headerRect.bottom + (i4 * elementSize);
                    rectF6.top = bottom2;
                    rectF6.right = elementSize;
                    rectF6.bottom = bottom2 + elementSize;
                    this.elementRects.add(rectF6);
                } while (i4 < 2);
                this.leftLineRect.set(0.0f, this.elementRects.get(8).top, this.elementRects.get(8).right, this.elementRects.get(9).bottom);
                return;
            }
            i = i2;
        }
    }

    public final void setElementClickListener(View.OnClickListener listener) {
        this.elementClickListener = listener;
    }

    public final void setElementLongClickListener(View.OnLongClickListener listener) {
        this.elementLongClickListener = listener;
    }

    public final void setTempValidRectElementId(int tempValidRectElementId) {
        this.tempValidRectElementId = tempValidRectElementId;
    }

    public final boolean isInRightArea(RectF areaRect) {
        if (areaRect == null) {
            return false;
        }
        return this.rightLineRect.contains(areaRect);
    }

    public final void updateIconTransform(float scale, float alpha) {
        int childCount = getChildCount();
        if (childCount > 0) {
            int i = 0;
            while (true) {
                int i2 = i + 1;
                View childAt = getChildAt(i);
                // Every ElementIconView child gets the same scale and alpha through
                // animateRotation. Any other child is skipped.
                if (childAt != null && (childAt instanceof ElementIconView)) {
                    ((ElementIconView) childAt).animateRotation(scale, alpha);
                }
                if (i2 >= childCount) {
                    return;
                }
                i = i2;
            }
        }
    }

    public final TopSheetElement findElementAt(RectF sourceRect) {
        if (sourceRect == null) {
            return null;
        }
        // Only elements whose id equals tempValidRectElementId are tested, and the id is read as
        // each element is reached.
        for (Iterator iterator = SequencesKt.filter(CollectionsKt.asSequence(this.workspaceElements), new TempIdMatcher()).iterator(); iterator.hasNext();) {
            TopSheetElement element = (TopSheetElement) iterator.next();
            // Element locations are local, so the centre is shifted down by the header height into
            // slot space. For example, location (0, 100, 100, 200) has centre (50, 150); with
            // header bottom 200 this becomes (50, 350), which falls in the left slot (0, 300, 100,
            // 400).
            if (sourceRect.contains(element.getLocation().centerX(), element.getLocation().centerY() + this.headerRect.bottom)) {
                return element;
            }
        }
        return null;
    }

    /**
     * The Kotlin predicate behind findElementAt's filter. It reads tempValidRectElementId at call
     * time, not when it is created.
     */
    final class TempIdMatcher extends Lambda implements Function1 {
        @Override 
        public Object invoke(Object element) {
            return matches((TopSheetElement) element);
        }

        public TempIdMatcher() {
            super(1);
        }

        public final boolean matches(TopSheetElement it) {
            return it.getId() == WorkspaceLayout.this.getTempValidRectElementId();
        }
    }

    public final void animateSlideOut(float moveY) {
        int targetIndex = 0;
        Iterator<TopSheetElement> it = this.workspaceElements.iterator();
        while (true) {
            if (!it.hasNext()) {
                targetIndex = -1;
                break;
            }
            if (it.next().getId() == 20002) {
                break;
            }
            targetIndex++;
        }
        // No element with id 20002 means no animation. This variant takes no end callback.
        final TopSheetElement targetElement = CollectionsKt.getOrNull(this.workspaceElements, targetIndex);
        if (targetElement == null) {
            return;
        }
        targetElement.setIconState(0);
        final int i2 = targetIndex;
        // This reverses the slide-in, moving translationY from moveY back to 0 in 200 ms after
        // setting icon state 0.
        ObjectAnimator ofFloat = ObjectAnimator.ofFloat(this, "translationY", moveY, 0.0f);
        ofFloat.setDuration(200L);
        ofFloat.addListener(new Animator.AnimatorListener() { 
            @Override 
            public void onAnimationStart(Animator animator) {
            }

            @Override 
            public void onAnimationRepeat(Animator animator) {
            }

            @Override 
            public void onAnimationCancel(Animator animator) {
            }

            @Override 
            public void onAnimationEnd(Animator animator) {
                View childAt = getChildAt(i2);
                ElementIconView elementIconView = childAt instanceof ElementIconView ? (ElementIconView) childAt : null;
                if (elementIconView != null) {
                    elementIconView.setIcon(targetElement.getIcon());
                }
            }
        });
        ofFloat.start();
    }

    public final void updateElementIcon(TopSheetElement element) {
        int targetIndex = -1;
        int index = 0;
        for (TopSheetElement current : this.workspaceElements) {
            if (current.getId() == element.getId()) {
                targetIndex = index;
                break;
            }
            index++;
        }
        // When no element has the same id, the index stays -1. getChildAt then returns null, so
        // nothing changes.
        View childAt = getChildAt(targetIndex);
        ElementIconView elementIconView = childAt instanceof ElementIconView ? (ElementIconView) childAt : null;
        if (elementIconView != null) {
            elementIconView.setIcon(element.getIcon());
        }
    }
}
