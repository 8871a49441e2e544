package jalrito.wslo.deassof.sajajailo;

/** Native library loading: a loader loads a library by its name. */
public final class NativeLoader {
    private NativeLoader() {
    }

    public interface LibraryLoader {
        void loadLibrary(String libName);
    }
}
