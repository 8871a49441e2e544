/*
 * Dialog that calls its ConfirmListener on any exit path: clicking either of the two views set up
 * in onCreate, or pressing back, reports onConfirm.
 */
package app.editor.feature.fusion;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.solvidor.xprojects.R;

public class ConfirmDialog extends Dialog implements View.OnClickListener {
    public ConfirmListener listener;

    public ConfirmDialog(Context context) {
        super(context);
    }

    @Override
    public void onBackPressed() {
        // The back press is handled first, which cancels the dialog since it is cancelable, and
        // only then notifies the listener; a null listener is skipped.
        super.onBackPressed();
        ConfirmListener current = this.listener;
        if (current != null) {
            current.onConfirm();
        }
    }

    @Override
    public void onClick(View v) {
        ConfirmListener current = this.listener;
        if (current != null) {
            current.onConfirm();
        }

        // Dismisses even when no listener is set, so a click always closes the dialog.
        this.dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 1 = Window.FEATURE_NO_TITLE
        this.requestWindowFeature(1);
        this.setContentView(R.layout.d3);
        this.setCancelable(true);
        View button = this.findViewById(R.id.axt);
        button.setOnClickListener(this);
        button = this.findViewById(R.id.rc);
        button.setOnClickListener(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = this.getWindow();
        // 17170445 = android.R.color.transparent
        window.setBackgroundDrawableResource(17170445);
    }

    public interface ConfirmListener {
        void onConfirm();
    }
}
