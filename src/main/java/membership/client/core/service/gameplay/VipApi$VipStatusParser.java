package membership.client.core.service.gameplay;

import soldenor.oflfjased.deassof.mimerel.gameplay.RightsAndInterests;

public final class VipApi$VipStatusParser extends adffjo.lsaof.sssiswod.lesfeijdf_2<RightsAndInterests>
        implements adffjo.lsaof.idesdo.sajajailo_2<Object, RightsAndInterests> {
    public static final VipApi$VipStatusParser INSTANCE = new VipApi$VipStatusParser();

    @Override
    public final RightsAndInterests invoke(Object res) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(res, "it");
        return VipApi.INSTANCE.parseVipStatusResult(res);
    }

    public VipApi$VipStatusParser() {
        super(1);
    }
}
