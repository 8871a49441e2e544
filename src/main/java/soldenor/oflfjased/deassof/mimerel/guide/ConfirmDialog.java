/*
 * Builds a confirmation popup from a shared layout and wires its confirm and close buttons to a
 * callback supplied by the caller. Each button first notifies the callback, if one is set, and
 * then dismisses the dialog, so the callback runs while the dialog is still showing. show and
 * dismiss pass the same AlertDialog to DialogUtils.
 */
package soldenor.oflfjased.deassof.mimerel.guide;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.core.common.res.CommonDialogIds;
import app.core.common.res.CommonDialogLayouts;
import app.core.common.util.view.DialogUtils;
import app.core.common.util.view.DisplayUtils;

public class ConfirmDialog {

  public interface ConfirmCallback {

    void onConfirm();

    void onCancel();
  }

  public ConfirmCallback callback;
  public AlertDialog dialog;
  public TextView confirmButton;

  public ConfirmDialog(Context context, CharSequence title, CharSequence desc, ConfirmCallback callback) {
    this.callback = callback;
    View view = LayoutInflater.from(context).inflate(CommonDialogLayouts.layout_dialog_common_confirm, null, false);
    dialog = new AlertDialog.Builder(context).setView(view).create();
    // Back presses and taps outside the window do not close the dialog, so only the two buttons
    // can close it.
    dialog.setCancelable(false);
    if (dialog.getWindow() != null) {
      dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
      // The transparent window background lets the layout's own shape show. 26dp becomes the left
      // and right padding in pixels, for example 78px at density 3.
      dialog.getWindow().getDecorView().setPadding(DisplayUtils.dp2px(context, 26), 0, DisplayUtils.dp2px(context, 26), 0);
    }
    ((TextView) view.findViewById(CommonDialogIds.common_confirm_dialog_title)).setText(title);
    // TextUtils.isEmpty is true for null as well as for empty text. Either one hides the
    // description with GONE, which also frees its space in the layout.
    if (TextUtils.isEmpty(desc)) {
      view.findViewById(CommonDialogIds.common_confirm_dialog_desc).setVisibility(View.GONE);
    } else {
      ((TextView) view.findViewById(CommonDialogIds.common_confirm_dialog_desc)).setText(desc);
    }
    confirmButton = view.findViewById(CommonDialogIds.common_confirm_dialog_confirm);
    confirmButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // The callback field is public and may be null or replaced after construction, so the
        // click reads it when it happens.
        if (ConfirmDialog.this.callback != null) {
          ConfirmDialog.this.callback.onConfirm();
        }
        ConfirmDialog.this.dismiss();

      }
    });
    view.findViewById(CommonDialogIds.common_confirm_dialog_close).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        if (ConfirmDialog.this.callback != null) {
          ConfirmDialog.this.callback.onCancel();
        }
        ConfirmDialog.this.dismiss();
      }
    });
  }

  public boolean isShowing() {
    return dialog != null && dialog.isShowing();
  }

  public void show() {
    DialogUtils.show(dialog);
  }

  public void dismiss() {
    DialogUtils.dismiss(dialog);
  }
}
