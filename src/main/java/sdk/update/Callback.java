package sdk.update;

/**
 * 通用回调接口
 */
public interface Callback<T> {

    /**
     * @param input 输入参数
     */
    boolean call(T input);
}
