/*
 * Buffers plugin results and native-to-script messages in two lock-guarded queues, then drains
 * them through a Handler on the thread that created this object. enqueueCallback and
 * enqueueMessage append under their own lock and post signal 0 or 1. handleMessage drains
 * callbacks at once. It drains messages only when getEngine().isHandled() is true, and otherwise
 * reposts the signal with growing delays. Each drain hands a snapshot of its queue to the listener
 * chosen by getListener.
 */
package soldenor.lesfeijdf.wsjsd;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import hybrid.plugin.bridge.engine.Engine;

import java.util.ArrayList;
import java.util.LinkedList;

public class ForegroundInfo {

    // Callback Queue 队列
    public ArrayList<QueueListener> listeners = new ArrayList<QueueListener>();
    public final LinkedList<PluginCallback> callbackQueue = new LinkedList<PluginCallback>();
    public final LinkedList<PluginMessage> messageQueue = new LinkedList<PluginMessage>();

    /**
     * Each lock guards only its own queue, so callbacks and messages are enqueued and drained
     * independently.
     */
    public final Object callbackLock = new Object();
    public final Object messageLock = new Object();
    public QueueListener listener = null;

    /**
     * Counts delayed reposts since the last fresh signal, which is a what==1 message with arg1 ==
     * 0.
     */
    public int retryCount = 0;
    public int retryDelay = 1000;

    /**
     * The no-argument Handler binds to the Looper of the constructing thread, so both dispatch
     * methods run on that thread.
     */
    public Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case 0:
                    dispatchCallbacks();
                    break;
                case 1:
                    // 引擎未就绪时延迟重试，最多重新投递4次
                    if (!getEngine().isHandled()){
                        // A fresh signal (arg1 == 0) starts a new retry sequence; retries carry arg1 == 1.
                        if (msg.arg1 == 0) retryCount = 0;
                        // retryCount values 0 through 3 each repost, with delays of 1000, 2000,
                        // 3000 and 4000 ms at the default retryDelay. After that nothing is posted
                        // until the next enqueueMessage.
                        if (retryCount <= 3){
                            // Removing pending what==1 signals keeps at most one retry
                            // outstanding.
                            handler.removeMessages(msg.what);
                            handler.sendMessageDelayed(handler.obtainMessage(msg.what, 1, 0), retryDelay + retryCount * retryDelay);
                        }
                        retryCount++;
                    }else {
                        dispatchMessages();
                    }
                break;
            }
        }
    };
    public final Engine engine;

    public ForegroundInfo(Engine engine){
        this.engine = engine;
    }


    /**
     * 回调，执行队列回调的执行体
     */
    public final void dispatchCallbacks(){
        synchronized (callbackLock) {
            // The queue is copied and cleared inside the lock so the listener gets a stable batch.
            // The clear happens before the listener check, so the batch is discarded when no
            // listener exists.
            LinkedList<PluginCallback> queue = (LinkedList<PluginCallback>)callbackQueue.clone();
            callbackQueue.clear();
            if (queue.size() > 0){
                if (getListener() == null) return;
                getListener().onCallbacks(ForegroundInfo.this, queue);
            }
        }
    }

    /**
     * 回调，执行队列消息的执行体
     */
    public final void dispatchMessages(){
        synchronized (messageLock) {
            LinkedList<PluginMessage> queue = (LinkedList<PluginMessage>)messageQueue.clone();
            messageQueue.clear();
            if (queue.size() > 0){
                if (getListener() == null) return;
                getListener().onMessages(ForegroundInfo.this, queue);
            }
        }
    }

    /**
     *  js->java
     *  result 结果来自java端执行的结果
     *  cbId 为js端生成的callback Id
     *  触发JavaScript callback
     *  1.加入回调队列
     *  2.触发更新
     * @param pr
     * @param cbId
     */
    public void enqueueResult(PluginResult pr, String cbId){
        // A result without a callback id cannot be routed back to script, so it is logged with a
        // stack trace and dropped.
        if (cbId == null){
            Log.d("NativeToEngineQueue", "Got plugin result with no callbackId", new Throwable());
            return;
        }
        // Don't send anything if there is no result and the callback is kept.
        boolean noResult = pr.getStatus() == PluginResult.Status.NO_RESULT.ordinal();
        boolean keepCallback = pr.isKeepCallback();

        // NO_RESULT with keepCallback set only tells script to keep waiting, so nothing is queued.
        if (noResult && keepCallback) return;

        enqueueCallback(new PluginCallback(pr, cbId));
    }

    /**
     * native->js
     * 触发原生去执行脚本事件
     * 1.加入消息队列
     * 2.触发更新
     * @param message
     */
    public void queueMessage(PluginMessage message){

        // Null messages and messages with an empty action never reach the queue.
        if (message == null || TextUtils.isEmpty(message.getAction())) return;

        enqueueMessage(message);
    }

    public Engine getEngine(){
        return engine;
    }


    public  QueueListener getListener() {
        if (listener == null && listeners.size() > 0)
            return listeners.get(0);
        return listener;
    }

    public final void enqueueCallback(PluginCallback cg){
        synchronized (callbackLock) {
            callbackQueue.add(cg);
        }
        // Several signals may drain the same batch; later ones find an empty queue and do nothing.
        handler.sendEmptyMessage(0);
    }

    public final void enqueueMessage(PluginMessage message){
        synchronized (messageLock) {
            messageQueue.add(message);
        }
        // A plain signal carries arg1 == 0, so each new message restarts the retry count and
        // cancels a pending retry.
        handler.sendEmptyMessage(1);
    }

    public void addListener(QueueListener listener){
        listeners.add(listener);
    }

}
