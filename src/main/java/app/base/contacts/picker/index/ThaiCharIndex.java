package app.base.contacts.picker.index;

import android.content.Context;

public class ThaiCharIndex extends BaseCharIndex {
    public ThaiCharIndex(Context context) {
        super(context);
    }

    @Override
    public int modifierLength(char ch) {
        if (ch == '\u0e40' // SARA E
                || ch == '\u0e41'  // SARA AE
                || ch == '\u0e42' // SARA O
                || ch == '\u0e43' // SARA AI MAIMUAN
                || ch == '\u0e44') return 1; // SARA AI MAIMALAI
        return super.modifierLength(ch);
    }
}
