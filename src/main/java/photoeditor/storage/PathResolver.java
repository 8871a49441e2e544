package photoeditor.storage;

import android.content.Context;

import java.io.File;

import jalrito.wslo.deassof.Api;

/**
 * Where the effect engine's files are read from (BitmapLoader.loadBitmap opens resolve(path)): a full
 * path is read as it is, a bare name (the effect chains' lookup images, e.g. ForegroundInfo's) from
 * the app's files folder. There is an instance once the app has its context.
 */
public final class PathResolver {
    private static volatile PathResolver instance;

    private final File root;

    private PathResolver(File root) {
        this.root = root;
    }

    /** The app's resolver, or null before the app has a context. */
    public static PathResolver getInstance() {
        if (instance == null) {
            Context context = Api.getContext();
            if (context != null) {
                instance = new PathResolver(context.getFilesDir());
            }
        }
        return instance;
    }

    /** The file the given path names: itself when absolute, else under the app's files folder. */
    public File resolve(String path) {
        File file = new File(path);
        return file.isAbsolute() ? file : new File(root, path);
    }
}
