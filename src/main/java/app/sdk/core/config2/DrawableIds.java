/*
 * Declares fixed int identifiers, one per name, for other code to use in place of bare numbers.
 * Every field gets a literal except a_logo_watermark, which the static block assigns. Values rise
 * strictly in declaration order from the first field to the last, in runs of consecutive numbers
 * broken by gaps. The literal fields are compile-time constants that javac copies into each class
 * that reads them, so changing a number here reaches those classes only once they are recompiled
 * too.
 */
package app.sdk.core.config2;

public final class DrawableIds {
    /**
     * Declared as a blank final and assigned only in the static block, so it is not a constant
     * expression. Reads go through the field at runtime, which first triggers class
     * initialization, and unlike the other fields it cannot be used as a switch case label or an
     * annotation value. Because it is not copied into callers, a new value here takes effect
     * without recompiling them.
     */
    public static final int a_logo_watermark;
    /**
     * 2131230735 is exactly one above the value the static block gives a_logo_watermark. This
     * opens a run that steps by one per field through abc_vector_test, so
     * abc_action_bar_item_background_material on the next line holds 2131230736.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131230735;
    public static final int abc_action_bar_item_background_material = 2131230736;
    public static final int abc_btn_borderless_material = 2131230737;
    public static final int abc_btn_check_material = 2131230738;
    public static final int abc_btn_check_material_anim = 2131230739;
    public static final int abc_btn_check_to_on_mtrl_000 = 2131230740;
    public static final int abc_btn_check_to_on_mtrl_015 = 2131230741;
    public static final int abc_btn_colored_material = 2131230742;
    public static final int abc_btn_default_mtrl_shape = 2131230743;
    public static final int abc_btn_radio_material = 2131230744;
    public static final int abc_btn_radio_material_anim = 2131230745;
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131230746;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131230747;
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230748;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230749;
    public static final int abc_cab_background_internal_bg = 2131230750;
    public static final int abc_cab_background_top_material = 2131230751;
    public static final int abc_cab_background_top_mtrl_alpha = 2131230752;
    public static final int abc_control_background_material = 2131230753;
    public static final int abc_dialog_material_background = 2131230754;
    public static final int abc_edit_text_material = 2131230755;
    public static final int abc_ic_ab_back_material = 2131230756;
    public static final int abc_ic_arrow_drop_right_black_24dp = 2131230757;
    public static final int abc_ic_clear_material = 2131230758;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230759;
    public static final int abc_ic_go_search_api_material = 2131230760;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230761;
    public static final int abc_ic_menu_cut_mtrl_alpha = 2131230762;
    public static final int abc_ic_menu_overflow_material = 2131230763;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230764;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230765;
    public static final int abc_ic_menu_share_mtrl_alpha = 2131230766;
    public static final int abc_ic_search_api_material = 2131230767;
    public static final int abc_ic_voice_search_api_material = 2131230768;
    public static final int abc_item_background_holo_dark = 2131230769;
    public static final int abc_item_background_holo_light = 2131230770;
    public static final int abc_list_divider_material = 2131230771;
    public static final int abc_list_divider_mtrl_alpha = 2131230772;
    public static final int abc_list_focused_holo = 2131230773;
    public static final int abc_list_longpressed_holo = 2131230774;
    public static final int abc_list_pressed_holo_dark = 2131230775;
    public static final int abc_list_pressed_holo_light = 2131230776;
    public static final int abc_list_selector_background_transition_holo_dark = 2131230777;
    public static final int abc_list_selector_background_transition_holo_light = 2131230778;
    public static final int abc_list_selector_disabled_holo_dark = 2131230779;
    public static final int abc_list_selector_disabled_holo_light = 2131230780;
    public static final int abc_list_selector_holo_dark = 2131230781;
    public static final int abc_list_selector_holo_light = 2131230782;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230783;
    public static final int abc_popup_background_mtrl_mult = 2131230784;
    public static final int abc_ratingbar_indicator_material = 2131230785;
    public static final int abc_ratingbar_material = 2131230786;
    public static final int abc_ratingbar_small_material = 2131230787;
    public static final int abc_scrubber_control_off_mtrl_alpha = 2131230788;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230789;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230790;
    public static final int abc_scrubber_primary_mtrl_alpha = 2131230791;
    public static final int abc_scrubber_track_mtrl_alpha = 2131230792;
    public static final int abc_seekbar_thumb_material = 2131230793;
    public static final int abc_seekbar_tick_mark_material = 2131230794;
    public static final int abc_seekbar_track_material = 2131230795;
    public static final int abc_spinner_mtrl_am_alpha = 2131230796;
    public static final int abc_spinner_textfield_background_material = 2131230797;
    public static final int abc_star_black_48dp = 2131230798;
    public static final int abc_star_half_black_48dp = 2131230799;
    public static final int abc_switch_thumb_material = 2131230800;
    public static final int abc_switch_track_mtrl_alpha = 2131230801;
    public static final int abc_tab_indicator_material = 2131230802;
    public static final int abc_tab_indicator_mtrl_alpha = 2131230803;
    public static final int abc_text_cursor_material = 2131230804;
    public static final int abc_text_select_handle_left_mtrl = 2131230805;
    public static final int abc_text_select_handle_middle_mtrl = 2131230806;
    public static final int abc_text_select_handle_right_mtrl = 2131230807;
    public static final int abc_textfield_activated_mtrl_alpha = 2131230808;
    public static final int abc_textfield_default_mtrl_alpha = 2131230809;
    public static final int abc_textfield_search_activated_mtrl_alpha = 2131230810;
    public static final int abc_textfield_search_default_mtrl_alpha = 2131230811;
    public static final int abc_textfield_search_material = 2131230812;
    /**
     * Ends the first run at 2131230813; the next field starts at 2131230830, so the sixteen
     * numbers 2131230814 through 2131230829 are not used by this class.
     */
    public static final int abc_vector_test = 2131230813;
    public static final int avd_hide_password = 2131230830;
    public static final int avd_show_password = 2131230831;
    /**
     * The eight btn_ fields form two runs of four, 2131230973 to 2131230976 and 2131230979 to
     * 2131230982, and 2131230977 and 2131230978 are not assigned here.
     */
    public static final int btn_checkbox_checked_mtrl = 2131230973;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131230974;
    public static final int btn_checkbox_unchecked_mtrl = 2131230975;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131230976;
    public static final int btn_radio_off_mtrl = 2131230979;
    public static final int btn_radio_off_to_on_mtrl_animation = 2131230980;
    public static final int btn_radio_on_mtrl = 2131230981;
    public static final int btn_radio_on_to_off_mtrl_animation = 2131230982;
    /**
     * From here on, runs are shorter and gaps wider: this field holds 2131231400, while the next
     * jumps to 2131231457 and begins a run of six that ends at 2131231462.
     */
    public static final int common_icon_loading = 2131231400;
    public static final int design_bottom_navigation_item_background = 2131231457;
    public static final int design_fab_background = 2131231458;
    public static final int design_ic_visibility = 2131231459;
    public static final int design_ic_visibility_off = 2131231460;
    public static final int design_password_eye = 2131231461;
    public static final int design_snackbar_background = 2131231462;
    /**
     * 2131231771 and 2131231816 stand alone, and the four ic_mtrl_ fields after them run
     * consecutively from 2131231822 to 2131231825.
     */
    public static final int ic_clock_black_24dp = 2131231771;
    public static final int ic_keyboard_black_24dp = 2131231816;
    public static final int ic_mtrl_checked_circle = 2131231822;
    public static final int ic_mtrl_chip_checked_black = 2131231823;
    public static final int ic_mtrl_chip_checked_circle = 2131231824;
    public static final int ic_mtrl_chip_close_circle = 2131231825;
    public static final int icon_pay_advance_unlocked = 2131232077;
    public static final int lach_tav = 2131232453;
    /**
     * The ten material_ fields run consecutively from 2131232474 to 2131232483, and after a gap
     * the nine mtrl_ fields run from 2131232490 to 2131232498.
     */
    public static final int material_cursor_drawable = 2131232474;
    public static final int material_ic_calendar_black_24dp = 2131232475;
    public static final int material_ic_clear_black_24dp = 2131232476;
    public static final int material_ic_edit_black_24dp = 2131232477;
    public static final int material_ic_keyboard_arrow_left_black_24dp = 2131232478;
    public static final int material_ic_keyboard_arrow_next_black_24dp = 2131232479;
    public static final int material_ic_keyboard_arrow_previous_black_24dp = 2131232480;
    public static final int material_ic_keyboard_arrow_right_black_24dp = 2131232481;
    public static final int material_ic_menu_arrow_down_black_24dp = 2131232482;
    public static final int material_ic_menu_arrow_up_black_24dp = 2131232483;
    public static final int mtrl_dialog_background = 2131232490;
    public static final int mtrl_dropdown_arrow = 2131232491;
    public static final int mtrl_ic_arrow_drop_down = 2131232492;
    public static final int mtrl_ic_arrow_drop_up = 2131232493;
    public static final int mtrl_ic_cancel = 2131232494;
    public static final int mtrl_ic_error = 2131232495;
    public static final int mtrl_popupmenu_background = 2131232496;
    public static final int mtrl_popupmenu_background_dark = 2131232497;
    public static final int mtrl_tabs_default_indicator = 2131232498;
    public static final int navigation_empty_icon = 2131232505;
    /**
     * The notification fields are not fully consecutive: 2131232680, 2131232687 and 2131232689
     * through 2131232691 are skipped.
     */
    public static final int notification_action_background = 2131232679;
    public static final int notification_bg = 2131232681;
    public static final int notification_bg_low = 2131232682;
    public static final int notification_bg_low_normal = 2131232683;
    public static final int notification_bg_low_pressed = 2131232684;
    public static final int notification_bg_normal = 2131232685;
    public static final int notification_bg_normal_pressed = 2131232686;
    public static final int notification_icon_background = 2131232688;
    public static final int notification_template_icon_bg = 2131232692;
    public static final int notification_template_icon_low_bg = 2131232693;
    public static final int notification_tile_bg = 2131232694;
    public static final int notify_panel_notification_icon_bg = 2131232695;
    /**
     * notify_panel_notification_icon_bg at 2131232695 is followed directly by the eight nox_
     * fields, 2131232696 to 2131232703, with no gap.
     */
    public static final int nox_az_toast = 2131232696;
    public static final int nox_dialog_bg = 2131232697;
    public static final int nox_guide_banner = 2131232698;
    public static final int nox_notification_bg = 2131232699;
    public static final int nox_progress_background = 2131232700;
    public static final int nox_progress_progress = 2131232701;
    public static final int nox_progressbar_style = 2131232702;
    public static final int nox_small_icon = 2131232703;
    /**
     * The last five fields are spread apart and end with tooltip_frame_dark and
     * tooltip_frame_light at 2131233176 and 2131233177, the largest value declared here.
     */
    public static final int rectangle_ffffff_transparent_1000dp = 2131232966;
    public static final int rotate_loading = 2131232988;
    public static final int test_custom_background = 2131233164;
    public static final int tooltip_frame_dark = 2131233176;
    public static final int tooltip_frame_light = 2131233177;

    static {
        // Runs once, when the class is first initialized. 2131230734 is below every literal field,
        // so the ascending order still holds. Any value added must stay at or below
        // Integer.MAX_VALUE, 2147483647, or the int literal fails to compile.
        a_logo_watermark = 2131230734;
    }
}
