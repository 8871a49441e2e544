package app.sdk.ads.core.cache;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import app.sdk.ads.core.Ad;
import app.sdk.ads.core.AdManager;
import app.ads.core.session.LoadCallback;

import java.util.LinkedHashMap;
import java.util.Map;

public final class CallbackMapFactory
        extends Lambda<Map<Class<? extends AdManager<?, ?>>, Map<Object, LoadCallback<Ad<?, ?>>>>>
        implements Function0<Map<Class<? extends AdManager<?, ?>>, Map<Object, LoadCallback<Ad<?, ?>>>>> {
   public static final CallbackMapFactory INSTANCE = new CallbackMapFactory();

   @Override
   public final Map<Class<? extends AdManager<?, ?>>, Map<Object, LoadCallback<Ad<?, ?>>>> invoke() {
      return new LinkedHashMap<>();
   }

   public CallbackMapFactory() {
      super(0);
   }
}
