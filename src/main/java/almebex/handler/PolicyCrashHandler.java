package almebex.handler;

import android.os.Looper;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import config.matcher.ResourceMatcher;
import config.matcher.Webpage;

import stringvault.runtime.codec.core.StringCodec;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

/**
 * 崩溃异常上报工具
 */
public class PolicyCrashHandler implements CrashHandler {

	// 默认的未捕获异常处理器
	public final Thread.UncaughtExceptionHandler defaultHandler;
	public final ResourceMatcher policy;

	public PolicyCrashHandler(Thread.UncaughtExceptionHandler defaultHandler, ResourceMatcher policy) {
		this.defaultHandler = defaultHandler;
		this.policy = policy;
	}

	public static class CrashInfo implements Webpage {
		public final String message;
		public final String exceptionClass;
		public final String stackTrace;
		public final String threadName;
		public final boolean mainThread;
		public final List<String> messages;
		public final List<String> classNames;

		public CrashInfo(String message, String exceptionClass,
				String stackTrace, String threadName, boolean mainThread,
				List<String> messages, List<String> classNames) {
			this.message = message;
			this.exceptionClass = exceptionClass;
			this.stackTrace = stackTrace;
			this.threadName = threadName;
			this.mainThread = mainThread;
			this.messages = messages;
			this.classNames = classNames;
		}

		@NonNull
		@Override
		public List<String> getTags() {
			return classNames;
		}

		@Override
		public String toString() {
			return StringCodec.decode("") + message + StringCodec.decode("") + exceptionClass
					+ StringCodec.decode("") + stackTrace + StringCodec.decode("") + threadName
					+ StringCodec.decode("") + mainThread + StringCodec.decode("") + messages
					+ StringCodec.decode("") + classNames + "";
		}
	}

	@NonNull
	public static String nullToEmpty(@Nullable String string) {
		if(string == null) {
			return "";
		} else {
			return string;
		}
	}

	public static Webpage createCrashInfo(@NonNull Thread thread,
			@NonNull Throwable throwable, boolean isMainThread) {
		int maxThrowableError = 10;
		String exceptionType = null;
		Class<?> exceptionClass = throwable.getClass();
		if(exceptionClass != null) {
			exceptionType = exceptionClass.getName();
		}
		String exceptionMessage = throwable.getMessage();
		String stackTrace;
		StringWriter sw = new StringWriter();
		PrintWriter pw = new PrintWriter(sw);
		throwable.printStackTrace(pw);
		stackTrace = sw.toString();

		String threadName = thread.getName();

		List<String> messages = new ArrayList<>();
		List<String> classNames = new ArrayList<>();
		int index = 0;
		Throwable current = throwable;
		while(current != null && index <= maxThrowableError) {
			index++;
			messages.add(current.getMessage());
			Class<?> clazz = current.getClass();
			if(clazz != null) {
				String throwableName = clazz.getName();
				if(throwableName != null) {
					classNames.add(throwableName);
				}
			}
			current = current.getCause();
		}


		return new CrashInfo(nullToEmpty(exceptionMessage), nullToEmpty(exceptionType),
				nullToEmpty(stackTrace), nullToEmpty(threadName), isMainThread, messages, classNames);
	}

	@Override
	public void uncaughtException(@NonNull Thread thread, @NonNull Throwable throwable) {
		//尝试使用自定义策略,阻止系统崩溃栈弹出
		boolean isMainThread = Looper.getMainLooper().getThread() == thread;

		final Webpage crashInfo = createCrashInfo(thread, throwable, isMainThread);

		if(policy.matchPage(crashInfo)) {

			Log.w(StringCodec.decode(""), StringCodec.decode("") + throwable,
					throwable);

			almebex.storage.CrashStore.saveCrash(throwable);

			// 正常退出进程
			System.exit(0);

		} else {
			Log.v(StringCodec.decode(""), StringCodec.decode("") + throwable);
			defaultHandler.uncaughtException(thread, throwable);
		}
	}
}
