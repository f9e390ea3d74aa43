/*
 * Gives 376 int constants stable names, so other code can use them as DrawableIds.name instead of
 * bare literals. The class declares no methods and keeps no mutable state, so there is no call
 * order to respect. Each value is a literal, which makes it a compile-time constant: Java binds
 * such values into every class that reads them when that class is compiled. A changed number
 * therefore reaches a caller only once the caller is recompiled too. Declaration order mostly
 * follows numeric order rather than names, and the numbers do not form one unbroken range.
 */
package app.resources;

/**
 * Final and holding only static fields, so nothing is gained by subclassing or instantiating it.
 * Because each field is a constant variable, any of them can serve as a case label in a switch.
 * That only compiles while the values stay distinct, and as written no two constants share a
 * value, so a new constant must take an unused number.
 */
public final class DrawableIds {
   /**
    * The one entry declared out of numeric order: 2131231134 belongs between ic_account at
    * 2131231126 and ic_arrow_back_black_24 at 2131231135 further down. Code must look constants up
    * by name. Anything that treated the declaration order as sorted, such as a binary search over
    * the values as written, would misplace this one.
    */
   public static final int ic_arrow_back = 2131231134;
   /**
    * Starts the longest run with no holes: the abc_ constants from here through abc_vector_test
    * take 79 lines and the 79 consecutive values 2131230771 to 2131230849, one step per line. This
    * is also the smallest value declared.
    */
   public static final int abc_ab_share_pack_mtrl_alpha = 2131230771;
   public static final int abc_action_bar_item_background_material = 2131230772;
   public static final int abc_btn_borderless_material = 2131230773;
   public static final int abc_btn_check_material = 2131230774;
   public static final int abc_btn_check_material_anim = 2131230775;
   public static final int abc_btn_check_to_on_mtrl_000 = 2131230776;
   public static final int abc_btn_check_to_on_mtrl_015 = 2131230777;
   public static final int abc_btn_colored_material = 2131230778;
   public static final int abc_btn_default_mtrl_shape = 2131230779;
   public static final int abc_btn_radio_material = 2131230780;
   public static final int abc_btn_radio_material_anim = 2131230781;
   public static final int abc_btn_radio_to_on_mtrl_000 = 2131230782;
   public static final int abc_btn_radio_to_on_mtrl_015 = 2131230783;
   public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230784;
   public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230785;
   public static final int abc_cab_background_internal_bg = 2131230786;
   public static final int abc_cab_background_top_material = 2131230787;
   public static final int abc_cab_background_top_mtrl_alpha = 2131230788;
   public static final int abc_control_background_material = 2131230789;
   public static final int abc_dialog_material_background = 2131230790;
   public static final int abc_edit_text_material = 2131230791;
   /**
    * Worked check of that run: abc_ic_ab_back_material is 21 lines below
    * abc_ab_share_pack_mtrl_alpha, and its value 2131230792 is exactly 2131230771 + 21. That holds
    * only because no integer in the run is skipped.
    */
   public static final int abc_ic_ab_back_material = 2131230792;
   public static final int abc_ic_arrow_drop_right_black_24dp = 2131230793;
   public static final int abc_ic_clear_material = 2131230794;
   public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230795;
   public static final int abc_ic_go_search_api_material = 2131230796;
   public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230797;
   public static final int abc_ic_menu_cut_mtrl_alpha = 2131230798;
   public static final int abc_ic_menu_overflow_material = 2131230799;
   public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230800;
   public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230801;
   public static final int abc_ic_menu_share_mtrl_alpha = 2131230802;
   public static final int abc_ic_search_api_material = 2131230803;
   public static final int abc_ic_voice_search_api_material = 2131230804;
   public static final int abc_item_background_holo_dark = 2131230805;
   public static final int abc_item_background_holo_light = 2131230806;
   public static final int abc_list_divider_material = 2131230807;
   public static final int abc_list_divider_mtrl_alpha = 2131230808;
   public static final int abc_list_focused_holo = 2131230809;
   public static final int abc_list_longpressed_holo = 2131230810;
   public static final int abc_list_pressed_holo_dark = 2131230811;
   public static final int abc_list_pressed_holo_light = 2131230812;
   public static final int abc_list_selector_background_transition_holo_dark = 2131230813;
   public static final int abc_list_selector_background_transition_holo_light = 2131230814;
   public static final int abc_list_selector_disabled_holo_dark = 2131230815;
   public static final int abc_list_selector_disabled_holo_light = 2131230816;
   public static final int abc_list_selector_holo_dark = 2131230817;
   public static final int abc_list_selector_holo_light = 2131230818;
   public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230819;
   public static final int abc_popup_background_mtrl_mult = 2131230820;
   public static final int abc_ratingbar_indicator_material = 2131230821;
   public static final int abc_ratingbar_material = 2131230822;
   public static final int abc_ratingbar_small_material = 2131230823;
   public static final int abc_scrubber_control_off_mtrl_alpha = 2131230824;
   public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230825;
   public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230826;
   public static final int abc_scrubber_primary_mtrl_alpha = 2131230827;
   public static final int abc_scrubber_track_mtrl_alpha = 2131230828;
   public static final int abc_seekbar_thumb_material = 2131230829;
   public static final int abc_seekbar_tick_mark_material = 2131230830;
   public static final int abc_seekbar_track_material = 2131230831;
   public static final int abc_spinner_mtrl_am_alpha = 2131230832;
   public static final int abc_spinner_textfield_background_material = 2131230833;
   public static final int abc_star_black_48dp = 2131230834;
   public static final int abc_star_half_black_48dp = 2131230835;
   public static final int abc_switch_thumb_material = 2131230836;
   public static final int abc_switch_track_mtrl_alpha = 2131230837;
   public static final int abc_tab_indicator_material = 2131230838;
   public static final int abc_tab_indicator_mtrl_alpha = 2131230839;
   public static final int abc_text_cursor_material = 2131230840;
   public static final int abc_text_select_handle_left_mtrl = 2131230841;
   public static final int abc_text_select_handle_middle_mtrl = 2131230842;
   public static final int abc_text_select_handle_right_mtrl = 2131230843;
   public static final int abc_textfield_activated_mtrl_alpha = 2131230844;
   public static final int abc_textfield_default_mtrl_alpha = 2131230845;
   public static final int abc_textfield_search_activated_mtrl_alpha = 2131230846;
   public static final int abc_textfield_search_default_mtrl_alpha = 2131230847;
   public static final int abc_textfield_search_material = 2131230848;
   /**
    * Last value of the abc_ run. The next constant jumps to 2131230855, so 2131230850 through
    * 2131230854 have no name here, and one integer past this value is not another constant.
    */
   public static final int abc_vector_test = 2131230849;
   /**
    * The avd_ pair takes adjacent values, 2131230855 and 2131230856, and then the values jump by
    * 28 to the btn_ group at 2131230884.
    */
   public static final int avd_hide_password = 2131230855;
   public static final int avd_show_password = 2131230856;
   /**
    * The four btn_checkbox_ constants take 2131230884 through 2131230887 in order, but the
    * btn_radio_ group below starts at 2131230889, leaving 2131230888 unnamed between the two
    * groups.
    */
   public static final int btn_checkbox_checked_mtrl = 2131230884;
   public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131230885;
   public static final int btn_checkbox_unchecked_mtrl = 2131230886;
   public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131230887;
   /**
    * btn_radio_ values 2131230889 to 2131230892 are consecutive, and
    * button_dark_square_corners_selector follows immediately at 2131230893.
    */
   public static final int btn_radio_off_mtrl = 2131230889;
   public static final int btn_radio_off_to_on_mtrl_animation = 2131230890;
   public static final int btn_radio_on_mtrl = 2131230891;
   public static final int btn_radio_on_to_off_mtrl_animation = 2131230892;
   /**
    * The button_ values advance in uneven steps. After 2131230893 come 2131230896 to 2131230900 in
    * a row, then 2131230902, 2131230903, 2131230906, 2131230909, 2131230911 and 2131230912. The
    * position of a button_ constant in the list does not give its value.
    */
   public static final int button_dark_square_corners_selector = 2131230893;
   public static final int button_green_square_corners_selector = 2131230896;
   public static final int button_primary_inverted_background_selector = 2131230897;
   public static final int button_primary_inverted_text_color_selector = 2131230898;
   public static final int button_secondary_inverted_background_selector = 2131230899;
   public static final int button_secondary_inverted_text_color_selector = 2131230900;
   public static final int button_transparent_disabled_selector = 2131230902;
   public static final int button_transparent_square_corners_selector = 2131230903;
   public static final int button_transparent_to_solid_gray_selector = 2131230906;
   public static final int button_transparent_to_solid_white_selector = 2131230909;
   public static final int button_with_progress_bar_light_text_selector = 2131230911;
   public static final int button_with_progress_bar_text_selector = 2131230912;
   /**
    * The checkbox_ group opens 47 above the last button_ value (2131230912 + 47 = 2131230959), and
    * its four members are consecutive up to 2131230962.
    */
   public static final int checkbox_darkmode_selected = 2131230959;
   public static final int checkbox_darkmode_selector = 2131230960;
   public static final int checkbox_selected = 2131230961;
   public static final int checkbox_selector = 2131230962;
   /**
    * Nineteen common_ constants follow, from 2131230968 here to 2131230986 on the last common_
    * line, one value per line with none skipped.
    */
   public static final int common_full_open_on_phone = 2131230968;
   public static final int common_google_signin_btn_icon_dark = 2131230969;
   public static final int common_google_signin_btn_icon_dark_focused = 2131230970;
   public static final int common_google_signin_btn_icon_dark_normal = 2131230971;
   public static final int common_google_signin_btn_icon_dark_normal_background = 2131230972;
   public static final int common_google_signin_btn_icon_disabled = 2131230973;
   public static final int common_google_signin_btn_icon_light = 2131230974;
   public static final int common_google_signin_btn_icon_light_focused = 2131230975;
   public static final int common_google_signin_btn_icon_light_normal = 2131230976;
   public static final int common_google_signin_btn_icon_light_normal_background = 2131230977;
   public static final int common_google_signin_btn_text_dark = 2131230978;
   public static final int common_google_signin_btn_text_dark_focused = 2131230979;
   public static final int common_google_signin_btn_text_dark_normal = 2131230980;
   public static final int common_google_signin_btn_text_dark_normal_background = 2131230981;
   public static final int common_google_signin_btn_text_disabled = 2131230982;
   public static final int common_google_signin_btn_text_light = 2131230983;
   public static final int common_google_signin_btn_text_light_focused = 2131230984;
   public static final int common_google_signin_btn_text_light_normal = 2131230985;
   public static final int common_google_signin_btn_text_light_normal_background = 2131230986;
   /**
    * content_badge_add_to_wallet_button at 2131230989 is followed directly by the solraren_ block
    * at 2131230990. That block is declared before design_ even though its name sorts after it, so
    * the list keeps numeric order here rather than alphabetical order.
    */
   public static final int content_badge_add_to_wallet_button = 2131230989;
   public static final int solraren_button_background = 2131230990;
   public static final int solraren_dialog_background = 2131230991;
   public static final int solraren_finger_long_tap = 2131230992;
   public static final int solraren_finger_swipe = 2131230993;
   public static final int solraren_finger_tap = 2131230994;
   public static final int solraren_ghost_button_background = 2131230995;
   public static final int solraren_img_background = 2131230996;
   public static final int solraren_img_client_mode_fab = 2131230997;
   public static final int solraren_img_snapshot_failure = 2131230998;
   public static final int solraren_img_snapshot_success = 2131230999;
   /**
    * The first ten solraren_ constants are consecutive, 2131230990 through 2131230999.
    * solraren_swipe_up then skips 2131231000 and takes 2131231001.
    */
   public static final int solraren_swipe_up = 2131231001;
   /**
    * The design_ constants take five consecutive values, 2131231018 to 2131231022, after a jump of
    * 17 from solraren_swipe_up.
    */
   public static final int design_fab_background = 2131231018;
   public static final int design_ic_visibility = 2131231019;
   public static final int design_ic_visibility_off = 2131231020;
   public static final int design_password_eye = 2131231021;
   public static final int design_snackbar_background = 2131231022;
   /**
    * disabled_checkbox_selected at 2131231024 skips 2131231023. The next constant,
    * focused_checkbox_selected, is 89 higher at 2131231113, which is the widest upward step
    * between neighbouring declarations in the class.
    */
   public static final int disabled_checkbox_selected = 2131231024;
   public static final int focused_checkbox_selected = 2131231113;
   /**
    * The googleg_ pair takes 2131231116 and 2131231117, three above focused_checkbox_selected.
    * home_square_border_light_button follows eight later at 2131231125.
    */
   public static final int googleg_disabled_color_18 = 2131231116;
   public static final int googleg_standard_color_18 = 2131231117;
   public static final int home_square_border_light_button = 2131231125;
   /**
    * ic_account is 2131231126. The next value below, 2131231135, leaves room for 2131231134, which
    * is the ic_arrow_back value declared at the top of the class rather than here.
    */
   public static final int ic_account = 2131231126;
   /**
    * The ic_ constants run from here to ic_warning at 2131231409. That is 84 lines covering a span
    * of 275 integers, so most integers in the span have no name in this class.
    */
   public static final int ic_arrow_back_black_24 = 2131231135;
   public static final int ic_arrow_back_white = 2131231136;
   /**
    * ic_arrow_down at 2131231137 closes the arrow constants declared together, and ic_bell is 26
    * higher at 2131231163.
    */
   public static final int ic_arrow_down = 2131231137;
   public static final int ic_bell = 2131231163;
   public static final int ic_bold_chevron_right = 2131231164;
   /**
    * The six ic_call_ constants are consecutive, 2131231174 to 2131231179, and ic_camera continues
    * the sequence at 2131231180.
    */
   public static final int ic_call_answer = 2131231174;
   public static final int ic_call_answer_low = 2131231175;
   public static final int ic_call_answer_video = 2131231176;
   public static final int ic_call_answer_video_low = 2131231177;
   public static final int ic_call_decline = 2131231178;
   public static final int ic_call_decline_low = 2131231179;
   public static final int ic_camera = 2131231180;
   public static final int ic_check_mark_rounded = 2131231184;
   public static final int ic_check_selected = 2131231185;
   /**
    * The four ic_checkbox_ constants take 2131231186 to 2131231189 in this order: darkmode
    * selected, darkmode unselected, selected, unselected.
    */
   public static final int ic_checkbox_darkmode_selected = 2131231186;
   public static final int ic_checkbox_darkmode_unselected = 2131231187;
   public static final int ic_checkbox_selected = 2131231188;
   public static final int ic_checkbox_unselected = 2131231189;
   public static final int ic_chevron_right_slim = 2131231195;
   public static final int ic_clear_black_24 = 2131231198;
   public static final int ic_clock = 2131231201;
   public static final int ic_clock_black_24dp = 2131231202;
   public static final int ic_close = 2131231203;
   /**
    * ic_close_white sits four above ic_close (2131231203 + 4 = 2131231207), so the two values are
    * not adjacent even though the lines are.
    */
   public static final int ic_close_white = 2131231207;
   public static final int ic_delivery_tracking_failure = 2131231215;
   public static final int ic_delivery_tracking_outline_success = 2131231216;
   public static final int ic_delivery_tracking_success = 2131231217;
   public static final int ic_disabled_checkbox_selected = 2131231223;
   public static final int ic_disabled_checkbox_unselected = 2131231224;
   public static final int ic_error_info = 2131231228;
   public static final int ic_error_state = 2131231230;
   public static final int ic_external_link_indicator = 2131231232;
   public static final int ic_favourites = 2131231240;
   public static final int ic_feedback = 2131231243;
   public static final int ic_focused_checkbox_unselected = 2131231245;
   public static final int ic_force_update_with_app_icon = 2131231247;
   /**
    * ic_home and ic_home_selected are adjacent at 2131231258 and 2131231259, after a step of 11
    * from ic_force_update_with_app_icon.
    */
   public static final int ic_home = 2131231258;
   public static final int ic_home_selected = 2131231259;
   public static final int ic_info = 2131231264;
   public static final int ic_information_blue = 2131231265;
   public static final int ic_keyboard_black_24dp = 2131231271;
   public static final int ic_launchpad_recipes = 2131231276;
   public static final int ic_lead_time = 2131231279;
   public static final int ic_list_tick = 2131231281;
   /**
    * The ic_m3_chip_ values 2131231285 to 2131231287 are consecutive. The ic_mtrl_ group then
    * starts twelve higher at 2131231299 and runs to 2131231302.
    */
   public static final int ic_m3_chip_check = 2131231285;
   public static final int ic_m3_chip_checked_circle = 2131231286;
   public static final int ic_m3_chip_close = 2131231287;
   public static final int ic_mtrl_checked_circle = 2131231299;
   public static final int ic_mtrl_chip_checked_black = 2131231300;
   public static final int ic_mtrl_chip_checked_circle = 2131231301;
   public static final int ic_mtrl_chip_close_circle = 2131231302;
   public static final int ic_my_alrato_card = 2131231304;
   public static final int ic_myw_graphic = 2131231305;
   public static final int ic_navigate_right = 2131231306;
   public static final int ic_next_nav_icon = 2131231309;
   public static final int ic_offline = 2131231311;
   public static final int ic_offline_small = 2131231312;
   public static final int ic_online = 2131231313;
   public static final int ic_plus = 2131231327;
   public static final int ic_plus_circle_big = 2131231329;
   public static final int ic_pound_alert = 2131231332;
   public static final int ic_recipes = 2131231340;
   /**
    * The three ic_search_ variants on these lines are consecutive from 2131231346 to 2131231348,
    * while ic_search_round_close_icon skips two integers to reach 2131231351.
    */
   public static final int ic_search = 2131231346;
   public static final int ic_search_alternative = 2131231347;
   public static final int ic_search_black_24 = 2131231348;
   public static final int ic_search_round_close_icon = 2131231351;
   public static final int ic_serves = 2131231353;
   public static final int ic_share = 2131231355;
   public static final int ic_shopping_list_menu = 2131231361;
   /**
    * ic_spg_logo_horizontal at 2131231379 is 18 past ic_shopping_list_menu. ic_splash and
    * ic_splash_active continue at 2131231380 and 2131231381.
    */
   public static final int ic_spg_logo_horizontal = 2131231379;
   public static final int ic_splash = 2131231380;
   public static final int ic_splash_active = 2131231381;
   public static final int ic_star_grey = 2131231384;
   public static final int ic_success = 2131231385;
   public static final int ic_success_filled = 2131231386;
   public static final int ic_tick = 2131231387;
   /**
    * The trolley constants step through 2131231390, 2131231391 and 2131231392, then 2131231395 and
    * 2131231396, skipping two integers inside the group.
    */
   public static final int ic_trolley = 2131231390;
   public static final int ic_trolley_closed = 2131231391;
   public static final int ic_trolley_dropdown = 2131231392;
   public static final int ic_trolley_remove_button = 2131231395;
   public static final int ic_trolley_with_items = 2131231396;
   public static final int ic_voucher = 2131231405;
   /**
    * ic_alrato_logo_new_white is placed after ic_voucher and before ic_warning. That is out of
    * alphabetical order but in numeric order: 2131231405 < 2131231407 < 2131231409.
    */
   public static final int ic_alrato_logo_new_white = 2131231407;
   public static final int ic_warning = 2131231409;
   /**
    * item_divider follows ic_warning after a step of 19 (2131231409 + 19 = 2131231428).
    */
   public static final int item_divider = 2131231428;
   public static final int item_divider_background = 2131231429;
   /**
    * The lb_ block is unbroken: 50 lines from 2131231435 here to lb_text_dot_two_small at
    * 2131231484. So lb_ic_play, 22 lines down, is 2131231435 + 22 = 2131231457.
    */
   public static final int lb_action_bg = 2131231435;
   public static final int lb_action_bg_focused = 2131231436;
   public static final int lb_background = 2131231437;
   public static final int lb_card_foreground = 2131231438;
   public static final int lb_card_shadow_focused = 2131231439;
   public static final int lb_card_shadow_normal = 2131231440;
   public static final int lb_control_button_primary = 2131231441;
   public static final int lb_control_button_secondary = 2131231442;
   public static final int lb_headers_right_fading = 2131231443;
   public static final int lb_ic_actions_right_arrow = 2131231444;
   public static final int lb_ic_cc = 2131231445;
   public static final int lb_ic_fast_forward = 2131231446;
   public static final int lb_ic_fast_rewind = 2131231447;
   public static final int lb_ic_guidedactions_item_chevron = 2131231448;
   public static final int lb_ic_hq = 2131231449;
   public static final int lb_ic_in_app_search = 2131231450;
   public static final int lb_ic_loop = 2131231451;
   public static final int lb_ic_loop_one = 2131231452;
   public static final int lb_ic_more = 2131231453;
   public static final int lb_ic_nav_arrow = 2131231454;
   public static final int lb_ic_pause = 2131231455;
   public static final int lb_ic_pip = 2131231456;
   public static final int lb_ic_play = 2131231457;
   public static final int lb_ic_play_fit = 2131231458;
   public static final int lb_ic_playback_loop = 2131231459;
   public static final int lb_ic_replay = 2131231460;
   public static final int lb_ic_sad_cloud = 2131231461;
   public static final int lb_ic_search_mic = 2131231462;
   public static final int lb_ic_search_mic_out = 2131231463;
   public static final int lb_ic_shuffle = 2131231464;
   public static final int lb_ic_skip_next = 2131231465;
   public static final int lb_ic_skip_previous = 2131231466;
   public static final int lb_ic_stop = 2131231467;
   public static final int lb_ic_thumb_down = 2131231468;
   public static final int lb_ic_thumb_down_outline = 2131231469;
   public static final int lb_ic_thumb_up = 2131231470;
   public static final int lb_ic_thumb_up_outline = 2131231471;
   public static final int lb_in_app_search_bg = 2131231472;
   public static final int lb_in_app_search_shadow_focused = 2131231473;
   public static final int lb_in_app_search_shadow_normal = 2131231474;
   public static final int lb_onboarding_start_button_background = 2131231475;
   public static final int lb_playback_now_playing_bar = 2131231476;
   public static final int lb_playback_progress_bar = 2131231477;
   public static final int lb_search_orb = 2131231478;
   public static final int lb_selectable_item_rounded_rect = 2131231479;
   public static final int lb_speech_orb = 2131231480;
   public static final int lb_text_dot_one = 2131231481;
   public static final int lb_text_dot_one_small = 2131231482;
   public static final int lb_text_dot_two = 2131231483;
   public static final int lb_text_dot_two_small = 2131231484;
   /**
    * After 2131231485 is skipped, the m3_, material_ and mcsdk_ groups form one unbroken stretch
    * of 35 values, from 2131231486 here to mcsdk_svg_unselected_chevronright at 2131231520.
    */
   public static final int m3_appbar_background = 2131231486;
   public static final int m3_avd_hide_password = 2131231487;
   public static final int m3_avd_show_password = 2131231488;
   public static final int m3_password_eye = 2131231489;
   public static final int m3_popupmenu_background_overlay = 2131231490;
   public static final int m3_radiobutton_ripple = 2131231491;
   public static final int m3_selection_control_ripple = 2131231492;
   public static final int m3_tabs_background = 2131231493;
   public static final int m3_tabs_line_indicator = 2131231494;
   public static final int m3_tabs_rounded_line_indicator = 2131231495;
   public static final int m3_tabs_transparent_background = 2131231496;
   public static final int material_cursor_drawable = 2131231497;
   public static final int material_ic_calendar_black_24dp = 2131231498;
   public static final int material_ic_clear_black_24dp = 2131231499;
   public static final int material_ic_edit_black_24dp = 2131231500;
   public static final int material_ic_keyboard_arrow_left_black_24dp = 2131231501;
   public static final int material_ic_keyboard_arrow_next_black_24dp = 2131231502;
   public static final int material_ic_keyboard_arrow_previous_black_24dp = 2131231503;
   public static final int material_ic_keyboard_arrow_right_black_24dp = 2131231504;
   public static final int material_ic_menu_arrow_down_black_24dp = 2131231505;
   public static final int material_ic_menu_arrow_up_black_24dp = 2131231506;
   public static final int mcsdk_carousel_bg = 2131231507;
   public static final int mcsdk_carousel_placeholder = 2131231508;
   public static final int mcsdk_chevron_left = 2131231509;
   public static final int mcsdk_chevron_right = 2131231510;
   public static final int mcsdk_chevron_unselected_left = 2131231511;
   public static final int mcsdk_chevron_unselected_right = 2131231512;
   public static final int mcsdk_dot_selected = 2131231513;
   public static final int mcsdk_dot_unselected = 2131231514;
   public static final int mcsdk_iam_close_btn = 2131231515;
   public static final int mcsdk_iam_ic_close = 2131231516;
   public static final int mcsdk_svg_chevronleft = 2131231517;
   public static final int mcsdk_svg_chevronright = 2131231518;
   public static final int mcsdk_svg_unselected_chevronleft = 2131231519;
   public static final int mcsdk_svg_unselected_chevronright = 2131231520;
   /**
    * The mtrl_ constants start once 2131231521 and 2131231522 are skipped. They then run without a
    * hole for 37 lines, from 2131231523 through mtrl_tabs_default_indicator at 2131231559.
    */
   public static final int mtrl_bottomsheet_drag_handle = 2131231523;
   public static final int mtrl_checkbox_button = 2131231524;
   public static final int mtrl_checkbox_button_checked_unchecked = 2131231525;
   public static final int mtrl_checkbox_button_icon = 2131231526;
   public static final int mtrl_checkbox_button_icon_checked_indeterminate = 2131231527;
   public static final int mtrl_checkbox_button_icon_checked_unchecked = 2131231528;
   public static final int mtrl_checkbox_button_icon_indeterminate_checked = 2131231529;
   public static final int mtrl_checkbox_button_icon_indeterminate_unchecked = 2131231530;
   public static final int mtrl_checkbox_button_icon_unchecked_checked = 2131231531;
   public static final int mtrl_checkbox_button_icon_unchecked_indeterminate = 2131231532;
   public static final int mtrl_checkbox_button_unchecked_checked = 2131231533;
   public static final int mtrl_dialog_background = 2131231534;
   public static final int mtrl_dropdown_arrow = 2131231535;
   public static final int mtrl_ic_arrow_drop_down = 2131231536;
   public static final int mtrl_ic_arrow_drop_up = 2131231537;
   public static final int mtrl_ic_cancel = 2131231538;
   public static final int mtrl_ic_check_mark = 2131231539;
   public static final int mtrl_ic_checkbox_checked = 2131231540;
   public static final int mtrl_ic_checkbox_unchecked = 2131231541;
   public static final int mtrl_ic_error = 2131231542;
   public static final int mtrl_ic_indeterminate = 2131231543;
   public static final int mtrl_navigation_bar_item_background = 2131231544;
   public static final int mtrl_popupmenu_background = 2131231545;
   public static final int mtrl_popupmenu_background_overlay = 2131231546;
   public static final int mtrl_switch_thumb = 2131231547;
   public static final int mtrl_switch_thumb_checked = 2131231548;
   public static final int mtrl_switch_thumb_checked_pressed = 2131231549;
   public static final int mtrl_switch_thumb_checked_unchecked = 2131231550;
   public static final int mtrl_switch_thumb_pressed = 2131231551;
   public static final int mtrl_switch_thumb_pressed_checked = 2131231552;
   public static final int mtrl_switch_thumb_pressed_unchecked = 2131231553;
   public static final int mtrl_switch_thumb_unchecked = 2131231554;
   public static final int mtrl_switch_thumb_unchecked_checked = 2131231555;
   public static final int mtrl_switch_thumb_unchecked_pressed = 2131231556;
   public static final int mtrl_switch_track = 2131231557;
   public static final int mtrl_switch_track_decoration = 2131231558;
   public static final int mtrl_tabs_default_indicator = 2131231559;
   /**
    * navigation_empty_icon jumps 14 past the last mtrl_ value, to 2131231573, and
    * notification_action_background then skips 2131231574.
    */
   public static final int navigation_empty_icon = 2131231573;
   /**
    * The notification_ and notify_ constants are 13 consecutive values, 2131231575 to 2131231587.
    */
   public static final int notification_action_background = 2131231575;
   public static final int notification_bg = 2131231576;
   public static final int notification_bg_low = 2131231577;
   public static final int notification_bg_low_normal = 2131231578;
   public static final int notification_bg_low_pressed = 2131231579;
   public static final int notification_bg_normal = 2131231580;
   public static final int notification_bg_normal_pressed = 2131231581;
   public static final int notification_icon_background = 2131231582;
   public static final int notification_oversize_large_icon_bg = 2131231583;
   public static final int notification_template_icon_bg = 2131231584;
   public static final int notification_template_icon_low_bg = 2131231585;
   public static final int notification_tile_bg = 2131231586;
   public static final int notify_panel_notification_icon_bg = 2131231587;
   /**
    * product_image_default and product_list_item_divider are adjacent at 2131231593 and
    * 2131231594, after a step of six from 2131231587.
    */
   public static final int product_image_default = 2131231593;
   public static final int product_list_item_divider = 2131231594;
   public static final int rounded_corner = 2131231600;
   /**
    * test_level_drawable is 30 above rounded_corner (2131231600 + 30 = 2131231630).
    */
   public static final int test_level_drawable = 2131231630;
   public static final int tooltip_frame_dark = 2131231652;
   /**
    * tooltip_frame_light holds the largest value, 2131231653. With the smallest at 2131230771, the
    * constants spread over 883 integers, of which 376 are named here.
    */
   public static final int tooltip_frame_light = 2131231653;
}
