/*
 * Immutable value holder for one selectable entry: five strings and one boolean, compared by
 * content. The constructor rejects null strings before assigning any field. Because of that,
 * equals and hashCode can read every field without null checks. Both cover all six fields, so
 * equal objects always get equal hash codes.
 */
package app.editor.feature.fusion;

import kotlin.jvm.internal.Intrinsics;

public final class Grade {
    public final String desc;
    public final String id;
    public final boolean isMale;
    public final String title;
    public final String value;
    public final String icon;

    public Grade(String id, String value, String title, String icon, String desc, boolean isMale) {
        // Intrinsics.checkNotNullParameter throws when its argument is null, so a Grade never
        // holds a null string.
        Intrinsics.checkNotNullParameter(id, "");
        Intrinsics.checkNotNullParameter(value, "");
        Intrinsics.checkNotNullParameter(title, "");
        Intrinsics.checkNotNullParameter(icon, "");
        Intrinsics.checkNotNullParameter(desc, "");
        this.id = id;
        this.value = value;
        this.title = title;
        this.icon = icon;
        this.desc = desc;
        this.isMale = isMale;
    }

    public final String getDesc() {
        return this.desc;
    }

    public final String getId() {
        return this.id;
    }

    public final boolean isMale() {
        return this.isMale;
    }

    public final String getTitle() {
        return this.title;
    }

    public final String getValue() {
        return this.value;
    }

    public final String getIcon() {
        return this.icon;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Grade)) {
            return false;
        }
        Grade grade = (Grade) obj;
        // Intrinsics.areEqual is null-tolerant equality. The short-circuit OR returns false at the
        // first field that differs, and isMale is compared directly.
        if (!Intrinsics.areEqual(this.id, grade.id) || !Intrinsics.areEqual(this.value, grade.value) || !Intrinsics.areEqual(this.title, grade.title) || !Intrinsics.areEqual(this.icon, grade.icon) || !Intrinsics.areEqual(this.desc, grade.desc) || this.isMale != grade.isMale) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Folds the fields with the usual multiplier 31 in a fixed order, then adds isMale as 1 or
        // 0. Two Grades that differ only in isMale therefore get hash codes exactly 1 apart.
        // Integer overflow just wraps, which is harmless for hashing.
        return (((((((((this.id.hashCode() * 31) + this.value.hashCode()) * 31) + this.title.hashCode()) * 31) + this.icon.hashCode()) * 31) + this.desc.hashCode()) * 31) + boolToInt(this.isMale);
    }

    private static int boolToInt(boolean value) {
        return value ? 1 : 0;
    }

    @Override
    public String toString() {
        return "Grade(id=" + this.id + ", value=" + this.value + ", title=" + this.title + ", icon=" + this.icon + ", desc=" + this.desc + ", isMale=" + this.isMale + ')';
    }
}
