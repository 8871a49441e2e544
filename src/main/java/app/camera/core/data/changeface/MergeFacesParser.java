/*
 * Singleton parser for ChangeFaceApi.mergeFaces. It delegates to parseMergeFaces, which turns each
 * object in changeImages into a FaceFusionBean carrying its mid, its url and the response id.
 */
package app.camera.core.data.changeface;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import sdk.core.common.network.api.PagedResult;

public final class MergeFacesParser extends Lambda<PagedResult<FaceFusionBean>> implements Function1<Object, PagedResult<FaceFusionBean>> {
    public static final MergeFacesParser INSTANCE = new MergeFacesParser();

    public MergeFacesParser() {
        super(1);
    }

    @Override
    public final PagedResult<FaceFusionBean> invoke(Object json) {
        return ChangeFaceApi.INSTANCE.parseMergeFaces(json);
    }
}
