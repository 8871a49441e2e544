package membership.client.core.service.gameplay;

import com.filter.camera.lite.utils.VipGoodsGroup;

import java.util.List;

public final class VipApi$GoodsGroupParser extends adffjo.lsaof.sssiswod.lesfeijdf_2<List<? extends VipGoodsGroup>>
        implements adffjo.lsaof.idesdo.sajajailo_2<Object, List<? extends VipGoodsGroup>> {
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
