package org.lorvaria.mediation.kwad;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

import com.google.common.base.Optional;
import com.google.common.base.Strings;
import com.kwad.components.ad.draw.c_2;
import com.kwad.components.ad.feed.d;
import com.kwad.components.ad.interstitial.b_2;
import com.kwad.components.ad.reward.h_2;
import com.kwad.components.ad.splashscreen.KsSplashScreenAdControl;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsDrawAd;
import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.kwad.sdk.api.KsInterstitialAd;
import com.kwad.sdk.api.KsNativeAd;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.kwad.sdk.api.KsSplashScreenAd;
import com.kwad.sdk.core.response.model.AdTemplate;

import mediation.sdk.core.advertiser.model.Advertiser;
import mediation.sdk.core.ads.crawler.AdvertiserCrawler;
import mediation.sdk.core.ads.crawler.AdvertiserCrawler.CrawlResult;
import mediation.sdk.core.ads.crawler.CrawlException;
import mediation.sdk.core.common.Holder;

import text.codec.core.util.StringDecoder;

import org.json.JSONArray;
import org.json.JSONObject;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class AdvertiserCrawlers {

    @NonNull
    public static Optional<Advertiser> parse(@NonNull String json) {
        try {
            JSONObject wrappingOuterWindmill = new JSONObject(json);

            JSONArray adArray = wrappingOuterWindmill.optJSONArray(StringDecoder.decode(""));
            if (adArray == null) {
                return Optional.absent();
            }
            JSONObject globalRootAll = adArray.optJSONObject(0);
            if (globalRootAll == null) {
                return Optional.absent();
            }
            Advertiser advertiser = new Advertiser();

            JSONObject adBaseInfo = globalRootAll.optJSONObject(StringDecoder.decode(""));
            JSONObject downloadSafeInfo = globalRootAll.optJSONObject(StringDecoder.decode(""));
            if (adBaseInfo.has(StringDecoder.decode(""))) {
                String adId = adBaseInfo.getString(StringDecoder.decode(""));
                if (!TextUtils.isEmpty(adId)) {
                    advertiser.id = adId;
                }
            }
            if (adBaseInfo.has(StringDecoder.decode(""))) {
                String sourceId = adBaseInfo.getString(StringDecoder.decode(""));
                if (!TextUtils.isEmpty(sourceId)) {
                    advertiser.name = sourceId;
                }
            }

            JSONArray kwadThirdPartyList = downloadSafeInfo.optJSONArray(StringDecoder.decode(""));
            if (kwadThirdPartyList != null && kwadThirdPartyList.length() > 0) {
                JSONObject kwadBase = kwadThirdPartyList.getJSONObject(0);
                if (kwadBase.has(StringDecoder.decode(""))) {
                    String allianceName = kwadBase.getString(StringDecoder.decode(""));
                    if (!TextUtils.isEmpty(allianceName)) {
                        advertiser.type = allianceName;
                    }
                }
                if (kwadBase.has(StringDecoder.decode("")) &&
                        kwadBase.has(StringDecoder.decode(""))) {
                    String appSize = kwadBase.getString(StringDecoder.decode(""));
                    String slotSize = kwadBase.getString(StringDecoder.decode(""));
                    if (!TextUtils.isEmpty(appSize) && !TextUtils.isEmpty(slotSize)) {
                        advertiser.key = appSize + StringDecoder.decode("") + slotSize;
                    }
                }
                if (kwadBase.has(StringDecoder.decode(""))) {
                    String data = kwadBase.getString(StringDecoder.decode(""));
                    if (!TextUtils.isEmpty(data)) {
                        advertiser.title = data;
                    }
                }
                if (kwadBase.has(StringDecoder.decode(""))) {
                    String bid = kwadBase.getString(StringDecoder.decode(""));
                    if (!TextUtils.isEmpty(bid)) {
                        advertiser.sourceId = bid;
                    }
                }
                if (kwadBase.has(StringDecoder.decode(""))) {
                    String places = kwadBase.getString(StringDecoder.decode(""));
                    if (!TextUtils.isEmpty(places)) {
                        advertiser.placement = places;
                    }
                }
                if (kwadBase.has(StringDecoder.decode(""))) {
                    String specString = kwadBase.getString(StringDecoder.decode(""));
                    if (!TextUtils.isEmpty(specString)) {
                        advertiser.region = specString;
                    }
                }
            }
            if (adBaseInfo.has(StringDecoder.decode(""))) {
                String weight = adBaseInfo.getString(StringDecoder.decode(""));
                if (!TextUtils.isEmpty(weight)) {
                    advertiser.weight = weight;
                }
            }
            if (adBaseInfo.has(StringDecoder.decode(""))) {
                String widthOfPx = adBaseInfo.getString(StringDecoder.decode(""));
                if (!TextUtils.isEmpty(widthOfPx)) {
                    advertiser.width = widthOfPx;
                }
            }
            if (adBaseInfo.has(StringDecoder.decode(""))) {
                String priceString = adBaseInfo.getString(StringDecoder.decode(""));
                if (!TextUtils.isEmpty(priceString)) {
                    advertiser.price = priceString;
                }
            }

            if (adBaseInfo.has(StringDecoder.decode(""))) {
                String etTime = adBaseInfo.getString(StringDecoder.decode(""));
                if (!TextUtils.isEmpty(etTime)) {
                    advertiser.extra = etTime;
                }
            }

            JSONObject info = globalRootAll.optJSONObject(StringDecoder.decode(""));
            if (info.has(StringDecoder.decode(""))) {
                String actionDescription = info.getString(StringDecoder.decode(""));
                if (!TextUtils.isEmpty(actionDescription)) {
                    advertiser.creative = actionDescription;
                }
            }

            if (info.has(StringDecoder.decode(""))) {
                String image = info.getString(StringDecoder.decode(""));
                if (!TextUtils.isEmpty(image)) {
                    advertiser.image = image;
                } else {
                    JSONObject kwadBase = globalRootAll.optJSONObject(StringDecoder.decode(""));
                    if (kwadBase.has(StringDecoder.decode(""))) {
                        String iconUrl = kwadBase.getString(StringDecoder.decode(""));
                        if (!TextUtils.isEmpty(iconUrl)) {
                            advertiser.image = iconUrl;
                        }
                    }
                }
            }

            if (adBaseInfo.has(StringDecoder.decode(""))) {
                String urls = adBaseInfo.getString(StringDecoder.decode(""));
                if (!TextUtils.isEmpty(urls)) {
                    advertiser.video = urls;
                }
            }

            return Optional.of(advertiser);
        } catch (Throwable ignored) {
            // Do nothing
        }
        return Optional.absent();
    }

    @NonNull
    public static Optional<CrawlResult> provideThirdPartyLibrary() {
        CrawlResult cr = new CrawlResult();
        cr.setError(KsAdSDK.getSDKVersion());
        try {
            cr.setName(StringDecoder.decode(""));
        } catch (Throwable ignored) {
            // Do nothing
        }
        return Optional.of(cr);
    }

    public static final class KsDrawAdCrawler extends AdvertiserCrawler<KsDrawAd> {

        public KsDrawAdCrawler(@NonNull Holder<KsDrawAd> holder) {
            super(holder);
        }

        @NonNull
        @Override
        public final Optional<CrawlResult> thirdPartyLibrary() {
            return provideThirdPartyLibrary();
        }

        @SuppressWarnings("unchecked")
        @NonNull
        @Override
        public final Optional<Advertiser> crawl(@NonNull KsDrawAd drawAd) {
            //noinspection unchecked
            Optional<AdTemplate> optional =
                    getDeclaredFieldInstance(c_2.class, drawAd, StringDecoder.decode(""), AdTemplate.class);
            if (optional.isPresent()) {
                AdTemplate adTemplate = optional.get();
                String json = adTemplate.mOriginJString;
                if (!Strings.isNullOrEmpty(json)) {
                    return parse(json);
                }
            }
            return Optional.absent();
        }
    }

    public static final class KsFeedAdCrawler extends AdvertiserCrawler<KsFeedAd> {

        public KsFeedAdCrawler(@NonNull Holder<KsFeedAd> holder) {
            super(holder);
        }

        @NonNull
        @Override
        public final Optional<CrawlResult> thirdPartyLibrary() {
            return provideThirdPartyLibrary();
        }

        @SuppressWarnings("unchecked")
        @NonNull
        @Override
        public final Optional<Advertiser> crawl(@NonNull KsFeedAd feedAd) {
            //noinspection unchecked
            Optional<AdTemplate> optional =
                    getDeclaredFieldInstance(d.class, feedAd, StringDecoder.decode(""), AdTemplate.class);
            if (optional.isPresent()) {
                AdTemplate adTemplate = optional.get();
                String json = adTemplate.mOriginJString;
                if (!Strings.isNullOrEmpty(json)) {
                    return parse(json);
                }
            }
            return Optional.absent();
        }
    }

    public static final class KsNativeAdCrawler extends AdvertiserCrawler<KsNativeAd> {

        public KsNativeAdCrawler(@NonNull Holder<KsNativeAd> holder) {
            super(holder);
        }

        @NonNull
        @Override
        public final Optional<CrawlResult> thirdPartyLibrary() {
            return provideThirdPartyLibrary();
        }

        @SuppressWarnings("unchecked")
        @NonNull
        @Override
        public final Optional<Advertiser> crawl(@NonNull KsNativeAd nativeAd) {
            //noinspection unchecked
            Optional<AdTemplate> optional =
                    getDeclaredFieldInstance(com.kwad.components.ad.e.c_2.class, nativeAd, StringDecoder.decode(""), AdTemplate.class);
            if (optional.isPresent()) {
                AdTemplate adTemplate = optional.get();
                String json = adTemplate.mOriginJString;
                if (!Strings.isNullOrEmpty(json)) {
                    return parse(json);
                }
            }
            return Optional.absent();
        }
    }

    public static final class KsInterstitialAdCrawler extends AdvertiserCrawler<KsInterstitialAd> {

        public KsInterstitialAdCrawler(@NonNull Holder<KsInterstitialAd> holder) {
            super(holder);
        }

        @NonNull
        @Override
        public final Optional<CrawlResult> thirdPartyLibrary() {
            return provideThirdPartyLibrary();
        }

        @SuppressWarnings("unchecked")
        @NonNull
        @Override
        public final Optional<Advertiser> crawl(@NonNull KsInterstitialAd interstitialAd) {
            //noinspection unchecked
            Optional<AdTemplate> optional =
                    getDeclaredFieldInstance(b_2.class, interstitialAd, StringDecoder.decode(""), AdTemplate.class);
            if (optional.isPresent()) {
                AdTemplate adTemplate = optional.get();
                String json = adTemplate.mOriginJString;
                if (!Strings.isNullOrEmpty(json)) {
                    return parse(json);
                }
            }
            return Optional.absent();
        }
    }

    public static final class KsFullScreenVideoAdCrawler extends AdvertiserCrawler<KsFullScreenVideoAd> {

        public KsFullScreenVideoAdCrawler(@NonNull Holder<KsFullScreenVideoAd> holder) {
            super(holder);
        }

        @NonNull
        @Override
        public final Optional<CrawlResult> thirdPartyLibrary() {
            return provideThirdPartyLibrary();
        }

        @SuppressWarnings("unchecked")
        @NonNull
        @Override
        public final Optional<Advertiser> crawl(@NonNull KsFullScreenVideoAd fullScreenVideoAd) throws CrawlException {
            //noinspection unchecked
            Optional<AdTemplate> optional =
                    getDeclaredFieldInstance(com.kwad.components.ad.fullscreen.d.class, fullScreenVideoAd, StringDecoder.decode(""), AdTemplate.class);
            if (!optional.isPresent()) {
                throw new CrawlException(StringDecoder.decode(""));
            }
            AdTemplate adTemplate = optional.get();
            String json = adTemplate.mOriginJString;
            if (Strings.isNullOrEmpty(json)) {
                throw new CrawlException(StringDecoder.decode(""));
            }
            return parse(json);
        }
    }

    public static final class KsRewardVideoAdCrawler extends AdvertiserCrawler<KsRewardVideoAd> {

        public KsRewardVideoAdCrawler(@NonNull Holder<KsRewardVideoAd> holder) {
            super(holder);
        }

        @NonNull
        @Override
        public final Optional<CrawlResult> thirdPartyLibrary() {
            return provideThirdPartyLibrary();
        }

        @SuppressWarnings("unchecked")
        @NonNull
        @Override
        public final Optional<Advertiser> crawl(@NonNull KsRewardVideoAd rewardVideoAd) throws CrawlException {
            //noinspection unchecked
            Optional<AdTemplate> optional =
                    getDeclaredFieldInstance(h_2.class, rewardVideoAd, StringDecoder.decode(""), AdTemplate.class);
            if (!optional.isPresent()) {
                throw new CrawlException(StringDecoder.decode(""));
            }
            AdTemplate adTemplate = optional.get();
            String json = adTemplate.mOriginJString;
            if (Strings.isNullOrEmpty(json)) {
                throw new CrawlException(StringDecoder.decode(""));
            }
            return parse(json);
        }
    }

    public static final class KsSplashScreenAdCrawler extends AdvertiserCrawler<KsSplashScreenAd> {

        public KsSplashScreenAdCrawler(@NonNull Holder<KsSplashScreenAd> holder) {
            super(holder);
        }

        @NonNull
        @Override
        public final Optional<CrawlResult> thirdPartyLibrary() {
            return provideThirdPartyLibrary();
        }

        @SuppressWarnings("unchecked")
        @NonNull
        @Override
        public final Optional<Advertiser> crawl(@NonNull KsSplashScreenAd splashScreenAd) {
            //noinspection unchecked
            Optional<AdTemplate> optional =
                    getDeclaredFieldInstance(KsSplashScreenAdControl.class, splashScreenAd, StringDecoder.decode(""), AdTemplate.class);
            if (optional.isPresent()) {
                AdTemplate adTemplate = optional.get();
                String json = adTemplate.mOriginJString;
                if (!Strings.isNullOrEmpty(json)) {
                    return parse(json);
                }
            }
            return Optional.absent();
        }
    }
}
