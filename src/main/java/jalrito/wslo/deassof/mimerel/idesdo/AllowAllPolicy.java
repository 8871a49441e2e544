package jalrito.wslo.deassof.mimerel.idesdo;

import text.decoder.core.util.StringDecoder;

/**
 * A policy that allows all actions.
 */
public class AllowAllPolicy implements LimitPolicy {
    
    static {
        StringDecoder.decode("");
    }
    
    @Override
    public boolean isAllowed() {
        return true;
    }

    @Override
    public boolean underSessionLimit() {
        return true;
    }

    @Override
    public boolean underDailyLimit() {
        return true;
    }

    @Override
    public boolean underWeeklyLimit() {
        return true;
    }

    @Override
    public boolean underHourlyLimit() {
        return true;
    }

    @Override
    public boolean underAdLimit() {
        return true;
    }
}
