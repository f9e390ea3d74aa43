/*
 * Maps symbolic names to fixed int identifiers that other code passes around to stand for strings:
 * one public static final int per name, with no methods. Every value shares the upper half 0x7f15
 * and differs only in its low 16 bits. The declarations run in strictly ascending order of value,
 * and no two fields share a value. Most fields get their value in the declaration, which makes
 * them compile-time constants. The rest are blank finals that the static block at the end assigns
 * once, when the class is initialized, and no field changes after that.
 */
package app.resources2;

/**
 * The class is final and holds only static fields, so it acts purely as a namespace. For a
 * constant field such as abc_search_hint, javac copies the value into each class that reads it, so
 * a change here only reaches callers that are recompiled. A blank-final field such as checkout_url
 * is read from this class at run time, and the first such read initializes this class.
 */
public final class StringResources {
  /**
   * The first entry holds the lowest value. 0x7f150000 is 2132082688 in decimal, and each
   * following abc_ name adds one up to 0x7f15001a. So a logged 2132082690 is 0x7f150002,
   * abc_action_menu_overflow_description, and 2132082714 is 0x7f15001a,
   * abc_toolbar_collapse_description.
   */
  public static final int abc_action_bar_home_description = 0x7f150000;
  public static final int abc_action_bar_up_description = 0x7f150001;
  public static final int abc_action_menu_overflow_description = 0x7f150002;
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
   * The values jump from 0x7f15001a to 0x7f150088 here, so none of the 109 values 0x7f15001b
   * through 0x7f150087 belongs to any name in this class. A lookup by value in that range finds no
   * field.
   */
  public static final int add_to_calendar = 0x7f150088;
  public static final int add_to_calendar_with_type = 0x7f150089;
  public static final int analytics_consent_cookie = 0x7f1500cc;
  public static final int androidx_startup = 0x7f1500cd;
  public static final int app_name = 0x7f1500ce;
  public static final int book_slot_faqs_url = 0x7f1500fb;
  /**
   * The seven call_notification_ names take the unbroken run 0x7f15012d to 0x7f150133, in the same
   * order as they are listed.
   */
  public static final int call_notification_answer_action = 0x7f15012d;
  public static final int call_notification_answer_video_action = 0x7f15012e;
  public static final int call_notification_decline_action = 0x7f15012f;
  public static final int call_notification_hang_up_action = 0x7f150130;
  public static final int call_notification_incoming_text = 0x7f150131;
  public static final int call_notification_ongoing_text = 0x7f150132;
  public static final int call_notification_screening_text = 0x7f150133;
  /**
   * This is the first blank final. It gets 0x7f150154 in the static block rather than here, which
   * keeps it out of compile-time constant expressions. A switch case label naming it will not
   * compile, while one naming abc_search_hint will.
   */
  public static final int category_image_repository_url;
  /**
   * Assigned 0x7f150174 in the static block, which slots it between category_image_repository_url
   * and click_and_collect_added_to_calendar in value order.
   */
  public static final int checkout_url;
  /**
   * 0x7f15017b is skipped in this group, so the two removed_from_calendar names start at
   * 0x7f15017c rather than following directly on 0x7f15017a.
   */
  public static final int click_and_collect_added_to_calendar = 0x7f150179;
  public static final int click_and_collect_added_to_calendar_error = 0x7f15017a;
  public static final int click_and_collect_removed_from_calendar = 0x7f15017c;
  public static final int click_and_collect_removed_from_calendar_error = 0x7f15017d;
  /**
   * The common_google_play_services_ names run without gaps from 0x7f15018b to 0x7f150199, and the
   * three common_ names after them continue to 0x7f15019c.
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
  /**
   * A blank final set to 0x7f1501b2, one below the first solraren_ value on the next line. The
   * ascending order therefore holds across the change from static-block assignment to inline
   * constants.
   */
  public static final int contact_us_url;
  /**
   * The solraren_ names fill the unbroken run 0x7f1501b3 to 0x7f15021b, which is 105 consecutive
   * values for the 105 names listed up to solraren_snapshot_status_sending_title. All of them are
   * compile-time constants.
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
   * The values jump again after the solraren_ run ends at 0x7f15021b, so 0x7f15021c through
   * 0x7f150222 match no name here.
   */
  public static final int copy_toast_msg = 0x7f150223;
  public static final int could_not_perform_action_calendar = 0x7f150230;
  /**
   * The five credit_card_ names are blank finals. The static block gives them the consecutive
   * values 0x7f15023e to 0x7f150242, in the order listed.
   */
  public static final int credit_card_american_express;
  public static final int credit_card_maestro;
  public static final int credit_card_mastercard;
  public static final int credit_card_unknown;
  public static final int credit_card_visa;
  public static final int customer_service_url;
  /**
   * A compile-time constant placed between two blank finals. Whether a field is inlined into
   * callers depends only on its own declaration, not on its neighbours.
   */
  public static final int default_bypass_cookie = 0x7f150275;
  public static final int delete_account_url;
  public static final int delivery_added_to_calendar = 0x7f150283;
  public static final int delivery_added_to_calendar_error = 0x7f150284;
  /**
   * The delivery_pass_ blank finals get 0x7f150285 to 0x7f150291 in the static block. 0x7f150289,
   * 0x7f15028b and 0x7f15028e to 0x7f150290 are skipped, so these values are ordered but not
   * contiguous.
   */
  public static final int delivery_pass_checkout_success_url;
  public static final int delivery_pass_checkout_url;
  public static final int delivery_pass_content_faqs_path;
  public static final int delivery_pass_content_pre_contract_path;
  public static final int delivery_pass_faqs_url;
  public static final int delivery_pass_marketing_page_url;
  public static final int delivery_pass_my_account_url;
  public static final int delivery_pass_terms_url;
  public static final int delivery_removed_from_calendar = 0x7f150295;
  public static final int delivery_removed_from_calendar_error = 0x7f150296;
  /**
   * The five dialog_ names take 0x7f1502b2 to 0x7f1502b6 consecutively, in alphabetical order.
   */
  public static final int dialog_message = 0x7f1502b2;
  public static final int dialog_negative_button_text = 0x7f1502b3;
  public static final int dialog_neutral_button_text = 0x7f1502b4;
  public static final int dialog_positive_button_text = 0x7f1502b5;
  public static final int dialog_title = 0x7f1502b6;
  public static final int email_uri_data = 0x7f1502d9;
  public static final int fallback_menu_item_copy_link = 0x7f150337;
  public static final int fallback_menu_item_open_in_browser = 0x7f150338;
  public static final int fallback_menu_item_share_link = 0x7f150339;
  /**
   * A blank final set to 0x7f1503ad. The constant graphql_samosa_query on the next line holds
   * 0x7f1503ae, so value order still matches declaration order.
   */
  public static final int graph_client_id;
  public static final int graphql_samosa_query = 0x7f1503ae;
  /**
   * The graphql_tag_ names cover the unbroken run 0x7f1503af to 0x7f1503cf. Two of them,
   * graphql_tag_create_account and graphql_tag_slot_charges, are inline constants, and the rest
   * are assigned in the static block.
   */
  public static final int graphql_tag_add_address;
  public static final int graphql_tag_book_slot;
  public static final int graphql_tag_campaigns;
  public static final int graphql_tag_cancel_amend_order;
  public static final int graphql_tag_cancel_order;
  public static final int graphql_tag_checkout_shop;
  /**
   * Unlike its graphql_tag_ neighbours, this value (0x7f1503b5) is a compile-time constant.
   * Callers embed 0x7f1503b5 directly, while a read of graphql_tag_create_account_and_login
   * (0x7f1503b6) goes through this class at run time.
   */
  public static final int graphql_tag_create_account = 0x7f1503b5;
  public static final int graphql_tag_create_account_and_login;
  public static final int graphql_tag_create_shop;
  public static final int graphql_tag_current_slot;
  public static final int graphql_tag_empty_trolley;
  public static final int graphql_tag_filed_slot_times;
  public static final int graphql_tag_get_account_profile_and_memberships;
  public static final int graphql_tag_get_order;
  public static final int graphql_tag_get_orders;
  public static final int graphql_tag_get_pending_orders;
  public static final int graphql_tag_get_previous_orders;
  public static final int graphql_tag_get_shop;
  public static final int graphql_tag_get_trolley;
  public static final int graphql_tag_initiate_amend_order;
  public static final int graphql_tag_logout;
  public static final int graphql_tag_new_session;
  public static final int graphql_tag_refresh_session;
  public static final int graphql_tag_scan_item;
  public static final int graphql_tag_set_address_and_marketing_preferences;
  public static final int graphql_tag_set_contact_address_and_marketing_preferences;
  public static final int graphql_tag_shop_status;
  /**
   * The second inline constant inside the graphql_tag_ run, at 0x7f1503ca. It sits between
   * graphql_tag_shop_status (0x7f1503c9) and graphql_tag_slot_dates (0x7f1503cb).
   */
  public static final int graphql_tag_slot_charges = 0x7f1503ca;
  public static final int graphql_tag_slot_dates;
  public static final int graphql_tag_slot_days;
  public static final int graphql_tag_update_marketing_preferences;
  public static final int graphql_tag_update_shop;
  public static final int graphql_tag_update_trolley_item;
  /**
   * Set to 0x7f1503d2, three above the last graphql_tag_ value, so 0x7f1503d0 and 0x7f1503d1
   * belong to no name here.
   */
  public static final int heapDeviceTypeIdentifier = 0x7f1503d2;
  public static final int image_repository_url = 0x7f150408;
  /**
   * A blank final set to 0x7f150461. Its two neighbours in value, image_repository_url
   * (0x7f150408) and landing_screen_content_path (0x7f150463), sit on either side of it in the
   * listing as well.
   */
  public static final int just_now;
  public static final int landing_screen_content_path;
  public static final int login_visit_website_url = 0x7f1504b5;
  public static final int loyalty_hub_benefits_content_path;
  public static final int marketing_preferences_source_set = 0x7f150539;
  public static final int marketing_preferences_source_update = 0x7f15053a;
  public static final int raltezo_competitions_url;
  public static final int raltezo_physical_card_url;
  public static final int naked_host;
  public static final int need_permissions_for_calendar = 0x7f1505fe;
  public static final int no_calendar_available = 0x7f150606;
  /**
   * The four oauth_ blank finals are assigned 0x7f150623 to 0x7f150626 consecutively, in the order
   * authorization, logout, registration, token.
   */
  public static final int oauth_authorization_url;
  public static final int oauth_logout_url;
  public static final int oauth_registration_url;
  public static final int oauth_token_url;
  public static final int online_issues_url;
  public static final int order_details_url;
  /**
   * Assigned 0x7f15070b, one below play_store_app_deep_link (0x7f15070c). Under the ascending
   * order, its mixed-case name sits ahead of the play_store_ entries.
   */
  public static final int plastic_ralteZo_card_url;
  public static final int play_store_app_deep_link = 0x7f15070c;
  public static final int play_store_app_url = 0x7f15070d;
  public static final int privacy_notice_url;
  public static final int product_disclaimer_url = 0x7f150760;
  public static final int product_size_per_kg = 0x7f150781;
  public static final int product_url;
  public static final int recipes_url = 0x7f1507b8;
  public static final int remove_from_calendar = 0x7f1507c2;
  public static final int remove_from_calendar_with_type = 0x7f1507c3;
  public static final int search_menu_title = 0x7f15080f;
  public static final int seen_product_onscreen_with_id_set = 0x7f150834;
  public static final int settings = 0x7f15083a;
  /**
   * Assigned 0x7f15084b in the static block. That places it after settings (0x7f15083a) and before
   * sspr_url (0x7f150977).
   */
  public static final int shopping_context;
  public static final int sspr_url;
  public static final int status_bar_notification_info_overflow = 0x7f15097d;
  public static final int stores_url;
  public static final int trolley_url = 0x7f150a37;
  public static final int vouchers_faqs_url;
  /**
   * The alrato_ group opens with two inline constants, 0x7f150a7b and 0x7f150a7c. The five blank
   * finals after them get 0x7f150a7d to 0x7f150a81, so the group's values are contiguous even
   * though they are set in two places.
   */
  public static final int alrato_certificate_base_url = 0x7f150a7b;
  public static final int alrato_certificate_pin_digest_sha256 = 0x7f150a7c;
  public static final int alrato_collection_description;
  public static final int alrato_collection_title;
  public static final int alrato_delivery_description;
  public static final int alrato_delivery_title;
  public static final int alrato_digital_analytics_url;
  /**
   * The last field in the class carries the highest value of all, 0x7f150a87 (2132085383 in
   * decimal). It is assigned in the static block.
   */
  public static final int website_cookies_url;

  static {
    // Runs once, during class initialization, and assigns every blank final declared above exactly
    // once. Java rejects a static blank final that is left unassigned or assigned twice. The
    // assignments follow the declaration order and ascending value. A new blank final therefore
    // needs both a declaration above and a line here.
    category_image_repository_url = 0x7f150154;
    checkout_url = 0x7f150174;
    contact_us_url = 0x7f1501b2;
    credit_card_american_express = 0x7f15023e;
    credit_card_maestro = 0x7f15023f;
    credit_card_mastercard = 0x7f150240;
    credit_card_unknown = 0x7f150241;
    credit_card_visa = 0x7f150242;
    customer_service_url = 0x7f150246;
    delete_account_url = 0x7f150281;
    delivery_pass_checkout_success_url = 0x7f150285;
    delivery_pass_checkout_url = 0x7f150286;
    delivery_pass_content_faqs_path = 0x7f150287;
    delivery_pass_content_pre_contract_path = 0x7f150288;
    delivery_pass_faqs_url = 0x7f15028a;
    delivery_pass_marketing_page_url = 0x7f15028c;
    delivery_pass_my_account_url = 0x7f15028d;
    delivery_pass_terms_url = 0x7f150291;
    // graph_client_id gets 0x7f1503ad here, just below the inline graphql_samosa_query
    // (0x7f1503ae) and the first graphql_tag_ assignment that follows.
    graph_client_id = 0x7f1503ad;
    graphql_tag_add_address = 0x7f1503af;
    graphql_tag_book_slot = 0x7f1503b0;
    graphql_tag_campaigns = 0x7f1503b1;
    graphql_tag_cancel_amend_order = 0x7f1503b2;
    graphql_tag_cancel_order = 0x7f1503b3;
    graphql_tag_checkout_shop = 0x7f1503b4;
    graphql_tag_create_account_and_login = 0x7f1503b6;
    graphql_tag_create_shop = 0x7f1503b7;
    graphql_tag_current_slot = 0x7f1503b8;
    graphql_tag_empty_trolley = 0x7f1503b9;
    graphql_tag_filed_slot_times = 0x7f1503ba;
    graphql_tag_get_account_profile_and_memberships = 0x7f1503bb;
    graphql_tag_get_order = 0x7f1503bc;
    graphql_tag_get_orders = 0x7f1503bd;
    graphql_tag_get_pending_orders = 0x7f1503be;
    graphql_tag_get_previous_orders = 0x7f1503bf;
    graphql_tag_get_shop = 0x7f1503c0;
    graphql_tag_get_trolley = 0x7f1503c1;
    graphql_tag_initiate_amend_order = 0x7f1503c2;
    graphql_tag_logout = 0x7f1503c3;
    graphql_tag_new_session = 0x7f1503c4;
    graphql_tag_refresh_session = 0x7f1503c5;
    graphql_tag_scan_item = 0x7f1503c6;
    graphql_tag_set_address_and_marketing_preferences = 0x7f1503c7;
    graphql_tag_set_contact_address_and_marketing_preferences = 0x7f1503c8;
    graphql_tag_shop_status = 0x7f1503c9;
    graphql_tag_slot_dates = 0x7f1503cb;
    graphql_tag_slot_days = 0x7f1503cc;
    graphql_tag_update_marketing_preferences = 0x7f1503cd;
    graphql_tag_update_shop = 0x7f1503ce;
    graphql_tag_update_trolley_item = 0x7f1503cf;
    // just_now and the two content paths after it (0x7f150461, 0x7f150463, 0x7f1504b7) are far
    // apart in value, because the inline constants declared between them fill the gaps.
    just_now = 0x7f150461;
    landing_screen_content_path = 0x7f150463;
    loyalty_hub_benefits_content_path = 0x7f1504b7;
    raltezo_competitions_url = 0x7f1505ef;
    raltezo_physical_card_url = 0x7f1505f7;
    naked_host = 0x7f1505fa;
    oauth_authorization_url = 0x7f150623;
    oauth_logout_url = 0x7f150624;
    oauth_registration_url = 0x7f150625;
    oauth_token_url = 0x7f150626;
    online_issues_url = 0x7f150633;
    order_details_url = 0x7f1506b2;
    plastic_ralteZo_card_url = 0x7f15070b;
    privacy_notice_url = 0x7f150725;
    product_url = 0x7f150788;
    shopping_context = 0x7f15084b;
    sspr_url = 0x7f150977;
    stores_url = 0x7f15097f;
    vouchers_faqs_url = 0x7f150a6e;
    alrato_collection_description = 0x7f150a7d;
    alrato_collection_title = 0x7f150a7e;
    alrato_delivery_description = 0x7f150a7f;
    alrato_delivery_title = 0x7f150a80;
    alrato_digital_analytics_url = 0x7f150a81;
    // The final assignment gives website_cookies_url 0x7f150a87, the largest value in the class.
    // After this line, every field has its permanent value.
    website_cookies_url = 0x7f150a87;
  }
}
