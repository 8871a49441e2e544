// Stand-in for kotlinx.coroutines.Dispatchers under its renamed name (renamed coroutines runtime,
// package ojoldffol.deassof); hands on to the real kotlinx-coroutines.
package ojoldffol.deassof;

import kotlinx.coroutines.Dispatchers;

public final class fdefwi {
    private static final idaeo IO = new idaeo(Dispatchers.getIO());
    private static final idaeo DEFAULT = new idaeo(Dispatchers.getDefault());
    private static volatile idaeo main;

    private fdefwi() {
    }

    /** Dispatchers.IO. */
    public static idaeo wsjsd() {
        return IO;
    }

    /** Dispatchers.Default. */
    public static idaeo deassof() {
        return DEFAULT;
    }

    /** Dispatchers.Main (the Android main thread, from kotlinx-coroutines-android). */
    public static idaeo idesdo() {
        if (main == null) {
            main = new idaeo(Dispatchers.getMain());
        }
        return main;
    }
}
