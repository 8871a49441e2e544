package soldenor.oflfjased.deassof.mimerel.da.wsjsd.oflfjased;

import com.common.library.ui.loading.ActivityHook;
import app.template.common.history.record.entity.Record;

public interface RecordListener extends ActivityHook {

    /**
     * This default does nothing, so implementers need only onItemChanged.
     */
    public default void onItemAdded(Record record) {
    }

    public void onItemChanged(Record record, boolean isSwitch);
}
