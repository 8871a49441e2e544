/*
 * Holds the new-photo settings as one Parcelable value: an on/off flag, an optional GlobalRule,
 * and two optional lists of SecondaryRule named picture and operate. writeToParcel writes the four
 * fields in a fixed order. It puts a 0 or 1 presence int before each nullable field and a size
 * before each list's elements. NewPhotoConfigCreator reads them back in that same order, so the
 * two classes must change together. equals, hashCode and toString cover all four fields, and a
 * null field matches only another null.
 */
package app.feature.module.photo.newphoto;

import com.app.core.lib.rule.GlobalRule;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class NewPhotoConfig implements Parcelable {
    public static final Creator<NewPhotoConfig> CREATOR = new NewPhotoConfigCreator();
    public final boolean enable;
    public final GlobalRule global;
    public final List<SecondaryRule> picture;
    public final List<SecondaryRule> operate;

    public NewPhotoConfig(boolean enable, GlobalRule global, List<SecondaryRule> picture, List<SecondaryRule> operate) {
        // Fields are assigned by reference, so the lists are not copied. Later changes the caller
        // makes to them show up in the getters, equals, hashCode and parcelling.
        this.enable = enable;
        this.global = global;
        this.picture = picture;
        this.operate = operate;
    }

    public final boolean isEnable() {
        return enable;
    }

    /** Whether the new-photo notices are on; the same value as isEnable. */
    public final boolean isEnabled() {
        return enable;
    }

    /** The operate rules (sent at their times), the ones beside the picture rules; the same list as getOperate. */
    public final List<SecondaryRule> getExtraRules() {
        return operate;
    }

    public final List<SecondaryRule> getPicture() {
        return picture;
    }

    public final List<SecondaryRule> getOperate() {
        return operate;
    }

    public final GlobalRule getGlobal() {
        return global;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof NewPhotoConfig)) {
            return false;
        }

        NewPhotoConfig newPhotoConfig = (NewPhotoConfig) o;
        // Intrinsics.areEqual treats two nulls as equal and otherwise calls equals, so the lists
        // match only when they hold equal rules in the same order.
        return this.enable == newPhotoConfig.enable && Intrinsics.areEqual(this.global, newPhotoConfig.global) && Intrinsics.areEqual(this.picture, newPhotoConfig.picture) && Intrinsics.areEqual(this.operate, newPhotoConfig.operate);
    }

    @Override
    public int hashCode() {
        boolean enabled = this.enable;
        // enable counts as 1 when true and 0 when false. Each step multiplies the running total by
        // 31 and adds the next field's hash, with 0 for a null field. With enable true and the
        // rest null, the total goes 31, then 961, then 29791, and operate adds 0, so the result is
        // 29791.
        int result = enabled ? 1 : 0;
        if (enabled) {
            result = 1;
        }
        int enableHash = result * 31;
        GlobalRule globalConfig = this.global;
        int operateHash = 0;
        int globalHash = (enableHash + (globalConfig == null ? 0 : globalConfig.hashCode())) * 31;
        List<SecondaryRule> pictureList = this.picture;
        int pictureHash = (globalHash + (pictureList == null ? 0 : pictureList.hashCode())) * 31;
        List<SecondaryRule> operateList = this.operate;
        if (operateList != null) {
            operateHash = operateList.hashCode();
        }
        return pictureHash + operateHash;
    }

    @Override
    public String toString() {
        return "NewPhotoConfig(enable=" + this.enable + ", global=" + this.global + ", picture=" + this.picture + ", operate=" + this.operate + ')';
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(this.enable ? 1 : 0);
        GlobalRule globalConfig = this.global;
        // The presence int comes first: 0 for null, or 1 followed by GlobalRule's own parcel data.
        if (globalConfig == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            globalConfig.writeToParcel(out, flags);
        }

        List<SecondaryRule> pictureList = this.picture;
        // A null list writes only its 0 marker. Otherwise the size precedes the elements so the
        // reader knows how many entries to read. Elements must be non-null because each one's
        // writeToParcel is called.
        if (pictureList == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            out.writeInt(pictureList.size());
            Iterator<SecondaryRule> it = pictureList.iterator();
            while (it.hasNext()) {
                it.next().writeToParcel(out, flags);
            }
        }

        List<SecondaryRule> operateList = this.operate;
        if (operateList == null) {
            out.writeInt(0);
            return;
        }

        out.writeInt(1);
        out.writeInt(operateList.size());
        for (SecondaryRule next : operateList) {
            next.writeToParcel(out, flags);
        }
    }
}
