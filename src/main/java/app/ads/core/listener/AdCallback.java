package app.ads.core.listener;

/** An ad's callback that AdEventProxyHandler forwards each call to by reflection. */
public interface AdCallback {
}
