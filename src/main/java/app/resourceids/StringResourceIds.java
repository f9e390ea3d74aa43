/*
 * Declares public static final int identifiers that other code reads by name; the class has no
 * methods and no mutable state. Most fields are initialized with literals, which makes them
 * constant variables that javac copies into each caller, so a changed value reaches a caller only
 * after that caller is recompiled. Six fields are blank finals assigned in the trailing static
 * initializer. They are read through the field when the class is initialized and cannot serve as
 * switch case labels. Values rise strictly in declaration order and none repeats, but the sequence
 * has gaps.
 */
package app.resourceids;

/**
 * Only static final int fields are declared here, and final forbids reassignment, so every read
 * yields the same value for the life of the process.
 */
public final class StringResourceIds {
	/**
	 * Lowest value in the class, 2132082688. The abc_ fields through
	 * abc_toolbar_collapse_description are consecutive, 27 fields ending at 2132082714, so each is
	 * the previous value plus one.
	 */
	public static final int abc_action_bar_home_description = 2132082688;
	
	public static final int abc_action_bar_up_description = 2132082689;
	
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
	 * The numbering jumps here from 2132082714 to 2132082824, a gap of 110, so an identifier
	 * cannot be found by counting on from a neighbour in another group.
	 */
	public static final int add_to_calendar = 2132082824;
	
	public static final int add_to_calendar_with_type = 2132082825;
	
	/**
	 * analytics_consent_cookie, androidx_startup and app_name take 2132082892 to 2132082894 in a
	 * row. Placement follows the value, which in this stretch also matches the alphabetical order
	 * of the names.
	 */
	public static final int analytics_consent_cookie = 2132082892;
	
	public static final int androidx_startup = 2132082893;
	
	public static final int app_name = 2132082894;
	
	/**
	 * book_slot_faqs_url stands alone at 2132082939, 45 past app_name and 50 short of the first
	 * call_notification_ field.
	 */
	public static final int book_slot_faqs_url = 2132082939;
	
	/**
	 * The seven call_notification_ fields are consecutive, 2132082989 through 2132082995. Each
	 * value is written out as its own literal, so adding a field here shifts no other value.
	 */
	public static final int call_notification_answer_action = 2132082989;
	
	public static final int call_notification_answer_video_action = 2132082990;
	
	public static final int call_notification_decline_action = 2132082991;
	
	public static final int call_notification_hang_up_action = 2132082992;
	
	public static final int call_notification_incoming_text = 2132082993;
	
	public static final int call_notification_ongoing_text = 2132082994;
	
	public static final int call_notification_screening_text = 2132082995;
	
	/**
	 * At 2132083028 this is 33 past the last call_notification_ field. It shares its suffix with
	 * image_repository_url further down, but the two values differ (2132083720 there).
	 */
	public static final int category_image_repository_url = 2132083028;
	
	public static final int checkout_url = 2132083060;
	
	/**
	 * The click_and_collect_ values are 2132083065, 2132083066, 2132083068 and 2132083069, with
	 * 2132083067 skipped, so names that read as a set are not necessarily consecutive.
	 */
	public static final int click_and_collect_added_to_calendar = 2132083065;
	
	public static final int click_and_collect_added_to_calendar_error = 2132083066;
	
	public static final int click_and_collect_removed_from_calendar = 2132083068;
	
	public static final int click_and_collect_removed_from_calendar_error = 2132083069;

	/**
	 * Eighteen common_ fields follow without a break, 2132083083 through 2132083100; the count
	 * checks as 2132083100 minus 2132083083 plus one.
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

	/**
	 * contact_us_url at 2132083122 is followed directly by the solraren_ block starting at
	 * 2132083123, and copy_toast_msg comes after that block, so placement is by value rather than
	 * by name.
	 */
	public static final int contact_us_url = 2132083122;

	/**
	 * The solraren_ block is the largest contiguous run in the class: 105 fields from 2132083123
	 * to 2132083227 with no gaps.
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
	
	/**
	 * Where a developer_session_replay_ name has both a _summary and a _title, the two sit on
	 * adjacent values with the summary first, for example 2132083144 and 2132083145. Names such as
	 * the _logs_title at 2132083156 have no partner, and nothing in the code links the members of
	 * a pair.
	 */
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
	
	/**
	 * The _key suffix changes nothing in how this field is declared or read; it is a plain int,
	 * 2132083180, like every neighbour.
	 */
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
	
	/**
	 * Opens a run of 22 snapshot fields that ends at solraren_snapshot_status_sending_title,
	 * 2132083227, the last value in the solraren_ block.
	 */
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
	 * Resumes the sequence at 2132083235, eight past the end of the solraren_ block.
	 */
	public static final int copy_toast_msg = 2132083235;
	
	public static final int could_not_perform_action_calendar = 2132083248;
	
	/**
	 * The five credit_card_ fields are consecutive, 2132083262 through 2132083266, in alphabetical
	 * order of their suffixes.
	 */
	public static final int credit_card_american_express = 2132083262;
	
	public static final int credit_card_maestro = 2132083263;
	
	public static final int credit_card_mastercard = 2132083264;
	
	public static final int credit_card_unknown = 2132083265;
	
	public static final int credit_card_visa = 2132083266;
	
	public static final int customer_service_url = 2132083270;

	/**
	 * Blank final with no initializer here; it gets 2132083317 in the static block below. Because
	 * it is not a constant variable, javac does not copy it into callers. Each read goes through
	 * the field, and it cannot be used as a switch case label or inside another constant
	 * expression.
	 */
	public static final int default_bypass_cookie;

	public static final int delete_account_url = 2132083329;
	
	public static final int delivery_added_to_calendar = 2132083331;
	
	public static final int delivery_added_to_calendar_error = 2132083332;
	
	public static final int delivery_pass_checkout_success_url = 2132083333;
	
	public static final int delivery_pass_checkout_url = 2132083334;
	
	/**
	 * The delivery_ values skip 2132083337 and 2132083339, so the actual sequence is 2132083335,
	 * 2132083336, 2132083338, 2132083340, 2132083341.
	 */
	public static final int delivery_pass_content_faqs_path = 2132083335;
	
	public static final int delivery_pass_content_pre_contract_path = 2132083336;
	
	public static final int delivery_pass_faqs_url = 2132083338;
	
	public static final int delivery_pass_marketing_page_url = 2132083340;
	
	public static final int delivery_pass_my_account_url = 2132083341;
	
	public static final int delivery_pass_terms_url = 2132083345;
	
	public static final int delivery_removed_from_calendar = 2132083349;
	
	public static final int delivery_removed_from_calendar_error = 2132083350;
	
	/**
	 * The five dialog_ fields run from 2132083378 to 2132083382 without gaps.
	 */
	public static final int dialog_message = 2132083378;
	
	public static final int dialog_negative_button_text = 2132083379;
	
	public static final int dialog_neutral_button_text = 2132083380;
	
	public static final int dialog_positive_button_text = 2132083381;
	
	public static final int dialog_title = 2132083382;

	/**
	 * At 2132083417, this field and fcm_fallback_notification_channel_label at 2132083529 bound a
	 * span of 113 values in which only five fields are declared.
	 */
	public static final int email_uri_data = 2132083417;
	
	public static final int fallback_menu_item_copy_link = 2132083511;
	
	public static final int fallback_menu_item_open_in_browser = 2132083512;
	
	public static final int fallback_menu_item_share_link = 2132083513;
	
	public static final int fcm_fallback_notification_channel_label = 2132083529;
	
	/**
	 * Blank final set to 2132083530 in the static block, one past
	 * fcm_fallback_notification_channel_label. Like default_bypass_cookie, it is read at run time
	 * rather than inlined.
	 */
	public static final int feature_toggles_json;

	/**
	 * Blank final set to 2132083547. It opens a run of six consecutive values up to 2132083552, in
	 * which only the fields at 2132083548 and 2132083552 are literal constants.
	 */
	public static final int firebase_realtime_database_path;

	/**
	 * A literal constant between blank finals. Callers compiled against 2132083548 keep that
	 * number if it is changed here and they are not rebuilt, while the neighbouring blank finals
	 * are read from the field.
	 */
	public static final int firebase_remote_firebase_fetch_timeout = 2132083548;
	
	/**
	 * This and the next two fields are blank finals that receive 2132083549, 2132083550 and
	 * 2132083551 in the static block. Each must be assigned there exactly once, or the class will
	 * not compile.
	 */
	public static final int firebase_remote_turkey_line_numbers;
	
	public static final int firebase_toggle_configurable_messages_response;
	
	public static final int firebase_toggle_home_product_carousel_config_response;
	
	public static final int firebase_toggle_search_product_type_filter = 2132083552;
	
	/**
	 * At 2132083629, this field sits directly before the graphql_ run.
	 */
	public static final int graph_client_id = 2132083629;
	
	/**
	 * Thirty-four graphql_ fields follow, one per value from 2132083630 through 2132083663; the
	 * count is 2132083663 minus 2132083630 plus one.
	 */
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

	/**
	 * Unlike most names here this one is camelCase. Java names are case-sensitive, so callers must
	 * spell it exactly. Its value, 2132083666, sits three past the graphql_ run.
	 */
	public static final int heapDeviceTypeIdentifier = 2132083666;

	public static final int image_repository_url = 2132083720;
	
	public static final int just_now = 2132083809;
	
	public static final int landing_screen_content_path = 2132083811;
	
	public static final int login_visit_website_url = 2132083893;
	
	public static final int loyalty_hub_benefits_content_path = 2132083895;
	
	/**
	 * The marketing_preferences_source_ pair takes 2132084025 and 2132084026, with set before
	 * update.
	 */
	public static final int marketing_preferences_source_set = 2132084025;
	
	public static final int marketing_preferences_source_update = 2132084026;
	
	/**
	 * Seven mcsdk_ fields run from 2132084058 to 2132084064 without gaps.
	 */
	public static final int mcsdk_content_description_close_button = 2132084058;
	
	public static final int mcsdk_content_description_image = 2132084059;
	
	public static final int mcsdk_default_notification_channel_name = 2132084060;
	
	public static final int mcsdk_foreground_notification_channel_name = 2132084061;
	
	public static final int mcsdk_iam_activity_label = 2132084062;
	
	public static final int mcsdk_image_aspect_ratio = 2132084063;
	
	public static final int mcsdk_notification_activity_label = 2132084064;
	
	/**
	 * raltezo_competitions_url (2132084207) and raltezo_physical_card_url (2132084215) are eight
	 * apart. They sit between mcsdk_ and naked_host rather than next to plastic_ralteZo_card_url
	 * at 2132084491.
	 */
	public static final int raltezo_competitions_url = 2132084207;
	
	public static final int raltezo_physical_card_url = 2132084215;
	
	public static final int naked_host = 2132084218;
	
	public static final int need_permissions_for_calendar = 2132084222;
	
	public static final int no_calendar_available = 2132084230;
	
	/**
	 * The four oauth_ fields are consecutive, 2132084259 to 2132084262, in the order
	 * authorization, logout, registration, token.
	 */
	public static final int oauth_authorization_url = 2132084259;
	
	public static final int oauth_logout_url = 2132084260;
	
	public static final int oauth_registration_url = 2132084261;
	
	public static final int oauth_token_url = 2132084262;
	
	public static final int online_issues_url = 2132084275;
	
	public static final int order_details_url = 2132084402;
	
	/**
	 * The name contains an upper-case Z; identifiers are case-sensitive, so an all-lower-case
	 * spelling would not resolve to this field.
	 */
	public static final int plastic_ralteZo_card_url = 2132084491;
	
	/**
	 * The two play_store_ fields take 2132084492 and 2132084493, right after
	 * plastic_ralteZo_card_url at 2132084491.
	 */
	public static final int play_store_app_deep_link = 2132084492;
	
	public static final int play_store_app_url = 2132084493;
	
	public static final int privacy_notice_url = 2132084517;
	
	public static final int product_disclaimer_url = 2132084576;
	
	/**
	 * The three product_ fields are not adjacent: 2132084576, 2132084609 and 2132084616, with
	 * product_disclaimer_url first.
	 */
	public static final int product_size_per_kg = 2132084609;
	
	public static final int product_url = 2132084616;
	
	public static final int recipes_url = 2132084664;
	
	public static final int remove_from_calendar = 2132084674;
	
	public static final int remove_from_calendar_with_type = 2132084675;
	
	public static final int search_menu_title = 2132084751;
	
	public static final int seen_product_onscreen_with_id_set = 2132084788;
	
	public static final int settings = 2132084794;
	
	public static final int shopping_context = 2132084811;
	
	/**
	 * sspr_url at 2132085111 follows shopping_context at 2132084811, a gap of 300 and the widest
	 * in the class.
	 */
	public static final int sspr_url = 2132085111;
	
	public static final int status_bar_notification_info_overflow = 2132085117;
	
	public static final int stores_url = 2132085119;
	
	/**
	 * trolley_url is 2132085303, 184 past stores_url.
	 */
	public static final int trolley_url = 2132085303;
	
	public static final int vouchers_faqs_url = 2132085358;
	
	/**
	 * The alrato_ fields are consecutive, 2132085371 to 2132085377. They come near the end
	 * although their names sort first, because position follows value.
	 */
	public static final int alrato_certificate_base_url = 2132085371;
	
	/**
	 * Despite its name, this field holds only the int 2132085372, not a digest.
	 */
	public static final int alrato_certificate_pin_digest_sha256 = 2132085372;
	
	public static final int alrato_collection_description = 2132085373;
	
	public static final int alrato_collection_title = 2132085374;
	
	public static final int alrato_delivery_description = 2132085375;
	
	public static final int alrato_delivery_title = 2132085376;
	
	public static final int alrato_digital_analytics_url = 2132085377;
	
	/**
	 * At 2132085383, this is the highest value in the class and the last literal field.
	 */
	public static final int website_cookies_url = 2132085383;

	static {
		// The static initializer runs once, when the class is first initialized and before any of
		// its blank finals can be read. Definite-assignment rules require each of these
		// assignments, and the six statements do not depend on one another, so their order does
		// not matter.
		default_bypass_cookie = 2132083317;
		feature_toggles_json = 2132083530;
		firebase_realtime_database_path = 2132083547;
		// 2132083549 fills the slot between the literal firebase_remote_firebase_fetch_timeout
		// (2132083548) and firebase_toggle_configurable_messages_response (2132083550).
		firebase_remote_turkey_line_numbers = 2132083549;
		firebase_toggle_configurable_messages_response = 2132083550;
		// 2132083551 is the last blank-final value; firebase_toggle_search_product_type_filter, a
		// literal, takes the next number, 2132083552.
		firebase_toggle_home_product_carousel_config_response = 2132083551;
	}
}
