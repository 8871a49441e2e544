// Stands in for the renamed dialog library's menu dialog builder (items, title, create), built on
// the platform AlertDialog.
package soldenor.fif.deassof.adffjo.dosf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import java.util.ArrayList;
import java.util.List;

public final class wsjsd {
    private wsjsd() {
    }

    public static final class wsjsd_2 {
        private final Context context;
        private final List<CharSequence> items = new ArrayList<>();
        private final List<DialogInterface.OnClickListener> listeners = new ArrayList<>();
        private int titleRes;

        public wsjsd_2(Context context) {
            this.context = context;
        }

        // Adds a menu item with its click listener.
        public wsjsd_2 wdfwio(CharSequence text, DialogInterface.OnClickListener listener) {
            items.add(text);
            listeners.add(listener);
            return this;
        }

        // Sets the title.
        public wsjsd_2 adffjo(int titleRes) {
            this.titleRes = titleRes;
            return this;
        }

        // Creates the dialog.
        public AlertDialog sssiswod() {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            if (titleRes != 0) {
                builder.setTitle(titleRes);
            }
            builder.setItems(items.toArray(new CharSequence[0]), (dialog, which) -> listeners.get(which).onClick(dialog, which));
            return builder.create();
        }
    }
}
