/*
 * Holds named int constants for drawable resources, one public static final field per drawable,
 * with no methods and no state that changes. The class does no lookup or validation of its own; it
 * only supplies the numbers. Values rise strictly from 2_131_230_771 at the top to 2_131_231_653
 * at the bottom, so every id here is distinct, but the sequence has gaps and is not a dense range.
 * Each field is a constant expression, so the compiler copies its value into any code that uses
 * it, and a changed value reaches only callers that are recompiled.
 */
package app.resources7;

/**
 * Drawable resource ids.
 */
public final class DrawableIds {
    /**
     * Starts an unbroken run of ids. From this field down to abc_vector_test, each value is the
     * previous one plus 1, running from 2_131_230_771 to 2_131_230_849, so 849 - 771 + 1 = 79
     * fields cover 79 values. Giving a field inside this run a fresh number would break the rising
     * order. Reusing a neighbour's number would make two names equal.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2_131_230_771;
    /**
     * The underscores are Java digit separators and carry no meaning, so 2_131_230_772 is the int
     * 2131230772. Every value in this class stays below Integer.MAX_VALUE of 2_147_483_647. The
     * largest, 2_131_231_653 at the end, leaves a margin of 16_251_994, so none of them overflow
     * int or turn negative.
     */
    public static final int abc_action_bar_item_background_material = 2_131_230_772;
    public static final int abc_btn_borderless_material = 2_131_230_773;
    public static final int abc_btn_check_material = 2_131_230_774;
    public static final int abc_btn_check_material_anim = 2_131_230_775;
    public static final int abc_btn_check_to_on_mtrl_000 = 2_131_230_776;
    public static final int abc_btn_check_to_on_mtrl_015 = 2_131_230_777;
    public static final int abc_btn_colored_material = 2_131_230_778;
    public static final int abc_btn_default_mtrl_shape = 2_131_230_779;
    public static final int abc_btn_radio_material = 2_131_230_780;
    public static final int abc_btn_radio_material_anim = 2_131_230_781;
    public static final int abc_btn_radio_to_on_mtrl_000 = 2_131_230_782;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2_131_230_783;
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2_131_230_784;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2_131_230_785;
    public static final int abc_cab_background_internal_bg = 2_131_230_786;
    public static final int abc_cab_background_top_material = 2_131_230_787;
    public static final int abc_cab_background_top_mtrl_alpha = 2_131_230_788;
    public static final int abc_control_background_material = 2_131_230_789;
    public static final int abc_dialog_material_background = 2_131_230_790;
    public static final int abc_edit_text_material = 2_131_230_791;
    /**
     * Each field is a compile-time constant, so any of them can be a case label in a switch on an
     * int. That works only while values stay distinct, because two fields with the same number in
     * one switch fail to compile as duplicate labels. The strict rise of values through the whole
     * list is what keeps them distinct.
     */
    public static final int abc_ic_ab_back_material = 2_131_230_792;
    public static final int abc_ic_arrow_drop_right_black_24dp = 2_131_230_793;
    public static final int abc_ic_clear_material = 2_131_230_794;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 2_131_230_795;
    public static final int abc_ic_go_search_api_material = 2_131_230_796;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2_131_230_797;
    public static final int abc_ic_menu_cut_mtrl_alpha = 2_131_230_798;
    public static final int abc_ic_menu_overflow_material = 2_131_230_799;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2_131_230_800;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 2_131_230_801;
    public static final int abc_ic_menu_share_mtrl_alpha = 2_131_230_802;
    public static final int abc_ic_search_api_material = 2_131_230_803;
    public static final int abc_ic_voice_search_api_material = 2_131_230_804;
    public static final int abc_item_background_holo_dark = 2_131_230_805;
    public static final int abc_item_background_holo_light = 2_131_230_806;
    public static final int abc_list_divider_material = 2_131_230_807;
    public static final int abc_list_divider_mtrl_alpha = 2_131_230_808;
    public static final int abc_list_focused_holo = 2_131_230_809;
    public static final int abc_list_longpressed_holo = 2_131_230_810;
    public static final int abc_list_pressed_holo_dark = 2_131_230_811;
    public static final int abc_list_pressed_holo_light = 2_131_230_812;
    public static final int abc_list_selector_background_transition_holo_dark = 2_131_230_813;
    public static final int abc_list_selector_background_transition_holo_light = 2_131_230_814;
    public static final int abc_list_selector_disabled_holo_dark = 2_131_230_815;
    public static final int abc_list_selector_disabled_holo_light = 2_131_230_816;
    public static final int abc_list_selector_holo_dark = 2_131_230_817;
    public static final int abc_list_selector_holo_light = 2_131_230_818;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 2_131_230_819;
    public static final int abc_popup_background_mtrl_mult = 2_131_230_820;
    public static final int abc_ratingbar_indicator_material = 2_131_230_821;
    public static final int abc_ratingbar_material = 2_131_230_822;
    public static final int abc_ratingbar_small_material = 2_131_230_823;
    public static final int abc_scrubber_control_off_mtrl_alpha = 2_131_230_824;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2_131_230_825;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2_131_230_826;
    public static final int abc_scrubber_primary_mtrl_alpha = 2_131_230_827;
    public static final int abc_scrubber_track_mtrl_alpha = 2_131_230_828;
    public static final int abc_seekbar_thumb_material = 2_131_230_829;
    public static final int abc_seekbar_tick_mark_material = 2_131_230_830;
    public static final int abc_seekbar_track_material = 2_131_230_831;
    public static final int abc_spinner_mtrl_am_alpha = 2_131_230_832;
    public static final int abc_spinner_textfield_background_material = 2_131_230_833;
    public static final int abc_star_black_48dp = 2_131_230_834;
    public static final int abc_star_half_black_48dp = 2_131_230_835;
    public static final int abc_switch_thumb_material = 2_131_230_836;
    public static final int abc_switch_track_mtrl_alpha = 2_131_230_837;
    public static final int abc_tab_indicator_material = 2_131_230_838;
    public static final int abc_tab_indicator_mtrl_alpha = 2_131_230_839;
    public static final int abc_text_cursor_material = 2_131_230_840;
    /**
     * The three text_select_handle fields take 2_131_230_841, 842 and 843 in listing order. In
     * this run the value follows the position of the line, so moving lines here without
     * renumbering them leaves values out of step with the order.
     */
    public static final int abc_text_select_handle_left_mtrl = 2_131_230_841;
    public static final int abc_text_select_handle_middle_mtrl = 2_131_230_842;
    public static final int abc_text_select_handle_right_mtrl = 2_131_230_843;
    public static final int abc_textfield_activated_mtrl_alpha = 2_131_230_844;
    public static final int abc_textfield_default_mtrl_alpha = 2_131_230_845;
    public static final int abc_textfield_search_activated_mtrl_alpha = 2_131_230_846;
    public static final int abc_textfield_search_default_mtrl_alpha = 2_131_230_847;
    public static final int abc_textfield_search_material = 2_131_230_848;
    public static final int abc_vector_test = 2_131_230_849;
    /**
     * The numbering jumps here. abc_vector_test ends at 2_131_230_849 and this field is
     * 2_131_230_855, so 850 to 854 belong to no field in this class. Later values keep rising with
     * gaps like this, so the fields cannot be walked by adding 1. The 329 fields also do not equal
     * last minus first plus one, which is 2_131_231_653 - 2_131_230_771 + 1 = 883.
     */
    public static final int avd_hide_password = 2_131_230_855;
    public static final int avd_show_password = 2_131_230_856;
    /**
     * The four btn_checkbox fields take 2_131_230_884 to 887, and then 888 is skipped. The radio
     * group runs from 889 to 892, and the next field at 893 follows it without a break.
     */
    public static final int btn_checkbox_checked_mtrl = 2_131_230_884;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2_131_230_885;
    public static final int btn_checkbox_unchecked_mtrl = 2_131_230_886;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2_131_230_887;
    public static final int btn_radio_off_mtrl = 2_131_230_889;
    public static final int btn_radio_off_to_on_mtrl_animation = 2_131_230_890;
    public static final int btn_radio_on_mtrl = 2_131_230_891;
    public static final int btn_radio_on_to_off_mtrl_animation = 2_131_230_892;
    public static final int button_dark_square_corners_selector = 2_131_230_893;
    /**
     * Within the button_ fields the gaps are irregular: 893, then 896 to 900, then 902, 903, 906,
     * 909, 911 and 912. Values still rise on every line, and that is the ordering rule the list
     * keeps. A difference of 1 between neighbours is not guaranteed.
     */
    public static final int button_green_square_corners_selector = 2_131_230_896;
    public static final int button_primary_inverted_background_selector = 2_131_230_897;
    public static final int button_primary_inverted_text_color_selector = 2_131_230_898;
    public static final int button_secondary_inverted_background_selector = 2_131_230_899;
    public static final int button_secondary_inverted_text_color_selector = 2_131_230_900;
    public static final int button_transparent_disabled_selector = 2_131_230_902;
    public static final int button_transparent_square_corners_selector = 2_131_230_903;
    public static final int button_transparent_to_solid_gray_selector = 2_131_230_906;
    public static final int button_transparent_to_solid_white_selector = 2_131_230_909;
    public static final int button_with_progress_bar_light_text_selector = 2_131_230_911;
    public static final int button_with_progress_bar_text_selector = 2_131_230_912;
    /**
     * After 2_131_230_912 the values jump by 47 to 959. The four checkbox fields then take 959 to
     * 962 in a row.
     */
    public static final int checkbox_darkmode_selected = 2_131_230_959;
    public static final int checkbox_darkmode_selector = 2_131_230_960;
    public static final int checkbox_selected = 2_131_230_961;
    public static final int checkbox_selector = 2_131_230_962;
    /**
     * This value, 2_131_230_989, is followed by 2_131_231_018, so the 28 values from 2_131_230_990
     * to 2_131_231_017 belong to no field here.
     */
    public static final int content_badge_add_to_wallet_button = 2_131_230_989;
    /**
     * The five design_ fields run from 2_131_231_018 to 022 without gaps. 023 is skipped before
     * disabled_checkbox_selected at 024.
     */
    public static final int design_fab_background = 2_131_231_018;
    public static final int design_ic_visibility = 2_131_231_019;
    public static final int design_ic_visibility_off = 2_131_231_020;
    public static final int design_password_eye = 2_131_231_021;
    public static final int design_snackbar_background = 2_131_231_022;
    public static final int disabled_checkbox_selected = 2_131_231_024;
    /**
     * The value jumps from 2_131_231_024 to 113, so the 88 values from 025 to 112 are unused in
     * this class. The next two fields continue at 125 and 126.
     */
    public static final int focused_checkbox_selected = 2_131_231_113;
    public static final int home_square_border_light_button = 2_131_231_125;
    public static final int ic_account = 2_131_231_126;
    /**
     * The four ic_arrow_back and ic_arrow_down fields take 2_131_231_134 to 137 consecutively. The
     * next field jumps to 163.
     */
    public static final int ic_arrow_back = 2_131_231_134;
    public static final int ic_arrow_back_black_24 = 2_131_231_135;
    public static final int ic_arrow_back_white = 2_131_231_136;
    public static final int ic_arrow_down = 2_131_231_137;
    public static final int ic_bell = 2_131_231_163;
    public static final int ic_bold_chevron_right = 2_131_231_164;
    /**
     * The six ic_call_ fields run from 2_131_231_174 to 179, and ic_camera continues at 180.
     * Together they form a run of seven values with no gaps.
     */
    public static final int ic_call_answer = 2_131_231_174;
    public static final int ic_call_answer_low = 2_131_231_175;
    public static final int ic_call_answer_video = 2_131_231_176;
    public static final int ic_call_answer_video_low = 2_131_231_177;
    public static final int ic_call_decline = 2_131_231_178;
    public static final int ic_call_decline_low = 2_131_231_179;
    public static final int ic_camera = 2_131_231_180;
    public static final int ic_check_mark_rounded = 2_131_231_184;
    /**
     * ic_check_mark_rounded at 184 and the five fields after it form a gapless run up to 189,
     * covering the check and checkbox icons.
     */
    public static final int ic_check_selected = 2_131_231_185;
    public static final int ic_checkbox_darkmode_selected = 2_131_231_186;
    public static final int ic_checkbox_darkmode_unselected = 2_131_231_187;
    public static final int ic_checkbox_selected = 2_131_231_188;
    public static final int ic_checkbox_unselected = 2_131_231_189;
    public static final int ic_chevron_right_slim = 2_131_231_195;
    public static final int ic_clear_black_24 = 2_131_231_198;
    public static final int ic_clock = 2_131_231_201;
    public static final int ic_clock_black_24dp = 2_131_231_202;
    /**
     * ic_close is 2_131_231_203 and ic_close_white is 207, so 204, 205 and 206 fall between them
     * with no field.
     */
    public static final int ic_close = 2_131_231_203;
    public static final int ic_close_white = 2_131_231_207;
    public static final int ic_delivery_tracking_failure = 2_131_231_215;
    public static final int ic_delivery_tracking_outline_success = 2_131_231_216;
    public static final int ic_delivery_tracking_success = 2_131_231_217;
    public static final int ic_disabled_checkbox_selected = 2_131_231_223;
    public static final int ic_disabled_checkbox_unselected = 2_131_231_224;
    public static final int ic_error_info = 2_131_231_228;
    public static final int ic_error_state = 2_131_231_230;
    public static final int ic_external_link_indicator = 2_131_231_232;
    public static final int ic_favourites = 2_131_231_240;
    public static final int ic_feedback = 2_131_231_243;
    public static final int ic_focused_checkbox_unselected = 2_131_231_245;
    public static final int ic_force_update_with_app_icon = 2_131_231_247;
    public static final int ic_home = 2_131_231_258;
    public static final int ic_home_selected = 2_131_231_259;
    public static final int ic_info = 2_131_231_264;
    public static final int ic_information_blue = 2_131_231_265;
    public static final int ic_keyboard_black_24dp = 2_131_231_271;
    public static final int ic_launchpad_recipes = 2_131_231_276;
    public static final int ic_lead_time = 2_131_231_279;
    public static final int ic_list_tick = 2_131_231_281;
    /**
     * The three ic_m3_chip fields take 285 to 287. The four ic_mtrl fields that follow start at
     * 299 and run to 302, skipping 288 to 298.
     */
    public static final int ic_m3_chip_check = 2_131_231_285;
    public static final int ic_m3_chip_checked_circle = 2_131_231_286;
    public static final int ic_m3_chip_close = 2_131_231_287;
    public static final int ic_mtrl_checked_circle = 2_131_231_299;
    public static final int ic_mtrl_chip_checked_black = 2_131_231_300;
    public static final int ic_mtrl_chip_checked_circle = 2_131_231_301;
    public static final int ic_mtrl_chip_close_circle = 2_131_231_302;
    public static final int ic_my_alrato_card = 2_131_231_304;
    public static final int ic_myw_graphic = 2_131_231_305;
    public static final int ic_navigate_right = 2_131_231_306;
    public static final int ic_next_nav_icon = 2_131_231_309;
    public static final int ic_offline = 2_131_231_311;
    public static final int ic_offline_small = 2_131_231_312;
    public static final int ic_online = 2_131_231_313;
    /**
     * ic_plus is 2_131_231_327 and ic_plus_circle_big is 329, so 328 is skipped between the two.
     */
    public static final int ic_plus = 2_131_231_327;
    public static final int ic_plus_circle_big = 2_131_231_329;
    public static final int ic_pound_alert = 2_131_231_332;
    public static final int ic_recipes = 2_131_231_340;
    public static final int ic_search = 2_131_231_346;
    public static final int ic_search_alternative = 2_131_231_347;
    public static final int ic_search_black_24 = 2_131_231_348;
    public static final int ic_search_round_close_icon = 2_131_231_351;
    public static final int ic_serves = 2_131_231_353;
    public static final int ic_share = 2_131_231_355;
    public static final int ic_shopping_list_menu = 2_131_231_361;
    public static final int ic_spg_logo_horizontal = 2_131_231_379;
    public static final int ic_splash = 2_131_231_380;
    public static final int ic_splash_active = 2_131_231_381;
    public static final int ic_star_grey = 2_131_231_384;
    public static final int ic_success = 2_131_231_385;
    public static final int ic_success_filled = 2_131_231_386;
    public static final int ic_tick = 2_131_231_387;
    public static final int ic_trolley = 2_131_231_390;
    public static final int ic_trolley_closed = 2_131_231_391;
    public static final int ic_trolley_dropdown = 2_131_231_392;
    public static final int ic_trolley_remove_button = 2_131_231_395;
    public static final int ic_trolley_with_items = 2_131_231_396;
    /**
     * The field after this one breaks the alphabetical order of names, yet its value,
     * 2_131_231_407, still rises from 405. The list is ordered by value, not by name, so a new
     * field belongs at the position its number dictates.
     */
    public static final int ic_voucher = 2_131_231_405;
    public static final int ic_alrato_logo_new_white = 2_131_231_407;
    public static final int ic_warning = 2_131_231_409;
    public static final int item_divider = 2_131_231_428;
    public static final int item_divider_background = 2_131_231_429;
    /**
     * The lb_ fields form one gapless run from 2_131_231_435 to 484, which gives 484 - 435 + 1 =
     * 50 values for 50 fields.
     */
    public static final int lb_action_bg = 2_131_231_435;
    public static final int lb_action_bg_focused = 2_131_231_436;
    public static final int lb_background = 2_131_231_437;
    public static final int lb_card_foreground = 2_131_231_438;
    public static final int lb_card_shadow_focused = 2_131_231_439;
    public static final int lb_card_shadow_normal = 2_131_231_440;
    public static final int lb_control_button_primary = 2_131_231_441;
    public static final int lb_control_button_secondary = 2_131_231_442;
    public static final int lb_headers_right_fading = 2_131_231_443;
    public static final int lb_ic_actions_right_arrow = 2_131_231_444;
    public static final int lb_ic_cc = 2_131_231_445;
    public static final int lb_ic_fast_forward = 2_131_231_446;
    public static final int lb_ic_fast_rewind = 2_131_231_447;
    public static final int lb_ic_guidedactions_item_chevron = 2_131_231_448;
    public static final int lb_ic_hq = 2_131_231_449;
    public static final int lb_ic_in_app_search = 2_131_231_450;
    public static final int lb_ic_loop = 2_131_231_451;
    public static final int lb_ic_loop_one = 2_131_231_452;
    public static final int lb_ic_more = 2_131_231_453;
    public static final int lb_ic_nav_arrow = 2_131_231_454;
    public static final int lb_ic_pause = 2_131_231_455;
    public static final int lb_ic_pip = 2_131_231_456;
    public static final int lb_ic_play = 2_131_231_457;
    public static final int lb_ic_play_fit = 2_131_231_458;
    public static final int lb_ic_playback_loop = 2_131_231_459;
    public static final int lb_ic_replay = 2_131_231_460;
    public static final int lb_ic_sad_cloud = 2_131_231_461;
    public static final int lb_ic_search_mic = 2_131_231_462;
    public static final int lb_ic_search_mic_out = 2_131_231_463;
    public static final int lb_ic_shuffle = 2_131_231_464;
    public static final int lb_ic_skip_next = 2_131_231_465;
    public static final int lb_ic_skip_previous = 2_131_231_466;
    public static final int lb_ic_stop = 2_131_231_467;
    public static final int lb_ic_thumb_down = 2_131_231_468;
    public static final int lb_ic_thumb_down_outline = 2_131_231_469;
    public static final int lb_ic_thumb_up = 2_131_231_470;
    public static final int lb_ic_thumb_up_outline = 2_131_231_471;
    public static final int lb_in_app_search_bg = 2_131_231_472;
    public static final int lb_in_app_search_shadow_focused = 2_131_231_473;
    public static final int lb_in_app_search_shadow_normal = 2_131_231_474;
    public static final int lb_onboarding_start_button_background = 2_131_231_475;
    public static final int lb_playback_now_playing_bar = 2_131_231_476;
    public static final int lb_playback_progress_bar = 2_131_231_477;
    public static final int lb_search_orb = 2_131_231_478;
    public static final int lb_selectable_item_rounded_rect = 2_131_231_479;
    public static final int lb_speech_orb = 2_131_231_480;
    public static final int lb_text_dot_one = 2_131_231_481;
    public static final int lb_text_dot_one_small = 2_131_231_482;
    public static final int lb_text_dot_two = 2_131_231_483;
    public static final int lb_text_dot_two_small = 2_131_231_484;
    /**
     * 2_131_231_485 is skipped after the lb_ run. The m3_ and material_ fields then run without
     * gaps from 486 to 506, which is 21 values.
     */
    public static final int m3_appbar_background = 2_131_231_486;
    public static final int m3_avd_hide_password = 2_131_231_487;
    public static final int m3_avd_show_password = 2_131_231_488;
    public static final int m3_password_eye = 2_131_231_489;
    public static final int m3_popupmenu_background_overlay = 2_131_231_490;
    public static final int m3_radiobutton_ripple = 2_131_231_491;
    public static final int m3_selection_control_ripple = 2_131_231_492;
    public static final int m3_tabs_background = 2_131_231_493;
    public static final int m3_tabs_line_indicator = 2_131_231_494;
    public static final int m3_tabs_rounded_line_indicator = 2_131_231_495;
    public static final int m3_tabs_transparent_background = 2_131_231_496;
    public static final int material_cursor_drawable = 2_131_231_497;
    public static final int material_ic_calendar_black_24dp = 2_131_231_498;
    public static final int material_ic_clear_black_24dp = 2_131_231_499;
    public static final int material_ic_edit_black_24dp = 2_131_231_500;
    public static final int material_ic_keyboard_arrow_left_black_24dp = 2_131_231_501;
    public static final int material_ic_keyboard_arrow_next_black_24dp = 2_131_231_502;
    public static final int material_ic_keyboard_arrow_previous_black_24dp = 2_131_231_503;
    public static final int material_ic_keyboard_arrow_right_black_24dp = 2_131_231_504;
    public static final int material_ic_menu_arrow_down_black_24dp = 2_131_231_505;
    public static final int material_ic_menu_arrow_up_black_24dp = 2_131_231_506;
    /**
     * 16 values, 507 to 522, are skipped before this field. The mtrl_ fields then run from
     * 2_131_231_523 to 559 without a gap, which gives 559 - 523 + 1 = 37 fields.
     */
    public static final int mtrl_bottomsheet_drag_handle = 2_131_231_523;
    public static final int mtrl_checkbox_button = 2_131_231_524;
    public static final int mtrl_checkbox_button_checked_unchecked = 2_131_231_525;
    public static final int mtrl_checkbox_button_icon = 2_131_231_526;
    public static final int mtrl_checkbox_button_icon_checked_indeterminate = 2_131_231_527;
    public static final int mtrl_checkbox_button_icon_checked_unchecked = 2_131_231_528;
    public static final int mtrl_checkbox_button_icon_indeterminate_checked = 2_131_231_529;
    public static final int mtrl_checkbox_button_icon_indeterminate_unchecked = 2_131_231_530;
    public static final int mtrl_checkbox_button_icon_unchecked_checked = 2_131_231_531;
    public static final int mtrl_checkbox_button_icon_unchecked_indeterminate = 2_131_231_532;
    public static final int mtrl_checkbox_button_unchecked_checked = 2_131_231_533;
    public static final int mtrl_dialog_background = 2_131_231_534;
    public static final int mtrl_dropdown_arrow = 2_131_231_535;
    public static final int mtrl_ic_arrow_drop_down = 2_131_231_536;
    public static final int mtrl_ic_arrow_drop_up = 2_131_231_537;
    public static final int mtrl_ic_cancel = 2_131_231_538;
    public static final int mtrl_ic_check_mark = 2_131_231_539;
    public static final int mtrl_ic_checkbox_checked = 2_131_231_540;
    public static final int mtrl_ic_checkbox_unchecked = 2_131_231_541;
    public static final int mtrl_ic_error = 2_131_231_542;
    public static final int mtrl_ic_indeterminate = 2_131_231_543;
    public static final int mtrl_navigation_bar_item_background = 2_131_231_544;
    public static final int mtrl_popupmenu_background = 2_131_231_545;
    public static final int mtrl_popupmenu_background_overlay = 2_131_231_546;
    /**
     * The ten mtrl_switch_thumb fields take 547 to 556 in a row. The two track fields and the tabs
     * indicator then continue the run to 559.
     */
    public static final int mtrl_switch_thumb = 2_131_231_547;
    public static final int mtrl_switch_thumb_checked = 2_131_231_548;
    public static final int mtrl_switch_thumb_checked_pressed = 2_131_231_549;
    public static final int mtrl_switch_thumb_checked_unchecked = 2_131_231_550;
    public static final int mtrl_switch_thumb_pressed = 2_131_231_551;
    public static final int mtrl_switch_thumb_pressed_checked = 2_131_231_552;
    public static final int mtrl_switch_thumb_pressed_unchecked = 2_131_231_553;
    public static final int mtrl_switch_thumb_unchecked = 2_131_231_554;
    public static final int mtrl_switch_thumb_unchecked_checked = 2_131_231_555;
    public static final int mtrl_switch_thumb_unchecked_pressed = 2_131_231_556;
    public static final int mtrl_switch_track = 2_131_231_557;
    public static final int mtrl_switch_track_decoration = 2_131_231_558;
    public static final int mtrl_tabs_default_indicator = 2_131_231_559;
    /**
     * navigation_empty_icon is 2_131_231_573, and 574 is skipped. The thirteen notification fields
     * that follow run from 575 to 587.
     */
    public static final int navigation_empty_icon = 2_131_231_573;
    public static final int notification_action_background = 2_131_231_575;
    public static final int notification_bg = 2_131_231_576;
    public static final int notification_bg_low = 2_131_231_577;
    public static final int notification_bg_low_normal = 2_131_231_578;
    public static final int notification_bg_low_pressed = 2_131_231_579;
    public static final int notification_bg_normal = 2_131_231_580;
    public static final int notification_bg_normal_pressed = 2_131_231_581;
    public static final int notification_icon_background = 2_131_231_582;
    public static final int notification_oversize_large_icon_bg = 2_131_231_583;
    public static final int notification_template_icon_bg = 2_131_231_584;
    public static final int notification_template_icon_low_bg = 2_131_231_585;
    public static final int notification_tile_bg = 2_131_231_586;
    public static final int notify_panel_notification_icon_bg = 2_131_231_587;
    /**
     * The two product_ fields take 593 and 594, after a skip of 588 to 592.
     */
    public static final int product_image_default = 2_131_231_593;
    public static final int product_list_item_divider = 2_131_231_594;
    public static final int test_level_drawable = 2_131_231_630;
    /**
     * The last two fields hold the largest values, 2_131_231_652 and 653. A new field with a
     * larger number goes after tooltip_frame_light so the values keep rising.
     */
    public static final int tooltip_frame_dark = 2_131_231_652;
    public static final int tooltip_frame_light = 2_131_231_653;
}
