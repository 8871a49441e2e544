package app.sdk.ads.core.cache;

import adffjo.lsaof.idesdo.deassof;
import adffjo.lsaof.sssiswod.lesfeijdf_2;

import app.sdk.ads.core.Ad;
import app.sdk.ads.core.AdManager;

import java.util.LinkedHashMap;
import java.util.Map;

public final class AdMapFactory
        extends lesfeijdf_2<Map<Class<? extends AdManager<?, ?>>, Map<Object, Ad<?, ?>>>>
        implements deassof<Map<Class<? extends AdManager<?, ?>>, Map<Object, Ad<?, ?>>>> {
   public static final AdMapFactory INSTANCE = new AdMapFactory();

   @Override
   public final Map<Class<? extends AdManager<?, ?>>, Map<Object, Ad<?, ?>>> invoke() {
      return new LinkedHashMap<>();
   }

   public AdMapFactory() {
      super(0);
   }
}
