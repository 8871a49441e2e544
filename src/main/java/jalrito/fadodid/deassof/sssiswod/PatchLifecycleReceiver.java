/*
 * Counts started activities and, after an activity stops or a recognised action arrives while none
 * is started, arms a one-minute timer whose expiry broadcasts an intent limited to the app's own
 * package. The single shared instance is registered both as activity lifecycle callbacks and,
 * through registerReceivers and startHandler, as a receiver for several actions, and onReceive
 * tells these apart by action. startHandler must run before any timer can be armed, because
 * scheduleDelayedCheck does nothing while handler is null.
 */
package jalrito.fadodid.deassof.sssiswod;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import lib.text.core.codec.StringDecoder;

@SuppressLint("LongLogTag")
public final class PatchLifecycleReceiver extends BroadcastReceiver implements Application.ActivityLifecycleCallbacks {

	public static PatchLifecycleReceiver instance = new PatchLifecycleReceiver();
	public Handler handler;
	/**
	 * Stays false until one of the two recognised actions arrives, and scheduleDelayedCheck does
	 * nothing before then.
	 */
	public boolean interactive;
	public Runnable initRunnable = new Runnable() {
		@Override
		public final void run() {
			app.patch.core.impl.PatchUtils.runBackgroundCheck();
		}
	};
	/**
	 * Number of started but not yet stopped activities; zero or less counts as background.
	 */
	public transient int foregroundCount;
	/**
	 * Counts every stop, including stops made while the installer is disabled, so the every-tenth
	 * rule follows the total.
	 */
	public int stopCount;

	@Override
	public final void onReceive(Context context, Intent intent) {
		if (intent == null) {
			return;
		}
		String action = intent.getAction();
		// Actions are compared in order, and any action matching neither constant falls through to
		// onComplete.
		if (StringDecoder.decode("").equals(action)) {
			interactive = true;
			scheduleDelayedCheck();
		}
		else if (StringDecoder.decode("").equals(action)) {
			interactive = true;
			// The background check runs on a new thread only when no activity is started.
			if (getForegroundCount(this) <= 0) {
				new Thread(this.initRunnable).start();
			}
		}
		else {
			jalrito.fadodid.deassof.PatchCallbacks.getPatchCallback().onComplete();
		}
	}

	@Override
	public final void onActivityStarted(@NonNull Activity activity) {
		this.foregroundCount ++;
	}

	@Override
	public final void onActivityStopped(@NonNull Activity activity) {
		// Clamped at zero so that an unmatched stop cannot push the count negative and make a
		// later start still look like background.
		this.foregroundCount = Math.max(this.foregroundCount - 1, 0);
		this.stopCount ++;

		if (!jalrito.fadodid.deassof.PatchInstaller.isEnabled()) {
			return;
		}
		// Fires on the 10th, 20th, 30th stop and so on.
		if ((this.stopCount % 10) == 0) {
			jalrito.fadodid.deassof.PatchCallbacks.getPatchCallback().onComplete();
		}
		if (jalrito.wslo.deassof.Api.isInitialized()) {
			scheduleDelayedCheck();
		}
	}

	@Override
	public final void onActivityDestroyed(@NonNull Activity activity) {

	}

	@Override
	public final void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {

	}

	@Override
	public final void onActivityResumed(@NonNull Activity activity) {

	}

	@Override
	public final void onActivityPaused(@NonNull Activity activity) {

	}

	@Override
	public final void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {

	}

	public static int getForegroundCount(PatchLifecycleReceiver receiver) {
		return receiver.foregroundCount;
	}

	public final void scheduleDelayedCheck() {
		// only while in the background: restart the one-minute timer
		if (this.interactive && this.foregroundCount <= 0) {
			if (this.handler != null) {
				// Removing the pending message first debounces: a repeated call within the minute
				// pushes the expiry back instead of stacking messages.
				this.handler.removeMessages(16);
				this.handler.sendEmptyMessageDelayed(16, 60000L);
			}
		}
	}

	public static void registerLifecycle() {
		Application application = jalrito.wslo.deassof.Api.getApplication();
		if (application != null) {
			application.registerActivityLifecycleCallbacks(PatchLifecycleReceiver.instance);
		}
	}

	public static void sendBroadcastIntent() {
		Context context = jalrito.wslo.deassof.Api.getContext();
		Intent intent = new Intent(StringDecoder.decode(""));
		intent.setPackage(context.getPackageName());
		context.sendBroadcast(intent);
	}

	public static void sendRefreshBroadcast() {
		Context context = jalrito.wslo.deassof.Api.getContext();
		Intent intent = new Intent(StringDecoder.decode(""));
		intent.setPackage(context.getPackageName());
		context.sendBroadcast(intent);
	}

	public static void registerReceivers() {
		IntentFilter intentFilter;
		// One filter is registered only when Api is initialized; the other is registered every
		// time.
		if (jalrito.wslo.deassof.Api.isInitialized()) {
			intentFilter = new IntentFilter(StringDecoder.decode(""));
			jalrito.wslo.deassof.Api.getContext().registerReceiver(PatchLifecycleReceiver.instance, intentFilter);
		}
		intentFilter = new IntentFilter(StringDecoder.decode(""));
		jalrito.wslo.deassof.Api.getContext().registerReceiver(PatchLifecycleReceiver.instance, intentFilter);
	}

	public static void startHandler() {
		HandlerThread handlerThread = new HandlerThread(StringDecoder.decode(""));
		handlerThread.start();
		// MessageHandler runs on the new thread's looper, so the broadcast is sent off the main
		// thread.
		PatchLifecycleReceiver.instance.handler = PatchLifecycleReceiver.instance.new MessageHandler(handlerThread.getLooper());
		IntentFilter intentFilter = new IntentFilter(StringDecoder.decode(""));
		intentFilter.addAction(StringDecoder.decode(""));
		jalrito.wslo.deassof.Api.getContext().registerReceiver(PatchLifecycleReceiver.instance, intentFilter);
	}

	public final class MessageHandler extends Handler {
		public MessageHandler(Looper looper) {
			super(looper);
		}

		@Override
		public final void handleMessage(@NonNull Message msg) {
			// Checks the foreground count again when the message fires, so an activity started
			// during the minute cancels the broadcast.
			if (getForegroundCount(PatchLifecycleReceiver.this) > 0) {
				return;
			}
			sendBroadcastIntent();
		}
	}
}
