package jalrito.wslo.deassof.mimerel.idesdo;

import app.sdk.core.limits.UsageLimiter;
import jalrito.wslo.deassof.mimerel.mimerel.SettingsAccessor;

import text.decoder.core.util.StringDecoder;

/**
 * A policy that enforces limits based on the application's settings.
 * A negative limit means no limit.
 */
public class ConfiguredLimitPolicy implements LimitPolicy {
    
    static {
        StringDecoder.decode("");
    }
    
    @Override
    public boolean underSessionLimit() {
        int currentCount = UsageLimiter.getInstance().getSessionCount();
        int limit = SettingsAccessor.getSessionLimit();
        return limit < 0 || currentCount < limit;
    }

    @Override
    public boolean underDailyLimit() {
        int currentCount = UsageLimiter.getInstance().getDailyCount();
        int limit = SettingsAccessor.getDailyLimit();
        return limit < 0 || currentCount < limit;
    }

    @Override
    public boolean underWeeklyLimit() {
        int currentCount = UsageLimiter.getInstance().getWeeklyCount();
        int limit = SettingsAccessor.getInterval();
        return limit < 0 || currentCount < limit;
    }

    @Override
    public boolean underHourlyLimit() {
        int currentCount = UsageLimiter.getInstance().getHourlyCount();
        int limit = SettingsAccessor.getHourlyLimit();
        return limit < 0 || currentCount < limit;
    }

    @Override
    public boolean underAdLimit() {
        int currentCount = UsageLimiter.getInstance().getTotalCount();
        int limit = SettingsAccessor.getBatchSize();
        return limit < 0 || currentCount < limit;
    }

    @Override
    public boolean isAllowed() {
        return false;
    }
}
