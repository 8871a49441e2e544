package com.media.editor.app.module.spiral.resource;

/**
 * The kinds of spiral/material resources TextureSet keeps, each in its own map, cache file and
 * remote config id.
 */
public enum ResourceType {
    SPIRAL,
    EFFECTS,
    MASK,
    MATERIAL,
    MUTIL_MATERIAL,
    FUSION_OLD,
    FUSION_YOUNGER,
    AGE_SET,
    MATERIAL_MAGIC,
    MUSIC_PICTURE
}
