package app.upload.sdk.core.face.share.page.loader;

public interface ShareCallback {
    
    /**
     * Called when loading fails.
     *
     * @param imagePath Path of the image, or its URL if no local path is known.
     * @param errorCode Error code.
     * @param errorMessage Error description, may be null.
     */
    void onFailure(String imagePath, int errorCode, String errorMessage);
    
    /**
     * Called when the results are ready.
     */
    void onResult(String path);
    
    /**
     * Called when loading starts.
     */
    void onLoading();
    
}
