package app.sdk.ads.core.cache;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import app.sdk.ads.core.Ad;
import app.sdk.ads.core.AdManager;

import java.util.LinkedHashMap;
import java.util.Map;

public final class AdMapFactory
        extends Lambda<Map<Class<? extends AdManager<?, ?>>, Map<Object, Ad<?, ?>>>>
        implements Function0<Map<Class<? extends AdManager<?, ?>>, Map<Object, Ad<?, ?>>>> {
   public static final AdMapFactory INSTANCE = new AdMapFactory();

   @Override
   public final Map<Class<? extends AdManager<?, ?>>, Map<Object, Ad<?, ?>>> invoke() {
      return new LinkedHashMap<>();
   }

   public AdMapFactory() {
      super(0);
   }
}
