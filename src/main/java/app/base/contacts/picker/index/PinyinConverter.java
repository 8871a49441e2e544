package app.base.contacts.picker.index;

import android.icu.text.Transliterator;

import java.util.ArrayList;

/** Splits a text into tokens, one a character: Latin letters as they are, Han characters as their pinyin. */
public class PinyinConverter {
    public static final int LATIN = 1;
    public static final int PINYIN = 2;
    public static final int UNKNOWN = 3;

    public static PinyinConverter instance;

    public final Transliterator transliterator = Transliterator.getInstance("Han-Latin; Latin-ASCII; Upper");

    public static synchronized PinyinConverter getInstance() {
        if (instance == null) {
            instance = new PinyinConverter();
        }
        return instance;
    }

    public ArrayList<Token> convert(String input) {
        ArrayList<Token> tokens = new ArrayList<>();
        for (int i = 0; i < input.length(); i++) {
            char ch = input.charAt(i);
            Token token = new Token();
            token.source = String.valueOf(ch);
            if (Character.UnicodeScript.of(ch) == Character.UnicodeScript.HAN) {
                token.type = PINYIN;
                token.target = transliterator.transliterate(token.source).trim();
            } else {
                token.type = Character.UnicodeScript.of(ch) == Character.UnicodeScript.LATIN ? LATIN : UNKNOWN;
                token.target = token.source;
            }
            tokens.add(token);
        }
        return tokens;
    }

    public static class Token {
        public int type;
        public String source;
        public String target;
    }
}
