/*
 * Receives TemplateUseRecord events; onItemAdded does nothing unless overridden, while
 * onItemChanged, with its isSwitch flag, must be implemented.
 */
package soldenor.oflfjased.deassof.mimerel.da.wsjsd.oflfjased;

import com.common.library.ui.loading.ActivityHook;
import app.editor.main.feature.db.entity.TemplateUseRecord;

public interface RecordListener extends ActivityHook {

    public default void onItemAdded(TemplateUseRecord record) {
    }

    public void onItemChanged(TemplateUseRecord record, boolean isSwitch);
}
