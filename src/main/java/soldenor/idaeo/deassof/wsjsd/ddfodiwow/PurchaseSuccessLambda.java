package soldenor.idaeo.deassof.wsjsd.ddfodiwow;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import app.common.core.util.AppSettings;

public final class PurchaseSuccessLambda extends Lambda implements Function0<kotlin.Unit> {

  public final VipWebHelper helper;

  @Override
  public kotlin.Unit invoke() {
    onPurchaseSuccess();
    return kotlin.Unit.INSTANCE;
  }

  public final void onPurchaseSuccess() {
    AppSettings.INSTANCE.setVipActive(true);

    if (helper.getAfterPurchaseAction() != null) {
      Function0<kotlin.Unit> afterPurchase = helper.getAfterPurchaseAction();
      if (afterPurchase != null) {
        afterPurchase.invoke();
      }
    } else {
      Function0<kotlin.Unit> afterAdAction = helper.getAfterAdAction();
      if (afterAdAction != null) {
        afterAdAction.invoke();
      }
    }
  }

  public PurchaseSuccessLambda(VipWebHelper helper) {
    super(0);
    this.helper = helper;
  }
}
