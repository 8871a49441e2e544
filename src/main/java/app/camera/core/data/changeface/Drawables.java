package app.camera.core.data.changeface;

import com.solvidor.xprojects.R;

/**
 * Drawable resource IDs (0x7f08), pinned in res/values/public.xml; the values must match the built resource table
 * (the age slider's pictures are the built R ids).
 */
public final class Drawables {
    public static final int age_fusion_origin_bg = R.drawable.age_fusion_origin_bg;
    public static final int bg_header_tap_selected = R.drawable.bg_header_tap_selected;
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
    public static final int icon_young_female_10 = R.drawable.icon_young_female_10;
    public static final int icon_young_female_20 = R.drawable.icon_young_female_20;
    public static final int icon_young_female_30 = R.drawable.icon_young_female_30;
    public static final int icon_young_female_40 = R.drawable.icon_young_female_40;
    public static final int icon_young_female_5 = R.drawable.icon_young_female_5;
    public static final int icon_young_female_50 = R.drawable.icon_young_female_50;
    public static final int icon_young_female_60 = R.drawable.icon_young_female_60;
    public static final int icon_young_female_70 = R.drawable.icon_young_female_70;
    public static final int icon_young_female_80 = R.drawable.icon_young_female_80;
    public static final int icon_young_male_10 = R.drawable.icon_young_male_10;
    public static final int icon_young_male_20 = R.drawable.icon_young_male_20;
    public static final int icon_young_male_30 = R.drawable.icon_young_male_30;
    public static final int icon_young_male_40 = R.drawable.icon_young_male_40;
    public static final int icon_young_male_5 = R.drawable.icon_young_male_5;
    public static final int icon_young_male_50 = R.drawable.icon_young_male_50;
    public static final int icon_young_male_60 = R.drawable.icon_young_male_60;
    public static final int icon_young_male_70 = R.drawable.icon_young_male_70;
    public static final int icon_young_male_80 = R.drawable.icon_young_male_80;
    public static final int rectangle_ff4600_10dp = 0x7f080b1f;
    public static final int select_face_shader = 0x7f080b20;
    public static final int unselect_face_sign = 0x7f080b21;
}
