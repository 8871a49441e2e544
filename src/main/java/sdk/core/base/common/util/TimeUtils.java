package sdk.core.base.common.util;

public class TimeUtils {
    public static long elapsed(long startT, long endT) {
        if (startT == 0 || endT == 0) {
            return -1;
        }

        return endT - startT;
    }
}
