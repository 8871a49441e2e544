package dl.camerax.core.mode;

/**
 * 闪光灯模式
 */
public enum FlashMode {
    /**
     * Declaration order fixes the ordinals: OFF 0, ON 1, AUTO 2.
     */
    OFF,  // 不开闪光灯
    ON,   // 每次都开启闪光灯
    AUTO  // 自动打开闪光灯
}
