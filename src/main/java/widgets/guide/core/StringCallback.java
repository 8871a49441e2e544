/*
 * Single-method interface, so a lambda or method reference can implement it.
 */
package widgets.guide.core;

/**
 * 字符串回调接口
 */
public interface StringCallback {
    void onResult(String s);
}
