package misadex.mobile.sdk.events;

import android.text.TextUtils;

import com.google.common.base.Optional;

import codec.text.core.util.StringDecoder;
import sdk.core.base.common.util.DeviceIdUtils;
import sdk.ad.core.config.model.AdInfo;

public class ReportFiller extends BaseEvent {

    public ReportFiller() {
        super(84020341);
    }


    public ReportFiller fillReport(AdInfo adInfo, long loadTimeLimit, AdCache adCache) {
        if (adInfo == null) {
            return this;
        }

        params.putString(StringDecoder.decode(""), adInfo.sourceName);
        params.putString(StringDecoder.decode(""), adInfo.unitId);
        params.putString(StringDecoder.decode(""), adInfo.slotKey);
        params.putString(StringDecoder.decode(""), adInfo.unitId);
        params.putLong(StringDecoder.decode(""), loadTimeLimit);
        params.putString(StringDecoder.decode(""), adInfo.codeId);
        params.putString(StringDecoder.decode(""), adInfo.groupName);
        params.putString(StringDecoder.decode(""), adInfo.priority + "");
        params.putString(StringDecoder.decode(""), adInfo.adType.code + "");
        params.putString(StringDecoder.decode(""), StringDecoder.decode(adInfo.rewarded ? "" : "")); // 是否激励
        params.putString(StringDecoder.decode(""), adCache.failCount);

        String imei = DeviceIdUtils.getImei();
        if (!TextUtils.isEmpty(imei)) {
            params.putString(StringDecoder.decode(""), imei);
        }
        String oaidStr =  DeviceIdUtils.getOaid();
        if (!TextUtils.isEmpty(oaidStr)){
            params.putString(StringDecoder.decode(""), oaidStr);
        }

        Optional<String> errorMessageOptional = adInfo.getErrorMessageOptional();
        if (errorMessageOptional.isPresent()){
            params.putString(StringDecoder.decode(""), errorMessageOptional.get());
        }
        Optional<String> detailOptional = adInfo.getDetailOptional();
        if (detailOptional.isPresent()){
            params.putString(StringDecoder.decode(""), detailOptional.get());
        }
        return this;
    }

    @Override
    public void fillExtraParams() {
        return;
    }

}
