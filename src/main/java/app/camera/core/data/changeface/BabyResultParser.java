/*
 * Singleton parser that ChangeFaceApi.changeBaby hands to NetworkApi.upload. It delegates to
 * parseChangeImages and produces one CoeffItem for each object in the response's changeImages
 * array.
 */
package app.camera.core.data.changeface;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import sdk.core.common.network.api.PagedResult;

public final class BabyResultParser extends Lambda<PagedResult<CoeffItem>> implements Function1<Object, PagedResult<CoeffItem>> {
    public static final BabyResultParser INSTANCE = new BabyResultParser();

    public BabyResultParser() {
        super(1);
    }

    @Override
    public final PagedResult<CoeffItem> invoke(Object json) {
        return ChangeFaceApi.INSTANCE.parseChangeImages(json);
    }
}
