/*
 * Holds integer identifiers, one per named layout, as public static final fields that other code
 * reads by name. Every value shares the upper half 0x7f0e and differs in the lower 16 bits. The
 * fields are declared in strictly rising order of value, so no two share a number. All fields but
 * custom_browser_fragment are compile-time constants that the Java compiler copies into each class
 * that reads them. That one field is a blank final set in the static initializer, so its value is
 * read at run time. The class has no methods and no other state.
 */
package app.resources;

/**
 * Declared final so it cannot be subclassed; callers read each identifier as LayoutRes.name and
 * never need an instance.
 */
public final class LayoutRes {
    /**
     * 0x7f0e0000 is 2,131,623,936 in decimal. Because the leading pair 0x7f keeps the sign bit
     * clear, this value and every later one is a positive int. Lower halves start at zero here and
     * rise by one per entry through this first run.
     */
    public static final int abc_action_bar_title_item = 0x7f0e0000;
    public static final int abc_action_bar_up_container = 0x7f0e0001;
    public static final int abc_action_menu_item_layout = 0x7f0e0002;
    public static final int abc_action_menu_layout = 0x7f0e0003;
    public static final int abc_action_mode_bar = 0x7f0e0004;
    public static final int abc_action_mode_close_item_material = 0x7f0e0005;
    public static final int abc_activity_chooser_view = 0x7f0e0006;
    public static final int abc_activity_chooser_view_list_item = 0x7f0e0007;
    public static final int abc_alert_dialog_button_bar_material = 0x7f0e0008;
    public static final int abc_alert_dialog_material = 0x7f0e0009;
    public static final int abc_alert_dialog_title_material = 0x7f0e000a;
    public static final int abc_cascading_menu_item_layout = 0x7f0e000b;
    public static final int abc_dialog_title_material = 0x7f0e000c;
    public static final int abc_expanded_menu_layout = 0x7f0e000d;
    public static final int abc_list_menu_item_checkbox = 0x7f0e000e;
    public static final int abc_list_menu_item_icon = 0x7f0e000f;
    public static final int abc_list_menu_item_layout = 0x7f0e0010;
    public static final int abc_list_menu_item_radio = 0x7f0e0011;
    public static final int abc_popup_menu_header_item_layout = 0x7f0e0012;
    public static final int abc_popup_menu_item_layout = 0x7f0e0013;
    public static final int abc_screen_content_include = 0x7f0e0014;
    public static final int abc_screen_simple = 0x7f0e0015;
    public static final int abc_screen_simple_overlay_action_mode = 0x7f0e0016;
    public static final int abc_screen_toolbar = 0x7f0e0017;
    public static final int abc_search_dropdown_item_icons_2line = 0x7f0e0018;
    public static final int abc_search_view = 0x7f0e0019;
    public static final int abc_select_dialog_material = 0x7f0e001a;
    /**
     * The consecutive run ends at 0x001b and the next field jumps to 0x002c, so the 16 lower-half
     * values 0x001c through 0x002b belong to no field here. Gaps like this recur throughout the
     * list, so an identifier cannot be worked out from a neighbour by adding an offset.
     */
    public static final int abc_tooltip = 0x7f0e001b;
    public static final int alert_bottom_sheet_layout = 0x7f0e002c;
    public static final int browser_actions_context_menu_page = 0x7f0e0034;
    public static final int browser_actions_context_menu_row = 0x7f0e0035;
    public static final int button_with_progress_bar = 0x7f0e0036;
    public static final int compose_fragment = 0x7f0e0048;
    public static final int compose_view = 0x7f0e0049;
    /**
     * Declaration order follows the numeric value, not the name. This solraren_ run sits between
     * the compose_ and custom_ entries, and the alrato_ entries come last even though their names
     * would sort first.
     */
    public static final int solraren_activity_client_mode_tutorial = 0x7f0e004d;
    public static final int solraren_client_mode_deactivation = 0x7f0e004e;
    public static final int solraren_developer_activation_activity = 0x7f0e004f;
    public static final int solraren_dialog = 0x7f0e0050;
    public static final int solraren_feature_flags_settings = 0x7f0e0051;
    public static final int solraren_floating_widget_layout = 0x7f0e0052;
    public static final int solraren_seekbar_preference = 0x7f0e0053;
    public static final int solraren_settings = 0x7f0e0054;
    public static final int solraren_settings_activity = 0x7f0e0055;
    public static final int solraren_sr_settings = 0x7f0e0056;
    /**
     * The previous field is 0x0056 and this one is 0x0058, so 0x0057 is unused. Keeping the rising
     * order means a value that clashes with an existing one shows up as soon as it is placed.
     */
    public static final int solraren_switch_preference = 0x7f0e0058;
    public static final int solraren_text_preference = 0x7f0e0059;
    /**
     * This is a blank final with no initializer here; its value 0x7f0e005e is assigned in the
     * static block at the end of the class. That value fits between solraren_text_preference
     * (0x0059) and custom_dialog (0x005f). Because it is not a constant expression, it cannot be
     * used as a case label in a switch, while every other field in this class can.
     */
    public static final int custom_browser_fragment;
    /**
     * This is an ordinary constant, so classes compiled against it keep the literal 0x7f0e005f in
     * their own bytecode. Changing it here without recompiling them leaves them using the old
     * number.
     */
    public static final int custom_dialog = 0x7f0e005f;
    public static final int design_bottom_navigation_item = 0x7f0e0068;
    public static final int design_bottom_sheet_dialog = 0x7f0e0069;
    public static final int design_layout_snackbar = 0x7f0e006a;
    public static final int design_layout_snackbar_include = 0x7f0e006b;
    public static final int design_layout_tab_icon = 0x7f0e006c;
    public static final int design_layout_tab_text = 0x7f0e006d;
    public static final int design_menu_item_action_area = 0x7f0e006e;
    public static final int design_navigation_item = 0x7f0e006f;
    public static final int design_navigation_item_header = 0x7f0e0070;
    public static final int design_navigation_item_separator = 0x7f0e0071;
    public static final int design_navigation_item_subheader = 0x7f0e0072;
    public static final int design_navigation_menu = 0x7f0e0073;
    public static final int design_navigation_menu_item = 0x7f0e0074;
    public static final int design_text_input_end_icon = 0x7f0e0075;
    public static final int design_text_input_start_icon = 0x7f0e0076;
    /**
     * design_text_input_start_icon ends at 0x0076 and this field is 0x0096, so the 31 lower-half
     * values 0x0077 through 0x0095 have no field.
     */
    public static final int fullscreen_animation_loading_dialog = 0x7f0e0096;
    public static final int ime_base_split_test_activity = 0x7f0e00ad;
    public static final int ime_secondary_split_test_activity = 0x7f0e00ae;
    /**
     * The lb_ entries from here through lb_video_surface form one unbroken run from 0x00b3 to
     * 0x00ed, each one greater than the last by exactly one. That gives 59 values for 59 fields.
     */
    public static final int lb_action_1_line = 0x7f0e00b3;
    public static final int lb_action_2_lines = 0x7f0e00b4;
    public static final int lb_background_window = 0x7f0e00b5;
    public static final int lb_browse_fragment = 0x7f0e00b6;
    public static final int lb_browse_title = 0x7f0e00b7;
    public static final int lb_control_bar = 0x7f0e00b8;
    public static final int lb_control_button_primary = 0x7f0e00b9;
    public static final int lb_control_button_secondary = 0x7f0e00ba;
    public static final int lb_details_description = 0x7f0e00bb;
    public static final int lb_details_fragment = 0x7f0e00bc;
    public static final int lb_details_overview = 0x7f0e00bd;
    public static final int lb_divider = 0x7f0e00be;
    public static final int lb_error_fragment = 0x7f0e00bf;
    public static final int lb_fullwidth_details_overview = 0x7f0e00c0;
    public static final int lb_fullwidth_details_overview_logo = 0x7f0e00c1;
    public static final int lb_guidance = 0x7f0e00c2;
    public static final int lb_guidedactions = 0x7f0e00c3;
    public static final int lb_guidedactions_datepicker_item = 0x7f0e00c4;
    public static final int lb_guidedactions_item = 0x7f0e00c5;
    public static final int lb_guidedbuttonactions = 0x7f0e00c6;
    public static final int lb_guidedstep_background = 0x7f0e00c7;
    public static final int lb_guidedstep_fragment = 0x7f0e00c8;
    public static final int lb_header = 0x7f0e00c9;
    public static final int lb_headers_fragment = 0x7f0e00ca;
    public static final int lb_image_card_view = 0x7f0e00cb;
    public static final int lb_image_card_view_themed_badge_left = 0x7f0e00cc;
    public static final int lb_image_card_view_themed_badge_right = 0x7f0e00cd;
    public static final int lb_image_card_view_themed_content = 0x7f0e00ce;
    public static final int lb_image_card_view_themed_title = 0x7f0e00cf;
    public static final int lb_list_row = 0x7f0e00d0;
    public static final int lb_list_row_hovercard = 0x7f0e00d1;
    public static final int lb_media_item_number_view_flipper = 0x7f0e00d2;
    public static final int lb_media_list_header = 0x7f0e00d3;
    public static final int lb_onboarding_fragment = 0x7f0e00d4;
    public static final int lb_picker = 0x7f0e00d5;
    public static final int lb_picker_column = 0x7f0e00d6;
    public static final int lb_picker_item = 0x7f0e00d7;
    public static final int lb_picker_separator = 0x7f0e00d8;
    public static final int lb_playback_controls = 0x7f0e00d9;
    public static final int lb_playback_controls_row = 0x7f0e00da;
    public static final int lb_playback_fragment = 0x7f0e00db;
    public static final int lb_playback_now_playing_bars = 0x7f0e00dc;
    public static final int lb_playback_transport_controls = 0x7f0e00dd;
    public static final int lb_playback_transport_controls_row = 0x7f0e00de;
    public static final int lb_row_container = 0x7f0e00df;
    public static final int lb_row_header = 0x7f0e00e0;
    public static final int lb_row_media_item = 0x7f0e00e1;
    public static final int lb_row_media_item_action = 0x7f0e00e2;
    public static final int lb_rows_fragment = 0x7f0e00e3;
    public static final int lb_search_bar = 0x7f0e00e4;
    public static final int lb_search_fragment = 0x7f0e00e5;
    public static final int lb_search_orb = 0x7f0e00e6;
    public static final int lb_section_header = 0x7f0e00e7;
    public static final int lb_shadow = 0x7f0e00e8;
    public static final int lb_speech_orb = 0x7f0e00e9;
    public static final int lb_title_view = 0x7f0e00ea;
    public static final int lb_vertical_grid = 0x7f0e00eb;
    public static final int lb_vertical_grid_fragment = 0x7f0e00ec;
    public static final int lb_video_surface = 0x7f0e00ed;
    /**
     * Even neighbours by name can skip a value: this field is 0x00f1 and loading_view is 0x00f3,
     * so 0x00f2 is unused.
     */
    public static final int loading_dialog_fragment = 0x7f0e00f1;
    public static final int loading_view = 0x7f0e00f3;
    public static final int m3_alert_dialog = 0x7f0e00fb;
    public static final int m3_alert_dialog_actions = 0x7f0e00fc;
    public static final int m3_alert_dialog_title = 0x7f0e00fd;
    public static final int m3_auto_complete_simple_item = 0x7f0e00fe;
    public static final int m3_side_sheet_dialog = 0x7f0e00ff;
    /**
     * After m3_side_sheet_dialog at 0x00ff leaves nine values unused, the material_ entries run
     * from 0x0109 to 0x0116 with no gap.
     */
    public static final int material_chip_input_combo = 0x7f0e0109;
    public static final int material_clock_display = 0x7f0e010a;
    public static final int material_clock_display_divider = 0x7f0e010b;
    public static final int material_clock_period_toggle = 0x7f0e010c;
    public static final int material_clock_period_toggle_land = 0x7f0e010d;
    public static final int material_clockface_textview = 0x7f0e010e;
    public static final int material_clockface_view = 0x7f0e010f;
    public static final int material_radial_view_group = 0x7f0e0110;
    public static final int material_textinput_timepicker = 0x7f0e0111;
    public static final int material_time_chip = 0x7f0e0112;
    public static final int material_time_input = 0x7f0e0113;
    public static final int material_timepicker = 0x7f0e0114;
    public static final int material_timepicker_dialog = 0x7f0e0115;
    public static final int material_timepicker_textinput_display = 0x7f0e0116;
    /**
     * The mcsdk_ run is unbroken from 0x0117 to 0x012e. It starts right after
     * material_timepicker_textinput_display at 0x0116, so two differently named groups can meet
     * with no gap.
     */
    public static final int mcsdk_dot_view = 0x7f0e0117;
    public static final int mcsdk_iam_banner_bottom = 0x7f0e0118;
    public static final int mcsdk_iam_banner_content = 0x7f0e0119;
    public static final int mcsdk_iam_banner_top = 0x7f0e011a;
    public static final int mcsdk_iam_fif_body_btns = 0x7f0e011b;
    public static final int mcsdk_iam_fif_e2e_itb = 0x7f0e011c;
    public static final int mcsdk_iam_fif_inset_itb = 0x7f0e011d;
    public static final int mcsdk_iam_full_body_btns = 0x7f0e011e;
    public static final int mcsdk_iam_full_e2e_itb = 0x7f0e011f;
    public static final int mcsdk_iam_full_e2e_tib = 0x7f0e0120;
    public static final int mcsdk_iam_full_inset_itb = 0x7f0e0121;
    public static final int mcsdk_iam_full_inset_tib = 0x7f0e0122;
    public static final int mcsdk_iam_modal_body_btns = 0x7f0e0123;
    public static final int mcsdk_iam_modal_e2e_itb = 0x7f0e0124;
    public static final int mcsdk_iam_modal_e2e_tib = 0x7f0e0125;
    public static final int mcsdk_iam_modal_inset_itb = 0x7f0e0126;
    public static final int mcsdk_iam_modal_inset_tib = 0x7f0e0127;
    public static final int mcsdk_iam_sbs_button = 0x7f0e0128;
    public static final int mcsdk_iam_stacked_button = 0x7f0e0129;
    public static final int mcsdk_push_carousel = 0x7f0e012a;
    public static final int mcsdk_push_custom_button_layout = 0x7f0e012b;
    public static final int mcsdk_push_custom_buttons = 0x7f0e012c;
    public static final int mcsdk_push_header = 0x7f0e012d;
    public static final int mcsdk_push_layout = 0x7f0e012e;
    /**
     * After mcsdk_push_layout at 0x012e the values resume at 0x0138, skipping the nine values
     * 0x012f through 0x0137.
     */
    public static final int mtrl_alert_dialog = 0x7f0e0138;
    public static final int mtrl_alert_dialog_actions = 0x7f0e0139;
    public static final int mtrl_alert_dialog_title = 0x7f0e013a;
    public static final int mtrl_alert_select_dialog_item = 0x7f0e013b;
    public static final int mtrl_alert_select_dialog_multichoice = 0x7f0e013c;
    public static final int mtrl_alert_select_dialog_singlechoice = 0x7f0e013d;
    public static final int mtrl_auto_complete_simple_item = 0x7f0e013e;
    public static final int mtrl_calendar_day = 0x7f0e013f;
    public static final int mtrl_calendar_day_of_week = 0x7f0e0140;
    public static final int mtrl_calendar_days_of_week = 0x7f0e0141;
    public static final int mtrl_calendar_horizontal = 0x7f0e0142;
    public static final int mtrl_calendar_month = 0x7f0e0143;
    public static final int mtrl_calendar_month_labeled = 0x7f0e0144;
    public static final int mtrl_calendar_month_navigation = 0x7f0e0145;
    public static final int mtrl_calendar_months = 0x7f0e0146;
    public static final int mtrl_calendar_vertical = 0x7f0e0147;
    public static final int mtrl_calendar_year = 0x7f0e0148;
    public static final int mtrl_layout_snackbar = 0x7f0e0149;
    public static final int mtrl_layout_snackbar_include = 0x7f0e014a;
    public static final int mtrl_navigation_rail_item = 0x7f0e014b;
    public static final int mtrl_picker_actions = 0x7f0e014c;
    public static final int mtrl_picker_dialog = 0x7f0e014d;
    public static final int mtrl_picker_fullscreen = 0x7f0e014e;
    public static final int mtrl_picker_header_dialog = 0x7f0e014f;
    public static final int mtrl_picker_header_fullscreen = 0x7f0e0150;
    public static final int mtrl_picker_header_selection_text = 0x7f0e0151;
    public static final int mtrl_picker_header_title_text = 0x7f0e0152;
    public static final int mtrl_picker_header_toggle = 0x7f0e0153;
    public static final int mtrl_picker_text_input_date = 0x7f0e0154;
    public static final int mtrl_picker_text_input_date_range = 0x7f0e0155;
    public static final int mtrl_search_bar = 0x7f0e0156;
    public static final int mtrl_search_view = 0x7f0e0157;
    /**
     * The notification_ entries run from 0x0166 to 0x0174 without a gap, fifteen fields in all.
     */
    public static final int notification_action = 0x7f0e0166;
    public static final int notification_action_tombstone = 0x7f0e0167;
    public static final int notification_media_action = 0x7f0e0168;
    public static final int notification_media_cancel_action = 0x7f0e0169;
    public static final int notification_template_big_media = 0x7f0e016a;
    public static final int notification_template_big_media_custom = 0x7f0e016b;
    public static final int notification_template_big_media_narrow = 0x7f0e016c;
    public static final int notification_template_big_media_narrow_custom = 0x7f0e016d;
    public static final int notification_template_custom_big = 0x7f0e016e;
    public static final int notification_template_icon_group = 0x7f0e016f;
    public static final int notification_template_lines_media = 0x7f0e0170;
    public static final int notification_template_media = 0x7f0e0171;
    public static final int notification_template_media_custom = 0x7f0e0172;
    public static final int notification_template_part_chronometer = 0x7f0e0173;
    public static final int notification_template_part_time = 0x7f0e0174;
    /**
     * This field jumps from 0x0174 to 0x01d2, leaving 93 values (0x0175 through 0x01d1) without a
     * field. That is the widest gap in the class.
     */
    public static final int select_dialog_item_material = 0x7f0e01d2;
    public static final int select_dialog_multichoice_material = 0x7f0e01d3;
    public static final int select_dialog_singlechoice_material = 0x7f0e01d4;
    public static final int support_simple_spinner_dropdown_item = 0x7f0e01fa;
    /**
     * toolbar_layout at 0x01fb directly follows support_simple_spinner_dropdown_item at 0x01fa.
     * The next field then jumps to 0x0214, skipping 24 values.
     */
    public static final int toolbar_layout = 0x7f0e01fb;
    public static final int video_surface_fragment = 0x7f0e0214;
    /**
     * The alrato_ entries hold the highest values, up to 0x7f0e0218. To keep the rising order, a
     * field with a larger number goes after them.
     */
    public static final int alrato_loading_view = 0x7f0e0216;
    public static final int alrato_snackbar = 0x7f0e0217;
    public static final int alrato_snackbar_layout = 0x7f0e0218;

    // Assigned at class init, so it is not a compile-time constant.
    static {
        // Runs once, when the class is initialized. A read of custom_browser_fragment from another
        // class triggers that initialization first, so such reads see 0x7f0e005e. Reading only the
        // other fields does not run this block, because their values were copied into the reading
        // class at compile time.
        custom_browser_fragment = 0x7f0e005e;
    }
}
