/*
 * Maps names to fixed int identifiers. Each value is a hexadecimal literal whose upper 16 bits are
 * 0x7f15 and whose lower 16 bits tell the entries apart. The class has no methods and no mutable
 * state; callers only read its public static final ints. Most fields have an initializer in their
 * declaration, which makes them compile-time constants that the Java compiler copies into every
 * class reading them. The 43 fields declared without an initializer are blank finals that get
 * their values in the static initializer at the end. Those are read from this class at run time,
 * and reading one triggers its initialization.
 */
package app.resources9;

/**
 * Declared final, so it cannot be subclassed. Every member is static, so a value is read as
 * StringIds.name with no instance. Every literal lies between 0x7f150000 (2,132,082,688 in
 * decimal) and 0x7f15ffff, below Integer.MAX_VALUE, so no value here is zero or negative and a
 * caller may use 0 or -1 as a "no id" marker without colliding.
 */
public final class StringIds {
  /**
   * The abc_ fields from here through abc_toolbar_collapse_description take the consecutive values
   * 0x7f150000 to 0x7f15001a. That is 27 entries, each one greater than the field above it, so the
   * low half runs 0x0000, 0x0001, … 0x001a in declaration order.
   */
  public static final int abc_action_bar_home_description = 0x7f150000;
  public static final int abc_action_bar_up_description = 0x7f150001;
  public static final int abc_action_menu_overflow_description = 0x7f150002;
  /**
   * Because its initializer is a literal, this is a constant variable, and the compiler writes
   * 0x7f150003 straight into any class that reads it. If the literal changes here, a reader
   * compiled earlier keeps using 0x7f150003 until that reader is itself recompiled. Reading it
   * also does not cause StringIds to be loaded or initialized.
   */
  public static final int abc_action_mode_done = 0x7f150003;
  public static final int abc_activity_chooser_view_see_all = 0x7f150004;
  public static final int abc_activitychooserview_choose_application = 0x7f150005;
  public static final int abc_capital_off = 0x7f150006;
  public static final int abc_capital_on = 0x7f150007;
  public static final int abc_menu_alt_shortcut_label = 0x7f150008;
  public static final int abc_menu_ctrl_shortcut_label = 0x7f150009;
  public static final int abc_menu_delete_shortcut_label = 0x7f15000a;
  public static final int abc_menu_enter_shortcut_label = 0x7f15000b;
  public static final int abc_menu_function_shortcut_label = 0x7f15000c;
  public static final int abc_menu_meta_shortcut_label = 0x7f15000d;
  public static final int abc_menu_shift_shortcut_label = 0x7f15000e;
  public static final int abc_menu_space_shortcut_label = 0x7f15000f;
  public static final int abc_menu_sym_shortcut_label = 0x7f150010;
  public static final int abc_prepend_shortcut_label = 0x7f150011;
  public static final int abc_search_hint = 0x7f150012;
  public static final int abc_searchview_description_clear = 0x7f150013;
  public static final int abc_searchview_description_query = 0x7f150014;
  public static final int abc_searchview_description_search = 0x7f150015;
  public static final int abc_searchview_description_submit = 0x7f150016;
  public static final int abc_searchview_description_voice = 0x7f150017;
  public static final int abc_shareactionprovider_share_with = 0x7f150018;
  public static final int abc_shareactionprovider_share_with_application = 0x7f150019;
  public static final int abc_toolbar_collapse_description = 0x7f15001a;
  /**
   * The numbering is not contiguous across prefixes: after 0x7f15001a on the previous line, this
   * field jumps to 0x7f150027. Nothing in Java checks that two names map to different values, so a
   * pasted duplicate literal would compile silently.
   */
  public static final int acc_alert = 0x7f150027;
  /**
   * Blank final with no initializer; the static initializer assigns it 0x7f150048, which falls
   * between acc_alert (0x7f150027) and acc_open_search (0x7f15004c). It is not a constant
   * variable, so readers fetch it from this class at run time and it cannot be a switch case label
   * or an annotation element value. The compiler rejects the class unless it is assigned exactly
   * once, before initialization ends.
   */
  public static final int acc_navigate_up;
  /**
   * An ordinary constant at 0x7f15004c: 4 above the value acc_navigate_up receives in the static
   * block (0x7f150048).
   */
  public static final int acc_open_search = 0x7f15004c;
  /**
   * This field and the next take back-to-back values 0x7f150056 and 0x7f150057.
   */
  public static final int acc_scan_raltezo_card = 0x7f150056;
  public static final int acc_scan_pay_go_button = 0x7f150057;
  public static final int acc_search_field_clear = 0x7f150058;
  /**
   * The action_ fields here run 0x7f150077 through 0x7f15007f, one per line, and action_view_all
   * below continues the run at 0x7f150080 through the static block.
   */
  public static final int action_call_customer_care = 0x7f150077;
  public static final int action_cancel = 0x7f150078;
  public static final int action_close = 0x7f150079;
  public static final int action_continue = 0x7f15007a;
  public static final int action_dismiss = 0x7f15007b;
  public static final int action_enable_location_permissions = 0x7f15007c;
  public static final int action_enable_precise_location_permission = 0x7f15007d;
  public static final int action_next = 0x7f15007e;
  public static final int action_open_settings = 0x7f15007f;
  /**
   * Blank final, set to 0x7f150080 in the static initializer; that is exactly one more than
   * action_open_settings (0x7f15007f) above. As a run-time read it does not get inlined into
   * callers, unlike its neighbours.
   */
  public static final int action_view_all;
  public static final int add_more_to_trolley_button_label = 0x7f150087;
  public static final int add_to_calendar = 0x7f150088;
  public static final int add_to_calendar_with_type = 0x7f150089;
  public static final int add_to_trolley_button_label = 0x7f15008c;
  public static final int add_to_trolley_content_description = 0x7f15008d;
  /**
   * Blank final that the static block sets to 0x7f1500ac. That sits 3 below all_recipes_title
   * (0x7f1500af) on the next line and above add_to_trolley_content_description (0x7f15008d).
   */
  public static final int all_category_recipes;
  public static final int all_recipes_title = 0x7f1500af;
  /**
   * The five allow_notifications_ fields take the consecutive values 0x7f1500b0 to 0x7f1500b4.
   */
  public static final int allow_notifications_bottom_sheet_disable_content = 0x7f1500b0;
  public static final int allow_notifications_bottom_sheet_disable_title = 0x7f1500b1;
  public static final int allow_notifications_bottom_sheet_enable_content = 0x7f1500b2;
  public static final int allow_notifications_bottom_sheet_enable_title = 0x7f1500b3;
  public static final int allow_notifications_card_content = 0x7f1500b4;
  public static final int analytics_consent_cookie = 0x7f1500cc;
  public static final int androidx_startup = 0x7f1500cd;
  public static final int app_name = 0x7f1500ce;
  public static final int appbar_scrolling_view_behavior = 0x7f1500d0;
  public static final int base_error_generic_error_message = 0x7f1500e7;
  public static final int base_error_no_network_message = 0x7f1500e8;
  /**
   * Although the name ends in _url, the field holds only the int 0x7f1500fb like every other
   * member; no text of any kind is stored in this class. The same holds for every _url and _path
   * field below.
   */
  public static final int book_slot_faqs_url = 0x7f1500fb;
  public static final int bottom_sheet_behavior = 0x7f15011e;
  public static final int bottomsheet_action_collapse = 0x7f15011f;
  public static final int bottomsheet_action_expand = 0x7f150120;
  public static final int bottomsheet_action_expand_halfway = 0x7f150121;
  public static final int bottomsheet_drag_handle_clicked = 0x7f150122;
  public static final int bottomsheet_drag_handle_content_description = 0x7f150123;
  /**
   * The call_notification_ fields run 0x7f15012d through 0x7f150133. calories_content_description,
   * set in the static block, continues with 0x7f150134.
   */
  public static final int call_notification_answer_action = 0x7f15012d;
  public static final int call_notification_answer_video_action = 0x7f15012e;
  public static final int call_notification_decline_action = 0x7f15012f;
  public static final int call_notification_hang_up_action = 0x7f150130;
  public static final int call_notification_incoming_text = 0x7f150131;
  public static final int call_notification_ongoing_text = 0x7f150132;
  public static final int call_notification_screening_text = 0x7f150133;
  /**
   * Blank final set to 0x7f150134 in the static initializer, one above
   * call_notification_screening_text (0x7f150133) on the line before.
   */
  public static final int calories_content_description;
  /**
   * Blank final, assigned 0x7f15013d by the static block, 9 above the value of
   * calories_content_description.
   */
  public static final int carbohydrates;
  /**
   * Blank final, assigned 0x7f15014c by the static block. That is below
   * category_image_repository_url's 0x7f150154 on the next line, so the numeric order still
   * follows the declaration order here.
   */
  public static final int categories_list_count;
  public static final int category_image_repository_url = 0x7f150154;
  public static final int change_unit_type = 0x7f150162;
  public static final int character_counter_content_description = 0x7f150163;
  public static final int character_counter_overflowed_content_description = 0x7f150164;
  public static final int character_counter_pattern = 0x7f150165;
  public static final int checked = 0x7f150166;
  public static final int checkout_url = 0x7f150174;
  /**
   * Blank final set to 0x7f150175 in the static initializer, one above checkout_url (0x7f150174)
   * and three below clear_text_end_icon_content_description (0x7f150178).
   */
  public static final int chefs_tip_title;
  public static final int clear_text_end_icon_content_description = 0x7f150178;
  /**
   * The four click_and_collect_ fields are not one run: 0x7f150179 and 0x7f15017a, then 0x7f15017c
   * and 0x7f15017d.
   */
  public static final int click_and_collect_added_to_calendar = 0x7f150179;
  public static final int click_and_collect_added_to_calendar_error = 0x7f15017a;
  public static final int click_and_collect_removed_from_calendar = 0x7f15017c;
  public static final int click_and_collect_removed_from_calendar_error = 0x7f15017d;
  public static final int close = 0x7f15017e;
  public static final int close_drawer = 0x7f150181;
  public static final int close_sheet = 0x7f150182;
  /**
   * The common_ fields from here through common_signin_button_text_long take the consecutive
   * values 0x7f15018b to 0x7f15019c, 18 entries.
   */
  public static final int common_google_play_services_enable_button = 0x7f15018b;
  public static final int common_google_play_services_enable_text = 0x7f15018c;
  public static final int common_google_play_services_enable_title = 0x7f15018d;
  public static final int common_google_play_services_install_button = 0x7f15018e;
  public static final int common_google_play_services_install_text = 0x7f15018f;
  public static final int common_google_play_services_install_title = 0x7f150190;
  public static final int common_google_play_services_notification_channel_name = 0x7f150191;
  public static final int common_google_play_services_notification_ticker = 0x7f150192;
  public static final int common_google_play_services_unknown_issue = 0x7f150193;
  public static final int common_google_play_services_unsupported_text = 0x7f150194;
  public static final int common_google_play_services_update_button = 0x7f150195;
  public static final int common_google_play_services_update_text = 0x7f150196;
  public static final int common_google_play_services_update_title = 0x7f150197;
  public static final int common_google_play_services_updating_text = 0x7f150198;
  public static final int common_google_play_services_wear_update_text = 0x7f150199;
  public static final int common_open_on_phone = 0x7f15019a;
  public static final int common_signin_button_text = 0x7f15019b;
  public static final int common_signin_button_text_long = 0x7f15019c;
  public static final int contact_us_url = 0x7f1501b2;
  /**
   * The solraren_ fields from here through solraren_snapshot_status_sending_title form the longest
   * unbroken run in the class. They span 0x7f1501b3 to 0x7f15021b: 0x21b − 0x1b3 = 0x68 = 104, so
   * 105 fields, one per line, each one greater than the line above.
   */
  public static final int solraren_activation_dialog_enable = 0x7f1501b3;
  public static final int solraren_activation_dialog_quit = 0x7f1501b4;
  public static final int solraren_activation_dialog_title = 0x7f1501b5;
  public static final int solraren_activation_pop_up_text = 0x7f1501b6;
  public static final int solraren_app_name = 0x7f1501b7;
  public static final int solraren_button_got_it = 0x7f1501b8;
  public static final int solraren_client_mode = 0x7f1501b9;
  public static final int solraren_client_mode_tutorial_drag_instructions = 0x7f1501ba;
  public static final int solraren_client_mode_tutorial_gesture_instructions = 0x7f1501bb;
  public static final int solraren_client_mode_tutorial_long_press_instructions = 0x7f1501bc;
  public static final int solraren_client_mode_tutorial_snapshot_button_instruction = 0x7f1501bd;
  public static final int solraren_client_mode_tutorial_subtitle = 0x7f1501be;
  public static final int solraren_client_mode_tutorial_tap_instructions = 0x7f1501bf;
  public static final int solraren_client_mode_tutorial_title = 0x7f1501c0;
  public static final int solraren_deactivation_dialog_cancel = 0x7f1501c1;
  public static final int solraren_deactivation_dialog_disable = 0x7f1501c2;
  public static final int solraren_deactivation_dialog_summary = 0x7f1501c3;
  public static final int solraren_deactivation_dialog_title = 0x7f1501c4;
  public static final int solraren_developer_feature_flags_settings_button = 0x7f1501c5;
  public static final int solraren_developer_feature_flags_settings_switch_summary = 0x7f1501c6;
  public static final int solraren_developer_feature_flags_settings_switch_title = 0x7f1501c7;
  public static final int solraren_developer_session_replay_animation_detection_summary = 0x7f1501c8;
  public static final int solraren_developer_session_replay_animation_detection_title = 0x7f1501c9;
  public static final int solraren_developer_session_replay_default_masking_summary = 0x7f1501ca;
  public static final int solraren_developer_session_replay_default_masking_title = 0x7f1501cb;
  public static final int solraren_developer_session_replay_force_fps_summary = 0x7f1501cc;
  public static final int solraren_developer_session_replay_force_fps_title = 0x7f1501cd;
  public static final int solraren_developer_session_replay_force_quality_level_summary = 0x7f1501ce;
  public static final int solraren_developer_session_replay_force_quality_level_title = 0x7f1501cf;
  public static final int solraren_developer_session_replay_force_start_summary = 0x7f1501d0;
  public static final int solraren_developer_session_replay_force_start_title = 0x7f1501d1;
  public static final int solraren_developer_session_replay_image_quality_summary = 0x7f1501d2;
  public static final int solraren_developer_session_replay_image_quality_title = 0x7f1501d3;
  public static final int solraren_developer_session_replay_logs_title = 0x7f1501d4;
  public static final int solraren_developer_session_replay_max_usage_times_ui_thread_summary = 0x7f1501d5;
  public static final int solraren_developer_session_replay_max_usage_times_ui_thread_title = 0x7f1501d6;
  public static final int solraren_developer_session_replay_metrics_title = 0x7f1501d7;
  public static final int solraren_developer_session_replay_preset_url_title = 0x7f1501d8;
  public static final int solraren_developer_session_replay_profiler_title = 0x7f1501d9;
  public static final int solraren_developer_session_replay_settings = 0x7f1501da;
  public static final int solraren_developer_session_replay_url_title = 0x7f1501db;
  /**
   * A name such as this holds only an int; any duration or setting its name mentions is not
   * represented in this class.
   */
  public static final int solraren_developer_session_timeout_zero_seconds_summary = 0x7f1501dc;
  public static final int solraren_developer_session_timeout_zero_seconds_title = 0x7f1501dd;
  public static final int solraren_developer_settings_activation_screen_title = 0x7f1501de;
  public static final int solraren_developer_settings_category_title = 0x7f1501df;
  public static final int solraren_developer_settings_password_button = 0x7f1501e0;
  public static final int solraren_developer_settings_password_hint = 0x7f1501e1;
  public static final int solraren_draw_over_app_permission_msg = 0x7f1501e2;
  public static final int solraren_floating_button_description = 0x7f1501e3;
  public static final int solraren_override_configuration_summary = 0x7f1501e4;
  public static final int solraren_override_configuration_title = 0x7f1501e5;
  public static final int solraren_react_native_web_view_activity_tag = 0x7f1501e6;
  public static final int solraren_session_replay_profiler_enabled_summary = 0x7f1501e7;
  public static final int solraren_session_replay_profiler_enabled_title = 0x7f1501e8;
  public static final int solraren_session_replay_profiler_key_android_view_to_view_light_process_summary = 0x7f1501e9;
  public static final int solraren_session_replay_profiler_key_android_view_to_view_light_process_title = 0x7f1501ea;
  public static final int solraren_settings_disable_in_app_feature_title = 0x7f1501eb;
  public static final int solraren_settings_log_visualizer_category_key = 0x7f1501ec;
  public static final int solraren_settings_log_visualizer_category_title = 0x7f1501ed;
  public static final int solraren_settings_log_visualizer_identifier_title = 0x7f1501ee;
  public static final int solraren_settings_log_visualizer_summary = 0x7f1501ef;
  public static final int solraren_settings_log_visualizer_title = 0x7f1501f0;
  public static final int solraren_settings_log_visualizer_user_id = 0x7f1501f1;
  public static final int solraren_settings_long_snapshot_scroll_delay_summary = 0x7f1501f2;
  public static final int solraren_settings_long_snapshot_scroll_delay_title = 0x7f1501f3;
  public static final int solraren_settings_replay_link_summary_disabled = 0x7f1501f4;
  public static final int solraren_settings_replay_link_summary_enabled = 0x7f1501f5;
  public static final int solraren_settings_replay_link_title = 0x7f1501f6;
  public static final int solraren_settings_screen_title = 0x7f1501f7;
  public static final int solraren_settings_screengraph_optimization_summary = 0x7f1501f8;
  public static final int solraren_settings_screengraph_optimization_title = 0x7f1501f9;
  public static final int solraren_settings_sdk_version_title = 0x7f1501fa;
  public static final int solraren_settings_send_debug_log_button = 0x7f1501fb;
  public static final int solraren_settings_send_debug_log_summary = 0x7f1501fc;
  public static final int solraren_settings_send_debug_log_title = 0x7f1501fd;
  public static final int solraren_settings_session_replay_category_key = 0x7f1501fe;
  public static final int solraren_settings_session_replay_category_title = 0x7f1501ff;
  public static final int solraren_settings_session_replay_masking_indicator_summary = 0x7f150200;
  public static final int solraren_settings_session_replay_masking_indicator_title = 0x7f150201;
  public static final int solraren_settings_session_replay_summary = 0x7f150202;
  public static final int solraren_settings_session_replay_title = 0x7f150203;
  public static final int solraren_settings_snapshot_mode_category_title = 0x7f150204;
  public static final int solraren_settings_tutorial_title = 0x7f150205;
  public static final int solraren_snapshot = 0x7f150206;
  public static final int solraren_snapshot_cancel_no = 0x7f150207;
  public static final int solraren_snapshot_cancel_summary = 0x7f150208;
  public static final int solraren_snapshot_cancel_title = 0x7f150209;
  public static final int solraren_snapshot_cancel_yes = 0x7f15020a;
  public static final int solraren_snapshot_explanation_button = 0x7f15020b;
  public static final int solraren_snapshot_explanation_message = 0x7f15020c;
  public static final int solraren_snapshot_explanation_title = 0x7f15020d;
  public static final int solraren_snapshot_failed_tips = 0x7f15020e;
  /**
   * Despite the prefix in its name, this holds only the int 0x7f15020f and stores no text.
   */
  public static final int solraren_snapshot_screenname_prefix = 0x7f15020f;
  public static final int solraren_snapshot_status_cancel = 0x7f150210;
  public static final int solraren_snapshot_status_failed = 0x7f150211;
  public static final int solraren_snapshot_status_failed_hardware_bitmap = 0x7f150212;
  public static final int solraren_snapshot_status_failed_min_api_level = 0x7f150213;
  public static final int solraren_snapshot_status_failed_network = 0x7f150214;
  public static final int solraren_snapshot_status_failed_no_screenview = 0x7f150215;
  public static final int solraren_snapshot_status_failed_out_of_sample = 0x7f150216;
  public static final int solraren_snapshot_status_in_progress = 0x7f150217;
  public static final int solraren_snapshot_status_in_progress_summary = 0x7f150218;
  public static final int solraren_snapshot_status_saved = 0x7f150219;
  public static final int solraren_snapshot_status_sending_summary = 0x7f15021a;
  public static final int solraren_snapshot_status_sending_title = 0x7f15021b;
  /**
   * Blank final that the static block sets to 0x7f15021d. It lies between
   * solraren_snapshot_status_sending_title (0x7f15021b) above and copy_toast_msg (0x7f150223)
   * below.
   */
  public static final int cook_time_content_description;
  public static final int copy_toast_msg = 0x7f150223;
  public static final int could_not_perform_action_calendar = 0x7f150230;
  /**
   * The five credit_card_ fields take the consecutive values 0x7f15023e to 0x7f150242.
   */
  public static final int credit_card_american_express = 0x7f15023e;
  public static final int credit_card_maestro = 0x7f15023f;
  public static final int credit_card_mastercard = 0x7f150240;
  public static final int credit_card_unknown = 0x7f150241;
  public static final int credit_card_visa = 0x7f150242;
  public static final int customer_service_url = 0x7f150246;
  /**
   * Holds only the int 0x7f150274; no format pattern or rounding rule lives here.
   */
  public static final int decimal_format_two_decimal_places = 0x7f150274;
  public static final int default_bypass_cookie = 0x7f150275;
  public static final int default_error_message = 0x7f150276;
  public static final int default_popup_window_title = 0x7f150278;
  public static final int delete_account_url = 0x7f150281;
  public static final int delivery_added_to_calendar = 0x7f150283;
  public static final int delivery_added_to_calendar_error = 0x7f150284;
  /**
   * The delivery_pass_ fields climb from 0x7f150285 to 0x7f150291 in declaration order, with some
   * values between them unused by this class.
   */
  public static final int delivery_pass_checkout_success_url = 0x7f150285;
  public static final int delivery_pass_checkout_url = 0x7f150286;
  public static final int delivery_pass_content_faqs_path = 0x7f150287;
  public static final int delivery_pass_content_pre_contract_path = 0x7f150288;
  public static final int delivery_pass_faqs_url = 0x7f15028a;
  public static final int delivery_pass_marketing_page_url = 0x7f15028c;
  public static final int delivery_pass_my_account_url = 0x7f15028d;
  public static final int delivery_pass_terms_url = 0x7f150291;
  public static final int delivery_removed_from_calendar = 0x7f150295;
  public static final int delivery_removed_from_calendar_error = 0x7f150296;
  public static final int dialer_not_installed = 0x7f15029e;
  /**
   * The dialog_ fields from here through dialog_web_view_is_being_updated_message take the
   * consecutive values 0x7f1502ae to 0x7f1502b8, 11 entries.
   */
  public static final int dialog_content_only_available_on_website_message = 0x7f1502ae;
  public static final int dialog_content_only_available_on_website_title = 0x7f1502af;
  public static final int dialog_content_unavailable_in_the_app_message = 0x7f1502b0;
  public static final int dialog_content_unavailable_in_the_app_title = 0x7f1502b1;
  public static final int dialog_message = 0x7f1502b2;
  public static final int dialog_negative_button_text = 0x7f1502b3;
  public static final int dialog_neutral_button_text = 0x7f1502b4;
  public static final int dialog_positive_button_text = 0x7f1502b5;
  public static final int dialog_title = 0x7f1502b6;
  public static final int dialog_unavailable_at_the_moment_title = 0x7f1502b7;
  public static final int dialog_web_view_is_being_updated_message = 0x7f1502b8;
  public static final int dropdown_menu = 0x7f1502c5;
  public static final int email_uri_data = 0x7f1502d9;
  public static final int empty_string = 0x7f1502da;
  /**
   * Blank final, assigned 0x7f1502db in the static initializer, one above empty_string
   * (0x7f1502da) and three below error_a11y_label (0x7f1502de).
   */
  public static final int energy;
  public static final int error_a11y_label = 0x7f1502de;
  /**
   * The four error_dialog_ fields take the consecutive values 0x7f1502e4 to 0x7f1502e7.
   */
  public static final int error_dialog_no_network_message = 0x7f1502e4;
  public static final int error_dialog_no_network_title = 0x7f1502e5;
  public static final int error_dialog_request_failed_message = 0x7f1502e6;
  public static final int error_dialog_request_failed_title = 0x7f1502e7;
  public static final int error_icon_content_description = 0x7f1502e8;
  public static final int event_offers = 0x7f1502f6;
  public static final int exposed_dropdown_menu_content_description = 0x7f150333;
  public static final int fab_transformation_scrim_behavior = 0x7f150334;
  public static final int fab_transformation_sheet_behavior = 0x7f150335;
  public static final int fallback_menu_item_copy_link = 0x7f150337;
  public static final int fallback_menu_item_open_in_browser = 0x7f150338;
  public static final int fallback_menu_item_share_link = 0x7f150339;
  /**
   * Blank final set to 0x7f15033a by the static block, one above fallback_menu_item_share_link
   * (0x7f150339). Code that switches over ids cannot use it as a case label because it is not a
   * constant expression.
   */
  public static final int fat;
  public static final int fcm_fallback_notification_channel_label = 0x7f150349;
  public static final int feature_toggles_json = 0x7f15034a;
  /**
   * Blank final, assigned 0x7f15034f in the static initializer, between
   * fcm_fallback_notification_channel_label (0x7f150349) and firebase_realtime_database_path
   * (0x7f15035b).
   */
  public static final int fibre;
  /**
   * The six firebase_ fields take the consecutive values 0x7f15035b to 0x7f150360. Each holds an
   * int, not a configuration value.
   */
  public static final int firebase_realtime_database_path = 0x7f15035b;
  public static final int firebase_remote_firebase_fetch_timeout = 0x7f15035c;
  public static final int firebase_remote_turkey_line_numbers = 0x7f15035d;
  public static final int firebase_toggle_configurable_messages_response = 0x7f15035e;
  public static final int firebase_toggle_home_product_carousel_config_response = 0x7f15035f;
  public static final int firebase_toggle_search_product_type_filter = 0x7f150360;
  public static final int generic_error_description = 0x7f150383;
  public static final int generic_error_title = 0x7f150386;
  public static final int go_to_trolley = 0x7f1503a3;
  public static final int go_to_trolley_with_items = 0x7f1503a4;
  /**
   * graph_client_id at 0x7f1503ad directly precedes the graphql_ run. From the next line through
   * graphql_tag_update_trolley_item the values go 0x7f1503ae to 0x7f1503cf: 0x3cf − 0x3ae = 33, so
   * 34 fields.
   */
  public static final int graph_client_id = 0x7f1503ad;
  public static final int graphql_samosa_query = 0x7f1503ae;
  public static final int graphql_tag_add_address = 0x7f1503af;
  public static final int graphql_tag_book_slot = 0x7f1503b0;
  public static final int graphql_tag_campaigns = 0x7f1503b1;
  public static final int graphql_tag_cancel_amend_order = 0x7f1503b2;
  public static final int graphql_tag_cancel_order = 0x7f1503b3;
  public static final int graphql_tag_checkout_shop = 0x7f1503b4;
  public static final int graphql_tag_create_account = 0x7f1503b5;
  public static final int graphql_tag_create_account_and_login = 0x7f1503b6;
  public static final int graphql_tag_create_shop = 0x7f1503b7;
  public static final int graphql_tag_current_slot = 0x7f1503b8;
  public static final int graphql_tag_empty_trolley = 0x7f1503b9;
  public static final int graphql_tag_filed_slot_times = 0x7f1503ba;
  public static final int graphql_tag_get_account_profile_and_memberships = 0x7f1503bb;
  public static final int graphql_tag_get_order = 0x7f1503bc;
  public static final int graphql_tag_get_orders = 0x7f1503bd;
  public static final int graphql_tag_get_pending_orders = 0x7f1503be;
  public static final int graphql_tag_get_previous_orders = 0x7f1503bf;
  public static final int graphql_tag_get_shop = 0x7f1503c0;
  public static final int graphql_tag_get_trolley = 0x7f1503c1;
  public static final int graphql_tag_initiate_amend_order = 0x7f1503c2;
  public static final int graphql_tag_logout = 0x7f1503c3;
  public static final int graphql_tag_new_session = 0x7f1503c4;
  public static final int graphql_tag_refresh_session = 0x7f1503c5;
  public static final int graphql_tag_scan_item = 0x7f1503c6;
  public static final int graphql_tag_set_address_and_marketing_preferences = 0x7f1503c7;
  public static final int graphql_tag_set_contact_address_and_marketing_preferences = 0x7f1503c8;
  public static final int graphql_tag_shop_status = 0x7f1503c9;
  public static final int graphql_tag_slot_charges = 0x7f1503ca;
  public static final int graphql_tag_slot_dates = 0x7f1503cb;
  public static final int graphql_tag_slot_days = 0x7f1503cc;
  public static final int graphql_tag_update_marketing_preferences = 0x7f1503cd;
  public static final int graphql_tag_update_shop = 0x7f1503ce;
  public static final int graphql_tag_update_trolley_item = 0x7f1503cf;
  public static final int heapDeviceTypeIdentifier = 0x7f1503d2;
  public static final int hide_bottom_view_on_scroll_behavior = 0x7f1503d5;
  public static final int home_bottom_nav_warning_badge_text = 0x7f1503de;
  public static final int icon_content_description = 0x7f150406;
  public static final int image_repository_url = 0x7f150408;
  public static final int in_progress = 0x7f150409;
  /**
   * The four in_store_onboarding_ fields take the consecutive values 0x7f150413 to 0x7f150416.
   */
  public static final int in_store_onboarding_bottom_sheet_coarse_permission_granted_description = 0x7f150413;
  public static final int in_store_onboarding_bottom_sheet_coarse_permission_granted_title = 0x7f150414;
  public static final int in_store_onboarding_bottom_sheet_permission_denied_description = 0x7f150415;
  public static final int in_store_onboarding_bottom_sheet_permission_denied_title = 0x7f150416;
  public static final int in_trolley_label = 0x7f150424;
  public static final int indeterminate = 0x7f150428;
  /**
   * Blank final set to 0x7f15042a in the static block. It sits above indeterminate (0x7f150428)
   * and is immediately followed by ingredients_allergy_warning at 0x7f15042b.
   */
  public static final int ingredients;
  /**
   * Blank final, assigned 0x7f15042b, one more than ingredients. The next declared value,
   * item_view_role_description, is 0x7f15044b.
   */
  public static final int ingredients_allergy_warning;
  public static final int item_view_role_description = 0x7f15044b;
  public static final int just_now = 0x7f150461;
  public static final int landing_screen_content_path = 0x7f150463;
  /**
   * The lb_ fields from here through lb_search_bar_hint_with_title_speech take the consecutive
   * values 0x7f15046f to 0x7f150494, 38 entries.
   */
  public static final int lb_control_display_fast_forward_multiplier = 0x7f15046f;
  public static final int lb_control_display_rewind_multiplier = 0x7f150470;
  public static final int lb_guidedaction_continue_title = 0x7f150471;
  public static final int lb_guidedaction_finish_title = 0x7f150472;
  public static final int lb_media_player_error = 0x7f150473;
  public static final int lb_navigation_menu_contentDescription = 0x7f150474;
  public static final int lb_onboarding_accessibility_next = 0x7f150475;
  public static final int lb_onboarding_get_started = 0x7f150476;
  public static final int lb_playback_controls_closed_captioning_disable = 0x7f150477;
  public static final int lb_playback_controls_closed_captioning_enable = 0x7f150478;
  public static final int lb_playback_controls_fast_forward = 0x7f150479;
  public static final int lb_playback_controls_fast_forward_multiplier = 0x7f15047a;
  public static final int lb_playback_controls_hidden = 0x7f15047b;
  public static final int lb_playback_controls_high_quality_disable = 0x7f15047c;
  public static final int lb_playback_controls_high_quality_enable = 0x7f15047d;
  public static final int lb_playback_controls_more_actions = 0x7f15047e;
  public static final int lb_playback_controls_pause = 0x7f15047f;
  public static final int lb_playback_controls_picture_in_picture = 0x7f150480;
  public static final int lb_playback_controls_play = 0x7f150481;
  public static final int lb_playback_controls_repeat_all = 0x7f150482;
  public static final int lb_playback_controls_repeat_none = 0x7f150483;
  public static final int lb_playback_controls_repeat_one = 0x7f150484;
  public static final int lb_playback_controls_rewind = 0x7f150485;
  public static final int lb_playback_controls_rewind_multiplier = 0x7f150486;
  public static final int lb_playback_controls_shown = 0x7f150487;
  public static final int lb_playback_controls_shuffle_disable = 0x7f150488;
  public static final int lb_playback_controls_shuffle_enable = 0x7f150489;
  public static final int lb_playback_controls_skip_next = 0x7f15048a;
  public static final int lb_playback_controls_skip_previous = 0x7f15048b;
  public static final int lb_playback_controls_thumb_down = 0x7f15048c;
  public static final int lb_playback_controls_thumb_down_outline = 0x7f15048d;
  public static final int lb_playback_controls_thumb_up = 0x7f15048e;
  public static final int lb_playback_controls_thumb_up_outline = 0x7f15048f;
  public static final int lb_playback_time_separator = 0x7f150490;
  public static final int lb_search_bar_hint = 0x7f150491;
  public static final int lb_search_bar_hint_speech = 0x7f150492;
  public static final int lb_search_bar_hint_with_title = 0x7f150493;
  public static final int lb_search_bar_hint_with_title_speech = 0x7f150494;
  public static final int loading_dialog_text = 0x7f1504a0;
  public static final int login_visit_website_url = 0x7f1504b5;
  public static final int loyalty_hub_benefits_content_path = 0x7f1504b7;
  public static final int loyalty_hub_raltezo_card_cta = 0x7f1504b8;
  /**
   * The m3_sys_motion_easing_ fields take the consecutive values 0x7f1504b9 to 0x7f1504c3, 11
   * entries. Like every field here they are ints, whatever curve their names suggest.
   */
  public static final int m3_sys_motion_easing_emphasized = 0x7f1504b9;
  public static final int m3_sys_motion_easing_emphasized_accelerate = 0x7f1504ba;
  public static final int m3_sys_motion_easing_emphasized_decelerate = 0x7f1504bb;
  public static final int m3_sys_motion_easing_emphasized_path_data = 0x7f1504bc;
  public static final int m3_sys_motion_easing_legacy = 0x7f1504bd;
  public static final int m3_sys_motion_easing_legacy_accelerate = 0x7f1504be;
  public static final int m3_sys_motion_easing_legacy_decelerate = 0x7f1504bf;
  public static final int m3_sys_motion_easing_linear = 0x7f1504c0;
  public static final int m3_sys_motion_easing_standard = 0x7f1504c1;
  public static final int m3_sys_motion_easing_standard_accelerate = 0x7f1504c2;
  public static final int m3_sys_motion_easing_standard_decelerate = 0x7f1504c3;
  /**
   * The m3c_ fields from here through m3c_tooltip_pane_description take the consecutive values
   * 0x7f1504c4 to 0x7f1504fc: 0x4fc − 0x4c4 = 56, so 57 fields.
   */
  public static final int m3c_bottom_sheet_collapse_description = 0x7f1504c4;
  public static final int m3c_bottom_sheet_dismiss_description = 0x7f1504c5;
  public static final int m3c_bottom_sheet_drag_handle_description = 0x7f1504c6;
  public static final int m3c_bottom_sheet_expand_description = 0x7f1504c7;
  public static final int m3c_bottom_sheet_pane_title = 0x7f1504c8;
  public static final int m3c_date_input_headline = 0x7f1504c9;
  public static final int m3c_date_input_headline_description = 0x7f1504ca;
  public static final int m3c_date_input_invalid_for_pattern = 0x7f1504cb;
  public static final int m3c_date_input_invalid_not_allowed = 0x7f1504cc;
  public static final int m3c_date_input_invalid_year_range = 0x7f1504cd;
  public static final int m3c_date_input_label = 0x7f1504ce;
  public static final int m3c_date_input_no_input_description = 0x7f1504cf;
  public static final int m3c_date_input_title = 0x7f1504d0;
  public static final int m3c_date_picker_headline = 0x7f1504d1;
  public static final int m3c_date_picker_headline_description = 0x7f1504d2;
  public static final int m3c_date_picker_navigate_to_year_description = 0x7f1504d3;
  public static final int m3c_date_picker_no_selection_description = 0x7f1504d4;
  public static final int m3c_date_picker_scroll_to_earlier_years = 0x7f1504d5;
  public static final int m3c_date_picker_scroll_to_later_years = 0x7f1504d6;
  public static final int m3c_date_picker_switch_to_calendar_mode = 0x7f1504d7;
  public static final int m3c_date_picker_switch_to_day_selection = 0x7f1504d8;
  public static final int m3c_date_picker_switch_to_input_mode = 0x7f1504d9;
  public static final int m3c_date_picker_switch_to_next_month = 0x7f1504da;
  public static final int m3c_date_picker_switch_to_previous_month = 0x7f1504db;
  public static final int m3c_date_picker_switch_to_year_selection = 0x7f1504dc;
  public static final int m3c_date_picker_title = 0x7f1504dd;
  public static final int m3c_date_picker_today_description = 0x7f1504de;
  public static final int m3c_date_picker_year_picker_pane_title = 0x7f1504df;
  public static final int m3c_date_range_input_invalid_range_input = 0x7f1504e0;
  public static final int m3c_date_range_input_title = 0x7f1504e1;
  public static final int m3c_date_range_picker_day_in_range = 0x7f1504e2;
  public static final int m3c_date_range_picker_end_headline = 0x7f1504e3;
  public static final int m3c_date_range_picker_scroll_to_next_month = 0x7f1504e4;
  public static final int m3c_date_range_picker_scroll_to_previous_month = 0x7f1504e5;
  public static final int m3c_date_range_picker_start_headline = 0x7f1504e6;
  public static final int m3c_date_range_picker_title = 0x7f1504e7;
  public static final int m3c_dialog = 0x7f1504e8;
  public static final int m3c_dropdown_menu_collapsed = 0x7f1504e9;
  public static final int m3c_dropdown_menu_expanded = 0x7f1504ea;
  public static final int m3c_dropdown_menu_toggle = 0x7f1504eb;
  public static final int m3c_search_bar_search = 0x7f1504ec;
  public static final int m3c_snackbar_dismiss = 0x7f1504ed;
  public static final int m3c_suggestions_available = 0x7f1504ee;
  public static final int m3c_time_picker_am = 0x7f1504ef;
  public static final int m3c_time_picker_hour = 0x7f1504f0;
  public static final int m3c_time_picker_hour_24h_suffix = 0x7f1504f1;
  public static final int m3c_time_picker_hour_selection = 0x7f1504f2;
  public static final int m3c_time_picker_hour_suffix = 0x7f1504f3;
  public static final int m3c_time_picker_hour_text_field = 0x7f1504f4;
  public static final int m3c_time_picker_minute = 0x7f1504f5;
  public static final int m3c_time_picker_minute_selection = 0x7f1504f6;
  public static final int m3c_time_picker_minute_suffix = 0x7f1504f7;
  public static final int m3c_time_picker_minute_text_field = 0x7f1504f8;
  public static final int m3c_time_picker_period_toggle_description = 0x7f1504f9;
  public static final int m3c_time_picker_pm = 0x7f1504fa;
  public static final int m3c_tooltip_long_press_label = 0x7f1504fb;
  public static final int m3c_tooltip_pane_description = 0x7f1504fc;
  public static final int marketing_preferences_source_set = 0x7f150539;
  public static final int marketing_preferences_source_update = 0x7f15053a;
  /**
   * The material_ fields from here through material_timepicker_text_input_mode_description take
   * the consecutive values 0x7f150540 to 0x7f150555, 22 entries.
   */
  public static final int material_clock_display_divider = 0x7f150540;
  public static final int material_clock_toggle_content_description = 0x7f150541;
  public static final int material_hour_24h_suffix = 0x7f150542;
  public static final int material_hour_selection = 0x7f150543;
  public static final int material_hour_suffix = 0x7f150544;
  public static final int material_minute_selection = 0x7f150545;
  public static final int material_minute_suffix = 0x7f150546;
  public static final int material_motion_easing_accelerated = 0x7f150547;
  public static final int material_motion_easing_decelerated = 0x7f150548;
  public static final int material_motion_easing_emphasized = 0x7f150549;
  public static final int material_motion_easing_linear = 0x7f15054a;
  public static final int material_motion_easing_standard = 0x7f15054b;
  public static final int material_slider_range_end = 0x7f15054c;
  public static final int material_slider_range_start = 0x7f15054d;
  public static final int material_slider_value = 0x7f15054e;
  public static final int material_timepicker_am = 0x7f15054f;
  public static final int material_timepicker_clock_mode_description = 0x7f150550;
  public static final int material_timepicker_hour = 0x7f150551;
  public static final int material_timepicker_minute = 0x7f150552;
  public static final int material_timepicker_pm = 0x7f150553;
  public static final int material_timepicker_select_time = 0x7f150554;
  public static final int material_timepicker_text_input_mode_description = 0x7f150555;
  /**
   * The seven mcsdk_ fields take the consecutive values 0x7f15055a to 0x7f150560.
   * mcsdk_image_aspect_ratio among them is an int id, not a ratio.
   */
  public static final int mcsdk_content_description_close_button = 0x7f15055a;
  public static final int mcsdk_content_description_image = 0x7f15055b;
  public static final int mcsdk_default_notification_channel_name = 0x7f15055c;
  public static final int mcsdk_foreground_notification_channel_name = 0x7f15055d;
  public static final int mcsdk_iam_activity_label = 0x7f15055e;
  public static final int mcsdk_image_aspect_ratio = 0x7f15055f;
  public static final int mcsdk_notification_activity_label = 0x7f150560;
  /**
   * Blank final, assigned 0x7f150571 in the static initializer. It falls between
   * mcsdk_notification_activity_label (0x7f150560) and mtrl_badge_numberless_content_description
   * (0x7f150577).
   */
  public static final int method;
  /**
   * The mtrl_ fields from here through mtrl_timepicker_confirm take the consecutive values
   * 0x7f150577 to 0x7f1505b4: 0x5b4 − 0x577 = 61, so 62 fields. Names mentioning paths hold ints,
   * not path data.
   */
  public static final int mtrl_badge_numberless_content_description = 0x7f150577;
  public static final int mtrl_checkbox_button_icon_path_checked = 0x7f150578;
  public static final int mtrl_checkbox_button_icon_path_group_name = 0x7f150579;
  public static final int mtrl_checkbox_button_icon_path_indeterminate = 0x7f15057a;
  public static final int mtrl_checkbox_button_icon_path_name = 0x7f15057b;
  public static final int mtrl_checkbox_button_path_checked = 0x7f15057c;
  public static final int mtrl_checkbox_button_path_group_name = 0x7f15057d;
  public static final int mtrl_checkbox_button_path_name = 0x7f15057e;
  public static final int mtrl_checkbox_button_path_unchecked = 0x7f15057f;
  public static final int mtrl_checkbox_state_description_checked = 0x7f150580;
  public static final int mtrl_checkbox_state_description_indeterminate = 0x7f150581;
  public static final int mtrl_checkbox_state_description_unchecked = 0x7f150582;
  public static final int mtrl_chip_close_icon_content_description = 0x7f150583;
  public static final int mtrl_exceed_max_badge_number_content_description = 0x7f150584;
  public static final int mtrl_exceed_max_badge_number_suffix = 0x7f150585;
  public static final int mtrl_picker_a11y_next_month = 0x7f150586;
  public static final int mtrl_picker_a11y_prev_month = 0x7f150587;
  public static final int mtrl_picker_announce_current_range_selection = 0x7f150588;
  public static final int mtrl_picker_announce_current_selection = 0x7f150589;
  public static final int mtrl_picker_announce_current_selection_none = 0x7f15058a;
  public static final int mtrl_picker_cancel = 0x7f15058b;
  public static final int mtrl_picker_confirm = 0x7f15058c;
  public static final int mtrl_picker_date_header_selected = 0x7f15058d;
  public static final int mtrl_picker_date_header_title = 0x7f15058e;
  public static final int mtrl_picker_date_header_unselected = 0x7f15058f;
  public static final int mtrl_picker_day_of_week_column_header = 0x7f150590;
  public static final int mtrl_picker_end_date_description = 0x7f150591;
  public static final int mtrl_picker_invalid_format = 0x7f150592;
  public static final int mtrl_picker_invalid_format_example = 0x7f150593;
  public static final int mtrl_picker_invalid_format_use = 0x7f150594;
  public static final int mtrl_picker_invalid_range = 0x7f150595;
  public static final int mtrl_picker_navigate_to_current_year_description = 0x7f150596;
  public static final int mtrl_picker_navigate_to_year_description = 0x7f150597;
  public static final int mtrl_picker_out_of_range = 0x7f150598;
  public static final int mtrl_picker_range_header_only_end_selected = 0x7f150599;
  public static final int mtrl_picker_range_header_only_start_selected = 0x7f15059a;
  public static final int mtrl_picker_range_header_selected = 0x7f15059b;
  public static final int mtrl_picker_range_header_title = 0x7f15059c;
  public static final int mtrl_picker_range_header_unselected = 0x7f15059d;
  public static final int mtrl_picker_save = 0x7f15059e;
  public static final int mtrl_picker_start_date_description = 0x7f15059f;
  public static final int mtrl_picker_text_input_date_hint = 0x7f1505a0;
  public static final int mtrl_picker_text_input_date_range_end_hint = 0x7f1505a1;
  public static final int mtrl_picker_text_input_date_range_start_hint = 0x7f1505a2;
  public static final int mtrl_picker_text_input_day_abbr = 0x7f1505a3;
  public static final int mtrl_picker_text_input_month_abbr = 0x7f1505a4;
  public static final int mtrl_picker_text_input_year_abbr = 0x7f1505a5;
  public static final int mtrl_picker_today_description = 0x7f1505a6;
  public static final int mtrl_picker_toggle_to_calendar_input_mode = 0x7f1505a7;
  public static final int mtrl_picker_toggle_to_day_selection = 0x7f1505a8;
  public static final int mtrl_picker_toggle_to_text_input_mode = 0x7f1505a9;
  public static final int mtrl_picker_toggle_to_year_selection = 0x7f1505aa;
  public static final int mtrl_switch_thumb_group_name = 0x7f1505ab;
  public static final int mtrl_switch_thumb_path_checked = 0x7f1505ac;
  public static final int mtrl_switch_thumb_path_morphing = 0x7f1505ad;
  public static final int mtrl_switch_thumb_path_name = 0x7f1505ae;
  public static final int mtrl_switch_thumb_path_pressed = 0x7f1505af;
  public static final int mtrl_switch_thumb_path_unchecked = 0x7f1505b0;
  public static final int mtrl_switch_track_decoration_path = 0x7f1505b1;
  public static final int mtrl_switch_track_path = 0x7f1505b2;
  public static final int mtrl_timepicker_cancel = 0x7f1505b3;
  public static final int mtrl_timepicker_confirm = 0x7f1505b4;
  /**
   * These two fields take 0x7f1505ef and 0x7f1505f7 and are followed by naked_host at 0x7f1505fa,
   * so the numeric order continues to follow the declaration order here.
   */
  public static final int raltezo_competitions_url = 0x7f1505ef;
  public static final int raltezo_physical_card_url = 0x7f1505f7;
  public static final int naked_host = 0x7f1505fa;
  public static final int navigation_menu = 0x7f1505fd;
  public static final int need_permissions_for_calendar = 0x7f1505fe;
  public static final int next_button_label = 0x7f150603;
  public static final int no_calendar_available = 0x7f150606;
  public static final int not_checked = 0x7f150611;
  public static final int not_selected = 0x7f150613;
  public static final int not_toggled = 0x7f150614;
  /**
   * The three notification_opt_in_ fields (0x7f15061a–0x7f15061c) and the three opt_in_ fields
   * further down (0x7f150634–0x7f150636) are separate entries with different values.
   */
  public static final int notification_opt_in_cta_label = 0x7f15061a;
  public static final int notification_opt_in_subtitle = 0x7f15061b;
  public static final int notification_opt_in_title = 0x7f15061c;
  public static final int now_in_trolley_announcement = 0x7f150621;
  /**
   * Blank final set to 0x7f150622 by the static block. Its neighbours are
   * now_in_trolley_announcement (0x7f150621) and oauth_authorization_url (0x7f150623), so all
   * three numbers are consecutive even though only the middle one is assigned at run time.
   */
  public static final int nutrition;
  /**
   * The four oauth_ fields take the consecutive values 0x7f150623 to 0x7f150626.
   */
  public static final int oauth_authorization_url = 0x7f150623;
  public static final int oauth_logout_url = 0x7f150624;
  public static final int oauth_registration_url = 0x7f150625;
  public static final int oauth_token_url = 0x7f150626;
  public static final int ok_button = 0x7f15062d;
  public static final int ok_understood = 0x7f15062e;
  public static final int online_issues_url = 0x7f150633;
  public static final int opt_in_cta_label = 0x7f150634;
  public static final int opt_in_subtitle = 0x7f150635;
  public static final int opt_in_title = 0x7f150636;
  public static final int orb_search_action = 0x7f15063a;
  public static final int order_details_url = 0x7f1506b2;
  public static final int paging_button_description = 0x7f1506cf;
  public static final int password_toggle_content_description = 0x7f1506e5;
  /**
   * The four path_password_ fields take the consecutive values 0x7f1506ea to 0x7f1506ed.
   */
  public static final int path_password_eye = 0x7f1506ea;
  public static final int path_password_eye_mask_strike_through = 0x7f1506eb;
  public static final int path_password_eye_mask_visible = 0x7f1506ec;
  public static final int path_password_strike_through = 0x7f1506ed;
  public static final int plastic_ralteZo_card_url = 0x7f15070b;
  public static final int play_store_app_deep_link = 0x7f15070c;
  public static final int play_store_app_url = 0x7f15070d;
  /**
   * Blank final, assigned 0x7f15071d in the static initializer. It falls between
   * play_store_app_url (0x7f15070d) and privacy_notice_url (0x7f150725).
   */
  public static final int preparation_time_content_description;
  public static final int privacy_notice_url = 0x7f150725;
  public static final int product_attributes_accessibility = 0x7f150744;
  public static final int product_deposit_charge = 0x7f150747;
  public static final int product_deposit_charge_description = 0x7f150748;
  public static final int product_disclaimer_url = 0x7f150760;
  public static final int product_rating_accessibility = 0x7f150778;
  public static final int product_size_per_kg = 0x7f150781;
  public static final int product_url = 0x7f150788;
  /**
   * Blank final set to 0x7f15078d in the static block, above product_url (0x7f150788) and below
   * quantity_unit_grams (0x7f150794).
   */
  public static final int protein;
  public static final int quantity_unit_grams = 0x7f150794;
  public static final int range_end = 0x7f150795;
  public static final int range_start = 0x7f150796;
  public static final int rating_no_reviews = 0x7f150797;
  public static final int rating_view_count = 0x7f150798;
  /**
   * Start of a stretch where ordinary constants and blank finals share one consecutive run. From
   * this field (0x7f150799) through recipe_shop_ingredients (0x7f1507b3) the values step by one
   * per line: 0x7b3 − 0x799 = 26, so 27 fields. Blank finals like this one get their number only
   * when the static initializer runs.
   */
  public static final int recipe_acc_meal_math;
  /**
   * Ordinary constant at 0x7f15079a. It is inlined into readers, while recipe_acc_meal_math just
   * above (0x7f150799) and recipe_add_to_shopping_list just below (0x7f15079b) are read at run
   * time.
   */
  public static final int recipe_acc_share_recipe = 0x7f15079a;
  /**
   * Blank final, assigned 0x7f15079b in the static block, one above recipe_acc_share_recipe.
   */
  public static final int recipe_add_to_shopping_list;
  /**
   * Blank final, assigned 0x7f15079c.
   */
  public static final int recipe_calories;
  /**
   * Blank final set to 0x7f15079d; this and the next two fields take 0x7f15079d, 0x7f15079e and
   * 0x7f15079f in the static block.
   */
  public static final int recipe_card_cooking_time_accessibility;
  /**
   * Blank final, assigned 0x7f15079e. Because it is not a compile-time constant, a reader compiled
   * earlier still sees a changed value without being recompiled.
   */
  public static final int recipe_card_list_total_results;
  /**
   * Blank final, assigned 0x7f15079f.
   */
  public static final int recipe_card_user_rating_accessibility;
  /**
   * Blank final, assigned 0x7f1507a0.
   */
  public static final int recipe_categories_title;
  /**
   * Blank final, assigned 0x7f1507a1.
   */
  public static final int recipe_cooking_time;
  /**
   * Blank final, assigned 0x7f1507a2, one below the ordinary constant recipe_home_categories_title
   * (0x7f1507a3) on the next line.
   */
  public static final int recipe_edit_shopping_list_items;
  /**
   * The only ordinary constant between 0x7f1507a0 and 0x7f1507a7. Its neighbours get 0x7f1507a2
   * and 0x7f1507a4 from the static initializer, so any edit to the run must keep both places in
   * step.
   */
  public static final int recipe_home_categories_title = 0x7f1507a3;
  /**
   * Blank final set to 0x7f1507a4; this and the next three fields take 0x7f1507a4 to 0x7f1507a7 in
   * the static block.
   */
  public static final int recipe_hub_categories_title;
  /**
   * Blank final, assigned 0x7f1507a5.
   */
  public static final int recipe_hub_empty_recipes_message;
  /**
   * Blank final, assigned 0x7f1507a6.
   */
  public static final int recipe_hub_featured_title;
  /**
   * Blank final, assigned 0x7f1507a7, one below recipe_ingredients_add_all_action (0x7f1507a8) on
   * the next line.
   */
  public static final int recipe_hub_title;
  /**
   * The seven recipe_ingredients_ fields are ordinary constants with the consecutive values
   * 0x7f1507a8 to 0x7f1507ae. The run then continues with blank finals at 0x7f1507af.
   */
  public static final int recipe_ingredients_add_all_action = 0x7f1507a8;
  public static final int recipe_ingredients_add_all_bottom_sheet_description = 0x7f1507a9;
  public static final int recipe_ingredients_add_some_bottom_sheet_description = 0x7f1507aa;
  public static final int recipe_ingredients_bottom_sheet_title = 0x7f1507ab;
  public static final int recipe_ingredients_conflicts_continue = 0x7f1507ac;
  public static final int recipe_ingredients_conflicts_title = 0x7f1507ad;
  public static final int recipe_ingredients_title = 0x7f1507ae;
  /**
   * Blank final, assigned 0x7f1507af in the static initializer, one above recipe_ingredients_title
   * (0x7f1507ae).
   */
  public static final int recipe_preparation_time;
  /**
   * Blank final, assigned 0x7f1507b0.
   */
  public static final int recipe_search_category_field_hint;
  /**
   * Blank final, assigned 0x7f1507b1.
   */
  public static final int recipe_search_field_hint;
  /**
   * Blank final, assigned 0x7f1507b2.
   */
  public static final int recipe_serves;
  /**
   * Blank final, assigned 0x7f1507b3, the last of the recipe_ run. The next constant, recipes_url,
   * resumes at 0x7f1507b8.
   */
  public static final int recipe_shop_ingredients;
  public static final int recipes_url = 0x7f1507b8;
  public static final int reduce_quantity_button_label = 0x7f1507ba;
  public static final int remove_from_calendar = 0x7f1507c2;
  public static final int remove_from_calendar_with_type = 0x7f1507c3;
  public static final int remove_from_trolley_button_label = 0x7f1507c6;
  public static final int reorder = 0x7f1507c7;
  public static final int retry_button = 0x7f1507d3;
  /**
   * Blank final set to 0x7f1507d9 in the static block. It lies above retry_button (0x7f1507d3) and
   * is followed by saturated_fat at 0x7f1507da.
   */
  public static final int salt;
  /**
   * Blank final, assigned 0x7f1507da, one more than salt. The next declared value,
   * search_menu_title, is 0x7f15080f.
   */
  public static final int saturated_fat;
  public static final int search_menu_title = 0x7f15080f;
  /**
   * Blank final, assigned 0x7f150811, two above search_menu_title (0x7f15080f).
   */
  public static final int search_no_results_message_alternative;
  /**
   * Blank final, assigned 0x7f150812, one more than the field above and below
   * searchbar_scrolling_view_behavior (0x7f150830).
   */
  public static final int search_no_results_suggestion_alternative;
  public static final int searchbar_scrolling_view_behavior = 0x7f150830;
  public static final int searchview_clear_text_content_description = 0x7f150831;
  public static final int searchview_navigation_content_description = 0x7f150832;
  public static final int seen_product_onscreen_with_id_set = 0x7f150834;
  public static final int selected = 0x7f150837;
  public static final int settings = 0x7f15083a;
  /**
   * Blank final set to 0x7f15083d in the static initializer, between settings (0x7f15083a) and
   * shop_by_category (0x7f150840).
   */
  public static final int share;
  public static final int shop_by_category = 0x7f150840;
  public static final int shopping_context = 0x7f15084b;
  /**
   * The shopping_list_ fields climb from 0x7f15084c to 0x7f150867 in declaration order. They are
   * not one unbroken run, since the values jump from 0x7f15084d to 0x7f150850 and from 0x7f150863
   * to 0x7f150865.
   */
  public static final int shopping_list_above_drag_item_content_description = 0x7f15084c;
  public static final int shopping_list_accessibility_name = 0x7f15084d;
  public static final int shopping_list_clear_item_text_content_description = 0x7f150850;
  public static final int shopping_list_drag_item_content_description = 0x7f150851;
  public static final int shopping_list_end_of_list_drag_item_content_description = 0x7f150852;
  public static final int shopping_list_fragment_add_items = 0x7f150853;
  public static final int shopping_list_fragment_add_more_items = 0x7f150854;
  public static final int shopping_list_fragment_delete = 0x7f150855;
  public static final int shopping_list_fragment_delete_ticked_items = 0x7f150856;
  public static final int shopping_list_fragment_multi_search_tooltip_text = 0x7f150857;
  public static final int shopping_list_fragment_search = 0x7f150858;
  public static final int shopping_list_fragment_show_ticket = 0x7f150859;
  public static final int shopping_list_fragment_tick_all = 0x7f15085a;
  public static final int shopping_list_fragment_untick_all = 0x7f15085b;
  public static final int shopping_list_icon_content_description = 0x7f15085c;
  /**
   * The four onboarding step fields take the consecutive values 0x7f15085d to 0x7f150860, one per
   * step number in their names.
   */
  public static final int shopping_list_onboarding_description_step_1 = 0x7f15085d;
  public static final int shopping_list_onboarding_description_step_2 = 0x7f15085e;
  public static final int shopping_list_onboarding_description_step_3 = 0x7f15085f;
  public static final int shopping_list_onboarding_description_step_4 = 0x7f150860;
  public static final int shopping_list_recycler_content_description = 0x7f150861;
  public static final int shopping_list_recycler_show_ticked_content_description = 0x7f150862;
  public static final int shopping_list_start_drag_item_content_description = 0x7f150863;
  public static final int shopping_list_tick_all_content_description = 0x7f150865;
  public static final int shopping_list_tick_item_content_description = 0x7f150866;
  public static final int shopping_list_title = 0x7f150867;
  public static final int show_less = 0x7f150884;
  public static final int show_more = 0x7f150885;
  public static final int side_sheet_accessibility_pane_title = 0x7f150888;
  public static final int side_sheet_behavior = 0x7f150889;
  /**
   * The four snackbar_ fields take the consecutive values 0x7f1508c1 to 0x7f1508c4.
   */
  public static final int snackbar_dismiss = 0x7f1508c1;
  public static final int snackbar_no_internet_connection = 0x7f1508c2;
  public static final int snackbar_retry = 0x7f1508c3;
  public static final int snackbar_the_request_failed = 0x7f1508c4;
  public static final int sspr_url = 0x7f150977;
  public static final int state_empty = 0x7f150978;
  public static final int state_off = 0x7f150979;
  public static final int state_on = 0x7f15097a;
  public static final int status_bar_notification_info_overflow = 0x7f15097d;
  /**
   * Blank final, assigned 0x7f15097e by the static block. It is the middle of three consecutive
   * values: status_bar_notification_info_overflow (0x7f15097d) above and stores_url (0x7f15097f)
   * below.
   */
  public static final int step;
  public static final int stores_url = 0x7f15097f;
  /**
   * Blank final, assigned 0x7f15098a, one below switch_role (0x7f15098b) on the next line.
   */
  public static final int sugars;
  public static final int switch_role = 0x7f15098b;
  public static final int tab = 0x7f15098c;
  public static final int template_percent = 0x7f1509cd;
  public static final int toggled = 0x7f1509eb;
  public static final int toolbar_content_description = 0x7f1509ee;
  public static final int toolbar_navigate_up_button_description = 0x7f1509ef;
  /**
   * The tooltip_ fields take the consecutive values 0x7f1509f0 to 0x7f1509f6, seven entries.
   */
  public static final int tooltip_accessibility_action_finished = 0x7f1509f0;
  public static final int tooltip_accessibility_action_next_tip = 0x7f1509f1;
  public static final int tooltip_accessibility_dismiss_all_tips = 0x7f1509f2;
  public static final int tooltip_description = 0x7f1509f3;
  public static final int tooltip_description_accessibility = 0x7f1509f4;
  public static final int tooltip_label = 0x7f1509f5;
  public static final int tooltip_step_indicator = 0x7f1509f6;
  /**
   * The four trolley_measure_ fields step by two: 0x7f150a0d, 0x7f150a0f, 0x7f150a11 and
   * 0x7f150a13.
   */
  public static final int trolley_measure_each_abbreviated = 0x7f150a0d;
  public static final int trolley_measure_gram_abbreviated = 0x7f150a0f;
  public static final int trolley_measure_kilogram_abbreviated = 0x7f150a11;
  public static final int trolley_measure_pound_abbreviated = 0x7f150a13;
  public static final int trolley_url = 0x7f150a37;
  public static final int try_again_button = 0x7f150a3d;
  /**
   * Blank final, the last one declared. The static initializer sets it to 0x7f150a50, between
   * try_again_button (0x7f150a3d) and view_all_event_categories (0x7f150a53).
   */
  public static final int values_per_serving;
  public static final int view_all_event_categories = 0x7f150a53;
  public static final int view_my_alrato_card_cta = 0x7f150a55;
  public static final int vouchers_faqs_url = 0x7f150a6e;
  /**
   * The seven alrato_ fields take the consecutive values 0x7f150a7b to 0x7f150a81. They sit after
   * vouchers_faqs_url (0x7f150a6e) even though their names would sort earlier alphabetically.
   */
  public static final int alrato_certificate_base_url = 0x7f150a7b;
  /**
   * Holds only the int 0x7f150a7c; no digest bytes are stored in this class despite the name.
   */
  public static final int alrato_certificate_pin_digest_sha256 = 0x7f150a7c;
  public static final int alrato_collection_description = 0x7f150a7d;
  public static final int alrato_collection_title = 0x7f150a7e;
  public static final int alrato_delivery_description = 0x7f150a7f;
  public static final int alrato_delivery_title = 0x7f150a80;
  public static final int alrato_digital_analytics_url = 0x7f150a81;
  public static final int web_view_generic_error_message = 0x7f150a86;
  public static final int website_cookies_url = 0x7f150a87;
  /**
   * The wismo_ fields through wismo_preparing take the consecutive values 0x7f150a94 to
   * 0x7f150aa1, 14 entries, and end the class with its largest value.
   */
  public static final int wismo_cancelled = 0x7f150a94;
  public static final int wismo_delivered = 0x7f150a95;
  public static final int wismo_header_cancelled = 0x7f150a96;
  public static final int wismo_header_completed = 0x7f150a97;
  public static final int wismo_header_missed = 0x7f150a98;
  public static final int wismo_header_next = 0x7f150a99;
  public static final int wismo_header_out_for_delivery = 0x7f150a9a;
  public static final int wismo_header_preparing = 0x7f150a9b;
  public static final int wismo_missed = 0x7f150a9c;
  public static final int wismo_next = 0x7f150a9d;
  public static final int wismo_order_confirmed = 0x7f150a9e;
  public static final int wismo_out_for_delivery = 0x7f150a9f;
  public static final int wismo_prepared = 0x7f150aa0;
  public static final int wismo_preparing = 0x7f150aa1;

  static {
    // Runs once, when the class is first initialized, for example on the first read of a blank
    // final such as energy; a read of a constant field alone does not run it. It holds exactly one
    // assignment for each of the 43 blank finals, 43 in all, each a literal, so the order of the
    // statements does not change any result. Removing a line here, or adding a second assignment
    // to the same field, makes the class fail to compile.
    acc_navigate_up = 0x7f150048;
    action_view_all = 0x7f150080;
    all_category_recipes = 0x7f1500ac;
    calories_content_description = 0x7f150134;
    carbohydrates = 0x7f15013d;
    categories_list_count = 0x7f15014c;
    chefs_tip_title = 0x7f150175;
    cook_time_content_description = 0x7f15021d;
    energy = 0x7f1502db;
    fat = 0x7f15033a;
    fibre = 0x7f15034f;
    ingredients = 0x7f15042a;
    ingredients_allergy_warning = 0x7f15042b;
    method = 0x7f150571;
    nutrition = 0x7f150622;
    preparation_time_content_description = 0x7f15071d;
    protein = 0x7f15078d;
    // These statements through recipe_shop_ingredients fill the blank finals of the recipe_ run.
    // Together with the ordinary constants recipe_acc_share_recipe, recipe_home_categories_title
    // and the seven recipe_ingredients_ fields, they keep the values 0x7f150799 to 0x7f1507b3
    // consecutive.
    recipe_acc_meal_math = 0x7f150799;
    recipe_add_to_shopping_list = 0x7f15079b;
    recipe_calories = 0x7f15079c;
    recipe_card_cooking_time_accessibility = 0x7f15079d;
    recipe_card_list_total_results = 0x7f15079e;
    recipe_card_user_rating_accessibility = 0x7f15079f;
    recipe_categories_title = 0x7f1507a0;
    recipe_cooking_time = 0x7f1507a1;
    recipe_edit_shopping_list_items = 0x7f1507a2;
    recipe_hub_categories_title = 0x7f1507a4;
    recipe_hub_empty_recipes_message = 0x7f1507a5;
    recipe_hub_featured_title = 0x7f1507a6;
    recipe_hub_title = 0x7f1507a7;
    recipe_preparation_time = 0x7f1507af;
    recipe_search_category_field_hint = 0x7f1507b0;
    recipe_search_field_hint = 0x7f1507b1;
    recipe_serves = 0x7f1507b2;
    recipe_shop_ingredients = 0x7f1507b3;
    salt = 0x7f1507d9;
    saturated_fat = 0x7f1507da;
    search_no_results_message_alternative = 0x7f150811;
    search_no_results_suggestion_alternative = 0x7f150812;
    share = 0x7f15083d;
    step = 0x7f15097e;
    sugars = 0x7f15098a;
    // Final assignment. Once this statement completes, class initialization ends and every blank
    // final holds its value for the rest of the program's run.
    values_per_serving = 0x7f150a50;
  }
}
