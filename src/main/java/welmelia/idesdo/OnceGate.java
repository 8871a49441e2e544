/*
 * Process-wide one-shot gate. The first runOnce call runs its action with the given attribution,
 * and every later call, from any thread, returns without running anything.
 */
package welmelia.idesdo;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public final class OnceGate {
    public static final OnceGate INSTANCE = new OnceGate();

    public static final AtomicBoolean started = new AtomicBoolean(false);
    public static final ReentrantLock lock = new ReentrantLock();

    /**
     * 仅在首次调用时执行回调，之后的调用直接忽略。
     *
     * @param attribution 归因枚举
     * @param action 具体业务逻辑
     */
    public void runOnce(AttributionManager.Attribution attribution, Function1<? super AttributionManager.Attribution, Unit> action) {
        Intrinsics.checkNotNullParameter(attribution, "attribution");
        Intrinsics.checkNotNullParameter(action, "action");
        Lock guard = lock;
        guard.lock();
        try {
            if (started.get()) {
                return;
            }
            // The flag is set under the lock before the action runs, so a second caller returns
            // even while the first action is still executing. The action itself runs outside the
            // lock.
            started.compareAndSet(false, true);
        } finally {
            guard.unlock();
        }
        action.invoke(attribution);
    }
}
