/*
 * Holds two image path strings, either of which may be null, as an immutable value. equals
 * compares both fields null-safely and hashCode mixes the same two fields, so equal holders hash
 * alike and can serve as map keys.
 */
package com.app.main.image;

import kotlin.jvm.internal.Intrinsics;

public final class ImagePathHolder {

    public final String imagePath;
    public final String noMarkerImagePath;


    public final String getImagePath() {
        return this.imagePath;
    }

    public final String getNoMarkerImagePath() {
        return this.noMarkerImagePath;
    }

    public ImagePathHolder(String imagePath, String noMarkerImagePath) {

        this.imagePath = imagePath;
        this.noMarkerImagePath = noMarkerImagePath;
    }


    @Override
    public boolean equals(Object obj) {

        return this == obj
                || (obj instanceof ImagePathHolder)
                && Intrinsics.areEqual(this.imagePath, ((ImagePathHolder) obj).imagePath)
                && Intrinsics.areEqual(this.noMarkerImagePath, ((ImagePathHolder) obj).noMarkerImagePath)
                ;
    }

    @Override
    public int hashCode() {

        // A null field counts as 0, so a holder with both paths null hashes to 0; otherwise the
        // first hash is multiplied by 31 before the second is added.
        int hash = imagePath != null ? imagePath.hashCode() : 0;
        return hash * 31 + (noMarkerImagePath != null ? noMarkerImagePath.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "ImagePathHolder(imagePath=" + this.imagePath + ", noMarkerImagePath=" + this.noMarkerImagePath + ')';
    }

}
