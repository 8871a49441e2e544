package app.sdk.ads.core.cache;

import adffjo.lsaof.idesdo.deassof;
import adffjo.lsaof.sssiswod.lesfeijdf_2;

import app.sdk.ads.core.AdManager;

import java.util.LinkedHashMap;
import java.util.Map;

public final class FlagMapFactory
        extends lesfeijdf_2<Map<Class<? extends AdManager<?, ?>>, Map<Object, Boolean>>>
        implements deassof<Map<Class<? extends AdManager<?, ?>>, Map<Object, Boolean>>> {
   public static final FlagMapFactory INSTANCE = new FlagMapFactory();

   @Override
   public final Map<Class<? extends AdManager<?, ?>>, Map<Object, Boolean>> invoke() {
      return new LinkedHashMap<>();
   }

   public FlagMapFactory() {
      super(0);
   }
}
