package org.lorvaria.mediation.am.db;

import android.os.Bundle;

import sdk.common.internal.util.LegacyBundleSender;
import sdk.remote.cloud.rules.FeatureFlags;
import analytics.logging.core.event.AdStrategyEvent;
import jalrito.wslo.deassof.Api;

import text.codec.core.strings.ObfuscatedStrings;

public class DBLogRecord {

    public void requestDBRecord(AdStrategyEvent adStrategyEvent) {

        if (!isRecord()) {
            return;
        }

        final Bundle data = new Bundle();
        data.putString(ObfuscatedStrings.decode(""), ObfuscatedStrings.decode(""));
        data.putString(ObfuscatedStrings.decode(""), ObfuscatedStrings.decode(""));
        data.putString(ObfuscatedStrings.decode(""), adStrategyEvent.getSlotId());
        data.putString(ObfuscatedStrings.decode(""), adStrategyEvent.getStrategy());
        data.putString(ObfuscatedStrings.decode(""), adStrategyEvent.getUrls().toString());

        LegacyBundleSender.send(data);
    }

    public void responseDBRecord(AdStrategyEvent adStrategyEvent, long responseTime,
                                 boolean isSuccess, String errorCode, int size) {

        if (!isRecord()) {
            return;
        }

        final Bundle data = new Bundle();
        data.putString(ObfuscatedStrings.decode(""), ObfuscatedStrings.decode(""));
        data.putString(ObfuscatedStrings.decode(""), ObfuscatedStrings.decode(""));
        data.putString(ObfuscatedStrings.decode(""), adStrategyEvent.getSlotId());
        data.putString(ObfuscatedStrings.decode(""), adStrategyEvent.getStrategy());
        data.putString(ObfuscatedStrings.decode(""), adStrategyEvent.getUrls().toString());
        data.putLong(ObfuscatedStrings.decode(""), responseTime);
        data.putInt(ObfuscatedStrings.decode(""), isSuccess ? 1 : 0);
        data.putInt(ObfuscatedStrings.decode(""), size);
        data.putString(ObfuscatedStrings.decode(""), errorCode);

        LegacyBundleSender.send(data);
    }

    public void exceptionDBRecord(AdStrategyEvent adStrategyEvent, String errorCode) {

        if (!isRecord()) {
            return;
        }

        final Bundle data = new Bundle();
        data.putString(ObfuscatedStrings.decode(""), ObfuscatedStrings.decode(""));
        data.putString(ObfuscatedStrings.decode(""), ObfuscatedStrings.decode(""));
        data.putString(ObfuscatedStrings.decode(""), adStrategyEvent.getSlotId());
        data.putString(ObfuscatedStrings.decode(""), adStrategyEvent.getStrategy());
        data.putString(ObfuscatedStrings.decode(""), adStrategyEvent.getUrls().toString());
        data.putString(ObfuscatedStrings.decode(""), errorCode);

        LegacyBundleSender.send(data);
    }

    public boolean isRecord() {
        return FeatureFlags.getInstance(Api.getContext()).isRecordingEnabled();
    }
}
