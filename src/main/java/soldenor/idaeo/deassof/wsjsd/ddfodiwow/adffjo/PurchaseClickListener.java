package soldenor.idaeo.deassof.wsjsd.ddfodiwow.adffjo;

import com.filter.camera.lite.utils.VipOrder;

public interface PurchaseClickListener extends LifecycleListener {

  void onPurchaseClick(VipOrder order, String  userId, String  orderNo, String boutiqueKey,
          int id, String powId);
}
