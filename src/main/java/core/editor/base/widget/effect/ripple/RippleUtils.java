package core.editor.base.widget.effect.ripple;

import android.content.Context;

/** dp to px for the ripple views; init must run before getInstance. */
public final class RippleUtils {
    private static RippleUtils instance;
    private final float density;

    private RippleUtils(Context context) {
        density = context.getResources().getDisplayMetrics().density;
    }

    public static void init(Context context) {
        if (instance == null) {
            instance = new RippleUtils(context.getApplicationContext() != null ? context.getApplicationContext() : context);
        }
    }

    public static RippleUtils getInstance() {
        return instance;
    }

    public int dpToPx(int dp) {
        return (int) (dp * density + 0.5f);
    }
}
