package org.lorvaria.mediation.adapters;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.google.common.base.Optional;
import com.google.common.base.Preconditions;
import com.google.common.collect.Collections2;

import mediation.core.common.stats.EventBuilder;
import mediation.core.common.registry.Result;
import mediation.core.common.registry.ResultCallback;
import adsdk.client.core.adapter.AdapterRegistry;
import mediation.core.common.registry.AdapterRegistrant;

import support.text.common.codec.StringDecoder;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.lorvaria.mediation.annotations.Adapter;

@Keep
public final class AdapterCollector {
  @Keep
  @NonNull
  public static final Set<String> adapterRegistrants;

  static {
    adapterRegistrants = new HashSet<>();
    initAdapterRegistrants();
  }

  /**
   * Instantiates every registered adapter class and lets it register with the
   * registry of its thread mode.
   *
   * @return the registries grouped by thread mode, or absent if no registrants are configured
   */
  @NonNull
  public static Optional<Map<Adapter.ThreadMode, AdapterRegistry>> collect() {
    if (adapterRegistrants.isEmpty()) {
      EventBuilder builder = new EventBuilder();
      builder.setSound(StringDecoder.decode(""));
      builder.setTitle(StringDecoder.decode(""));
      builder.build().log();
      return Optional.absent();
    }
    final Collection<Result> results =
        Collections2.transform(
            adapterRegistrants,
            className -> {
              try {
                final AdapterRegistrant registrant = (AdapterRegistrant) Class.forName(className).newInstance();
                return Result.success(Preconditions.checkNotNull(registrant, StringDecoder.decode("")));
              } catch (Throwable e) {
                return Result.failure(e);
              }
            });
    final Map<Adapter.ThreadMode, AdapterRegistry> maps = new HashMap<>();

    for (Result result :
        results) {

      result
          .onSuccess(
              (ResultCallback<AdapterRegistrant>) registrant -> {
                final Adapter.ThreadMode threadMode = registrant.initializeThread();
                AdapterRegistry registry = maps.get(threadMode);
                if (registry == null) {
                  registry = AdapterRegistry.create();
                  maps.put(threadMode, registry);
                }
                registrant.registerWith(registry);
              });
      result
          .onFailure(
              (ResultCallback<Throwable>) t -> {
                EventBuilder builder = new EventBuilder();
                builder.setSound(StringDecoder.decode(""));
                builder.setTitle(StringDecoder.decode(""));
                builder.setAction(t.getMessage());
                builder.build().log();
              });
    }

    return Optional.of(maps);
  }

  @Keep
  public static void initAdapterRegistrants() {
    adapterRegistrants.add(StringDecoder.decode(""));
    adapterRegistrants.add(StringDecoder.decode(""));
    adapterRegistrants.add(StringDecoder.decode(""));
    adapterRegistrants.add(StringDecoder.decode(""));
    adapterRegistrants.add(StringDecoder.decode(""));
    adapterRegistrants.add(StringDecoder.decode(""));
    adapterRegistrants.add(StringDecoder.decode(""));
    adapterRegistrants.add(StringDecoder.decode(""));
    adapterRegistrants.add(StringDecoder.decode(""));
    adapterRegistrants.add(StringDecoder.decode(""));
    adapterRegistrants.add(StringDecoder.decode(""));
    adapterRegistrants.add(StringDecoder.decode(""));
    adapterRegistrants.add(StringDecoder.decode(""));
    adapterRegistrants.add(StringDecoder.decode(""));
    adapterRegistrants.add(StringDecoder.decode(""));
    adapterRegistrants.add(StringDecoder.decode(""));
    adapterRegistrants.add(StringDecoder.decode(""));
    adapterRegistrants.add(StringDecoder.decode(""));
    adapterRegistrants.add(StringDecoder.decode(""));
    adapterRegistrants.add(StringDecoder.decode(""));
    adapterRegistrants.add(StringDecoder.decode(""));
    adapterRegistrants.add(StringDecoder.decode(""));
    adapterRegistrants.add(StringDecoder.decode(""));
    adapterRegistrants.add(StringDecoder.decode(""));
    adapterRegistrants.add(StringDecoder.decode(""));
    adapterRegistrants.add(StringDecoder.decode(""));
    adapterRegistrants.add(StringDecoder.decode(""));
    adapterRegistrants.add(StringDecoder.decode(""));
    adapterRegistrants.add(StringDecoder.decode(""));
    adapterRegistrants.add(StringDecoder.decode(""));
    adapterRegistrants.add(StringDecoder.decode(""));
    adapterRegistrants.add(StringDecoder.decode(""));
    adapterRegistrants.add(StringDecoder.decode(""));
    adapterRegistrants.add(StringDecoder.decode(""));
    adapterRegistrants.add(StringDecoder.decode(""));
    adapterRegistrants.add(StringDecoder.decode(""));
    adapterRegistrants.add(StringDecoder.decode(""));
    adapterRegistrants.add(StringDecoder.decode(""));
    adapterRegistrants.add(StringDecoder.decode(""));
    adapterRegistrants.add(StringDecoder.decode(""));
    adapterRegistrants.add(StringDecoder.decode(""));
    adapterRegistrants.add(StringDecoder.decode(""));
    adapterRegistrants.add(StringDecoder.decode(""));
    adapterRegistrants.add(StringDecoder.decode(""));
    adapterRegistrants.add(StringDecoder.decode(""));
    adapterRegistrants.add(StringDecoder.decode(""));
    adapterRegistrants.add(StringDecoder.decode(""));
    adapterRegistrants.add(StringDecoder.decode(""));
    adapterRegistrants.add(StringDecoder.decode(""));
    adapterRegistrants.add(StringDecoder.decode(""));
    adapterRegistrants.add(StringDecoder.decode(""));
    adapterRegistrants.add(StringDecoder.decode(""));
    adapterRegistrants.add(StringDecoder.decode(""));
    adapterRegistrants.add(StringDecoder.decode(""));
  }
}
