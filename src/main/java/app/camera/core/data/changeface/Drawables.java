package app.camera.core.data.changeface;

/**
 * Drawable resource IDs (0x7f08), pinned in res/values/public.xml; the values must match the built resource table.
 */
public final class Drawables {
    public static final int age_fusion_origin_bg = 0x7f080b00;
    public static final int bg_header_tap_selected = 0x7f080b01;
    public static final int ic_header_result_magic_face = 0x7f080b02;
    public static final int ic_header_result_magic_face_value = 0x7f080b03;
    public static final int ic_header_result_magic_gender = 0x7f080b04;
    public static final int icon_cartoon_ac = 0x7f080b05;
    public static final int icon_cartoon_face1 = 0x7f080b06;
    public static final int icon_cartoon_face1_3d = 0x7f080b07;
    public static final int icon_cartoon_face_now = 0x7f080b08;
    public static final int icon_grow_old_1 = 0x7f080b09;
    public static final int icon_grow_old_2 = 0x7f080b0a;
    public static final int icon_grow_old_3 = 0x7f080b0b;
    public static final int icon_grow_old_now = 0x7f080b0c;
    public static final int icon_young_female_10 = 0x7f080b0d;
    public static final int icon_young_female_20 = 0x7f080b0e;
    public static final int icon_young_female_30 = 0x7f080b0f;
    public static final int icon_young_female_40 = 0x7f080b10;
    public static final int icon_young_female_5 = 0x7f080b11;
    public static final int icon_young_female_50 = 0x7f080b12;
    public static final int icon_young_female_60 = 0x7f080b13;
    public static final int icon_young_female_70 = 0x7f080b14;
    public static final int icon_young_female_80 = 0x7f080b15;
    public static final int icon_young_male_10 = 0x7f080b16;
    public static final int icon_young_male_20 = 0x7f080b17;
    public static final int icon_young_male_30 = 0x7f080b18;
    public static final int icon_young_male_40 = 0x7f080b19;
    public static final int icon_young_male_5 = 0x7f080b1a;
    public static final int icon_young_male_50 = 0x7f080b1b;
    public static final int icon_young_male_60 = 0x7f080b1c;
    public static final int icon_young_male_70 = 0x7f080b1d;
    public static final int icon_young_male_80 = 0x7f080b1e;
    public static final int rectangle_ff4600_10dp = 0x7f080b1f;
    public static final int select_face_shader = 0x7f080b20;
    public static final int unselect_face_sign = 0x7f080b21;
}
