package app.sdk.core.policy.config;

import java.util.ArrayList;

import app.editor.base.common.share.model.AppInfo;

/*输出状态回调接口*/
public interface PolicyListener extends app.sdk.core.common.callback.BaseCallback<ShareCallback> {

    /**
     * @param appInfos Policy 条目
     */
    void onPoliciesLoaded(ArrayList<AppInfo> appInfos);

}
