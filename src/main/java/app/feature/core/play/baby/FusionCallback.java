/*
 * Declares what a face-fusion host provides: reporting a chosen face along with template, mask or
 * audio extras, showing a face selection for an entry, a multi-face flag, and material label and
 * path lookups by key.
 */
package app.feature.core.play.baby;

import app.camera.core.data.changeface.FaceAnalysisResult;
import app.ui.main.edit.menu.panel.spiral.AgeItem;

import java.util.List;

public interface FusionCallback {

    void onFaceSelected(String taskId, FaceAnalysisResult face, boolean isLeft, String templateStr, String maskStr);

    void onFaceSelectedWithExtras(String taskId, FaceAnalysisResult face, boolean isLeft, String maskStr, String audioStr, String audioLabel, String magicType);

    void showSelection(String entryKey, List<FaceAnalysisResult> faces, AgeItem templateItem, boolean isSingle);

    boolean isMultiFace();

    String getMaterialLabel(String materialKey);

    String getMaterialPath(String materialKey);
}
