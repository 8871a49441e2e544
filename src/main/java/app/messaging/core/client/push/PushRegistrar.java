package app.messaging.core.client.push;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.wasp.sdk.jpush.JCustomMessage;
import com.wasp.sdk.jpush.JNotificationMessage;
import com.wasp.sdk.jpush.JOfflineMessage;
import com.wasp.sdk.jpush.JPushCallback;
import com.wasp.sdk.jpush.JPushInit;

import jalrito.wslo.deassof.sajajailo.PerMilleSampler;

import sdk.client.core.report.DeviceReporter;
import app.startup.sdk.init.AppLauncher;
import sdk.push.core.message.model.MessageEntry;
import sdk.push.core.message.parser.EntryParser;
import app.common.core.text.StringDecoder;

import infra.secure.SecretStore;
import infra.storage.Storage;

public class PushRegistrar {

    public static PushEventListener listener;

    public static void initialize() {
        JPushInit.getInstance().init(base.sdk.core.AppEnvironment.getAppKey());
        registerCallback();
    }

    public static void registerCallback(){
        JPushInit.getInstance().registerJPushCallback(new JPushCallback() {
            @Override
            public void onCustomMessageArrived(Context context, JCustomMessage jCustomMessage) {
                if (getListener() != null){
                    getListener().onCustomMessageArrived(context, jCustomMessage);
                }
                String message = jCustomMessage.message;
                if (message != null && !TextUtils.isEmpty(message)) {
                    MessageEntry msg = EntryParser.parseEntry(message);
                    if (msg != null) {
                        msg.broadcastChange();

                        Bundle bundle = new Bundle();
                        bundle.putString(StringDecoder.decode(""), StringDecoder.decode(""));
                        bundle.putString(StringDecoder.decode(""), StringDecoder.decode(""));
                        bundle.putString(StringDecoder.decode(""), msg.key);
                        bundle.putString(StringDecoder.decode(""), msg.payload);
                        AppLauncher.logEvent(67244405, bundle);
                    }
                }
            }

            @Override
            public void onMultiActionClicked(Context context, Intent intent) {
                if (getListener() != null){
                    getListener().onMultiActionClicked(context, intent);}
            }

            @Override
            public void onNotifyMessageArrived(Context context, JNotificationMessage notificationMessage) {
                if (getListener() != null){
                    getListener().onNotifyMessageArrived(context, notificationMessage);}
            }

            @Override
            public void onNotifyMessageOpened(Context context, JNotificationMessage notificationMessage) {
                if (getListener() != null){
                    getListener().onNotifyMessageOpened(context, notificationMessage);
                }
            }

            @Override
            public void onNotifyTokenArrived(Context context, String s) {
                if (TextUtils.isEmpty(s)) return;
                String cached = Storage.read(base.sdk.core.AppEnvironment.getContext(), StringDecoder.decode(""));
                // Store and register the token only when it differs from the cached one
                if (TextUtils.isEmpty(cached) || !cached.equals(s)) {
                    SecretStore.saveToken(s);
                    Storage.write(StringDecoder.decode(""), "");
                    DeviceReporter.getInstance().registerToken(s);
                }
                if (PerMilleSampler.isSampled(context, 1)) {
                    Bundle bundle = new Bundle();
                    bundle.putString(StringDecoder.decode(""), StringDecoder.decode(""));
                    bundle.putString(StringDecoder.decode(""), StringDecoder.decode(""));
                    AppLauncher.logEvent(67244405, bundle);

                }
            }

            @Override
            public void onOfflineMessageClicked(Context context, JOfflineMessage jOfflineMessage) {
                if (getListener() != null){
                    getListener().onOfflineMessageClicked(context, jOfflineMessage);
                }

                MessageEntry msg = EntryParser.parseEntryLenient(jOfflineMessage.msgExtras);
                if (!TextUtils.isEmpty(msg.sid)) {
                    msg.reportClick();
                    Bundle bundle = new Bundle();
                    bundle.putString(StringDecoder.decode(""), StringDecoder.decode(""));
                    bundle.putString(StringDecoder.decode(""), StringDecoder.decode(""));
                    bundle.putString(StringDecoder.decode(""), msg.key);
                    bundle.putString(StringDecoder.decode(""), msg.payload);
                    AppLauncher.logEvent(67244405, bundle);
                }
            }
        });
    }

    public static PushEventListener getListener() {
        return listener;
    }
}
