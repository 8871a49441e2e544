/*
 * Declares one hook whose boolean result tells the caller how a back-key press was handled.
 */
package app.camera.core.data.changeface;

/**
 * 返回键处理接口
 */
public interface BackPressHandler {
    boolean onBackPressed();
}
