package app.core.common.util;

import com.google.common.base.Optional;
import com.google.common.primitives.Ints;

/** Reads a decimal int from text; absent when the text is no int. */
public final class IntParser {
    private IntParser() {
    }

    public static Optional<Integer> parse(String text) {
        return text == null ? Optional.absent() : Optional.fromNullable(Ints.tryParse(text.trim()));
    }
}
