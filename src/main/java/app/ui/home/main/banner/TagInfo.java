/*
 * Holds one tag (id, name, change count, changed flag) as a value object whose equality and hash
 * cover all four fields. The count and flag can be updated in place through setters.
 */
package app.ui.home.main.banner;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class TagInfo {

    public int tagId;
    public String tagName;
    public int numberOfChanges;
    public boolean changed;

    public final boolean isChanged() {
        return this.changed;
    }

    public final int getNumberOfChanges() {
        return this.numberOfChanges;
    }

    public final String getTagName() {
        return this.tagName;
    }

    public final void setChanged(boolean changed) {
        this.changed = changed;
    }

    @Override
    public String toString() {
        return " tagId = " + this.tagId + ",tagName = " + this.tagName + ", numberOfChanges = " + this.numberOfChanges;
    }

    public final void setNumberOfChanges(int numberOfChanges) {
        this.numberOfChanges = numberOfChanges;
    }

    public final int getTagId() {
        return this.tagId;
    }

    /**
     * tagName must be non-null; hashCode relies on this, since it calls tagName.hashCode()
     * directly.
     */
    public TagInfo(int tagId, String tagName, int numberOfChanges, boolean changed) {
        Intrinsics.checkNotNullParameter(tagName, "tagName");
        this.tagId = tagId;
        this.tagName = tagName;
        this.numberOfChanges = numberOfChanges;
        this.changed = changed;
    }

    /** A tag with no changes (numberOfChanges 0, changed false), as Kotlin callers write it. */
    public TagInfo(int tagId, String tagName) {
        this(tagId, tagName, 0, false);
    }

    /**
     * Kotlin default-argument bridge: mask bit 4 replaces numberOfChanges with 0 and bit 8
     * replaces changed with false, and other bits are ignored; for example mask 12 yields a tag
     * with 0 changes and changed false, whatever values were passed.
     */
    public TagInfo(int tagId, String tagName, int numberOfChanges, boolean changed, int mask, DefaultConstructorMarker marker) {
        this(tagId, tagName, (mask & 4) != 0 ? 0 : numberOfChanges, (mask & 8) != 0 ? false : changed);
    }

    @Override
    public boolean equals(Object thatObject) {
        if(this == thatObject) return true;

        if(!(thatObject instanceof TagInfo)) return false;

        TagInfo that = (TagInfo) thatObject;

        // Two tags are equal only when id, name, count and flag all match, so tags that differ
        // only in change state are distinct.
        if (this.tagId != that.tagId)
            return false;

        if (!Intrinsics.areEqual(this.tagName, that.tagName))
            return false;

        if (this.numberOfChanges != that.numberOfChanges)
            return false;

        return this.changed == that.changed;
    }

    @Override
    public int hashCode() {
        // Same four fields as equals; for example id 1, name hash 5, count 0, unchanged gives
        // ((1*31+5)*31+0)*31+0 = 34596. Since setChanged and setNumberOfChanges alter the hash, a
        // tag must not be mutated while it sits in a hash-based set or map key.
        int hash = this.tagId;
        hash = 31 * hash + this.tagName.hashCode();
        hash = 31 * hash + this.numberOfChanges;
        hash = 31 * hash + (this.changed ? 1 : 0);
        return hash;
    }
}
