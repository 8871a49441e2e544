package jalrito.solsaro.deassof.adloader;

import adsdk.client.core.ad.inland.AdListener;

public abstract class BaseAdLoader implements AdListener {
}
