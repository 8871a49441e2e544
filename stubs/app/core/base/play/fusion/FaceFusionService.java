package app.core.base.play.fusion;

import java.util.List;

import app.camera.core.data.changeface.CoeffItem;
import app.camera.core.data.changeface.FaceAnalysisResult;
import sdk.core.common.network.api.LoadException;
import sdk.core.common.network.api.PagedResult;

/**
 * Stand-in for the remote AI face service of the fusion preview (age, cartoon, gender changes and
 * the age analysis). The service can't be had here: every request fails as an unreachable server's
 * would, with a LoadException.
 */
public final class FaceFusionService {
    public static final FaceFusionService INSTANCE = new FaceFusionService();

    private FaceFusionService() {
    }

    private static LoadException unreachable() {
        return new LoadException(-1, "the AI face service is unreachable");
    }

    public String changeAge(List<Integer> ids, String path, Object ad, String topicId, boolean upload) {
        throw unreachable();
    }

    public String changeFaceImage(String path, Object ad, String topicId, boolean style3d, boolean upload) {
        throw unreachable();
    }

    public String changeGender(List<Integer> ids, String path, Object ad, String topicId, boolean upload) {
        throw unreachable();
    }

    public PagedResult<FaceAnalysisResult> analyzeAge(String path, Object ad, boolean compress, String topicId) {
        throw unreachable();
    }

    public PagedResult<CoeffItem> getRecordResult(String requestId, String topicId) {
        throw unreachable();
    }
}
