package mimerel.mimerel;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;

import sdk.stats.core.internal.AppInfoWrapper;

import sdk.core.common.base.ParamErrorReporter;

import protect.strings.common.codec.StringDecoder;

import java.util.HashSet;
import java.util.Set;

public class EventParamValidator {
	static final int MAX_PARAMETER_COUNT = 60;   
	
	static final int 
		MAX_STRING_VALUE_LENGTH = 1024,
		MAX_EVENT_PARAM_LEN = 10240;
	
	static {
		new SparseArray<>();
	}

	public static boolean isEventEnabled(int id) {
		int mode = sdk.config.common.mode.ReportModeProvider.getReportMode();
		if (mode == 0) {
			return true;
		}
		if (mode == 1) {
			// in this mode only a fixed set of events is let through
			if (id == 67301493
				|| id == 84040821
				|| id == 84019829
				|| id == 84072309
				|| id == 67297141
				|| id == 67301749) {
				return true;
			}
			return false;
		}
		return !(mode == 2);
	}
	
	public static boolean validateBundle(int id, Bundle bundle) {
		
		if (!EventParamValidator.isEventEnabled(id)) {
			return false;
		}
		
		if (!analytics.filter.EventFilter.isAllowed(id, bundle)) {
			return false;
		}
		
		// only positive odd event ids are accepted
		if (id <= 0 || id % 2 != 1) {
			ParamErrorReporter.report(EventParamValidator.eventName(id), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""));
			return false;
		}
		
		if (bundle == null) {
			return true;
		}
		
		Set<String> paramKeys = new HashSet<>(bundle.keySet());
		if (paramKeys.size() > MAX_PARAMETER_COUNT) {
			ParamErrorReporter.report(EventParamValidator.eventName(id), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""));
			return false;
		}
		
		boolean enable = EventParamValidator.isSpecialEvent(id);
		
		for (String key : paramKeys) {
			Object src = bundle.get(key);
			boolean result = EventParamValidator.sanitizeEntry(id, key, src, bundle, enable);
			if (!result) {
				return false;
			}
		}
		
		return true;
	}
	
	public static boolean sanitizeEntry(int id, String key, Object val, Bundle container, boolean limit) {
		return BundleSanitizer.sanitizeEntry(EventParamValidator.eventName(id), id, key, val, container, limit);
	}
	
	public static String eventName(int id) {
		return String.valueOf(id);
	}
	
	public static boolean isMissingConfig(AppInfoWrapper config) {
		String host = config.getServerUrl();
		String key = config.getBackupServerUrl();
		if (TextUtils.isEmpty(host)) {
			return true;
		}
		if (TextUtils.isEmpty(key)) {
			return true;
		}
		return false;
	}
	  
	public static boolean validateConfig(AppInfoWrapper config) {
		boolean miss = isMissingConfig(config);
		if (miss) {
			return true;
		}
		String host = config.getServerUrl();
		String key = config.getBackupServerUrl();
		boolean success = true;
		if (TextUtils.isEmpty(host) || host.equalsIgnoreCase(StringDecoder.decode(""))) {
			success = false;
		}
		if (TextUtils.isEmpty(key) || key.equalsIgnoreCase(StringDecoder.decode(""))) {
			success = false;
		}
		// both addresses are set but identical
		if (success && host.equals(key)) {
			throw new IllegalArgumentException(StringDecoder.decode(""));
		}
		
		return success;
	}
	
	public static boolean isSpecialEvent(int evt) {
		return evt == 84047221;
	}
	
	public static boolean validateSpecialEntry(String name, Object val, Bundle container, Bundle source) {
		return BundleSanitizer.sanitizeEntryWithList(EventParamValidator.eventName(-1), name, val, container, source);
	}
	
}
