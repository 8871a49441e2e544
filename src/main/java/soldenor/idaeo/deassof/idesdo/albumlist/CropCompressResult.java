/*
 * Immutable value that ties an int type to an optional Bitmap and a non-null path, with equality,
 * hashing and text built from all three fields.
 */
package soldenor.idaeo.deassof.idesdo.albumlist;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.graphics.Bitmap;

public final class CropCompressResult {

    public final int type;

    public final Bitmap bmp;

    public final String path;

    public CropCompressResult(int type, Bitmap bmp, String path) {
        Intrinsics.checkNotNullParameter(path, "path");
        this.type = type;
        this.bmp = bmp;
        this.path = path;
    }

    /**
     * Mask bit 2 replaces bmp with null and bit 4 replaces path with an empty string; no other bit
     * changes anything. Example: mask 6 gives (type, null, "").
     */
    public CropCompressResult(int type, Bitmap bmp, String path, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        this(type, (mask & 2) != 0 ? null : bmp, (mask & 4) != 0 ? "" : path);
    }

    public final Bitmap getBmp() {


        return this.bmp;
    }

    public final int getType() {


        return this.type;
    }

    public final String getPath() {


        return this.path;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CropCompressResult)) {
            return false;
        }
        CropCompressResult cropCompressResult = (CropCompressResult) obj;
        // Bitmaps are compared with Intrinsics.areEqual, which treats two nulls as equal.
        if (type != cropCompressResult.type || !Intrinsics.areEqual(bmp, cropCompressResult.bmp) || !Intrinsics.areEqual(path, cropCompressResult.path)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Example: type 2 with a null bitmap gives (62 + 0) * 31 + path.hashCode(), which is 1922
        // plus the path hash.
        int hashCode = type * 31;
        Bitmap bitmap = bmp;
        return ((hashCode + (bitmap == null ? 0 : bitmap.hashCode())) * 31) + path.hashCode();
    }

    @Override
    public String toString() {
        return "CropCompressResult(type=" + type + ", bmp=" + bmp + ", path=" + path + ")";
    }
}
