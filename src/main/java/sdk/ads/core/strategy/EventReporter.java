package sdk.ads.core.strategy;

import android.os.Bundle;

import sdk.stats.report.ReportUtils;
import sdk.remote.cloud.rules.FeatureFlags;
import sdk.ads.core.common.page.PageInfo;
import jalrito.wslo.deassof.Api;

import guard.text.codec.runtime.StringDecoder;

public class EventReporter {

    public AdRequest session;
    public boolean cacheHit = false;
    public long startTime = System.currentTimeMillis();
    public boolean success;
    public String label;

    public EventReporter(AdRequest request) {
        this.session = request;
    }

    public boolean isEnabled() {
        return FeatureFlags.getInstance(Api.getContext()).isFlagTwoEnabled();
    }

    public void logResult(AdRequest request) {
        Bundle eventData = new Bundle();
        eventData.putString(StringDecoder.decode(""), StringDecoder.decode(""));
        eventData.putString(StringDecoder.decode(""), StringDecoder.decode(""));
        eventData.putString(StringDecoder.decode(""), request.getAction());
        eventData.putString(StringDecoder.decode(""), request.getKey());
        eventData.putString(StringDecoder.decode(""), request.getUrls().toString());

        ReportUtils.reportBundle(eventData);

    }

    public void logPageTiming(PageInfo pageInfo, int ecpm) {
        if (!isEnabled()) return;
        long costTime = System.currentTimeMillis() - startTime;
        Bundle eventData = new Bundle();
        eventData.putString(StringDecoder.decode(""), StringDecoder.decode(""));
        eventData.putString(StringDecoder.decode(""), StringDecoder.decode(""));
        eventData.putString(StringDecoder.decode(""), session.getAction());
        eventData.putString(StringDecoder.decode(""), session.getKey());
        eventData.putString(StringDecoder.decode(""), session.getUrls().toString());
        eventData.putLong(StringDecoder.decode(""), costTime);
        eventData.putInt(StringDecoder.decode(""), cacheHit ? 1 : 0);
        eventData.putInt(StringDecoder.decode(""), success ? 1 : 0);
        eventData.putInt(StringDecoder.decode(""), ecpm);
        eventData.putString(StringDecoder.decode(""), label);
        eventData.putString(StringDecoder.decode(""), pageInfo.pageUrl);

        ReportUtils.reportBundle(eventData);

    }

    public void logCacheHit(AdRequest request) {
        if (!isEnabled()) return;
        Bundle eventData = new Bundle();
        eventData.putString(StringDecoder.decode(""), StringDecoder.decode(""));
        eventData.putString(StringDecoder.decode(""), StringDecoder.decode(""));
        eventData.putString(StringDecoder.decode(""), request.getAction());
        eventData.putString(StringDecoder.decode(""), request.getKey());
        eventData.putString(StringDecoder.decode(""), request.getUrls().toString());
        ReportUtils.reportBundle(eventData);

    }

    public void logSkip(AdRequest request, String reason) {
        if (!FeatureFlags.getInstance(Api.getContext()).isLoggingEnabled()) return;
        Bundle eventData = new Bundle();
        eventData.putString(StringDecoder.decode(""), StringDecoder.decode(""));
        eventData.putString(StringDecoder.decode(""), StringDecoder.decode(""));
        eventData.putString(StringDecoder.decode(""), reason);
        eventData.putString(StringDecoder.decode(""), request.getAction());
        eventData.putString(StringDecoder.decode(""), request.getKey());
        eventData.putString(StringDecoder.decode(""), request.getUrls().toString());
        ReportUtils.reportBundle(eventData);

    }

    public void logRequest(AdRequest request) {
        if (!isEnabled()) return;
        Bundle eventData = new Bundle();
        eventData.putString(StringDecoder.decode(""), StringDecoder.decode(""));
        eventData.putString(StringDecoder.decode(""), StringDecoder.decode(""));
        eventData.putString(StringDecoder.decode(""), request.getAction());
        eventData.putString(StringDecoder.decode(""), request.getKey());
        eventData.putString(StringDecoder.decode(""), request.getUrls().toString());
        ReportUtils.reportBundle(eventData);

    }
}
