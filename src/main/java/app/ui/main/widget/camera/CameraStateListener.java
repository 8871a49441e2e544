package app.ui.main.widget.camera;

public interface CameraStateListener {
    void onError(int errorCode);

    void onReset();

    void onProgress(int progress);

    void onResult(int resultCode, boolean loading);
}
