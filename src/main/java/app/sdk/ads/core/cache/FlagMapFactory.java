package app.sdk.ads.core.cache;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import app.sdk.ads.core.AdManager;

import java.util.LinkedHashMap;
import java.util.Map;

public final class FlagMapFactory
        extends Lambda<Map<Class<? extends AdManager<?, ?>>, Map<Object, Boolean>>>
        implements Function0<Map<Class<? extends AdManager<?, ?>>, Map<Object, Boolean>>> {
   public static final FlagMapFactory INSTANCE = new FlagMapFactory();

   @Override
   public final Map<Class<? extends AdManager<?, ?>>, Map<Object, Boolean>> invoke() {
      return new LinkedHashMap<>();
   }

   public FlagMapFactory() {
      super(0);
   }
}
