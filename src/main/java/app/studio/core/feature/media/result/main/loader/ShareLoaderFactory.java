package app.studio.core.feature.media.result.main.loader;

import app.camera.core.data.changeface.ChangeFaceApi;
import app.camera.core.data.changeface.FaceAnalysisResult;
import app.camera.core.data.changeface.FaceModelMapper;
import app.upload.sdk.core.face.share.page.loader.BaseShareLoader;
import sdk.core.common.network.api.LoadException;

/**
 * The loader of a face-trick result (ShareFragment's): the best face of the photo goes to the face
 * service's fusion with the play's material (the request id) and activity (its sub id), in the serve
 * mode of the menu; the result waits the play type's least loading time.
 */
public final class ShareLoaderFactory {
    private ShareLoaderFactory() {
    }

    public static BaseShareLoader create(String type) {
        return new BaseShareLoader() {
            @Override
            public int getDelay() {
                return FaceModelMapper.INSTANCE.getLoadingMinTime(type);
            }

            @Override
            public int getSourceType() {
                return FaceModelMapper.INSTANCE.getFaceTypeCode(getRequest().getMenuId());
            }

            @Override
            public String resolveUrl(FaceAnalysisResult face) throws LoadException {
                return ChangeFaceApi.INSTANCE.fuseFaces(face.getChecksum(), getRequest().getId(),
                        getRequest().getSubId(), getSourceType());
            }
        };
    }
}
