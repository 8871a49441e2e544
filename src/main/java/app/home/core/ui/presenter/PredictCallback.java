package app.home.core.ui.presenter;

/**
 * What the prediction screen hands its presenter: the two picked photos and the start button.
 */
public interface PredictCallback {
    /** First photo picked (its path or uri). */
    void onSuccess(String path);

    /** Second photo picked (its path or uri). */
    void onError(String path);

    /** Start pressed: runs the prediction once both photos are there. */
    void onCancel();
}
