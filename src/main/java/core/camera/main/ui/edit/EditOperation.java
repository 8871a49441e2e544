/*
 * Immutable value pairing an edit category with an optional trigger; equality and hashing use both
 * fields, and toString gives a readable form for debug logging.
 */
package core.camera.main.ui.edit;

import kotlin.jvm.internal.Intrinsics;

public final class EditOperation {
    public final String category;
    public final String trigger;

    public final String getCategory() {
        return this.category;
    }


    /**
     * Category must be non-null and the null check throws at once if it is; trigger may be null.
     */
    public EditOperation(String category, String trigger) {
        Intrinsics.checkNotNullParameter(category, "category");
        this.category = category;
        this.trigger = trigger;
    }

    @Override
    public String toString() {
        return "EditOperation:category = " + this.category + " , trigger = " + this.trigger;
    }

    public final String getTrigger() {
        return this.trigger;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof EditOperation)) return false;
        EditOperation editOperation = (EditOperation) obj;
        if (!Intrinsics.areEqual(this.category, editOperation.category)) return false;
        if (!Intrinsics.areEqual(this.trigger, editOperation.trigger)) return false;
        return true;
    }


    @Override
    public int hashCode() {
        // A null trigger adds 0, so ("crop", null) hashes to "crop".hashCode() * 31.
        int hashCode = this.category.hashCode() * 31;
        String trigger = this.trigger;
        return hashCode + (trigger != null ? trigger.hashCode() : 0);
    }
}
