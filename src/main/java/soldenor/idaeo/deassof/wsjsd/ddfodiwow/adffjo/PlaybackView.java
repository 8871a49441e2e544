package soldenor.idaeo.deassof.wsjsd.ddfodiwow.adffjo;

public interface PlaybackView extends com.common.library.ui.loading.Host {

  void onSeek(long seek);

  void onPause();
}
