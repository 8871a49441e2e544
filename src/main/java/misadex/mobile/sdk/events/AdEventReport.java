package misadex.mobile.sdk.events;

import android.text.TextUtils;

import com.google.common.base.Optional;
import com.google.common.base.Strings;

import codec.text.core.util.StringDecoder;
import sdk.core.base.common.util.DeviceIdUtils;
import sdk.ad.core.config.model.AdInfo;
import adsdk.mediation.core.ad.base.AdSource;
import sdk.ad.core.config.model.PriceMode;
import sdk.remote.cloud.rules.FeatureFlags2;
import app.ads.sdk.ranking.RangeTable;
import sdk.ad.core.report.resolve.ResolvedAdData;
import sdk.ad.core.source.BiddingAdSource;
import sdk.ad.core.type.AdType;
import jalrito.wslo.deassof.Api;

public class AdEventReport extends BaseEvent {

    public AdEventReport(int event) {
        super(event);
    }

    public AdEventReport putIntAndString(int i, String s) {
        params.putInt(StringDecoder.decode(""), i);
        params.putString(StringDecoder.decode(""), s);
        return this;
    }

    public AdSource<?> adSource;

    public final boolean canReport() {
        if (adInfo == null) {
            return false;
        }
        return FeatureFlags2.getInstance(Api.getContext()).isNamedEnabled(adInfo.featureName);
    }

    public AdInfo adInfo;

    public AdEventReport setAdInfo(
            AdSource<?> adSource,
            AdInfo adInfo, long loadTimeLimit,
            boolean showRewarded) {

        if (adInfo == null) {
            return this;
        }

        if (adSource != null) {
            this.adSource = adSource;
        }

        this.adInfo = adInfo;
        params.putString(StringDecoder.decode(""), adInfo.sourceName);
        params.putString(StringDecoder.decode(""), adInfo.slotKey);
        params.putString(StringDecoder.decode(""), adInfo.unitId);
        params.putLong(StringDecoder.decode(""), loadTimeLimit);
        if (!TextUtils.isEmpty(adInfo.overrideCodeId)) {
            params.putString(StringDecoder.decode(""), adInfo.overrideCodeId);
        } else {
            params.putString(StringDecoder.decode(""), adInfo.codeId);
        }
        params.putString(StringDecoder.decode(""), adInfo.groupName);

        params.putString(StringDecoder.decode(""), adInfo.priority + "");
        params.putString(StringDecoder.decode(""), adInfo.adType.code + "");

        params.putString(StringDecoder.decode(""), StringDecoder.decode(showRewarded ? "" : "")); // 是否激励

        if (adInfo.adType == AdType.TEMPLATE) {
            params.putString(StringDecoder.decode(""), adInfo.templateId + "");
        }

        String imei = DeviceIdUtils.getImei();
        if (!TextUtils.isEmpty(imei)) {
            params.putString(StringDecoder.decode(""), imei);
        }
        String oaidStr =  DeviceIdUtils.getOaid();
        if (!TextUtils.isEmpty(oaidStr)){
            params.putString(StringDecoder.decode(""), oaidStr);
        }
        if (eventId == 84029813 || eventId == 84029557) {
            if (!TextUtils.isEmpty(adInfo.extraFirst)) {
                params.putString(StringDecoder.decode(""), adInfo.extraFirst);
            }
            if (!TextUtils.isEmpty(adInfo.extraSecond)) {
                params.putString(StringDecoder.decode(""), adInfo.extraSecond);
            }
            if (!TextUtils.isEmpty(adInfo.extraThird)) {
                params.putString(StringDecoder.decode(""), adInfo.extraThird);
            }
            if (adInfo.weight != 0) {
                params.putDouble(StringDecoder.decode(""), adInfo.weight);
            }
        }
        Optional<String> errorMessageOptional = adInfo.getErrorMessageOptional();
        if (errorMessageOptional.isPresent()){
            params.putString(StringDecoder.decode(""), errorMessageOptional.get());
        }
        Optional<String> detailOptional = adInfo.getDetailOptional();
        if (detailOptional.isPresent()){
            params.putString(StringDecoder.decode(""), detailOptional.get());
        }
        if (eventId == 84029557) {
            int todayTotal = DailyCounter.addToday(Api.getContext(), adInfo.price);
            int total = DailyCounter.addTotal(Api.getContext(), adInfo.price);

            params.putInt(StringDecoder.decode(""), todayTotal);
            params.putInt(StringDecoder.decode(""), total);

            CounterKey keyName = new CounterKey(Strings.nullToEmpty(adInfo.slotKey), adInfo.price);

            Optional<Integer> valueOptional = KeyedCounterRule.primary().lookup(keyName);
            if (valueOptional.isPresent()) {
                params.putInt(StringDecoder.decode(""), valueOptional.get());
            }
            Optional<Integer> valueOptional1 = KeyedCounterRule.secondary().lookup(keyName);
            if (valueOptional1.isPresent()) {
                params.putInt(StringDecoder.decode(""), valueOptional1.get());
            }
        }

        // 当前广告价格
        double price = adInfo.price;
        if (adInfo.priceMode == PriceMode.BIDDING && adSource instanceof BiddingAdSource) {
            BiddingAdSource biddingSource = (BiddingAdSource) adSource;
            if (biddingSource.isBiddingSupported()) {
                price = biddingSource.getBiddingECPM().or(0);
            }
        }

        // 更新
        if (eventId == 84029557) {
            RangeTable.getInstance().update(adInfo.slotKey, price);
        }

        // 价格范围统计标签
        if (eventId == 84029557
                || eventId == 84029813) {
            params.putInt(StringDecoder.decode(""), RangeTable.getInstance().getRangeIndex());
        }
        params.putDouble(StringDecoder.decode(""), price);
        int status = adInfo.priceMode.getCode();
        params.putInt(StringDecoder.decode(""), status);

        return this;
    }

    @Override
    public void fillExtraParams() {
        if (adSource != null) {
            if (eventId != 84029557
                    && eventId != 84029813) {
                return;
            }
        } else {
            return;
        }
        if (!canReport()) {
            return;
        }
        ResolvedAdData resolveAdData = adSource.getResolveAdData();
        if (resolveAdData == null) {
            return;
        }

        if (!TextUtils.isEmpty(resolveAdData.title)) {
            params.putString(StringDecoder.decode(""), resolveAdData.title);
        }
        if (!TextUtils.isEmpty(resolveAdData.description)) {
            params.putString(StringDecoder.decode(""), resolveAdData.description);
        }
        if (!TextUtils.isEmpty(resolveAdData.iconUrl)) {
            params.putString(StringDecoder.decode(""), resolveAdData.iconUrl);
        }
        if (!TextUtils.isEmpty(resolveAdData.imageUrl)) {
            params.putString(StringDecoder.decode(""), resolveAdData.imageUrl);
        }
        if (!TextUtils.isEmpty(resolveAdData.videoUrl)) {
            params.putString(StringDecoder.decode(""), resolveAdData.videoUrl);
        }
        if (!TextUtils.isEmpty(resolveAdData.appName)) {
            params.putString(StringDecoder.decode(""), resolveAdData.appName);
        }
        if (!TextUtils.isEmpty(resolveAdData.ecpm)) {
            try {
                params.putDouble(StringDecoder.decode(""), Double.parseDouble(resolveAdData.ecpm));
            } catch (NumberFormatException e) {
            }
        }
        if (!TextUtils.isEmpty(resolveAdData.interactionType)) {
            try {
                params.putInt(StringDecoder.decode(""), Integer.parseInt(resolveAdData.interactionType));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (!TextUtils.isEmpty(resolveAdData.materialType)) {
            try {
                params.putInt(StringDecoder.decode(""), Integer.parseInt(resolveAdData.materialType));
            } catch (NumberFormatException e) {
            }
        }
        if (!TextUtils.isEmpty(resolveAdData.packageName)) {
            params.putString(StringDecoder.decode(""), resolveAdData.packageName);
        }
        if (!TextUtils.isEmpty(resolveAdData.landingUrl)) {
            params.putString(StringDecoder.decode(""), resolveAdData.landingUrl);
        }
        if (!TextUtils.isEmpty(resolveAdData.deepLink)) {
            params.putString(StringDecoder.decode(""), resolveAdData.deepLink);
        }
        if (!TextUtils.isEmpty(resolveAdData.appVersion)) {
            params.putString(StringDecoder.decode(""), resolveAdData.appVersion);
        }
        if (!TextUtils.isEmpty(resolveAdData.developer)) {
            params.putString(StringDecoder.decode(""), resolveAdData.developer);
        }
        if (!TextUtils.isEmpty(resolveAdData.appSize)) {
            try {
                params.putInt(StringDecoder.decode(""), Integer.parseInt(resolveAdData.appSize));
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        if (!TextUtils.isEmpty(resolveAdData.requestId)) {
            params.putString(StringDecoder.decode(""), resolveAdData.requestId);
        }
        if (!TextUtils.isEmpty(resolveAdData.bidPrice)) {
            try {
                params.putDouble(StringDecoder.decode(""), Double.parseDouble(resolveAdData.bidPrice));
            } catch (NumberFormatException e) {
            }
        }
        if (!TextUtils.isEmpty(resolveAdData.creativeId)) {
            params.putString(StringDecoder.decode(""), resolveAdData.creativeId);
        }
        if (!TextUtils.isEmpty(resolveAdData.advertiserId)) {
            params.putString(StringDecoder.decode(""), resolveAdData.advertiserId);
        }
        if (!TextUtils.isEmpty(resolveAdData.campaignId)) {
            params.putString(StringDecoder.decode(""), resolveAdData.campaignId);
        }
        if (!TextUtils.isEmpty(resolveAdData.downloadUrl)) {
            params.putString(StringDecoder.decode(""), resolveAdData.downloadUrl);
        }
        if (!TextUtils.isEmpty(resolveAdData.floorPrice)) {
            try {
                params.putDouble(StringDecoder.decode(""), Double.parseDouble(resolveAdData.floorPrice));
            } catch (NumberFormatException e) {
            }
        }

    }

}
