/*
 * Frame container that shows element icons in two hosts, a TopSheetLayout and a WorkspaceLayout.
 * It also holds a drag overlay, a spacer and a hint text, all sharing one ElementHelper. The
 * constructor inflates the layout, creates the helper and passes it to each child. It sizes the
 * spacer to the height of the top-sheet rectangle and registers this view as click and long-click
 * listener on both hosts. A click is throttled, passed to the helper's select, and dispatched on
 * the element id to a handler. Most handlers advance the element's icon state through bindElement
 * and forward the new state to the TopSheetListener. toggleSheet flips sheetExpanded and animates
 * the workspace, and long presses start a drag only while the sheet is expanded.
 */
package renriria;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.solvidor.xprojects.R;

import soldenor.oflfjased.deassof.mimerel.gameplay.DisplayUtils2;
import app.common.core.util.gameplay.ClickGuard;
import app.camera.common.feature.element.sheet.ElementHelper;
import app.ui.common.camera.view.topsheet.TopSheetElement;
import app.ui.common.camera.view.topsheet.TopSheetListener;
import app.main.core.common.DpUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class PhotoSheetLayout extends FrameLayout implements View.OnLongClickListener, View.OnClickListener {
    public TopSheetLayout bottomPanel;
    public WorkspaceLayout sideSheet;
    public View spacerView;
    public DragOverlay topPanel;
    public TextView hintView;
    /**
     * True while the top sheet is expanded. Only toggleSheet changes it, and it decides long-press
     * dragging and the result of consumeBack.
     */
    public boolean sheetExpanded;
    /**
     * One instance is shared by the drag overlay and both icon hosts, so they all act on the same
     * element set.
     */
    public ElementHelper elementHelper;
    public TopSheetListener topSheetListener;
    /**
     * Last nonzero top of this view's visible rectangle on screen; updateWindowTop also copies it
     * into the helper.
     */
    public int windowTop;

    public PhotoSheetLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(getContext()).inflate(R.layout.a1g, this);
        elementHelper = new ElementHelper(this);
        // Must come after the helper is created, because updatePeekHeight skips the sizing when
        // elementHelper is null.
        updatePeekHeight();

        DragOverlay dragOverlay = (DragOverlay) findViewById(R.id.nu);
        RectF rectF = null;
        if (dragOverlay != null) {
            // The overlay receives this layout and the helper so that drags act on the same
            // elements the hosts show.
            dragOverlay.bindController(this, this.elementHelper);
            Unit unit = Unit.INSTANCE;
        } else {
            dragOverlay = null;
        }
        topPanel = dragOverlay;


        TopSheetLayout agl2 = (TopSheetLayout) findViewById(R.id.nv);
        if (agl2 != null) {
            agl2.setup(this.elementHelper);
            agl2.setElementClickListener(this);
            agl2.setElementLongClickListener(this);
            Unit unit2 = Unit.INSTANCE;
        } else {
            agl2 = null;
        }
        bottomPanel = agl2;


        View spacer = findViewById(R.id.b7a);
        if (spacer != null) {
            ViewGroup.LayoutParams layoutParams = spacer.getLayoutParams();
            Float sheetHeight = null;
            RectF tranRect;
            TopSheetLayout bottomPanel2 = this.bottomPanel;
            // The height comes from the top-sheet rectangle. If the panel or its rectangle is
            // missing, the spacer gets height 0.
            if (!(bottomPanel2 == null || (tranRect = bottomPanel2.getTopSheetRectF()) == null)) {
                sheetHeight = Float.valueOf(tranRect.height());
            }
            // The float height is cut to an int, so 143.7 becomes 143.
            layoutParams.height = sheetHeight == null ? 0 : (int) sheetHeight.floatValue();
            Unit unit3 = Unit.INSTANCE;
        } else {
            spacer = null;
        }
        spacerView = spacer;


        // Set up after bottomPanel is assigned so the top-sheet rectangle can be passed on; rectF
        // stays null when there is no panel.
        WorkspaceLayout acf3 = (WorkspaceLayout) findViewById(R.id.nw);
        if (acf3 != null) {
            ElementHelper it = this.elementHelper;
            TopSheetLayout bottomPanel3 = this.bottomPanel;
            if (bottomPanel3 != null) {
                rectF = bottomPanel3.getTopSheetRectF();
            }
            acf3.setup(it, rectF);
            acf3.setElementClickListener(this);
            acf3.setElementLongClickListener(this);
            Unit unit4 = Unit.INSTANCE;
        } else {
            acf3 = null;
        }


        sideSheet = acf3;
        hintView = (TextView) findViewById(R.id.axu);
    }

    /**
     * Static so onFinishInflate can post it. A top of 0 is ignored, so both the helper and
     * windowTop keep their earlier values.
     */
    public static final void updateWindowTop(PhotoSheetLayout layout) {
        Rect rect = new Rect();
        layout.getGlobalVisibleRect(rect);
        int top = rect.top;
        if (top != 0) {
            ElementHelper elementHelper2 = layout.elementHelper;
            if (elementHelper2 != null) {
                elementHelper2.setWindowTop(top);
            }
            layout.windowTop = rect.top;
        }
    }

    public static final void hideHint(PhotoSheetLayout layout) {
        View hint = layout.hintView;
        if (hint != null) {
            hint.setVisibility(View.GONE);
        }
    }

    public static final View getSpacerView(PhotoSheetLayout layout) {
        return layout.spacerView;
    }


    public static final TopSheetLayout getBottomPanel(PhotoSheetLayout layout) {
        return layout.bottomPanel;
    }


    /**
     * Moves the element to its next icon state and refreshes whichever host shows it. It then
     * releases the helper and returns the new state for the click handlers to forward. For
     * example, if nextIndex gives 1, onItemGridVisible reads that as visible.
     */
    public final int bindElement(TopSheetElement element) {
        int selectedIndex = element.nextIndex();
        element.setIconState(selectedIndex);
        if (element.isInTopSheet()) {
            TopSheetLayout bottomPanel2 = bottomPanel;
            if (bottomPanel2 != null) {
                bottomPanel2.notifyElementChanged(element);
            }
        } else {
            WorkspaceLayout sideSheet2 = sideSheet;
            if (sideSheet2 != null) {
                sideSheet2.updateElementIcon(element);
            }
        }
        ElementHelper elementHelper2 = this.elementHelper;
        if (elementHelper2 != null) {
            elementHelper2.release();
        }
        return selectedIndex;
    }

    /**
     * Searches the helper's elements in order and returns the icon state of the first one with a
     * matching id. It returns 0 when the helper, its list or a match is missing, so 0 also means
     * not found.
     */
    public final int getElementIndex(int elementId) {
        TopSheetElement searchResult = null;
        ElementHelper elementHelper2 = this.elementHelper;
        if (elementHelper2 != null) {
            Iterable elements = elementHelper2.getElements();
            if (elements != null) {
                for (Object element : elements) {
                    if (((TopSheetElement) element).getId() == elementId) {
                        searchResult = (TopSheetElement) element;
                        break;
                    }
                }
            }
        }
        return searchResult != null ? searchResult.getIconState() : 0;
    }

    /**
     * Splits the screen width into five items with four 20 dp gaps. On a 1080 px screen at density
     * 3 the gaps take 240 px, and each item gets (1080 - 240) / 5 = 168 px. The helper gets the
     * full width along with this item size.
     */
    public final void updatePeekHeight() {
        int screenWidth = DisplayUtils2.getScreenWidth(getContext());
        Context context = getContext();
        float itemHeight = (screenWidth - DpUtils.dpToPx(context, 20.0f) * 4) / 5;
        ElementHelper elementHelper2 = this.elementHelper;
        if (elementHelper2 != null) {
            elementHelper2.setItemSize(screenWidth, (int) itemHeight);
        }
    }

    public final void setBottomPanelVisible(boolean visible) {
        View bottomPanel2 = bottomPanel;
        if (bottomPanel2 != null) {
            bottomPanel2.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // Deferred with post because during inflation the view has no position on screen to
        // measure yet.
        post(() -> updateWindowTop(this));
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        ElementHelper helper = this.elementHelper;
        if (helper != null) {
            helper.release();
        }
    }

    @Override // android.view.View.OnLongClickListener
    public boolean onLongClick(View view) {
        DragOverlay dragOverlay;
        ElementIconView elementView = (ElementIconView) (view instanceof ElementIconView ? view : null);
        TopSheetElement info = elementView == null ? null : elementView.getElementInfo();
        if (info == null) {
            return false;
        }
        // Dragging needs an expanded sheet, an unlocked element and an existing drag overlay. The
        // result of startDrag tells the view system whether the long press was consumed.
        if (!sheetExpanded || info.isLock() || (dragOverlay = topPanel) == null) {
            return false;
        }
        return dragOverlay.startDrag((ElementIconView) view);
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // A click that ClickGuard rejects with its 1000 ms argument is dropped before anything is
        // selected.
        if (ClickGuard.isClickAllowed(1000L)) {
            ElementIconView elementView = (ElementIconView) (view instanceof ElementIconView ? view : null);
            TopSheetElement info = elementView == null ? null : elementView.getElementInfo();
            if (info != null) {
                ElementHelper elementHelper2 = this.elementHelper;
                if (elementHelper2 != null) {
                    // The helper's select runs before the id dispatch, so it runs for every
                    // element click, including ids that have no handler.
                    ElementHelper.select$default(elementHelper2, view, false, null, 6, null);
                }
                // Ids with no handler case, including 20010, stop after the select call.
                switch (info.getId()) {
                    case 20001:
                        TopSheetListener topSheetListener2 = topSheetListener;
                        if (topSheetListener2 == null) {
                            return;
                        }
                        topSheetListener2.onClose();
                        return;
                    case 20002:
                        toggleSheet();
                        return;
                    case 20003:
                        onItemMore(info);
                        return;
                    case 20004:
                        onItemCancel();
                        return;
                    case 20005:
                        onItemFavorite(info);
                        return;
                    case 20006:
                        onItemFlashMode(info);
                        return;
                    case 20007:
                        onItemDelete(info);
                        return;
                    case 20008:
                        onItemGridVisible(info);
                        return;
                    case 20009:
                        onItemRefresh();
                        return;
                    case 20010:
                    default:
                        return;
                    case 20011:
                        onItemDetails(info);
                        return;
                }
            }
        }
    }

    /**
     * Collapses an expanded sheet first, then calls onFilterClicked.
     */
    public final void onItemCancel() {
        if (sheetExpanded) {
            toggleSheet();
        }
        TopSheetListener cameraElementListener = topSheetListener;
        if (cameraElementListener != null) {
            cameraElementListener.onFilterClicked();
        }
    }

    /**
     * Returns true when the sheet was not expanded. Otherwise it calls toggleSheet and returns
     * false, even when a missing top-sheet rectangle makes toggleSheet change nothing.
     */
    public final boolean consumeBack() {
        if (!sheetExpanded) {
            return true;
        }
        toggleSheet();
        return false;
    }

    public final void onItemMore(TopSheetElement element) {
        bindElement(element);
        TopSheetListener cameraElementListener = topSheetListener;
        if (cameraElementListener != null) {
            cameraElementListener.onMoreOpened();
        }
    }

    /**
     * Icon state 1 is passed on as true; any other state is passed on as false.
     */
    public final void onItemFavorite(TopSheetElement element) {
        boolean favorited = bindElement(element) == 1;
        TopSheetListener cameraElementListener = topSheetListener;
        if (cameraElementListener != null) {
            cameraElementListener.onFlashChanged(favorited);
        }
    }

    /**
     * The new icon state is passed on unchanged as the flash mode.
     */
    public final void onItemFlashMode(TopSheetElement element) {
        int flashMode = bindElement(element);
        TopSheetListener cameraElementListener = topSheetListener;
        if (cameraElementListener != null) {
            cameraElementListener.setFlashMode(flashMode);
        }
    }

    /**
     * The new icon state is passed on as the ratio index.
     */
    public final void onItemDelete(TopSheetElement element) {
        int filterIndex = bindElement(element);
        TopSheetListener cameraElementListener = topSheetListener;
        if (cameraElementListener != null) {
            cameraElementListener.setRatioIndex(filterIndex);
        }
    }

    public final void onItemGridVisible(TopSheetElement element) {
        boolean visible = bindElement(element) == 1;
        TopSheetListener cameraElementListener = topSheetListener;
        if (cameraElementListener != null) {
            cameraElementListener.setGridVisible(visible);
        }
    }


    /**
     * The hint is shown before the state changes, and only while ElementHelper's hint flag is
     * enabled.
     */
    public final void onItemDetails(TopSheetElement element) {
        showHintTemporarily();
        int mode = bindElement(element);
        TopSheetListener cameraElementListener = topSheetListener;
        if (cameraElementListener != null) {
            cameraElementListener.onContinueShootChanged(mode);
        }
    }

    /**
     * Shows the hint once per enabled flag. The flag is cleared at once, and hideHint runs 3000 ms
     * later even if the hint view is missing.
     */
    public final void showHintTemporarily() {
        if (!ElementHelper.Companion.isHintEnabled()) {
            return;
        }
        View hint = hintView;
        if (hint != null) {
            hint.setVisibility(View.VISIBLE);
        }
        ElementHelper.Companion.setHintEnabled(false);
        postDelayed(() -> hideHint(this), 3000L);
    }

    public final void onItemRefresh() {
        if (sheetExpanded) {
            toggleSheet();
        }
        TopSheetListener cameraElementListener = topSheetListener;
        if (cameraElementListener != null) {
            cameraElementListener.onCameraSwitched();
        }
    }

    /**
     * Without a top-sheet rectangle, nothing happens: no listener call and no state change.
     * Otherwise the listener first gets the target state and the sheet height. Expanding shows the
     * panel and spacer only through the callback given to animateSlideIn. Collapsing hides them at
     * once and then slides the workspace out.
     */
    public final void toggleSheet() {
        RectF tranRect;
        TopSheetLayout bottomPanel2 = bottomPanel;
        if (bottomPanel2 != null) {
            tranRect = bottomPanel2.getTopSheetRectF();
        } else {
            tranRect = null;
        }
        if (tranRect != null) {
            boolean expanded = !this.sheetExpanded;
            TopSheetListener cameraElementListener = topSheetListener;
            if (cameraElementListener != null) {
                cameraElementListener.onMoreClicked(expanded, (int) tranRect.height());
            }
            if (expanded) {
                WorkspaceLayout sideSheet2 = sideSheet;
                if (sideSheet2 != null) {
                    // Shows the top sheet and the spacer once the slide-in animation ends
                    final class ExpandCallback extends Lambda implements Function0 {
                        ExpandCallback() {
                            super(0);
                        }

                        public final void expand() {
                            TopSheetLayout bottomPanel2 = getBottomPanel(PhotoSheetLayout.this);
                            if (bottomPanel2 != null) {
                                bottomPanel2.show();
                            }
                            View spacerView = getSpacerView(PhotoSheetLayout.this);
                            if (spacerView != null) {
                                spacerView.setVisibility(View.VISIBLE);
                            }
                        }

                        @Override
                        public Object invoke() {
                            expand();
                            return Unit.INSTANCE;
                        }
                    }
                    sideSheet2.animateSlideIn(tranRect.height(), new ExpandCallback());
                }
            } else {
                TopSheetLayout bottomPanel3 = bottomPanel;
                if (bottomPanel3 != null) {
                    bottomPanel3.hide();
                }
                View spacer = spacerView;
                if (spacer != null) {
                    spacer.setVisibility(View.GONE);
                }
                WorkspaceLayout sideSheet3 = sideSheet;
                if (sideSheet3 != null) {
                    sideSheet3.animateSlideOut(tranRect.height());
                }
            }
            // The state changes right away, before the slide-in callback runs, so clicks during
            // the animation already see the new value. It also changes when there is no workspace
            // to run that callback.
            this.sheetExpanded = expanded;
        }
    }

    /**
     * Passes both offsets to the two icon hosts. It also animates the hint's rotation, in degrees,
     * from topOffset to bottomOffset over 300 ms.
     */
    public final void updateOffsets(float topOffset, float bottomOffset) {
        TopSheetLayout bottomPanel2 = bottomPanel;
        if (bottomPanel2 != null) {
            bottomPanel2.updateChildOffsets(topOffset, bottomOffset);
        }
        WorkspaceLayout sideSheet2 = sideSheet;
        if (sideSheet2 != null) {
            sideSheet2.updateIconTransform(topOffset, bottomOffset);
        }
        TextView txtHint = hintView;
        if (txtHint != null) {
            ObjectAnimator.ofFloat(txtHint, "rotation", new float[]{topOffset, bottomOffset}).setDuration(300L).start();
        }
    }

    public final void setElementClickListener(TopSheetListener listener) {
        topSheetListener = listener;
    }


}
