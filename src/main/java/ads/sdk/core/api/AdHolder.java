package ads.sdk.core.api;

import android.content.Context;

import jalrito.solsaro.deassof.adloader.DeepLinkAdLoader;
import adsdk.core.ads.callback.AdLoadCallback;
import adsdk.core.ads.api.AdOption;
import support.text.codec.strings.StringCodec;

public class AdHolder {

  static {
    StringCodec.decode("");
  }

  public final String unitId;

  public DeepLinkAdLoader adLoader;


  @Deprecated
  public AdHolder(Context context, String unitId, String adSize, AdOption size) {
    this(context, unitId, size);
  }

  public AdHolder(Context context, String unitId, AdOption size) {
    this.adLoader = new DeepLinkAdLoader(context.getApplicationContext(), unitId, size);
    this.unitId = unitId;
  }


  public boolean isReady() {
    boolean ready = false;
    if (adLoader != null) {
      ready = adLoader.isReady();
    }

    for (BannerListener listener : AdListenerRegistry.getInstance().getBannerListeners()) {
      listener.onReady(this, this.unitId);
    }
    return ready;
  }

  public void display() {
    if (adLoader != null) {
      adLoader.show();
    }

    for (BannerListener listener : AdListenerRegistry.getInstance().getBannerListeners()) {
      listener.onShown(this, this.unitId);
    }

  }

  public void setListener(AdLoadCallback listener) {
    for (BannerListener bannerListener : AdListenerRegistry.getInstance().getBannerListeners()) {
      bannerListener.transformListener(this, listener, this.unitId);
    }

    if (adLoader != null) {
      adLoader.setListener(listener);
    }

  }

  public void load() {
    if (adLoader != null) {
      adLoader.tryLoad();
    }
  }

  public void destroy() {
    if (adLoader != null) {
      adLoader.setListener(null);
    }

    for (BannerListener listener : AdListenerRegistry.getInstance().getBannerListeners()) {
      listener.onError(this, this.unitId);
    }
  }

}
