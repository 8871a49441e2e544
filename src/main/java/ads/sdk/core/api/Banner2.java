package ads.sdk.core.api;

import android.graphics.Bitmap;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class Banner2 {

  public final int width;
  public final int height;
  public final int refreshSeconds;
  public final boolean showClose;
  public final int padding;
  public final int gravity;
  public final int textSize;
  public final int cornerRadius;
  public final Bitmap icon;
  public final ViewGroup container;
  public final String label;
  public final int maxCount;
  public final int interval;
  public final boolean autoShow;
  public final int titleId;
  public final int textId;
  public final int iconImageId;
  public final int mediaViewId;
  public final int callToActionId;
  public final int adChoiceViewGroupId;
  public int mediaContainerId;
  public int closeViewId;
  public int layoutId;
  public int iconSize = 60;
  public Bitmap bitmap;
  public String adChoiceContent;
  public boolean pangolinAd;
  public boolean showMedia;

  public Banner2(@NonNull Builder builder) {
    width = builder.width;
    height = builder.height;
    textSize = builder.textSize;
    cornerRadius = builder.cornerRadius;
    icon = builder.icon;
    container = builder.container;
    label = builder.label;
    padding = builder.padding;
    gravity = builder.gravity;
    refreshSeconds = builder.refreshSeconds;
    showClose = builder.showClose;
    maxCount = builder.maxCount;
    interval = builder.interval;
    autoShow = builder.autoShow;
    titleId = builder.titleId;
    textId = builder.textId;
    iconImageId = builder.iconImageId;
    mediaViewId = builder.mediaViewId;
    callToActionId = builder.callToActionId;
    adChoiceViewGroupId = builder.adChoiceViewGroupId;
  }

  public static final class Builder {

    public final int base;
    public int width;
    public int height;
    public int textSize;
    public int cornerRadius;
    public Bitmap icon;
    public ViewGroup container;
    public String label;
    public int padding;
    public int gravity;
    public int refreshSeconds = 60;
    public boolean showClose = false;
    public boolean autoShow = false;
    public int maxCount = 0;

    public int interval;
    public int titleId;
    public int textId;
    public int iconImageId;
    public int mediaViewId;
    public int callToActionId;
    public int adChoiceViewGroupId;
    @NonNull
    public Map<String, Integer> extras = Collections.emptyMap();

    public Builder(ViewGroup container) {
      this.container = container;
      this.base = 0;
      extras = new HashMap<>();
    }

    public static int getBase(Builder builder) {
      return builder.base;
    }

    public static boolean getAutoShow(Builder builder) {
      return builder.autoShow;
    }

    public static int getTextSize(Builder builder) {
      return builder.textSize;
    }

    public static int getHeight(Builder builder) {
      return builder.height;
    }

    public static Bitmap getIcon(Builder builder) {
      return builder.icon;
    }

    public static Map getExtras(Builder builder) {
      return builder.extras;
    }

    public static String getLabel(Builder builder) {
      return builder.label;
    }

    public static int getMaxCount(Builder builder) {
      return builder.maxCount;
    }

    public static int getPadding(Builder builder) {
      return builder.padding;
    }

    public static int getInterval(Builder builder) {
      return builder.interval;
    }

    public static int getCornerRadius(Builder builder) {
      return builder.cornerRadius;
    }

    public static int getWidth(Builder builder) {
      return builder.width;
    }

    public static int getRefreshSeconds(Builder builder) {
      return builder.refreshSeconds;
    }

    public static boolean getShowClose(Builder builder) {
      return builder.showClose;
    }

    public static int getGravity(Builder builder) {
      return builder.gravity;
    }

    public static ViewGroup getContainer(Builder builder) {
      return builder.container;
    }

    public final @NonNull Banner2.Builder width(int width) {
      this.width = width;
      return this;
    }

    public final @NonNull Banner2.Builder refreshSeconds(int second) {
      this.refreshSeconds = second;
      return this;
    }

    public final @NonNull Banner2.Builder height(int height) {
      this.height = height;
      return this;
    }

    public final @NonNull Banner2.Builder showClose(boolean showCLose) {
      this.showClose = showCLose;
      return this;
    }

    public final @NonNull Banner2.Builder gravity(int gravity) {
      this.gravity = gravity;
      return this;
    }

    public final @NonNull Banner2.Builder icon(Bitmap icon) {
      this.icon = icon;
      return this;
    }

    public final @NonNull Banner2.Builder cornerRadius(int cornerRadius) {
      this.cornerRadius = cornerRadius;
      return this;
    }

    public final @NonNull Banner2.Builder textSize(int textSize) {
      this.textSize = textSize;
      return this;
    }

    public final @NonNull Banner2.Builder padding(int padding) {
      this.padding = padding;
      return this;
    }

    public final @NonNull Banner2.Builder titleId(int titleId) {
      this.titleId = titleId;
      return this;
    }

    public final @NonNull Banner2.Builder textId(int textId) {
      this.textId = textId;
      return this;
    }

    public final @NonNull Banner2.Builder iconImageId(int iconImageId) {
      this.iconImageId = iconImageId;
      return this;
    }

    public final @NonNull Banner2.Builder mediaViewId(int mediaViewId) {
      this.mediaViewId = mediaViewId;
      return this;
    }

    public final @NonNull Banner2.Builder callToActionId(int callToActionId) {
      this.callToActionId = callToActionId;
      return this;
    }

    public final @NonNull Banner2.Builder adChoiceViewGroupId(int adChoiceViewGroupId) {
      this.adChoiceViewGroupId = adChoiceViewGroupId;
      return this;
    }

    @NonNull
    public Banner2 build() {
      return new Banner2(this);
    }


  }
}
