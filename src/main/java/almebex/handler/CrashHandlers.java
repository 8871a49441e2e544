package almebex.handler;

import config.app.AppConfig;
import config.matcher.ResourceMatcher;

/**
 * CrashHandler的工具类,用于构建CrashHandler实例
 */
public class CrashHandlers {

	/**
	 * 对Thread.UncaughtExceptionHandler进行包装,增加数据上报功能
	 *
	 * @param handler 默认的UncaughtExceptionHandler实例
	 * @return 实现了数据上报的CrashHandler实例
	 */
	public static Thread.UncaughtExceptionHandler wrapWithReporter(Thread.UncaughtExceptionHandler handler) {
		if(handler instanceof ReportingCrashHandler) {
			return handler;
		}
		return new ReportingCrashHandler(handler);
	}

	public static Thread.UncaughtExceptionHandler wrapForConfig(
			Thread.UncaughtExceptionHandler handler, AppConfig config) {
		if(handler instanceof CrashHandler) {
			return handler;
		}
		Thread.UncaughtExceptionHandler crashReportHandler = wrapWithReporter(handler);
		return config.isDebug() ?
				wrapWithCrashReporter(crashReportHandler, config.getResourceMatcher()) :
				crashReportHandler;
	}

	/**
	 * 对Thread.UncaughtExceptionHandler进行包装,增加异常上报功能
	 *
	 * @param handler 待包装的Thread.UncaughtExceptionHandler实例
	 * @param policy 异常拦截策略
	 * @return 实现了异常上报的CrashHandler实例
	 */
	public static Thread.UncaughtExceptionHandler wrapWithCrashReporter(
			Thread.UncaughtExceptionHandler handler, ResourceMatcher policy) {

		if(handler instanceof PolicyCrashHandler) {
			return handler;
		}
		return new PolicyCrashHandler(handler, policy);
	}

}
