package soldenor.idaeo.deassof.wsjsd.ddfodiwow;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class VipStateLambda extends Lambda<Boolean> implements Function0<Boolean> {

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
