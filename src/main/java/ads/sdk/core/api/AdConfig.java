package ads.sdk.core.api;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class AdConfig {

  /**
   * 广告容器
   */
  public final ViewGroup container;
  /**
   * 宽度
   */
  public final int width;
  /**
   * 最小宽度
   */
  public final int minWidth;
  /**
   * 最大高度
   */
  public final int maxHeight;
  /**
   * 最小的高度
   */
  public final int minHeight;
  public final int padding;
  /**
   * 间距
   */
  public final int spacing;
  /**
   * 间隔
   */
  public final int refresh;
  /**
   * 广告数量
   */
  public final int adCount;

  /**
   * 广告的配置
   * @param builder 配置广告的必要条件.
   */
  public AdConfig(@NonNull Builder builder) {
    width = builder.width;
    minWidth = builder.minWidth;
    maxHeight = builder.maxHeight;
    adCount = builder.adCount;
    container = builder.container;
    padding = builder.padding;
    spacing = builder.spacing;
    minHeight = builder.minHeight;
    refresh = builder.refresh;
  }

  public boolean isInvalid() {
    return container == null || width == 0 || minWidth == 0 || minHeight == 0 || padding == 0
        || adCount == 0 || maxHeight == 0 || spacing == 0;
  }

  /**
   * 配置广告的建造者
   */
  public static final class Builder {

    /**
     * 基础参数
     */
    public final int base;
    public String title;
    /**
     * 宽度
     */
    public int width;

    public int maxWidth;

    public int minWidth;

    public int maxHeight;

    public int minHeight;

    public int padding;

    public int spacing;

    public int refresh;

    public int adCount;
    public ViewGroup container;

    @NonNull
    public Map<String, Integer> extras = Collections.emptyMap();

    /**
     * @param container 放置广告的容器
     */
    public Builder(ViewGroup container) {
      this.container = container;
      this.base = 0;
      this.extras = new HashMap<>();

    }

    public static int getBase(Builder builder) {
      return builder.base;
    }

    public static int getMinHeight(Builder builder) {
      return builder.minHeight;
    }

    public static int getAdCount(Builder builder) {
      return builder.adCount;
    }

    public static int getMaxHeight(Builder builder) {
      return builder.maxHeight;
    }

    public static int getPadding(Builder builder) {
      return builder.padding;
    }

    public static int getWidth(Builder builder) {
      return builder.width;
    }

    public static ViewGroup getContainer(Builder builder) {
      return builder.container;
    }

    public static int getMinWidth(Builder builder) {
      return builder.minWidth;
    }

    public static Map getExtras(Builder builder) {
      return builder.extras;
    }

    public static int getMaxWidth(Builder builder) {
      return builder.maxWidth;
    }

    public static int getSpacing(Builder builder) {
      return builder.spacing;
    }

    public static int getRefresh(Builder builder) {
      return builder.refresh;
    }

    public static String getTitle(Builder builder) {
      return builder.title;
    }

    @NonNull
    public AdConfig build() {
      return new AdConfig(this);
    }


  }
}
