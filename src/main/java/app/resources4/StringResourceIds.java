/*
 * Maps names to int string-resource IDs, so Android code can pass a named key instead of a bare
 * number to calls such as Context.getString or Resources.getString, which return the text for the
 * current configuration. Every field is public static final, and the class has no methods and no
 * mutable state. Fields set from int literals are constant variables, so their values are copied
 * into each class that reads them when that class is compiled, and reading them never loads this
 * class. The thirteen blank finals at the end get their values in the static block, so the first
 * read of any of them initializes this class at run time.
 */
package app.resources4;

import androidx.annotation.StringRes;

/**
 * Final, so it cannot be subclassed; members are read statically, as in
 * StringResourceIds.app_name. Because the literal-initialized fields are inlined into their
 * callers, a changed value here reaches a calling class only after that class is also recompiled.
 */
public final class StringResourceIds {

  @StringRes
  public static final int abc_action_bar_home_description = 2132082688;

  @StringRes
  public static final int abc_action_bar_up_description = 2132082689;

  @StringRes
  public static final int abc_action_menu_overflow_description = 2132082690;

  @StringRes
  public static final int abc_action_mode_done = 2132082691;

  @StringRes
  public static final int abc_activity_chooser_view_see_all = 2132082692;

  @StringRes
  public static final int abc_activitychooserview_choose_application = 2132082693;

  /**
   * abc_capital_off (2132082694) and abc_capital_on (2132082695) are separate keys from state_off
   * and state_on further down (2132085113 and 2132085114). Choosing one pair over the other
   * changes which resources are looked up, whatever their texts are.
   */
  @StringRes
  public static final int abc_capital_off = 2132082694;

  @StringRes
  public static final int abc_capital_on = 2132082695;

  @StringRes
  public static final int abc_menu_alt_shortcut_label = 2132082696;

  @StringRes
  public static final int abc_menu_ctrl_shortcut_label = 2132082697;

  @StringRes
  public static final int abc_menu_delete_shortcut_label = 2132082698;

  @StringRes
  public static final int abc_menu_enter_shortcut_label = 2132082699;

  @StringRes
  public static final int abc_menu_function_shortcut_label = 2132082700;

  @StringRes
  public static final int abc_menu_meta_shortcut_label = 2132082701;

  @StringRes
  public static final int abc_menu_shift_shortcut_label = 2132082702;

  @StringRes
  public static final int abc_menu_space_shortcut_label = 2132082703;

  @StringRes
  public static final int abc_menu_sym_shortcut_label = 2132082704;

  @StringRes
  public static final int abc_prepend_shortcut_label = 2132082705;

  @StringRes
  public static final int abc_search_hint = 2132082706;

  @StringRes
  public static final int abc_searchview_description_clear = 2132082707;

  @StringRes
  public static final int abc_searchview_description_query = 2132082708;

  @StringRes
  public static final int abc_searchview_description_search = 2132082709;

  @StringRes
  public static final int abc_searchview_description_submit = 2132082710;

  @StringRes
  public static final int abc_searchview_description_voice = 2132082711;

  @StringRes
  public static final int abc_shareactionprovider_share_with = 2132082712;

  @StringRes
  public static final int abc_shareactionprovider_share_with_application = 2132082713;

  /**
   * Ends a run of 27 fields, from abc_action_bar_home_description at 2132082688 to this one at
   * 2132082714, with one value per field. Code should still name each field rather than count from
   * the first.
   */
  @StringRes
  public static final int abc_toolbar_collapse_description = 2132082714;

  /**
   * The value jumps from 2132082714 on the field above to 2132082727 here, a gap of 13, so IDs are
   * not contiguous across groups. Code must never reach one resource by adding an offset to
   * another field's value; it must name the field.
   */
  @StringRes
  public static final int acc_alert = 2132082727;

  @StringRes
  public static final int acc_navigate_up = 2132082760;

  @StringRes
  public static final int acc_open_search = 2132082764;

  @StringRes
  public static final int acc_scan_raltezo_card = 2132082774;

  @StringRes
  public static final int acc_scan_pay_go_button = 2132082775;

  @StringRes
  public static final int acc_search_field_clear = 2132082776;

  /**
   * The field holds an int key, not text: String.valueOf(action_call_customer_care) gives
   * "2132082807". Anything that builds visible text must resolve the field through getString
   * first. If the running app has no resource with this ID, Resources.getString throws
   * Resources.NotFoundException rather than returning null.
   */
  @StringRes
  public static final int action_call_customer_care = 2132082807;

  @StringRes
  public static final int action_cancel = 2132082808;

  /**
   * action_close (2132082809) is a different key from close (2132083070) further down. Replacing
   * one with the other changes which resource is looked up.
   */
  @StringRes
  public static final int action_close = 2132082809;

  @StringRes
  public static final int action_continue = 2132082810;

  @StringRes
  public static final int action_dismiss = 2132082811;

  @StringRes
  public static final int action_enable_location_permissions = 2132082812;

  @StringRes
  public static final int action_enable_precise_location_permission = 2132082813;

  @StringRes
  public static final int action_next = 2132082814;

  @StringRes
  public static final int action_open_settings = 2132082815;

  @StringRes
  public static final int action_view_all = 2132082816;

  /**
   * add_more_to_trolley_button_label (2132082823) and add_to_trolley_button_label (2132082828) are
   * distinct keys, even though one name contains the other. Pick the field by its exact name.
   */
  @StringRes
  public static final int add_more_to_trolley_button_label = 2132082823;

  @StringRes
  public static final int add_to_calendar = 2132082824;

  @StringRes
  public static final int add_to_calendar_with_type = 2132082825;

  @StringRes
  public static final int add_to_trolley_button_label = 2132082828;

  /**
   * This description ID (2132082829) directly follows the label ID above (2132082828), but the two
   * are separate resources, so editing the text behind one leaves the other as it is.
   */
  @StringRes
  public static final int add_to_trolley_content_description = 2132082829;

  /**
   * The four allow_notifications_bottom_sheet fields use the consecutive values 2132082864 to
   * 2132082867, with disable before enable. The card field that follows takes 2132082868.
   */
  @StringRes
  public static final int allow_notifications_bottom_sheet_disable_content = 2132082864;

  @StringRes
  public static final int allow_notifications_bottom_sheet_disable_title = 2132082865;

  @StringRes
  public static final int allow_notifications_bottom_sheet_enable_content = 2132082866;

  @StringRes
  public static final int allow_notifications_bottom_sheet_enable_title = 2132082867;

  @StringRes
  public static final int allow_notifications_card_content = 2132082868;

  @StringRes
  public static final int analytics_consent_cookie = 2132082892;

  @StringRes
  public static final int androidx_startup = 2132082893;

  /**
   * Because its initializer is a literal, app_name is a constant expression and may appear as a
   * case label in a switch over an int resource ID, or as an annotation element value.
   */
  @StringRes
  public static final int app_name = 2132082894;

  @StringRes
  public static final int appbar_scrolling_view_behavior = 2132082896;

  @StringRes
  public static final int base_error_generic_error_message = 2132082919;

  @StringRes
  public static final int base_error_no_network_message = 2132082920;

  /**
   * Names ending in _url, like this one, still hold only an int ID. The resource's text has to be
   * read with getString before it can be used as a String; the int cannot be passed where a String
   * is required.
   */
  @StringRes
  public static final int book_slot_faqs_url = 2132082939;

  @StringRes
  public static final int bottom_sheet_behavior = 2132082974;

  @StringRes
  public static final int bottomsheet_action_collapse = 2132082975;

  @StringRes
  public static final int bottomsheet_action_expand = 2132082976;

  @StringRes
  public static final int bottomsheet_action_expand_halfway = 2132082977;

  @StringRes
  public static final int bottomsheet_drag_handle_clicked = 2132082978;

  @StringRes
  public static final int bottomsheet_drag_handle_content_description = 2132082979;

  /**
   * The seven call_notification fields take the consecutive values 2132082989 to 2132082995.
   * answer_action and answer_video_action are separate keys.
   */
  @StringRes
  public static final int call_notification_answer_action = 2132082989;

  @StringRes
  public static final int call_notification_answer_video_action = 2132082990;

  @StringRes
  public static final int call_notification_decline_action = 2132082991;

  @StringRes
  public static final int call_notification_hang_up_action = 2132082992;

  @StringRes
  public static final int call_notification_incoming_text = 2132082993;

  @StringRes
  public static final int call_notification_ongoing_text = 2132082994;

  @StringRes
  public static final int call_notification_screening_text = 2132082995;

  @StringRes
  public static final int category_image_repository_url = 2132083028;

  @StringRes
  public static final int change_unit_type = 2132083042;

  /**
   * The three character_counter fields hold 2132083043 to 2132083045. The next value, 2132083046,
   * belongs to the blank final checked, which is declared near the end of the class and assigned
   * in the static block.
   */
  @StringRes
  public static final int character_counter_content_description = 2132083043;

  @StringRes
  public static final int character_counter_overflowed_content_description = 2132083044;

  @StringRes
  public static final int character_counter_pattern = 2132083045;

  @StringRes
  public static final int checkout_url = 2132083060;

  @StringRes
  public static final int clear_text_end_icon_content_description = 2132083064;

  @StringRes
  public static final int click_and_collect_added_to_calendar = 2132083065;

  /**
   * Each click_and_collect calendar message has a matching _error key one value higher:
   * 2132083065/2132083066 for added and 2132083068/2132083069 for removed. Nothing is declared at
   * 2132083067, so the pairs cannot be reached by stepping one ID at a time.
   */
  @StringRes
  public static final int click_and_collect_added_to_calendar_error = 2132083066;

  @StringRes
  public static final int click_and_collect_removed_from_calendar = 2132083068;

  @StringRes
  public static final int click_and_collect_removed_from_calendar_error = 2132083069;

  /**
   * close (2132083070), close_drawer (2132083073) and close_sheet (2132083074) are three distinct
   * keys, alongside action_close at 2132082809. Swapping one for another changes the resource that
   * is looked up.
   */
  @StringRes
  public static final int close = 2132083070;

  @StringRes
  public static final int close_drawer = 2132083073;

  @StringRes
  public static final int close_sheet = 2132083074;

  /**
   * The common_ fields, from this one at 2132083083 to common_signin_button_text_long at
   * 2132083100, form one run of adjacent values, each with its own name.
   */
  @StringRes
  public static final int common_google_play_services_enable_button = 2132083083;

  @StringRes
  public static final int common_google_play_services_enable_text = 2132083084;

  @StringRes
  public static final int common_google_play_services_enable_title = 2132083085;

  @StringRes
  public static final int common_google_play_services_install_button = 2132083086;

  @StringRes
  public static final int common_google_play_services_install_text = 2132083087;

  @StringRes
  public static final int common_google_play_services_install_title = 2132083088;

  @StringRes
  public static final int common_google_play_services_notification_channel_name = 2132083089;

  @StringRes
  public static final int common_google_play_services_notification_ticker = 2132083090;

  @StringRes
  public static final int common_google_play_services_unknown_issue = 2132083091;

  @StringRes
  public static final int common_google_play_services_unsupported_text = 2132083092;

  @StringRes
  public static final int common_google_play_services_update_button = 2132083093;

  @StringRes
  public static final int common_google_play_services_update_text = 2132083094;

  @StringRes
  public static final int common_google_play_services_update_title = 2132083095;

  @StringRes
  public static final int common_google_play_services_updating_text = 2132083096;

  @StringRes
  public static final int common_google_play_services_wear_update_text = 2132083097;

  @StringRes
  public static final int common_open_on_phone = 2132083098;

  @StringRes
  public static final int common_signin_button_text = 2132083099;

  @StringRes
  public static final int common_signin_button_text_long = 2132083100;

  /**
   * contact_us_url (2132083122) sits directly before the solraren_ run, which starts at
   * 2132083123. Adjacent values say nothing about how the resources relate.
   */
  @StringRes
  public static final int contact_us_url = 2132083122;

  /**
   * The solraren_ fields from here down to solraren_snapshot_status_sending_title run from
   * 2132083123 to 2132083227, one value per field, 105 in all. Inserting or removing a field here
   * does not renumber the others, because each value is written out literally.
   */
  @StringRes
  public static final int solraren_activation_dialog_enable = 2132083123;

  @StringRes
  public static final int solraren_activation_dialog_quit = 2132083124;

  @StringRes
  public static final int solraren_activation_dialog_title = 2132083125;

  @StringRes
  public static final int solraren_activation_pop_up_text = 2132083126;

  @StringRes
  public static final int solraren_app_name = 2132083127;

  @StringRes
  public static final int solraren_button_got_it = 2132083128;

  @StringRes
  public static final int solraren_client_mode = 2132083129;

  @StringRes
  public static final int solraren_client_mode_tutorial_drag_instructions = 2132083130;

  @StringRes
  public static final int solraren_client_mode_tutorial_gesture_instructions = 2132083131;

  @StringRes
  public static final int solraren_client_mode_tutorial_long_press_instructions = 2132083132;

  @StringRes
  public static final int solraren_client_mode_tutorial_snapshot_button_instruction = 2132083133;

  @StringRes
  public static final int solraren_client_mode_tutorial_subtitle = 2132083134;

  @StringRes
  public static final int solraren_client_mode_tutorial_tap_instructions = 2132083135;

  @StringRes
  public static final int solraren_client_mode_tutorial_title = 2132083136;

  /**
   * The deactivation_dialog fields take 2132083137 to 2132083140. The activation_dialog fields
   * above take 2132083123 to 2132083125. The two groups are distinct keys, although their names
   * differ only by prefix.
   */
  @StringRes
  public static final int solraren_deactivation_dialog_cancel = 2132083137;

  @StringRes
  public static final int solraren_deactivation_dialog_disable = 2132083138;

  @StringRes
  public static final int solraren_deactivation_dialog_summary = 2132083139;

  @StringRes
  public static final int solraren_deactivation_dialog_title = 2132083140;

  @StringRes
  public static final int solraren_developer_feature_flags_settings_button = 2132083141;

  @StringRes
  public static final int solraren_developer_feature_flags_settings_switch_summary = 2132083142;

  @StringRes
  public static final int solraren_developer_feature_flags_settings_switch_title = 2132083143;

  @StringRes
  public static final int solraren_developer_session_replay_animation_detection_summary = 2132083144;

  @StringRes
  public static final int solraren_developer_session_replay_animation_detection_title = 2132083145;

  @StringRes
  public static final int solraren_developer_session_replay_default_masking_summary = 2132083146;

  @StringRes
  public static final int solraren_developer_session_replay_default_masking_title = 2132083147;

  @StringRes
  public static final int solraren_developer_session_replay_force_fps_summary = 2132083148;

  @StringRes
  public static final int solraren_developer_session_replay_force_fps_title = 2132083149;

  @StringRes
  public static final int solraren_developer_session_replay_force_quality_level_summary = 2132083150;

  @StringRes
  public static final int solraren_developer_session_replay_force_quality_level_title = 2132083151;

  @StringRes
  public static final int solraren_developer_session_replay_force_start_summary = 2132083152;

  @StringRes
  public static final int solraren_developer_session_replay_force_start_title = 2132083153;

  @StringRes
  public static final int solraren_developer_session_replay_image_quality_summary = 2132083154;

  @StringRes
  public static final int solraren_developer_session_replay_image_quality_title = 2132083155;

  @StringRes
  public static final int solraren_developer_session_replay_logs_title = 2132083156;

  @StringRes
  public static final int solraren_developer_session_replay_max_usage_times_ui_thread_summary = 2132083157;

  @StringRes
  public static final int solraren_developer_session_replay_max_usage_times_ui_thread_title = 2132083158;

  @StringRes
  public static final int solraren_developer_session_replay_metrics_title = 2132083159;

  @StringRes
  public static final int solraren_developer_session_replay_preset_url_title = 2132083160;

  @StringRes
  public static final int solraren_developer_session_replay_profiler_title = 2132083161;

  /**
   * solraren_developer_session_replay_settings (2132083162) sits between the _title fields around
   * it. Its position comes from its value, not from its name.
   */
  @StringRes
  public static final int solraren_developer_session_replay_settings = 2132083162;

  @StringRes
  public static final int solraren_developer_session_replay_url_title = 2132083163;

  @StringRes
  public static final int solraren_developer_session_timeout_zero_seconds_summary = 2132083164;

  @StringRes
  public static final int solraren_developer_session_timeout_zero_seconds_title = 2132083165;

  @StringRes
  public static final int solraren_developer_settings_activation_screen_title = 2132083166;

  @StringRes
  public static final int solraren_developer_settings_category_title = 2132083167;

  @StringRes
  public static final int solraren_developer_settings_password_button = 2132083168;

  @StringRes
  public static final int solraren_developer_settings_password_hint = 2132083169;

  @StringRes
  public static final int solraren_draw_over_app_permission_msg = 2132083170;

  @StringRes
  public static final int solraren_floating_button_description = 2132083171;

  @StringRes
  public static final int solraren_override_configuration_summary = 2132083172;

  @StringRes
  public static final int solraren_override_configuration_title = 2132083173;

  @StringRes
  public static final int solraren_react_native_web_view_activity_tag = 2132083174;

  @StringRes
  public static final int solraren_session_replay_profiler_enabled_summary = 2132083175;

  @StringRes
  public static final int solraren_session_replay_profiler_enabled_title = 2132083176;

  @StringRes
  public static final int solraren_session_replay_profiler_key_android_view_to_view_light_process_summary = 2132083177;

  @StringRes
  public static final int solraren_session_replay_profiler_key_android_view_to_view_light_process_title = 2132083178;

  @StringRes
  public static final int solraren_settings_disable_in_app_feature_title = 2132083179;

  /**
   * Like every field here, a name ending in _key still refers to a string resource. Any text it
   * stands for must be read through getString; the int itself is the resource ID 2132083180.
   */
  @StringRes
  public static final int solraren_settings_log_visualizer_category_key = 2132083180;

  @StringRes
  public static final int solraren_settings_log_visualizer_category_title = 2132083181;

  @StringRes
  public static final int solraren_settings_log_visualizer_identifier_title = 2132083182;

  @StringRes
  public static final int solraren_settings_log_visualizer_summary = 2132083183;

  @StringRes
  public static final int solraren_settings_log_visualizer_title = 2132083184;

  @StringRes
  public static final int solraren_settings_log_visualizer_user_id = 2132083185;

  @StringRes
  public static final int solraren_settings_long_snapshot_scroll_delay_summary = 2132083186;

  @StringRes
  public static final int solraren_settings_long_snapshot_scroll_delay_title = 2132083187;

  @StringRes
  public static final int solraren_settings_replay_link_summary_disabled = 2132083188;

  @StringRes
  public static final int solraren_settings_replay_link_summary_enabled = 2132083189;

  @StringRes
  public static final int solraren_settings_replay_link_title = 2132083190;

  @StringRes
  public static final int solraren_settings_screen_title = 2132083191;

  @StringRes
  public static final int solraren_settings_screengraph_optimization_summary = 2132083192;

  @StringRes
  public static final int solraren_settings_screengraph_optimization_title = 2132083193;

  @StringRes
  public static final int solraren_settings_sdk_version_title = 2132083194;

  @StringRes
  public static final int solraren_settings_send_debug_log_button = 2132083195;

  @StringRes
  public static final int solraren_settings_send_debug_log_summary = 2132083196;

  @StringRes
  public static final int solraren_settings_send_debug_log_title = 2132083197;

  @StringRes
  public static final int solraren_settings_session_replay_category_key = 2132083198;

  @StringRes
  public static final int solraren_settings_session_replay_category_title = 2132083199;

  @StringRes
  public static final int solraren_settings_session_replay_masking_indicator_summary = 2132083200;

  @StringRes
  public static final int solraren_settings_session_replay_masking_indicator_title = 2132083201;

  @StringRes
  public static final int solraren_settings_session_replay_summary = 2132083202;

  @StringRes
  public static final int solraren_settings_session_replay_title = 2132083203;

  @StringRes
  public static final int solraren_settings_snapshot_mode_category_title = 2132083204;

  @StringRes
  public static final int solraren_settings_tutorial_title = 2132083205;

  @StringRes
  public static final int solraren_snapshot = 2132083206;

  @StringRes
  public static final int solraren_snapshot_cancel_no = 2132083207;

  @StringRes
  public static final int solraren_snapshot_cancel_summary = 2132083208;

  @StringRes
  public static final int solraren_snapshot_cancel_title = 2132083209;

  @StringRes
  public static final int solraren_snapshot_cancel_yes = 2132083210;

  @StringRes
  public static final int solraren_snapshot_explanation_button = 2132083211;

  @StringRes
  public static final int solraren_snapshot_explanation_message = 2132083212;

  @StringRes
  public static final int solraren_snapshot_explanation_title = 2132083213;

  @StringRes
  public static final int solraren_snapshot_failed_tips = 2132083214;

  @StringRes
  public static final int solraren_snapshot_screenname_prefix = 2132083215;

  /**
   * The snapshot status fields run from 2132083216 to 2132083227. A switch that picks one of them
   * for a state can use them as case labels or as returned values, because each is a compile-time
   * constant.
   */
  @StringRes
  public static final int solraren_snapshot_status_cancel = 2132083216;

  @StringRes
  public static final int solraren_snapshot_status_failed = 2132083217;

  @StringRes
  public static final int solraren_snapshot_status_failed_hardware_bitmap = 2132083218;

  @StringRes
  public static final int solraren_snapshot_status_failed_min_api_level = 2132083219;

  @StringRes
  public static final int solraren_snapshot_status_failed_network = 2132083220;

  @StringRes
  public static final int solraren_snapshot_status_failed_no_screenview = 2132083221;

  @StringRes
  public static final int solraren_snapshot_status_failed_out_of_sample = 2132083222;

  @StringRes
  public static final int solraren_snapshot_status_in_progress = 2132083223;

  @StringRes
  public static final int solraren_snapshot_status_in_progress_summary = 2132083224;

  @StringRes
  public static final int solraren_snapshot_status_saved = 2132083225;

  @StringRes
  public static final int solraren_snapshot_status_sending_summary = 2132083226;

  @StringRes
  public static final int solraren_snapshot_status_sending_title = 2132083227;

  /**
   * After the solraren_ run ends at 2132083227, the values jump to 2132083235 here, another gap of
   * 8.
   */
  @StringRes
  public static final int copy_toast_msg = 2132083235;

  @StringRes
  public static final int could_not_perform_action_calendar = 2132083248;

  /**
   * The five credit_card fields use the consecutive values 2132083262 to 2132083266.
   * credit_card_unknown (2132083265) falls between mastercard and visa by value, so it is not an
   * end marker.
   */
  @StringRes
  public static final int credit_card_american_express = 2132083262;

  @StringRes
  public static final int credit_card_maestro = 2132083263;

  @StringRes
  public static final int credit_card_mastercard = 2132083264;

  @StringRes
  public static final int credit_card_unknown = 2132083265;

  @StringRes
  public static final int credit_card_visa = 2132083266;

  @StringRes
  public static final int customer_service_url = 2132083270;

  @StringRes
  public static final int decimal_format_two_decimal_places = 2132083316;

  @StringRes
  public static final int default_bypass_cookie = 2132083317;

  /**
   * default_error_message (2132083318) is distinct from base_error_generic_error_message
   * (2132082919) and generic_error_description (2132083587). Each is its own resource.
   */
  @StringRes
  public static final int default_error_message = 2132083318;

  @StringRes
  public static final int default_popup_window_title = 2132083320;

  @StringRes
  public static final int delete_account_url = 2132083329;

  /**
   * Like the click_and_collect pairs, each delivery calendar message has an _error key one value
   * higher: 2132083331/2132083332 and 2132083349/2132083350.
   */
  @StringRes
  public static final int delivery_added_to_calendar = 2132083331;

  @StringRes
  public static final int delivery_added_to_calendar_error = 2132083332;

  @StringRes
  public static final int delivery_pass_checkout_success_url = 2132083333;

  @StringRes
  public static final int delivery_pass_checkout_url = 2132083334;

  @StringRes
  public static final int delivery_pass_content_faqs_path = 2132083335;

  @StringRes
  public static final int delivery_pass_content_pre_contract_path = 2132083336;

  @StringRes
  public static final int delivery_pass_faqs_url = 2132083338;

  @StringRes
  public static final int delivery_pass_marketing_page_url = 2132083340;

  @StringRes
  public static final int delivery_pass_my_account_url = 2132083341;

  @StringRes
  public static final int delivery_pass_terms_url = 2132083345;

  @StringRes
  public static final int delivery_removed_from_calendar = 2132083349;

  @StringRes
  public static final int delivery_removed_from_calendar_error = 2132083350;

  @StringRes
  public static final int dialer_not_installed = 2132083358;

  @StringRes
  public static final int dialog_content_only_available_on_website_message = 2132083374;

  @StringRes
  public static final int dialog_content_only_available_on_website_title = 2132083375;

  @StringRes
  public static final int dialog_content_unavailable_in_the_app_message = 2132083376;

  @StringRes
  public static final int dialog_content_unavailable_in_the_app_title = 2132083377;

  /**
   * The five dialog_ fields take the consecutive values 2132083378 to 2132083382. message, the
   * three button texts and title are separate resources.
   */
  @StringRes
  public static final int dialog_message = 2132083378;

  @StringRes
  public static final int dialog_negative_button_text = 2132083379;

  @StringRes
  public static final int dialog_neutral_button_text = 2132083380;

  @StringRes
  public static final int dialog_positive_button_text = 2132083381;

  @StringRes
  public static final int dialog_title = 2132083382;

  @StringRes
  public static final int dropdown_menu = 2132083397;

  @StringRes
  public static final int email_uri_data = 2132083417;

  @StringRes
  public static final int empty_string = 2132083418;

  @StringRes
  public static final int error_a11y_label = 2132083422;

  /**
   * The four error_dialog fields use 2132083428 to 2132083431, in a no_network pair and a
   * request_failed pair, with message before title in each.
   */
  @StringRes
  public static final int error_dialog_no_network_message = 2132083428;

  @StringRes
  public static final int error_dialog_no_network_title = 2132083429;

  @StringRes
  public static final int error_dialog_request_failed_message = 2132083430;

  @StringRes
  public static final int error_dialog_request_failed_title = 2132083431;

  @StringRes
  public static final int error_icon_content_description = 2132083432;

  @StringRes
  public static final int event_offers = 2132083446;

  @StringRes
  public static final int exposed_dropdown_menu_content_description = 2132083507;

  @StringRes
  public static final int fab_transformation_scrim_behavior = 2132083508;

  @StringRes
  public static final int fab_transformation_sheet_behavior = 2132083509;

  /**
   * The three fallback_menu_item fields hold 2132083511 to 2132083513.
   */
  @StringRes
  public static final int fallback_menu_item_copy_link = 2132083511;

  @StringRes
  public static final int fallback_menu_item_open_in_browser = 2132083512;

  @StringRes
  public static final int fallback_menu_item_share_link = 2132083513;

  @StringRes
  public static final int generic_error_description = 2132083587;

  @StringRes
  public static final int generic_error_title = 2132083590;

  @StringRes
  public static final int go_to_trolley = 2132083619;

  @StringRes
  public static final int go_to_trolley_with_items = 2132083620;

  @StringRes
  public static final int graph_client_id = 2132083629;

  /**
   * The graphql_tag fields that follow run from 2132083631 to 2132083663, one value per field, 33
   * in all. Each value is distinct, so code that maps an ID back to an operation can switch on
   * these names directly.
   */
  @StringRes
  public static final int graphql_samosa_query = 2132083630;

  @StringRes
  public static final int graphql_tag_add_address = 2132083631;

  @StringRes
  public static final int graphql_tag_book_slot = 2132083632;

  @StringRes
  public static final int graphql_tag_campaigns = 2132083633;

  @StringRes
  public static final int graphql_tag_cancel_amend_order = 2132083634;

  @StringRes
  public static final int graphql_tag_cancel_order = 2132083635;

  @StringRes
  public static final int graphql_tag_checkout_shop = 2132083636;

  @StringRes
  public static final int graphql_tag_create_account = 2132083637;

  @StringRes
  public static final int graphql_tag_create_account_and_login = 2132083638;

  @StringRes
  public static final int graphql_tag_create_shop = 2132083639;

  @StringRes
  public static final int graphql_tag_current_slot = 2132083640;

  @StringRes
  public static final int graphql_tag_empty_trolley = 2132083641;

  @StringRes
  public static final int graphql_tag_filed_slot_times = 2132083642;

  @StringRes
  public static final int graphql_tag_get_account_profile_and_memberships = 2132083643;

  @StringRes
  public static final int graphql_tag_get_order = 2132083644;

  @StringRes
  public static final int graphql_tag_get_orders = 2132083645;

  @StringRes
  public static final int graphql_tag_get_pending_orders = 2132083646;

  @StringRes
  public static final int graphql_tag_get_previous_orders = 2132083647;

  @StringRes
  public static final int graphql_tag_get_shop = 2132083648;

  @StringRes
  public static final int graphql_tag_get_trolley = 2132083649;

  @StringRes
  public static final int graphql_tag_initiate_amend_order = 2132083650;

  @StringRes
  public static final int graphql_tag_logout = 2132083651;

  @StringRes
  public static final int graphql_tag_new_session = 2132083652;

  @StringRes
  public static final int graphql_tag_refresh_session = 2132083653;

  @StringRes
  public static final int graphql_tag_scan_item = 2132083654;

  @StringRes
  public static final int graphql_tag_set_address_and_marketing_preferences = 2132083655;

  @StringRes
  public static final int graphql_tag_set_contact_address_and_marketing_preferences = 2132083656;

  @StringRes
  public static final int graphql_tag_shop_status = 2132083657;

  @StringRes
  public static final int graphql_tag_slot_charges = 2132083658;

  @StringRes
  public static final int graphql_tag_slot_dates = 2132083659;

  @StringRes
  public static final int graphql_tag_slot_days = 2132083660;

  @StringRes
  public static final int graphql_tag_update_marketing_preferences = 2132083661;

  @StringRes
  public static final int graphql_tag_update_shop = 2132083662;

  @StringRes
  public static final int graphql_tag_update_trolley_item = 2132083663;

  @StringRes
  public static final int heapDeviceTypeIdentifier = 2132083666;

  @StringRes
  public static final int hide_bottom_view_on_scroll_behavior = 2132083669;

  @StringRes
  public static final int home_bottom_nav_warning_badge_text = 2132083678;

  @StringRes
  public static final int icon_content_description = 2132083718;

  @StringRes
  public static final int image_repository_url = 2132083720;

  @StringRes
  public static final int in_progress = 2132083721;

  @StringRes
  public static final int in_store_onboarding_bottom_sheet_coarse_permission_granted_description = 2132083731;

  @StringRes
  public static final int in_store_onboarding_bottom_sheet_coarse_permission_granted_title = 2132083732;

  @StringRes
  public static final int in_store_onboarding_bottom_sheet_permission_denied_description = 2132083733;

  @StringRes
  public static final int in_store_onboarding_bottom_sheet_permission_denied_title = 2132083734;

  @StringRes
  public static final int in_trolley_label = 2132083748;

  /**
   * indeterminate (2132083752) is a separate key from
   * mtrl_checkbox_state_description_indeterminate (2132084097), even though both names contain the
   * same word.
   */
  @StringRes
  public static final int indeterminate = 2132083752;

  @StringRes
  public static final int item_view_role_description = 2132083787;

  @StringRes
  public static final int just_now = 2132083809;

  @StringRes
  public static final int landing_screen_content_path = 2132083811;

  /**
   * The lb_ fields run from 2132083823 here to lb_search_bar_hint_with_title_speech at 2132083860,
   * one value per field, 38 in all.
   */
  @StringRes
  public static final int lb_control_display_fast_forward_multiplier = 2132083823;

  @StringRes
  public static final int lb_control_display_rewind_multiplier = 2132083824;

  @StringRes
  public static final int lb_guidedaction_continue_title = 2132083825;

  @StringRes
  public static final int lb_guidedaction_finish_title = 2132083826;

  @StringRes
  public static final int lb_media_player_error = 2132083827;

  @StringRes
  public static final int lb_navigation_menu_contentDescription = 2132083828;

  @StringRes
  public static final int lb_onboarding_accessibility_next = 2132083829;

  @StringRes
  public static final int lb_onboarding_get_started = 2132083830;

  @StringRes
  public static final int lb_playback_controls_closed_captioning_disable = 2132083831;

  @StringRes
  public static final int lb_playback_controls_closed_captioning_enable = 2132083832;

  @StringRes
  public static final int lb_playback_controls_fast_forward = 2132083833;

  /**
   * lb_playback_controls_fast_forward_multiplier (2132083834) differs from
   * lb_control_display_fast_forward_multiplier (2132083823). The names share a suffix, but the IDs
   * do not.
   */
  @StringRes
  public static final int lb_playback_controls_fast_forward_multiplier = 2132083834;

  @StringRes
  public static final int lb_playback_controls_hidden = 2132083835;

  @StringRes
  public static final int lb_playback_controls_high_quality_disable = 2132083836;

  @StringRes
  public static final int lb_playback_controls_high_quality_enable = 2132083837;

  @StringRes
  public static final int lb_playback_controls_more_actions = 2132083838;

  @StringRes
  public static final int lb_playback_controls_pause = 2132083839;

  @StringRes
  public static final int lb_playback_controls_picture_in_picture = 2132083840;

  @StringRes
  public static final int lb_playback_controls_play = 2132083841;

  @StringRes
  public static final int lb_playback_controls_repeat_all = 2132083842;

  @StringRes
  public static final int lb_playback_controls_repeat_none = 2132083843;

  @StringRes
  public static final int lb_playback_controls_repeat_one = 2132083844;

  @StringRes
  public static final int lb_playback_controls_rewind = 2132083845;

  @StringRes
  public static final int lb_playback_controls_rewind_multiplier = 2132083846;

  @StringRes
  public static final int lb_playback_controls_shown = 2132083847;

  @StringRes
  public static final int lb_playback_controls_shuffle_disable = 2132083848;

  @StringRes
  public static final int lb_playback_controls_shuffle_enable = 2132083849;

  @StringRes
  public static final int lb_playback_controls_skip_next = 2132083850;

  @StringRes
  public static final int lb_playback_controls_skip_previous = 2132083851;

  @StringRes
  public static final int lb_playback_controls_thumb_down = 2132083852;

  @StringRes
  public static final int lb_playback_controls_thumb_down_outline = 2132083853;

  @StringRes
  public static final int lb_playback_controls_thumb_up = 2132083854;

  @StringRes
  public static final int lb_playback_controls_thumb_up_outline = 2132083855;

  @StringRes
  public static final int lb_playback_time_separator = 2132083856;

  @StringRes
  public static final int lb_search_bar_hint = 2132083857;

  @StringRes
  public static final int lb_search_bar_hint_speech = 2132083858;

  @StringRes
  public static final int lb_search_bar_hint_with_title = 2132083859;

  @StringRes
  public static final int lb_search_bar_hint_with_title_speech = 2132083860;

  @StringRes
  public static final int loading_dialog_text = 2132083872;

  @StringRes
  public static final int login_visit_website_url = 2132083893;

  @StringRes
  public static final int loyalty_hub_benefits_content_path = 2132083895;

  @StringRes
  public static final int loyalty_hub_raltezo_card_cta = 2132083896;

  @StringRes
  public static final int m3_sys_motion_easing_emphasized = 2132083897;

  @StringRes
  public static final int m3_sys_motion_easing_emphasized_accelerate = 2132083898;

  @StringRes
  public static final int m3_sys_motion_easing_emphasized_decelerate = 2132083899;

  @StringRes
  public static final int m3_sys_motion_easing_emphasized_path_data = 2132083900;

  @StringRes
  public static final int m3_sys_motion_easing_legacy = 2132083901;

  @StringRes
  public static final int m3_sys_motion_easing_legacy_accelerate = 2132083902;

  @StringRes
  public static final int m3_sys_motion_easing_legacy_decelerate = 2132083903;

  @StringRes
  public static final int m3_sys_motion_easing_linear = 2132083904;

  @StringRes
  public static final int m3_sys_motion_easing_standard = 2132083905;

  @StringRes
  public static final int m3_sys_motion_easing_standard_accelerate = 2132083906;

  @StringRes
  public static final int m3_sys_motion_easing_standard_decelerate = 2132083907;

  /**
   * The m3c_ fields run from 2132083908 here to m3c_tooltip_pane_description at 2132083964, one
   * value per field, 57 in all.
   */
  @StringRes
  public static final int m3c_bottom_sheet_collapse_description = 2132083908;

  @StringRes
  public static final int m3c_bottom_sheet_dismiss_description = 2132083909;

  @StringRes
  public static final int m3c_bottom_sheet_drag_handle_description = 2132083910;

  @StringRes
  public static final int m3c_bottom_sheet_expand_description = 2132083911;

  @StringRes
  public static final int m3c_bottom_sheet_pane_title = 2132083912;

  @StringRes
  public static final int m3c_date_input_headline = 2132083913;

  @StringRes
  public static final int m3c_date_input_headline_description = 2132083914;

  @StringRes
  public static final int m3c_date_input_invalid_for_pattern = 2132083915;

  @StringRes
  public static final int m3c_date_input_invalid_not_allowed = 2132083916;

  @StringRes
  public static final int m3c_date_input_invalid_year_range = 2132083917;

  @StringRes
  public static final int m3c_date_input_label = 2132083918;

  @StringRes
  public static final int m3c_date_input_no_input_description = 2132083919;

  @StringRes
  public static final int m3c_date_input_title = 2132083920;

  @StringRes
  public static final int m3c_date_picker_headline = 2132083921;

  @StringRes
  public static final int m3c_date_picker_headline_description = 2132083922;

  @StringRes
  public static final int m3c_date_picker_navigate_to_year_description = 2132083923;

  @StringRes
  public static final int m3c_date_picker_no_selection_description = 2132083924;

  @StringRes
  public static final int m3c_date_picker_scroll_to_earlier_years = 2132083925;

  @StringRes
  public static final int m3c_date_picker_scroll_to_later_years = 2132083926;

  @StringRes
  public static final int m3c_date_picker_switch_to_calendar_mode = 2132083927;

  @StringRes
  public static final int m3c_date_picker_switch_to_day_selection = 2132083928;

  @StringRes
  public static final int m3c_date_picker_switch_to_input_mode = 2132083929;

  @StringRes
  public static final int m3c_date_picker_switch_to_next_month = 2132083930;

  @StringRes
  public static final int m3c_date_picker_switch_to_previous_month = 2132083931;

  @StringRes
  public static final int m3c_date_picker_switch_to_year_selection = 2132083932;

  @StringRes
  public static final int m3c_date_picker_title = 2132083933;

  @StringRes
  public static final int m3c_date_picker_today_description = 2132083934;

  @StringRes
  public static final int m3c_date_picker_year_picker_pane_title = 2132083935;

  @StringRes
  public static final int m3c_date_range_input_invalid_range_input = 2132083936;

  @StringRes
  public static final int m3c_date_range_input_title = 2132083937;

  @StringRes
  public static final int m3c_date_range_picker_day_in_range = 2132083938;

  @StringRes
  public static final int m3c_date_range_picker_end_headline = 2132083939;

  @StringRes
  public static final int m3c_date_range_picker_scroll_to_next_month = 2132083940;

  @StringRes
  public static final int m3c_date_range_picker_scroll_to_previous_month = 2132083941;

  @StringRes
  public static final int m3c_date_range_picker_start_headline = 2132083942;

  @StringRes
  public static final int m3c_date_range_picker_title = 2132083943;

  @StringRes
  public static final int m3c_dialog = 2132083944;

  @StringRes
  public static final int m3c_dropdown_menu_collapsed = 2132083945;

  @StringRes
  public static final int m3c_dropdown_menu_expanded = 2132083946;

  @StringRes
  public static final int m3c_dropdown_menu_toggle = 2132083947;

  @StringRes
  public static final int m3c_search_bar_search = 2132083948;

  @StringRes
  public static final int m3c_snackbar_dismiss = 2132083949;

  @StringRes
  public static final int m3c_suggestions_available = 2132083950;

  /**
   * m3c_time_picker_am (2132083951) and m3c_time_picker_pm (2132083962) are different keys from
   * material_timepicker_am and material_timepicker_pm (2132084047 and 2132084051).
   */
  @StringRes
  public static final int m3c_time_picker_am = 2132083951;

  @StringRes
  public static final int m3c_time_picker_hour = 2132083952;

  @StringRes
  public static final int m3c_time_picker_hour_24h_suffix = 2132083953;

  @StringRes
  public static final int m3c_time_picker_hour_selection = 2132083954;

  @StringRes
  public static final int m3c_time_picker_hour_suffix = 2132083955;

  @StringRes
  public static final int m3c_time_picker_hour_text_field = 2132083956;

  @StringRes
  public static final int m3c_time_picker_minute = 2132083957;

  @StringRes
  public static final int m3c_time_picker_minute_selection = 2132083958;

  @StringRes
  public static final int m3c_time_picker_minute_suffix = 2132083959;

  @StringRes
  public static final int m3c_time_picker_minute_text_field = 2132083960;

  @StringRes
  public static final int m3c_time_picker_period_toggle_description = 2132083961;

  @StringRes
  public static final int m3c_time_picker_pm = 2132083962;

  @StringRes
  public static final int m3c_tooltip_long_press_label = 2132083963;

  @StringRes
  public static final int m3c_tooltip_pane_description = 2132083964;

  /**
   * The marketing_preferences fields are split. The four declared with literals (2132084011,
   * 2132084012, 2132084025, 2132084026) interleave by value with the blank finals assigned in the
   * static block (2132084010, 2132084013, 2132084019 to 2132084022, 2132084029 to 2132084031).
   * Only these four may be used as switch case labels.
   */
  @StringRes
  public static final int marketing_preferences_description = 2132084011;

  @StringRes
  public static final int marketing_preferences_description_my_alrato = 2132084012;

  /**
   * source_set (2132084025) and source_update (2132084026) are distinct keys, so the two cases
   * select different resources.
   */
  @StringRes
  public static final int marketing_preferences_source_set = 2132084025;

  @StringRes
  public static final int marketing_preferences_source_update = 2132084026;

  /**
   * The material_ fields run from 2132084032 here to
   * material_timepicker_text_input_mode_description at 2132084053.
   */
  @StringRes
  public static final int material_clock_display_divider = 2132084032;

  @StringRes
  public static final int material_clock_toggle_content_description = 2132084033;

  @StringRes
  public static final int material_hour_24h_suffix = 2132084034;

  @StringRes
  public static final int material_hour_selection = 2132084035;

  @StringRes
  public static final int material_hour_suffix = 2132084036;

  @StringRes
  public static final int material_minute_selection = 2132084037;

  @StringRes
  public static final int material_minute_suffix = 2132084038;

  @StringRes
  public static final int material_motion_easing_accelerated = 2132084039;

  @StringRes
  public static final int material_motion_easing_decelerated = 2132084040;

  @StringRes
  public static final int material_motion_easing_emphasized = 2132084041;

  @StringRes
  public static final int material_motion_easing_linear = 2132084042;

  @StringRes
  public static final int material_motion_easing_standard = 2132084043;

  @StringRes
  public static final int material_slider_range_end = 2132084044;

  @StringRes
  public static final int material_slider_range_start = 2132084045;

  @StringRes
  public static final int material_slider_value = 2132084046;

  @StringRes
  public static final int material_timepicker_am = 2132084047;

  @StringRes
  public static final int material_timepicker_clock_mode_description = 2132084048;

  @StringRes
  public static final int material_timepicker_hour = 2132084049;

  @StringRes
  public static final int material_timepicker_minute = 2132084050;

  @StringRes
  public static final int material_timepicker_pm = 2132084051;

  @StringRes
  public static final int material_timepicker_select_time = 2132084052;

  @StringRes
  public static final int material_timepicker_text_input_mode_description = 2132084053;

  /**
   * The mtrl_ fields run from 2132084087 here to mtrl_timepicker_confirm at 2132084148, one value
   * per field, 62 in all.
   */
  @StringRes
  public static final int mtrl_badge_numberless_content_description = 2132084087;

  @StringRes
  public static final int mtrl_checkbox_button_icon_path_checked = 2132084088;

  @StringRes
  public static final int mtrl_checkbox_button_icon_path_group_name = 2132084089;

  @StringRes
  public static final int mtrl_checkbox_button_icon_path_indeterminate = 2132084090;

  @StringRes
  public static final int mtrl_checkbox_button_icon_path_name = 2132084091;

  @StringRes
  public static final int mtrl_checkbox_button_path_checked = 2132084092;

  @StringRes
  public static final int mtrl_checkbox_button_path_group_name = 2132084093;

  @StringRes
  public static final int mtrl_checkbox_button_path_name = 2132084094;

  @StringRes
  public static final int mtrl_checkbox_button_path_unchecked = 2132084095;

  /**
   * The three checkbox state descriptions take the consecutive values 2132084096 (checked),
   * 2132084097 (indeterminate) and 2132084098 (unchecked). They are distinct from the blank finals
   * checked and not_checked.
   */
  @StringRes
  public static final int mtrl_checkbox_state_description_checked = 2132084096;

  @StringRes
  public static final int mtrl_checkbox_state_description_indeterminate = 2132084097;

  @StringRes
  public static final int mtrl_checkbox_state_description_unchecked = 2132084098;

  @StringRes
  public static final int mtrl_chip_close_icon_content_description = 2132084099;

  @StringRes
  public static final int mtrl_exceed_max_badge_number_content_description = 2132084100;

  @StringRes
  public static final int mtrl_exceed_max_badge_number_suffix = 2132084101;

  @StringRes
  public static final int mtrl_picker_a11y_next_month = 2132084102;

  @StringRes
  public static final int mtrl_picker_a11y_prev_month = 2132084103;

  @StringRes
  public static final int mtrl_picker_announce_current_range_selection = 2132084104;

  @StringRes
  public static final int mtrl_picker_announce_current_selection = 2132084105;

  @StringRes
  public static final int mtrl_picker_announce_current_selection_none = 2132084106;

  @StringRes
  public static final int mtrl_picker_cancel = 2132084107;

  @StringRes
  public static final int mtrl_picker_confirm = 2132084108;

  @StringRes
  public static final int mtrl_picker_date_header_selected = 2132084109;

  @StringRes
  public static final int mtrl_picker_date_header_title = 2132084110;

  @StringRes
  public static final int mtrl_picker_date_header_unselected = 2132084111;

  @StringRes
  public static final int mtrl_picker_day_of_week_column_header = 2132084112;

  @StringRes
  public static final int mtrl_picker_end_date_description = 2132084113;

  @StringRes
  public static final int mtrl_picker_invalid_format = 2132084114;

  @StringRes
  public static final int mtrl_picker_invalid_format_example = 2132084115;

  @StringRes
  public static final int mtrl_picker_invalid_format_use = 2132084116;

  @StringRes
  public static final int mtrl_picker_invalid_range = 2132084117;

  @StringRes
  public static final int mtrl_picker_navigate_to_current_year_description = 2132084118;

  @StringRes
  public static final int mtrl_picker_navigate_to_year_description = 2132084119;

  @StringRes
  public static final int mtrl_picker_out_of_range = 2132084120;

  @StringRes
  public static final int mtrl_picker_range_header_only_end_selected = 2132084121;

  @StringRes
  public static final int mtrl_picker_range_header_only_start_selected = 2132084122;

  @StringRes
  public static final int mtrl_picker_range_header_selected = 2132084123;

  @StringRes
  public static final int mtrl_picker_range_header_title = 2132084124;

  @StringRes
  public static final int mtrl_picker_range_header_unselected = 2132084125;

  @StringRes
  public static final int mtrl_picker_save = 2132084126;

  @StringRes
  public static final int mtrl_picker_start_date_description = 2132084127;

  @StringRes
  public static final int mtrl_picker_text_input_date_hint = 2132084128;

  @StringRes
  public static final int mtrl_picker_text_input_date_range_end_hint = 2132084129;

  @StringRes
  public static final int mtrl_picker_text_input_date_range_start_hint = 2132084130;

  @StringRes
  public static final int mtrl_picker_text_input_day_abbr = 2132084131;

  @StringRes
  public static final int mtrl_picker_text_input_month_abbr = 2132084132;

  @StringRes
  public static final int mtrl_picker_text_input_year_abbr = 2132084133;

  @StringRes
  public static final int mtrl_picker_today_description = 2132084134;

  @StringRes
  public static final int mtrl_picker_toggle_to_calendar_input_mode = 2132084135;

  @StringRes
  public static final int mtrl_picker_toggle_to_day_selection = 2132084136;

  @StringRes
  public static final int mtrl_picker_toggle_to_text_input_mode = 2132084137;

  @StringRes
  public static final int mtrl_picker_toggle_to_year_selection = 2132084138;

  @StringRes
  public static final int mtrl_switch_thumb_group_name = 2132084139;

  @StringRes
  public static final int mtrl_switch_thumb_path_checked = 2132084140;

  @StringRes
  public static final int mtrl_switch_thumb_path_morphing = 2132084141;

  @StringRes
  public static final int mtrl_switch_thumb_path_name = 2132084142;

  @StringRes
  public static final int mtrl_switch_thumb_path_pressed = 2132084143;

  @StringRes
  public static final int mtrl_switch_thumb_path_unchecked = 2132084144;

  @StringRes
  public static final int mtrl_switch_track_decoration_path = 2132084145;

  @StringRes
  public static final int mtrl_switch_track_path = 2132084146;

  @StringRes
  public static final int mtrl_timepicker_cancel = 2132084147;

  @StringRes
  public static final int mtrl_timepicker_confirm = 2132084148;

  /**
   * The values jump from 2132084148 on mtrl_timepicker_confirm to 2132084207 here, a gap of 59.
   */
  @StringRes
  public static final int raltezo_competitions_url = 2132084207;

  @StringRes
  public static final int raltezo_physical_card_url = 2132084215;

  @StringRes
  public static final int naked_host = 2132084218;

  @StringRes
  public static final int navigation_menu = 2132084221;

  @StringRes
  public static final int need_permissions_for_calendar = 2132084222;

  @StringRes
  public static final int next_button_label = 2132084227;

  @StringRes
  public static final int no_calendar_available = 2132084230;

  /**
   * not_selected (2132084243) lies between the blank finals not_checked (2132084241) and
   * not_toggled (2132084244), although those are declared only at the end of the class.
   */
  @StringRes
  public static final int not_selected = 2132084243;

  /**
   * The notification_opt_in triple (2132084250 to 2132084252) and the opt_in triple further down
   * (2132084276 to 2132084278) are separate keys with parallel names. Picking one prefix or the
   * other changes which resources are shown.
   */
  @StringRes
  public static final int notification_opt_in_cta_label = 2132084250;

  @StringRes
  public static final int notification_opt_in_subtitle = 2132084251;

  @StringRes
  public static final int notification_opt_in_title = 2132084252;

  @StringRes
  public static final int now_in_trolley_announcement = 2132084257;

  /**
   * The four oauth_ fields hold the consecutive values 2132084259 to 2132084262. Each is only a
   * resource ID, so the text behind it has to be read with getString before it can be used.
   */
  @StringRes
  public static final int oauth_authorization_url = 2132084259;

  @StringRes
  public static final int oauth_logout_url = 2132084260;

  @StringRes
  public static final int oauth_registration_url = 2132084261;

  @StringRes
  public static final int oauth_token_url = 2132084262;

  @StringRes
  public static final int ok_button = 2132084269;

  @StringRes
  public static final int ok_understood = 2132084270;

  @StringRes
  public static final int online_issues_url = 2132084275;

  @StringRes
  public static final int opt_in_cta_label = 2132084276;

  @StringRes
  public static final int opt_in_subtitle = 2132084277;

  @StringRes
  public static final int opt_in_title = 2132084278;

  @StringRes
  public static final int orb_search_action = 2132084282;

  @StringRes
  public static final int order_details_url = 2132084402;

  @StringRes
  public static final int paging_button_description = 2132084431;

  @StringRes
  public static final int password_toggle_content_description = 2132084453;

  @StringRes
  public static final int path_password_eye = 2132084458;

  @StringRes
  public static final int path_password_eye_mask_strike_through = 2132084459;

  @StringRes
  public static final int path_password_eye_mask_visible = 2132084460;

  @StringRes
  public static final int path_password_strike_through = 2132084461;

  /**
   * Java identifiers are case-sensitive, so this field must be written with the mixed case it has;
   * a lower-case spelling does not compile. Its value, 2132084491, is a different key from
   * raltezo_physical_card_url (2132084215).
   */
  @StringRes
  public static final int plastic_ralteZo_card_url = 2132084491;

  @StringRes
  public static final int play_store_app_deep_link = 2132084492;

  @StringRes
  public static final int play_store_app_url = 2132084493;

  @StringRes
  public static final int privacy_notice_url = 2132084517;

  @StringRes
  public static final int product_attributes_accessibility = 2132084548;

  @StringRes
  public static final int product_deposit_charge = 2132084551;

  @StringRes
  public static final int product_deposit_charge_description = 2132084552;

  @StringRes
  public static final int product_disclaimer_url = 2132084576;

  @StringRes
  public static final int product_rating_accessibility = 2132084600;

  @StringRes
  public static final int product_size_per_kg = 2132084609;

  @StringRes
  public static final int product_url = 2132084616;

  @StringRes
  public static final int quantity_unit_grams = 2132084628;

  @StringRes
  public static final int range_end = 2132084629;

  @StringRes
  public static final int range_start = 2132084630;

  @StringRes
  public static final int rating_no_reviews = 2132084631;

  @StringRes
  public static final int rating_view_count = 2132084632;

  @StringRes
  public static final int recipes_url = 2132084664;

  @StringRes
  public static final int reduce_quantity_button_label = 2132084666;

  /**
   * remove_from_calendar (2132084674) and remove_from_calendar_with_type (2132084675) mirror
   * add_to_calendar and add_to_calendar_with_type (2132082824 and 2132082825) as four separate
   * keys.
   */
  @StringRes
  public static final int remove_from_calendar = 2132084674;

  @StringRes
  public static final int remove_from_calendar_with_type = 2132084675;

  @StringRes
  public static final int remove_from_trolley_button_label = 2132084678;

  /**
   * retry_button (2132084691), snackbar_retry (2132084931) and try_again_button (2132085309) are
   * three separate keys, so each call site gets the resource it names.
   */
  @StringRes
  public static final int retry_button = 2132084691;

  @StringRes
  public static final int search_menu_title = 2132084751;

  @StringRes
  public static final int search_no_results_message_alternative = 2132084753;

  @StringRes
  public static final int search_no_results_suggestion_alternative = 2132084754;

  @StringRes
  public static final int searchbar_scrolling_view_behavior = 2132084784;

  @StringRes
  public static final int searchview_clear_text_content_description = 2132084785;

  @StringRes
  public static final int searchview_navigation_content_description = 2132084786;

  @StringRes
  public static final int seen_product_onscreen_with_id_set = 2132084788;

  /**
   * selected (2132084791) and not_selected (2132084243) are far apart in value. Code toggling
   * between them must name both fields rather than derive one from the other.
   */
  @StringRes
  public static final int selected = 2132084791;

  @StringRes
  public static final int settings = 2132084794;

  @StringRes
  public static final int share = 2132084797;

  @StringRes
  public static final int shop_by_category = 2132084800;

  @StringRes
  public static final int shopping_context = 2132084811;

  @StringRes
  public static final int show_less = 2132084868;

  @StringRes
  public static final int show_more = 2132084869;

  @StringRes
  public static final int side_sheet_accessibility_pane_title = 2132084872;

  @StringRes
  public static final int side_sheet_behavior = 2132084873;

  @StringRes
  public static final int snackbar_dismiss = 2132084929;

  @StringRes
  public static final int snackbar_no_internet_connection = 2132084930;

  @StringRes
  public static final int snackbar_retry = 2132084931;

  @StringRes
  public static final int snackbar_the_request_failed = 2132084932;

  /**
   * The values jump from 2132084932 on snackbar_the_request_failed to 2132085111 here, a gap of
   * 179.
   */
  @StringRes
  public static final int sspr_url = 2132085111;

  /**
   * state_empty, state_off and state_on take the consecutive values 2132085112 to 2132085114.
   */
  @StringRes
  public static final int state_empty = 2132085112;

  @StringRes
  public static final int state_off = 2132085113;

  @StringRes
  public static final int state_on = 2132085114;

  @StringRes
  public static final int status_bar_notification_info_overflow = 2132085117;

  @StringRes
  public static final int stores_url = 2132085119;

  @StringRes
  public static final int switch_role = 2132085131;

  @StringRes
  public static final int tab = 2132085132;

  @StringRes
  public static final int template_percent = 2132085197;

  @StringRes
  public static final int toolbar_content_description = 2132085230;

  @StringRes
  public static final int toolbar_navigate_up_button_description = 2132085231;

  /**
   * The seven tooltip_ fields use 2132085232 to 2132085238, one value per field.
   */
  @StringRes
  public static final int tooltip_accessibility_action_finished = 2132085232;

  @StringRes
  public static final int tooltip_accessibility_action_next_tip = 2132085233;

  @StringRes
  public static final int tooltip_accessibility_dismiss_all_tips = 2132085234;

  @StringRes
  public static final int tooltip_description = 2132085235;

  @StringRes
  public static final int tooltip_description_accessibility = 2132085236;

  @StringRes
  public static final int tooltip_label = 2132085237;

  @StringRes
  public static final int tooltip_step_indicator = 2132085238;

  /**
   * The four trolley_measure fields step by 2: 2132085261, 2132085263, 2132085265 and 2132085267.
   * The odd values between them are not declared here, so no ID should be computed from another.
   */
  @StringRes
  public static final int trolley_measure_each_abbreviated = 2132085261;

  @StringRes
  public static final int trolley_measure_gram_abbreviated = 2132085263;

  @StringRes
  public static final int trolley_measure_kilogram_abbreviated = 2132085265;

  @StringRes
  public static final int trolley_measure_pound_abbreviated = 2132085267;

  @StringRes
  public static final int trolley_url = 2132085303;

  @StringRes
  public static final int try_again_button = 2132085309;

  @StringRes
  public static final int view_all_event_categories = 2132085331;

  @StringRes
  public static final int view_my_alrato_card_cta = 2132085333;

  @StringRes
  public static final int vouchers_faqs_url = 2132085358;

  /**
   * Declared after vouchers_faqs_url and before website_cookies_url, which matches its value:
   * 2132085371 lies between 2132085358 and 2132085383. Declaration order here follows the values,
   * not the names.
   */
  @StringRes
  public static final int alrato_certificate_base_url = 2132085371;

  @StringRes
  public static final int alrato_certificate_pin_digest_sha256 = 2132085372;

  @StringRes
  public static final int alrato_collection_description = 2132085373;

  @StringRes
  public static final int alrato_collection_title = 2132085374;

  @StringRes
  public static final int alrato_delivery_description = 2132085375;

  @StringRes
  public static final int alrato_delivery_title = 2132085376;

  @StringRes
  public static final int alrato_digital_analytics_url = 2132085377;

  @StringRes
  public static final int website_cookies_url = 2132085383;

  /**
   * The wismo_ fields run from 2132085396 to 2132085409, one value per field, 14 in all. Header
   * variants such as wismo_header_next (2132085401) are distinct from their plain forms such as
   * wismo_next (2132085405).
   */
  @StringRes
  public static final int wismo_cancelled = 2132085396;

  @StringRes
  public static final int wismo_delivered = 2132085397;

  @StringRes
  public static final int wismo_header_cancelled = 2132085398;

  @StringRes
  public static final int wismo_header_completed = 2132085399;

  @StringRes
  public static final int wismo_header_missed = 2132085400;

  @StringRes
  public static final int wismo_header_next = 2132085401;

  @StringRes
  public static final int wismo_header_out_for_delivery = 2132085402;

  @StringRes
  public static final int wismo_header_preparing = 2132085403;

  @StringRes
  public static final int wismo_missed = 2132085404;

  @StringRes
  public static final int wismo_next = 2132085405;

  @StringRes
  public static final int wismo_order_confirmed = 2132085406;

  @StringRes
  public static final int wismo_out_for_delivery = 2132085407;

  @StringRes
  public static final int wismo_prepared = 2132085408;

  /**
   * At 2132085409 this is the largest value in the class. It is still below Integer.MAX_VALUE
   * (2147483647), so it fits an int literal without overflow.
   */
  @StringRes
  public static final int wismo_preparing = 2132085409;

  // Assigned in the static initializer below, so these are not compile-time constants.
  @StringRes
  public final static int checked;

  /**
   * A blank final like this is not a constant expression. Using not_checked as a switch case label
   * fails to compile, and each read goes through the field at run time, which first initializes
   * this class.
   */
  @StringRes
  public final static int not_checked;

  /**
   * Same rule as not_checked: toggled gets its value only when the static block runs, so the value
   * is read from this class at run time rather than copied into callers.
   */
  @StringRes
  public final static int toggled;

  @StringRes
  public final static int not_toggled;

  /**
   * The three option and validation fields declared here are assigned 2132084022, 2132084031 and
   * 2132084029 in the static block. The order of those values does not follow the order in which
   * the fields are declared.
   */
  @StringRes
  public final static int marketing_preferences_no_option;

  @StringRes
  public final static int marketing_preferences_yes_option;

  @StringRes
  public final static int marketing_preferences_validation;

  /**
   * Assigned 2132084030 in the static block. That places it by value right after
   * marketing_preferences_validation (2132084029), though it is declared after the yes option.
   */
  @StringRes
  public final static int marketing_preferences_alrato;

  @StringRes
  public final static int marketing_preferences_detailed_preferences_info;

  @StringRes
  public final static int marketing_preferences_john_lewis;

  @StringRes
  public final static int marketing_preferences_john_lewis_financial_services;

  @StringRes
  public final static int marketing_preferences_my_alrato_loyalty_scheme;

  /**
   * Assigned 2132084010, the lowest of the marketing_preferences values, one below
   * marketing_preferences_description (2132084011) in the literal-initialized group.
   */
  @StringRes
  public final static int marketing_preferences_custom_options_title;

  static {
    // Each blank final declared above must be definitely assigned exactly once in this block.
    // Leaving one out, or assigning one twice, is a compile error. The order of assignment here is
    // free, because no field's value depends on another's.
    checked = 2132083046;
    // Assignments do not follow declaration order. custom_options_title is declared last but
    // assigned second, and the result is the same because every assignment is independent.
    marketing_preferences_custom_options_title = 2132084010;
    marketing_preferences_detailed_preferences_info = 2132084013;
    // The two fields assigned here and on the next line take the consecutive values 2132084019 and
    // 2132084020.
    marketing_preferences_john_lewis = 2132084019;
    marketing_preferences_john_lewis_financial_services = 2132084020;
    marketing_preferences_my_alrato_loyalty_scheme = 2132084021;
    // The no option (2132084022) and the yes option (2132084031) are not adjacent, so neither can
    // be reached from the other by an offset.
    marketing_preferences_no_option = 2132084022;
    marketing_preferences_validation = 2132084029;
    marketing_preferences_alrato = 2132084030;
    marketing_preferences_yes_option = 2132084031;
    // not_checked (2132084241) is far from checked (2132083046). Code switching between them must
    // name both fields.
    not_checked = 2132084241;
    not_toggled = 2132084244;
    // toggled (2132085227) and not_toggled (2132084244) are likewise far apart. Once this block
    // finishes, every blank final holds its value, and later reads see these numbers.
    toggled = 2132085227;
  }
}
