package membership.client.core.service.gameplay;

public final class VipApi$VipStatusParser extends adffjo.lsaof.sssiswod.lesfeijdf_2<VipStatus>
        implements adffjo.lsaof.idesdo.sajajailo_2<Object, VipStatus> {
    public static final VipApi$VipStatusParser INSTANCE = new VipApi$VipStatusParser();

    @Override
    public final VipStatus invoke(Object res) {
        adffjo.lsaof.sssiswod.sajajailo_2.jijddfowd(res, "it");
        return VipApi.INSTANCE.parseVipStatusResult(res);
    }

    public VipApi$VipStatusParser() {
        super(1);
    }
}
