package membership.client.core.service.gameplay;

public final class VipApi$RefundResultParser extends adffjo.lsaof.sssiswod.lesfeijdf_2<RefundResult>
        implements adffjo.lsaof.idesdo.sajajailo_2<Object, RefundResult> {
    public static final VipApi$RefundResultParser INSTANCE = new VipApi$RefundResultParser();

    @Override
    public final RefundResult invoke(Object res) {
        adffjo.lsaof.sssiswod.sajajailo_2.jijddfowd(res, "it");
        return VipApi.INSTANCE.parseRefund(res);
    }

    public VipApi$RefundResultParser() {
        super(1);
    }
}
