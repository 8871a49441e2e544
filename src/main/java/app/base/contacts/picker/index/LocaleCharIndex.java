package app.base.contacts.picker.index;

import android.content.Context;
import android.icu.text.AlphabeticIndex;

import java.util.Locale;

/** Index letters of the device's locale, from the platform's alphabetic index; "" for a name outside its letters. */
public class LocaleCharIndex {
    public final AlphabeticIndex.ImmutableIndex<?> index;

    public LocaleCharIndex(Context context) {
        AlphabeticIndex.ImmutableIndex<?> built = null;
        try {
            built = new AlphabeticIndex<>(Locale.getDefault()).buildImmutableIndex();
        } catch (RuntimeException e) {
            // no index data for this locale
        }
        index = built;
    }

    public boolean isUnavailable() {
        return index == null || index.getBucketCount() <= 2;
    }

    public String lookup(CharSequence input) {
        AlphabeticIndex.Bucket<?> bucket = index.getBucket(index.getBucketIndex(input));
        return bucket.getLabelType() == AlphabeticIndex.Bucket.LabelType.NORMAL ? bucket.getLabel() : "";
    }
}
