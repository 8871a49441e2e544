package app.editor.core.ui.filter.preview.widget;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solvidor.xprojects.R;

import app.media.image.effect.render.filter.FilterInfo;

/**
 * One page of the filter pager: the filter's preview (a tap picks it), its name (a tap turns the pager
 * to it) and, while its download runs, the percentage loaded.
 */
public final class PageHolder {
    public final ImageView preview;
    public final TextView name;
    public final TextView state;

    public PageHolder(View view) {
        this.preview = view.findViewById(R.id.iv_filter_preview);
        this.name = view.findViewById(R.id.tv_filter_name);
        this.state = view.findViewById(R.id.tv_filter_state);
    }

    public void bind(FilterInfo filter, int position, Function1<Integer, Unit> onItemClick, Function1<Integer, Unit> onPageSelected) {
        if (filter.previewUrl != null) {
            ImageLoader.INSTANCE.load(filter.previewUrl, preview, null);
        }
        name.setText(filter.name);
        preview.setOnClickListener(v -> {
            if (onItemClick != null) {
                onItemClick.invoke(position);
            }
        });
        name.setOnClickListener(v -> {
            if (onPageSelected != null) {
                onPageSelected.invoke(position);
            }
        });
        updateState(filter, false);
    }

    /** A download runs while the panel marks the filter 1 or 4 below 100 percent; animated, the state fades in. */
    public void updateState(FilterInfo filter, boolean animate) {
        boolean loading = (filter.position == 1 || filter.position == 4) && filter.progress < 100;
        state.setText(filter.progress + "%");
        state.setVisibility(loading ? View.VISIBLE : View.GONE);
        if (loading && animate) {
            state.setAlpha(0f);
            state.animate().alpha(1f);
        }
    }
}
