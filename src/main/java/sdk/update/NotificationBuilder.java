package sdk.update;

import android.app.Notification;
import android.content.Context;

import sdk.update.model.UpdateInfo;

public interface NotificationBuilder {
    /**
     * 构建通知
     * @param context 上下文
     * @param updateInfo 更新信息
     * @return
     */
    Notification buildNotification(Context context, UpdateInfo updateInfo);

    /**
     * 通知id
     * @return
     */
    long getNotificationId();
}
