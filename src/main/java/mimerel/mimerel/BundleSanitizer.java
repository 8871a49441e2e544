package mimerel.mimerel;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;

import sdk.core.common.base.ParamErrorReporter;

import protect.strings.common.codec.StringDecoder;

import java.util.List;

import org.json.JSONArray;

import analytics.error.ReportStateException;

@SuppressLint("LongLogTag")
public class BundleSanitizer {
	
	public static boolean isPrimitive(Object obj) {
		if (obj instanceof Number) {
			return true;
		}
		if (obj instanceof String) {
			return true;
		}
		if (obj instanceof Boolean) {
			return true;
		}
		return false;
	}
	
	public static boolean truncateValue(String eventName, int eventId, String key, Object val, Bundle container, boolean longString) {
		if (val == null || isPrimitive(val)) {
			boolean saved = BundleSanitizer.putTypedValue(eventName, eventId, key, val, container);
			if (!saved) {
				return false;
			}
			if (val instanceof String) {
				String vs = (String) val;
				int length = vs.length();
				if (longString) {
					if (length > EventParamValidator.MAX_EVENT_PARAM_LEN) {
						ParamErrorReporter.report(eventName, key, StringDecoder.decode(""), 
								StringDecoder.decode(""), StringDecoder.decode(""));
						container.putString(key.substring(0, key.length() - StringDecoder.decode("").length()), vs.substring(0, 50) + StringDecoder.decode("") + StringDecoder.decode("") + StringDecoder.decode("") + length);
					}
				} else {
					if (length > EventParamValidator.MAX_STRING_VALUE_LENGTH) {
						ParamErrorReporter.report(eventName, key, StringDecoder.decode(""),
								StringDecoder.decode(""), StringDecoder.decode(""));
						container.putString(key.substring(0, key.length() - StringDecoder.decode("").length()), vs.substring(0, 50) + StringDecoder.decode("") + StringDecoder.decode("") + StringDecoder.decode("") + length);
					}
				}
			}
			return true;
		}
		return false;
	}
	
	public static boolean putTypedValue(String eventName, int eventId, String key, Object val, Bundle container) {
		if (key.startsWith(StringDecoder.decode(""))) {
			return true;
		} 
		if (key.endsWith(StringDecoder.decode(""))) {
			boolean isStr = sdk.core.common.util.TypeChecks.isString(val);
			if (isStr) {
				container.remove(key);
				container.putString(key.substring(0, key.length() - StringDecoder.decode("").length()), (String) val);
				return true;
			}
			if (val != null) {
				ParamErrorReporter.report(eventName, key, StringDecoder.decode(""), 
						StringDecoder.decode(""), StringDecoder.decode(""));
				return false;
			}
			container.remove(key);
			container.putString(key.substring(0, key.length() - StringDecoder.decode("").length()), null);
			return true;
		} 
		if (key.endsWith(StringDecoder.decode(""))) {
			boolean isInt = sdk.core.common.util.TypeChecks.isIntegral(val);
			if (isInt) {
				container.remove(key);
				if (val instanceof Integer) {
					container.putInt(key.substring(0, key.length() - StringDecoder.decode("").length()), (Integer) val);
				} else if (val instanceof Long) {
					container.putLong(key.substring(0, key.length() - StringDecoder.decode("").length()), (Long) val);
				}
				return true;
			}
			ParamErrorReporter.report(eventName, key, StringDecoder.decode(""),
					StringDecoder.decode(""), StringDecoder.decode(""));
			return false;
		} 
		if (key.endsWith(StringDecoder.decode(""))) {
			boolean isFloat = sdk.core.common.util.TypeChecks.isFloatingPoint(val);
			if (isFloat) {
				container.remove(key);
				if (val instanceof Double) {
					container.putDouble(key.substring(0, key.length() - StringDecoder.decode("").length()), (Double) val);
				} else if (val instanceof Float) {
					container.putFloat(key.substring(0, key.length() - StringDecoder.decode("").length()), (Float) val);
				}
				return true;
			}
			ParamErrorReporter.report(eventName, key, StringDecoder.decode(""),
					StringDecoder.decode(""), StringDecoder.decode(""));
			return false;
		} 
		if (key.endsWith(StringDecoder.decode(""))) {
			boolean isBool = sdk.core.common.util.TypeChecks.isBoolean(val);
			if (isBool) {
				container.remove(key);
				container.putBoolean(key.substring(0, key.length() - StringDecoder.decode("").length()), (Boolean) val);
				return true;
			}
			ParamErrorReporter.report(eventName, key, StringDecoder.decode(""),
					StringDecoder.decode(""), StringDecoder.decode(""));
			return false;
		} 
		ParamErrorReporter.report(eventName, key, StringDecoder.decode(""),
				StringDecoder.decode(""), StringDecoder.decode(""));
		return false;
	}
	
	public static boolean sanitizeEntry(String compid, int eventid, String paramName, Object paramValue, Bundle paramSave, boolean paramCheck) {
		
		boolean resultKey = checkKeyLength(compid, paramName, paramValue, StringDecoder.decode(""));
		if (!resultKey) { 
			return false;
		}
		
		boolean resultValue =  truncateValue(compid, eventid, paramName, paramValue, paramSave, paramCheck);
		if (!resultValue) {
			return false;
		}
		
		return true;
	}
	
	public static boolean putTypedValueWithList(String eventName, String key, Object val, Bundle container, Bundle source) {
		if (key.startsWith(StringDecoder.decode(""))) {
			return true;
		} 
		if (key.endsWith(StringDecoder.decode(""))) {
			boolean isStr = sdk.core.common.util.TypeChecks.isString(val);
			if (isStr) {
				container.remove(key);
				container.putString(key.substring(0, key.length() - StringDecoder.decode("").length()), (String) val);
				return true;
			}
			if (val != null) {
				ParamErrorReporter.report(eventName, key, StringDecoder.decode(""), 
						StringDecoder.decode(""), StringDecoder.decode(""));
				return false;
			}
			container.remove(key);
			container.putString(key.substring(0, key.length() - StringDecoder.decode("").length()), null);
			return true;
		} 
		if (key.endsWith(StringDecoder.decode(""))) {
			boolean isInt = sdk.core.common.util.TypeChecks.isIntegral(val);
			if (isInt) {
				container.remove(key);
				if (val instanceof Integer) {
					container.putInt(key.substring(0, key.length() - StringDecoder.decode("").length()), (Integer) val);
				} else if (val instanceof Long) {
					container.putLong(key.substring(0, key.length() - StringDecoder.decode("").length()), (Long) val);
				}
				return true;
			}
			ParamErrorReporter.report(eventName, key, StringDecoder.decode(""),
					StringDecoder.decode(""), StringDecoder.decode(""));
			return false;
		} 
		if (key.endsWith(StringDecoder.decode(""))) {
			boolean isFloat = sdk.core.common.util.TypeChecks.isFloatingPoint(val);
			if (isFloat) {
				container.remove(key);
				if (val instanceof Double) {
					container.putDouble(key.substring(0, key.length() - StringDecoder.decode("").length()), (Double) val);
				} else if (val instanceof Float) {
					container.putFloat(key.substring(0, key.length() - StringDecoder.decode("").length()), (Float) val);
				}
				return true;
			}
			ParamErrorReporter.report(eventName, key, StringDecoder.decode(""),
					StringDecoder.decode(""), StringDecoder.decode(""));
			return false;
		} 
		if (key.endsWith(StringDecoder.decode(""))) {
			boolean isBool = sdk.core.common.util.TypeChecks.isBoolean(val);
			if (isBool) {
				container.remove(key);
				container.putBoolean(key.substring(0, key.length() - StringDecoder.decode("").length()), (Boolean) val);
				return true;
			}
			ParamErrorReporter.report(eventName, key, StringDecoder.decode(""),
					StringDecoder.decode(""), StringDecoder.decode(""));
			return false;
		} 
		if (key.endsWith(StringDecoder.decode(""))) {
			// the list is read from the source bundle and stored as a JSON array string
			List<String> oldList = source.getStringArrayList(key);
			JSONArray newList = new JSONArray();
			if (oldList != null) {
				final int size = oldList.size();
				for (int i = 0; i < size; i++) {
					String element = oldList.get(i);
					boolean result = sanitizeListElement(eventName, key, i, element, oldList);
					if (result) {
						newList.put(oldList.get(i));
					}
				}
				boolean isStr = sdk.core.common.util.TypeChecks.isArrayList(val);
				if (isStr) {
					container.remove(key);
					container.putString(key.substring(0, key.length() - StringDecoder.decode("").length()), newList.toString());
					return true;
				}
				if (val != null) {
					ParamErrorReporter.report(eventName, key, StringDecoder.decode(""), 
							StringDecoder.decode(""), StringDecoder.decode(""));
					return false;
				}
				container.remove(key);
				container.putString(key.substring(0, key.length() - StringDecoder.decode("").length()), null);
				return true;
				
			}
			container.remove(key);
			container.putString(key.substring(0, key.length() - StringDecoder.decode("").length()), null);
			return true;
		} 
		ParamErrorReporter.report(eventName, key, StringDecoder.decode(""),
				StringDecoder.decode(""), StringDecoder.decode(""));
		return false;
	}
	
	public static boolean sanitizeListElement(String eventName, String key, int i, String val, List<String> list) {
		if (val == null) {
			ParamErrorReporter.report(eventName, key, StringDecoder.decode(""),
					StringDecoder.decode(""), StringDecoder.decode(""));
			return false;
		}
		int length = val.length();
		if (length > 1024) {
			ParamErrorReporter.report(eventName, key, StringDecoder.decode(""),
					StringDecoder.decode(""), StringDecoder.decode(""));
			list.set(i, val.substring(0, 50) + StringDecoder.decode("") + StringDecoder.decode("") + StringDecoder.decode("") + length);
		}
		return true;
	}
	
	public static boolean sanitizeEntryWithList(String eventName, String paramName, Object paramValue, Bundle container, Bundle source) {
		boolean resultKey = checkKeyLength(eventName, paramName, paramValue, StringDecoder.decode(""));
		if (!resultKey) {
			return false;
		}
		boolean resultValue = checkAndTruncateString(eventName, paramName, paramValue, container, source);
		if (!resultValue) {
			return false;
		}
		return true;
	}
	
	public static boolean checkAndTruncateString(String eventName, String key, Object val, Bundle container, Bundle source) {
		boolean saved = BundleSanitizer.putTypedValueWithList(eventName, key, val, container, source);
		if (!saved) {
			return false;
		}
		if (val instanceof String) {
			String vs = (String) val;
			int length = vs.length();
			if (length > 1024) {
				ParamErrorReporter.report(eventName, key, StringDecoder.decode(""),
						StringDecoder.decode(""), StringDecoder.decode(""));
				container.putString(key.substring(0, key.length() - StringDecoder.decode("").length()), vs.substring(0, 50) + StringDecoder.decode("") + StringDecoder.decode("") + StringDecoder.decode("") + length);
			}
		}
		return true;
	}
	
	public static boolean checkKeyLength(String compid, String paramName, Object paramValue, String errorMsg) {
		if (TextUtils.isEmpty(paramName)) {
			ParamErrorReporter.report(compid, paramName, StringDecoder.decode(""), StringDecoder.decode(""), errorMsg);
			return false;
		}
		
		int length = paramName.length();
		if (length > 60) {
			throw new ReportStateException(compid + StringDecoder.decode("") + paramName + StringDecoder.decode("") + "" + StringDecoder.decode("") + length);
		}
		
		return true;
		
	}
}
