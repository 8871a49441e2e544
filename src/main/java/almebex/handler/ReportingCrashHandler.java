package almebex.handler;

import androidx.annotation.NonNull;

/**
 * 崩溃上报工具
 */
public class ReportingCrashHandler implements CrashHandler {

	// 默认的未捕获异常处理器
	public final Thread.UncaughtExceptionHandler defaultHandler;

	/**
	 * @param defaultHandler 待包装的Thread.UncaughtExceptionHandler实例
	 */
	public ReportingCrashHandler(Thread.UncaughtExceptionHandler defaultHandler) {
		this.defaultHandler = defaultHandler;
	}

	/**
	 * 当应用崩溃时调用
	 *
	 * @param throwable 目前捕获到的崩溃异常
	 */
	@Override
	public void uncaughtException(@NonNull Thread thread, @NonNull Throwable throwable) {
		errortrack.core.report.ErrorTracker.trackCrash(throwable);
		defaultHandler.uncaughtException(thread, throwable);
	}
}
