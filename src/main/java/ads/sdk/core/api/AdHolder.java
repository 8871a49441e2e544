package ads.sdk.core.api;

import android.content.Context;

import jalrito.solsaro.deassof.adloader.DeepLinkAdLoader;
import ads.sdk.core.listener.BannerAdListener;
import ads.sdk.core.model.Pair;
import support.text.codec.strings.StringCodec;

public class AdHolder {

  static {
    StringCodec.decode("");
  }

  public final String unitId;

  public DeepLinkAdLoader adLoader;


  @Deprecated
  public AdHolder(Context context, String unitId, String adSize, Pair size) {
    this(context, unitId, size);
  }

  public AdHolder(Context context, String unitId, Pair size) {
    this.adLoader = new DeepLinkAdLoader(context.getApplicationContext(), unitId, size);
    this.unitId = unitId;
  }


  public boolean isReady() {
    boolean ready = false;
    if (adLoader != null) {
      ready = adLoader.isReady();
    }

    for (BannerListener listener : AdListenerHub.getInstance().getListeners()) {
      listener.onReady(this, this.unitId);
    }
    return ready;
  }

  public void display() {
    if (adLoader != null) {
      adLoader.show();
    }

    for (BannerListener listener : AdListenerHub.getInstance().getListeners()) {
      listener.onShown(this, this.unitId);
    }

  }

  public void setListener(BannerAdListener listener) {
    for (BannerListener bannerListener : AdListenerHub.getInstance().getListeners()) {
      bannerListener.transformListener(this, listener, this.unitId);
    }

    if (adLoader != null) {
      adLoader.setListener(listener);
    }

  }

  public void destroy() {
    if (adLoader != null) {
      adLoader.destroy();
    }

    for (BannerListener listener : AdListenerHub.getInstance().getListeners()) {
      listener.onError(this, this.unitId);
    }
  }

}
