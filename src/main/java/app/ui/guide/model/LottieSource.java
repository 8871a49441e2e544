/*
 * An immutable value holding the resources for one guide page: an assets folder name, a raw
 * resource id, a static drawable, and title and description string ids. GuideAdapter reads only
 * the drawable, title and description, through the three getters. The folder and the raw id are
 * exposed only as public final fields. equals and hashCode compare all five fields, so two
 * instances built from the same arguments are equal.
 */
package app.ui.guide.model;

import kotlin.jvm.internal.Intrinsics;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.RawRes;
import androidx.annotation.StringRes;

public final class LottieSource {

    /**
     * May be null. equals and hashCode both handle a null folder.
     */
    public final String imageAssetsFolder;

    @RawRes
    public final int rawRes;

    @DrawableRes
    public final int fixedRes;

    @StringRes
    public final int titleRes;

    @StringRes
    public final int descRes;

    public LottieSource(String imageAssetsFolder, @RawRes int rawRes, @DrawableRes int fixedRes, @StringRes int titleRes, @StringRes int descRes) {
        this.imageAssetsFolder = imageAssetsFolder;
        this.rawRes = rawRes;
        this.fixedRes = fixedRes;
        this.titleRes = titleRes;
        this.descRes = descRes;
    }

    public final int getDescRes() {
        return descRes;
    }

    public final int getTitleRes() {
        return titleRes;
    }

    public final int getFixedRes() {
        return fixedRes;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof LottieSource)) return false;

        LottieSource that = (LottieSource) o;

        // Intrinsics.areEqual is a null-safe comparison, so two null folders count as equal.
        if (!Intrinsics.areEqual(imageAssetsFolder, that.imageAssetsFolder)) return false;
        if (rawRes != that.rawRes) return false;
        if (fixedRes != that.fixedRes) return false;
        if (titleRes != that.titleRes) return false;
        return descRes == that.descRes;
    }

    @Override
    public int hashCode() {
        // Example: a null folder with ids 1, 2, 3, 4 gives 0, 1, 33, 1026, 31810. Large ids
        // overflow int silently, which is harmless for a hash.
        int result = imageAssetsFolder != null ? imageAssetsFolder.hashCode() : 0;
        result = 31 * result + rawRes;
        result = 31 * result + fixedRes;
        result = 31 * result + titleRes;
        result = 31 * result + descRes;
        return result;
    }

    @NonNull
    @Override
    public String toString() {
        // The title and desc entries print resource ids, not the resolved text.
        return "LottieSource(" +
                "imageAssetsFolder=" + imageAssetsFolder +
                ", rawRes=" + rawRes +
                ", fixedRes=" + fixedRes +
                ", title=" + titleRes +
                ", desc=" + descRes +
                ')';
    }

}
