package org.lorvaria.mediation.adapters;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.google.common.base.Optional;
import com.google.common.base.Preconditions;
import com.google.common.collect.Collections2;

import sdk.tracking.internal.report.ActionBuilder;
import adsdk.client.core.adapter.Result;
import adsdk.client.core.adapter.ValueConsumer;
import adsdk.client.core.adapter.AdapterRegistry;
import adsdk.client.core.adapter.AdapterProvider;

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
    initAdapterProviders();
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
      ActionBuilder builder = new ActionBuilder();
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
                final AdapterProvider registrant = (AdapterProvider) Class.forName(className).newInstance();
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
              (ValueConsumer<AdapterProvider>) registrant -> {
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
              (ValueConsumer<Throwable>) t -> {
                ActionBuilder builder = new ActionBuilder();
                builder.setSound(StringDecoder.decode(""));
                builder.setTitle(StringDecoder.decode(""));
                builder.setAction(t.getMessage());
                builder.build().log();
              });
    }

    return Optional.of(maps);
  }

  @Keep
  public static void initAdapterProviders() {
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
