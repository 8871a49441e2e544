package sdk.ads.core.strategy;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

public class StrategyRequest {

  public String key;
  public String title;
  public boolean done;
  public List<String> urls = new ArrayList<>();
  public boolean sent = false;
  public boolean cacheOnly;

  public String currentUrl;

  public String getCurrentUrl() {
    return currentUrl;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  @NonNull
  public String getKey() {
    if (null == key) {
      key = sdk.ads.core.strategy.util.KeyUtils.buildKey(urls);
    }
    return key;
  }

  public StrategyRequest(@NonNull String url, boolean isInterval) {
    addUrl(url);
    sent = isInterval;
  }

  public final void addUrl(@NonNull String url) {
    urls.add(url);
    currentUrl = url;
  }

  public void setDone(boolean done) {
    this.done = done;
  }

  public String getTitle() {
    return title;
  }

  public boolean isDone() {
    return done;
  }

  public List<String> getUrls() {
    return urls;
  }
}
