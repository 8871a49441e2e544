/*
 * Binds one Grade to a cell. It hides the lock view and highlights the cell when the grade's id
 * ends with the selected grade's id. The icon is either the grade's own icon loaded with Glide or
 * a bundled drawable that resolveIcon picks from the fusion type, the grade value and the sex
 * flag. A tap passes the bound position and grade to the ItemSelectListener.
 */
package app.editor.feature.fusion;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.solvidor.xprojects.R;

import app.common.base.ui.BaseRecyclerAdapter;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class GradeViewHolder extends BaseRecyclerAdapter.ViewHolder {
    public final String funcType;
    public final View lockView;
    public final ItemSelectListener listener;
    public final FrameLayout container;
    public final ImageView icon;
    public final TextView nameText;

    public GradeViewHolder(View view, String funcType, ItemSelectListener listener) {
        super(view);
        this.funcType = funcType;
        this.listener = listener;
        this.container = (FrameLayout) view.findViewById(R.id.rm);
        this.icon = (ImageView) view.findViewById(R.id.zy);
        this.nameText = (TextView) view.findViewById(R.id.b3q);
        this.lockView = view.findViewById(R.id.a8m);
    }

    /**
     * Called from the click listener with the position captured at bind time; a null listener
     * makes the tap do nothing.
     */
    public static final void onItemClick(GradeViewHolder this$0, int position, Grade bean, View view) {
        ItemSelectListener listener = this$0.getListener();
        if (listener != null) {
            listener.onItemSelected(position, bean);
        }
    }

    /**
     * The hashCode switches act as a string switch, and each case still confirms with equals. For
     * old_fusion, grades -2, -4 and -6 each have a male and a female drawable, and other values
     * get a default pair. younger_fusion works the same way with 2, 4 and 6. Any other type gets a
     * single drawable whatever the sex flag.
     */
    public final int resolveIcon(String fusionType, String grade, boolean isMale) {
        if (Intrinsics.areEqual(fusionType, "old_fusion")) {
            switch (grade.hashCode()) {
                case 1445:
                    if (grade.equals("-2")) {
                        return isMale ? R.drawable.aji : R.drawable.ahl;
                    }
                    break;
                case 1447:
                    if (grade.equals("-4")) {
                        return isMale ? R.drawable.ajj : R.drawable.ahm;
                    }
                    break;
                case 1449:
                    if (grade.equals("-6")) {
                        return isMale ? R.drawable.ajk : R.drawable.ahn;
                    }
                    break;
            }
            return isMale ? R.drawable.ajl : R.drawable.ahp;
        }

        if (!Intrinsics.areEqual(fusionType, "younger_fusion")) {
            return R.drawable.ann;
        }
        switch (grade.hashCode()) {
            case 50:
                if (grade.equals("2")) {
                    return isMale ? R.drawable.ano : R.drawable.an2;
                }
                break;
            case 52:
                if (grade.equals("4")) {
                    return isMale ? R.drawable.anp : R.drawable.an3;
                }
                break;
            case 54:
                if (grade.equals("6")) {
                    return isMale ? R.drawable.anq : R.drawable.an4;
                }
                break;
        }
        return isMale ? R.drawable.anr : R.drawable.ann;
    }

    public final void bind(Grade bean, Grade selectedBean, final int i) {
        View view = this.lockView;
        // Null checks let layouts without any of these views bind without error. The lock view is
        // hidden for every grade here.
        if (view != null) {
            view.setVisibility(View.GONE);
        }
        FrameLayout frameLayout = this.container;
        if (frameLayout != null) {
            // The cell is highlighted when the grade's id ends with the selected id, compared
            // case-sensitively. With no selected grade, no cell is highlighted.
            frameLayout.setBackgroundResource(selectedBean == null || !StringsKt.endsWith(bean.getId(), selectedBean.getId(), false) ? R.color.sm : R.drawable.nf);
            frameLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    GradeViewHolder.onItemClick(GradeViewHolder.this, i, bean, v);
                }
            });
        }
        ImageView imageView = this.icon;
        if (imageView != null) {
            // A non-blank icon is loaded with Glide at 400x400. A blank one falls back to the
            // bundled drawable for this adapter's fusion type.
            if (!StringsKt.isBlank(bean.getIcon())) {
                Glide.with(itemView).load(bean.getIcon()).override(400, 400).into(imageView);
            } else {
                imageView.setImageResource(resolveIcon(getFuncType(), bean.getValue(), bean.isMale()));
            }
        }

        TextView textView = this.nameText;
        if (textView != null) {
            textView.setText(bean.getTitle());
        }
    }

    public final String getFuncType() {
        return this.funcType;
    }

    public final ItemSelectListener getListener() {
        return this.listener;
    }
}
