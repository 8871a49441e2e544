package app.base.core.natives;

import jalrito.wslo.deassof.sajajailo.NativeLoader;

/** Which loader the app's native libraries load through: the patch module's, once it is installed, else the system's. */
public final class LibraryLoaderRegistry {
    public static volatile NativeLoader.LibraryLoader loader;

    private LibraryLoaderRegistry() {
    }

    public static void setLoader(NativeLoader.LibraryLoader libraryLoader) {
        loader = libraryLoader;
    }

    public static void loadLibrary(String libName) {
        NativeLoader.LibraryLoader current = loader;
        if (current != null) {
            current.loadLibrary(libName);
        } else {
            System.loadLibrary(libName);
        }
    }
}
