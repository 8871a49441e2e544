package app.base.ext;

import android.view.View;

import kotlin.jvm.functions.Function0;

/** Click helpers for views. */
public final class ViewClickExt {
    private ViewClickExt() {
    }

    /** Runs the action when the view is clicked. */
    public static void setOnClick(View view, Function0<?> action) {
        view.setOnClickListener(v -> action.invoke());
    }
}
