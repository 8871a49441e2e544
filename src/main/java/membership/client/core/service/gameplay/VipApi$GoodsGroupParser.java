/*
 * Parses the goods response with VipApi.parseGoodsGroups, stores the result in the shared static
 * goodsGroups cache and returns that cache. fetchGoodsList answers from the cache while it is
 * non-empty, so an empty parse result leads to another request next time.
 */
package membership.client.core.service.gameplay;

import com.filter.camera.lite.utils.VipGoodsGroup;

import java.util.List;

public final class VipApi$GoodsGroupParser extends kotlin.jvm.internal.Lambda<List<? extends VipGoodsGroup>>
        implements kotlin.jvm.functions.Function1<Object, List<? extends VipGoodsGroup>> {
    public static final VipApi$GoodsGroupParser INSTANCE = new VipApi$GoodsGroupParser();

    @Override
    public final List<VipGoodsGroup> invoke(Object res) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(res, "it");
        VipApi instance = VipApi.INSTANCE;
        instance.setGoodsGroups(instance.parseGoodsGroups(res));
        return VipApi.INSTANCE.getGoodsGroups();
    }

    public VipApi$GoodsGroupParser() {
        super(1);
    }
}
