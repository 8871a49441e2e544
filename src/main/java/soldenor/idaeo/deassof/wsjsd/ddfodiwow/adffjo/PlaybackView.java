package soldenor.idaeo.deassof.wsjsd.ddfodiwow.adffjo;

public interface PlaybackView extends app.common.core.mvp.view.BaseView {

  void onSeek(long seek);

  void onPause();
}
