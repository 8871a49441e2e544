package sdk.modules.usertag;

import app.sdk.core.config.SdkFlags;

/**
 * 用户标签源接口
 */
public interface TagSource extends SdkFlags {
    /**
     * 返回标签源是否可用，为false时，则跳过本次采集
     * @return true - 可用，false - 不可用
     */
    boolean isEligible();

    /**
     * 获取标签源的键
     */
    String getSourceKey();

    /**
     * 获取二级标签
     */
    String getPrimaryKey();

    /**
     * 获取三级标签
     */
    String getSecondaryKey();

    boolean isRegistered();
}
