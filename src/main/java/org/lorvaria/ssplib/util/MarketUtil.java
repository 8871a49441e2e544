package org.lorvaria.ssplib.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import framework.stats.logger.StatsLogger;
import jalrito.wslo.deassof.sajajailo.PackageUtils;

import obfuscation.strings.runtime.decoder.StringDecoder;

public class MarketUtil {
    public final static String SAMSUNG_MARKET_DEEPLINK = StringDecoder.decode("");

    public static void clickLog(String pkgName, String appName, boolean isDlImmediately, String deeplink) {
        Bundle params = new Bundle();
        params.putString(StringDecoder.decode(""), StringDecoder.decode(""));
        if (!TextUtils.isEmpty(pkgName)) {
            params.putString(StringDecoder.decode(""), pkgName);
        }
        if (!TextUtils.isEmpty(appName)) {
            params.putString(StringDecoder.decode(""), appName);
        }
        String downloadImmediatelyFlag = String.valueOf(isDlImmediately);
        params.putString(StringDecoder.decode(""), downloadImmediatelyFlag);
        if (!TextUtils.isEmpty(deeplink)) {
            params.putString(StringDecoder.decode(""), deeplink);
        }
        String os = RomUtil.getManufacturer();
        params.putString(StringDecoder.decode(""), os);
        String romName = RomUtil.getRomName();
        params.putString(StringDecoder.decode(""), romName);
        StatsLogger.Reporter reporter = StatsLogger.getInstance();
        if (reporter != null) {
            reporter.sendEvent(67262581, params);
        }
    }

    public static class Message {

        public final static Message SUCCESS = new Message(200, StringDecoder.decode(""));
        public final static Message ERROR_PARAM = new Message(400, StringDecoder.decode(""));
        public final static Message ERROR = new Message(401, StringDecoder.decode(""));
        public final static Message NO_ACTIVITY_FOR_INTENT = new Message(404, StringDecoder.decode(""));

        public final int errorCode;
        public final String errorMessage;

        public Message(int errorCode, String errorMessage) {
            this.errorCode = errorCode;
            this.errorMessage = errorMessage;
        }

        public int getErrorCode() {
            return errorCode;
        }

        public String getErrorMessage() {
            return errorMessage;
        }
    }

    public static Message gotoMarketPage(Context context, Uri uri) {
        if (context == null || uri == null) {
            return Message.ERROR_PARAM;
        }
        String scheme = uri.getScheme();
        if (!StringDecoder.decode("").equals(scheme)) {
            return Message.ERROR_PARAM;
        }
        try {
            Intent intent = new Intent(StringDecoder.decode(""), uri);
            if (intent.resolveActivity(context.getPackageManager()) == null) {
                return Message.NO_ACTIVITY_FOR_INTENT;
            }
            String marketPackage = RomUtil.getMarketPackageName();
            if (PackageUtils.isInstalled(context, marketPackage) && !RomUtil.isSamsung()) {
                intent.setPackage(marketPackage);
            }
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
            return Message.SUCCESS;
        } catch (Exception e) {
            return Message.ERROR;
        }
    }


    public static Message gotoSamsungMarket(Context context, String packageName) {
        try {
            Uri uri = Uri.parse(new StringBuilder().append(SAMSUNG_MARKET_DEEPLINK).append(packageName).toString());
            Intent intent = new Intent();
            intent.setClassName(StringDecoder.decode(""), StringDecoder.decode(""));
            intent.setData(uri);
            if (intent.resolveActivity(context.getPackageManager()) == null) {
                return Message.NO_ACTIVITY_FOR_INTENT;
            }
            context.startActivity(intent);
            return Message.SUCCESS;
        } catch (Exception e) {
            return Message.ERROR;
        }
    }

    public static Message gotoMarketPage(Context context, String pkgName, String deeplink) {
        if (context == null || TextUtils.isEmpty(pkgName)) {
            return Message.ERROR_PARAM;
        }

        if (RomUtil.isSamsung() && PackageUtils.isInstalled(context, StringDecoder.decode(""))) {
            return gotoSamsungMarket(context, pkgName);
        }
        return gotoMarketPage(context, Uri.parse(deeplink));
    }
}
