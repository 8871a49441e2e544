package app.base.core.feature.material.cache;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * Text answers cached on disk under the app's cache dir, one file per key (keys are md5 strings).
 * A value put is the value got back until the cache dir is cleared.
 */
public final class ContentCache {
    private static volatile ContentCache instance;

    private final File dir;

    private ContentCache(Context context) {
        dir = new File(context.getApplicationContext().getCacheDir(), "content_cache");
    }

    public static ContentCache getInstance(Context context) {
        if (instance == null) {
            synchronized (ContentCache.class) {
                if (instance == null) {
                    instance = new ContentCache(context);
                }
            }
        }
        return instance;
    }

    /** The text stored under key, or null when there is none. */
    public synchronized String get(String key) {
        File file = new File(dir, key);
        if (!file.isFile()) {
            return null;
        }
        return app.main.core.editor.ui.panel.template.TemplateLoader.readText(file);
    }

    /** Stores value under key, replacing what was there. */
    public synchronized void put(String key, String value) {
        if (key == null || value == null) {
            return;
        }
        try {
            dir.mkdirs();
            OutputStream out = new FileOutputStream(new File(dir, key));
            try {
                out.write(value.getBytes("UTF-8"));
            } finally {
                out.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
