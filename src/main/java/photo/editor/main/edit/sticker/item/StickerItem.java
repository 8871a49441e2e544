package photo.editor.main.edit.sticker.item;

import app.edit.core.ui.adjust.contract.ColorAdjustPresenter;
import app.edit.core.ui.adjust.panel.ColorAdjustPanel;
import app.edit.feature.filter.panel.model.ColorAdjustParams;
import photo.tools.item.ToolItem;
import photo.tools.operation.ToolOperation;
import soldenor.solsaro.wsjsd.ProviderResult;

/**
 * An adjust entry of the camera edit page's tool strip (StickerProvider.populate): its view is the
 * colour adjust slider for its id, which reads and sets the picture's values through the item's
 * operation; each committed value ends an edit (the operation's onReset records it).
 */
public class StickerItem extends ColorAdjustPanel implements ToolItem, ColorAdjustPresenter {
    public ToolOperation operation;
    public boolean selected;

    @Override
    public ProviderResult getController() {
        return controller;
    }

    @Override
    public void setOperation(ToolOperation operation) {
        this.operation = operation;
        setListener(this);
    }

    @Override
    public ToolOperation getOperation() {
        return operation;
    }

    @Override
    public void setHidden(boolean hidden) {
        selected = hidden;
    }

    @Override
    public boolean isSelected() {
        return selected;
    }

    @Override
    public void onResume() {
        if (rootView != null) {
            refresh();
        }
    }

    @Override
    public void notifyEffectChanged() {
    }

    @Override
    public ColorAdjustParams getEditRendererBean() {
        return operation == null ? null : operation.getEditRendererBean();
    }

    @Override
    public void applyEffect(ColorAdjustParams params) {
        if (operation != null) {
            operation.applyEffect(params);
            operation.onReset();
        }
    }

    @Override
    public void initRenderer() {
        if (operation != null) {
            operation.initRenderer();
        }
    }
}
