package base.stats.core.store;

import java.io.File;

import jalrito.wslo.deassof.Api;

/** Where the stats SDK keeps its files: a folder of the app's files. */
public final class StoreDirs {
    private StoreDirs() {
    }

    public static String getRoot() {
        File root = new File(Api.getContext().getFilesDir(), "stats");
        root.mkdirs();
        return root.getPath() + File.separator;
    }
}
