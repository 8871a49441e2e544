package welmelia.idesdo;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import android.view.ViewGroup;

import ads.sdk.core.model.info.AdInfo;
import core.ads.sdk.slot.model.AdSlot;

/**
 * 开屏广告加载器接口。
 */
public interface SplashAdLoader {
    /**
     * 设置启动类型。
     *
     * @param type 启动类型：{@link LaunchType#HOT}（热启动）、{@link LaunchType#COLD}（冷启动）或{@link LaunchType#FIRST}（首次启动）
     */
    void setLaunchType(LaunchType type);

    /**
     * 按启动类型加载开屏广告，并在加载完成后回调。
     *
     * @param type 启动类型
     * @param onLoaded 加载成功后的回调，参数为广告插槽
     * @param onFailed 加载失败后的回调
     */
    void load(LaunchType type,
              Function1<? super AdSlot<AdInfo>, Unit> onLoaded,
              Function0<Unit> onFailed);

    /**
     * 将已加载的广告展示到指定容器中。
     *
     * @param container 广告容器
     * @param slot 已加载的广告插槽
     * @param onClose 广告关闭后的回调
     */
    void showInto(ViewGroup container,
                  AdSlot<AdInfo> slot,
                  Function0<Unit> onClose);

    /**
     * 取消加载回调。
     */
    void cancel();
    
    /**
     * 获取加载超时时间（毫秒）。
     *
     * @return 超时时间（毫秒）
     */
    long getTimeoutMs();
}
