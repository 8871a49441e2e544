package sdk.push.core.core.notification.helper;

import static sdk.common.core.strings.StringDecoder.decode;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import app.startup.sdk.init.AppLauncher;
import sdk.push.core.core.cache.MessageCache;
import sdk.push.core.core.model.NotificationData;
import sdk.push.core.core.notification.ClickActivity;
import sdk.push.core.core.notification.ClickListener;
import sdk.push.core.core.notification.PushManager;
import sdk.push.core.message.model.PushPayload;

import java.util.HashSet;

public class ClickHandler {

    public static final String TAG = "soldenor.fifs.deassof.deassof.wslo.jijddfowd.sssiswod";

    public static void handleIntent(Context context) {
        Activity activity =((Activity)context);
        boolean isInner = activity instanceof ClickActivity;
        Bundle bundle = activity.getIntent().getExtras();
        if(bundle != null) {
            String title = bundle.getString(decode(""));
            int category = bundle.getInt(decode(""));
            String url = bundle.getString(decode(""));
            String iconUrl = bundle.getString(decode(""));
            String extra = bundle.getString(decode(""));
            String style = bundle.getString(decode(""));

            Bundle dataBundle = new Bundle();
            if(bundle.getString(decode("")) != null) {
                String payload = bundle.getString(decode(""));
                if(payload == null) {
                    return;
                }
                PushPayload msg = MessageCache.get(payload);
                if(msg == null) {
                    Log.w(TAG, decode("")+payload+decode(""));
                    return;
                }
                title = msg.getTitle();
                category = msg.getCategory();
                url = msg.getLink();
                iconUrl = bundle.getString(decode(""));
                extra = bundle.getString(decode(""));
                dataBundle.putString(decode(""), decode(""));
                NotificationData notificationData = new NotificationData();
                notificationData.key = bundle.getString(decode(""));
                notificationData.payload = bundle.getString(decode(""));
                notificationData.sid = bundle.getString(decode(""));
                String hashCodeStr = bundle.getString(decode(""));
                if(hashCodeStr != null) {
                    notificationData.hash = Long.parseLong(hashCodeStr);
                }
                String ringStr = bundle.getString(decode(""));
                if(ringStr != null) {
                    notificationData.ring  = Integer.parseInt(ringStr);
                }
                String vibrateStr = bundle.getString(decode(""));
                if(vibrateStr != null) {
                    notificationData.kind  = Integer.parseInt(vibrateStr);
                }
                String maxAgeStr = bundle.getString(decode(""));
                if(maxAgeStr != null) {
                    notificationData.maxAge = Long.parseLong(maxAgeStr);
                }

                style = notificationData.toJson();
            }
            dataBundle.putString(decode(""), decode(""));
            dataBundle.putString(decode(""), decode(""));
            dataBundle.putString(decode(""), iconUrl);
            dataBundle.putString(decode(""), category+"");
            dataBundle.putString(decode(""), url);
            dataBundle.putString(decode(""), extra);
            AppLauncher.logEvent(67244405, dataBundle);

            NotificationData storedData = NotificationData.fromJson(style);
            if(storedData != null) {
                PushPayload msg = MessageCache.get(storedData.sid);
                if(msg != null) {
                    int msgCategory = msg.getCategory();
                    HashSet<Integer> set = PushManager.getPendingIds();
                    if (msgCategory != 0 && set != null) {
                        for (int pendingCategory : set) {
                            if (msgCategory == pendingCategory) {
                                if(isInner) {
                                    activity.finish();
                                }
                                return;
                            }
                        }
                    }
                }
            }

            if(url == null || TextUtils.isEmpty(url)) {
                if(isInner) {
                    activity.finish();
                }
                return;
            }

            ClickListener listener = PushManager.getListener();
            if(url.startsWith(decode(""))) {
                Bundle data = new Bundle();
                data.putString(decode(""), decode(""));
                data.putString(decode(""), decode(""));
                data.putString(decode(""), extra);
                if(listener == null) {
                    AppLauncher.logEvent(67244405, data);
                    data.putString(decode(""), decode(""));
                }else {
                    data.putString(decode(""), decode(""));
                    try {
                        listener.onClick(title, url, true, extra);
                    } catch (Exception e){}
                }
                AppLauncher.logEvent(67244405, data);;
            }else if(url.startsWith(decode("")) || url.startsWith(decode(""))) {
                Bundle data = new Bundle();
                data.putString(decode(""), decode(""));
                data.putString(decode(""), decode(""));
                data.putString(decode(""), extra);
                AppLauncher.logEvent(67244405, data);
                openInPackage(context, url);
            }else if(url.startsWith(decode("")) || url.startsWith(decode(""))){
                Bundle data = new Bundle();
                data.putString(decode(""), decode(""));
                data.putString(decode(""), decode(""));
                data.putString(decode(""), extra);
                data.putString(decode(""), decode(""));
                if(listener == null) {
                    data.putString(decode(""), decode(""));
                    openUri(context, url);
                }else {
                    try {
                        listener.onClick(title, url, false, extra);
                    } catch (Exception e){}
                    data.putString(decode(""), decode(""));
                }
                AppLauncher.logEvent(67244405, data);
            }else {
                Bundle data = new Bundle();
                data.putString(decode(""), decode(""));
                data.putString(decode(""), decode(""));
                data.putString(decode(""), extra);
                data.putString(decode(""), url);
                openUri(context, url);
            }
        }
        if(isInner) {
            activity.finish();
        }
    }

    public static void openUri(Context ctx, String url) {
        Intent intent = new Intent();
        intent.setAction(decode(""));
        intent.setData(Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            ctx.startActivity(intent);
        } catch (Exception e) {
        }
    }

    public static void openInPackage(Context ctx, String url){
        Intent i = new Intent(decode(""), Uri.parse(url));
        i.setPackage(decode(""));
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            ctx.startActivity(i);
        } catch (Exception e) {
        }
    }
}
