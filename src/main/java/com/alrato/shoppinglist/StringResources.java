/*
 * Maps names to int ids through public static final fields so that other code can refer to a name
 * instead of a raw number. The class has no methods and no per-instance state. Most fields take a
 * literal where they are declared and so are compile-time constants. Twenty-one fields are
 * declared without a value and are set by the static block at the end. The one ordering rule is
 * that those twenty-one receive their numbers when the class is initialised, while the
 * literal-backed fields are copied directly into any class that reads them.
 */
package com.alrato.shoppinglist;

/**
 * Contains string identifiers used by the Shopping List Module.
 */
public final class StringResources {
    /**
     * A static final int with a literal initialiser is a constant variable, so the compiler writes
     * 2132082688 straight into every class that names this field. Changing the number here does
     * not reach an already compiled reader until that reader is rebuilt. Reading a constant like
     * this never triggers initialisation of StringResources.
     */
    public static final int abc_action_bar_home_description = 2132082688;
    /**
     * Values in this opening run rise by exactly one, from 2132082688 up to 2132082714 on
     * abc_toolbar_collapse_description: 27 fields with no gap. Nothing in the class rejects a
     * repeated number, so two names given the same literal would compile and compare equal as ids.
     */
    public static final int abc_action_bar_up_description = 2132082689;
    /**
     * Every field is public static final. Any class can read it without an instance, and any
     * attempt to assign it from outside its declaration or this class's static block fails to
     * compile.
     */
    public static final int abc_action_menu_overflow_description = 2132082690;
    public static final int abc_action_mode_done = 2132082691;
    public static final int abc_activity_chooser_view_see_all = 2132082692;
    public static final int abc_activitychooserview_choose_application = 2132082693;
    public static final int abc_capital_off = 2132082694;
    public static final int abc_capital_on = 2132082695;
    public static final int abc_menu_alt_shortcut_label = 2132082696;
    public static final int abc_menu_ctrl_shortcut_label = 2132082697;
    public static final int abc_menu_delete_shortcut_label = 2132082698;
    public static final int abc_menu_enter_shortcut_label = 2132082699;
    public static final int abc_menu_function_shortcut_label = 2132082700;
    public static final int abc_menu_meta_shortcut_label = 2132082701;
    public static final int abc_menu_shift_shortcut_label = 2132082702;
    public static final int abc_menu_space_shortcut_label = 2132082703;
    public static final int abc_menu_sym_shortcut_label = 2132082704;
    public static final int abc_prepend_shortcut_label = 2132082705;
    public static final int abc_search_hint = 2132082706;
    public static final int abc_searchview_description_clear = 2132082707;
    public static final int abc_searchview_description_query = 2132082708;
    public static final int abc_searchview_description_search = 2132082709;
    public static final int abc_searchview_description_submit = 2132082710;
    public static final int abc_searchview_description_voice = 2132082711;
    public static final int abc_shareactionprovider_share_with = 2132082712;
    public static final int abc_shareactionprovider_share_with_application = 2132082713;
    public static final int abc_toolbar_collapse_description = 2132082714;
    /**
     * After 2132082714 the numbers jump to 2132082727, leaving 13 values that no field here names,
     * and the next entry jumps again to 2132082760. A gap changes nothing inside this class, which
     * only exposes the name and number pairs it declares, so it needs no handling.
     */
    public static final int acc_alert = 2132082727;
    public static final int acc_navigate_up = 2132082760;
    public static final int acc_open_search = 2132082764;
    public static final int acc_scan_raltezo_card = 2132082774;
    public static final int acc_scan_pay_go_button = 2132082775;
    public static final int acc_search_field_clear = 2132082776;
    /**
     * From 2132082807 the action_ fields form a run of ten consecutive numbers that ends at
     * 2132082816 on action_view_all. One number in that run, 2132082814, has no literal in this
     * group because the static block assigns it to action_next.
     */
    public static final int action_call_customer_care = 2132082807;
    public static final int action_cancel = 2132082808;
    public static final int action_close = 2132082809;
    public static final int action_continue = 2132082810;
    public static final int action_dismiss = 2132082811;
    public static final int action_enable_location_permissions = 2132082812;
    public static final int action_enable_precise_location_permission = 2132082813;
    /**
     * Declared blank, so this is not a constant variable even though the static block gives it a
     * fixed literal. A read compiles to a field access at run time and first makes StringResources
     * initialise. The name cannot serve as a switch case label or an annotation value, where Java
     * requires a constant expression. Its number, 2132082814, is the one between
     * action_enable_precise_location_permission at 2132082813 and action_open_settings at
     * 2132082815.
     */
    public static final int action_next;
    public static final int action_open_settings = 2132082815;
    public static final int action_view_all = 2132082816;
    public static final int add_more_to_trolley_button_label = 2132082823;
    public static final int add_to_calendar = 2132082824;
    public static final int add_to_calendar_with_type = 2132082825;
    public static final int add_to_trolley_button_label = 2132082828;
    public static final int add_to_trolley_content_description = 2132082829;
    /**
     * The five allow_notifications_ fields sit on 2132082864 through 2132082868, one apart. Shared
     * prefixes often line up with adjacent numbers in this listing, but the code does not require
     * it: a new field under the same prefix compiles with any int.
     */
    public static final int allow_notifications_bottom_sheet_disable_content = 2132082864;
    public static final int allow_notifications_bottom_sheet_disable_title = 2132082865;
    public static final int allow_notifications_bottom_sheet_enable_content = 2132082866;
    public static final int allow_notifications_bottom_sheet_enable_title = 2132082867;
    public static final int allow_notifications_card_content = 2132082868;
    public static final int analytics_consent_cookie = 2132082892;
    public static final int androidx_startup = 2132082893;
    public static final int app_name = 2132082894;
    /**
     * Between app_name at 2132082894 and this field at 2132082896, the number 2132082895 is named
     * by no field. Stepping from one id to the next by adding one would therefore land on a number
     * that has no name in this class.
     */
    public static final int appbar_scrolling_view_behavior = 2132082896;
    /**
     * appbar_scrolling_view_behavior is at 2132082896 and base_error_generic_error_message is at
     * 2132082919, 23 further on. Declaration order here follows the names alphabetically, and the
     * numbers merely happen to rise with it across this stretch.
     */
    public static final int base_error_generic_error_message = 2132082919;
    public static final int base_error_no_network_message = 2132082920;
    public static final int book_slot_faqs_url = 2132082939;
    public static final int bottom_sheet_behavior = 2132082974;
    public static final int bottomsheet_action_collapse = 2132082975;
    public static final int bottomsheet_action_expand = 2132082976;
    public static final int bottomsheet_action_expand_halfway = 2132082977;
    public static final int bottomsheet_drag_handle_clicked = 2132082978;
    public static final int bottomsheet_drag_handle_content_description = 2132082979;
    public static final int call_notification_answer_action = 2132082989;
    public static final int call_notification_answer_video_action = 2132082990;
    public static final int call_notification_decline_action = 2132082991;
    public static final int call_notification_hang_up_action = 2132082992;
    public static final int call_notification_incoming_text = 2132082993;
    public static final int call_notification_ongoing_text = 2132082994;
    public static final int call_notification_screening_text = 2132082995;
    /**
     * call_notification_screening_text ends its run at 2132082995 and this field resumes at
     * 2132083028, 33 numbers later. That spacing is only a property of the literals as written; no
     * expression in the class computes one id from another.
     */
    public static final int category_image_repository_url = 2132083028;
    public static final int change_unit_type = 2132083042;
    public static final int character_counter_content_description = 2132083043;
    public static final int character_counter_overflowed_content_description = 2132083044;
    public static final int character_counter_pattern = 2132083045;
    public static final int checked = 2132083046;
    public static final int checkout_url = 2132083060;
    public static final int clear_text_end_icon_content_description = 2132083064;
    public static final int click_and_collect_added_to_calendar = 2132083065;
    public static final int click_and_collect_added_to_calendar_error = 2132083066;
    public static final int click_and_collect_removed_from_calendar = 2132083068;
    public static final int click_and_collect_removed_from_calendar_error = 2132083069;
    public static final int close = 2132083070;
    public static final int close_drawer = 2132083073;
    public static final int close_sheet = 2132083074;
    /**
     * The common_ entries from here to common_signin_button_text_long fill 2132083083 through
     * 2132083100, eighteen consecutive numbers. A field added inside this block can only take a
     * number outside that range, or else repeat one that a neighbour already holds.
     */
    public static final int common_google_play_services_enable_button = 2132083083;
    public static final int common_google_play_services_enable_text = 2132083084;
    public static final int common_google_play_services_enable_title = 2132083085;
    public static final int common_google_play_services_install_button = 2132083086;
    public static final int common_google_play_services_install_text = 2132083087;
    public static final int common_google_play_services_install_title = 2132083088;
    public static final int common_google_play_services_notification_channel_name = 2132083089;
    public static final int common_google_play_services_notification_ticker = 2132083090;
    public static final int common_google_play_services_unknown_issue = 2132083091;
    public static final int common_google_play_services_unsupported_text = 2132083092;
    public static final int common_google_play_services_update_button = 2132083093;
    public static final int common_google_play_services_update_text = 2132083094;
    public static final int common_google_play_services_update_title = 2132083095;
    public static final int common_google_play_services_updating_text = 2132083096;
    public static final int common_google_play_services_wear_update_text = 2132083097;
    public static final int common_open_on_phone = 2132083098;
    public static final int common_signin_button_text = 2132083099;
    public static final int common_signin_button_text_long = 2132083100;
    public static final int contact_us_url = 2132083122;
    /**
     * The solraren_ fields continue straight on from contact_us_url, so 2132083122 is followed by
     * 2132083123 here. The run climbs by one to 2132083227 on
     * solraren_snapshot_status_sending_title, which makes 105 fields on 105 consecutive numbers.
     */
    public static final int solraren_activation_dialog_enable = 2132083123;
    public static final int solraren_activation_dialog_quit = 2132083124;
    public static final int solraren_activation_dialog_title = 2132083125;
    public static final int solraren_activation_pop_up_text = 2132083126;
    public static final int solraren_app_name = 2132083127;
    public static final int solraren_button_got_it = 2132083128;
    public static final int solraren_client_mode = 2132083129;
    public static final int solraren_client_mode_tutorial_drag_instructions = 2132083130;
    public static final int solraren_client_mode_tutorial_gesture_instructions = 2132083131;
    public static final int solraren_client_mode_tutorial_long_press_instructions = 2132083132;
    public static final int solraren_client_mode_tutorial_snapshot_button_instruction = 2132083133;
    public static final int solraren_client_mode_tutorial_subtitle = 2132083134;
    public static final int solraren_client_mode_tutorial_tap_instructions = 2132083135;
    public static final int solraren_client_mode_tutorial_title = 2132083136;
    public static final int solraren_deactivation_dialog_cancel = 2132083137;
    public static final int solraren_deactivation_dialog_disable = 2132083138;
    public static final int solraren_deactivation_dialog_summary = 2132083139;
    public static final int solraren_deactivation_dialog_title = 2132083140;
    public static final int solraren_developer_feature_flags_settings_button = 2132083141;
    public static final int solraren_developer_feature_flags_settings_switch_summary = 2132083142;
    public static final int solraren_developer_feature_flags_settings_switch_title = 2132083143;
    public static final int solraren_developer_session_replay_animation_detection_summary = 2132083144;
    public static final int solraren_developer_session_replay_animation_detection_title = 2132083145;
    public static final int solraren_developer_session_replay_default_masking_summary = 2132083146;
    public static final int solraren_developer_session_replay_default_masking_title = 2132083147;
    public static final int solraren_developer_session_replay_force_fps_summary = 2132083148;
    public static final int solraren_developer_session_replay_force_fps_title = 2132083149;
    public static final int solraren_developer_session_replay_force_quality_level_summary = 2132083150;
    public static final int solraren_developer_session_replay_force_quality_level_title = 2132083151;
    public static final int solraren_developer_session_replay_force_start_summary = 2132083152;
    public static final int solraren_developer_session_replay_force_start_title = 2132083153;
    public static final int solraren_developer_session_replay_image_quality_summary = 2132083154;
    public static final int solraren_developer_session_replay_image_quality_title = 2132083155;
    public static final int solraren_developer_session_replay_logs_title = 2132083156;
    public static final int solraren_developer_session_replay_max_usage_times_ui_thread_summary = 2132083157;
    public static final int solraren_developer_session_replay_max_usage_times_ui_thread_title = 2132083158;
    public static final int solraren_developer_session_replay_metrics_title = 2132083159;
    public static final int solraren_developer_session_replay_preset_url_title = 2132083160;
    public static final int solraren_developer_session_replay_profiler_title = 2132083161;
    public static final int solraren_developer_session_replay_settings = 2132083162;
    public static final int solraren_developer_session_replay_url_title = 2132083163;
    public static final int solraren_developer_session_timeout_zero_seconds_summary = 2132083164;
    public static final int solraren_developer_session_timeout_zero_seconds_title = 2132083165;
    public static final int solraren_developer_settings_activation_screen_title = 2132083166;
    public static final int solraren_developer_settings_category_title = 2132083167;
    public static final int solraren_developer_settings_password_button = 2132083168;
    public static final int solraren_developer_settings_password_hint = 2132083169;
    public static final int solraren_draw_over_app_permission_msg = 2132083170;
    public static final int solraren_floating_button_description = 2132083171;
    public static final int solraren_override_configuration_summary = 2132083172;
    public static final int solraren_override_configuration_title = 2132083173;
    public static final int solraren_react_native_web_view_activity_tag = 2132083174;
    public static final int solraren_session_replay_profiler_enabled_summary = 2132083175;
    public static final int solraren_session_replay_profiler_enabled_title = 2132083176;
    public static final int solraren_session_replay_profiler_key_android_view_to_view_light_process_summary = 2132083177;
    public static final int solraren_session_replay_profiler_key_android_view_to_view_light_process_title = 2132083178;
    public static final int solraren_settings_disable_in_app_feature_title = 2132083179;
    public static final int solraren_settings_log_visualizer_category_key = 2132083180;
    public static final int solraren_settings_log_visualizer_category_title = 2132083181;
    public static final int solraren_settings_log_visualizer_identifier_title = 2132083182;
    public static final int solraren_settings_log_visualizer_summary = 2132083183;
    public static final int solraren_settings_log_visualizer_title = 2132083184;
    public static final int solraren_settings_log_visualizer_user_id = 2132083185;
    public static final int solraren_settings_long_snapshot_scroll_delay_summary = 2132083186;
    public static final int solraren_settings_long_snapshot_scroll_delay_title = 2132083187;
    public static final int solraren_settings_replay_link_summary_disabled = 2132083188;
    public static final int solraren_settings_replay_link_summary_enabled = 2132083189;
    public static final int solraren_settings_replay_link_title = 2132083190;
    public static final int solraren_settings_screen_title = 2132083191;
    public static final int solraren_settings_screengraph_optimization_summary = 2132083192;
    public static final int solraren_settings_screengraph_optimization_title = 2132083193;
    public static final int solraren_settings_sdk_version_title = 2132083194;
    public static final int solraren_settings_send_debug_log_button = 2132083195;
    public static final int solraren_settings_send_debug_log_summary = 2132083196;
    public static final int solraren_settings_send_debug_log_title = 2132083197;
    public static final int solraren_settings_session_replay_category_key = 2132083198;
    public static final int solraren_settings_session_replay_category_title = 2132083199;
    public static final int solraren_settings_session_replay_masking_indicator_summary = 2132083200;
    public static final int solraren_settings_session_replay_masking_indicator_title = 2132083201;
    public static final int solraren_settings_session_replay_summary = 2132083202;
    public static final int solraren_settings_session_replay_title = 2132083203;
    public static final int solraren_settings_snapshot_mode_category_title = 2132083204;
    public static final int solraren_settings_tutorial_title = 2132083205;
    public static final int solraren_snapshot = 2132083206;
    public static final int solraren_snapshot_cancel_no = 2132083207;
    public static final int solraren_snapshot_cancel_summary = 2132083208;
    public static final int solraren_snapshot_cancel_title = 2132083209;
    public static final int solraren_snapshot_cancel_yes = 2132083210;
    public static final int solraren_snapshot_explanation_button = 2132083211;
    public static final int solraren_snapshot_explanation_message = 2132083212;
    public static final int solraren_snapshot_explanation_title = 2132083213;
    public static final int solraren_snapshot_failed_tips = 2132083214;
    public static final int solraren_snapshot_screenname_prefix = 2132083215;
    public static final int solraren_snapshot_status_cancel = 2132083216;
    public static final int solraren_snapshot_status_failed = 2132083217;
    public static final int solraren_snapshot_status_failed_hardware_bitmap = 2132083218;
    public static final int solraren_snapshot_status_failed_min_api_level = 2132083219;
    public static final int solraren_snapshot_status_failed_network = 2132083220;
    public static final int solraren_snapshot_status_failed_no_screenview = 2132083221;
    public static final int solraren_snapshot_status_failed_out_of_sample = 2132083222;
    public static final int solraren_snapshot_status_in_progress = 2132083223;
    public static final int solraren_snapshot_status_in_progress_summary = 2132083224;
    public static final int solraren_snapshot_status_saved = 2132083225;
    public static final int solraren_snapshot_status_sending_summary = 2132083226;
    public static final int solraren_snapshot_status_sending_title = 2132083227;
    /**
     * Once the solraren_ run ends at 2132083227, copy_toast_msg resumes at 2132083235, so the
     * seven numbers 2132083228 to 2132083234 belong to no field in this class.
     */
    public static final int copy_toast_msg = 2132083235;
    public static final int could_not_perform_action_calendar = 2132083248;
    public static final int credit_card_american_express = 2132083262;
    public static final int credit_card_maestro = 2132083263;
    public static final int credit_card_mastercard = 2132083264;
    public static final int credit_card_unknown = 2132083265;
    public static final int credit_card_visa = 2132083266;
    public static final int customer_service_url = 2132083270;
    public static final int decimal_format_two_decimal_places = 2132083316;
    public static final int default_bypass_cookie = 2132083317;
    public static final int default_error_message = 2132083318;
    public static final int default_popup_window_title = 2132083320;
    public static final int delete_account_url = 2132083329;
    public static final int delivery_added_to_calendar = 2132083331;
    public static final int delivery_added_to_calendar_error = 2132083332;
    public static final int delivery_pass_checkout_success_url = 2132083333;
    public static final int delivery_pass_checkout_url = 2132083334;
    public static final int delivery_pass_content_faqs_path = 2132083335;
    public static final int delivery_pass_content_pre_contract_path = 2132083336;
    public static final int delivery_pass_faqs_url = 2132083338;
    public static final int delivery_pass_marketing_page_url = 2132083340;
    public static final int delivery_pass_my_account_url = 2132083341;
    public static final int delivery_pass_terms_url = 2132083345;
    public static final int delivery_removed_from_calendar = 2132083349;
    public static final int delivery_removed_from_calendar_error = 2132083350;
    /**
     * dialer_not_installed is at 2132083358, eight past delivery_removed_from_calendar_error at
     * 2132083350. Since these are literal constants, a switch in another class can use both as
     * case labels; the compiler only checks that the two labels differ, which they do here.
     */
    public static final int dialer_not_installed = 2132083358;
    public static final int dialog_content_only_available_on_website_message = 2132083374;
    public static final int dialog_content_only_available_on_website_title = 2132083375;
    public static final int dialog_content_unavailable_in_the_app_message = 2132083376;
    public static final int dialog_content_unavailable_in_the_app_title = 2132083377;
    public static final int dialog_message = 2132083378;
    public static final int dialog_negative_button_text = 2132083379;
    public static final int dialog_neutral_button_text = 2132083380;
    public static final int dialog_positive_button_text = 2132083381;
    public static final int dialog_title = 2132083382;
    public static final int dialog_unavailable_at_the_moment_title = 2132083383;
    public static final int dialog_web_view_is_being_updated_message = 2132083384;
    public static final int dropdown_menu = 2132083397;
    public static final int email_uri_data = 2132083417;
    public static final int empty_string = 2132083418;
    public static final int error_a11y_label = 2132083422;
    public static final int error_dialog_no_network_message = 2132083428;
    public static final int error_dialog_no_network_title = 2132083429;
    public static final int error_dialog_request_failed_message = 2132083430;
    public static final int error_dialog_request_failed_title = 2132083431;
    public static final int error_icon_content_description = 2132083432;
    public static final int event_offers = 2132083446;
    public static final int exposed_dropdown_menu_content_description = 2132083507;
    public static final int fab_transformation_scrim_behavior = 2132083508;
    public static final int fab_transformation_sheet_behavior = 2132083509;
    public static final int fallback_menu_item_copy_link = 2132083511;
    public static final int fallback_menu_item_open_in_browser = 2132083512;
    public static final int fallback_menu_item_share_link = 2132083513;
    public static final int fcm_fallback_notification_channel_label = 2132083529;
    public static final int feature_toggles_json = 2132083530;
    public static final int firebase_realtime_database_path = 2132083547;
    public static final int firebase_remote_firebase_fetch_timeout = 2132083548;
    public static final int firebase_remote_turkey_line_numbers = 2132083549;
    public static final int firebase_toggle_configurable_messages_response = 2132083550;
    public static final int firebase_toggle_home_product_carousel_config_response = 2132083551;
    public static final int firebase_toggle_search_product_type_filter = 2132083552;
    public static final int generic_error_description = 2132083587;
    public static final int generic_error_title = 2132083590;
    public static final int go_to_trolley = 2132083619;
    public static final int go_to_trolley_with_items = 2132083620;
    /**
     * graph_client_id at 2132083629 begins an unbroken run of 35 numbers through
     * graphql_tag_update_trolley_item at 2132083663. The 33 graphql_tag_ fields in it are
     * consecutive with no gap.
     */
    public static final int graph_client_id = 2132083629;
    public static final int graphql_samosa_query = 2132083630;
    public static final int graphql_tag_add_address = 2132083631;
    public static final int graphql_tag_book_slot = 2132083632;
    public static final int graphql_tag_campaigns = 2132083633;
    public static final int graphql_tag_cancel_amend_order = 2132083634;
    public static final int graphql_tag_cancel_order = 2132083635;
    public static final int graphql_tag_checkout_shop = 2132083636;
    public static final int graphql_tag_create_account = 2132083637;
    public static final int graphql_tag_create_account_and_login = 2132083638;
    public static final int graphql_tag_create_shop = 2132083639;
    public static final int graphql_tag_current_slot = 2132083640;
    public static final int graphql_tag_empty_trolley = 2132083641;
    public static final int graphql_tag_filed_slot_times = 2132083642;
    public static final int graphql_tag_get_account_profile_and_memberships = 2132083643;
    public static final int graphql_tag_get_order = 2132083644;
    public static final int graphql_tag_get_orders = 2132083645;
    public static final int graphql_tag_get_pending_orders = 2132083646;
    public static final int graphql_tag_get_previous_orders = 2132083647;
    public static final int graphql_tag_get_shop = 2132083648;
    public static final int graphql_tag_get_trolley = 2132083649;
    public static final int graphql_tag_initiate_amend_order = 2132083650;
    public static final int graphql_tag_logout = 2132083651;
    public static final int graphql_tag_new_session = 2132083652;
    public static final int graphql_tag_refresh_session = 2132083653;
    public static final int graphql_tag_scan_item = 2132083654;
    public static final int graphql_tag_set_address_and_marketing_preferences = 2132083655;
    public static final int graphql_tag_set_contact_address_and_marketing_preferences = 2132083656;
    public static final int graphql_tag_shop_status = 2132083657;
    public static final int graphql_tag_slot_charges = 2132083658;
    public static final int graphql_tag_slot_dates = 2132083659;
    public static final int graphql_tag_slot_days = 2132083660;
    public static final int graphql_tag_update_marketing_preferences = 2132083661;
    public static final int graphql_tag_update_shop = 2132083662;
    public static final int graphql_tag_update_trolley_item = 2132083663;
    public static final int heapDeviceTypeIdentifier = 2132083666;
    public static final int hide_bottom_view_on_scroll_behavior = 2132083669;
    public static final int home_bottom_nav_warning_badge_text = 2132083678;
    public static final int icon_content_description = 2132083718;
    public static final int image_repository_url = 2132083720;
    public static final int in_progress = 2132083721;
    public static final int in_store_onboarding_bottom_sheet_coarse_permission_granted_description = 2132083731;
    public static final int in_store_onboarding_bottom_sheet_coarse_permission_granted_title = 2132083732;
    public static final int in_store_onboarding_bottom_sheet_permission_denied_description = 2132083733;
    public static final int in_store_onboarding_bottom_sheet_permission_denied_title = 2132083734;
    public static final int in_trolley_label = 2132083748;
    public static final int indeterminate = 2132083752;
    public static final int item_view_role_description = 2132083787;
    public static final int just_now = 2132083809;
    public static final int landing_screen_content_path = 2132083811;
    /**
     * The lb_ fields cover 2132083823 through 2132083860, 38 consecutive numbers matching the 38
     * names in this block. loading_dialog_text then resumes at 2132083872.
     */
    public static final int lb_control_display_fast_forward_multiplier = 2132083823;
    public static final int lb_control_display_rewind_multiplier = 2132083824;
    public static final int lb_guidedaction_continue_title = 2132083825;
    public static final int lb_guidedaction_finish_title = 2132083826;
    public static final int lb_media_player_error = 2132083827;
    public static final int lb_navigation_menu_contentDescription = 2132083828;
    public static final int lb_onboarding_accessibility_next = 2132083829;
    public static final int lb_onboarding_get_started = 2132083830;
    public static final int lb_playback_controls_closed_captioning_disable = 2132083831;
    public static final int lb_playback_controls_closed_captioning_enable = 2132083832;
    public static final int lb_playback_controls_fast_forward = 2132083833;
    public static final int lb_playback_controls_fast_forward_multiplier = 2132083834;
    public static final int lb_playback_controls_hidden = 2132083835;
    public static final int lb_playback_controls_high_quality_disable = 2132083836;
    public static final int lb_playback_controls_high_quality_enable = 2132083837;
    public static final int lb_playback_controls_more_actions = 2132083838;
    public static final int lb_playback_controls_pause = 2132083839;
    public static final int lb_playback_controls_picture_in_picture = 2132083840;
    public static final int lb_playback_controls_play = 2132083841;
    public static final int lb_playback_controls_repeat_all = 2132083842;
    public static final int lb_playback_controls_repeat_none = 2132083843;
    public static final int lb_playback_controls_repeat_one = 2132083844;
    public static final int lb_playback_controls_rewind = 2132083845;
    public static final int lb_playback_controls_rewind_multiplier = 2132083846;
    public static final int lb_playback_controls_shown = 2132083847;
    public static final int lb_playback_controls_shuffle_disable = 2132083848;
    public static final int lb_playback_controls_shuffle_enable = 2132083849;
    public static final int lb_playback_controls_skip_next = 2132083850;
    public static final int lb_playback_controls_skip_previous = 2132083851;
    public static final int lb_playback_controls_thumb_down = 2132083852;
    public static final int lb_playback_controls_thumb_down_outline = 2132083853;
    public static final int lb_playback_controls_thumb_up = 2132083854;
    public static final int lb_playback_controls_thumb_up_outline = 2132083855;
    public static final int lb_playback_time_separator = 2132083856;
    public static final int lb_search_bar_hint = 2132083857;
    public static final int lb_search_bar_hint_speech = 2132083858;
    public static final int lb_search_bar_hint_with_title = 2132083859;
    public static final int lb_search_bar_hint_with_title_speech = 2132083860;
    public static final int loading_dialog_text = 2132083872;
    public static final int login_visit_website_url = 2132083893;
    public static final int loyalty_hub_benefits_content_path = 2132083895;
    public static final int loyalty_hub_raltezo_card_cta = 2132083896;
    /**
     * From m3_sys_motion_easing_emphasized at 2132083897 through m3c_tooltip_pane_description at
     * 2132083964, 68 fields take 68 consecutive numbers. The next field,
     * marketing_preferences_source_set, sits at 2132084025, 61 further on.
     */
    public static final int m3_sys_motion_easing_emphasized = 2132083897;
    public static final int m3_sys_motion_easing_emphasized_accelerate = 2132083898;
    public static final int m3_sys_motion_easing_emphasized_decelerate = 2132083899;
    public static final int m3_sys_motion_easing_emphasized_path_data = 2132083900;
    public static final int m3_sys_motion_easing_legacy = 2132083901;
    public static final int m3_sys_motion_easing_legacy_accelerate = 2132083902;
    public static final int m3_sys_motion_easing_legacy_decelerate = 2132083903;
    public static final int m3_sys_motion_easing_linear = 2132083904;
    public static final int m3_sys_motion_easing_standard = 2132083905;
    public static final int m3_sys_motion_easing_standard_accelerate = 2132083906;
    public static final int m3_sys_motion_easing_standard_decelerate = 2132083907;
    public static final int m3c_bottom_sheet_collapse_description = 2132083908;
    public static final int m3c_bottom_sheet_dismiss_description = 2132083909;
    public static final int m3c_bottom_sheet_drag_handle_description = 2132083910;
    public static final int m3c_bottom_sheet_expand_description = 2132083911;
    public static final int m3c_bottom_sheet_pane_title = 2132083912;
    public static final int m3c_date_input_headline = 2132083913;
    public static final int m3c_date_input_headline_description = 2132083914;
    public static final int m3c_date_input_invalid_for_pattern = 2132083915;
    public static final int m3c_date_input_invalid_not_allowed = 2132083916;
    public static final int m3c_date_input_invalid_year_range = 2132083917;
    public static final int m3c_date_input_label = 2132083918;
    public static final int m3c_date_input_no_input_description = 2132083919;
    public static final int m3c_date_input_title = 2132083920;
    public static final int m3c_date_picker_headline = 2132083921;
    public static final int m3c_date_picker_headline_description = 2132083922;
    public static final int m3c_date_picker_navigate_to_year_description = 2132083923;
    public static final int m3c_date_picker_no_selection_description = 2132083924;
    public static final int m3c_date_picker_scroll_to_earlier_years = 2132083925;
    public static final int m3c_date_picker_scroll_to_later_years = 2132083926;
    public static final int m3c_date_picker_switch_to_calendar_mode = 2132083927;
    public static final int m3c_date_picker_switch_to_day_selection = 2132083928;
    public static final int m3c_date_picker_switch_to_input_mode = 2132083929;
    public static final int m3c_date_picker_switch_to_next_month = 2132083930;
    public static final int m3c_date_picker_switch_to_previous_month = 2132083931;
    public static final int m3c_date_picker_switch_to_year_selection = 2132083932;
    public static final int m3c_date_picker_title = 2132083933;
    public static final int m3c_date_picker_today_description = 2132083934;
    public static final int m3c_date_picker_year_picker_pane_title = 2132083935;
    public static final int m3c_date_range_input_invalid_range_input = 2132083936;
    public static final int m3c_date_range_input_title = 2132083937;
    public static final int m3c_date_range_picker_day_in_range = 2132083938;
    public static final int m3c_date_range_picker_end_headline = 2132083939;
    public static final int m3c_date_range_picker_scroll_to_next_month = 2132083940;
    public static final int m3c_date_range_picker_scroll_to_previous_month = 2132083941;
    public static final int m3c_date_range_picker_start_headline = 2132083942;
    public static final int m3c_date_range_picker_title = 2132083943;
    public static final int m3c_dialog = 2132083944;
    public static final int m3c_dropdown_menu_collapsed = 2132083945;
    public static final int m3c_dropdown_menu_expanded = 2132083946;
    public static final int m3c_dropdown_menu_toggle = 2132083947;
    public static final int m3c_search_bar_search = 2132083948;
    public static final int m3c_snackbar_dismiss = 2132083949;
    public static final int m3c_suggestions_available = 2132083950;
    public static final int m3c_time_picker_am = 2132083951;
    public static final int m3c_time_picker_hour = 2132083952;
    public static final int m3c_time_picker_hour_24h_suffix = 2132083953;
    public static final int m3c_time_picker_hour_selection = 2132083954;
    public static final int m3c_time_picker_hour_suffix = 2132083955;
    public static final int m3c_time_picker_hour_text_field = 2132083956;
    public static final int m3c_time_picker_minute = 2132083957;
    public static final int m3c_time_picker_minute_selection = 2132083958;
    public static final int m3c_time_picker_minute_suffix = 2132083959;
    public static final int m3c_time_picker_minute_text_field = 2132083960;
    public static final int m3c_time_picker_period_toggle_description = 2132083961;
    public static final int m3c_time_picker_pm = 2132083962;
    public static final int m3c_tooltip_long_press_label = 2132083963;
    public static final int m3c_tooltip_pane_description = 2132083964;
    public static final int marketing_preferences_source_set = 2132084025;
    public static final int marketing_preferences_source_update = 2132084026;
    /**
     * The material_ fields run from 2132084032 to 2132084053, 22 in a row. The mcsdk_ group then
     * starts at 2132084058, so 2132084054 to 2132084057 have no name here.
     */
    public static final int material_clock_display_divider = 2132084032;
    public static final int material_clock_toggle_content_description = 2132084033;
    public static final int material_hour_24h_suffix = 2132084034;
    public static final int material_hour_selection = 2132084035;
    public static final int material_hour_suffix = 2132084036;
    public static final int material_minute_selection = 2132084037;
    public static final int material_minute_suffix = 2132084038;
    public static final int material_motion_easing_accelerated = 2132084039;
    public static final int material_motion_easing_decelerated = 2132084040;
    public static final int material_motion_easing_emphasized = 2132084041;
    public static final int material_motion_easing_linear = 2132084042;
    public static final int material_motion_easing_standard = 2132084043;
    public static final int material_slider_range_end = 2132084044;
    public static final int material_slider_range_start = 2132084045;
    public static final int material_slider_value = 2132084046;
    public static final int material_timepicker_am = 2132084047;
    public static final int material_timepicker_clock_mode_description = 2132084048;
    public static final int material_timepicker_hour = 2132084049;
    public static final int material_timepicker_minute = 2132084050;
    public static final int material_timepicker_pm = 2132084051;
    public static final int material_timepicker_select_time = 2132084052;
    public static final int material_timepicker_text_input_mode_description = 2132084053;
    public static final int mcsdk_content_description_close_button = 2132084058;
    public static final int mcsdk_content_description_image = 2132084059;
    public static final int mcsdk_default_notification_channel_name = 2132084060;
    public static final int mcsdk_foreground_notification_channel_name = 2132084061;
    public static final int mcsdk_iam_activity_label = 2132084062;
    public static final int mcsdk_image_aspect_ratio = 2132084063;
    public static final int mcsdk_notification_activity_label = 2132084064;
    /**
     * The mtrl_ fields span 2132084087 to 2132084148, 62 numbers across 62 names with no break.
     * That makes this the longest single-prefix run after the solraren_ block.
     */
    public static final int mtrl_badge_numberless_content_description = 2132084087;
    public static final int mtrl_checkbox_button_icon_path_checked = 2132084088;
    public static final int mtrl_checkbox_button_icon_path_group_name = 2132084089;
    public static final int mtrl_checkbox_button_icon_path_indeterminate = 2132084090;
    public static final int mtrl_checkbox_button_icon_path_name = 2132084091;
    public static final int mtrl_checkbox_button_path_checked = 2132084092;
    public static final int mtrl_checkbox_button_path_group_name = 2132084093;
    public static final int mtrl_checkbox_button_path_name = 2132084094;
    public static final int mtrl_checkbox_button_path_unchecked = 2132084095;
    public static final int mtrl_checkbox_state_description_checked = 2132084096;
    public static final int mtrl_checkbox_state_description_indeterminate = 2132084097;
    public static final int mtrl_checkbox_state_description_unchecked = 2132084098;
    public static final int mtrl_chip_close_icon_content_description = 2132084099;
    public static final int mtrl_exceed_max_badge_number_content_description = 2132084100;
    public static final int mtrl_exceed_max_badge_number_suffix = 2132084101;
    public static final int mtrl_picker_a11y_next_month = 2132084102;
    public static final int mtrl_picker_a11y_prev_month = 2132084103;
    public static final int mtrl_picker_announce_current_range_selection = 2132084104;
    public static final int mtrl_picker_announce_current_selection = 2132084105;
    public static final int mtrl_picker_announce_current_selection_none = 2132084106;
    public static final int mtrl_picker_cancel = 2132084107;
    public static final int mtrl_picker_confirm = 2132084108;
    public static final int mtrl_picker_date_header_selected = 2132084109;
    public static final int mtrl_picker_date_header_title = 2132084110;
    public static final int mtrl_picker_date_header_unselected = 2132084111;
    public static final int mtrl_picker_day_of_week_column_header = 2132084112;
    public static final int mtrl_picker_end_date_description = 2132084113;
    public static final int mtrl_picker_invalid_format = 2132084114;
    public static final int mtrl_picker_invalid_format_example = 2132084115;
    public static final int mtrl_picker_invalid_format_use = 2132084116;
    public static final int mtrl_picker_invalid_range = 2132084117;
    public static final int mtrl_picker_navigate_to_current_year_description = 2132084118;
    public static final int mtrl_picker_navigate_to_year_description = 2132084119;
    public static final int mtrl_picker_out_of_range = 2132084120;
    public static final int mtrl_picker_range_header_only_end_selected = 2132084121;
    public static final int mtrl_picker_range_header_only_start_selected = 2132084122;
    public static final int mtrl_picker_range_header_selected = 2132084123;
    public static final int mtrl_picker_range_header_title = 2132084124;
    public static final int mtrl_picker_range_header_unselected = 2132084125;
    public static final int mtrl_picker_save = 2132084126;
    public static final int mtrl_picker_start_date_description = 2132084127;
    public static final int mtrl_picker_text_input_date_hint = 2132084128;
    public static final int mtrl_picker_text_input_date_range_end_hint = 2132084129;
    public static final int mtrl_picker_text_input_date_range_start_hint = 2132084130;
    public static final int mtrl_picker_text_input_day_abbr = 2132084131;
    public static final int mtrl_picker_text_input_month_abbr = 2132084132;
    public static final int mtrl_picker_text_input_year_abbr = 2132084133;
    public static final int mtrl_picker_today_description = 2132084134;
    public static final int mtrl_picker_toggle_to_calendar_input_mode = 2132084135;
    public static final int mtrl_picker_toggle_to_day_selection = 2132084136;
    public static final int mtrl_picker_toggle_to_text_input_mode = 2132084137;
    public static final int mtrl_picker_toggle_to_year_selection = 2132084138;
    public static final int mtrl_switch_thumb_group_name = 2132084139;
    public static final int mtrl_switch_thumb_path_checked = 2132084140;
    public static final int mtrl_switch_thumb_path_morphing = 2132084141;
    public static final int mtrl_switch_thumb_path_name = 2132084142;
    public static final int mtrl_switch_thumb_path_pressed = 2132084143;
    public static final int mtrl_switch_thumb_path_unchecked = 2132084144;
    public static final int mtrl_switch_track_decoration_path = 2132084145;
    public static final int mtrl_switch_track_path = 2132084146;
    public static final int mtrl_timepicker_cancel = 2132084147;
    public static final int mtrl_timepicker_confirm = 2132084148;
    /**
     * The two raltezo_ fields are eight apart, at 2132084207 and 2132084215, and naked_host
     * follows at 2132084218. The spacing shows that being next to each other in the listing does
     * not mean a step of one.
     */
    public static final int raltezo_competitions_url = 2132084207;
    public static final int raltezo_physical_card_url = 2132084215;
    public static final int naked_host = 2132084218;
    public static final int navigation_menu = 2132084221;
    public static final int need_permissions_for_calendar = 2132084222;
    public static final int next_button_label = 2132084227;
    public static final int no_calendar_available = 2132084230;
    public static final int not_checked = 2132084241;
    public static final int not_selected = 2132084243;
    public static final int not_toggled = 2132084244;
    public static final int notification_opt_in_cta_label = 2132084250;
    public static final int notification_opt_in_subtitle = 2132084251;
    public static final int notification_opt_in_title = 2132084252;
    public static final int now_in_trolley_announcement = 2132084257;
    /**
     * The four oauth_ fields sit at 2132084259 through 2132084262. The next value declared after
     * them is a blank final, so the constant run stops at 2132084262 and continues only with
     * ok_understood at 2132084270.
     */
    public static final int oauth_authorization_url = 2132084259;
    public static final int oauth_logout_url = 2132084260;
    public static final int oauth_registration_url = 2132084261;
    public static final int oauth_token_url = 2132084262;
    /**
     * Like action_next, ok_button is a blank final. The static block gives it 2132084269, directly
     * below ok_understood at 2132084270 and seven above oauth_token_url at 2132084262. To compare
     * an id against ok_button you must use if/else or a lookup, because a switch case label needs
     * a constant expression.
     */
    public static final int ok_button;
    public static final int ok_understood = 2132084270;
    public static final int online_issues_url = 2132084275;
    public static final int opt_in_cta_label = 2132084276;
    public static final int opt_in_subtitle = 2132084277;
    public static final int opt_in_title = 2132084278;
    public static final int orb_search_action = 2132084282;
    public static final int order_details_url = 2132084402;
    public static final int paging_button_description = 2132084431;
    public static final int password_toggle_content_description = 2132084453;
    public static final int path_password_eye = 2132084458;
    public static final int path_password_eye_mask_strike_through = 2132084459;
    public static final int path_password_eye_mask_visible = 2132084460;
    public static final int path_password_strike_through = 2132084461;
    /**
     * Java names are case-sensitive, so plastic_ralteZo_card_url with its capital Z is a different
     * identifier from an all-lowercase spelling. Any reference must match this mixed case exactly,
     * or it will not compile.
     */
    public static final int plastic_ralteZo_card_url = 2132084491;
    public static final int play_store_app_deep_link = 2132084492;
    public static final int play_store_app_url = 2132084493;
    public static final int privacy_notice_url = 2132084517;
    public static final int product_attributes_accessibility = 2132084548;
    public static final int product_deposit_charge = 2132084551;
    public static final int product_deposit_charge_description = 2132084552;
    public static final int product_disclaimer_url = 2132084576;
    public static final int product_rating_accessibility = 2132084600;
    public static final int product_size_per_kg = 2132084609;
    public static final int product_url = 2132084616;
    public static final int quantity_unit_grams = 2132084628;
    public static final int range_end = 2132084629;
    public static final int range_start = 2132084630;
    public static final int rating_no_reviews = 2132084631;
    public static final int rating_view_count = 2132084632;
    public static final int recipes_url = 2132084664;
    public static final int reduce_quantity_button_label = 2132084666;
    public static final int remove_from_calendar = 2132084674;
    public static final int remove_from_calendar_with_type = 2132084675;
    public static final int remove_from_trolley_button_label = 2132084678;
    /**
     * reorder receives 2132084679 from the static block, one past remove_from_trolley_button_label
     * at 2132084678. The next literal, retry_button, is 2132084691, so 2132084680 to 2132084690
     * carry no name here.
     */
    public static final int reorder;
    public static final int retry_button = 2132084691;
    public static final int search_menu_title = 2132084751;
    public static final int search_no_results_message_alternative = 2132084753;
    public static final int search_no_results_suggestion_alternative = 2132084754;
    public static final int searchbar_scrolling_view_behavior = 2132084784;
    public static final int searchview_clear_text_content_description = 2132084785;
    public static final int searchview_navigation_content_description = 2132084786;
    public static final int seen_product_onscreen_with_id_set = 2132084788;
    public static final int selected = 2132084791;
    public static final int settings = 2132084794;
    public static final int share = 2132084797;
    public static final int shop_by_category = 2132084800;
    public static final int shopping_context = 2132084811;
    /**
     * The shopping_list_ names from here to shopping_list_tick_item_content_description are 25
     * fields spread over 2132084812 to 2132084839, with 2132084814, 2132084815 and 2132084836 left
     * over. Sixteen of the 25 are blank finals. In this block a literal field such as
     * shopping_list_fragment_delete can be a switch case, but a blank neighbour such as
     * shopping_list_fragment_add_more_items cannot, even though both hold fixed numbers.
     */
    public static final int shopping_list_above_drag_item_content_description;
    public static final int shopping_list_accessibility_name = 2132084813;
    /**
     * Holds 2132084816. The blank finals on either side,
     * shopping_list_above_drag_item_content_description at 2132084812 and
     * shopping_list_drag_item_content_description at 2132084817, take their values only when the
     * static block runs, so constant and runtime values alternate number by number in this block.
     */
    public static final int shopping_list_clear_item_text_content_description = 2132084816;
    /**
     * These two blank finals get 2132084817 and 2132084818 in the static block, straight after
     * shopping_list_clear_item_text_content_description at 2132084816.
     */
    public static final int shopping_list_drag_item_content_description;
    public static final int shopping_list_end_of_list_drag_item_content_description;
    /**
     * Assigned 2132084819 and 2132084820 by the static block. A blank static final holds the int
     * default 0 until its assignment runs. A read from another class makes this class initialise
     * first, and other threads wait until initialisation finishes, so such a read gets the
     * assigned number.
     */
    public static final int shopping_list_fragment_add_items;
    public static final int shopping_list_fragment_add_more_items;
    public static final int shopping_list_fragment_delete = 2132084821;
    public static final int shopping_list_fragment_delete_ticked_items = 2132084822;
    public static final int shopping_list_fragment_multi_search_tooltip_text = 2132084823;
    public static final int shopping_list_fragment_search = 2132084824;
    public static final int shopping_list_fragment_show_ticket = 2132084825;
    /**
     * Blank finals at 2132084826 and 2132084827, between the literal
     * shopping_list_fragment_show_ticket at 2132084825 and shopping_list_icon_content_description
     * at 2132084828. Giving either one an inline literal would turn it back into a constant, but
     * then its line in the static block must be removed, because a final field may be assigned
     * only once.
     */
    public static final int shopping_list_fragment_tick_all;
    public static final int shopping_list_fragment_untick_all;
    public static final int shopping_list_icon_content_description = 2132084828;
    /**
     * The four onboarding step fields receive 2132084829 to 2132084832, so step n holds 2132084828
     * plus n: step 1 is 2132084829 and step 4 is 2132084832. That spacing comes only from four
     * separate literals in the static block, so editing any one of them breaks it without a
     * compile error.
     */
    public static final int shopping_list_onboarding_description_step_1;
    public static final int shopping_list_onboarding_description_step_2;
    public static final int shopping_list_onboarding_description_step_3;
    public static final int shopping_list_onboarding_description_step_4;
    /**
     * The recycler, show-ticked and start-drag descriptions take 2132084833, 2132084834 and
     * 2132084835, continuing directly from onboarding step 4.
     */
    public static final int shopping_list_recycler_content_description;
    public static final int shopping_list_recycler_show_ticked_content_description;
    public static final int shopping_list_start_drag_item_content_description;
    /**
     * shopping_list_title holds 2132084839, yet it is declared before the two fields that receive
     * 2132084837 and 2132084838. Declaration order therefore does not follow numeric order here,
     * and code that needs the fields sorted by value has to sort them itself. 2132084836 falls
     * between start_drag and tick_all_content and is named by no field.
     */
    public static final int shopping_list_title = 2132084839;
    public static final int shopping_list_tick_all_content_description;
    public static final int shopping_list_tick_item_content_description;
    public static final int show_less = 2132084868;
    public static final int show_more = 2132084869;
    public static final int side_sheet_accessibility_pane_title = 2132084872;
    public static final int side_sheet_behavior = 2132084873;
    public static final int snackbar_dismiss = 2132084929;
    public static final int snackbar_no_internet_connection = 2132084930;
    public static final int snackbar_retry = 2132084931;
    public static final int snackbar_the_request_failed = 2132084932;
    /**
     * snackbar_the_request_failed ends at 2132084932 and sspr_url begins at 2132085111, a jump of
     * 179 that leaves 178 numbers with no name in this class.
     */
    public static final int sspr_url = 2132085111;
    public static final int state_empty = 2132085112;
    public static final int state_off = 2132085113;
    public static final int state_on = 2132085114;
    public static final int status_bar_notification_info_overflow = 2132085117;
    public static final int stores_url = 2132085119;
    public static final int switch_role = 2132085131;
    public static final int tab = 2132085132;
    /**
     * template_percent at 2132085197 is 65 past tab at 2132085132, and toggled follows 30 later at
     * 2132085227. These intervals only describe the literals as written; no field derives its
     * value from another.
     */
    public static final int template_percent = 2132085197;
    public static final int toggled = 2132085227;
    public static final int toolbar_content_description = 2132085230;
    public static final int toolbar_navigate_up_button_description = 2132085231;
    /**
     * The two tooltip_accessibility_ blank finals take 2132085232 and 2132085233, between
     * toolbar_navigate_up_button_description at 2132085231 and
     * tooltip_accessibility_dismiss_all_tips at 2132085234. The three tooltip_accessibility_ names
     * stay consecutive even though only the last is a constant variable.
     */
    public static final int tooltip_accessibility_action_finished;
    public static final int tooltip_accessibility_action_next_tip;
    public static final int tooltip_accessibility_dismiss_all_tips = 2132085234;
    public static final int tooltip_description = 2132085235;
    public static final int tooltip_description_accessibility = 2132085236;
    public static final int tooltip_label = 2132085237;
    public static final int tooltip_step_indicator = 2132085238;
    /**
     * The four trolley_measure_ fields are spaced two apart, at 2132085261, 2132085263, 2132085265
     * and 2132085267. The odd numbers between them belong to no field here.
     */
    public static final int trolley_measure_each_abbreviated = 2132085261;
    public static final int trolley_measure_gram_abbreviated = 2132085263;
    public static final int trolley_measure_kilogram_abbreviated = 2132085265;
    public static final int trolley_measure_pound_abbreviated = 2132085267;
    public static final int trolley_url = 2132085303;
    public static final int try_again_button = 2132085309;
    public static final int view_all_event_categories = 2132085331;
    public static final int view_my_alrato_card_cta = 2132085333;
    public static final int vouchers_faqs_url = 2132085358;
    /**
     * The alrato_ fields follow vouchers_faqs_url both in position and in number, running from
     * 2132085371 to 2132085377 with no gap. As ordinary constant variables, their values are
     * copied into readers at compile time.
     */
    public static final int alrato_certificate_base_url = 2132085371;
    public static final int alrato_certificate_pin_digest_sha256 = 2132085372;
    public static final int alrato_collection_description = 2132085373;
    public static final int alrato_collection_title = 2132085374;
    public static final int alrato_delivery_description = 2132085375;
    public static final int alrato_delivery_title = 2132085376;
    public static final int alrato_digital_analytics_url = 2132085377;
    public static final int web_view_generic_error_message = 2132085382;
    public static final int website_cookies_url = 2132085383;
    /**
     * The wismo_ fields occupy 2132085396 to 2132085409, fourteen consecutive numbers that close
     * the listing.
     */
    public static final int wismo_cancelled = 2132085396;
    public static final int wismo_delivered = 2132085397;
    public static final int wismo_header_cancelled = 2132085398;
    public static final int wismo_header_completed = 2132085399;
    public static final int wismo_header_missed = 2132085400;
    public static final int wismo_header_next = 2132085401;
    public static final int wismo_header_out_for_delivery = 2132085402;
    public static final int wismo_header_preparing = 2132085403;
    public static final int wismo_missed = 2132085404;
    public static final int wismo_next = 2132085405;
    public static final int wismo_order_confirmed = 2132085406;
    public static final int wismo_out_for_delivery = 2132085407;
    public static final int wismo_prepared = 2132085408;
    /**
     * At 2132085409 this is the largest value in the class. It is 2721 above the smallest,
     * 2132082688, and 15398238 below Integer.MAX_VALUE, 2147483647, so every id fits in an int.
     * Adding any two of these ids would overflow.
     */
    public static final int wismo_preparing = 2132085409;

    // Assigned at class initialisation, so these ids are not compile-time constants.
    static {
        // Runs once, when StringResources is initialised, for example on the first read of any
        // blank final set here. Reads of the literal-backed fields above are compiled into the
        // callers and do not cause it to run. Each of the 21 blank finals must be assigned here
        // exactly once: leaving one out fails to compile because it is not definitely assigned,
        // and a second assignment fails because the field is final.
        action_next = 2132082814;
        // Statements in a static initialiser run in textual order, but each one here only stores a
        // literal and none reads another field, so reordering them would not change any result.
        ok_button = 2132084269;
        // No line in this block is guarded by a condition, so every blank final gets the same
        // number on every run. That is why their values never vary even though the compiler does
        // not treat them as constants.
        reorder = 2132084679;
        shopping_list_above_drag_item_content_description = 2132084812;
        shopping_list_drag_item_content_description = 2132084817;
        shopping_list_end_of_list_drag_item_content_description = 2132084818;
        // 2132084819 and 2132084820 fall just below shopping_list_fragment_delete at 2132084821,
        // so this runtime pair and the literal delete field form one unbroken sequence.
        shopping_list_fragment_add_items = 2132084819;
        shopping_list_fragment_add_more_items = 2132084820;
        shopping_list_fragment_tick_all = 2132084826;
        shopping_list_fragment_untick_all = 2132084827;
        // If a number given here already belongs to a literal field, nothing fails. The compiler
        // only checks that each blank final is assigned once, not that its value differs from the
        // others.
        shopping_list_onboarding_description_step_1 = 2132084829;
        shopping_list_onboarding_description_step_2 = 2132084830;
        shopping_list_onboarding_description_step_3 = 2132084831;
        shopping_list_onboarding_description_step_4 = 2132084832;
        // 2132084833 continues directly from onboarding step 4 at 2132084832, assigned in the line
        // just before.
        shopping_list_recycler_content_description = 2132084833;
        shopping_list_recycler_show_ticked_content_description = 2132084834;
        shopping_list_start_drag_item_content_description = 2132084835;
        // 2132084837 and 2132084838 come after the free number 2132084836 and just before
        // shopping_list_title at 2132084839, whose declaration appears above these two fields.
        shopping_list_tick_all_content_description = 2132084837;
        shopping_list_tick_item_content_description = 2132084838;
        // These last two assignments give the tooltip fields their numbers. The block sets no
        // other state and contains only int assignments, which cannot throw, so initialising this
        // class always completes once it starts.
        tooltip_accessibility_action_finished = 2132085232;
        tooltip_accessibility_action_next_tip = 2132085233;
    }
}
