package sdk.ads.core.strategy;

import androidx.annotation.NonNull;

import codec.strings.core.decoder.StringDecoder;

import sdk.ads.core.model.strategy.StrategyEntry;
import sdk.media.core.resource.cache.DefaultCache;

import java.util.Map;

public class ConfigQuery {

  static {
    StringDecoder.decode("");
  }

  @NonNull
  public Map<String, StrategyEntry> queryCache(@NonNull StrategyRequest request) {
    return DefaultCache.getInstance().load(request);
  }
}
