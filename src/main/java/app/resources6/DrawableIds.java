/*
 * Maps each drawable name to a fixed int through public static final fields, with no methods and
 * no state that changes after class initialization. Of the 423 fields, 387 get their value in the
 * declaration and so are compile-time constants, while 36 are declared blank and receive their
 * value in the static initializer at the end of the class. All 423 values share the upper half
 * 0x7f08, and they strictly ascend in declaration order, so no two fields hold the same value. No
 * call order is needed, but reading one of the 36 blank fields from another class first runs that
 * static initializer.
 */
package app.resources6;

/** Application drawable resource IDs, referencing files in res/drawable*. */
public final class DrawableIds
{
  /**
   * Smallest value in the class: 0x7f080033 is 2131230771 in decimal (0x7f080000 is 2131230720,
   * plus 0x33 which is 51). The top byte 0x7f is below 0x80, so this value and every larger one
   * here stays a positive int.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 0x7f080033;
  public static final int abc_action_bar_item_background_material = 0x7f080034;
  public static final int abc_btn_borderless_material = 0x7f080035;
  public static final int abc_btn_check_material = 0x7f080036;
  public static final int abc_btn_check_material_anim = 0x7f080037;
  public static final int abc_btn_check_to_on_mtrl_000 = 0x7f080038;
  public static final int abc_btn_check_to_on_mtrl_015 = 0x7f080039;
  public static final int abc_btn_colored_material = 0x7f08003a;
  public static final int abc_btn_default_mtrl_shape = 0x7f08003b;
  public static final int abc_btn_radio_material = 0x7f08003c;
  public static final int abc_btn_radio_material_anim = 0x7f08003d;
  public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f08003e;
  public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f08003f;
  public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f080040;
  public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f080041;
  public static final int abc_cab_background_internal_bg = 0x7f080042;
  public static final int abc_cab_background_top_material = 0x7f080043;
  public static final int abc_cab_background_top_mtrl_alpha = 0x7f080044;
  public static final int abc_control_background_material = 0x7f080045;
  public static final int abc_dialog_material_background = 0x7f080046;
  public static final int abc_edit_text_material = 0x7f080047;
  public static final int abc_ic_ab_back_material = 0x7f080048;
  public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f080049;
  public static final int abc_ic_clear_material = 0x7f08004a;
  public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f08004b;
  public static final int abc_ic_go_search_api_material = 0x7f08004c;
  public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f08004d;
  public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f08004e;
  public static final int abc_ic_menu_overflow_material = 0x7f08004f;
  public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f080050;
  public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f080051;
  public static final int abc_ic_menu_share_mtrl_alpha = 0x7f080052;
  public static final int abc_ic_search_api_material = 0x7f080053;
  public static final int abc_ic_voice_search_api_material = 0x7f080054;
  public static final int abc_item_background_holo_dark = 0x7f080055;
  public static final int abc_item_background_holo_light = 0x7f080056;
  public static final int abc_list_divider_material = 0x7f080057;
  public static final int abc_list_divider_mtrl_alpha = 0x7f080058;
  public static final int abc_list_focused_holo = 0x7f080059;
  public static final int abc_list_longpressed_holo = 0x7f08005a;
  public static final int abc_list_pressed_holo_dark = 0x7f08005b;
  public static final int abc_list_pressed_holo_light = 0x7f08005c;
  public static final int abc_list_selector_background_transition_holo_dark = 0x7f08005d;
  public static final int abc_list_selector_background_transition_holo_light = 0x7f08005e;
  public static final int abc_list_selector_disabled_holo_dark = 0x7f08005f;
  public static final int abc_list_selector_disabled_holo_light = 0x7f080060;
  public static final int abc_list_selector_holo_dark = 0x7f080061;
  public static final int abc_list_selector_holo_light = 0x7f080062;
  public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f080063;
  public static final int abc_popup_background_mtrl_mult = 0x7f080064;
  public static final int abc_ratingbar_indicator_material = 0x7f080065;
  public static final int abc_ratingbar_material = 0x7f080066;
  public static final int abc_ratingbar_small_material = 0x7f080067;
  public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f080068;
  public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f080069;
  public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f08006a;
  public static final int abc_scrubber_primary_mtrl_alpha = 0x7f08006b;
  public static final int abc_scrubber_track_mtrl_alpha = 0x7f08006c;
  public static final int abc_seekbar_thumb_material = 0x7f08006d;
  public static final int abc_seekbar_tick_mark_material = 0x7f08006e;
  public static final int abc_seekbar_track_material = 0x7f08006f;
  public static final int abc_spinner_mtrl_am_alpha = 0x7f080070;
  public static final int abc_spinner_textfield_background_material = 0x7f080071;
  public static final int abc_star_black_48dp = 0x7f080072;
  public static final int abc_star_half_black_48dp = 0x7f080073;
  public static final int abc_switch_thumb_material = 0x7f080074;
  public static final int abc_switch_track_mtrl_alpha = 0x7f080075;
  public static final int abc_tab_indicator_material = 0x7f080076;
  public static final int abc_tab_indicator_mtrl_alpha = 0x7f080077;
  public static final int abc_text_cursor_material = 0x7f080078;
  public static final int abc_text_select_handle_left_mtrl = 0x7f080079;
  public static final int abc_text_select_handle_middle_mtrl = 0x7f08007a;
  public static final int abc_text_select_handle_right_mtrl = 0x7f08007b;
  public static final int abc_textfield_activated_mtrl_alpha = 0x7f08007c;
  public static final int abc_textfield_default_mtrl_alpha = 0x7f08007d;
  public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f08007e;
  public static final int abc_textfield_search_default_mtrl_alpha = 0x7f08007f;
  public static final int abc_textfield_search_material = 0x7f080080;
  public static final int abc_vector_test = 0x7f080081;
  /**
   * First gap in the sequence: 0x81 is followed by 0x84, so 0x82 and 0x83 belong to no field here.
   * Code that steps through values by adding one can land on numbers this class does not name.
   */
  public static final int alerts_outline_unknown = 0x7f080084;
  public static final int avd_hide_password = 0x7f080087;
  public static final int avd_show_password = 0x7f080088;
  /**
   * Another gap: 0x8c is followed by 0xa2 on the next line, which leaves out the 21 values 0x8d
   * through 0xa1.
   */
  public static final int background_border_shopping_item = 0x7f08008c;
  public static final int benefits_background = 0x7f0800a2;
  public static final int btn_checkbox_checked_mtrl = 0x7f0800a4;
  public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f0800a5;
  public static final int btn_checkbox_unchecked_mtrl = 0x7f0800a6;
  public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f0800a7;
  public static final int btn_radio_off_mtrl = 0x7f0800a9;
  public static final int btn_radio_off_to_on_mtrl_animation = 0x7f0800aa;
  public static final int btn_radio_on_mtrl = 0x7f0800ab;
  public static final int btn_radio_on_to_off_mtrl_animation = 0x7f0800ac;
  public static final int button_dark_square_corners_selector = 0x7f0800ad;
  public static final int button_green_square_corners_selector = 0x7f0800b0;
  public static final int button_primary_inverted_background_selector = 0x7f0800b1;
  public static final int button_primary_inverted_text_color_selector = 0x7f0800b2;
  public static final int button_secondary_inverted_background_selector = 0x7f0800b3;
  public static final int button_secondary_inverted_text_color_selector = 0x7f0800b4;
  public static final int button_transparent_disabled_selector = 0x7f0800b6;
  public static final int button_transparent_square_corners_selector = 0x7f0800b7;
  public static final int button_transparent_to_solid_gray_selector = 0x7f0800ba;
  public static final int button_transparent_to_solid_white_selector = 0x7f0800bd;
  public static final int button_with_progress_bar_light_text_selector = 0x7f0800bf;
  public static final int button_with_progress_bar_text_selector = 0x7f0800c0;
  /**
   * The values jump from 0xc0 to 0xef, leaving out 46 values (0xc1 through 0xee). The order within
   * this class still holds, since each line is larger than the one before it.
   */
  public static final int checkbox_darkmode_selected = 0x7f0800ef;
  public static final int checkbox_darkmode_selector = 0x7f0800f0;
  public static final int checkbox_selected = 0x7f0800f1;
  public static final int checkbox_selector = 0x7f0800f2;
  public static final int common_full_open_on_phone = 0x7f0800f8;
  public static final int common_google_signin_btn_icon_dark = 0x7f0800f9;
  public static final int common_google_signin_btn_icon_dark_focused = 0x7f0800fa;
  public static final int common_google_signin_btn_icon_dark_normal = 0x7f0800fb;
  public static final int common_google_signin_btn_icon_dark_normal_background = 0x7f0800fc;
  public static final int common_google_signin_btn_icon_disabled = 0x7f0800fd;
  public static final int common_google_signin_btn_icon_light = 0x7f0800fe;
  public static final int common_google_signin_btn_icon_light_focused = 0x7f0800ff;
  public static final int common_google_signin_btn_icon_light_normal = 0x7f080100;
  public static final int common_google_signin_btn_icon_light_normal_background = 0x7f080101;
  public static final int common_google_signin_btn_text_dark = 0x7f080102;
  public static final int common_google_signin_btn_text_dark_focused = 0x7f080103;
  public static final int common_google_signin_btn_text_dark_normal = 0x7f080104;
  public static final int common_google_signin_btn_text_dark_normal_background = 0x7f080105;
  public static final int common_google_signin_btn_text_disabled = 0x7f080106;
  public static final int common_google_signin_btn_text_light = 0x7f080107;
  public static final int common_google_signin_btn_text_light_focused = 0x7f080108;
  public static final int common_google_signin_btn_text_light_normal = 0x7f080109;
  public static final int common_google_signin_btn_text_light_normal_background = 0x7f08010a;
  public static final int content_badge_add_to_wallet_button = 0x7f08010d;
  /**
   * The solraren_ fields come after content_badge_add_to_wallet_button (0x10d) and before
   * design_fab_background (0x12a) because lines follow value order, not name order. If the fields
   * were sorted alphabetically, they would no longer ascend by value.
   */
  public static final int solraren_button_background = 0x7f08010e;
  public static final int solraren_dialog_background = 0x7f08010f;
  public static final int solraren_finger_long_tap = 0x7f080110;
  public static final int solraren_finger_swipe = 0x7f080111;
  public static final int solraren_finger_tap = 0x7f080112;
  public static final int solraren_ghost_button_background = 0x7f080113;
  public static final int solraren_img_background = 0x7f080114;
  public static final int solraren_img_client_mode_fab = 0x7f080115;
  public static final int solraren_img_snapshot_failure = 0x7f080116;
  public static final int solraren_img_snapshot_success = 0x7f080117;
  /**
   * The value 0x118 is skipped between the previous line (0x117) and this one.
   */
  public static final int solraren_swipe_up = 0x7f080119;
  public static final int design_fab_background = 0x7f08012a;
  public static final int design_ic_visibility = 0x7f08012b;
  public static final int design_ic_visibility_off = 0x7f08012c;
  public static final int design_password_eye = 0x7f08012d;
  public static final int design_snackbar_background = 0x7f08012e;
  public static final int disabled_checkbox_selected = 0x7f080130;
  public static final int focused_checkbox_selected = 0x7f080189;
  public static final int googleg_disabled_color_18 = 0x7f08018c;
  public static final int googleg_standard_color_18 = 0x7f08018d;
  public static final int home_square_border_light_button = 0x7f080195;
  public static final int ic_account;
  public static final int ic_arrow_back;
  public static final int ic_arrow_back_black_24 = 0x7f08019f;
  public static final int ic_arrow_back_white = 0x7f0801a0;
  public static final int ic_arrow_down = 0x7f0801a1;
  public static final int ic_available_vouchers_calendar = 0x7f0801b6;
  public static final int ic_bell = 0x7f0801bb;
  public static final int ic_bold_chevron_right = 0x7f0801bc;
  public static final int ic_call_answer = 0x7f0801c6;
  public static final int ic_call_answer_low = 0x7f0801c7;
  public static final int ic_call_answer_video = 0x7f0801c8;
  public static final int ic_call_answer_video_low = 0x7f0801c9;
  public static final int ic_call_decline = 0x7f0801ca;
  public static final int ic_call_decline_low = 0x7f0801cb;
  public static final int ic_camera;
  public static final int ic_check_mark_rounded = 0x7f0801d0;
  public static final int ic_check_selected = 0x7f0801d1;
  public static final int ic_checkbox_darkmode_selected = 0x7f0801d2;
  public static final int ic_checkbox_darkmode_unselected = 0x7f0801d3;
  public static final int ic_checkbox_selected = 0x7f0801d4;
  public static final int ic_checkbox_unselected = 0x7f0801d5;
  public static final int ic_chevron_right_slim = 0x7f0801db;
  public static final int ic_clear_black_24 = 0x7f0801de;
  public static final int ic_clock = 0x7f0801e1;
  public static final int ic_clock_black_24dp = 0x7f0801e2;
  public static final int ic_close;
  public static final int ic_close_grey = 0x7f0801e5;
  public static final int ic_close_white = 0x7f0801e7;
  public static final int ic_close_x_small = 0x7f0801e8;
  public static final int ic_copy = 0x7f0801eb;
  public static final int ic_delivery_tracking_failure = 0x7f0801ef;
  public static final int ic_delivery_tracking_outline_success = 0x7f0801f0;
  public static final int ic_delivery_tracking_success = 0x7f0801f1;
  public static final int ic_disabled_checkbox_selected = 0x7f0801f7;
  public static final int ic_disabled_checkbox_unselected = 0x7f0801f8;
  public static final int ic_error_info;
  public static final int ic_error_state = 0x7f0801fe;
  public static final int ic_external_link_indicator = 0x7f080200;
  public static final int ic_external_link_indicator_dark = 0x7f080201;
  public static final int ic_favourites = 0x7f080208;
  public static final int ic_feedback = 0x7f08020b;
  public static final int ic_focused_checkbox_unselected = 0x7f08020d;
  public static final int ic_force_update_with_app_icon = 0x7f08020f;
  public static final int ic_home = 0x7f08021a;
  public static final int ic_home_selected = 0x7f08021b;
  public static final int ic_info;
  public static final int ic_information_blue = 0x7f080221;
  public static final int ic_keyboard_black_24dp = 0x7f080227;
  public static final int ic_launchpad_recipes = 0x7f08022c;
  public static final int ic_lead_time = 0x7f08022f;
  public static final int ic_list_tick = 0x7f080231;
  public static final int ic_m3_chip_check = 0x7f080235;
  public static final int ic_m3_chip_checked_circle = 0x7f080236;
  public static final int ic_m3_chip_close = 0x7f080237;
  public static final int ic_megaphone = 0x7f080240;
  public static final int ic_mtrl_checked_circle = 0x7f080243;
  public static final int ic_mtrl_chip_checked_black = 0x7f080244;
  public static final int ic_mtrl_chip_checked_circle = 0x7f080245;
  public static final int ic_mtrl_chip_close_circle = 0x7f080246;
  public static final int ic_my_alrato = 0x7f080247;
  public static final int ic_my_alrato_card;
  public static final int ic_myw_graphic = 0x7f080249;
  public static final int ic_navigate_right = 0x7f08024a;
  public static final int ic_next_nav_icon;
  public static final int ic_offline;
  public static final int ic_offline_small = 0x7f080250;
  public static final int ic_online;
  public static final int ic_plus;
  public static final int ic_plus_circle_big = 0x7f080261;
  public static final int ic_pound_alert;
  public static final int ic_recipes = 0x7f08026c;
  public static final int ic_search = 0x7f080272;
  public static final int ic_search_alternative = 0x7f080273;
  public static final int ic_search_black_24 = 0x7f080274;
  public static final int ic_search_round_close_icon = 0x7f080277;
  public static final int ic_serves = 0x7f080279;
  public static final int ic_share = 0x7f08027b;
  public static final int ic_shopping_list_delete = 0x7f08027e;
  public static final int ic_shopping_list_handle = 0x7f08027f;
  public static final int ic_shopping_list_menu;
  public static final int ic_spg_logo_horizontal;
  public static final int ic_splash = 0x7f080294;
  public static final int ic_splash_active;
  public static final int ic_star_grey = 0x7f080298;
  public static final int ic_success;
  public static final int ic_success_filled;
  public static final int ic_tick = 0x7f08029b;
  public static final int ic_trolley = 0x7f08029e;
  public static final int ic_trolley_closed;
  public static final int ic_trolley_dropdown = 0x7f0802a0;
  public static final int ic_trolley_remove_button = 0x7f0802a3;
  public static final int ic_trolley_with_items;
  public static final int ic_voucher;
  public static final int ic_alrato_logo_new_white;
  public static final int ic_warning = 0x7f0802b1;
  public static final int item_divider = 0x7f0802c4;
  public static final int item_divider_background = 0x7f0802c5;
  public static final int joint_back_card = 0x7f0802c8;
  public static final int joint_logo_white = 0x7f0802c9;
  public static final int lb_action_bg = 0x7f0802cb;
  public static final int lb_action_bg_focused = 0x7f0802cc;
  public static final int lb_background = 0x7f0802cd;
  public static final int lb_card_foreground = 0x7f0802ce;
  public static final int lb_card_shadow_focused = 0x7f0802cf;
  public static final int lb_card_shadow_normal = 0x7f0802d0;
  public static final int lb_control_button_primary = 0x7f0802d1;
  public static final int lb_control_button_secondary = 0x7f0802d2;
  public static final int lb_headers_right_fading = 0x7f0802d3;
  public static final int lb_ic_actions_right_arrow = 0x7f0802d4;
  public static final int lb_ic_cc = 0x7f0802d5;
  public static final int lb_ic_fast_forward = 0x7f0802d6;
  public static final int lb_ic_fast_rewind = 0x7f0802d7;
  public static final int lb_ic_guidedactions_item_chevron = 0x7f0802d8;
  public static final int lb_ic_hq = 0x7f0802d9;
  public static final int lb_ic_in_app_search = 0x7f0802da;
  public static final int lb_ic_loop = 0x7f0802db;
  public static final int lb_ic_loop_one = 0x7f0802dc;
  public static final int lb_ic_more = 0x7f0802dd;
  public static final int lb_ic_nav_arrow = 0x7f0802de;
  public static final int lb_ic_pause = 0x7f0802df;
  public static final int lb_ic_pip = 0x7f0802e0;
  public static final int lb_ic_play = 0x7f0802e1;
  public static final int lb_ic_play_fit = 0x7f0802e2;
  public static final int lb_ic_playback_loop = 0x7f0802e3;
  public static final int lb_ic_replay = 0x7f0802e4;
  public static final int lb_ic_sad_cloud = 0x7f0802e5;
  public static final int lb_ic_search_mic = 0x7f0802e6;
  public static final int lb_ic_search_mic_out = 0x7f0802e7;
  public static final int lb_ic_shuffle = 0x7f0802e8;
  public static final int lb_ic_skip_next = 0x7f0802e9;
  public static final int lb_ic_skip_previous = 0x7f0802ea;
  public static final int lb_ic_stop = 0x7f0802eb;
  public static final int lb_ic_thumb_down = 0x7f0802ec;
  public static final int lb_ic_thumb_down_outline = 0x7f0802ed;
  public static final int lb_ic_thumb_up = 0x7f0802ee;
  public static final int lb_ic_thumb_up_outline = 0x7f0802ef;
  public static final int lb_in_app_search_bg = 0x7f0802f0;
  public static final int lb_in_app_search_shadow_focused = 0x7f0802f1;
  public static final int lb_in_app_search_shadow_normal = 0x7f0802f2;
  public static final int lb_onboarding_start_button_background = 0x7f0802f3;
  public static final int lb_playback_now_playing_bar = 0x7f0802f4;
  public static final int lb_playback_progress_bar = 0x7f0802f5;
  public static final int lb_search_orb = 0x7f0802f6;
  public static final int lb_selectable_item_rounded_rect = 0x7f0802f7;
  public static final int lb_speech_orb = 0x7f0802f8;
  public static final int lb_text_dot_one = 0x7f0802f9;
  public static final int lb_text_dot_one_small = 0x7f0802fa;
  public static final int lb_text_dot_two = 0x7f0802fb;
  public static final int lb_text_dot_two_small = 0x7f0802fc;
  public static final int m3_appbar_background = 0x7f0802fe;
  public static final int m3_avd_hide_password = 0x7f0802ff;
  public static final int m3_avd_show_password = 0x7f080300;
  public static final int m3_password_eye = 0x7f080301;
  public static final int m3_popupmenu_background_overlay = 0x7f080302;
  public static final int m3_radiobutton_ripple = 0x7f080303;
  public static final int m3_selection_control_ripple = 0x7f080304;
  public static final int m3_tabs_background = 0x7f080305;
  public static final int m3_tabs_line_indicator = 0x7f080306;
  public static final int m3_tabs_rounded_line_indicator = 0x7f080307;
  public static final int m3_tabs_transparent_background = 0x7f080308;
  public static final int material_cursor_drawable = 0x7f080309;
  public static final int material_ic_calendar_black_24dp = 0x7f08030a;
  public static final int material_ic_clear_black_24dp = 0x7f08030b;
  public static final int material_ic_edit_black_24dp = 0x7f08030c;
  public static final int material_ic_keyboard_arrow_left_black_24dp = 0x7f08030d;
  public static final int material_ic_keyboard_arrow_next_black_24dp = 0x7f08030e;
  public static final int material_ic_keyboard_arrow_previous_black_24dp = 0x7f08030f;
  public static final int material_ic_keyboard_arrow_right_black_24dp = 0x7f080310;
  public static final int material_ic_menu_arrow_down_black_24dp = 0x7f080311;
  public static final int material_ic_menu_arrow_up_black_24dp = 0x7f080312;
  public static final int mcsdk_carousel_bg = 0x7f080313;
  public static final int mcsdk_carousel_placeholder = 0x7f080314;
  public static final int mcsdk_chevron_left = 0x7f080315;
  public static final int mcsdk_chevron_right = 0x7f080316;
  public static final int mcsdk_chevron_unselected_left = 0x7f080317;
  public static final int mcsdk_chevron_unselected_right = 0x7f080318;
  public static final int mcsdk_dot_selected = 0x7f080319;
  public static final int mcsdk_dot_unselected = 0x7f08031a;
  public static final int mcsdk_iam_close_btn = 0x7f08031b;
  public static final int mcsdk_iam_ic_close = 0x7f08031c;
  public static final int mcsdk_svg_chevronleft = 0x7f08031d;
  public static final int mcsdk_svg_chevronright = 0x7f08031e;
  public static final int mcsdk_svg_unselected_chevronleft = 0x7f08031f;
  public static final int mcsdk_svg_unselected_chevronright = 0x7f080320;
  public static final int mtrl_bottomsheet_drag_handle = 0x7f080323;
  public static final int mtrl_checkbox_button = 0x7f080324;
  public static final int mtrl_checkbox_button_checked_unchecked = 0x7f080325;
  public static final int mtrl_checkbox_button_icon = 0x7f080326;
  public static final int mtrl_checkbox_button_icon_checked_indeterminate = 0x7f080327;
  public static final int mtrl_checkbox_button_icon_checked_unchecked = 0x7f080328;
  public static final int mtrl_checkbox_button_icon_indeterminate_checked = 0x7f080329;
  public static final int mtrl_checkbox_button_icon_indeterminate_unchecked = 0x7f08032a;
  public static final int mtrl_checkbox_button_icon_unchecked_checked = 0x7f08032b;
  public static final int mtrl_checkbox_button_icon_unchecked_indeterminate = 0x7f08032c;
  public static final int mtrl_checkbox_button_unchecked_checked = 0x7f08032d;
  public static final int mtrl_dialog_background = 0x7f08032e;
  public static final int mtrl_dropdown_arrow = 0x7f08032f;
  public static final int mtrl_ic_arrow_drop_down = 0x7f080330;
  public static final int mtrl_ic_arrow_drop_up = 0x7f080331;
  public static final int mtrl_ic_cancel = 0x7f080332;
  public static final int mtrl_ic_check_mark = 0x7f080333;
  public static final int mtrl_ic_checkbox_checked = 0x7f080334;
  public static final int mtrl_ic_checkbox_unchecked = 0x7f080335;
  public static final int mtrl_ic_error = 0x7f080336;
  public static final int mtrl_ic_indeterminate = 0x7f080337;
  public static final int mtrl_navigation_bar_item_background = 0x7f080338;
  public static final int mtrl_popupmenu_background = 0x7f080339;
  public static final int mtrl_popupmenu_background_overlay = 0x7f08033a;
  public static final int mtrl_switch_thumb = 0x7f08033b;
  public static final int mtrl_switch_thumb_checked = 0x7f08033c;
  public static final int mtrl_switch_thumb_checked_pressed = 0x7f08033d;
  public static final int mtrl_switch_thumb_checked_unchecked = 0x7f08033e;
  public static final int mtrl_switch_thumb_pressed = 0x7f08033f;
  public static final int mtrl_switch_thumb_pressed_checked = 0x7f080340;
  public static final int mtrl_switch_thumb_pressed_unchecked = 0x7f080341;
  public static final int mtrl_switch_thumb_unchecked = 0x7f080342;
  public static final int mtrl_switch_thumb_unchecked_checked = 0x7f080343;
  public static final int mtrl_switch_thumb_unchecked_pressed = 0x7f080344;
  public static final int mtrl_switch_track = 0x7f080345;
  public static final int mtrl_switch_track_decoration = 0x7f080346;
  public static final int mtrl_tabs_default_indicator = 0x7f080347;
  public static final int my_john_lewis_brand_header = 0x7f08034b;
  public static final int my_john_lewis_logo = 0x7f08034c;
  public static final int raltezo_back_card = 0x7f08034f;
  public static final int raltezo_card_front = 0x7f080350;
  public static final int raltezo_logo = 0x7f080351;
  public static final int raltezo_logo_white = 0x7f080352;
  public static final int navigation_empty_icon = 0x7f080355;
  public static final int notification_action_background = 0x7f080357;
  public static final int notification_bg = 0x7f080358;
  public static final int notification_bg_low = 0x7f080359;
  public static final int notification_bg_low_normal = 0x7f08035a;
  public static final int notification_bg_low_pressed = 0x7f08035b;
  public static final int notification_bg_normal = 0x7f08035c;
  public static final int notification_bg_normal_pressed = 0x7f08035d;
  public static final int notification_icon_background = 0x7f08035e;
  public static final int notification_oversize_large_icon_bg = 0x7f08035f;
  public static final int notification_template_icon_bg = 0x7f080360;
  public static final int notification_template_icon_low_bg = 0x7f080361;
  public static final int notification_tile_bg = 0x7f080362;
  public static final int notify_panel_notification_icon_bg = 0x7f080363;
  public static final int product_image_default;
  public static final int product_list_item_divider = 0x7f08036a;
  public static final int product_placeholder = 0x7f08036b;
  public static final int rounded_corner = 0x7f080370;
  public static final int spg_ic_barcode_pointer;
  public static final int spg_ic_camera_pointer = 0x7f08037a;
  public static final int spg_ic_close_scan;
  public static final int spg_ic_drink;
  public static final int spg_ic_logo;
  public static final int spg_ic_qr_code_pointer;
  public static final int spg_ic_scanner_fab;
  public static final int spg_ic_swipe_to_remove_filled;
  public static final int spg_ic_swipe_to_remove_outlined;
  public static final int spg_ic_trolley = 0x7f080382;
  public static final int spg_minus_sign;
  public static final int spg_onboarding_welcome;
  public static final int spg_placeholder_shape;
  public static final int spg_request_permission;
  public static final int spg_scan_qr_code;
  public static final int squiggly_divider = 0x7f080388;
  public static final int test_level_drawable = 0x7f08038e;
  public static final int threshold_rewards_banner_reward = 0x7f08038f;
  public static final int threshold_rewards_bottom_sheet_background = 0x7f080390;
  public static final int threshold_rewards_gift = 0x7f080391;
  public static final int threshold_rewards_onboarding_image = 0x7f080392;
  public static final int threshold_rewards_right_arrow = 0x7f080393;
  public static final int threshold_rewards_trolley = 0x7f080394;
  /**
   * The values jump from 0x394 to 0x3a4 before this line, leaving out 15 values.
   */
  public static final int tooltip_frame_dark = 0x7f0803a4;
  public static final int tooltip_frame_light = 0x7f0803a5;
  public static final int voucher_expiry_icon = 0x7f0803af;
  public static final int vouchers_how_to_use_in_store_find_voucher = 0x7f0803b0;
  public static final int vouchers_no_picks_empty_state = 0x7f0803b1;
  public static final int vouchers_onboarding;

  // Assigned at class initialization, so these are not compile-time constants.
  static
  {
    // Each of the 36 blank finals must be assigned exactly once in this block. A missing or
    // repeated assignment is a compile error. The assignments follow the declaration order and
    // their values ascend. Other classes read these fields at run time rather than copying them in
    // at compile time, so changing a value here needs only this class recompiled. A constant
    // declared with an initializer, by contrast, is copied into its callers when they compile.
    ic_account = 0x7f080196;
    ic_arrow_back = 0x7f08019e;
    ic_camera = 0x7f0801cc;
    ic_close = 0x7f0801e3;
    ic_error_info = 0x7f0801fc;
    ic_info = 0x7f080220;
    ic_my_alrato_card = 0x7f080248;
    // 0x24d leaves 0x24b, 0x24c and 0x24e unnamed around it; 0x24e is the gap between this value
    // and ic_offline's 0x24f.
    ic_next_nav_icon = 0x7f08024d;
    ic_offline = 0x7f08024f;
    ic_online = 0x7f080251;
    ic_plus = 0x7f08025f;
    ic_pound_alert = 0x7f080264;
    ic_shopping_list_menu = 0x7f080281;
    ic_spg_logo_horizontal = 0x7f080293;
    // One above ic_splash (0x294), which is a constant. Comparing the two fields is only done at
    // run time, because this one is not a constant variable.
    ic_splash_active = 0x7f080295;
    ic_success = 0x7f080299;
    ic_success_filled = 0x7f08029a;
    ic_trolley_closed = 0x7f08029f;
    ic_trolley_with_items = 0x7f0802a4;
    ic_voucher = 0x7f0802ad;
    // The value 0x2af lies two above ic_voucher's 0x2ad and two below ic_warning's 0x2b1, with
    // 0x2ae and 0x2b0 unnamed.
    ic_alrato_logo_new_white = 0x7f0802af;
    product_image_default = 0x7f080369;
    spg_ic_barcode_pointer = 0x7f080379;
    spg_ic_close_scan = 0x7f08037b;
    spg_ic_drink = 0x7f08037c;
    spg_ic_logo = 0x7f08037d;
    spg_ic_qr_code_pointer = 0x7f08037e;
    spg_ic_scanner_fab = 0x7f08037f;
    spg_ic_swipe_to_remove_filled = 0x7f080380;
    spg_ic_swipe_to_remove_outlined = 0x7f080381;
    spg_minus_sign = 0x7f080383;
    spg_onboarding_welcome = 0x7f080384;
    spg_placeholder_shape = 0x7f080385;
    spg_request_permission = 0x7f080386;
    spg_scan_qr_code = 0x7f080387;
    // Final assignment in the block. Once the block completes, every blank field holds a nonzero
    // value. A read through another class before initialization has finished could still observe
    // the default 0.
    vouchers_onboarding = 0x7f0803b2;
  }
}
