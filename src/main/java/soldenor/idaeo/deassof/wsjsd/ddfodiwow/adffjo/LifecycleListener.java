package soldenor.idaeo.deassof.wsjsd.ddfodiwow.adffjo;

public interface LifecycleListener {

  void onStart();

  void onStop();
}
