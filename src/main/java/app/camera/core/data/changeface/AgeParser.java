/*
 * Turns an age label into an int: parseAge cuts the text before the first 岁 and parseIntSafe
 * parses it, returning -1 on any failure.
 */
package app.camera.core.data.changeface;

import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;

public final class AgeParser {
    public static final int parseAge(String cate) {
        Intrinsics.checkNotNullParameter(cate, "cate");
        int index = StringsKt.indexOf(cate, "岁", 0, false);
        // index > 0 also skips a leading 岁: "25岁" gives 25, while "岁5" stays whole and gives -1.
        if (index > 0) {
            String substring = cate.substring(0, index);
            Intrinsics.checkNotNullExpressionValue(substring, "this as java.lang.String…ing(startIndex, endIndex)");
            cate = substring;
        }
        return parseIntSafe(cate);
    }

    public static final int parseIntSafe(String text) {
        Intrinsics.checkNotNullParameter(text, "<this>");
        try {
            return Integer.parseInt(text);
        } catch (Exception e) {
            return -1;
        }
    }
}
