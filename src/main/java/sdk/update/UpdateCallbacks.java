package sdk.update;

/**
 * 更新流程各阶段的回调
 */
public interface UpdateCallbacks {

    void onStart();

    void onProgress();

    void onFinish();

    void onError();

    void onCancel();

    void onReady();
    void onDownloadStart();
    void onInstall();

    void onNoUpdate();
    void onConfirm();
}
