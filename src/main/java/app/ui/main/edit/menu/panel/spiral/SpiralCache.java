package app.ui.main.edit.menu.panel.spiral;

import android.content.Context;

import com.media.editor.app.module.spiral.resource.TextureSet;
import com.media.editor.app.module.spiral.resource.ResourceType;
import app.studio.core.feature.edit.decor.spiral.SpiralDownloadListener;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Entry point to the spiral/material resources kept by TextureSet (the resource manager): the
 * groups of each resource type, their downloads and their local paths. Type arguments of the
 * different resource enums are matched by constant name.
 */
public final class SpiralCache {
    public static final SpiralCache INSTANCE = new SpiralCache();
    public static final SpiralCache instance = INSTANCE;
    public static final Companion Companion = new Companion();

    private SpiralCache() {
    }

    private static ResourceType typeOf(Object type) {
        return ResourceType.valueOf(String.valueOf(type));
    }

    @SuppressWarnings("unchecked")
    public static Map<String, List<AgeItem>> loadGroups(Object type) {
        return (Map<String, List<AgeItem>>) (Map<?, ?>) TextureSet.INSTANCE.loadResourceMap(typeOf(type));
    }

    public static Map<String, List<AgeItem>> loadByType(Object type) {
        return loadGroups(type);
    }

    public Map<String, List<AgeItem>> getMaterialsByType(Object type) {
        return loadGroups(type);
    }

    @SuppressWarnings("unchecked")
    public static List<String> sortedGroupNames(Object type, LinkedHashMap<String, List<AgeItem>> groups) {
        return TextureSet.INSTANCE.getKeyList(typeOf(type), (LinkedHashMap) groups);
    }

    public static void download(Context context, AgeItem item, SpiralDownloadListener listener) {
        TextureSet.INSTANCE.download(context, item, listener);
    }

    public static String getPreviewPath(String url) {
        return TextureSet.getPreviewPath(url);
    }

    public static String getExtractPath(String archiveName) {
        return TextureSet.INSTANCE.getExtractPath(archiveName);
    }

    public static void clear() {
        TextureSet.INSTANCE.clearAllMaps();
    }

    public void clearCache() {
        clear();
    }

    public static final class Companion {
        public Map<String, List<AgeItem>> getDataByType(Object type) {
            return loadGroups(type);
        }
    }
}
