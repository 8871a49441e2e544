package soldenor.idaeo.deassof.wsjsd.ddfodiwow.adffjo;

import com.filter.camera.lite.utils.VipOrder;

import java.util.List;

import org.json.JSONException;

public interface OrderListener {

  void onOrders(boolean paid, boolean success, List<VipOrder>  orders) throws JSONException;

  void onPayStateChanged(boolean paied);
}
