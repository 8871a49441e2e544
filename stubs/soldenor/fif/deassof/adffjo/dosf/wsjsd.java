// Stands in for the renamed dialog library's menu dialog builder (items, title, create), handing on to
// QMUI's QMUIDialog.MenuDialogBuilder.
package soldenor.fif.deassof.adffjo.dosf;

import android.content.Context;
import android.content.DialogInterface;

import com.qmuiteam.qmui.widget.dialog.QMUIDialog;

public final class wsjsd {
    private wsjsd() {
    }

    public static final class wsjsd_2 {
        private final QMUIDialog.MenuDialogBuilder builder;

        public wsjsd_2(Context context) {
            builder = new QMUIDialog.MenuDialogBuilder(context);
        }

        // Adds a menu item with its click listener.
        public wsjsd_2 wdfwio(CharSequence text, DialogInterface.OnClickListener listener) {
            builder.addItem(text, listener);
            return this;
        }

        // Sets the title.
        public wsjsd_2 adffjo(int titleRes) {
            builder.setTitle(titleRes);
            return this;
        }

        // Creates the dialog.
        public QMUIDialog sssiswod() {
            return builder.create();
        }
    }
}
