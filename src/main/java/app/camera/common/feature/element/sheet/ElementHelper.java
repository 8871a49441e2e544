package app.camera.common.feature.element.sheet;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.view.View;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

import app.ui.common.camera.view.topsheet.ScrollController;
import app.ui.common.camera.view.topsheet.TopSheetElement;

/**
 * The camera page's element sheet: its buttons (close, more, flip, filter, flash, timer, ratio,
 * grid, album, continuous shots) with their icon cycles and places, kept across visits, the sizes
 * the sheet lays them out in, and the drag of one button between the top sheet and the workspace.
 */
public final class ElementHelper implements ScrollController {
    public static final Companion Companion = new Companion();
    private static final String PREFS = "camera_elements";
    private static final int[][] ELEMENTS = {
            {20006, android.R.drawable.presence_invisible, android.R.drawable.presence_away, android.R.drawable.presence_busy},
            {20007, android.R.drawable.ic_menu_view, android.R.drawable.ic_menu_zoom, android.R.drawable.ic_menu_slideshow,
                    android.R.drawable.ic_menu_crop},
            {20008, android.R.drawable.checkbox_off_background, android.R.drawable.checkbox_on_background},
            {20009, android.R.drawable.ic_menu_gallery},
            {20011, android.R.drawable.ic_media_play, android.R.drawable.ic_media_ff, android.R.drawable.ic_media_next},
            {20001, android.R.drawable.ic_menu_close_clear_cancel},
            {20003, android.R.drawable.ic_menu_rotate, android.R.drawable.ic_menu_revert},
            {20005, android.R.drawable.star_big_off, android.R.drawable.star_big_on},
            {20002, android.R.drawable.ic_menu_more, android.R.drawable.arrow_up_float},
            {20004, android.R.drawable.ic_menu_edit},
    };
    /**
     * The first five stand in the top sheet (the "more" panel); the others on the viewfinder, in its
     * first slots: three along the top, then down the right side. Close and more stay where they are.
     */
    private static final int TOP_SHEET_COUNT = 5;

    private final View root;
    private final List<TopSheetElement> elements = new ArrayList<>();
    private int width;
    private int itemSize;
    private int windowTop;
    private boolean dragging;
    private Runnable pendingHide;

    public ElementHelper(View root) {
        this.root = root;
        app.camera.core.feature.media.sheet.SheetHelper.instance.hold(this);
        String saved = prefs().getString("elements", null);
        for (int i = 0; i < ELEMENTS.length; i++) {
            int[] row = ELEMENTS[i];
            TopSheetElement element = new TopSheetElement();
            element.setId(row[0]);
            element.setIcons(java.util.Arrays.copyOfRange(row, 1, row.length));
            element.setInTopSheet(i < TOP_SHEET_COUNT);
            element.setLock(row[0] == 20001 || row[0] == 20002);
            element.setPosition(i < TOP_SHEET_COUNT ? i : 0);
            elements.add(element);
        }
        if (saved != null) {
            try {
                JSONArray array = new JSONArray(saved);
                for (int i = 0; i < array.length(); i++) {
                    TopSheetElement stored = new TopSheetElement().fromJson(array.getString(i));
                    for (TopSheetElement element : elements) {
                        if (element.getId() == stored.getId() && stored.getIconState() < element.icons.length) {
                            element.setIconState(stored.getIconState());
                            element.setLocation(stored.getLocation());
                            element.setInTopSheet(stored.isInTopSheet());
                        }
                    }
                }
            } catch (JSONException ignored) {
                // A damaged store leaves the default sheet.
            }
        }
    }

    private SharedPreferences prefs() {
        return root.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public List<TopSheetElement> getElements() {
        return elements;
    }

    /** Sizes the buttons, and places those on the viewfinder without a place yet in its free slots. */
    public void setItemSize(int width, int itemSize) {
        this.width = width;
        this.itemSize = itemSize;
        float spacing = root.getResources().getDisplayMetrics().density * 20;
        int slot = 0;
        for (TopSheetElement element : elements) {
            if (element.isInTopSheet()) continue;
            if (element.getLocation().isEmpty()) {
                int left = slot < 3 ? (int) ((slot + 1) * (itemSize + spacing)) : width - itemSize;
                int top = slot < 3 ? 0 : (slot - 2) * itemSize;
                element.setLocation(new Rect(left, top, left + itemSize, top + itemSize));
            }
            slot++;
        }
    }

    public int getWidth() {
        return width;
    }

    public int getWorkspaceWidth() {
        return width;
    }

    public int getItemSize() {
        return itemSize;
    }

    public int getElementSize() {
        return itemSize;
    }

    public void setWindowTop(int windowTop) {
        this.windowTop = windowTop;
    }

    /** The view's rect on screen, measured from the sheet's top. */
    public void getViewRect(View view, Rect rect) {
        view.getGlobalVisibleRect(rect);
        rect.offset(0, -windowTop);
    }

    public void select(View view, boolean dragging, Runnable onSelected) {
        this.dragging = dragging;
        if (onSelected != null) onSelected.run();
    }

    public static void select$default(ElementHelper helper, View view, boolean dragging, Runnable onSelected, int mask, Object marker) {
        helper.select(view, (mask & 2) == 0 && dragging, (mask & 4) == 0 ? onSelected : null);
    }

    public void beginDrag(View source, Rect targetRect) {
        dragging = true;
        getViewRect(source, targetRect);
    }

    /** Hides the dragged button's own view on the next frame, then shows the drag copy. */
    public void setSourceHidden(View source, boolean hidden, kotlin.jvm.functions.Function0<kotlin.Unit> shown) {
        pendingHide = () -> {
            source.setVisibility(hidden ? View.INVISIBLE : View.VISIBLE);
            shown.invoke();
        };
        root.post(pendingHide);
    }

    public void cancelPending() {
        if (pendingHide != null) root.removeCallbacks(pendingHide);
        pendingHide = null;
    }

    public boolean isDragging() {
        return dragging;
    }

    public void cancel() {
        dragging = false;
    }

    @Override
    public Boolean isScrollEnabled() {
        return dragging;
    }

    /** Ends any drag and keeps the buttons' states and places for the next visit. */
    public void release() {
        dragging = false;
        cancelPending();
        JSONArray array = new JSONArray();
        for (TopSheetElement element : elements) array.put(element.toJson().toString());
        prefs().edit().putString("elements", array.toString()).apply();
    }

    public static final class Companion {
        private boolean hintEnabled = true;

        public boolean isHintEnabled() {
            return hintEnabled;
        }

        public void setHintEnabled(boolean hintEnabled) {
            this.hintEnabled = hintEnabled;
        }
    }
}
