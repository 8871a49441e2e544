/*
 * Builds event bundles for patch statistics and sends them through either a stats tracker or
 * Api.sendEvent. reportSimple and reportVersions funnel into reportDetailed, which adds the stored
 * device and user identifiers to every bundle, while reportWithExtras uses the tracker and leaves
 * them out.
 */
package jalrito.fadodid.deassof.sssiswod;

import android.annotation.SuppressLint;
import android.os.Bundle;

import lib.text.core.codec.StringDecoder;

@SuppressLint("LongLogTag")
public final class PatchStats {

	public static String deviceId = "";
	public static final sdk.stats.core.tracker.impl.event.Tracker reporter = sdk.stats.core.Stats.tracker(StringDecoder.decode(""));
	public static String userId = "";

	/**
	 * A null argument leaves that identifier unchanged, so either one can be updated alone; until
	 * set, both are sent as empty strings.
	 */
	public static void setIdentity(String userId, String deviceId) {
		if (userId != null) {
			PatchStats.userId = userId;
		}
		if (deviceId != null) {
			PatchStats.deviceId = deviceId;
		}
	}

	public static void reportVersions(String tinkerId, String patchVersion) {
		reportDetailed(StringDecoder.decode(""), tinkerId, patchVersion);
	}

	public static void reportSimple(String event, String extra) {
		reportDetailed(event, extra, null);
	}

	public static void reportWithExtras(String eventCode, String extra) {
		Bundle bundle = new Bundle();
		bundle.putString(StringDecoder.decode(""), eventCode);
		if (extra != null) {
			bundle.putString(StringDecoder.decode(""), extra);
		}
		// An IllegalStateException from the tracker is swallowed, so that exception does not reach
		// the caller.
		try {
			reporter.withExtras(67240821, bundle);
		} catch (IllegalStateException illegalStateException) {
		}
	}

	public static void reportDetailed(String eventCode, String extra, String detail) {
		Bundle bundle = new Bundle();
		bundle.putString(StringDecoder.decode(""), eventCode);
		if (extra != null) {
			bundle.putString(StringDecoder.decode(""), extra);
		}
		if (detail != null) {
			bundle.putString(StringDecoder.decode(""), detail);
		}
		bundle.putString(StringDecoder.decode(""), deviceId);
		bundle.putString(StringDecoder.decode(""), userId);
		jalrito.wslo.deassof.Api.sendEvent(StringDecoder.decode(""), 84030837, bundle);
	}
}
