package common.home.core.launcher;

import android.app.Activity;

/** The home screen that deep-linked screens open above. */
public final class FragmentHost {
    public static final FragmentHost instance = new FragmentHost();

    /** The home host, started by the splash when it finishes. */
    private static final String HOME = "cn.renriria.MainActivity";

    private FragmentHost() {
    }

    public Class<?> getFragmentClass() {
        try {
            return Class.forName(HOME);
        } catch (ClassNotFoundException e) {
            return Activity.class;
        }
    }
}
