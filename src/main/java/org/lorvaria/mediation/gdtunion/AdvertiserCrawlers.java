package org.lorvaria.mediation.gdtunion;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

import com.google.common.base.Optional;
import com.google.common.base.Strings;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.comm.managers.status.SDKStatus;

import jalrito.wslo.deassof.Api;
import mediation.crawler.core.crawl.base.BaseCrawler;
import mediation.crawler.core.crawl.base.BaseCrawler.CrawlResult;
import mediation.crawler.core.crawl.base.CrawlException;
import mediation.crawler.core.model.advertiser.AdvertiserInfo;
import mediation.crawler.core.util.ArrayHelper;
import sdk.common.internal.util.JsonOptionals;

import common.text.codec.decode.StringDecoder;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.lang.reflect.Method;

import org.json.JSONObject;

/**
 * 广点通联盟的爬虫
 *
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class AdvertiserCrawlers {

    /**
     * 开屏类的爬虫
     *
     * @see SplashAD
     */
    public static final class SplashADCrawler extends
            BaseCrawler<SplashAD> {
        public SplashADCrawler(@NonNull mediation.crawler.core.util.Source<SplashAD> source) {
            super(source);
        }

        @Override
        @NonNull
        public final Optional<CrawlResult> thirdPartyLibrary() {
            return provideThirdPartyLibrary();
        }

        @Override
        @NonNull
        public final Optional<AdvertiserInfo> crawl(@NonNull SplashAD splashAD) {
            Optional<Object> fadLinearLayout = BaseCrawler.getDeclaredFieldInstance(superclassOf(superclassOf(splashAD.getClass()).orNull()).orNull(), splashAD, StringDecoder.decode(""), Object.class);
            if (fadLinearLayout.isPresent()) {
                Object zoomOutView = fadLinearLayout.get();
                Optional<Object> status = BaseCrawler.getDeclaredFieldInstance(zoomOutView.getClass(), zoomOutView, StringDecoder.decode(""), Object.class);
                if (status.isPresent()) {
                    Object controller = status.get();
                    Optional<Object> data = BaseCrawler.getDeclaredFieldInstance(controller.getClass(), controller, StringDecoder.decode(""), Object.class);
                    if (data.isPresent()) {
                        Object adData = data.get();
                        Optional<Object> policyInfo = BaseCrawler.getDeclaredFieldInstance(adData.getClass(), adData, StringDecoder.decode(""), Object.class);
                        if (policyInfo.isPresent()) {
                            Object jsonAdInfo = policyInfo.get();
                            Optional<Object> adInfo = BaseCrawler.getDeclaredFieldInstance(jsonAdInfo.getClass(), jsonAdInfo, StringDecoder.decode(""), Object.class);
                            if (adInfo.isPresent()) {
                                Object adInfoObj = adInfo.get();
                                Optional<JSONObject> json = BaseCrawler.getDeclaredFieldInstance(adInfoObj.getClass().getSuperclass(), adInfoObj, StringDecoder.decode(""), JSONObject.class);
                                if (json.isPresent()) {
                                    return Optional.of(parse(json.get()));
                                }
                            }
                        }
                    }
                }
            }
            return Optional.absent();
        }
    }

    /**
     * 广点通的信息流的子 view 的爬虫
     *
     * @see NativeExpressADView
     */
    public static final class NativeExpressADViewCrawler
            extends BaseCrawler<NativeExpressADView> {

        public NativeExpressADViewCrawler(@NonNull mediation.crawler.core.util.Source<NativeExpressADView> source) {
            super(source);
        }

        @Override
        @NonNull
        public final Optional<CrawlResult> thirdPartyLibrary() {
            return provideThirdPartyLibrary();
        }

        @Override
        @NonNull
        public final Optional<AdvertiserInfo> crawl(@NonNull final NativeExpressADView adView) {
            Optional<Object> opt = BaseCrawler.getDeclaredFieldInstance(adView.getClass(), adView, StringDecoder.decode(""), Object.class);
            Optional<JSONObject> jsonOptional = Optional.absent();
            if (opt.isPresent()) {
                Object zoomOut = opt.get();
                // 按内部对象的类名选择取数据的路径
                String canonicalName = Optional.fromNullable(zoomOut.getClass().getCanonicalName()).or("");
                if (canonicalName.equals(StringDecoder.decode(""))) {
                    Optional<Object> adController = getDeclaredFieldInstance(zoomOut.getClass(), zoomOut, StringDecoder.decode(""), Object.class);
                    if (adController.isPresent()) {
                        Object mAdController = adController.get();
                        jsonOptional = getDeclaredFieldInstance(mAdController.getClass(), mAdController, StringDecoder.decode(""), JSONObject.class);
                    }
                } else if (canonicalName.equals(StringDecoder.decode(""))) {
                    Optional<Object> controllerOptional = getDeclaredFieldInstance(zoomOut.getClass(), zoomOut, StringDecoder.decode(""), Object.class);
                    if (controllerOptional.isPresent()) {
                        Object controller = controllerOptional.get();
                        Optional<Object> adInfoOptional = getDeclaredFieldInstance(controller.getClass(), controller, StringDecoder.decode(""), Object.class);
                        if (adInfoOptional.isPresent()) {
                            Object adInfo = adInfoOptional.get();
                            jsonOptional = getDeclaredFieldInstance(superclassOf(adInfo.getClass()).orNull(), adInfo, StringDecoder.decode(""), JSONObject.class);
                        }
                    }
                }
                if (jsonOptional.isPresent()) {
                    return Optional.of(parse(jsonOptional.get()));
                }
            }
            return Optional.absent();
        }
    }

    /**
     * 广点通的信息流的爬虫
     *
     * @see NativeUnifiedADData
     */
    public static final class NativeUnifiedADDataCrawler
            extends
            BaseCrawler<NativeUnifiedADData> {

        public NativeUnifiedADDataCrawler(@NonNull mediation.crawler.core.util.Source<NativeUnifiedADData> source) {
            super(source);
        }

        @Override
        @NonNull
        public final Optional<CrawlResult> thirdPartyLibrary() {
            return provideThirdPartyLibrary();
        }

        @Override
        @NonNull
        public final Optional<AdvertiserInfo> crawl(@NonNull NativeUnifiedADData nativeUnifiedADData) {
            Optional<Object> innerOptional =
                    getDeclaredFieldInstance(nativeUnifiedADData.getClass(), nativeUnifiedADData, StringDecoder.decode(""), Object.class);
            if (innerOptional.isPresent()) {
                Object inner = innerOptional.get();
                Optional<Object> adInfoOptional = getDeclaredFieldInstance(inner.getClass(), inner, StringDecoder.decode(""), Object.class);
                if (adInfoOptional.isPresent()) {
                    Object adInfo = adInfoOptional.get();
                    Optional<JSONObject> jsonAdInfoOptional = getDeclaredFieldInstance(adInfo.getClass().getSuperclass(), adInfo, StringDecoder.decode(""), JSONObject.class);
                    if (jsonAdInfoOptional.isPresent()) {
                        return Optional.of(parse(jsonAdInfoOptional.get()));
                    }
                }
            }
            return Optional.absent();
        }
    }

    /**
     * 广点通的插屏的爬虫
     *
     * @see UnifiedInterstitialAD
     */
    public static final class UnifiedInterstitialADCrawler extends
            BaseCrawler<UnifiedInterstitialAD> {
        /**
         * 插屏
         */
        public static final int TYPE_INTERSTITIAL = 1;
        /**
         * 全屏插屏
         */
        public static final int TYPE_INTERSTITIAL_FULLSCREEN = 2;

        /**
         * @see UnifiedInterstitialADCrawler#TYPE_INTERSTITIAL
         * @see UnifiedInterstitialADCrawler#TYPE_INTERSTITIAL_FULLSCREEN
         */
        @IntDef(flag = false,
                value = {
                        TYPE_INTERSTITIAL,
                        TYPE_INTERSTITIAL_FULLSCREEN
                })
        public @interface InterstitialType {

        }

        /**
         * @see #TYPE_INTERSTITIAL
         * @see #TYPE_INTERSTITIAL_FULLSCREEN
         */
        @InterstitialType
        public final int type;

        /**
         * @see #TYPE_INTERSTITIAL
         * @see #TYPE_INTERSTITIAL_FULLSCREEN
         */
        public UnifiedInterstitialADCrawler(@InterstitialType int type,
                                     @NonNull mediation.crawler.core.util.Source<UnifiedInterstitialAD> source) {
            super(source);
            this.type = type;
        }

        @Override
        @NonNull
        public final Optional<CrawlResult> thirdPartyLibrary() {
            return provideThirdPartyLibrary();
        }

        @Override
        @NonNull
        public final Optional<AdvertiserInfo> crawl(@NonNull UnifiedInterstitialAD interstitialAD)
                throws
                CrawlException {
            switch (type) {
                case TYPE_INTERSTITIAL:
                    return crawlForInterstitial(interstitialAD);
                case TYPE_INTERSTITIAL_FULLSCREEN:
                    return crawlForInterstitialFullScreen(interstitialAD);
                default:
                    throw new IllegalArgumentException(
                            new StringBuilder().append(StringDecoder.decode("")).append(type)
                                    .append(StringDecoder.decode("")).toString());
            }
        }

        /**
         * 拿出插屏中的 {@link AdvertiserInfo}
         *
         * @param interstitialAD {@link UnifiedInterstitialAD}
         * @return @{@link Optional} of {@link AdvertiserInfo}
         */
        @NonNull
        private Optional<AdvertiserInfo> crawlForInterstitial(
                @NonNull UnifiedInterstitialAD interstitialAD)
                throws
                CrawlException {
            Optional<Object> adViewOptional =
                    getDeclaredFieldInstance(
                            superclassOf(superclassOf(interstitialAD.getClass()).orNull()).orNull(),
                            interstitialAD,
                            StringDecoder.decode(""),
                            Object.class);
            if (!adViewOptional.isPresent()) {
                throw new CrawlException(StringDecoder.decode(""));
            }

            Object adView = adViewOptional.get();
            Optional<Object> gdtOptional =
                    getDeclaredFieldInstance(adView.getClass(), adView, StringDecoder.decode(""), Object.class);
            if (!gdtOptional.isPresent()) {
                throw new CrawlException(StringDecoder.decode(""));
            }

            Object gdt = gdtOptional.get();
            Optional<Object> adControllerOptional =
                    getDeclaredFieldInstance(gdt.getClass(), gdt, StringDecoder.decode(""), Object.class);
            if (!adControllerOptional.isPresent()) {
                throw new CrawlException(StringDecoder.decode(""));
            }

            Object adController = adControllerOptional.get();
            Optional<Object> adListenerOptional =
                    getDeclaredFieldInstance(
                            adController.getClass(), adController, StringDecoder.decode(""), Object.class);
            if (!adListenerOptional.isPresent()) {
                throw new CrawlException(StringDecoder.decode(""));
            }

            Object adListener = adListenerOptional.get();
            Optional<JSONObject> jsonAdInfoJson = getDeclaredFieldInstance(
                    adListener.getClass(), adListener, StringDecoder.decode(""), JSONObject.class);
            if (!jsonAdInfoJson.isPresent()) {
                // 再到父类中查找
                jsonAdInfoJson = getDeclaredFieldInstance(
                        adListener.getClass().getSuperclass(), adListener, StringDecoder.decode(""),
                        JSONObject.class);
            }
            if (!jsonAdInfoJson.isPresent()) {
                throw new CrawlException(StringDecoder.decode(""));
            }

            JSONObject jsonAdInfo = jsonAdInfoJson.get();
            return Optional.of(parse(jsonAdInfo));
        }

        /**
         * 拿出插屏中的 {@link AdvertiserInfo}
         *
         * @param interstitialAD {@link UnifiedInterstitialAD}
         * @return @{@link Optional} of {@link AdvertiserInfo}
         */
        @NonNull
        private Optional<AdvertiserInfo> crawlForInterstitialFullScreen(
                @NonNull UnifiedInterstitialAD interstitialAD)
                throws
                CrawlException {
            Optional<Object> adViewOptional =
                    getDeclaredFieldInstance(
                            superclassOf(superclassOf(interstitialAD.getClass()).orNull()).orNull(),
                            interstitialAD,
                            StringDecoder.decode(""),
                            Object.class);
            if (!adViewOptional.isPresent()) {
                throw new CrawlException(StringDecoder.decode(""));
            }

            Object adView = adViewOptional.get();
            Optional<Object> fullscreenOptional =
                    getDeclaredFieldInstance(adView.getClass(), adView, StringDecoder.decode(""), Object.class);
            if (!fullscreenOptional.isPresent()) {
                throw new CrawlException(StringDecoder.decode(""));
            }

            Object fullscreen = fullscreenOptional.get();
            Optional<Object> dataOptional =
                    getDeclaredFieldInstance(
                            fullscreen.getClass(), fullscreen, StringDecoder.decode(""), Object.class);
            if (!dataOptional.isPresent()) {
                throw new CrawlException(StringDecoder.decode(""));
            }

            Object data = dataOptional.get();
            Optional<Object> ajsonAdInfoOptional =
                    getDeclaredFieldInstance(data.getClass(), data, StringDecoder.decode(""), Object.class);
            if (!ajsonAdInfoOptional.isPresent()) {
                throw new CrawlException(StringDecoder.decode(""));
            }

            Object ajsonAdInfoObj = ajsonAdInfoOptional.get();
            Optional<JSONObject> ajsonAdInfoJson =
                    getDeclaredFieldInstance(
                            ajsonAdInfoObj.getClass().getSuperclass(),
                            ajsonAdInfoObj,
                            StringDecoder.decode(""),
                            JSONObject.class);
            if (!ajsonAdInfoJson.isPresent()) {
                throw new CrawlException(StringDecoder.decode(""));
            }

            JSONObject jsonAdInfo = ajsonAdInfoJson.get();
            return Optional.of(parse(jsonAdInfo));
        }
    }

    /**
     * 激励视频的爬虫
     *
     * @see RewardVideoAD
     */
    public static final class RewardVideoADCrawler extends
            BaseCrawler<RewardVideoAD> {

        public RewardVideoADCrawler(@NonNull mediation.crawler.core.util.Source<RewardVideoAD> source) {
            super(source);
        }

        @Override
        @NonNull
        public final Optional<CrawlResult> thirdPartyLibrary() {
            return provideThirdPartyLibrary();
        }

        @Override
        @NonNull
        public final Optional<AdvertiserInfo> crawl(@NonNull RewardVideoAD rewardVideoAD)
                throws
                CrawlException {
            Optional<Object> adViewOptional =
                    getDeclaredFieldInstance(
                            superclassOf(superclassOf(rewardVideoAD.getClass()).orNull()).orNull(),
                            rewardVideoAD,
                            StringDecoder.decode(""),
                            Object.class);
            if (!adViewOptional.isPresent()) {
                throw new CrawlException(StringDecoder.decode(""));
            }

            Object adView = adViewOptional.get();
            Optional<Object> rewardVideoOptional =
                    getDeclaredFieldInstance(adView.getClass(), adView, StringDecoder.decode(""), Object.class);
            if (!rewardVideoOptional.isPresent()) {
                throw new CrawlException(StringDecoder.decode(""));
            }

            Object rewardVideo = rewardVideoOptional.get();
            Optional<Object> zoomOutOptional =
                    getDeclaredFieldInstance(
                            superclassOf(rewardVideo.getClass()).orNull(),
                            rewardVideo,
                            StringDecoder.decode(""),
                            Object.class);
            if (!zoomOutOptional.isPresent()) {
                throw new CrawlException(StringDecoder.decode(""));
            }

            Object zoomOut = zoomOutOptional.get();
            Optional<JSONObject> polizyInfoObj =
                    getDeclaredFieldInstance(
                            zoomOut.getClass().getSuperclass(),
                            zoomOut,
                            StringDecoder.decode(""),
                            JSONObject.class);
            if (!polizyInfoObj.isPresent()) {
                throw new CrawlException(StringDecoder.decode(""));
            }

            JSONObject jsonAdInfo = polizyInfoObj.get();
            return Optional.of(parse(jsonAdInfo));
        }

    }

    @NonNull
    public static AdvertiserInfo parse(@NonNull JSONObject jsonAdInfo) {
        AdvertiserInfo advertiserInfo = new AdvertiserInfo();
        advertiserInfo.appId = JsonOptionals.getOptionalString(jsonAdInfo, StringDecoder.decode("")).orNull();
        advertiserInfo.appKey = JsonOptionals.getOptionalString(jsonAdInfo, StringDecoder.decode("")).orNull();
        advertiserInfo.appName = JsonOptionals.getOptionalString(jsonAdInfo, StringDecoder.decode("")).orNull();

        String adHexId = JsonOptionals.getOptionalString(jsonAdInfo, StringDecoder.decode("")).orNull();
        String adRawId = JsonOptionals.getOptionalString(jsonAdInfo, StringDecoder.decode("")).orNull();
        if (!TextUtils.isEmpty(adHexId) && !TextUtils.isEmpty(adRawId)) {
            advertiserInfo.idPair = new StringBuilder()
                    .append(adHexId)
                    .append(StringDecoder.decode(""))
                    .append(adRawId)
                    .toString();
        }
        advertiserInfo.packageName =
                JsonOptionals.getOptionalString(jsonAdInfo, StringDecoder.decode("")).orNull();
        advertiserInfo.versionName =
                JsonOptionals.getOptionalString(jsonAdInfo, StringDecoder.decode("")).orNull();
        advertiserInfo.channel = JsonOptionals.getOptionalString(jsonAdInfo, StringDecoder.decode("")).orNull();

        String adKeyHex = JsonOptionals.getOptionalString(jsonAdInfo, StringDecoder.decode("")).orNull();
        String adKeyRaw = JsonOptionals.getOptionalString(jsonAdInfo, StringDecoder.decode("")).orNull();
        if (!TextUtils.isEmpty(adKeyHex) && !TextUtils.isEmpty(adKeyRaw)) {
            advertiserInfo.secretPair = new StringBuilder()
                    .append(adKeyHex)
                    .append(StringDecoder.decode(""))
                    .append(adKeyRaw)
                    .toString();
        }

        advertiserInfo.region = JsonOptionals.getOptionalString(jsonAdInfo, StringDecoder.decode("")).orNull();
        advertiserInfo.network = JsonOptionals.getOptionalString(jsonAdInfo, StringDecoder.decode("")).orNull();
        advertiserInfo.extra = JsonOptionals.getOptionalString(jsonAdInfo, StringDecoder.decode("")).orNull();

        JSONObject developer = jsonAdInfo.optJSONObject(StringDecoder.decode(""));
        if (null != developer) {
            advertiserInfo.developerName = JsonOptionals.getOptionalString(developer, StringDecoder.decode("")).orNull();
            advertiserInfo.developerEmail = JsonOptionals.getOptionalString(developer, StringDecoder.decode("")).orNull();
            advertiserInfo.developerAddress = JsonOptionals.getOptionalString(developer, StringDecoder.decode("")).orNull();
            advertiserInfo.developerPhone = JsonOptionals.getOptionalString(developer, StringDecoder.decode("")).orNull();
            advertiserInfo.developerWebsite = JsonOptionals.getOptionalString(developer, StringDecoder.decode("")).orNull();
        }

        advertiserInfo.icon = JsonOptionals.getOptionalString(jsonAdInfo, StringDecoder.decode("")).orNull();

        return advertiserInfo;
    }


    @NonNull
    public static Optional<CrawlResult> provideThirdPartyLibrary() {
        CrawlResult sdkVensionInfo = new CrawlResult();
        sdkVensionInfo.setError(SDKStatus.getIntegrationSDKVersion());
        try {
            Class<?> preLoadClass = Class.forName(StringDecoder.decode(""));
            Method method = preLoadClass.getDeclaredMethod(
                    StringDecoder.decode(""),
                    Context.class);
            method.setAccessible(true);
            File file = (File) method.invoke(null, Api.getContext());
            if (file != null) {
                String versionReslist = readAll(file);
                if (!Strings.isNullOrEmpty(versionReslist)) {
                    String[] sdkFileSplit = versionReslist.split(StringDecoder.decode(""));
                    if (!ArrayHelper.isEmpty(sdkFileSplit)) {
                        sdkVensionInfo.setVersion(String.valueOf(Integer.parseInt(sdkFileSplit[0])));
                    }
                }
            }
        } catch (Throwable ignored) {
            // Do nothing
        }

        return Optional.of(sdkVensionInfo);
    }

    public static String readAll(File file) {
        if (file == null || !file.exists()) {
            return null;
        }

        try {
            String data;
            try (BufferedReader reader = new BufferedReader(new FileReader(file))) {
                StringBuilder sb = new StringBuilder();
                String line;
                while ((line = reader.readLine()) != null) {
                    sb.append(line);
                }
                data = sb.toString();
            }

            return data;
        } catch (IOException e) {
        }
        return null;
    }
}
