package soldenor.idaeo.deassof.wsjsd.ddfodiwow;

import adffjo.lsaof.idesdo.deassof;
import adffjo.lsaof.sssiswod.lesfeijdf_2;

public final class VipStateLambda extends lesfeijdf_2<Boolean> implements deassof<Boolean> {

  public static final VipStateLambda INSTANCE =
      new VipStateLambda();

  public final boolean check() {
      return app.common.base.util.gameplay.VipStatus.Companion.isVip();
  }

  @Override
  public Boolean invoke() {
    return this.check();
  }

  public VipStateLambda() {
    super(0);
  }
}
