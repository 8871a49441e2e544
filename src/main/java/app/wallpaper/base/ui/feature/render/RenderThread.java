package app.wallpaper.base.ui.feature.render;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.Process;

import androidx.annotation.NonNull;

import soldenor.idaeo.deassof.wsjsd.fif.preview.FrameDrawer;

/**
 * 帧渲染线程
 * 激活时每隔 16ms 绘制一帧；停用后延迟释放绘制资源并退出线程
 */
public final  class RenderThread extends HandlerThread {

    public final FrameDrawer frame;
    public boolean active;
    public boolean ready;
    public final kotlin.Lazy handlerLazy;

    public RenderThread(FrameDrawer frame) {
        super(app.common.base.util.StringDecoder.decode(""), Process.THREAD_PRIORITY_BACKGROUND);
        Intrinsics.checkNotNullParameter(frame, app.common.base.util.StringDecoder.decode(""));
        this.frame = frame;
        this.active = true;
        handlerLazy = kotlin.LazyKt.lazy(new Function0<Handler>() {


            @Override
            public Handler invoke() {
                Handler handler = new Handler(RenderThread.this.getLooper(), new Handler.Callback() {


                    /**
                     * Handler 处理消息：101 绘制一帧，102 释放资源并退出，103 切换激活状态
                     */
                    @Override
                    public boolean handleMessage(@NonNull Message msg) {
                        int i = msg.what;
                        if (i != 101) {
                            if (i != 102) {
                                if (i == 103) {
                                    Object obj = msg.obj;
                                    if (obj == null) {
                                        throw new NullPointerException(app.common.base.util.StringDecoder.decode(""));
                                    }
                                    boolean booleanValue = ((Boolean) obj).booleanValue();
                                    if (booleanValue != active) {
                                        active = booleanValue;
                                        getHandler().removeCallbacksAndMessages(null);
                                        if (active) {
                                            getHandler().sendEmptyMessage(101);
                                        } else {
                                            Message msg1 = getHandler().obtainMessage();
                                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                                                msg1.setAsynchronous(true);
                                            }
                                            msg1.what = 102;
                                            getHandler().sendMessageDelayed(msg1, frame.getReleaseDelay());
                                        }
                                    }
                                }
                            } else {
                                active = false;
                                frame.recycle();
                                quit();
                                return true;
                            }
                        } else {
                            if (!ready) {
                                ready = frame.drawFrame();
                            }
                            frame.nextFrame();
                            if (!active) {
                                return true;
                            }
                            getHandler().postDelayed(() -> scheduleFrame(RenderThread.this), 16L);
                            return true;
                        }
                        return false;

                    }

                    public static final void scheduleFrame(RenderThread thread) {
                        Intrinsics.checkNotNullParameter(thread, app.common.base.util.StringDecoder.decode(""));
                        thread.getHandler().sendEmptyMessage(101);
                    }
                });
                return handler;
            }
        });
    }

    public final synchronized boolean postActive(boolean activate) {
        if (!isAlive()) {
            return false;
        }
        if (getHandler().hasMessages(103)) {
            getHandler().removeMessages(103);
        }
        Message obtainMessage = getHandler().obtainMessage();
        obtainMessage.what = 103;
        obtainMessage.obj = Boolean.valueOf(activate);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            obtainMessage.setAsynchronous(true);
        }
        getHandler().sendMessage(obtainMessage);
        return true;
    }

    public final Handler getHandler() {
        return (Handler) handlerLazy.getValue();
    }

    @Override
    public void onLooperPrepared() {
        super.onLooperPrepared();
        ready = frame.drawFrame();
        getHandler().sendEmptyMessage(101);
    }
}
