/*
 * Maps numeric message types to notification channel ids and builds Android NotificationChannel
 * objects for those ids, with localized names and descriptions from resources. getChannelId
 * returns the store-resource id for any unlisted type, and createChannel uses the gift-pack name,
 * description and default importance for any unlisted id. The two methods share no state, and the
 * square message ids returned by getChannelId have no case of their own in createChannel, so they
 * take its default branch.
 */
package app.editor.core.ui.notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import com.solvidor.xprojects.R;

/**
 * Description ：通知工具类
 */
public final class NotificationChannelHelper {

    /**
     * Shared instance; the class holds no other fields, so results never depend on earlier calls.
     */
    public static final NotificationChannelHelper INSTANCE = new NotificationChannelHelper();

    /**
     * 根据消息类型返回对应的通知渠道ID
     */
    public String getChannelId(int messageType) {
        // Types sharing a channel fall through together, so 1100, 1200 and 2100 all give the like
        // channel; any other value, including 0 or a negative, gives the store-resource id.
        switch (messageType) {
            case 1100:
            case 1200:
            case 2100:
                return "c_id_square_message_like";
            case 3100:
                return "c_id_square_message_follow";
            case 3200:
            case 5100:
                return "c_id_square_message_friend_post";
            case 4100:
                return "c_id_square_message_win_challenge";
            case 5300:
                return "c_id_square_message_rank";
            case 5200:
            case 5400:
            case 6100:
            case 6200:
            case 7400:
                return "c_id_square_message_progress";
            case 7200:
            case 7300:
                return "c_id_square_message_account";
            default:
                return "c_id_store_res";
        }
    }

    /**
     * 按渠道ID创建通知渠道，未知渠道按礼包渠道处理
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    public NotificationChannel createChannel(@NonNull Context context, @NonNull String channelID) {
        NotificationChannel channel;
        CharSequence channelName;
        String channelDescription;
        // Stays low unless a case raises it; the store resource, new photo and floating-permission
        // channels keep low importance.
        int importance = NotificationManager.IMPORTANCE_LOW;

        // A String switch matches with equals, so ids must match exactly, case included.
        switch (channelID) {
            //基础资源通道
            case "c_id_store_res":
                channelName = context.getResources()
                        .getString(R.string.notify_channel_name_store_res);
                channelDescription = context.getResources()
                        .getString(R.string.notify_channel_description_store_res);
                break;

            case "c_id_community_praise":
                channelName =
                        context.getResources().getString(R.string.notify_channel_name_community_praise);
                channelDescription = context.getResources()
                        .getString(R.string.notify_channel_description_community_praise);
                importance = NotificationManager.IMPORTANCE_DEFAULT;
                break;

            case "c_id_community_new_update":
                channelName = context.getResources()
                        .getString(R.string.notify_channel_name_community_new_update);
                channelDescription = context.getResources()
                        .getString(R.string.notify_channel_description_community_new_update);
                importance = NotificationManager.IMPORTANCE_DEFAULT;
                break;

            case "c_id_new_photo":
                channelName =
                        context.getResources().getString(R.string.notify_channel_name_new_photo);
                channelDescription = context.getResources()
                        .getString(R.string.notify_channel_description_new_photo);
                break;

            case "c_id_new_photo_floating_permissions":
                channelName = context.getResources()
                        .getString(R.string.notify_channel_name_new_photo_floating_permissions);
                channelDescription = context.getResources()
                        .getString(R.string.notify_channel_description_new_photo_floating_permissions);
                break;
            case "c_id_gift_pack":
            // Gift pack and every unrecognised id, including the square message ids from
            // getChannelId, get the gift name and description at default importance.
            default:
                channelName = context.getResources().getString(R.string.notify_channel_gift_channel_name);
                channelDescription = context.getResources()
                        .getString(R.string.notify_channel_gift_channel_description);
                importance = NotificationManager.IMPORTANCE_DEFAULT;
        }
        // The channel is only built and returned; nothing here registers it with a
        // NotificationManager.
        channel = new NotificationChannel(channelID, channelName, importance);
        channel.setDescription(channelDescription);
        return channel;
    }

}
