package app.base.contacts.picker.index;

import android.content.Context;

import lib.base.strings.decoder.StringDecoder;

public class ArabicCharIndex extends BaseCharIndex {

    public static final String prefix = StringDecoder.decode("");
    public static final String ignoreFirst = StringDecoder.decode("");
    public static final String ignoreSecond = StringDecoder.decode("");
    public static final String ignoreThird = StringDecoder.decode("");

    public ArabicCharIndex(Context context) {
        super(context);
    }

    @Override
    public int prefixLength(String input) {
        if (input.startsWith(prefix)) {
            return 2;
        }
        return super.prefixLength(input);
    }

    @Override
    public int modifierLength(char ch) {
        if (ch == '\u200f') return 1; // RIGHT-TO-LEFT MARK
        return super.modifierLength(ch);
    }

    @Override
    public char substitute(char ch) {
        String current = String.valueOf(ch);
        if (current.equals(ignoreFirst) || current.equals(ignoreSecond) || current.equals(ignoreThird))
            return '\u0623'; // ALEF HAMZA ABOVE
        return super.substitute(ch);
    }
}
