/*
 * Singleton parser for ChangeFaceApi.fuseAgeV1. It delegates to parseChangeImages, so the result
 * holds one CoeffItem for each object in changeImages, tagged with the response id.
 */
package app.camera.core.data.changeface;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import sdk.core.common.network.api.PagedResult;

public final class ChangeImagesParser extends Lambda<PagedResult<CoeffItem>> implements Function1<Object, PagedResult<CoeffItem>> {
    public static final ChangeImagesParser INSTANCE = new ChangeImagesParser();

    public ChangeImagesParser() {
        super(1);
    }

    @Override
    public final PagedResult<CoeffItem> invoke(Object json) {
        return ChangeFaceApi.INSTANCE.parseChangeImages(json);
    }
}
