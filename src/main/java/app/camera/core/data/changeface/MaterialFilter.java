package app.camera.core.data.changeface;

import java.util.ArrayList;
import java.util.List;

import app.photo.main.tricks.fusion.page.node.PageNode;

/**
 * The magic-face style resolver the app installs (MagicFaceInitializer): it gives a play's style
 * pages as they are listed (a copy; null gives an empty list). The tree holds no per-style material
 * rule to filter them by.
 */
public final class MaterialFilter implements StyleResolver {
    @Override
    public List<PageNode> resolve(String type, String strKey, List<PageNode> items) {
        return items == null ? new ArrayList<>() : new ArrayList<>(items);
    }
}
