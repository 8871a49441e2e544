package ads.sdk.core.api;

import androidx.annotation.Nullable;

import ads.sdk.core.rules.AdRules;
import mediation.sdk.core.type.AdType;

public class DeepLinkAdapter implements AdRules {

  public Builder builder;

  public DeepLinkAdapter(Builder builder) {
    this.builder = builder;
  }

  @Override
  public boolean isEnabled() {
    return Builder.getEnabled(builder);
  }

  @Override
  public int getPriority() {
    return 0;
  }

  @Override
  public int getAdCount() {
    return 1;
  }

  @Override
  public boolean isSupportDeepLink() {
    return Builder.getSupportDeepLink(builder);
  }

  @Override
  public boolean isSkippable() {
    return false;
  }

  @Override
  public AdType getRuleSet() {
    return Builder.getRuleSet(builder);
  }

  @Override
  public long getTimeout() {
    return Builder.getTimeout(builder);
  }

  @Override
  public long getUpdateTime() {
    return Builder.getUpdateTime(builder);
  }

  @Nullable
  @Override
  public String getTag() {
    return Builder.getTag(builder);
  }

  public static final class Builder {

    public boolean enabled;

    public boolean supportDeepLink;

    public long timeout;

    public AdType ruleSet;

    public long updateTime;

    @Nullable public String tag;

    public Builder(AdType ruleSet) {
      this.ruleSet = ruleSet;
    }

    public static long getTimeout(Builder builder) {
      return builder.timeout;
    }

    public static boolean getSupportDeepLink(Builder builder) {
      return builder.supportDeepLink;
    }

    public static String getTag(Builder builder) {
      return builder.tag;
    }

    public static AdType getRuleSet(Builder builder) {
      return builder.ruleSet;
    }

    public static boolean getEnabled(Builder builder) {
      return builder.enabled;
    }

    public static long getUpdateTime(Builder builder) {
      return builder.updateTime;
    }

    public Builder setEnabled(boolean enabled) {
      this.enabled = enabled;
      return this;
    }

    public Builder supportDeepLink(boolean supportDeepLink) {
      this.supportDeepLink = supportDeepLink;
      return this;
    }

    public DeepLinkAdapter build() {
      return new DeepLinkAdapter(this);
    }
  }
}
