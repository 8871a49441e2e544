/*
 * Kotlin lazy initializer that AttributionManager.listeners runs on first access to create the
 * mutable list holding pending attribution callbacks. Each invoke returns a new empty ArrayList.
 */
package welmelia.idesdo;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.List;

/** 提供默认的监听列表工厂。 */
public final class AttributionListProvider extends Lambda<List<Function1<? super AttributionManager.Attribution, ? extends Unit>>>
        implements Function0<List<Function1<? super AttributionManager.Attribution, ? extends Unit>>> {
    public static final AttributionListProvider INSTANCE = new AttributionListProvider();

    /**
     * 创建用于暂存监听器的空列表。
     *
     * @return 初始化后的监听器列表
     */
    @Override
    public List<Function1<? super AttributionManager.Attribution, ? extends Unit>> invoke() {
        return new ArrayList<>();
    }

    public AttributionListProvider() {
        // Arity 0 tells the Kotlin Lambda base that invoke takes no arguments.
        super(0);
    }
}
