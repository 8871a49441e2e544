package app.camera.core.data.changeface;

import adffjo.lsaof.sssiswod.sajajailo_2;

import app.client.base.core.config.FeatureFlags;

public final class FusionTypeMapper {
    /**
     * The six age types collapse to "age_set" only while the sticker flag is on. Otherwise every
     * type, including null, is returned unchanged.
     */
    public static final String mapFunctionType(String type) {
        if (!FeatureFlags.isStickerEnabled() || !isAgeType(type)) {
            return type;
        }
        return "age_set";
    }

    /**
     * "age_set" itself is not in this list.
     */
    public static final boolean isAgeType(String type) {
        return sajajailo_2.wsjsd(type, "grow_old") || sajajailo_2.wsjsd(type, "old_fusion") || sajajailo_2.wsjsd(type, "old_fusion_v3") || sajajailo_2.wsjsd(type, "younger") || sajajailo_2.wsjsd(type, "younger_fusion") || sajajailo_2.wsjsd(type, "younger_fusion_v3");
    }
}
