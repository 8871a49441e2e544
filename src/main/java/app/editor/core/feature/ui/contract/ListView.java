/*
 * Contract for a TransformLayer list with item edits, reload, bulk selection and scrolling, and
 * getters for its ItemModel, AdapterModel and items.
 */
package app.editor.core.feature.ui.contract;

import java.util.List;

import app.ui.operation.DismissListener;
import app.editor.core.feature.item.ItemModel;
import soldenor.oflfjased.deassof.mimerel.deffielff.lsaof.TransformLayer;
import app.editor.core.feature.ui.adapter.AdapterModel;

public interface ListView extends DismissListener {
        void addItem(TransformLayer item);

        void updateItem(TransformLayer item);

        void removeItem(TransformLayer item);

        void clear();

        void reload();

        void selectAll();

        void unselectAll();

        void scrollToTop();

        ItemModel getItemModel();

        AdapterModel getAdapterModel();

        List<TransformLayer> getItems();

        @Override
        void onHidden();

        void onShow();
}
