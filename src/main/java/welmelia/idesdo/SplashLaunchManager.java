/*
 * Persists a first-launch flag in the SplashActivityLaunchManager store, which reads true until
 * markNotFirstLaunch writes false. It also holds an in-memory launched flag that starts false in
 * each process.
 */
package welmelia.idesdo;

import module.page.common.util.PrefStore;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 记录启动页的首次启动状态。
 */
public final class SplashLaunchManager {
    public static final SplashLaunchManager INSTANCE = new SplashLaunchManager();
    
    public static final java.util.concurrent.atomic.AtomicBoolean launched
            = new java.util.concurrent.atomic.AtomicBoolean(false);

    /**
     * 返回启动标志。
     */
    public AtomicBoolean getLaunched() {
        return launched;
    }

    /**
     * 标记应用已经完成首次启动。
     */
    public void markNotFirstLaunch() {
        // Reads and writes synchronize on the singleton, so a check and a mark from different
        // threads do not interleave.
        synchronized (this) {
            PrefStore.of("SplashActivityLaunchManager").putBoolean("FirstLaunch", false);
        }
    }

    /**
     * 是否为安装后的首次启动。
     *
     * @return true 表示首次运行
     */
    public boolean isFirstLaunch() {
        synchronized (this) {
            return PrefStore.of("SplashActivityLaunchManager").getBoolean("FirstLaunch", true);
        }
    }
}
