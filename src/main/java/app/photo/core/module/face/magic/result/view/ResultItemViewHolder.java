/*
 * Holds one header row's icon, title and root, found once when the holder is made so that binding
 * needs no further lookups.
 */
package app.photo.core.module.face.magic.result.view;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.photo.core.module.face.ViewIds;
import app.common.base.ui.BaseRecyclerAdapter;

public final class ResultItemViewHolder extends BaseRecyclerAdapter.ViewHolder {
    public final ImageView icon;
    public final TextView title;
    public final View root;

    public ResultItemViewHolder(View v) {
        super(v);
        Intrinsics.checkNotNullParameter(v, "v");
        // findViewById returns null when the id is absent, so any of the three fields may be null;
        // HeaderAdapter checks each one before using it.
        this.icon = (ImageView) v.findViewById(ViewIds.iv_icon);
        this.title = (TextView) v.findViewById(ViewIds.tv_title);
        this.root = v.findViewById(ViewIds.cl_root);
    }

    public final ImageView getIcon() {
        return icon;
    }
    
    public final TextView getTitle() {
        return title;
    }
    
    public final View getRoot() {
        return root;
    }
}
