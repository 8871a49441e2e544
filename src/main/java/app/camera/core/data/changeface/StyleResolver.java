/*
 * Maps a type, a key and a page-node list to a resulting list of page nodes.
 */
package app.camera.core.data.changeface;

import app.photo.main.tricks.fusion.page.node.PageNode;

import java.util.List;

public interface StyleResolver {
    List<PageNode> resolve(String type, String strKey, List<PageNode> items);
}
