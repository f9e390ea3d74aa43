/*
 * Maps a fixed set of layout names to int values, declared as public static final fields with no
 * methods and no mutable state. Most fields are compile-time constants, so the Java compiler
 * copies their numbers into any class that reads them, and those callers keep a stale number until
 * they are rebuilt along with this file. Ten fields are blank finals that receive their values in
 * the single static initializer at the end, which runs once on first use of the class. Reads of
 * those ten go through this class at run time, and none of them can serve as a switch case label.
 */
package app.resources7;

/**
 * Final, so it cannot be subclassed; the implicit public no-argument constructor still exists, but
 * an instance would hold no state because every field is static.
 */
public final class LayoutResourceIds
{
  /**
   * Starts a run of 28 consecutive values, 2131623936 through 2131623963 (2131623963 minus
   * 2131623936 is 27, plus one). Across the whole class, values rise with declaration order and no
   * two fields share a value.
   */
  public static final int abc_action_bar_title_item = 2131623936;
  public static final int abc_action_bar_up_container = 2131623937;
  public static final int abc_action_menu_item_layout = 2131623938;
  public static final int abc_action_menu_layout = 2131623939;
  public static final int abc_action_mode_bar = 2131623940;
  public static final int abc_action_mode_close_item_material = 2131623941;
  public static final int abc_activity_chooser_view = 2131623942;
  public static final int abc_activity_chooser_view_list_item = 2131623943;
  public static final int abc_alert_dialog_button_bar_material = 2131623944;
  public static final int abc_alert_dialog_material = 2131623945;
  public static final int abc_alert_dialog_title_material = 2131623946;
  public static final int abc_cascading_menu_item_layout = 2131623947;
  public static final int abc_dialog_title_material = 2131623948;
  public static final int abc_expanded_menu_layout = 2131623949;
  public static final int abc_list_menu_item_checkbox = 2131623950;
  public static final int abc_list_menu_item_icon = 2131623951;
  public static final int abc_list_menu_item_layout = 2131623952;
  public static final int abc_list_menu_item_radio = 2131623953;
  public static final int abc_popup_menu_header_item_layout = 2131623954;
  public static final int abc_popup_menu_item_layout = 2131623955;
  public static final int abc_screen_content_include = 2131623956;
  public static final int abc_screen_simple = 2131623957;
  public static final int abc_screen_simple_overlay_action_mode = 2131623958;
  public static final int abc_screen_toolbar = 2131623959;
  public static final int abc_search_dropdown_item_icons_2line = 2131623960;
  public static final int abc_search_view = 2131623961;
  public static final int abc_select_dialog_material = 2131623962;
  public static final int abc_tooltip = 2131623963;
  /**
   * First of four blank finals in a row. Its value, 2131623980, comes from the static block and
   * lands after abc_tooltip (2131623963), which keeps the order ascending. Moving the value into
   * this declaration would make it a compile-time constant, and classes compiled against it would
   * then carry their own copy of the number.
   */
  public static final int alert_bottom_sheet_layout;
  public static final int button_with_progress_bar;
  /**
   * Assigned 2131624008 in the static block; compose_view below gets the next value, 2131624009.
   */
  public static final int compose_fragment;
  public static final int compose_view;
  /**
   * Back to an inline constant after the four blank finals; 2131624031 is well above compose_view
   * (2131624009), so the values between them are not named in this class.
   */
  public static final int custom_dialog = 2131624031;
  public static final int design_bottom_navigation_item = 2131624040;
  public static final int design_bottom_sheet_dialog = 2131624041;
  public static final int design_layout_snackbar = 2131624042;
  public static final int design_layout_snackbar_include = 2131624043;
  public static final int design_layout_tab_icon = 2131624044;
  public static final int design_layout_tab_text = 2131624045;
  public static final int design_menu_item_action_area = 2131624046;
  public static final int design_navigation_item = 2131624047;
  public static final int design_navigation_item_header = 2131624048;
  public static final int design_navigation_item_separator = 2131624049;
  public static final int design_navigation_item_subheader = 2131624050;
  public static final int design_navigation_menu = 2131624051;
  public static final int design_navigation_menu_item = 2131624052;
  public static final int design_text_input_end_icon = 2131624053;
  public static final int design_text_input_start_icon = 2131624054;
  /**
   * Another blank final, assigned 2131624086 in the static block. That value falls between
   * design_text_input_start_icon (2131624054) and ime_base_split_test_activity (2131624109), so
   * declaration order and value order still agree.
   */
  public static final int fullscreen_animation_loading_dialog;
  public static final int ime_base_split_test_activity = 2131624109;
  public static final int ime_secondary_split_test_activity = 2131624110;
  /**
   * Begins an unbroken run of 59 values, 2131624115 through 2131624173, one per field down to
   * lb_video_surface. Inserting a field inside this run would need a value not already taken, and
   * there is no free value between its ends.
   */
  public static final int lb_action_1_line = 2131624115;
  public static final int lb_action_2_lines = 2131624116;
  public static final int lb_background_window = 2131624117;
  public static final int lb_browse_fragment = 2131624118;
  public static final int lb_browse_title = 2131624119;
  public static final int lb_control_bar = 2131624120;
  public static final int lb_control_button_primary = 2131624121;
  public static final int lb_control_button_secondary = 2131624122;
  public static final int lb_details_description = 2131624123;
  public static final int lb_details_fragment = 2131624124;
  public static final int lb_details_overview = 2131624125;
  public static final int lb_divider = 2131624126;
  public static final int lb_error_fragment = 2131624127;
  public static final int lb_fullwidth_details_overview = 2131624128;
  public static final int lb_fullwidth_details_overview_logo = 2131624129;
  public static final int lb_guidance = 2131624130;
  public static final int lb_guidedactions = 2131624131;
  public static final int lb_guidedactions_datepicker_item = 2131624132;
  public static final int lb_guidedactions_item = 2131624133;
  public static final int lb_guidedbuttonactions = 2131624134;
  public static final int lb_guidedstep_background = 2131624135;
  public static final int lb_guidedstep_fragment = 2131624136;
  public static final int lb_header = 2131624137;
  public static final int lb_headers_fragment = 2131624138;
  public static final int lb_image_card_view = 2131624139;
  public static final int lb_image_card_view_themed_badge_left = 2131624140;
  public static final int lb_image_card_view_themed_badge_right = 2131624141;
  public static final int lb_image_card_view_themed_content = 2131624142;
  public static final int lb_image_card_view_themed_title = 2131624143;
  public static final int lb_list_row = 2131624144;
  public static final int lb_list_row_hovercard = 2131624145;
  public static final int lb_media_item_number_view_flipper = 2131624146;
  public static final int lb_media_list_header = 2131624147;
  public static final int lb_onboarding_fragment = 2131624148;
  public static final int lb_picker = 2131624149;
  public static final int lb_picker_column = 2131624150;
  public static final int lb_picker_item = 2131624151;
  public static final int lb_picker_separator = 2131624152;
  public static final int lb_playback_controls = 2131624153;
  public static final int lb_playback_controls_row = 2131624154;
  public static final int lb_playback_fragment = 2131624155;
  public static final int lb_playback_now_playing_bars = 2131624156;
  public static final int lb_playback_transport_controls = 2131624157;
  public static final int lb_playback_transport_controls_row = 2131624158;
  public static final int lb_row_container = 2131624159;
  public static final int lb_row_header = 2131624160;
  public static final int lb_row_media_item = 2131624161;
  public static final int lb_row_media_item_action = 2131624162;
  public static final int lb_rows_fragment = 2131624163;
  public static final int lb_search_bar = 2131624164;
  public static final int lb_search_fragment = 2131624165;
  public static final int lb_search_orb = 2131624166;
  public static final int lb_section_header = 2131624167;
  public static final int lb_shadow = 2131624168;
  public static final int lb_speech_orb = 2131624169;
  public static final int lb_title_view = 2131624170;
  public static final int lb_vertical_grid = 2131624171;
  public static final int lb_vertical_grid_fragment = 2131624172;
  public static final int lb_video_surface = 2131624173;
  /**
   * Both this field and loading_view are blank finals set in the static block to 2131624177 and
   * 2131624179. They skip 2131624178, which no field here holds.
   */
  public static final int loading_dialog_fragment;
  public static final int loading_view;
  public static final int m3_alert_dialog = 2131624187;
  public static final int m3_alert_dialog_actions = 2131624188;
  public static final int m3_alert_dialog_title = 2131624189;
  public static final int m3_auto_complete_simple_item = 2131624190;
  public static final int m3_side_sheet_dialog = 2131624191;
  /**
   * Run of 14 consecutive values, 2131624201 through 2131624214, ending at
   * material_timepicker_textinput_display.
   */
  public static final int material_chip_input_combo = 2131624201;
  public static final int material_clock_display = 2131624202;
  public static final int material_clock_display_divider = 2131624203;
  public static final int material_clock_period_toggle = 2131624204;
  public static final int material_clock_period_toggle_land = 2131624205;
  public static final int material_clockface_textview = 2131624206;
  public static final int material_clockface_view = 2131624207;
  public static final int material_radial_view_group = 2131624208;
  public static final int material_textinput_timepicker = 2131624209;
  public static final int material_time_chip = 2131624210;
  public static final int material_time_input = 2131624211;
  public static final int material_timepicker = 2131624212;
  public static final int material_timepicker_dialog = 2131624213;
  public static final int material_timepicker_textinput_display = 2131624214;
  /**
   * Run of 32 consecutive values, 2131624248 through 2131624279, ending at mtrl_search_view; the
   * 33 numbers from 2131624215 through 2131624247 before it are unnamed here.
   */
  public static final int mtrl_alert_dialog = 2131624248;
  public static final int mtrl_alert_dialog_actions = 2131624249;
  public static final int mtrl_alert_dialog_title = 2131624250;
  public static final int mtrl_alert_select_dialog_item = 2131624251;
  public static final int mtrl_alert_select_dialog_multichoice = 2131624252;
  public static final int mtrl_alert_select_dialog_singlechoice = 2131624253;
  public static final int mtrl_auto_complete_simple_item = 2131624254;
  public static final int mtrl_calendar_day = 2131624255;
  public static final int mtrl_calendar_day_of_week = 2131624256;
  public static final int mtrl_calendar_days_of_week = 2131624257;
  public static final int mtrl_calendar_horizontal = 2131624258;
  public static final int mtrl_calendar_month = 2131624259;
  public static final int mtrl_calendar_month_labeled = 2131624260;
  public static final int mtrl_calendar_month_navigation = 2131624261;
  public static final int mtrl_calendar_months = 2131624262;
  public static final int mtrl_calendar_vertical = 2131624263;
  public static final int mtrl_calendar_year = 2131624264;
  public static final int mtrl_layout_snackbar = 2131624265;
  public static final int mtrl_layout_snackbar_include = 2131624266;
  public static final int mtrl_navigation_rail_item = 2131624267;
  public static final int mtrl_picker_actions = 2131624268;
  public static final int mtrl_picker_dialog = 2131624269;
  public static final int mtrl_picker_fullscreen = 2131624270;
  public static final int mtrl_picker_header_dialog = 2131624271;
  public static final int mtrl_picker_header_fullscreen = 2131624272;
  public static final int mtrl_picker_header_selection_text = 2131624273;
  public static final int mtrl_picker_header_title_text = 2131624274;
  public static final int mtrl_picker_header_toggle = 2131624275;
  public static final int mtrl_picker_text_input_date = 2131624276;
  public static final int mtrl_picker_text_input_date_range = 2131624277;
  public static final int mtrl_search_bar = 2131624278;
  public static final int mtrl_search_view = 2131624279;
  /**
   * Run of 15 consecutive values, 2131624294 through 2131624308.
   */
  public static final int notification_action = 2131624294;
  public static final int notification_action_tombstone = 2131624295;
  public static final int notification_media_action = 2131624296;
  public static final int notification_media_cancel_action = 2131624297;
  public static final int notification_template_big_media = 2131624298;
  public static final int notification_template_big_media_custom = 2131624299;
  public static final int notification_template_big_media_narrow = 2131624300;
  public static final int notification_template_big_media_narrow_custom = 2131624301;
  public static final int notification_template_custom_big = 2131624302;
  public static final int notification_template_icon_group = 2131624303;
  public static final int notification_template_lines_media = 2131624304;
  public static final int notification_template_media = 2131624305;
  public static final int notification_template_media_custom = 2131624306;
  public static final int notification_template_part_chronometer = 2131624307;
  public static final int notification_template_part_time = 2131624308;
  /**
   * Jumps by 94, from 2131624308 to 2131624402, then continues with three consecutive values.
   */
  public static final int select_dialog_item_material = 2131624402;
  public static final int select_dialog_multichoice_material = 2131624403;
  public static final int select_dialog_singlechoice_material = 2131624404;
  /**
   * Holds 2131624442; toolbar_layout holds the next value, 2131624443.
   */
  public static final int support_simple_spinner_dropdown_item = 2131624442;
  public static final int toolbar_layout = 2131624443;
  /**
   * Holds 2131624468, the highest value assigned inline in this class.
   */
  public static final int video_surface_fragment = 2131624468;
  /**
   * The three alrato fields are declared after video_surface_fragment rather than among the other
   * names starting with a. They get 2131624470 through 2131624472 in the static block, so values
   * follow declaration position, not name order, and 2131624469 sits unnamed between them and
   * video_surface_fragment.
   */
  public static final int alrato_loading_view;
  public static final int alrato_snackbar;
  public static final int alrato_snackbar_layout;

  /**
   * Assigns each of the ten blank finals exactly once when the class initializes; Java rejects a
   * missing or second assignment to any of them. The order of statements here does not change any
   * value, because no assignment reads another field.
   */
  static
  {
    alert_bottom_sheet_layout = 2131623980;
    button_with_progress_bar = 2131623990;
    compose_fragment = 2131624008;
    compose_view = 2131624009;
    fullscreen_animation_loading_dialog = 2131624086;
    loading_dialog_fragment = 2131624177;
    loading_view = 2131624179;
    // These three values are consecutive, 2131624470, 2131624471 and 2131624472, and they are the
    // highest values in the class.
    alrato_loading_view = 2131624470;
    alrato_snackbar = 2131624471;
    alrato_snackbar_layout = 2131624472;
  }
}
