/*
 * Handles taps on push notifications and supplies per-notification resources. A tap is routed
 * either through the deep-link router or to a web page activity, depending on hadBanner.
 * getChannelConfig picks the small icon from the notify id, always sets the same logo, and
 * attaches a channel only where the platform supports channels.
 */
package core.editor.base.feature.startup.init;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.bramerel.edit.free.CameraApp;
import com.solvidor.xprojects.R;

import core.editor.base.feature.notify.ChannelHelper;
import core.push.sdk.client.notify.res.NotifyResources;

import jalrito.wslo.deassof.Api;

import renriria.DeepLinkRouterActivity;
import renriria.IapWebActivity;

public final class PushNotificationListener implements core.push.sdk.client.notify.NotificationListener {

    @Override
    public void onNotificationClick(String title, String url, boolean hadBanner, String mContactId) {
        // With a banner, the url goes to DeepLinkRouterActivity with -1, the source "push" and
        // true. Without one, the title and url are passed as extras to IapWebActivity.
        if (hadBanner) {
            DeepLinkRouterActivity.Companion launcher = DeepLinkRouterActivity.Companion;
            Context context = Api.getContext();
            launcher.route(context, url, -1, "push", true);
        } else {
            Intent intent = new Intent(Api.getContext(), IapWebActivity.class);
            // FLAG_ACTIVITY_NEW_TASK is required when an activity
            // is started from a non-activity context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("extra_title", title);
            intent.putExtra("extra_url", url);
            Api.getContext().startActivity(intent);
        }
    }

    @Override
    public NotifyResources getChannelConfig(int notifyId) {
        NotifyResources notifyResources = new NotifyResources();
        notifyResources.iconResId = R.drawable.adm;
        // The icon is chosen by id: 900000 gives adr, 1000000 gives adq, 1100000 gives adp, and
        // 800000 or any other id keeps adm. For example, notifyId 1000000 gets adq.
        if (notifyId != 800000) {
            if (notifyId != 900000) {
                if (notifyId != 1000000) {
                    if (notifyId == 1100000) {
                        notifyResources.iconResId = R.drawable.adp;
                    }
                } else {
                    notifyResources.iconResId = R.drawable.adq;
                }
            } else {
                notifyResources.iconResId = R.drawable.adr;
            }
        } else {
            notifyResources.iconResId = R.drawable.adm;
        }
        notifyResources.logoResId = R.mipmap.a;
        // Notification channels exist only from API 26 (O). Below that, this method leaves
        // channelID and channel unset.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notifyResources.channelID = ChannelHelper.INSTANCE.getChannelId(notifyId);
            ChannelHelper helper = ChannelHelper.INSTANCE;
            Context context = CameraApp.Companion.getAppContext();
            notifyResources.channel = helper.createChannel(context, notifyResources.channelID);
        }
        return notifyResources;
    }
}
