/*
 * Rebuilds a NewPhotoConfig from a Parcel in the order NewPhotoConfig.writeToParcel writes it: the
 * enable int, a presence int for global, then for each list a presence int, a size and that many
 * SecondaryRule entries. A 0 presence int leaves that field null rather than empty.
 */
package app.feature.module.photo.newphoto;

import com.app.core.lib.rule.GlobalRule;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public final class NewPhotoConfigCreator implements Parcelable.Creator<NewPhotoConfig> {
    @Override
    public NewPhotoConfig createFromParcel(Parcel parcel) {
        boolean enable = parcel.readInt() != 0;
        GlobalRule global = parcel.readInt() == 0 ? null : GlobalRule.CREATOR.createFromParcel(parcel);
        ArrayList<SecondaryRule> operate = null;
        ArrayList<SecondaryRule> picture;
        if (parcel.readInt() == 0) {
            picture = null;
        } else {
            int size = parcel.readInt();
            picture = new ArrayList<>(size);
            // The loop runs exactly size times, so a list written with size 0 comes back as an
            // empty list, not null.
            for (int i = 0; i != size; i++) {
                picture.add(SecondaryRule.CREATOR.createFromParcel(parcel));
            }
        }

        if (parcel.readInt() != 0) {
            int size = parcel.readInt();
            operate = new ArrayList<>(size);
            for (int i = 0; i != size; i++) {
                operate.add(SecondaryRule.CREATOR.createFromParcel(parcel));
            }
        }

        return new NewPhotoConfig(enable, global, picture, operate);
    }

    @Override
    public NewPhotoConfig[] newArray(int size) {
        return new NewPhotoConfig[size];
    }
}
