/*
 * Parser for ChangeFaceApi.scoreAppearance. It passes the decoded width and height of the sent
 * file to parseScores as the fallback image size.
 */
package app.camera.core.data.changeface;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import android.graphics.BitmapFactory;

import sdk.core.common.network.api.PagedResult;

public final class ScoreFromBounds extends Lambda<PagedResult<FaceAnalysisResult>> implements Function1<Object, PagedResult<FaceAnalysisResult>> {
    public final BitmapFactory.Options $options;

    public ScoreFromBounds(BitmapFactory.Options options) {
        super(1);
        this.$options = options;
    }

    @Override
    public final PagedResult<FaceAnalysisResult> invoke(Object json) {
        // The options are read at parse time. A failed bounds decode leaves -1 here, which is used
        // unless originSize is valid.
        return ChangeFaceApi.INSTANCE.parseScores(json, this.$options.outWidth, this.$options.outHeight);
    }
}
