package dl.base;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import common.util.view.insets.InsetUtils;

public final class ViewPadding {
    // Adds the top inset to the root view's existing top padding.
    public static final <T extends ViewBinding> void addTopInsetPadding(T binding) {
        View view = binding.getRoot();
        // The inset is added to the current padding, so each call grows it again: padding 8 with
        // inset 24 gives 32, then 56.
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + InsetUtils.getTopInset(view.getContext()), view.getPaddingRight(), view.getPaddingBottom());
    }
}
