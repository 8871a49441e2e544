/*
 * A node of a category tree, held in final fields: an integer id, a display name and a list of
 * child nodes of the same type, all serializable together. Equality and hashing cover all three
 * values, so two nodes match only when their whole subtrees match.
 */
package soldenor.oflfjased.deassof.mimerel.ie.sa.wsjsd;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;
import java.util.ArrayList;

public final class CategoryInfo implements Serializable {

    public final int classifyId;
    public final String classifyName;
    public final ArrayList<CategoryInfo> children;

    /**
     * getId and getDisplayName return the same fields as getClassifyId and getClassifyName.
     */
    public final int getId() {
        return this.classifyId;
    }

    public final String getDisplayName() {
        return this.classifyName;
    }

    public CategoryInfo(int classifyId, String classifyName, ArrayList<CategoryInfo> children) {
        this.classifyId = classifyId;
        this.classifyName = classifyName;
        this.children = children;
    }

    public final int getClassifyId() {
        return this.classifyId;
    }

    public final ArrayList<CategoryInfo> getChildren() {
        return this.children;
    }

    public final String getClassifyName() {
        return classifyName;
    }

    @Override
    public String toString() {
        return "SolidCategoryInfo(classifyId=" + this.classifyId + ", classifyName=" + this.classifyName + ", list=" + this.children + ")";
    }

    @Override
    public int hashCode() {
        // Folds id, name and children with multiplier 31; e.g. id 2, name hash 5, children hash 1
        // gives (62 + 5) * 31 + 1 = 2078. The list's hash reaches every child node, so the cost
        // grows with subtree size.
        return ((this.classifyId * 31) + this.classifyName.hashCode()) * 31 + this.children.hashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CategoryInfo)) {
            return false;
        }
        CategoryInfo categoryInfo = (CategoryInfo) other;
        if (this.classifyId != categoryInfo.classifyId) {
            return false;
        }
        // areEqual treats two nulls as equal and otherwise calls equals, so names and child lists
        // compare by content, recursing down the tree.
        if (!Intrinsics.areEqual(this.classifyName, categoryInfo.classifyName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.children, categoryInfo.children)) {
            return false;
        }
        return true;
    }
}
