package app.base.contacts.picker.index;

import android.content.Context;

/**
 * Index in which only unmapped digits fall back to '#'
 *
 * Ex. 123 => #
 */
public class StrictCharIndex extends BaseCharIndex {

    public StrictCharIndex(Context context) {
        super(context);
        lenient = false;
    }
}
