package ads.sdk.core.model.info;

import androidx.annotation.NonNull;

import support.text.codec.strings.StringCodec;

public class AdInfo {

  public String id;

  public String category;

  public String title;

  public String format;

  public String extra;

  public String state;

  public String cacheKey;

  public String url;

  public String sizeCode;

  public String body;

  public String height;

  public String width;

  public String token;

  public String placement;

  public String locale;

  public String ctaText;

  public String slot;

  public String iconUrl;

  public String imageUrl;

  public String timeout;

  public String appVersion;

  public String packageName;

  public String region;

  @NonNull
  @Override
  public String toString() {
    return String.format(StringCodec.decode(""), title, url, width, appVersion, ctaText,
        timeout, placement, slot, sizeCode, cacheKey, body, imageUrl, iconUrl, category,
        format, id, state, extra, packageName, locale, token, region);
  }
}
