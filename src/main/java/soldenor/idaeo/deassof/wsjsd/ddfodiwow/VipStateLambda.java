package soldenor.idaeo.deassof.wsjsd.ddfodiwow;

import adffjo.lsaof.idesdo.deassof;
import adffjo.lsaof.sssiswod.lesfeijdf_2;

public final class VipStateLambda extends lesfeijdf_2 implements deassof<Boolean> {

  public static final VipStateLambda INSTANCE =
      new VipStateLambda();

  public final boolean check() {
      return app.common.core.vip.VipStatus.isVip();
  }

  @Override
  public Boolean invoke() {
    return this.check();
  }

  public VipStateLambda() {
    super(0);
  }
}
