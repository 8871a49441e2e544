package app.norvora.core.feature.preview.view;

import android.content.Context;

/**
 * Every function type gets a FilterLayout, and the type is only passed through to it.
 */
public final class FilterViewFactory {

    /**
     * 根据功能类型创建视图。
     *
     * @param context 上下文
     * @param functionType 功能类型标识
     * @return 视图实例
     */
    public static final SimpleLayout create(Context context, String functionType) {
        /*
         * 方法: create
         * 功能: 根据功能类型创建视图。
         * 入参:
         *   - context: 上下文
         *   - functionType: 功能类型标识
         * 返回: SimpleLayout
         */
        return new FilterLayout(context, functionType);
    }
}
