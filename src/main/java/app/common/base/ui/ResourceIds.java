/*
 * Holds int resource ids under the names that view lookups use; LoadingViewHolder passes
 * pb_loading and tv_message to findViewById.
 */
package app.common.base.ui;

public final class ResourceIds {

    /**
     * Fields initialised with a literal are compile-time constants, so classes that read them get
     * the value copied in at compile time; changing a value here only reaches those classes when
     * they are recompiled.
     */
    public static final int accessibility_action_clickable_span = 2131361818;

    public static final int accessibility_custom_action_0 = 2131361819;

    public static final int accessibility_custom_action_1 = 2131361820;

    public static final int accessibility_custom_action_10 = 2131361821;

    public static final int accessibility_custom_action_11 = 2131361822;

    public static final int accessibility_custom_action_12 = 2131361823;

    public static final int accessibility_custom_action_13 = 2131361824;

    public static final int accessibility_custom_action_14 = 2131361825;

    public static final int accessibility_custom_action_15 = 2131361826;

    public static final int accessibility_custom_action_16 = 2131361827;

    public static final int accessibility_custom_action_17 = 2131361828;

    public static final int accessibility_custom_action_18 = 2131361829;

    public static final int accessibility_custom_action_19 = 2131361830;

    public static final int accessibility_custom_action_2 = 2131361831;

    public static final int accessibility_custom_action_20 = 2131361832;

    public static final int accessibility_custom_action_21 = 2131361833;

    public static final int accessibility_custom_action_22 = 2131361834;

    public static final int accessibility_custom_action_23 = 2131361835;

    public static final int accessibility_custom_action_24 = 2131361836;

    public static final int accessibility_custom_action_25 = 2131361837;

    public static final int accessibility_custom_action_26 = 2131361838;

    public static final int accessibility_custom_action_27 = 2131361839;

    public static final int accessibility_custom_action_28 = 2131361840;

    public static final int accessibility_custom_action_29 = 2131361841;

    public static final int accessibility_custom_action_3 = 2131361842;

    public static final int accessibility_custom_action_30 = 2131361843;

    public static final int accessibility_custom_action_31 = 2131361844;

    public static final int accessibility_custom_action_4 = 2131361845;

    public static final int accessibility_custom_action_5 = 2131361846;

    public static final int accessibility_custom_action_6 = 2131361847;

    public static final int accessibility_custom_action_7 = 2131361848;

    public static final int accessibility_custom_action_8 = 2131361849;

    public static final int accessibility_custom_action_9 = 2131361850;

    public static final int action_bar = 2131361856;

    public static final int action_bar_activity_content = 2131361857;

    public static final int action_bar_container = 2131361858;

    public static final int action_bar_root = 2131361859;

    public static final int action_bar_spinner = 2131361860;

    public static final int action_bar_subtitle = 2131361861;

    public static final int action_bar_title = 2131361862;

    public static final int action_container = 2131361864;

    public static final int action_context_bar = 2131361865;

    public static final int action_divider = 2131361866;

    public static final int action_image = 2131361867;

    public static final int action_menu_divider = 2131361868;

    public static final int action_menu_presenter = 2131361869;

    public static final int action_mode_bar = 2131361870;

    public static final int action_mode_bar_stub = 2131361871;

    public static final int action_mode_close_button = 2131361872;

    public static final int action_text = 2131361873;

    public static final int actions = 2131361875;

    public static final int activity_chooser_view_content = 2131361876;

    public static final int add = 2131361891;

    public static final int alertTitle = 2131361906;

    public static final int async = 2131361946;

    public static final int blocking = 2131361993;

    public static final int buttonPanel = 2131362047;

    public static final int checkbox = 2131362121;

    public static final int checked = 2131362122;

    public static final int chronometer = 2131362135;

    public static final int content = 2131362211;

    public static final int contentPanel = 2131362212;

    public static final int custom = 2131362248;

    public static final int customPanel = 2131362249;

    public static final int decor_content_parent = 2131362262;

    public static final int default_activity_button = 2131362263;

    public static final int dialog_button = 2131362276;

    public static final int edit_query = 2131362337;

    public static final int expand_activities_button = 2131362416;

    public static final int expanded_menu = 2131362417;

    public static final int forever = 2131362530;

    public static final int fragment_container_view_tag = 2131362532;

    public static final int group_divider = 2131362563;

    public static final int home = 2131362600;

    public static final int icon = 2131362613;

    public static final int icon_group = 2131362616;

    public static final int image = 2131362627;

    public static final int immersion_fits_layout_overlap = 2131362660;

    public static final int immersion_navigation_bar_view = 2131362661;

    public static final int immersion_status_bar_view = 2131362662;

    public static final int info = 2131362669;

    public static final int italic = 2131362677;

    public static final int item_touch_helper_previous_elevation = 2131362683;

    public static final int line1 = 2131363526;

    public static final int line3 = 2131363527;

    public static final int listMode = 2131363529;

    public static final int list_item = 2131363530;

    public static final int message = 2131363719;

    public static final int multiply = 2131363776;

    public static final int none = 2131363797;

    public static final int normal = 2131363798;

    public static final int notification_background = 2131363806;

    public static final int notification_main_column = 2131363818;

    public static final int notification_main_column_container = 2131363819;

    public static final int off = 2131363828;

    public static final int on = 2131363829;

    public static final int parentPanel = 2131363855;

    /**
     * Blank final assigned in the static block at the end of the class, so it is not a
     * compile-time constant. Readers load it from this class at run time, and it cannot be used as
     * a switch case label.
     */
    public static final int pb_loading;

    public static final int progress_circular = 2131363948;

    public static final int progress_horizontal = 2131363949;

    public static final int radio = 2131364030;

    public static final int right_icon = 2131364088;

    public static final int right_side = 2131364090;

    public static final int screen = 2131364231;

    public static final int scrollIndicatorDown = 2131364233;

    public static final int scrollIndicatorUp = 2131364234;

    public static final int scrollView = 2131364235;

    public static final int search_badge = 2131364238;

    public static final int search_bar = 2131364239;

    public static final int search_button = 2131364240;

    public static final int search_close_btn = 2131364241;

    public static final int search_edit_frame = 2131364242;

    public static final int search_go_btn = 2131364243;

    public static final int search_mag_icon = 2131364245;

    public static final int search_plate = 2131364246;

    public static final int search_src_text = 2131364247;

    public static final int search_voice_btn = 2131364248;

    public static final int select_dialog_listview = 2131364271;

    public static final int shortcut = 2131364292;

    public static final int spacer = 2131364333;

    public static final int special_effects_controller_view_tag = 2131364334;

    public static final int split_action_bar = 2131364342;

    public static final int src_atop = 2131364348;

    public static final int src_in = 2131364349;

    public static final int src_over = 2131364350;

    public static final int submenuarrow = 2131364376;

    public static final int submit_area = 2131364377;

    public static final int tabMode = 2131364395;

    public static final int tag_accessibility_actions = 2131364399;

    public static final int tag_accessibility_clickable_spans = 2131364400;

    public static final int tag_accessibility_heading = 2131364401;

    public static final int tag_accessibility_pane_title = 2131364402;

    public static final int tag_on_apply_window_listener = 2131364404;

    public static final int tag_on_receive_content_listener = 2131364405;

    public static final int tag_on_receive_content_mime_types = 2131364406;

    public static final int tag_screen_reader_focusable = 2131364407;

    public static final int tag_state_description = 2131364408;

    public static final int tag_transition_group = 2131364411;

    public static final int tag_unhandled_key_event_manager = 2131364412;

    public static final int tag_unhandled_key_listeners = 2131364413;

    public static final int tag_window_insets_animation_callback = 2131364414;

    public static final int text = 2131364423;

    public static final int text2 = 2131364424;

    public static final int textSpacerNoButtons = 2131364426;

    public static final int textSpacerNoTitle = 2131364427;

    public static final int time = 2131364450;

    public static final int title = 2131364455;

    public static final int titleDividerNoCustom = 2131364457;

    public static final int title_template = 2131364467;

    /**
     * Blank final like pb_loading, assigned in the static block below.
     */
    public static final int toast;

    public static final int topPanel = 2131364490;

    /**
     * Blank final like pb_loading; it must match the message view id in the footer layout, or
     * findViewById returns null and setState fails on first use.
     */
    public static final int tv_message;

    public static final int unchecked = 2131364910;

    public static final int uniform = 2131364912;

    public static final int up = 2131364914;

    public static final int view_tree_lifecycle_owner = 2131365006;

    public static final int view_tree_saved_state_registry_owner = 2131365007;

    public static final int view_tree_view_model_store_owner = 2131365008;

    public static final int visible_removing_fragment_view_tag = 2131365015;

    public static final int wrap_content = 2131365039;

    static {
        // Runs once, when the class is initialised and before any read of these three fields.
        pb_loading = 2131363866;
        toast = 2131364473;
        tv_message = 2131364747;
    }
}
