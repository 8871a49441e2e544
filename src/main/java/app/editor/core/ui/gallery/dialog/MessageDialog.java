/*
 * A dialog that puts five strings from a list into fixed text views and offers a single button
 * that closes it. The strings are applied only when the list has exactly five entries, mapped by
 * index to five view ids. The button dismisses the dialog first and then forwards the click to an
 * optional listener set through setClickListener. onStart makes the window transparent, full width
 * and as tall as the screen.
 */
package app.editor.core.ui.gallery.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solvidor.xprojects.R;

import java.util.ArrayList;

public class MessageDialog extends Dialog {
    public ArrayList<String> texts = null;
    public View.OnClickListener clickListener;
    /**
     * Dismissing first means the forwarded listener runs after the dialog has started closing;
     * with no listener set, the click only closes it.
     */
    public View.OnClickListener okClickListener = new View.OnClickListener() {
        @Override
        public void onClick(final View v) {
            dismiss();
            if (clickListener != null) {
                clickListener.onClick(v);
            }
        }
    };

    /**
     * texts must be non-null by onCreate, which calls size() on it.
     */
    public MessageDialog(final Context context, ArrayList<String> texts, int themeResId) {
        super(context);
        this.texts = texts;
    }


    /**
     * Ids missing from the current layout are skipped silently, so a call made before
     * setContentView changes nothing.
     */
    public final void setViewText(int viewId, String text) {
        TextView textView = (TextView) findViewById(viewId);
        if (textView != null) {
            textView.setText(text);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        this.dismiss();
    }

    @Override
    public void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.x8);
        // Any other size, including zero, leaves the texts that the layout itself defines; index 0
        // to 4 maps to the five views in this order.
        if (texts.size() == 5) {
            setViewText(R.id.vr, texts.get(0));
            setViewText(R.id.vm, texts.get(1));
            setViewText(R.id.vp, texts.get(2));
            setViewText(R.id.vq, texts.get(3));
            setViewText(R.id.vo, texts.get(4));
        }

        final View views = findViewById(R.id.vn);
        views.setOnClickListener(okClickListener);
        // The cast requires the button's parent to be a RelativeLayout, since only its layout
        // params are accepted here.
        RelativeLayout.LayoutParams viewsParams = (RelativeLayout.LayoutParams) views.getLayoutParams();
        Drawable drawableCache = getContext().getResources().getDrawable(R.drawable.aa9);
        // Shift the button up and right by half of the drawable's size
        int h = -drawableCache.getIntrinsicHeight() / 2;
        int w = -drawableCache.getIntrinsicWidth() / 2;
        // For a 48 by 48 pixel drawable, this sets a top margin of -24 and a right margin of -24,
        // so the button sits 24 pixels beyond the top and right edges.
        viewsParams.setMargins(0, h, w, 0);
        views.setLayoutParams(viewsParams);
    }

    @Override
    public void onStart() {
        super.onStart();
        this.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        int height = Resources.getSystem().getDisplayMetrics().heightPixels;
        params.height = height;
        getWindow().setAttributes(params);
    }

    /**
     * This works before or after show, because okClickListener reads the field only when clicked.
     */
    public void setClickListener(View.OnClickListener listener) {
        this.clickListener = listener;
    }
}
