/*
 * Runs the new-photo rule tasks one at a time on a background HandlerThread, driven by lifecycle
 * calls and PhotoReceiver state callbacks. start stores the application context once, builds the
 * thread and receiver, and queues a DelayedRuleTask; the TaskResult it returns becomes state.
 * prepare, stop and onActive each queue another RuleTask, which handleMessage runs with state's
 * config and the current status. The receiver callbacks move status between -1, 1 and 2.
 */
package app.feature.module.photo.newphoto;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import app.common.system.monitor.media.wallpaper.PhotoReceiver;
import com.app.core.module.nudge.task.DayRuleTask;
import com.app.core.module.nudge.task.BaseRuleTask;
import com.app.core.module.nudge.task.DelayedRuleTask;
import com.app.core.module.nudge.task.PassiveRuleTask;
import com.app.core.module.nudge.task.RuleTask;
import com.app.core.module.nudge.TaskResult;

public final class NewPhotoManagerImpl extends NewPhotoManager implements PhotoReceiver.StateCallback, Handler.Callback {

    public Context context;

    public PhotoReceiver receiver;

    /**
     * Written only on the handler thread from the 1000 task's result. It stays null until then, or
     * when that task returns something other than a TaskResult. stop and onActive queue nothing
     * while it is null.
     */
    public TaskResult state;

    public HandlerThread thread;

    public Handler handler;

    /**
     * Starts at -1 and returns to -1 on onLost. It becomes 1 on onReady and 2 on onActive, and
     * every task receives it as its third argument.
     */
    public int status = -1;

    @Override
    public void onActive() {
        // status is set before the checks, so it changes even when no task is queued.
        status = 2;
        if(null == context){
            return;
        }
        if(null == state){
            return;
        }
        final Handler handler = this.handler;
        if (null != handler) {
            Message message = Message.obtain();
            message.what = 1005;
            message.obj = new DayRuleTask();
            handler.sendMessage(message);
        }
    }

    @Override
    public void prepare() {
        // Does nothing until start has stored a context. After that, the thread and receiver are
        // only created if they are missing before a PassiveRuleTask is queued.
        if(null == context){
            return;
        }
        ensureThread();
        createReceiver();
        final Handler handler = this.handler;
        if (null != handler) {
            Message message = Message.obtain();
            message.what = 1004;
            message.obj = new PassiveRuleTask();
            handler.sendMessage(message);
        }
    }

    @Override
    public void start(Context context) {
        if(null == context){
            return;
        }
        // Only the first call with a non-null context takes effect, and later calls are ignored
        // because nothing clears context. A non-Application context is replaced by its application
        // context.
        if(null == this.context){
            this.context = ((context instanceof Application) ? context : context.getApplicationContext());
            ensureThread();
            createReceiver();
            final Handler handler = this.handler;
            if (null != handler) {
                Message message = Message.obtain();
                message.what = 1000;
                message.obj = new DelayedRuleTask();
                handler.sendMessage(message);
            }
        }
    }

    @Override
    public void stop() {
        if(null == context){
            return;
        }
        if(null == state){
            return;
        }
        final Handler handler = this.handler;
        if (null != handler) {
            Message message = Message.obtain();
            message.what = 1006;
            message.obj = new BaseRuleTask();
            handler.sendMessage(message);
        }
    }

    public final void ensureThread() {
        // The thread check makes repeated calls reuse one thread. The handler is built on that
        // thread's looper with this as its callback, so every message reaches handleMessage on
        // that thread, in the order queued.
        if (thread != null) {
            return;
        }
        HandlerThread handlerThread = new HandlerThread("new_photo_thread");
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper(), this);
        this.thread = handlerThread;
    }

    public final void createReceiver() {
        if (null != receiver) {
            return;
        }
        // Registered with AppContext's context rather than the stored one. The callback is set
        // before register so this object is the listener from the moment registration happens.
        PhotoReceiver photoReceiver = new PhotoReceiver(lib.base.common.AppContext.getContext());
        photoReceiver.setCallback(this);
        photoReceiver.register();
        this.receiver = photoReceiver;
    }

   public void releaseResources() {
        // Failures from unregister and quitSafely are swallowed so the fields are still cleared.
        // Pending messages are dropped before the thread quits. context stays set, so a later
        // prepare rebuilds the thread and receiver while start does not.
        try {
            PhotoReceiver photoReceiver = this.receiver;
            if (photoReceiver != null) {
                photoReceiver.unregister();
            }
        } catch (Exception ignored) {
        }
        this.receiver = null;
        Handler handler = this.handler;
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        this.handler = null;
        try {
            HandlerThread handlerThread = this.thread;
            if (handlerThread != null) {
                handlerThread.quitSafely();
            }
        } catch (Exception ignored) {
        }
        this.thread = null;
    }

    // 1000 runs the first task and keeps the state it returns, 1007 releases everything,
    // any other message runs its task with the current config.
    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 1000:

                RuleTask delayedRuleTask = msg.obj instanceof RuleTask ? ((RuleTask) msg.obj) : null;
                // The first task gets a null config because no state exists yet.
                Object result = delayedRuleTask == null ? null : delayedRuleTask.execute(this.handler, null, status);
                this.state = result instanceof TaskResult ? (TaskResult) result : null;
                return true;

            case 1007:
                releaseResources();
                return true;
            default:

                RuleTask ruleTask = msg.obj instanceof RuleTask ? ((RuleTask) msg.obj) : null;
                if(null != ruleTask){
                    final Handler handler = this.handler;
                    // When state is null, the task gets a null config instead of a call to
                    // getConfig.
                    ruleTask.execute(handler, this.state != null? state.getConfig():null,  status);
                }

                return true;
        }
    }

    @Override
    public void onReady() {
        status = 1;
    }

    @Override
    public void onLost(){
        status = -1;
    }
}
