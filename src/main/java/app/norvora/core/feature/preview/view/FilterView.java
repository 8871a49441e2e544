/*
 * An Android FrameLayout for the preview's filter panel. It keeps a FilterListener and offers
 * hooks for loading, processing, faces with an icon, grouped items, tab selection, gender title,
 * save-button state and the empty state.
 */
package app.norvora.core.feature.preview.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import soldenor.oflfjased.deassof.mimerel.diffoo.aaow.PreviewItem;

import java.util.List;
import java.util.Map;

public class FilterView extends FrameLayout {

    /**
     * Public, and also reached through getMListener and setMListener; it stays null until a
     * listener is assigned.
     */
    public FilterListener mListener;

    public final FilterListener getMListener() {
        return mListener;
    }

    public final void setMListener(FilterListener mListener) {
        this.mListener = mListener;
    }

    public FilterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setLoading(boolean isLoading) {
    }

    public void setFaces(List<PreviewItem> faceList, int faceIconSrc) {
    }

    public void setExchangeGenderTitle(String title) {
    }

    public void setProcessing(boolean isProcessing) {
    }

    public void showEmptyState() {
    }

    public void setSelectTapIndex(int index) {
    }

    public void setSaveButtonEnabled(boolean isSaveEnabled) {
    }

    /**
     * Takes items grouped by key, along with a key order, the selected key and a save flag.
     */
    public void setGroups(Map<String, ? extends List<PreviewItem>> faceMap, List<String> sort, String selectedKey, boolean shouldSave) {
    }
}
