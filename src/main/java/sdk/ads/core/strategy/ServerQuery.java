package sdk.ads.core.strategy;

import lombok.SneakyThrows;

import sdk.ads.core.strategy.network.StrategyHttpRequest;
import sdk.ads.core.strategy.network.StrategyParser;
import sdk.ads.core.strategy.network.StrategyResponse;
import jalrito.wslo.deassof.Api;
import app.network.NetworkLayer;
import app.network.NetworkResult;

import codec.strings.core.decoder.StringDecoder;

import java.util.Map;

public class ServerQuery {

  static {
    StringDecoder.decode("");
  }

  @SneakyThrows
  public Map<String, sdk.ads.core.model.strategy.StrategyEntry> fetch(
    StrategyRequest request) {
    Map<String, sdk.ads.core.model.strategy.StrategyEntry> map = null;
    sdk.ads.core.strategy.network.RequestReporter reporter = new sdk.ads.core.strategy.network.RequestReporter();
    long start = System.currentTimeMillis();
    String key = request.getKey();
    reporter.reportStatus(request);
    StrategyHttpRequest serverRequest = new StrategyHttpRequest(request.getTitle(), key);
    StrategyParser parser = new StrategyParser(key);
    NetworkLayer<
      StrategyResponse> layer = new NetworkLayer<>(
      Api.getAppContext(), serverRequest, parser, false);
    NetworkResult<StrategyResponse> result = layer.executeSync();
    final StrategyResponse response = result.data;
    int code = result.code;
    long end = System.currentTimeMillis();
    long cost = end - start;
    reporter.logResult(request, cost, code, response != null ? 1 : 0);

    if (code != 0) {
      throwForCode(result, code);
    } else {
      if (response != null) {
        if (response.hasError()) {
          throw new sdk.ads.core.strategy.util.StrategyException("" +
            response.getCode(), response.getMessage());
        } else {
          if ((response.getStrategies() != null) &&
            (response.getStrategies().size() > 0)) {
            map = response.getStrategies();
          } else {
            throw new sdk.ads.core.strategy.util.StrategyException(
              StringDecoder.decode(""));
          }
        }
      } else {
        throw new sdk.ads.core.strategy.util.StrategyException(StringDecoder.decode(""));
      }

    }
    return map;
  }

  public final void throwForCode(
    NetworkResult<StrategyResponse> result, int code)
    throws sdk.ads.core.strategy.util.StrategyException {
    if (code == -1) {
      throw new sdk.ads.core.strategy.util.StrategyException(StringDecoder.decode(""),
        String.valueOf(code));
    } else if (code == -2) {
      throw new sdk.ads.core.strategy.util.StrategyException(StringDecoder.decode(""),
        String.valueOf(code));
    } else {
      throw new sdk.ads.core.strategy.util.StrategyException(StringDecoder.decode(""),
        String.valueOf(code));
    }
  }
}
