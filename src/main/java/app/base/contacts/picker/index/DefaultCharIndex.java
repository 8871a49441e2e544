package app.base.contacts.picker.index;

import android.content.Context;

import java.util.ArrayList;

public class DefaultCharIndex extends BaseCharIndex {
    public DefaultCharIndex(Context context) {
        super(context);
    }

    @Override
    public char substitute(char ch) {
        ArrayList<PinyinConverter.Token> result = PinyinConverter.getInstance().convert(String.valueOf(ch));

        if (result != null && !result.isEmpty()) {
            // Use the first one
            PinyinConverter.Token translation = result.get(0);

            if (translation.type == 2) {
                ch = translation.target.charAt(0);
            }
        }
        return Character.toUpperCase(ch);
    }
}
