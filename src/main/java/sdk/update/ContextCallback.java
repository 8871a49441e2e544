package sdk.update;

import android.content.Context;

import java.lang.ref.WeakReference;

import tools.context.ContextChecks;

/**
 * Context 回调封装
 * <p>特性：
 * <ul>
 *   <li>以 WeakReference 持有 Context</li>
 *   <li>自动检查 Context 有效性</li>
 * </ul>
 *
 * @param <T> 回调参数类型
 */
public abstract class ContextCallback<T> implements Callback<T> {

    public final WeakReference<Context> contextRef;

    /**
     * 构造器
     * @param context 传入的 Context（自动转为弱引用）
     */
    public ContextCallback(Context context) {
        this.contextRef = new WeakReference<>(context);
    }

    @Override
    public final boolean call(T t) {
        final Context context = contextRef.get();
        if (!ContextChecks.isValid(context)) return false;
        handle(context, t);
        return true;
    }

    /**
     * 实际处理逻辑（由子类实现）
     * <p>注意：当 Context 无效时不会调用此方法
     * @param context 有效的 Context
     * @param t 回调参数
     */
    public abstract void handle(Context context, T t);

    /**
     * 使用给定的 Context 触发回调，Context 无效时不处理
     */
    public void dispatch(Context context, T t) {
        if (!ContextChecks.isValid(context)) return;
        handle(context, t);
    }

    /**
     * 辅助方法：检查关联的 Context 是否有效
     * @return true 表示 Context 可安全使用
     */
    public boolean isContextAlive() {
        return ContextChecks.isValid(contextRef.get());
    }
}
