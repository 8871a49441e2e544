package app.sdk.ads.core.cache;

import adffjo.lsaof.idesdo.deassof;
import adffjo.lsaof.sssiswod.lesfeijdf_2;

import app.sdk.ads.core.Ad;
import app.sdk.ads.core.AdManager;
import app.ads.core.session.LoadCallback;

import java.util.LinkedHashMap;
import java.util.Map;

public final class CallbackMapFactory
        extends lesfeijdf_2<Map<Class<? extends AdManager<?, ?>>, Map<Object, LoadCallback<Ad<?, ?>>>>>
        implements deassof<Map<Class<? extends AdManager<?, ?>>, Map<Object, LoadCallback<Ad<?, ?>>>>> {
   public static final CallbackMapFactory INSTANCE = new CallbackMapFactory();

   @Override
   public final Map<Class<? extends AdManager<?, ?>>, Map<Object, LoadCallback<Ad<?, ?>>>> invoke() {
      return new LinkedHashMap<>();
   }

   public CallbackMapFactory() {
      super(0);
   }
}
