/*
 * Shows a small menu popup just above an anchor view and forwards each of its three item taps to a
 * PreviewActions callback, then dismisses the window. The popupWindow field holds the shown
 * window. show assigns it, and the dismiss listener resets it to null, so a click handler
 * dismisses only while a window is held. A null callback still dismisses.
 */
package soldenor.idaeo.deassof.idesdo.albumpicker;

import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import soldenor.idaeo.deassof.idesdo.LayoutIds;
import app.picker.core.gallery.ViewIds;

import kotlin.Unit;

public final class PreviewPopup {
    public PopupWindow popupWindow;

    /**
     * Static handlers take the popup instance so the lambdas in show reach its current window at
     * click time. The callback runs before the dismiss.
     */
    public static final void onRenameClick(PreviewActions previewActions, PreviewPopup previewPopup, View view) {
        if (previewActions != null) {
            previewActions.onRename();
        }
        PopupWindow popupWindow = previewPopup.popupWindow;
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    public static final void onDetailClick(PreviewActions previewActions, PreviewPopup previewPopup, View view) {
        if (previewActions != null) {
            previewActions.onShowDetail();
        }
        PopupWindow popupWindow = previewPopup.popupWindow;
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    public static final void onSetAsClick(PreviewActions previewActions, PreviewPopup previewPopup, View view) {
        if (previewActions != null) {
            previewActions.onSetAs();
        }
        PopupWindow popupWindow = previewPopup.popupWindow;
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    /**
     * Clearing the field after any dismissal, including outside touches or back, means a later
     * click handler finds no window to dismiss.
     */
    public static final void onDismiss(PreviewPopup previewPopup) {
        previewPopup.popupWindow = null;
    }

    public final void show(View view, PreviewActions previewActions) {
        View inflate = LayoutInflater.from(view.getContext()).inflate(LayoutIds.dialog_preview_menu, null);
        // Both specs 0 are UNSPECIFIED, giving the layout's natural size; that size is needed to
        // place the window before it has laid out.
        inflate.measure(0, 0);
        View findViewById;
        if (!(inflate == null || (findViewById = inflate.findViewById(ViewIds.rl_preview_detail)) == null)) {
            findViewById.setOnClickListener(clicked -> onDetailClick(previewActions, this, clicked));
        }
        View findViewById2;
        if (!(inflate == null || (findViewById2 = inflate.findViewById(ViewIds.rl_preview_rename)) == null)) {
            findViewById2.setOnClickListener(clicked -> onRenameClick(previewActions, this, clicked));
        }
        View findViewById3;
        if (!(inflate == null || (findViewById3 = inflate.findViewById(ViewIds.rl_preview_set_as)) == null)) {
            findViewById3.setOnClickListener(clicked -> onSetAsClick(previewActions, this, clicked));
        }
        // -2 is WRAP_CONTENT for width and height. The true flag makes the window focusable, so it
        // takes key events such as back.
        PopupWindow popupWindow = new PopupWindow(inflate, -2, -2, true);
        // A transparent background drawable lets outside touches dismiss the window without
        // drawing any frame.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        View contentView = popupWindow.getContentView();
        contentView.setFocusableInTouchMode(true);
        popupWindow.setOnDismissListener(() -> onDismiss(this));
        // Example: an anchor at screen x 100 with width 60 and a menu 200 wide gives x = 100 + 30
        // − 100 = 30. An anchor at y 500 with a menu 120 tall gives y = 380.
        int[] iArr = new int[2];
        view.getLocationOnScreen(iArr);
        // Centred horizontally on the anchor, placed directly above it
        popupWindow.showAtLocation(view, 0, (iArr[0] + (view.getWidth() / 2)) - (inflate.getMeasuredWidth() / 2), iArr[1] - inflate.getMeasuredHeight());
        Unit unit = Unit.INSTANCE;
        // Assigned after showAtLocation; the dismiss listener fires only later, so it cannot clear
        // a field not yet set.
        this.popupWindow = popupWindow;
    }
}
