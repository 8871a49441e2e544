package sdk.ads.core.strategy;

import java.util.List;

/**
 * A request the strategy events describe: what it does, its key and the urls it asks.
 */
public abstract class AdRequest {
    public abstract String getAction();

    public abstract String getKey();

    public abstract List<String> getUrls();
}
