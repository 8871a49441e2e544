/*
 * Splash launch kinds. The constructor ignores its int, so only the constant identity matters.
 */
package welmelia.idesdo;

/**
 * 定义启动类型，供开屏广告加载使用。
 */
public enum LaunchType {
    /** 
     * 热启动（应用已在后台运行）。
     */
    HOT(1),
    
    /** 
     * 冷启动（应用未运行）。
     */
    COLD(2),
    
    /** 
     * 首次启动（应用首次安装后启动）。
     */
    FIRST(3);

    LaunchType(int value) {}
}
