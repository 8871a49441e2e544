/*
 * Collapses the six age-related function types into age_set when the sticker feature flag is on.
 * Otherwise, and for any other type including null, mapFunctionType returns its input unchanged.
 */
package app.camera.core.data.changeface;

import kotlin.jvm.internal.Intrinsics;

import app.client.base.core.config.FeatureFlags;

public final class FusionTypeMapper {
    public static final String mapFunctionType(String type) {
        if (!FeatureFlags.isStickerEnabled() || !isAgeType(type)) {
            return type;
        }
        return "age_set";
    }

    public static final boolean isAgeType(String type) {
        return Intrinsics.areEqual(type, "grow_old") || Intrinsics.areEqual(type, "old_fusion") || Intrinsics.areEqual(type, "old_fusion_v3") || Intrinsics.areEqual(type, "younger") || Intrinsics.areEqual(type, "younger_fusion") || Intrinsics.areEqual(type, "younger_fusion_v3");
    }
}
