package org.lorvaria.mediation.pangolin;

import android.text.TextUtils;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

import com.bytedance.pangle.plugin.Plugin;
import com.bytedance.pangle.plugin.PluginManager;
import com.bytedance.sdk.openadsdk.TTBannerAd;
import com.bytedance.sdk.openadsdk.TTDrawFeedAd;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.google.common.base.Optional;

import sdk.mediation.crawler.model.ad.AdData;
import sdk.mediation.crawler.core.base.AdCrawler;
import sdk.mediation.crawler.core.base.CrawlException;

import common.text.codec.util.StringDecoder;

import java.lang.reflect.Method;

import org.json.JSONArray;
import org.json.JSONObject;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class AdvertiserCrawlers {

    // Maps the ad's raw JSON into an AdData record
    @NonNull
    public static AdData parse(@NonNull JSONObject jsonObject) {
        AdData ret = new AdData();

        ret.id = jsonObject.optString(StringDecoder.decode(""));
        ret.title = jsonObject.optString(StringDecoder.decode(""));

        JSONObject materialMeta = jsonObject.optJSONObject(StringDecoder.decode(""));
        if (materialMeta != null) {
            ret.description = materialMeta.optString(StringDecoder.decode(""));
            ret.imageUrl = materialMeta.optString(StringDecoder.decode(""));
            ret.videoUrl = materialMeta.optString(StringDecoder.decode(""));
            ret.iconUrl = materialMeta.optString(StringDecoder.decode(""));
            ret.appName = materialMeta.optString(StringDecoder.decode(""));

            String imageWidth = materialMeta.optString(StringDecoder.decode(""));
            String imageHeight = materialMeta.optString(StringDecoder.decode(""));
            if (!TextUtils.isEmpty(imageWidth) && !TextUtils.isEmpty(imageHeight)) {
                ret.size = imageWidth + StringDecoder.decode("") + imageHeight;
            }
        }

        ret.sourceUrl = jsonObject.optString(StringDecoder.decode(""));

        JSONArray imgList = jsonObject.optJSONArray(StringDecoder.decode(""));
        if (imgList != null) {
            JSONObject jsonObject1 = imgList.optJSONObject(0);
            if (jsonObject1 != null) {
                ret.picUrl = jsonObject1.optString(StringDecoder.decode(""));

                String picWidth = jsonObject1.optString(StringDecoder.decode(""));
                String picHeight = jsonObject1.optString(StringDecoder.decode(""));
                if (!TextUtils.isEmpty(picWidth) && !TextUtils.isEmpty(picHeight)) {
                    ret.picSize = picWidth + StringDecoder.decode("") + picHeight;
                }
            }
        }

        JSONObject playableObj = jsonObject.optJSONObject(StringDecoder.decode(""));
        if (playableObj != null) {
            ret.endCard = playableObj.optString(StringDecoder.decode(""));

            String playableWidth = playableObj.optString(StringDecoder.decode(""));
            String playableHeight = playableObj.optString(StringDecoder.decode(""));
            if (!TextUtils.isEmpty(playableWidth) && !TextUtils.isEmpty(playableHeight)) {
                ret.endCardSize = playableWidth + StringDecoder.decode("") + playableHeight;
            }
        }

        ret.logoUrl = jsonObject.optString(StringDecoder.decode(""));

        JSONObject cta = jsonObject.optJSONObject(StringDecoder.decode(""));
        if (cta != null) {
            ret.landingPage = cta.optString(StringDecoder.decode(""));
            ret.deeplink = cta.optString(StringDecoder.decode(""));
            ret.clickUrl = cta.optString(StringDecoder.decode(""));
            ret.impressionUrl = cta.optString(StringDecoder.decode(""));
            ret.downloadUrl = cta.optString(StringDecoder.decode(""));
            ret.packageName = cta.optString(StringDecoder.decode(""));
        }

        ret.duration = jsonObject.optString(StringDecoder.decode(""));
        ret.ratio = jsonObject.optString(StringDecoder.decode(""));

        JSONObject extra = jsonObject.optJSONObject(StringDecoder.decode(""));
        if (extra != null) {
            ret.extra = extra.optString(StringDecoder.decode(""));
        }

        return ret;
    }

    @NonNull
    public static Optional<AdCrawler.CrawlResult> provideThirdPartyLibrary() {
        AdCrawler.CrawlResult ret = new AdCrawler.CrawlResult();
        ret.setError(StringDecoder.decode(""));
        try {
            Plugin plugin = PluginManager.getInstance().getPlugin(StringDecoder.decode(""));
            if (plugin != null) {
                String version = String.valueOf(plugin.getVersion());
                ret.setVersion(version);
            }
        } catch (Throwable ignore) {

        }
        return Optional.of(ret);
    }

    public static final class TTRewardVideoAdCrawler extends AdCrawler<TTRewardVideoAd> {
        public TTRewardVideoAdCrawler(@NonNull sdk.mediation.crawler.callback.Listener<TTRewardVideoAd> listener) {
            super(listener);
        }

        @NonNull
        @Override
        public final Optional<CrawlResult> thirdPartyLibrary() {
            return AdvertiserCrawlers.provideThirdPartyLibrary();
        }

        @NonNull
        @Override
        public final Optional<AdData> crawl(@NonNull TTRewardVideoAd instance) throws CrawlException {
            Optional<Object> materialMetaOpt = AdCrawler.getDeclaredFieldInstance(instance.getClass(), instance, StringDecoder.decode(""), Object.class);
            if (materialMetaOpt.isPresent()) {
                Object materialMeta = materialMetaOpt.get();
                JSONObject jsonObject = null;
                try {
                    Method method = materialMeta.getClass().getDeclaredMethod(StringDecoder.decode(""));
                    method.setAccessible(true);
                    jsonObject = (JSONObject) method.invoke(materialMeta);
                } catch (Throwable ignore) {

                }

                try {
                    if (jsonObject == null) {
                        Method method = materialMeta.getClass().getDeclaredMethod(StringDecoder.decode(""));
                        method.setAccessible(true);
                        jsonObject = (JSONObject) method.invoke(materialMeta);
                    }
                    if (jsonObject != null) {
                        AdData adData = AdvertiserCrawlers.parse(jsonObject);
                        return Optional.of(adData);
                    } else {
                        throw new CrawlException(StringDecoder.decode(""));
                    }
                } catch (Throwable e) {
                    throw new CrawlException(StringDecoder.decode("") + e.getMessage());
                }
            } else {
                throw new CrawlException(StringDecoder.decode(""));
            }
        }
    }

    public static final class TTFullScreenVideoAdCrawler extends AdCrawler<TTFullScreenVideoAd> {
        public TTFullScreenVideoAdCrawler(@NonNull sdk.mediation.crawler.callback.Listener<TTFullScreenVideoAd> listener) {
            super(listener);
        }

        @NonNull
        @Override
        public final Optional<CrawlResult> thirdPartyLibrary() {
            return AdvertiserCrawlers.provideThirdPartyLibrary();
        }

        @NonNull
        @Override
        public final Optional<AdData> crawl(@NonNull TTFullScreenVideoAd instance) throws CrawlException {
            Optional<Object> materialMetaOpt = AdCrawler.getDeclaredFieldInstance(instance.getClass(), instance, StringDecoder.decode(""), Object.class);
            if (materialMetaOpt.isPresent()) {
                Object materialMeta = materialMetaOpt.get();
                JSONObject jsonObject = null;
                try {
                    Method method = materialMeta.getClass().getDeclaredMethod(StringDecoder.decode(""));
                    method.setAccessible(true);
                    jsonObject = (JSONObject) method.invoke(materialMeta);
                } catch (Throwable ignore) {

                }

                try {
                    if (jsonObject == null) {
                        Method method = materialMeta.getClass().getDeclaredMethod(StringDecoder.decode(""));
                        method.setAccessible(true);
                        jsonObject = (JSONObject) method.invoke(materialMeta);
                    }
                    if (jsonObject != null) {
                        AdData adData = AdvertiserCrawlers.parse(jsonObject);
                        return Optional.of(adData);
                    } else {
                        throw new CrawlException(StringDecoder.decode(""));
                    }
                } catch (Throwable e) {
                    throw new CrawlException(StringDecoder.decode("") + e.getMessage());
                }
            } else {
                throw new CrawlException(StringDecoder.decode(""));
            }
        }
    }

    public static final class TTBannerAdCrawler extends AdCrawler<TTBannerAd> {
        public TTBannerAdCrawler(@NonNull sdk.mediation.crawler.callback.Listener<TTBannerAd> listener) {
            super(listener);
        }

        @NonNull
        @Override
        public final Optional<CrawlResult> thirdPartyLibrary() {
            return AdvertiserCrawlers.provideThirdPartyLibrary();
        }

        @NonNull
        @Override
        public final Optional<AdData> crawl(@NonNull TTBannerAd instance) {
            //TODO 不支持解析banner视频ad
            return Optional.absent();
        }
    }

    public static final class TTSplashAdCrawler extends AdCrawler<TTSplashAd> {
        public TTSplashAdCrawler(@NonNull sdk.mediation.crawler.callback.Listener<TTSplashAd> listener) {
            super(listener);
        }

        @NonNull
        @Override
        public final Optional<CrawlResult> thirdPartyLibrary() {
            return AdvertiserCrawlers.provideThirdPartyLibrary();
        }

        @NonNull
        @Override
        public final Optional<AdData> crawl(@NonNull TTSplashAd instance) {
            Optional<Object> materialMetaOpt = AdCrawler.getDeclaredFieldInstance(instance.getClass(), instance, StringDecoder.decode(""), Object.class);
            if (materialMetaOpt.isPresent()) {
                Object materialMeta = materialMetaOpt.get();
                JSONObject jsonObject = null;
                try {
                    Method method = materialMeta.getClass().getDeclaredMethod(StringDecoder.decode(""));
                    method.setAccessible(true);
                    jsonObject = (JSONObject) method.invoke(materialMeta);
                } catch (Throwable ignore) {

                }

                try {
                    if (jsonObject == null) {
                        Method method = materialMeta.getClass().getDeclaredMethod(StringDecoder.decode(""));
                        method.setAccessible(true);
                        jsonObject = (JSONObject) method.invoke(materialMeta);
                    }
                    if (jsonObject != null) {
                        AdData adData = AdvertiserCrawlers.parse(jsonObject);
                        return Optional.of(adData);
                    }
                } catch (Throwable ignore) {
                }
            }
            return Optional.absent();
        }
    }

    public static final class TTDrawFeedAdCrawler extends AdCrawler<TTDrawFeedAd> {
        public TTDrawFeedAdCrawler(@NonNull sdk.mediation.crawler.callback.Listener<TTDrawFeedAd> listener) {
            super(listener);
        }

        @NonNull
        @Override
        public final Optional<CrawlResult> thirdPartyLibrary() {
            return AdvertiserCrawlers.provideThirdPartyLibrary();
        }

        @NonNull
        @Override
        public final Optional<AdData> crawl(@NonNull TTDrawFeedAd instance) {
            Optional<Class<?>> parent = AdCrawler.superclassOf(instance.getClass());
            Optional<Class<?>> grandparent = AdCrawler.superclassOf(parent.orNull());
            Optional<Object> dataRefOpt = AdCrawler.getDeclaredFieldInstance(grandparent.orNull(), instance, StringDecoder.decode(""), Object.class);
            if (dataRefOpt.isPresent()) {
                Object dataRef = dataRefOpt.get();
                JSONObject jsonObject = null;
                try {
                    Method method = dataRef.getClass().getDeclaredMethod(StringDecoder.decode(""));
                    method.setAccessible(true);
                    jsonObject = (JSONObject) method.invoke(dataRef);
                } catch (Throwable ignore) {

                }

                try {
                    if (jsonObject == null) {
                        Method method = dataRef.getClass().getDeclaredMethod(StringDecoder.decode(""));
                        method.setAccessible(true);
                        jsonObject = (JSONObject) method.invoke(dataRef);
                    }
                    if (jsonObject != null) {
                        AdData adData = AdvertiserCrawlers.parse(jsonObject);
                        return Optional.of(adData);
                    }
                } catch (Throwable ignore) {
                }
            }
            return Optional.absent();
        }
    }

    public static final class TTFeedAdCrawler extends AdCrawler<TTFeedAd> {
        public static final int TYPE_PangolinNativeFeedAd = 1;
        public static final int TYPE_PangolinNativeFeedExpressAd = 2;

        @NonNull
        @Override
        public final Optional<CrawlResult> thirdPartyLibrary() {
            return AdvertiserCrawlers.provideThirdPartyLibrary();
        }

        @NonNull
        @Override
        public final Optional<AdData> crawl(@NonNull TTFeedAd instance) {
            final Optional<AdData> ret;
            switch (type) {
                case TYPE_PangolinNativeFeedAd:
                    ret = crawlForPangolinNativeFeedAd(instance);
                    break;
                case TYPE_PangolinNativeFeedExpressAd:
                    ret = crawlForPangolinNativeFeedExpressAd(instance);
                    break;
                default:
                    throw new IllegalArgumentException(StringDecoder.decode("") + type + StringDecoder.decode(""));
            }
            return ret;
        }

        @NonNull
        private Optional<AdData> crawlForPangolinNativeFeedAd(@NonNull TTFeedAd instance) {
            Optional<Object> materialMetaOpt = AdCrawler.getDeclaredFieldInstance(instance.getClass().getSuperclass(), instance, StringDecoder.decode(""), Object.class);
            if (materialMetaOpt.isPresent()) {
                Object materialMeta = materialMetaOpt.get();
                JSONObject jsonObject = null;
                try {
                    Method method = materialMeta.getClass().getDeclaredMethod(StringDecoder.decode(""));
                    method.setAccessible(true);
                    jsonObject = (JSONObject) method.invoke(materialMeta);
                } catch (Throwable ignore) {

                }

                try {
                    if (jsonObject == null) {
                        Method method = materialMeta.getClass().getDeclaredMethod(StringDecoder.decode(""));
                        method.setAccessible(true);
                        jsonObject = (JSONObject) method.invoke(materialMeta);
                    }
                    if (jsonObject != null) {
                        AdData adData = AdvertiserCrawlers.parse(jsonObject);
                        return Optional.of(adData);
                    }
                } catch (Throwable ignore) {
                }
            }
            return Optional.absent();
        }

        @NonNull
        private Optional<AdData> crawlForPangolinNativeFeedExpressAd(@NonNull TTFeedAd instance) {
            return Optional.absent();
        }

        public final
        @TypeDef
        int type;

        public TTFeedAdCrawler(@TypeDef int type, @NonNull sdk.mediation.crawler.callback.Listener<TTFeedAd> listener) {
            super(listener);
            this.type = type;
        }

        @IntDef({
                TYPE_PangolinNativeFeedAd,
                TYPE_PangolinNativeFeedExpressAd
        })
        public @interface TypeDef {
        }
    }

    public static final class TTNativeAdCrawler extends AdCrawler<TTNativeAd> {
        public static final int TYPE_PangolinInterNativeAd = 1;
        public static final int TYPE_PangolinNativeBannerAd = 2;

        @NonNull
        @Override
        public final Optional<CrawlResult> thirdPartyLibrary() {
            return AdvertiserCrawlers.provideThirdPartyLibrary();
        }

        @NonNull
        @Override
        public final Optional<AdData> crawl(@NonNull TTNativeAd instance) {
            final Optional<AdData> ret;
            switch (type) {
                case TYPE_PangolinInterNativeAd:
                case TYPE_PangolinNativeBannerAd:
                    ret = Optional.absent();
                    break;
                default:
                    throw new IllegalArgumentException(StringDecoder.decode("") + type + StringDecoder.decode(""));
            }
            return ret;
        }

        public final
        @TypeDef
        int type;

        public TTNativeAdCrawler(@TypeDef int type, @NonNull sdk.mediation.crawler.callback.Listener<TTNativeAd> listener) {
            super(listener);
            this.type = type;
        }

        @IntDef({
                TYPE_PangolinInterNativeAd,
                TYPE_PangolinNativeBannerAd
        })
        public @interface TypeDef {
        }
    }

    public static final class TTNativeExpressAdCrawler extends AdCrawler<TTNativeExpressAd> {
        public static final int TYPE_PangolinBannerExpressAd = 1;
        public static final int TYPE_PangolinInterstitialExpressAd = 2;
        public static final int TYPE_PangolinNativeDrawExpressAd = 3;
        public static final int TYPE_PangolinNativeExpressAd = 4;

        @NonNull
        private Optional<AdData> crawlForPangolinBannerExpressAd(@NonNull TTNativeExpressAd instance) {
            Optional<Object> materialMetaOpt = AdCrawler.getDeclaredFieldInstance(instance.getClass(), instance, StringDecoder.decode(""), Object.class);
            if (materialMetaOpt.isPresent()) {
                Object materialMeta = materialMetaOpt.get();
                JSONObject jsonObject = null;
                try {
                    Method method = materialMeta.getClass().getDeclaredMethod(StringDecoder.decode(""));
                    method.setAccessible(true);
                    jsonObject = (JSONObject) method.invoke(materialMeta);
                } catch (Throwable ignore) {

                }

                try {
                    if (jsonObject == null) {
                        Method method = materialMeta.getClass().getDeclaredMethod(StringDecoder.decode(""));
                        method.setAccessible(true);
                        jsonObject = (JSONObject) method.invoke(materialMeta);
                    }
                    if (jsonObject != null) {
                        AdData adData = AdvertiserCrawlers.parse(jsonObject);
                        return Optional.of(adData);
                    }
                } catch (Throwable ignore) {
                }
            }
            return Optional.absent();
        }

        @NonNull
        private Optional<AdData> crawlForPangolinInterstitialExpressAd(@NonNull TTNativeExpressAd instance) throws CrawlException {
            // the field is looked up on the class itself first, then on its superclass
            final Optional<Object> materialMetaOpt = AdCrawler.getDeclaredFieldInstance(instance.getClass(), instance, StringDecoder.decode(""), Object.class)
                    .or(
                            AdCrawler.getDeclaredFieldInstance(instance.getClass().getSuperclass(), instance, StringDecoder.decode(""), Object.class)
                    );

            if (materialMetaOpt.isPresent()) {
                Object materialMeta = materialMetaOpt.get();
                JSONObject jsonObject = null;
                try {
                    Method method = materialMeta.getClass().getDeclaredMethod(StringDecoder.decode(""));
                    method.setAccessible(true);
                    jsonObject = (JSONObject) method.invoke(materialMeta);
                } catch (Throwable ignore) {
                }

                try {
                    if (jsonObject == null) {
                        Method method = materialMeta.getClass().getDeclaredMethod(StringDecoder.decode(""));
                        method.setAccessible(true);
                        jsonObject = (JSONObject) method.invoke(materialMeta);
                    }
                    if (jsonObject != null) {
                        AdData adData = AdvertiserCrawlers.parse(jsonObject);
                        return Optional.of(adData);
                    } else {
                        throw new CrawlException(StringDecoder.decode(""));
                    }
                } catch (Throwable e) {
                    throw new CrawlException(StringDecoder.decode("") + e.getMessage());
                }
            } else {
                throw new CrawlException(StringDecoder.decode(""));
            }
        }

        @NonNull
        private Optional<AdData> crawlForPangolinNativeDrawExpressAd(@NonNull TTNativeExpressAd instance) {
            Optional<Class<?>> parent = AdCrawler.superclassOf(instance.getClass());
            Optional<Class<?>> grandparent = AdCrawler.superclassOf(parent.orNull());
            Optional<Object> dataRefOpt = AdCrawler.getDeclaredFieldInstance(grandparent.orNull(), instance, StringDecoder.decode(""), Object.class);
            if (dataRefOpt.isPresent()) {
                Object dataRef = dataRefOpt.get();
                JSONObject jsonObject = null;
                try {
                    Method method = dataRef.getClass().getDeclaredMethod(StringDecoder.decode(""));
                    method.setAccessible(true);
                    jsonObject = (JSONObject) method.invoke(dataRef);
                } catch (Throwable ignore) {

                }

                try {
                    if (jsonObject == null) {
                        Method method = dataRef.getClass().getDeclaredMethod(StringDecoder.decode(""));
                        method.setAccessible(true);
                        jsonObject = (JSONObject) method.invoke(dataRef);
                    }
                    if (jsonObject != null) {
                        AdData adData = AdvertiserCrawlers.parse(jsonObject);
                        return Optional.of(adData);
                    }
                } catch (Throwable ignore) {
                }
            }
            return Optional.absent();
        }

        @NonNull
        private Optional<AdData> crawlForPangolinNativeExpressAd(@NonNull TTNativeExpressAd instance) {
            Optional<Object> materialMetaOpt = AdCrawler.getDeclaredFieldInstance(instance.getClass(), instance, StringDecoder.decode(""), Object.class);
            if (!materialMetaOpt.isPresent()) {
                materialMetaOpt = AdCrawler.getDeclaredFieldInstance(AdCrawler.superclassOf(instance.getClass()).orNull(), instance, StringDecoder.decode(""), Object.class);
            }
            if (materialMetaOpt.isPresent()) {
                Object materialMeta = materialMetaOpt.get();
                JSONObject jsonObject = null;
                try {
                    Method method = materialMeta.getClass().getDeclaredMethod(StringDecoder.decode(""));
                    method.setAccessible(true);
                    jsonObject = (JSONObject) method.invoke(materialMeta);
                } catch (Throwable ignore) {

                }

                try {
                    if (jsonObject == null) {
                        Method method = materialMeta.getClass().getDeclaredMethod(StringDecoder.decode(""));
                        method.setAccessible(true);
                        jsonObject = (JSONObject) method.invoke(materialMeta);
                    }
                    if (jsonObject != null) {
                        AdData adData = AdvertiserCrawlers.parse(jsonObject);
                        return Optional.of(adData);
                    }
                } catch (Throwable ignore) {
                }
            }
            return Optional.absent();
        }

        @NonNull
        @Override
        public final Optional<CrawlResult> thirdPartyLibrary() {
            return AdvertiserCrawlers.provideThirdPartyLibrary();
        }

        @NonNull
        @Override
        public final Optional<AdData> crawl(@NonNull TTNativeExpressAd instance) throws CrawlException {
            final Optional<AdData> ret;
            switch (type) {
                case TYPE_PangolinBannerExpressAd:
                    ret = crawlForPangolinBannerExpressAd(instance);
                    break;
                case TYPE_PangolinInterstitialExpressAd:
                    ret = crawlForPangolinInterstitialExpressAd(instance);
                    break;
                case TYPE_PangolinNativeDrawExpressAd:
                    ret = crawlForPangolinNativeDrawExpressAd(instance);
                    break;
                case TYPE_PangolinNativeExpressAd:
                    ret = crawlForPangolinNativeExpressAd(instance);
                    break;
                default:
                    throw new IllegalArgumentException(StringDecoder.decode("") + type + StringDecoder.decode(""));
            }
            return ret;
        }

        public final
        @TypeDef
        int type;

        public TTNativeExpressAdCrawler(@TypeDef int type, @NonNull sdk.mediation.crawler.callback.Listener<TTNativeExpressAd> listener) {
            super(listener);
            this.type = type;
        }

        @IntDef({
                TYPE_PangolinBannerExpressAd,
                TYPE_PangolinInterstitialExpressAd,
                TYPE_PangolinNativeDrawExpressAd,
                TYPE_PangolinNativeExpressAd
        })
        public @interface TypeDef {
        }
    }
}
