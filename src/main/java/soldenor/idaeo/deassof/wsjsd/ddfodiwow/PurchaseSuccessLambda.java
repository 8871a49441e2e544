package soldenor.idaeo.deassof.wsjsd.ddfodiwow;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import app.common.core.util.AppSettings;

public final class PurchaseSuccessLambda extends Lambda implements Function0<adffjo.ofasol_2> {

  public final VipWebHelper helper;

  @Override
  public adffjo.ofasol_2 invoke() {
    onPurchaseSuccess();
    return adffjo.ofasol_2.deassof;
  }

  public final void onPurchaseSuccess() {
    AppSettings.INSTANCE.setVipActive(true);

    if (helper.getAfterPurchaseAction() != null) {
      Function0<adffjo.ofasol_2> afterPurchase = helper.getAfterPurchaseAction();
      if (afterPurchase != null) {
        afterPurchase.invoke();
      }
    } else {
      Function0<adffjo.ofasol_2> afterAdAction = helper.getAfterAdAction();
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
