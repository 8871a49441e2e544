/*
 * Declares the screen side of the fusion page, extending the loading library's Host. Callers push
 * warnings, candidate faces, progress, grouped preview results, topics, selection changes and
 * errors into it. DefaultImpls lets Java code call onStopTricksLoading as if its callback had a
 * default value.
 */
package app.camera.core.data.changeface;


import soldenor.oflfjased.deassof.mimerel.diffoo.aaow.PreviewItem;
import com.common.library.ui.loading.Host;

import java.util.List;
import java.util.Map;

public interface FusionPageView extends Host {
    void showWarning(String content);

    void showCandidates(List<FaceAnalysisResult> results);

    void setSubtitle(String title);

    void setProgress(int percent);

    void clearSelection();

    void clearResults();

    void updateSelection(boolean needChange, List<String> keys);

    void showResults(Map<String, ? extends List<PreviewItem>> groups, List<String> keys, String name, boolean selectAll, boolean hasUploaded, String mGender, boolean mFinished);

    void hideProgress();

    void hideLoading4();

    void clearTips();

    void showProgress();

    void setProcessing(boolean value);

    void setVip(Boolean value);

    void setPremium(Boolean value);

    void retry();

    void onStopTricksLoading(kotlin.jvm.functions.Function0<kotlin.Unit> callback);

    void showTopics(List<PreviewItem> topics);

    void showError(String content);

    final class DefaultImpls {
        public static void onStopTricksLoadingDefault(FusionPageView fusionPageView, kotlin.jvm.functions.Function0 callback, int mask, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: onStopTricksLoading");
            }
            // Bit 0 of mask marks callback as omitted, so it becomes null. A non-null obj
            // always throws before the call.
            if ((mask & 1) != 0) {
                callback = null;
            }
            // Forwards to the instance method, so any implementation on fusionPageView runs.
            fusionPageView.onStopTricksLoading(callback);
        }
    }
}
