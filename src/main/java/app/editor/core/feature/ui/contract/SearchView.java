/*
 * Contract for a search view that sets a limit and an Option, clears results or shows them for a
 * Sticker with a medium string, reads the query and index, and submits.
 */
package app.editor.core.feature.ui.contract;

import app.ui.operation.DismissListener;
import app.studio.editor.material.SceneConfig.resource.sticker.model.Sticker;
import app.editor.core.feature.ui.params.option.Option;

public interface SearchView extends DismissListener {
        void setLimit(int val);

        void setOption(Option option);

        void clearResults();

        void showResults(Sticker sticker, String medium);

        String getQuery();

        int getIndex();

        void onShow();

        void submitSearch();
}
