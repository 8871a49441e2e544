/*
 * Callbacks a face-and-template selection screen exposes: progress and messages, a face bitmap
 * with the face count, and filling, clearing, querying and toggling the template list.
 */
package app.feature.core.play.baby;

import android.graphics.Bitmap;

import app.camera.core.data.changeface.FaceAnalysisResult;
import app.ui.main.camera.TemplateItem;

import java.util.List;

public interface FaceSelectView {
    void hideProgress();

    void showMessage(String s);

    void setFaceBitmap(Bitmap bitmap, String faceId, int totalFaceNum);

    void showTemplates(List<FaceAnalysisResult> infos);

    List<String> getSelectedIds();

    TemplateItem getTemplateItem(String templateId);

    void clearTemplates();

    void setTemplateState(String templateId, boolean selected, boolean enabled);
}
