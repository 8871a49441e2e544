/*
 * Maps a material bean's numeric type, and for one type its secondary class id, to a lowercase
 * type string.
 */
package app.ui.home.main.feed.material;

import kotlin.jvm.internal.Intrinsics;

import app.material.store.model.bean.MaterialBean;

public final class MaterialTypeResolver {

    public static final MaterialTypeResolver INSTANCE = new MaterialTypeResolver();

    public final String resolveType(MaterialBean materialBean) {
        String type;
        Intrinsics.checkNotNullParameter(materialBean, "materialBean");
        // For example, type 900000 with classifyTwoId 9007 yields "status_text", with any other id
        // "sticker"; types outside the four known values yield an empty string, not null.
        long materialType = materialBean.getMaterialType();
        if (materialType == 800000) {
            return "cutout";
        }
        if (materialType == 900000) {
            return materialBean.getClassifyTwoId() == 9007 ? "status_text" : "sticker";
        }
        if (materialType == 1000000) {
            return "status_bg";
        }
        if (materialType == 1100000) {
            type = "faceswap";
        } else {
            type = "";
        }
        return type;
    }
}
