/*
 * Holds one row view for TextAdapter and looks up its label TextView once, so binding does not
 * search the view again.
 */
package app.editor.core.ui.filter.preview.widget;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;
import android.widget.TextView;

import com.solvidor.xprojects.R;

import app.common.base.ui.BaseRecyclerAdapter;

public final class TextViewHolder extends BaseRecyclerAdapter.ViewHolder {
    public final TextView textView;

    public TextViewHolder(View view) {
        super(view);
        Intrinsics.checkNotNullParameter(view, "v");
        // May be null if the layout lacks this id; TextAdapter checks for null before each use.
        this.textView = (TextView) view.findViewById(R.id.axb);
    }

    public final TextView getTextView() {
        return this.textView;
    }
}
