// Stand-in for kotlinx.coroutines.Dispatchers under its renamed name (renamed coroutines runtime,
// package ojoldffol.deassof); hands on to the real kotlinx-coroutines.
package ojoldffol.deassof;

import kotlinx.coroutines.Dispatchers;

public final class fdefwi {
    private static final idaeo IO = new idaeo(Dispatchers.getIO());

    private fdefwi() {
    }

    /** Dispatchers.IO. */
    public static idaeo wsjsd() {
        return IO;
    }
}
