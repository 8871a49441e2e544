/*
 * Two independent int counters starting at 100000 and 0; each synchronized getter returns the
 * current value and then increments it.
 */
package app.editor.photo.edit.canvas;

/**
 * 提供高位和低位的自增ID生成器
 */
public class IdGenerator {
    public static int highCounter = 100000;
    public static int lowCounter;

    /**
     * 获取高位的自增ID
     */
    public static synchronized int nextHighId() {
        return highCounter++;
    }

    /**
     * 获取低位的自增ID
     */
    public static synchronized int nextLowId() {
        return lowCounter++;
    }
}
