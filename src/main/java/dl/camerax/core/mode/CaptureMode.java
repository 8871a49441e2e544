package dl.camerax.core.mode;

public enum CaptureMode {
    /**
     * PICTURE has ordinal 0 and VIDEO 1; reordering changes both.
     */
    PICTURE, // 拍照片
    VIDEO    // 拍视频
}
