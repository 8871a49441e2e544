package app.patch.core.impl;

import jalrito.wslo.deassof.sajajailo.NativeLoader;
import jalrito.fadodid.deassof.PatchInstaller;

public final class PatchLibraryLoader implements NativeLoader.LibraryLoader {
    public PatchLibraryLoader(PatchManager manager) {}

    @Override
    public final void loadLibrary(String libName) {
        PatchInstaller.loadLibrary(libName);
    }
}
