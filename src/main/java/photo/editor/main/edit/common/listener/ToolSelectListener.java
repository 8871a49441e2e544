package photo.editor.main.edit.common.listener;

import photo.tools.item.ToolItem;

/** Told when an entry of the tool strip is tapped. */
public interface ToolSelectListener {
    void onToolSelected(ToolItem item);
}
