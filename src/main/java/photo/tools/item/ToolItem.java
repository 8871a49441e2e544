package photo.tools.item;

import android.view.LayoutInflater;
import android.view.View;

import photo.tools.operation.ToolOperation;
import soldenor.solsaro.wsjsd.ProviderResult;

/**
 * One entry of a tool strip (StickerPanel): its menu entry (controller), the operation it edits,
 * the view shown while it is picked, and its picked state.
 */
public interface ToolItem {
    ProviderResult getController();

    void setOperation(ToolOperation operation);

    ToolOperation getOperation();

    View createView(LayoutInflater inflater);

    void onResume();

    void onPause();

    /** True while the item is the picked one: its view shows and its icon is the selected one. */
    void setHidden(boolean hidden);

    boolean isSelected();
}
