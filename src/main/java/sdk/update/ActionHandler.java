package sdk.update;

import android.content.Context;

import sdk.update.model.UpdateInfo;

/**
 * 针对更新信息执行操作的接口
 */
public interface ActionHandler {
    void handle(Context context, UpdateInfo updateInfo);
}
