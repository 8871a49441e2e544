package lib.hotfix.engine.runtime.install;

import com.tencent.tinker.entry.ApplicationLike;

import java.io.File;

/** Stand-in for the hot-fix engine (Tinker, renamed; not on Maven Central): where the engine keeps patches, and the loaded patch's version and native libraries. */
public final class PatchPaths {
    private PatchPaths() {
    }

    public static File getPatchDirectory(ApplicationLike app) {
        return new File(app.getApplication().getFilesDir(), "tinker");
    }

    public static String getCurrentVersion(ApplicationLike app) {
        return app == null ? null : PatchEngine.getInstance(app.getApplication()).loadedVersion;
    }

    /** Loads a library the loaded patch carries under relativePath; false when there is none. */
    public static boolean loadLibrary(ApplicationLike app, String relativePath, String libName) {
        String version = getCurrentVersion(app);
        if (version == null) {
            return false;
        }
        File lib = new File(new File(getPatchDirectory(app), relativePath), "lib" + libName + ".so");
        if (!lib.isFile()) {
            return false;
        }
        System.load(lib.getAbsolutePath());
        return true;
    }
}
