/*
 * Stateless parser for the order-list response: it rejects a null response and delegates to
 * VipApi.parseOrderPage, which returns null unless the response is a JSONObject whose timestamp
 * and isEnd pass signature verification.
 */
package membership.client.core.service.gameplay;

import com.filter.camera.lite.utils.VipOrder;

import sdk.core.common.network.api.PagedResult;

public final class VipApi$OrderListParser extends kotlin.jvm.internal.Lambda<PagedResult<VipOrder>>
        implements kotlin.jvm.functions.Function1<Object, PagedResult<VipOrder>> {
    public static final VipApi$OrderListParser INSTANCE = new VipApi$OrderListParser();

    @Override
    public final PagedResult<VipOrder> invoke(Object res) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(res, "it");
        return VipApi.INSTANCE.parseOrderPage(res);
    }

    public VipApi$OrderListParser() {
        super(1);
    }
}
