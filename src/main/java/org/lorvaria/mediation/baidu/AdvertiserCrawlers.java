package org.lorvaria.mediation.baidu;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

import com.baidu.mobads.sdk.api.ExpressInterstitialAd;
import com.baidu.mobads.sdk.api.ExpressResponse;
import com.baidu.mobads.sdk.api.FullScreenVideoAd;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RewardVideoAd;
import com.baidu.mobads.sdk.api.SplashAd;
import com.baidu.mobads.sdk.api.XAdNativeResponse;
import com.baidu.mobads.sdk.internal.a_2;
import com.baidu.mobads.sdk.internal.be;
import com.baidu.mobads.sdk.internal.bl;
import com.baidu.mobads.sdk.internal.bw;
import com.baidu.mobads.sdk.internal.cp;
import com.baidu.mobads.sdk.internal.da_2;
import com.baidu.mobads.sdk.internal.db;
import com.google.common.base.Optional;

import sdk.mediation.core.source.AdSource;
import sdk.mediation.core.advertiser.model.AdvertiserInfo;
import sdk.mediation.core.crawler.base.BaseAdvertiserCrawler;
import sdk.mediation.core.crawler.base.BaseAdvertiserCrawler.CrawlResult;
import sdk.mediation.core.crawler.base.CrawlException;
import jalrito.wslo.deassof.Api;

import common.util.text.crypto.StringDecryptor;

import java.io.File;
import java.lang.reflect.Method;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class AdvertiserCrawlers {

    public static final class SplashAdCrawler extends BaseAdvertiserCrawler<SplashAd> {

        public SplashAdCrawler(@NonNull AdSource<SplashAd> adSource) {
            super(adSource);
        }

        @NonNull
        @Override
        public final Optional<CrawlResult> thirdPartyLibrary() {
            return provideThirdPartyLibrary();
        }

        @NonNull
        @Override
        public final Optional<AdvertiserInfo> crawl(@NonNull SplashAd splashAd) {
            Optional<db> optionalXAdContainer = getDeclaredFieldInstance(SplashAd.class,
                    splashAd, StringDecryptor.decrypt(""), db.class);
            if (optionalXAdContainer.isPresent()) {
                db xAdContainer = optionalXAdContainer.get();
                Optional<a_2> optionalAPrivate = getDeclaredFieldInstance(db.class,
                        xAdContainer, StringDecryptor.decrypt(""), a_2.class);
                if (optionalAPrivate.isPresent()) {
                    return Optional.of(parse(optionalAPrivate.get()));
                }
            }
            return Optional.absent();
        }
    }

    public static final class ExpressInterstitialAdCrawler extends BaseAdvertiserCrawler<ExpressInterstitialAd> {

        public ExpressInterstitialAdCrawler(@NonNull AdSource<ExpressInterstitialAd> source) {
            super(source);
        }

        @NonNull
        @Override
        public final Optional<CrawlResult> thirdPartyLibrary() {
            return provideThirdPartyLibrary();
        }

        @NonNull
        @Override
        public final Optional<AdvertiserInfo> crawl(@NonNull ExpressInterstitialAd ad)
                throws CrawlException {
            Optional<cp> response = getDeclaredFieldInstance(ExpressInterstitialAd.class, ad,
                    StringDecryptor.decrypt(""), cp.class);
            if (!response.isPresent()) {
                throw new CrawlException(StringDecryptor.decrypt(""));
            }
            Optional<a_2> e = getDeclaredFieldInstance(cp.class, response.get(),
                    StringDecryptor.decrypt(""), a_2.class);
            if (e.isPresent()) {
                return Optional.of(parse(e.get()));
            } else {
                throw new CrawlException(StringDecryptor.decrypt(""));
            }
        }
    }

    public static final class FullScreenVideoAdCrawler extends BaseAdvertiserCrawler<FullScreenVideoAd> {

        public FullScreenVideoAdCrawler(@NonNull AdSource<FullScreenVideoAd> source) {
            super(source);
        }

        @NonNull
        @Override
        public final Optional<CrawlResult> thirdPartyLibrary() {
            return provideThirdPartyLibrary();
        }

        @NonNull
        @Override
        public final Optional<AdvertiserInfo> crawl(@NonNull FullScreenVideoAd ad)
                throws CrawlException {
            Optional<da_2> response = getDeclaredFieldInstance(FullScreenVideoAd.class, ad, StringDecryptor.decrypt(""), da_2.class);
            if (!response.isPresent()) {
                throw new CrawlException(StringDecryptor.decrypt(""));
            }
            Optional<a_2> e = getDeclaredFieldInstance(da_2.class, response.get(), StringDecryptor.decrypt(""), a_2.class);
            if (e.isPresent()) {
                return Optional.of(parse(e.get()));
            } else {
                throw new CrawlException(StringDecryptor.decrypt(""));
            }
        }

    }

    public static final class NativeExpressResponseCrawler extends BaseAdvertiserCrawler<ExpressResponse> {

        public NativeExpressResponseCrawler(@NonNull final AdSource<ExpressResponse> adSource) {
            super(adSource);
        }

        @NonNull
        @Override
        public final Optional<CrawlResult> thirdPartyLibrary() {
            return provideThirdPartyLibrary();
        }

        @NonNull
        @Override
        public final Optional<AdvertiserInfo> crawl(@NonNull ExpressResponse response) {
            Optional<a_2> optional = getDeclaredFieldInstance(response.getClass(), response,
                    StringDecryptor.decrypt(""), a_2.class);
            if (optional.isPresent()) {
                return Optional.of(parse(optional.get()));
            }
            return Optional.absent();
        }
    }

    public static final class NativeResponseCrawler extends BaseAdvertiserCrawler<NativeResponse> {

        public NativeResponseCrawler(@NonNull final AdSource<NativeResponse> adSource) {
            super(adSource);
        }

        @NonNull
        @Override
        public final Optional<CrawlResult> thirdPartyLibrary() {
            return provideThirdPartyLibrary();
        }

        @NonNull
        @Override
        public final Optional<AdvertiserInfo> crawl(@NonNull NativeResponse response) {
            Optional<a_2> optional = getDeclaredFieldInstance(XAdNativeResponse.class, response,
                    StringDecryptor.decrypt(""), a_2.class);
            if (optional.isPresent()) {
                return Optional.of(parse(optional.get()));
            }
            return Optional.absent();
        }
    }

    public static final class RewardVideoAdCrawler extends BaseAdvertiserCrawler<RewardVideoAd> {

        public RewardVideoAdCrawler(@NonNull final AdSource<RewardVideoAd> adSource) {
            super(adSource);
        }

        @NonNull
        @Override
        public final Optional<CrawlResult> thirdPartyLibrary() {
            return provideThirdPartyLibrary();
        }

        @NonNull
        @Override
        public final Optional<AdvertiserInfo> crawl(@NonNull RewardVideoAd rewardVideoAd)
                throws CrawlException {
            Optional<da_2> adapterOptional = getDeclaredFieldInstance(RewardVideoAd.class,
                    rewardVideoAd, StringDecryptor.decrypt(""), da_2.class);
            if (!adapterOptional.isPresent()) {
                throw new CrawlException(StringDecryptor.decrypt(""));
            }
            Optional<a_2> adResponseInfoOptional = getDeclaredFieldInstance(da_2.class,
                    adapterOptional.get(), StringDecryptor.decrypt(""), a_2.class);
            if (!adResponseInfoOptional.isPresent()) {
                throw new CrawlException(StringDecryptor.decrypt(""));
            }
            return Optional.of(parse(adResponseInfoOptional.get()));
        }
    }

    @NonNull
    public static AdvertiserInfo parse(@NonNull a_2 adInfo) {
        AdvertiserInfo info = new AdvertiserInfo();
        info.adId = adInfo.a();
        info.adType = adInfo.b();
        info.placementId = adInfo.d();
        info.sourceId = adInfo.c();
        info.title = adInfo.K();
        info.appName = "";
        info.packageName = "";
        info.description = "";
        info.imageUrl = "";
        info.iconUrl = "";
        info.videoUrl = adInfo.g();
        info.landingUrl = "";
        info.clickUrl = "";
        info.brand = adInfo.m();
        info.advertiserId = adInfo.d();
        info.creative = adInfo.e() + StringDecryptor.decrypt("") + adInfo.f();
        info.extra = "";
        info.price = String.valueOf(adInfo.v());
        info.duration = adInfo.n();
        info.timestamp = adInfo.B();
        info.extraInfo = "";
        info.version = "";
        info.tag = "";
        return info;
    }

    @NonNull
    public static Optional<CrawlResult> provideThirdPartyLibrary() {
        CrawlResult result = new CrawlResult();
        result.setError(bw.a);
        try {
            String apkPath = bl.a(Api.getContext());
            double apkSize = bl.b(apkPath);
            be ma = new be(apkPath, Api.getContext());
            Method md5 = ma.getClass().getDeclaredMethod(StringDecryptor.decrypt(""), File.class);
            md5.setAccessible(true);
            String fileMD5 = (String) md5.invoke(ma, new File(apkPath));
            result.setFingerprint(apkSize + StringDecryptor.decrypt("") + fileMD5);
        } catch (Throwable tr) {
            //ignored
        }
        return Optional.of(result);
    }
}
