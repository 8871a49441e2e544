/*
 * An immutable value for one filter category: its id, name, description, icon, banner image and
 * how many filters it holds. Equality covers all six fields.
 */
package app.media.image.effect.render.filter;

/**
 * 滤镜分组信息
 */
public final class FilterGroup {
    public final int id;

    public final String name;
    public final String desc;
    public final String icon;
    public final String banner;

    public final int filterCount;

    public FilterGroup(int id, String name, String desc, String icon, String banner, int filterCount) {
        // Each string argument is checked for null before any field is set, so a null name, desc,
        // icon or banner makes construction fail.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(name, "name");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(desc, "desc");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(icon, "icon");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(banner, "banner");
        this.id = id;
        this.name = name;
        this.desc = desc;
        this.icon = icon;
        this.banner = banner;
        this.filterCount = filterCount;
    }

    public final String getBanner() {
        return this.banner;
    }

    /** The category's cover picture (its banner image). */
    public final String getCoverUrl() {
        return this.banner;
    }

    public final int getFilterCount() {
        return this.filterCount;
    }

    public final String getName() {
        return this.name;
    }

    public final String getDesc() {
        return this.desc;
    }

    /**
     * Two groups are equal only when id, filterCount and all four strings match. The strings use a
     * null-tolerant comparison even though the constructor already rules out null.
     */
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof FilterGroup)) {
            return false;
        }
        FilterGroup filterGroup = (FilterGroup) other;
        if (this.id != filterGroup.id) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.name, filterGroup.name)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.desc, filterGroup.desc)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.icon, filterGroup.icon)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.banner, filterGroup.banner)) {
            return false;
        }
        return this.filterCount == filterGroup.filterCount;
    }

    /**
     * Folds the six fields in declaration order, multiplying the running value by 31 before adding
     * the next hash. For id 2 the first step gives 62 plus the name's hash. It stays consistent
     * with equals because it uses exactly the same fields.
     */
    public int hashCode() {
        return (((((((((this.id * 31) + this.name.hashCode()) * 31) + this.desc.hashCode()) * 31) + this.icon.hashCode()) * 31) + this.banner.hashCode()) * 31) + this.filterCount;
    }

    public String toString() {
        return "FilterGroup(id=" + this.id + ", name=" + this.name + ", desc=" + this.desc + ", icon=" + this.icon + ", banner=" + this.banner + ", filterCount=" + this.filterCount + ")";
    }
}
