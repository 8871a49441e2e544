package soldenor.idaeo.deassof.wsjsd.ddfodiwow.adffjo;

public interface VipStateListener extends OrderListener {

  void onVipChanged(boolean vip);
}
