package app.base.contacts.picker.index;

import android.content.Context;

import app.base.contacts.R;

import lib.base.strings.decoder.StringDecoder;

import java.util.HashMap;

public abstract class BaseCharIndex {

    public static final String FALLBACK_INDEX = StringDecoder.decode("");

    // when set, every unmapped character indexes as '#'
    public boolean lenient = true;

    public HashMap<Character, Character> charMap;
    public Context context;

    /**
     * @param ch Left character of lookup input
     * @return Length of left modifier character
     */
    public int modifierLength(char ch) {
        return 0;
    }

    public int prefixLength(String str) {
        return 0;
    }

    public char substitute(char ch) {
        return ch;
    }

    /**
     * Constructor to define character mapping in different languages
     *
     * @param context Context of application
     */
    public BaseCharIndex(Context context) {
        super();
        StringDecoder.decode("");

        this.context = context;

        if (charMap == null) {
            charMap = new HashMap<>();
            loadCharMap();
        }
    }

    public final void loadCharMap() {
        for (String chars : context.getResources().getStringArray(R.array.all_char_index_array)) {
            int charLen = chars.length();
            char firstChar = chars.charAt(0);
            for (int i = 0; i < charLen; i++) {
                char ch = chars.charAt(i);
                if (!charMap.containsKey(ch)) {
                    charMap.put(ch, firstChar);
                }
            }
        }
    }

    public Character lookup(CharSequence input) {
        String s = input.toString().trim();

        int ptr = 0;
        ptr += prefixLength(s);
        if (ptr < s.length()) {
            ptr += modifierLength(s.charAt(ptr));
        }
        if (ptr >= s.length()) {
            ptr = 0;
        }
        char ch = substitute(s.charAt(ptr));

        Character index = charMap.get(ch);
        if (index != null) {
            return index;
        } else if (lenient) {
            return '#';
        } else if (ch < '0' || ch > '9') {
            return FALLBACK_INDEX.charAt(0);
        } else {
            return '#';
        }
    }
}
