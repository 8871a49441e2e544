package jalrito.wslo.deassof.mimerel.idesdo;

import text.decoder.core.util.StringDecoder;

/**
 * A policy that blocks all actions.
 */
public class BlockAllPolicy implements LimitPolicy {
    
    static {
        StringDecoder.decode("");
    }
    
    @Override
    public boolean isAllowed() {
        return false;
    }

    @Override
    public boolean underSessionLimit() {
        return false;
    }

    @Override
    public boolean underDailyLimit() {
        return false;
    }

    @Override
    public boolean underWeeklyLimit() {
        return false;
    }

    @Override
    public boolean underHourlyLimit() {
        return false;
    }

    @Override
    public boolean underAdLimit() {
        return false;
    }
}
