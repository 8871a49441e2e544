package app.sdk.core.limits;

import jalrito.wslo.deassof.Api;
import jalrito.wslo.deassof.mimerel.idesdo.AllowAllPolicy;
import jalrito.wslo.deassof.mimerel.idesdo.BlockAllPolicy;
import jalrito.wslo.deassof.mimerel.idesdo.ConfiguredLimitPolicy;
import jalrito.wslo.deassof.mimerel.idesdo.LimitPolicy;
import app.sdk.core.limits.prefs.StatePrefs;
import app.sdk.core.limits.prefs.Utils;
import app.sdk.core.limits.settings.SettingsLoader;

import text.decoder.core.util.StringDecoder;

/**
 * Tracks usage counts and checks them against the configured limits through the current policy.
 * A shared instance is available through getInstance().
 */
public class  UsageLimiter {

	/** The current policy that dictates the rules for usage limits. */
	public volatile LimitPolicy policy = new AllowAllPolicy();
	
	/** The last recorded period value, used to detect resets. */
	public volatile long lastTimestamp;

	public int mode;

	public final Object timestampLock = new Object();
	public final Object modeLock = new Object();

	/** Holder class for the shared instance. */
	public static class InstanceHolder {
		/** Holds the shared instance of the UsageLimiter. */
		public static final UsageLimiter INSTANCE = new UsageLimiter();

		/** Returns the shared instance. */
		public static UsageLimiter get(){
			return INSTANCE;
		}
	}

	/** Loads the settings and applies the stored mode. */
	public UsageLimiter() {
		lastTimestamp = 0;
		mode = 0;
		SettingsLoader.getInstance().ensureLoaded();
		applyStoredMode();
	}

	/**
	 * Returns the shared instance of the UsageLimiter.
	 * @return The shared instance.
	 */
	public static UsageLimiter getInstance() {
		return InstanceHolder.get();
	}

	public static void preload() {
		getInstance();
	}

	/**
	 * Hands the given limit to the settings loader.
	 * @param newLimit The new limit.
	 */
	public void setRuntimeLimit(int newLimit) {
		SettingsLoader.getInstance().loadSettings(newLimit);
	}

	/**
	 * Checks if adding one more action would exceed the weekly limit.
	 * @return True if an action can be performed without exceeding the weekly limit.
	 */
	public boolean isUnderWeeklyLimit() {
		resetCountersIfNewPeriod();
		return policy.underWeeklyLimit();
	}

	/**
	 * Increments the weekly counter in SharedPreferences.
	 */
	public void incrementWeeklyCount() {
		StatePrefs.getPrefsEditor().putInt(weeklyCountKey, getWeeklyCount() + 1).apply();
	}

	/**
	 * Gets the current weekly count from SharedPreferences.
	 * @return The stored weekly count.
	 */
	public int  getWeeklyCount() {
		return StatePrefs.getPrefs().getInt(weeklyCountKey, 0);
	}

	/**
	 * Checks if adding one more action would exceed the daily limit.
	 * @return True if an action can be performed without exceeding the daily limit.
	 */
	public boolean isUnderDailyLimit() {
		resetCountersIfNewPeriod();
		return policy.underDailyLimit();
	}

	/**
	 * Increments the daily counter in SharedPreferences.
	 */
	public void incrementDailyCount() {
		StatePrefs.getPrefsEditor().putInt(dailyCountKey, getDailyCount() +1).apply();
	}

	/**
	 * Gets the current daily count from SharedPreferences.
	 * @return The stored daily count.
	 */
	public int  getDailyCount() {
		return StatePrefs.getPrefs().getInt(dailyCountKey, 0);
	}

	/**
	 * Checks if adding one more action would exceed the hourly limit.
	 * @return True if an action can be performed without exceeding the hourly limit.
	 */
	public boolean isUnderHourlyLimit() {
		resetCountersIfNewPeriod();
		return policy.underHourlyLimit();
	}

	/**
	 * Increments the hourly counter in SharedPreferences.
	 */
	public void incrementHourlyCount() {
		StatePrefs.getPrefsEditor().putInt(hourlyCountKey, getHourlyCount() +1).apply();
	}

	/**
	 * Gets the current hourly count from SharedPreferences.
	 * @return The stored hourly count.
	 */
	public int  getHourlyCount() {
		return StatePrefs.getPrefs().getInt(hourlyCountKey, 0);
	}

	/**
	 * Checks if adding one more action would exceed the total limit.
	 * @return True if an action can be performed without exceeding the total limit.
	 */
	public boolean isUnderAdLimit() {
		resetCountersIfNewPeriod();
		return policy.underAdLimit();
	}

	/**
	 * Increments the total counter in SharedPreferences.
	 */
	public void incrementTotalCount() {
		StatePrefs.getPrefsEditor().putInt(totalCountKey, getTotalCount() +1).apply();
	}

	/**
	 * Gets the current total count from SharedPreferences.
	 * @return The stored total count.
	 */
	public int  getTotalCount() {
		return StatePrefs.getPrefs().getInt(totalCountKey, 0);
	}

	/**
	 * Checks if adding one more session would exceed the session limit.
	 * @return True if an action can be performed without exceeding the session limit.
	 */
	public boolean isUnderSessionLimit() {
		resetCountersIfNewPeriod();
		return policy.underSessionLimit();
	}

	/**
	 * Increments the session counter in SharedPreferences.
	 */
	public void incrementSessionCount() {
		StatePrefs.getPrefsEditor().putInt(sessionCountKey, getSessionCount() +1).apply();
	}

	/**
	 * Gets the current session count from SharedPreferences.
	 * @return The stored session count.
	 */
	public int  getSessionCount() {
		return StatePrefs.getPrefs().getInt(sessionCountKey, 0);
	}

	/**
	 * Switches the policy: 0 allows everything, 1 applies the configured limits, 2 blocks everything.
	 */
	public void setMode(int newMode) {
		if (this.mode == newMode) {
			return;
		}

		synchronized (modeLock) {
			if (this.mode == newMode) {
				return;
			}

			this.mode = newMode;
			if (newMode == 0) {
				this.policy = new AllowAllPolicy();
			} else if (newMode == 1) {
				this.policy = new ConfiguredLimitPolicy();
			} else if (newMode == 2) {
				this.policy = new BlockAllPolicy();
			}
		}
	}

	public boolean isAllowedNow(){
		resetCountersIfNewPeriod();
		return policy.isAllowed();
	}

	/**
	 * Reads the configured mode; any value other than 0, 1 or 2 falls back to 0.
	 */
	public static int getStoredMode() {
		String value = Api.getConfig(StringDecoder.decode(""), StringDecoder.decode(""));
		int mode = 0;
		try {
			mode = Integer.parseInt(value);
		} catch (Exception ignored) {
		}
		if (mode == 0 || mode == 1 || mode == 2) {
			return mode;
		}
		return 0;
	}

	public void applyStoredMode() {
		setMode(getStoredMode());
	}

	/**
	 * Checks if the current period differs from the last recorded one.
	 * Also initializes lastTimestamp from storage if needed.
	 * @return True if it's a new period.
	 */
	public final boolean isNewPeriod() {
	    long currentPeriod;
	    boolean isNew;
	    try {
	        currentPeriod = Utils.getActivePeriod();
	    } catch (Exception e) {
			return false;
	    }

		if (lastTimestamp == 0) {
			synchronized (timestampLock) {
				if (lastTimestamp == 0) {
					lastTimestamp = StatePrefs.getStatePrefs().getLong(timestampKey, 0);
				}
			}
		}

		isNew = currentPeriod != lastTimestamp;

		if (isNew) {
	        StatePrefs.getStatePrefsEditor().putLong(timestampKey, currentPeriod).apply();
	        lastTimestamp = currentPeriod;
	    }

		return isNew;
	}

	/**
	 * Checks if it's a new period compared to the last stored one.
	 * If so, it clears all counters in the shared preferences.
	 */
	public final void resetCountersIfNewPeriod() {
		if (isNewPeriod()) {
			synchronized (timestampLock) {
				StatePrefs.getPrefsEditor().clear().apply();
			}
		}
	}

	/** Key for storing the session count in SharedPreferences. */
	public static final String sessionCountKey;

	/** Key for storing the daily count in SharedPreferences. */
	public static final String dailyCountKey;

	/** Key for storing the weekly count in SharedPreferences. */
	public static final String weeklyCountKey;

	/** Key for storing the hourly count in SharedPreferences. */
	public static final String hourlyCountKey;

	/** Key for storing the last recorded period. */
	public static final String timestampKey;

	/** Key for storing the total count in SharedPreferences. */
	public static final String totalCountKey;

	static {
		StringDecoder.decode("");
		sessionCountKey = StringDecoder.decode("");
		dailyCountKey = StringDecoder.decode("");
		weeklyCountKey = StringDecoder.decode("");
		hourlyCountKey = StringDecoder.decode("");
		StringDecoder.decode("");
		StringDecoder.decode("");
		timestampKey = StringDecoder.decode("");
		totalCountKey = StringDecoder.decode("");
	}
}
