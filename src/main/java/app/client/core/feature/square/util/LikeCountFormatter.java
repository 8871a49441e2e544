/*
 * Formats a like count for display. Counts below one million keep every digit with grouping in the
 * default locale, so 1234 gives "1,234" and 999999 gives "999,999". From one million up, the count
 * is cut to whole millions and "M+" is appended: 2500000 gives 2, then "2M+".
 */
package app.client.core.feature.square.util;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.text.DecimalFormat;

public final class LikeCountFormatter {
    /**
     * Created lazily by format and shared by every call; replacing it through setDecimalFormat
     * changes all later output.
     */
    public static DecimalFormat decimalFormat;
    public static final Companion companion = new Companion(null);

    public static final DecimalFormat getDecimalFormat() {
        return decimalFormat;
    }

    public static final void setDecimalFormat(DecimalFormat decimalFormat) {
        LikeCountFormatter.decimalFormat = decimalFormat;
    }

    public static final String formatLikeTimes(long likeTimes) {
        return companion.format(likeTimes);
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }

        public final String format(long likeTimes) {
            String formatted;
            if (getDecimalFormat() == null) {
                setDecimalFormat(new DecimalFormat(",###"));
            }
            // Negative counts also take this branch; for example, -5 gives "-5".
            if (likeTimes < 1000000) {
                DecimalFormat decimalFormat = getDecimalFormat();
                Intrinsics.checkNotNull(decimalFormat);
                formatted = decimalFormat.format(likeTimes);
                Intrinsics.checkNotNullExpressionValue(formatted, "sDecimalFormat!!.format(likeTimes)");
            } else {
                // Integer division drops the remainder, so 1999999 gives 1 and then "1M+".
                long integerPart = likeTimes / 1000000;
                DecimalFormat decimalFormat = getDecimalFormat();
                Intrinsics.checkNotNull(decimalFormat);
                String intPartFormatted = decimalFormat.format(integerPart);
                String likeTimesFormat = Intrinsics.stringPlus(intPartFormatted, "M+");
                formatted = likeTimesFormat;
            }
            return formatted;
        }
    }
}
