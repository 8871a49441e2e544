package app.editor.core.feature.ui.contract;

import app.ui.operation.DismissListener;
import app.editor.core.feature.item.row.ItemRow;

/**
 * Extends DismissListener and adds only bindRow(ItemRow).
 */
public interface ItemView extends DismissListener {
	void bindRow(ItemRow row);
}
