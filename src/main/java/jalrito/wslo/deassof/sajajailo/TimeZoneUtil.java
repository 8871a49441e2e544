package jalrito.wslo.deassof.sajajailo;

import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

/** The default time zone's offset from UTC now, in the unit asked for. */
public final class TimeZoneUtil {
    private TimeZoneUtil() {
    }

    public static long getOffset(TimeUnit unit) {
        return unit.convert(TimeZone.getDefault().getOffset(System.currentTimeMillis()), TimeUnit.MILLISECONDS);
    }
}
