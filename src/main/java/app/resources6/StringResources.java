/*
 * Maps each name to a fixed int, and every entry carries a trailing comment tagging it as string,
 * so other code can name an entry instead of writing its number. There is no behaviour and no
 * mutable state: the class only declares public static final int fields with literal values. Each
 * one is a compile-time constant that javac copies into every class that reads it, so a changed
 * value reaches those classes only after they are recompiled. In declaration order every value is
 * larger than the one before, so no two names share a value, and the order of the names follows
 * the values rather than the alphabet.
 */
package app.resources6;

/**
 * Final, with nothing but public static final int fields and no methods, so a caller reads a field
 * directly, as in StringResources.action_cancel. Each field is a constant variable and can serve
 * as a case label in a switch over an int. Because no two values are equal, a switch whose labels
 * are taken from this class never hits a duplicate-label compile error.
 */
public final class StringResources {
  /**
   * The smallest value in the table is 2132082688 and the largest, on the last field, is
   * 2132085409, so the table spans 2722 values counted inclusively. The top value is 15398238
   * below Integer.MAX_VALUE (2147483647), so every value is a positive int with plenty of room
   * above it.
   */
  public static final int abc_action_bar_home_description = 2132082688; // string
  
  /**
   * From abc_action_bar_home_description to abc_toolbar_collapse_description, 27 names sit on 27
   * consecutive values, 2132082688 through 2132082714. Inside that run no value is free, meaning
   * held by no name in this class, so a new name cannot go between two of them and keep the rising
   * order.
   */
  public static final int abc_action_bar_up_description = 2132082689; // string
  
  /**
   * The Java type is plain int, whatever the trailing comment says. The compiler accepts any of
   * these values wherever an int is expected, including a place meant for a number from some other
   * table, so only care at the call site keeps them apart.
   */
  public static final int abc_action_menu_overflow_description = 2132082690; // string
  
  public static final int abc_action_mode_done = 2132082691; // string
  
  public static final int abc_activity_chooser_view_see_all = 2132082692; // string
  
  public static final int abc_activitychooserview_choose_application = 2132082693; // string
  
  public static final int abc_capital_off = 2132082694; // string
  
  public static final int abc_capital_on = 2132082695; // string
  
  /**
   * The nine abc_menu_..._shortcut_label names, from alt through sym, hold 2132082696 through
   * 2132082704, one value each in the same order as their names.
   */
  public static final int abc_menu_alt_shortcut_label = 2132082696; // string
  
  public static final int abc_menu_ctrl_shortcut_label = 2132082697; // string
  
  public static final int abc_menu_delete_shortcut_label = 2132082698; // string
  
  public static final int abc_menu_enter_shortcut_label = 2132082699; // string
  
  public static final int abc_menu_function_shortcut_label = 2132082700; // string
  
  public static final int abc_menu_meta_shortcut_label = 2132082701; // string
  
  public static final int abc_menu_shift_shortcut_label = 2132082702; // string
  
  public static final int abc_menu_space_shortcut_label = 2132082703; // string
  
  public static final int abc_menu_sym_shortcut_label = 2132082704; // string
  
  /**
   * abc_prepend_shortcut_label follows on 2132082705, directly after the last abc_menu_ label at
   * 2132082704, so the consecutive run carries on unbroken.
   */
  public static final int abc_prepend_shortcut_label = 2132082705; // string
  
  public static final int abc_search_hint = 2132082706; // string
  
  public static final int abc_searchview_description_clear = 2132082707; // string
  
  public static final int abc_searchview_description_query = 2132082708; // string
  
  public static final int abc_searchview_description_search = 2132082709; // string
  
  public static final int abc_searchview_description_submit = 2132082710; // string
  
  public static final int abc_searchview_description_voice = 2132082711; // string
  
  public static final int abc_shareactionprovider_share_with = 2132082712; // string
  
  public static final int abc_shareactionprovider_share_with_application = 2132082713; // string
  
  /**
   * Last value of the opening run, 2132082714. The next name is at 2132082724, which leaves nine
   * free values, 2132082715 to 2132082723, where a name could be added between these two fields.
   */
  public static final int abc_toolbar_collapse_description = 2132082714; // string
  
  /**
   * Unlike the block above, the acc_ names are spread with holes. 2132082724 is followed by
   * 2132082727, with 2132082725 and 2132082726 free, and 2132082727 by 2132082730. A name can take
   * a free value without renumbering anything, as long as it is declared between the two
   * neighbours whose values bracket it.
   */
  public static final int acc_add_my_alrato_card_to_google_wallet = 2132082724; // string
  
  public static final int acc_alert = 2132082727; // string
  
  /**
   * 2132082730 and 2132082731 are adjacent, so nothing fits between acc_barcode and
   * acc_barcode_enlarged.
   */
  public static final int acc_barcode = 2132082730; // string
  
  public static final int acc_barcode_enlarged = 2132082731; // string
  
  /**
   * A jump from 2132082731 to 2132082741 leaves nine free values, 2132082732 through 2132082740,
   * and 2132082742 follows directly.
   */
  public static final int acc_close_my_john_lewis_onboarding = 2132082741; // string
  
  public static final int acc_close_voucher_onboarding = 2132082742; // string
  
  /**
   * Six free values, 2132082743 to 2132082748, lie before 2132082749. This pair and the one after,
   * 2132082749 and 2132082750, sit next to each other.
   */
  public static final int acc_enter_fullscreen_mode = 2132082749; // string
  
  public static final int acc_exit_fullscreen_mode = 2132082750; // string
  
  /**
   * 2132082754 follows three free values, 2132082751 to 2132082753, and one free value,
   * 2132082755, lies before the next field.
   */
  public static final int acc_how_to_use_voucher_click = 2132082754; // string
  
  /**
   * Six consecutive values start here, 2132082756 through 2132082761, and run to
   * acc_need_help_title, so the names in between have no free value to share.
   */
  public static final int acc_last_week_voucher = 2132082756; // string
  
  public static final int acc_membership_number_copy_click_label = 2132082757; // string
  
  public static final int acc_my_john_lewis_tab = 2132082758; // string
  
  public static final int acc_my_alrato_tab = 2132082759; // string
  
  public static final int acc_navigate_up = 2132082760; // string
  
  public static final int acc_need_help_title = 2132082761; // string
  
  /**
   * 2132082762 is free, then three consecutive values run from 2132082763 to 2132082765.
   */
  public static final int acc_open_product_details = 2132082763; // string
  
  public static final int acc_open_search = 2132082764; // string
  
  public static final int acc_open_voucher_details = 2132082765; // string
  
  /**
   * After five free values, 2132082766 to 2132082770, eight consecutive values run from 2132082771
   * to acc_selectable_header_text at 2132082778.
   */
  public static final int acc_return_to_my_john_lewis = 2132082771; // string
  
  public static final int acc_return_to_threshold_rewards = 2132082772; // string
  
  public static final int acc_return_to_vouchers = 2132082773; // string
  
  /**
   * Declared order here does not follow the alphabet: acc_scan_raltezo_card comes before
   * acc_scan_pay_go_button because its value, 2132082774, is the smaller one.
   */
  public static final int acc_scan_raltezo_card = 2132082774; // string
  
  public static final int acc_scan_pay_go_button = 2132082775; // string
  
  public static final int acc_search_field_clear = 2132082776; // string
  
  public static final int acc_select_by = 2132082777; // string
  
  public static final int acc_selectable_header_text = 2132082778; // string
  
  /**
   * Nine free values, 2132082779 to 2132082787, lie before this pair on 2132082788 and 2132082789.
   */
  public static final int acc_threshold_rewards_hub_banner_click = 2132082788; // string
  
  public static final int acc_threshold_rewards_unlocked_bottom_sheet_button_click = 2132082789; // string
  
  /**
   * Three free values, 2132082790 to 2132082792, then three consecutive ones, 2132082793 to
   * 2132082795, close the acc_ names.
   */
  public static final int acc_view_faq_in_how_it_works = 2132082793; // string
  
  public static final int acc_view_faqs_click = 2132082794; // string
  
  public static final int acc_view_terms_and_conditions = 2132082795; // string
  
  /**
   * Eleven free values, 2132082796 to 2132082806, separate the acc_ names from the action_ names.
   * The ten action_ names then take the ten consecutive values 2132082807 through 2132082816.
   */
  public static final int action_call_customer_care = 2132082807; // string
  
  public static final int action_cancel = 2132082808; // string
  
  public static final int action_close = 2132082809; // string
  
  public static final int action_continue = 2132082810; // string
  
  public static final int action_dismiss = 2132082811; // string
  
  public static final int action_enable_location_permissions = 2132082812; // string
  
  public static final int action_enable_precise_location_permission = 2132082813; // string
  
  public static final int action_next = 2132082814; // string
  
  public static final int action_open_settings = 2132082815; // string
  
  public static final int action_view_all = 2132082816; // string
  
  /**
   * Three free values, 2132082817 to 2132082819, then six consecutive values from 2132082820 to
   * 2132082825.
   */
  public static final int add_address_label = 2132082820; // string
  
  public static final int add_address_no_content_error_message = 2132082821; // string
  
  public static final int add_address_no_content_error_title = 2132082822; // string
  
  public static final int add_more_to_trolley_button_label = 2132082823; // string
  
  public static final int add_to_calendar = 2132082824; // string
  
  public static final int add_to_calendar_with_type = 2132082825; // string
  
  /**
   * 2132082826 and 2132082827 are free before 2132082828, and 2132082829 follows directly.
   */
  public static final int add_to_trolley_button_label = 2132082828; // string
  
  public static final int add_to_trolley_content_description = 2132082829; // string
  
  /**
   * 2132082830 and 2132082831 are free, then four consecutive values run from 2132082832 to
   * 2132082835.
   */
  public static final int address_collection_support_header = 2132082832; // string
  
  public static final int address_collection_support_header_distance = 2132082833; // string
  
  public static final int address_collection_support_header_with_distance = 2132082834; // string
  
  public static final int address_collection_support_message = 2132082835; // string
  
  /**
   * 2132082836 is free, and after this field eight free values, 2132082838 to 2132082845, come
   * before address_no_support_header.
   */
  public static final int address_delivery_collection_support_header = 2132082837; // string
  
  public static final int address_no_support_header = 2132082846; // string
  
  /**
   * Two free values, 2132082847 and 2132082848, lie before a run of four, 2132082849 to
   * 2132082852. 2132082853 is free before address_unsupported_country_header.
   */
  public static final int address_support_error_body = 2132082849; // string
  
  public static final int address_support_error_body_with_param = 2132082850; // string
  
  public static final int address_support_error_header = 2132082851; // string
  
  public static final int address_support_error_retry = 2132082852; // string
  
  public static final int address_unsupported_country_header = 2132082854; // string
  
  /**
   * Nine free values, 2132082855 to 2132082863, then five consecutive values for the
   * allow_notifications_ names, 2132082864 to 2132082868.
   */
  public static final int allow_notifications_bottom_sheet_disable_content = 2132082864; // string
  
  public static final int allow_notifications_bottom_sheet_disable_title = 2132082865; // string
  
  public static final int allow_notifications_bottom_sheet_enable_content = 2132082866; // string
  
  public static final int allow_notifications_bottom_sheet_enable_title = 2132082867; // string
  
  public static final int allow_notifications_card_content = 2132082868; // string
  
  /**
   * A wide hole of 23 free values, 2132082869 to 2132082891, lies before 2132082892. The next two
   * values follow directly, then 2132082895 is free.
   */
  public static final int analytics_consent_cookie = 2132082892; // string
  
  public static final int androidx_startup = 2132082893; // string
  
  public static final int app_name = 2132082894; // string
  
  public static final int appbar_scrolling_view_behavior = 2132082896; // string
  
  /**
   * 22 free values, 2132082897 to 2132082918, lie before this field, and five consecutive values
   * then run from 2132082919 to 2132082923.
   */
  public static final int base_error_generic_error_message = 2132082919; // string
  
  public static final int base_error_no_network_message = 2132082920; // string
  
  public static final int benefits_disclaimer_end = 2132082921; // string
  
  public static final int benefits_disclaimer_link = 2132082922; // string
  
  public static final int benefits_disclaimer_start = 2132082923; // string
  
  /**
   * Fifteen free values, 2132082924 to 2132082938, lie before 2132082939, and 34 more, 2132082940
   * to 2132082973, lie after it.
   */
  public static final int book_slot_faqs_url = 2132082939; // string
  
  /**
   * Six consecutive values, 2132082974 to 2132082979, cover bottom_sheet_behavior and the five
   * bottomsheet_ names.
   */
  public static final int bottom_sheet_behavior = 2132082974; // string
  
  public static final int bottomsheet_action_collapse = 2132082975; // string
  
  public static final int bottomsheet_action_expand = 2132082976; // string
  
  public static final int bottomsheet_action_expand_halfway = 2132082977; // string
  
  public static final int bottomsheet_drag_handle_clicked = 2132082978; // string
  
  public static final int bottomsheet_drag_handle_content_description = 2132082979; // string
  
  /**
   * After nine free values, 2132082980 to 2132082988, the seven call_notification_ names take
   * 2132082989 through 2132082995 without a break.
   */
  public static final int call_notification_answer_action = 2132082989; // string
  
  public static final int call_notification_answer_video_action = 2132082990; // string
  
  public static final int call_notification_decline_action = 2132082991; // string
  
  public static final int call_notification_hang_up_action = 2132082992; // string
  
  public static final int call_notification_incoming_text = 2132082993; // string
  
  public static final int call_notification_ongoing_text = 2132082994; // string
  
  public static final int call_notification_screening_text = 2132082995; // string
  
  /**
   * Eleven free values, 2132082996 to 2132083006, lie before 2132083007, and twenty, 2132083008 to
   * 2132083027, before the next field.
   */
  public static final int card_holder = 2132083007; // string
  
  public static final int category_image_repository_url = 2132083028; // string
  
  /**
   * Thirteen free values, 2132083029 to 2132083041, then five consecutive ones from 2132083042 to
   * checked at 2132083046.
   */
  public static final int change_unit_type = 2132083042; // string
  
  public static final int character_counter_content_description = 2132083043; // string
  
  public static final int character_counter_overflowed_content_description = 2132083044; // string
  
  public static final int character_counter_pattern = 2132083045; // string
  
  public static final int checked = 2132083046; // string
  
  /**
   * Thirteen free values, 2132083047 to 2132083059, lie before 2132083060, then two more,
   * 2132083061 and 2132083062.
   */
  public static final int checkout_url = 2132083060; // string
  
  /**
   * Four consecutive values run from 2132083063 to 2132083066.
   */
  public static final int claim_free_hot_drink = 2132083063; // string
  
  public static final int clear_text_end_icon_content_description = 2132083064; // string
  
  public static final int click_and_collect_added_to_calendar = 2132083065; // string
  
  public static final int click_and_collect_added_to_calendar_error = 2132083066; // string
  
  /**
   * The one free value 2132083067 splits the calendar pair above from this one, which takes
   * 2132083068 and 2132083069 and continues into close at 2132083070.
   */
  public static final int click_and_collect_removed_from_calendar = 2132083068; // string
  
  public static final int click_and_collect_removed_from_calendar_error = 2132083069; // string
  
  public static final int close = 2132083070; // string
  
  /**
   * 2132083071 and 2132083072 are free, then close_drawer and close_sheet sit on 2132083073 and
   * 2132083074.
   */
  public static final int close_drawer = 2132083073; // string
  
  public static final int close_sheet = 2132083074; // string
  
  /**
   * Eight free values, 2132083075 to 2132083082, then eighteen consecutive values, 2132083083
   * through common_signin_button_text_long at 2132083100.
   */
  public static final int common_google_play_services_enable_button = 2132083083; // string
  
  public static final int common_google_play_services_enable_text = 2132083084; // string
  
  public static final int common_google_play_services_enable_title = 2132083085; // string
  
  public static final int common_google_play_services_install_button = 2132083086; // string
  
  public static final int common_google_play_services_install_text = 2132083087; // string
  
  public static final int common_google_play_services_install_title = 2132083088; // string
  
  public static final int common_google_play_services_notification_channel_name = 2132083089; // string
  
  public static final int common_google_play_services_notification_ticker = 2132083090; // string
  
  public static final int common_google_play_services_unknown_issue = 2132083091; // string
  
  public static final int common_google_play_services_unsupported_text = 2132083092; // string
  
  public static final int common_google_play_services_update_button = 2132083093; // string
  
  public static final int common_google_play_services_update_text = 2132083094; // string
  
  public static final int common_google_play_services_update_title = 2132083095; // string
  
  public static final int common_google_play_services_updating_text = 2132083096; // string
  
  public static final int common_google_play_services_wear_update_text = 2132083097; // string
  
  public static final int common_open_on_phone = 2132083098; // string
  
  public static final int common_signin_button_text = 2132083099; // string
  
  public static final int common_signin_button_text_long = 2132083100; // string
  
  /**
   * Three free values, 2132083101 to 2132083103, then six consecutive confirmation_ values,
   * 2132083104 to 2132083109.
   */
  public static final int confirmation_footer = 2132083104; // string
  
  /**
   * Java names are case sensitive, so the ralteZo spelling here and the all-lower-case raltezo_
   * names further down are distinct identifiers. A reference has to match the capitals exactly or
   * it will not compile.
   */
  public static final int confirmation_join_ralteZo_button_label = 2132083105; // string
  
  public static final int confirmation_link_card_cta_label = 2132083106; // string
  
  public static final int confirmation_start_shopping_button_label = 2132083107; // string
  
  public static final int confirmation_title = 2132083108; // string
  
  public static final int confirmation_toolbar_title = 2132083109; // string
  
  /**
   * 2132083110 and 2132083111 are free before this field, and 2132083113 and 2132083114 after it.
   */
  public static final int contact_address_section = 2132083112; // string
  
  /**
   * From here the values run unbroken to the end of the solraren_ names: contact_details_section
   * at 2132083115 starts a run of 113 consecutive values ending at 2132083227. That is the longest
   * such run in the table.
   */
  public static final int contact_details_section = 2132083115; // string
  
  public static final int contact_number_error_above_max_chars = 2132083116; // string
  
  public static final int contact_number_error_above_max_digits = 2132083117; // string
  
  public static final int contact_number_error_below_min_digits = 2132083118; // string
  
  public static final int contact_number_error_invalid_chars = 2132083119; // string
  
  public static final int contact_number_error_no_content = 2132083120; // string
  
  public static final int contact_number_label = 2132083121; // string
  
  /**
   * contact_us_url, at 2132083122, sits one below the next field's 2132083123. Even the first
   * solraren_ name has no free value separating it from the contact_ names above.
   */
  public static final int contact_us_url = 2132083122; // string
  
  /**
   * From here through the last solraren_snapshot_status_ name, the values run without a gap,
   * from 2132083123 to 2132083227: 105 names on 105 consecutive values. A name added inside this
   * run has no free value between its neighbours that would keep the rising order.
   */
  public static final int solraren_activation_dialog_enable = 2132083123; // string
  
  /**
   * 2132083124 is one above the run's first value, so each solraren_ name here equals 2132083123
   * plus its position counted from zero.
   */
  public static final int solraren_activation_dialog_quit = 2132083124; // string
  
  public static final int solraren_activation_dialog_title = 2132083125; // string
  
  public static final int solraren_activation_pop_up_text = 2132083126; // string
  
  public static final int solraren_app_name = 2132083127; // string
  
  public static final int solraren_button_got_it = 2132083128; // string
  
  public static final int solraren_client_mode = 2132083129; // string
  
  public static final int solraren_client_mode_tutorial_drag_instructions = 2132083130; // string
  
  public static final int solraren_client_mode_tutorial_gesture_instructions = 2132083131; // string
  
  public static final int solraren_client_mode_tutorial_long_press_instructions = 2132083132; // string
  
  public static final int solraren_client_mode_tutorial_snapshot_button_instruction = 2132083133; // string
  
  public static final int solraren_client_mode_tutorial_subtitle = 2132083134; // string
  
  public static final int solraren_client_mode_tutorial_tap_instructions = 2132083135; // string
  
  public static final int solraren_client_mode_tutorial_title = 2132083136; // string
  
  public static final int solraren_deactivation_dialog_cancel = 2132083137; // string
  
  public static final int solraren_deactivation_dialog_disable = 2132083138; // string
  
  public static final int solraren_deactivation_dialog_summary = 2132083139; // string
  
  public static final int solraren_deactivation_dialog_title = 2132083140; // string
  
  /**
   * The solraren_developer_ names start at 2132083141, the 19th value of the run, since 2132083141
   * − 2132083123 + 1 = 19.
   */
  public static final int solraren_developer_feature_flags_settings_button = 2132083141; // string
  
  public static final int solraren_developer_feature_flags_settings_switch_summary = 2132083142; // string
  
  public static final int solraren_developer_feature_flags_settings_switch_title = 2132083143; // string
  
  public static final int solraren_developer_session_replay_animation_detection_summary = 2132083144; // string
  
  public static final int solraren_developer_session_replay_animation_detection_title = 2132083145; // string
  
  public static final int solraren_developer_session_replay_default_masking_summary = 2132083146; // string
  
  public static final int solraren_developer_session_replay_default_masking_title = 2132083147; // string
  
  public static final int solraren_developer_session_replay_force_fps_summary = 2132083148; // string
  
  public static final int solraren_developer_session_replay_force_fps_title = 2132083149; // string
  
  public static final int solraren_developer_session_replay_force_quality_level_summary = 2132083150; // string
  
  public static final int solraren_developer_session_replay_force_quality_level_title = 2132083151; // string
  
  public static final int solraren_developer_session_replay_force_start_summary = 2132083152; // string
  
  public static final int solraren_developer_session_replay_force_start_title = 2132083153; // string
  
  public static final int solraren_developer_session_replay_image_quality_summary = 2132083154; // string
  
  public static final int solraren_developer_session_replay_image_quality_title = 2132083155; // string
  
  public static final int solraren_developer_session_replay_logs_title = 2132083156; // string
  
  public static final int solraren_developer_session_replay_max_usage_times_ui_thread_summary = 2132083157; // string
  
  public static final int solraren_developer_session_replay_max_usage_times_ui_thread_title = 2132083158; // string
  
  public static final int solraren_developer_session_replay_metrics_title = 2132083159; // string
  
  public static final int solraren_developer_session_replay_preset_url_title = 2132083160; // string
  
  public static final int solraren_developer_session_replay_profiler_title = 2132083161; // string
  
  public static final int solraren_developer_session_replay_settings = 2132083162; // string
  
  public static final int solraren_developer_session_replay_url_title = 2132083163; // string
  
  public static final int solraren_developer_session_timeout_zero_seconds_summary = 2132083164; // string
  
  public static final int solraren_developer_session_timeout_zero_seconds_title = 2132083165; // string
  
  public static final int solraren_developer_settings_activation_screen_title = 2132083166; // string
  
  public static final int solraren_developer_settings_category_title = 2132083167; // string
  
  public static final int solraren_developer_settings_password_button = 2132083168; // string
  
  public static final int solraren_developer_settings_password_hint = 2132083169; // string
  
  public static final int solraren_draw_over_app_permission_msg = 2132083170; // string
  
  public static final int solraren_floating_button_description = 2132083171; // string
  
  public static final int solraren_override_configuration_summary = 2132083172; // string
  
  public static final int solraren_override_configuration_title = 2132083173; // string
  
  public static final int solraren_react_native_web_view_activity_tag = 2132083174; // string
  
  /**
   * The midpoint of the run: 2132083175 is 52 above the first value, 2132083123, and 52 below the
   * last, 2132083227.
   */
  public static final int solraren_session_replay_profiler_enabled_summary = 2132083175; // string
  
  public static final int solraren_session_replay_profiler_enabled_title = 2132083176; // string
  
  public static final int solraren_session_replay_profiler_key_android_view_to_view_light_process_summary = 2132083177; // string
  
  public static final int solraren_session_replay_profiler_key_android_view_to_view_light_process_title = 2132083178; // string
  
  /**
   * The solraren_settings_ names begin at 2132083179 and run to 2132083205, 27 consecutive values.
   */
  public static final int solraren_settings_disable_in_app_feature_title = 2132083179; // string
  
  public static final int solraren_settings_log_visualizer_category_key = 2132083180; // string
  
  public static final int solraren_settings_log_visualizer_category_title = 2132083181; // string
  
  public static final int solraren_settings_log_visualizer_identifier_title = 2132083182; // string
  
  public static final int solraren_settings_log_visualizer_summary = 2132083183; // string
  
  public static final int solraren_settings_log_visualizer_title = 2132083184; // string
  
  public static final int solraren_settings_log_visualizer_user_id = 2132083185; // string
  
  public static final int solraren_settings_long_snapshot_scroll_delay_summary = 2132083186; // string
  
  public static final int solraren_settings_long_snapshot_scroll_delay_title = 2132083187; // string
  
  public static final int solraren_settings_replay_link_summary_disabled = 2132083188; // string
  
  public static final int solraren_settings_replay_link_summary_enabled = 2132083189; // string
  
  public static final int solraren_settings_replay_link_title = 2132083190; // string
  
  public static final int solraren_settings_screen_title = 2132083191; // string
  
  public static final int solraren_settings_screengraph_optimization_summary = 2132083192; // string
  
  public static final int solraren_settings_screengraph_optimization_title = 2132083193; // string
  
  public static final int solraren_settings_sdk_version_title = 2132083194; // string
  
  public static final int solraren_settings_send_debug_log_button = 2132083195; // string
  
  public static final int solraren_settings_send_debug_log_summary = 2132083196; // string
  
  public static final int solraren_settings_send_debug_log_title = 2132083197; // string
  
  public static final int solraren_settings_session_replay_category_key = 2132083198; // string
  
  public static final int solraren_settings_session_replay_category_title = 2132083199; // string
  
  public static final int solraren_settings_session_replay_masking_indicator_summary = 2132083200; // string
  
  public static final int solraren_settings_session_replay_masking_indicator_title = 2132083201; // string
  
  public static final int solraren_settings_session_replay_summary = 2132083202; // string
  
  public static final int solraren_settings_session_replay_title = 2132083203; // string
  
  public static final int solraren_settings_snapshot_mode_category_title = 2132083204; // string
  
  public static final int solraren_settings_tutorial_title = 2132083205; // string
  
  /**
   * solraren_snapshot, at 2132083206, is the 84th value of the run: 2132083206 − 2132083123 + 1 =
   * 84.
   */
  public static final int solraren_snapshot = 2132083206; // string
  
  public static final int solraren_snapshot_cancel_no = 2132083207; // string
  
  public static final int solraren_snapshot_cancel_summary = 2132083208; // string
  
  public static final int solraren_snapshot_cancel_title = 2132083209; // string
  
  public static final int solraren_snapshot_cancel_yes = 2132083210; // string
  
  public static final int solraren_snapshot_explanation_button = 2132083211; // string
  
  public static final int solraren_snapshot_explanation_message = 2132083212; // string
  
  public static final int solraren_snapshot_explanation_title = 2132083213; // string
  
  public static final int solraren_snapshot_failed_tips = 2132083214; // string
  
  public static final int solraren_snapshot_screenname_prefix = 2132083215; // string
  
  public static final int solraren_snapshot_status_cancel = 2132083216; // string
  
  public static final int solraren_snapshot_status_failed = 2132083217; // string
  
  public static final int solraren_snapshot_status_failed_hardware_bitmap = 2132083218; // string
  
  public static final int solraren_snapshot_status_failed_min_api_level = 2132083219; // string
  
  public static final int solraren_snapshot_status_failed_network = 2132083220; // string
  
  public static final int solraren_snapshot_status_failed_no_screenview = 2132083221; // string
  
  public static final int solraren_snapshot_status_failed_out_of_sample = 2132083222; // string
  
  public static final int solraren_snapshot_status_in_progress = 2132083223; // string
  
  public static final int solraren_snapshot_status_in_progress_summary = 2132083224; // string
  
  public static final int solraren_snapshot_status_saved = 2132083225; // string
  
  public static final int solraren_snapshot_status_sending_summary = 2132083226; // string
  
  /**
   * Last value of the unbroken run, 2132083227. The next field is at 2132083235, which leaves
   * seven free values, 2132083228 to 2132083234, the nearest room for a name that must follow this
   * block.
   */
  public static final int solraren_snapshot_status_sending_title = 2132083227; // string
  
  /**
   * The names return to c with copy_toast_msg, which by letter sorts right after contact_us_url. A
   * name's place in the alphabet therefore says nothing certain about its value here; only the
   * rising values fix the order.
   */
  public static final int copy_toast_msg = 2132083235; // string
  
  /**
   * Twelve free values, 2132083236 to 2132083247, then the adjacent pair 2132083248 and
   * 2132083249.
   */
  public static final int could_not_perform_action_calendar = 2132083248; // string
  
  public static final int country_list_file_path = 2132083249; // string
  
  /**
   * Four free values, 2132083250 to 2132083253, then three consecutive ones, 2132083254 to
   * 2132083256.
   */
  public static final int create_account_disclaimer_first = 2132083254; // string
  
  public static final int create_account_disclaimer_second = 2132083255; // string
  
  public static final int create_account_disclaimer_third = 2132083256; // string
  
  /**
   * Five free values, 2132083257 to 2132083261, then the five credit_card_ names on 2132083262
   * through 2132083266.
   */
  public static final int credit_card_american_express = 2132083262; // string
  
  public static final int credit_card_maestro = 2132083263; // string
  
  public static final int credit_card_mastercard = 2132083264; // string
  
  public static final int credit_card_unknown = 2132083265; // string
  
  public static final int credit_card_visa = 2132083266; // string
  
  /**
   * Three free values, 2132083267 to 2132083269, lie before 2132083270, and 45 more, 2132083271 to
   * 2132083315, lie after it.
   */
  public static final int customer_service_url = 2132083270; // string
  
  /**
   * 2132083316 starts three consecutive values, through 2132083318, and 2132083319 is free before
   * 2132083320.
   */
  public static final int decimal_format_two_decimal_places = 2132083316; // string
  
  public static final int default_bypass_cookie = 2132083317; // string
  
  public static final int default_error_message = 2132083318; // string
  
  public static final int default_popup_window_title = 2132083320; // string
  
  /**
   * Eight free values, 2132083321 to 2132083328, lie before 2132083329, and 2132083330 is free
   * after it.
   */
  public static final int delete_account_url = 2132083329; // string
  
  /**
   * Six consecutive values run from 2132083331 to 2132083336, then 2132083337 is free.
   */
  public static final int delivery_added_to_calendar = 2132083331; // string
  
  public static final int delivery_added_to_calendar_error = 2132083332; // string
  
  public static final int delivery_pass_checkout_success_url = 2132083333; // string
  
  public static final int delivery_pass_checkout_url = 2132083334; // string
  
  public static final int delivery_pass_content_faqs_path = 2132083335; // string
  
  public static final int delivery_pass_content_pre_contract_path = 2132083336; // string
  
  public static final int delivery_pass_faqs_url = 2132083338; // string
  
  /**
   * 2132083339 is free, then 2132083340 and 2132083341, then three free values, 2132083342 to
   * 2132083344, before 2132083345.
   */
  public static final int delivery_pass_marketing_page_url = 2132083340; // string
  
  public static final int delivery_pass_my_account_url = 2132083341; // string
  
  public static final int delivery_pass_terms_url = 2132083345; // string
  
  /**
   * Three free values, 2132083346 to 2132083348, then 2132083349 and 2132083350 side by side.
   */
  public static final int delivery_removed_from_calendar = 2132083349; // string
  
  public static final int delivery_removed_from_calendar_error = 2132083350; // string
  
  /**
   * Six free values, 2132083351 to 2132083356, then 2132083357 and 2132083358 next to each other.
   */
  public static final int dest_title = 2132083357; // string
  
  public static final int dialer_not_installed = 2132083358; // string
  
  /**
   * Fifteen free values, 2132083359 to 2132083373, then eleven consecutive dialog_ values,
   * 2132083374 through 2132083384.
   */
  public static final int dialog_content_only_available_on_website_message = 2132083374; // string
  
  public static final int dialog_content_only_available_on_website_title = 2132083375; // string
  
  public static final int dialog_content_unavailable_in_the_app_message = 2132083376; // string
  
  public static final int dialog_content_unavailable_in_the_app_title = 2132083377; // string
  
  public static final int dialog_message = 2132083378; // string
  
  public static final int dialog_negative_button_text = 2132083379; // string
  
  public static final int dialog_neutral_button_text = 2132083380; // string
  
  public static final int dialog_positive_button_text = 2132083381; // string
  
  public static final int dialog_title = 2132083382; // string
  
  public static final int dialog_unavailable_at_the_moment_title = 2132083383; // string
  
  public static final int dialog_web_view_is_being_updated_message = 2132083384; // string
  
  /**
   * Twelve free values, 2132083385 to 2132083396, lie before this field, and 2132083398 and
   * 2132083399 after it.
   */
  public static final int dropdown_menu = 2132083397; // string
  
  public static final int edit_address_label = 2132083400; // string
  
  /**
   * Sixteen free values, 2132083401 to 2132083416, lie before this field, and the next one follows
   * on 2132083418.
   */
  public static final int email_uri_data = 2132083417; // string
  
  public static final int empty_string = 2132083418; // string
  
  /**
   * Three free values, 2132083419 to 2132083421, lie before 2132083422, and five more, 2132083423
   * to 2132083427, after it.
   */
  public static final int error_a11y_label = 2132083422; // string
  
  /**
   * Five consecutive values run from 2132083428 to 2132083432.
   */
  public static final int error_dialog_no_network_message = 2132083428; // string
  
  public static final int error_dialog_no_network_title = 2132083429; // string
  
  public static final int error_dialog_request_failed_message = 2132083430; // string
  
  public static final int error_dialog_request_failed_title = 2132083431; // string
  
  public static final int error_icon_content_description = 2132083432; // string
  
  /**
   * Thirteen free values, 2132083433 to 2132083445, then four consecutive ones, 2132083446 to
   * 2132083449.
   */
  public static final int event_offers = 2132083446; // string
  
  public static final int exit_confirmation_bottom_sheet_description = 2132083447; // string
  
  public static final int exit_confirmation_bottom_sheet_positive = 2132083448; // string
  
  public static final int exit_confirmation_bottom_sheet_title = 2132083449; // string
  
  /**
   * 57 free values, 2132083450 to 2132083506, lie before 2132083507, which starts a run of three
   * to 2132083509.
   */
  public static final int exposed_dropdown_menu_content_description = 2132083507; // string
  
  public static final int fab_transformation_scrim_behavior = 2132083508; // string
  
  public static final int fab_transformation_sheet_behavior = 2132083509; // string
  
  /**
   * 2132083510 is free, then three consecutive fallback_menu_item_ values, 2132083511 to
   * 2132083513.
   */
  public static final int fallback_menu_item_copy_link = 2132083511; // string
  
  public static final int fallback_menu_item_open_in_browser = 2132083512; // string
  
  public static final int fallback_menu_item_share_link = 2132083513; // string
  
  /**
   * Fifteen free values, 2132083514 to 2132083528, then three consecutive ones, 2132083529 to
   * 2132083531.
   */
  public static final int fcm_fallback_notification_channel_label = 2132083529; // string
  
  public static final int feature_toggles_json = 2132083530; // string
  
  public static final int feedback = 2132083531; // string
  
  /**
   * Fifteen free values, 2132083532 to 2132083546, then eight consecutive ones, 2132083547 through
   * first_name_label at 2132083554.
   */
  public static final int firebase_realtime_database_path = 2132083547; // string
  
  public static final int firebase_remote_firebase_fetch_timeout = 2132083548; // string
  
  public static final int firebase_remote_turkey_line_numbers = 2132083549; // string
  
  public static final int firebase_toggle_configurable_messages_response = 2132083550; // string
  
  public static final int firebase_toggle_home_product_carousel_config_response = 2132083551; // string
  
  public static final int firebase_toggle_search_product_type_filter = 2132083552; // string
  
  public static final int first_name_error_no_content = 2132083553; // string
  
  public static final int first_name_label = 2132083554; // string
  
  /**
   * 32 free values, 2132083555 to 2132083586, lie before 2132083587, then two more, 2132083588 and
   * 2132083589, before generic_error_title.
   */
  public static final int generic_error_description = 2132083587; // string
  
  public static final int generic_error_title = 2132083590; // string
  
  /**
   * 28 free values, 2132083591 to 2132083618, then 2132083619 and 2132083620 side by side.
   */
  public static final int go_to_trolley = 2132083619; // string
  
  public static final int go_to_trolley_with_items = 2132083620; // string
  
  /**
   * Five free values, 2132083621 to 2132083625, then 38 consecutive values, 2132083626 through the
   * last graphql_tag_ name at 2132083663.
   */
  public static final int google_wallet_snack_bar_error = 2132083626; // string
  
  public static final int google_wallet_snack_bar_retry = 2132083627; // string
  
  public static final int google_wallet_snack_bar_success = 2132083628; // string
  
  public static final int graph_client_id = 2132083629; // string
  
  public static final int graphql_samosa_query = 2132083630; // string
  
  /**
   * The 33 graphql_tag_ names take 2132083631 through 2132083663 in alphabetical order with no
   * free value among them.
   */
  public static final int graphql_tag_add_address = 2132083631; // string
  
  public static final int graphql_tag_book_slot = 2132083632; // string
  
  public static final int graphql_tag_campaigns = 2132083633; // string
  
  public static final int graphql_tag_cancel_amend_order = 2132083634; // string
  
  public static final int graphql_tag_cancel_order = 2132083635; // string
  
  public static final int graphql_tag_checkout_shop = 2132083636; // string
  
  public static final int graphql_tag_create_account = 2132083637; // string
  
  public static final int graphql_tag_create_account_and_login = 2132083638; // string
  
  public static final int graphql_tag_create_shop = 2132083639; // string
  
  public static final int graphql_tag_current_slot = 2132083640; // string
  
  public static final int graphql_tag_empty_trolley = 2132083641; // string
  
  public static final int graphql_tag_filed_slot_times = 2132083642; // string
  
  public static final int graphql_tag_get_account_profile_and_memberships = 2132083643; // string
  
  public static final int graphql_tag_get_order = 2132083644; // string
  
  public static final int graphql_tag_get_orders = 2132083645; // string
  
  public static final int graphql_tag_get_pending_orders = 2132083646; // string
  
  public static final int graphql_tag_get_previous_orders = 2132083647; // string
  
  public static final int graphql_tag_get_shop = 2132083648; // string
  
  public static final int graphql_tag_get_trolley = 2132083649; // string
  
  public static final int graphql_tag_initiate_amend_order = 2132083650; // string
  
  public static final int graphql_tag_logout = 2132083651; // string
  
  public static final int graphql_tag_new_session = 2132083652; // string
  
  public static final int graphql_tag_refresh_session = 2132083653; // string
  
  public static final int graphql_tag_scan_item = 2132083654; // string
  
  public static final int graphql_tag_set_address_and_marketing_preferences = 2132083655; // string
  
  public static final int graphql_tag_set_contact_address_and_marketing_preferences = 2132083656; // string
  
  public static final int graphql_tag_shop_status = 2132083657; // string
  
  public static final int graphql_tag_slot_charges = 2132083658; // string
  
  public static final int graphql_tag_slot_dates = 2132083659; // string
  
  public static final int graphql_tag_slot_days = 2132083660; // string
  
  public static final int graphql_tag_update_marketing_preferences = 2132083661; // string
  
  public static final int graphql_tag_update_shop = 2132083662; // string
  
  public static final int graphql_tag_update_trolley_item = 2132083663; // string
  
  /**
   * 2132083664 and 2132083665 are free before this field, and 2132083667 and 2132083668 after it.
   */
  public static final int heapDeviceTypeIdentifier = 2132083666; // string
  
  public static final int hide_bottom_view_on_scroll_behavior = 2132083669; // string
  
  /**
   * Eight free values, 2132083670 to 2132083677, lie before 2132083678, then 30, 2132083679 to
   * 2132083708, after it.
   */
  public static final int home_bottom_nav_warning_badge_text = 2132083678; // string
  
  /**
   * Four consecutive values run from 2132083709 to 2132083712, then 2132083713 is free.
   */
  public static final int how_to_use_online_vouchers_c2c_text_two = 2132083709; // string
  
  public static final int how_to_use_online_vouchers_c2c_title_one = 2132083710; // string
  
  public static final int how_to_use_online_vouchers_text_one = 2132083711; // string
  
  public static final int how_to_use_online_vouchers_title_two = 2132083712; // string
  
  /**
   * Five consecutive values run from 2132083714 to 2132083718, then 2132083719 is free before
   * 2132083720 and 2132083721.
   */
  public static final int hub_competitions_title = 2132083714; // string
  
  public static final int hub_salutation = 2132083715; // string
  
  public static final int hub_title = 2132083716; // string
  
  public static final int hub_vouchers_error = 2132083717; // string
  
  public static final int icon_content_description = 2132083718; // string
  
  public static final int image_repository_url = 2132083720; // string
  
  public static final int in_progress = 2132083721; // string
  
  /**
   * Nine free values, 2132083722 to 2132083730, then four consecutive ones, 2132083731 to
   * 2132083734.
   */
  public static final int in_store_onboarding_bottom_sheet_coarse_permission_granted_description = 2132083731; // string
  
  public static final int in_store_onboarding_bottom_sheet_coarse_permission_granted_title = 2132083732; // string
  
  public static final int in_store_onboarding_bottom_sheet_permission_denied_description = 2132083733; // string
  
  public static final int in_store_onboarding_bottom_sheet_permission_denied_title = 2132083734; // string
  
  /**
   * Thirteen free values, 2132083735 to 2132083747, lie before this field, and three, 2132083749
   * to 2132083751, after it.
   */
  public static final int in_trolley_label = 2132083748; // string
  
  public static final int indeterminate = 2132083752; // string
  
  /**
   * 21 free values, 2132083753 to 2132083773, then fourteen consecutive ones from 2132083774
   * through item_view_role_description at 2132083787. The eleven ipick_ names fill the first
   * eleven of them.
   */
  public static final int ipick_chosen_snackbar_description = 2132083774; // string
  
  public static final int ipick_chosen_spg_snackbar_description = 2132083775; // string
  
  public static final int ipick_chosen_success_snackbar_title = 2132083776; // string
  
  public static final int ipick_deselect_success_snackbar_title = 2132083777; // string
  
  public static final int ipick_deselect_this_voucher = 2132083778; // string
  
  public static final int ipick_deselected_snackbar_description = 2132083779; // string
  
  public static final int ipick_select_by = 2132083780; // string
  
  public static final int ipick_select_this_voucher = 2132083781; // string
  
  public static final int ipick_voucher_no_longer_available_description = 2132083782; // string
  
  public static final int ipick_voucher_no_longer_available_title = 2132083783; // string
  
  public static final int ipick_voucher_no_more_selections_title = 2132083784; // string
  
  public static final int issuer_id = 2132083785; // string
  
  public static final int issuer_name = 2132083786; // string
  
  public static final int item_view_role_description = 2132083787; // string
  
  /**
   * 2132083788 is free. The header takes 2132083789, and the four tick_ names follow on 2132083790
   * to 2132083793 in the order of their numeric suffix, so tick_3 is the header's value plus
   * three.
   */
  public static final int join_ralteZo_header = 2132083789; // string
  
  public static final int join_ralteZo_tick_1 = 2132083790; // string
  
  public static final int join_ralteZo_tick_2 = 2132083791; // string
  
  public static final int join_ralteZo_tick_3 = 2132083792; // string
  
  public static final int join_ralteZo_tick_4 = 2132083793; // string
  
  public static final int join_ralteZo_title = 2132083794; // string
  
  /**
   * Fourteen free values, 2132083795 to 2132083808, lie before 2132083809, and 2132083810 is free
   * after it.
   */
  public static final int just_now = 2132083809; // string
  
  public static final int landing_screen_content_path = 2132083811; // string
  
  public static final int last_name_error_no_content = 2132083812; // string
  
  public static final int last_name_label = 2132083813; // string
  
  /**
   * Nine free values, 2132083814 to 2132083822, then 38 consecutive lb_ values, 2132083823 through
   * 2132083860.
   */
  public static final int lb_control_display_fast_forward_multiplier = 2132083823; // string
  
  public static final int lb_control_display_rewind_multiplier = 2132083824; // string
  
  public static final int lb_guidedaction_continue_title = 2132083825; // string
  
  public static final int lb_guidedaction_finish_title = 2132083826; // string
  
  public static final int lb_media_player_error = 2132083827; // string
  
  /**
   * The name mixes cases, ending in contentDescription. Java matches identifiers exactly, so a
   * lower-case spelling elsewhere would name a different field and fail to compile.
   */
  public static final int lb_navigation_menu_contentDescription = 2132083828; // string
  
  public static final int lb_onboarding_accessibility_next = 2132083829; // string
  
  public static final int lb_onboarding_get_started = 2132083830; // string
  
  public static final int lb_playback_controls_closed_captioning_disable = 2132083831; // string
  
  public static final int lb_playback_controls_closed_captioning_enable = 2132083832; // string
  
  public static final int lb_playback_controls_fast_forward = 2132083833; // string
  
  public static final int lb_playback_controls_fast_forward_multiplier = 2132083834; // string
  
  public static final int lb_playback_controls_hidden = 2132083835; // string
  
  public static final int lb_playback_controls_high_quality_disable = 2132083836; // string
  
  public static final int lb_playback_controls_high_quality_enable = 2132083837; // string
  
  public static final int lb_playback_controls_more_actions = 2132083838; // string
  
  public static final int lb_playback_controls_pause = 2132083839; // string
  
  public static final int lb_playback_controls_picture_in_picture = 2132083840; // string
  
  public static final int lb_playback_controls_play = 2132083841; // string
  
  public static final int lb_playback_controls_repeat_all = 2132083842; // string
  
  public static final int lb_playback_controls_repeat_none = 2132083843; // string
  
  public static final int lb_playback_controls_repeat_one = 2132083844; // string
  
  public static final int lb_playback_controls_rewind = 2132083845; // string
  
  public static final int lb_playback_controls_rewind_multiplier = 2132083846; // string
  
  public static final int lb_playback_controls_shown = 2132083847; // string
  
  public static final int lb_playback_controls_shuffle_disable = 2132083848; // string
  
  public static final int lb_playback_controls_shuffle_enable = 2132083849; // string
  
  public static final int lb_playback_controls_skip_next = 2132083850; // string
  
  public static final int lb_playback_controls_skip_previous = 2132083851; // string
  
  public static final int lb_playback_controls_thumb_down = 2132083852; // string
  
  public static final int lb_playback_controls_thumb_down_outline = 2132083853; // string
  
  public static final int lb_playback_controls_thumb_up = 2132083854; // string
  
  public static final int lb_playback_controls_thumb_up_outline = 2132083855; // string
  
  public static final int lb_playback_time_separator = 2132083856; // string
  
  public static final int lb_search_bar_hint = 2132083857; // string
  
  public static final int lb_search_bar_hint_speech = 2132083858; // string
  
  public static final int lb_search_bar_hint_with_title = 2132083859; // string
  
  public static final int lb_search_bar_hint_with_title_speech = 2132083860; // string
  
  /**
   * Eleven free values, 2132083861 to 2132083871, lie before 2132083872, and twenty, 2132083873 to
   * 2132083892, after it.
   */
  public static final int loading_dialog_text = 2132083872; // string
  
  /**
   * A run of 72 consecutive values starts here at 2132083893 and carries through login_, loyalty_,
   * m3_ and m3c_ names to 2132083964.
   */
  public static final int login_visit_website_url = 2132083893; // string
  
  public static final int loyalty_class_id = 2132083894; // string
  
  public static final int loyalty_hub_benefits_content_path = 2132083895; // string
  
  public static final int loyalty_hub_raltezo_card_cta = 2132083896; // string
  
  public static final int m3_sys_motion_easing_emphasized = 2132083897; // string
  
  public static final int m3_sys_motion_easing_emphasized_accelerate = 2132083898; // string
  
  public static final int m3_sys_motion_easing_emphasized_decelerate = 2132083899; // string
  
  public static final int m3_sys_motion_easing_emphasized_path_data = 2132083900; // string
  
  public static final int m3_sys_motion_easing_legacy = 2132083901; // string
  
  public static final int m3_sys_motion_easing_legacy_accelerate = 2132083902; // string
  
  public static final int m3_sys_motion_easing_legacy_decelerate = 2132083903; // string
  
  public static final int m3_sys_motion_easing_linear = 2132083904; // string
  
  public static final int m3_sys_motion_easing_standard = 2132083905; // string
  
  public static final int m3_sys_motion_easing_standard_accelerate = 2132083906; // string
  
  public static final int m3_sys_motion_easing_standard_decelerate = 2132083907; // string
  
  /**
   * The 57 m3c_ names sit on 2132083908 through 2132083964 without a break, ending the 72-value
   * run.
   */
  public static final int m3c_bottom_sheet_collapse_description = 2132083908; // string
  
  public static final int m3c_bottom_sheet_dismiss_description = 2132083909; // string
  
  public static final int m3c_bottom_sheet_drag_handle_description = 2132083910; // string
  
  public static final int m3c_bottom_sheet_expand_description = 2132083911; // string
  
  public static final int m3c_bottom_sheet_pane_title = 2132083912; // string
  
  public static final int m3c_date_input_headline = 2132083913; // string
  
  public static final int m3c_date_input_headline_description = 2132083914; // string
  
  public static final int m3c_date_input_invalid_for_pattern = 2132083915; // string
  
  public static final int m3c_date_input_invalid_not_allowed = 2132083916; // string
  
  public static final int m3c_date_input_invalid_year_range = 2132083917; // string
  
  public static final int m3c_date_input_label = 2132083918; // string
  
  public static final int m3c_date_input_no_input_description = 2132083919; // string
  
  public static final int m3c_date_input_title = 2132083920; // string
  
  public static final int m3c_date_picker_headline = 2132083921; // string
  
  public static final int m3c_date_picker_headline_description = 2132083922; // string
  
  public static final int m3c_date_picker_navigate_to_year_description = 2132083923; // string
  
  public static final int m3c_date_picker_no_selection_description = 2132083924; // string
  
  public static final int m3c_date_picker_scroll_to_earlier_years = 2132083925; // string
  
  public static final int m3c_date_picker_scroll_to_later_years = 2132083926; // string
  
  public static final int m3c_date_picker_switch_to_calendar_mode = 2132083927; // string
  
  public static final int m3c_date_picker_switch_to_day_selection = 2132083928; // string
  
  public static final int m3c_date_picker_switch_to_input_mode = 2132083929; // string
  
  public static final int m3c_date_picker_switch_to_next_month = 2132083930; // string
  
  public static final int m3c_date_picker_switch_to_previous_month = 2132083931; // string
  
  public static final int m3c_date_picker_switch_to_year_selection = 2132083932; // string
  
  public static final int m3c_date_picker_title = 2132083933; // string
  
  public static final int m3c_date_picker_today_description = 2132083934; // string
  
  public static final int m3c_date_picker_year_picker_pane_title = 2132083935; // string
  
  public static final int m3c_date_range_input_invalid_range_input = 2132083936; // string
  
  public static final int m3c_date_range_input_title = 2132083937; // string
  
  public static final int m3c_date_range_picker_day_in_range = 2132083938; // string
  
  public static final int m3c_date_range_picker_end_headline = 2132083939; // string
  
  public static final int m3c_date_range_picker_scroll_to_next_month = 2132083940; // string
  
  public static final int m3c_date_range_picker_scroll_to_previous_month = 2132083941; // string
  
  public static final int m3c_date_range_picker_start_headline = 2132083942; // string
  
  public static final int m3c_date_range_picker_title = 2132083943; // string
  
  public static final int m3c_dialog = 2132083944; // string
  
  public static final int m3c_dropdown_menu_collapsed = 2132083945; // string
  
  public static final int m3c_dropdown_menu_expanded = 2132083946; // string
  
  public static final int m3c_dropdown_menu_toggle = 2132083947; // string
  
  public static final int m3c_search_bar_search = 2132083948; // string
  
  public static final int m3c_snackbar_dismiss = 2132083949; // string
  
  public static final int m3c_suggestions_available = 2132083950; // string
  
  public static final int m3c_time_picker_am = 2132083951; // string
  
  public static final int m3c_time_picker_hour = 2132083952; // string
  
  public static final int m3c_time_picker_hour_24h_suffix = 2132083953; // string
  
  public static final int m3c_time_picker_hour_selection = 2132083954; // string
  
  public static final int m3c_time_picker_hour_suffix = 2132083955; // string
  
  public static final int m3c_time_picker_hour_text_field = 2132083956; // string
  
  public static final int m3c_time_picker_minute = 2132083957; // string
  
  public static final int m3c_time_picker_minute_selection = 2132083958; // string
  
  public static final int m3c_time_picker_minute_suffix = 2132083959; // string
  
  public static final int m3c_time_picker_minute_text_field = 2132083960; // string
  
  public static final int m3c_time_picker_period_toggle_description = 2132083961; // string
  
  public static final int m3c_time_picker_pm = 2132083962; // string
  
  public static final int m3c_tooltip_long_press_label = 2132083963; // string
  
  public static final int m3c_tooltip_pane_description = 2132083964; // string
  
  /**
   * 44 free values, 2132083965 to 2132084008, then five consecutive marketing_preferences_ values,
   * 2132084009 to 2132084013.
   */
  public static final int marketing_preferences_complete_account = 2132084009; // string
  
  public static final int marketing_preferences_custom_options_title = 2132084010; // string
  
  public static final int marketing_preferences_description = 2132084011; // string
  
  public static final int marketing_preferences_description_my_alrato = 2132084012; // string
  
  public static final int marketing_preferences_detailed_preferences_info = 2132084013; // string
  
  /**
   * Five free values, 2132084014 to 2132084018, then four consecutive ones, 2132084019 to
   * 2132084022.
   */
  public static final int marketing_preferences_john_lewis = 2132084019; // string
  
  public static final int marketing_preferences_john_lewis_financial_services = 2132084020; // string
  
  public static final int marketing_preferences_my_alrato_loyalty_scheme = 2132084021; // string
  
  public static final int marketing_preferences_no_option = 2132084022; // string
  
  /**
   * 2132084023 and 2132084024 are free, then three consecutive values, 2132084025 to 2132084027,
   * then 2132084028 is free.
   */
  public static final int marketing_preferences_source_set = 2132084025; // string
  
  public static final int marketing_preferences_source_update = 2132084026; // string
  
  public static final int marketing_preferences_title = 2132084027; // string
  
  /**
   * A run of 25 consecutive values begins at 2132084029 and continues through the material_ names
   * to 2132084053.
   */
  public static final int marketing_preferences_validation = 2132084029; // string
  
  /**
   * marketing_preferences_alrato would sort first among these names by letter, but its value,
   * 2132084030, places it between validation and yes_option.
   */
  public static final int marketing_preferences_alrato = 2132084030; // string
  
  public static final int marketing_preferences_yes_option = 2132084031; // string
  
  public static final int material_clock_display_divider = 2132084032; // string
  
  public static final int material_clock_toggle_content_description = 2132084033; // string
  
  public static final int material_hour_24h_suffix = 2132084034; // string
  
  public static final int material_hour_selection = 2132084035; // string
  
  public static final int material_hour_suffix = 2132084036; // string
  
  public static final int material_minute_selection = 2132084037; // string
  
  public static final int material_minute_suffix = 2132084038; // string
  
  public static final int material_motion_easing_accelerated = 2132084039; // string
  
  public static final int material_motion_easing_decelerated = 2132084040; // string
  
  public static final int material_motion_easing_emphasized = 2132084041; // string
  
  public static final int material_motion_easing_linear = 2132084042; // string
  
  public static final int material_motion_easing_standard = 2132084043; // string
  
  public static final int material_slider_range_end = 2132084044; // string
  
  public static final int material_slider_range_start = 2132084045; // string
  
  public static final int material_slider_value = 2132084046; // string
  
  public static final int material_timepicker_am = 2132084047; // string
  
  public static final int material_timepicker_clock_mode_description = 2132084048; // string
  
  public static final int material_timepicker_hour = 2132084049; // string
  
  public static final int material_timepicker_minute = 2132084050; // string
  
  public static final int material_timepicker_pm = 2132084051; // string
  
  public static final int material_timepicker_select_time = 2132084052; // string
  
  public static final int material_timepicker_text_input_mode_description = 2132084053; // string
  
  /**
   * Four free values, 2132084054 to 2132084057, then seven consecutive mcsdk_ values, 2132084058
   * to 2132084064.
   */
  public static final int mcsdk_content_description_close_button = 2132084058; // string
  
  public static final int mcsdk_content_description_image = 2132084059; // string
  
  public static final int mcsdk_default_notification_channel_name = 2132084060; // string
  
  public static final int mcsdk_foreground_notification_channel_name = 2132084061; // string
  
  public static final int mcsdk_iam_activity_label = 2132084062; // string
  
  public static final int mcsdk_image_aspect_ratio = 2132084063; // string
  
  public static final int mcsdk_notification_activity_label = 2132084064; // string
  
  /**
   * Seven free values, 2132084065 to 2132084071, then nine consecutive ones to 2132084080. Bullets
   * 1 to 5 take 2132084072 to 2132084076, each one above the previous.
   */
  public static final int membership_benefits_bullet_1 = 2132084072; // string
  
  public static final int membership_benefits_bullet_2 = 2132084073; // string
  
  public static final int membership_benefits_bullet_3 = 2132084074; // string
  
  public static final int membership_benefits_bullet_4 = 2132084075; // string
  
  public static final int membership_benefits_bullet_5 = 2132084076; // string
  
  public static final int membership_card_bottom_tip = 2132084077; // string
  
  public static final int membership_number = 2132084078; // string
  
  public static final int membership_number_copied = 2132084079; // string
  
  public static final int membership_number_copy_label = 2132084080; // string
  
  /**
   * Six free values, 2132084081 to 2132084086, then 62 consecutive mtrl_ values, 2132084087
   * through 2132084148.
   */
  public static final int mtrl_badge_numberless_content_description = 2132084087; // string
  
  public static final int mtrl_checkbox_button_icon_path_checked = 2132084088; // string
  
  public static final int mtrl_checkbox_button_icon_path_group_name = 2132084089; // string
  
  public static final int mtrl_checkbox_button_icon_path_indeterminate = 2132084090; // string
  
  public static final int mtrl_checkbox_button_icon_path_name = 2132084091; // string
  
  public static final int mtrl_checkbox_button_path_checked = 2132084092; // string
  
  public static final int mtrl_checkbox_button_path_group_name = 2132084093; // string
  
  public static final int mtrl_checkbox_button_path_name = 2132084094; // string
  
  public static final int mtrl_checkbox_button_path_unchecked = 2132084095; // string
  
  public static final int mtrl_checkbox_state_description_checked = 2132084096; // string
  
  public static final int mtrl_checkbox_state_description_indeterminate = 2132084097; // string
  
  public static final int mtrl_checkbox_state_description_unchecked = 2132084098; // string
  
  public static final int mtrl_chip_close_icon_content_description = 2132084099; // string
  
  public static final int mtrl_exceed_max_badge_number_content_description = 2132084100; // string
  
  public static final int mtrl_exceed_max_badge_number_suffix = 2132084101; // string
  
  public static final int mtrl_picker_a11y_next_month = 2132084102; // string
  
  public static final int mtrl_picker_a11y_prev_month = 2132084103; // string
  
  public static final int mtrl_picker_announce_current_range_selection = 2132084104; // string
  
  public static final int mtrl_picker_announce_current_selection = 2132084105; // string
  
  public static final int mtrl_picker_announce_current_selection_none = 2132084106; // string
  
  public static final int mtrl_picker_cancel = 2132084107; // string
  
  public static final int mtrl_picker_confirm = 2132084108; // string
  
  public static final int mtrl_picker_date_header_selected = 2132084109; // string
  
  public static final int mtrl_picker_date_header_title = 2132084110; // string
  
  public static final int mtrl_picker_date_header_unselected = 2132084111; // string
  
  public static final int mtrl_picker_day_of_week_column_header = 2132084112; // string
  
  public static final int mtrl_picker_end_date_description = 2132084113; // string
  
  public static final int mtrl_picker_invalid_format = 2132084114; // string
  
  public static final int mtrl_picker_invalid_format_example = 2132084115; // string
  
  public static final int mtrl_picker_invalid_format_use = 2132084116; // string
  
  public static final int mtrl_picker_invalid_range = 2132084117; // string
  
  public static final int mtrl_picker_navigate_to_current_year_description = 2132084118; // string
  
  public static final int mtrl_picker_navigate_to_year_description = 2132084119; // string
  
  public static final int mtrl_picker_out_of_range = 2132084120; // string
  
  public static final int mtrl_picker_range_header_only_end_selected = 2132084121; // string
  
  public static final int mtrl_picker_range_header_only_start_selected = 2132084122; // string
  
  public static final int mtrl_picker_range_header_selected = 2132084123; // string
  
  public static final int mtrl_picker_range_header_title = 2132084124; // string
  
  public static final int mtrl_picker_range_header_unselected = 2132084125; // string
  
  public static final int mtrl_picker_save = 2132084126; // string
  
  public static final int mtrl_picker_start_date_description = 2132084127; // string
  
  public static final int mtrl_picker_text_input_date_hint = 2132084128; // string
  
  public static final int mtrl_picker_text_input_date_range_end_hint = 2132084129; // string
  
  public static final int mtrl_picker_text_input_date_range_start_hint = 2132084130; // string
  
  public static final int mtrl_picker_text_input_day_abbr = 2132084131; // string
  
  public static final int mtrl_picker_text_input_month_abbr = 2132084132; // string
  
  public static final int mtrl_picker_text_input_year_abbr = 2132084133; // string
  
  public static final int mtrl_picker_today_description = 2132084134; // string
  
  public static final int mtrl_picker_toggle_to_calendar_input_mode = 2132084135; // string
  
  public static final int mtrl_picker_toggle_to_day_selection = 2132084136; // string
  
  public static final int mtrl_picker_toggle_to_text_input_mode = 2132084137; // string
  
  public static final int mtrl_picker_toggle_to_year_selection = 2132084138; // string
  
  public static final int mtrl_switch_thumb_group_name = 2132084139; // string
  
  public static final int mtrl_switch_thumb_path_checked = 2132084140; // string
  
  public static final int mtrl_switch_thumb_path_morphing = 2132084141; // string
  
  public static final int mtrl_switch_thumb_path_name = 2132084142; // string
  
  public static final int mtrl_switch_thumb_path_pressed = 2132084143; // string
  
  public static final int mtrl_switch_thumb_path_unchecked = 2132084144; // string
  
  public static final int mtrl_switch_track_decoration_path = 2132084145; // string
  
  public static final int mtrl_switch_track_path = 2132084146; // string
  
  public static final int mtrl_timepicker_cancel = 2132084147; // string
  
  public static final int mtrl_timepicker_confirm = 2132084148; // string
  
  /**
   * Six free values, 2132084149 to 2132084154, then eight consecutive ones, 2132084155 to
   * 2132084162.
   */
  public static final int my_john_lewis_card_click_bottom_sheet_description = 2132084155; // string
  
  public static final int my_john_lewis_card_click_bottom_sheet_title = 2132084156; // string
  
  public static final int my_john_lewis_onboarding_message = 2132084157; // string
  
  public static final int my_john_lewis_onboarding_title = 2132084158; // string
  
  public static final int my_john_lewis_rewards_empty_description = 2132084159; // string
  
  public static final int my_john_lewis_rewards_empty_title = 2132084160; // string
  
  public static final int my_john_lewis_rewards_title_counter = 2132084161; // string
  
  public static final int my_john_lewis_rewards_title_zero_counter = 2132084162; // string
  
  /**
   * 44 free values, 2132084163 to 2132084206, then nine consecutive raltezo_ values, 2132084207 to
   * 2132084215. These follow the my_ names because of their values, not their spelling.
   */
  public static final int raltezo_competitions_url = 2132084207; // string
  
  public static final int raltezo_hub_create_account = 2132084208; // string
  
  public static final int raltezo_hub_sign_in = 2132084209; // string
  
  public static final int raltezo_join_raltezo_text = 2132084210; // string
  
  public static final int raltezo_join_raltezo_text_with_link = 2132084211; // string
  
  public static final int raltezo_link_card_button_text = 2132084212; // string
  
  public static final int raltezo_link_card_description = 2132084213; // string
  
  public static final int raltezo_link_card_title = 2132084214; // string
  
  public static final int raltezo_physical_card_url = 2132084215; // string
  
  /**
   * 2132084216 and 2132084217 are free, then five consecutive values run from 2132084218 to
   * 2132084222.
   */
  public static final int naked_host = 2132084218; // string
  
  public static final int nav_app_bar_navigate_up_description = 2132084219; // string
  
  public static final int nav_app_bar_open_drawer_description = 2132084220; // string
  
  public static final int navigation_menu = 2132084221; // string
  
  public static final int need_permissions_for_calendar = 2132084222; // string
  
  /**
   * Four free values, 2132084223 to 2132084226, lie before this field, and 2132084228 and
   * 2132084229 after it.
   */
  public static final int next_button_label = 2132084227; // string
  
  public static final int no_calendar_available = 2132084230; // string
  
  /**
   * 2132084231 and 2132084232 are free, then the five no_membership_ names take 2132084233 to
   * 2132084237.
   */
  public static final int no_membership_description_subtitle = 2132084233; // string
  
  public static final int no_membership_description_title = 2132084234; // string
  
  public static final int no_membership_join = 2132084235; // string
  
  public static final int no_membership_link = 2132084236; // string
  
  public static final int no_membership_toolbar_title = 2132084237; // string
  
  /**
   * 2132084238 and 2132084239 are free before 2132084240 and 2132084241, then 2132084242 is free
   * before 2132084243 and 2132084244.
   */
  public static final int no_vouchers_title = 2132084240; // string
  
  public static final int not_checked = 2132084241; // string
  
  public static final int not_selected = 2132084243; // string
  
  public static final int not_toggled = 2132084244; // string
  
  /**
   * Five free values, 2132084245 to 2132084249, lie before three consecutive ones, 2132084250 to
   * 2132084252.
   */
  public static final int notification_opt_in_cta_label = 2132084250; // string
  
  public static final int notification_opt_in_subtitle = 2132084251; // string
  
  public static final int notification_opt_in_title = 2132084252; // string
  
  /**
   * Four free values, 2132084253 to 2132084256, lie before this field, and 2132084258 after it.
   */
  public static final int now_in_trolley_announcement = 2132084257; // string
  
  /**
   * Four consecutive oauth_ values run from 2132084259 to 2132084262, then six values, 2132084263
   * to 2132084268, are free.
   */
  public static final int oauth_authorization_url = 2132084259; // string
  
  public static final int oauth_logout_url = 2132084260; // string
  
  public static final int oauth_registration_url = 2132084261; // string
  
  public static final int oauth_token_url = 2132084262; // string
  
  public static final int ok_button = 2132084269; // string
  
  public static final int ok_understood = 2132084270; // string
  
  /**
   * Four free values, 2132084271 to 2132084274, then four consecutive ones, 2132084275 to
   * 2132084278.
   */
  public static final int online_issues_url = 2132084275; // string
  
  public static final int opt_in_cta_label = 2132084276; // string
  
  public static final int opt_in_subtitle = 2132084277; // string
  
  public static final int opt_in_title = 2132084278; // string
  
  public static final int orb_search_action = 2132084282; // string
  
  /**
   * The widest hole in the table lies just above this field: 119 free values, 2132084283 to
   * 2132084401, between orb_search_action and order_details_url.
   */
  public static final int order_details_url = 2132084402; // string
  
  /**
   * 28 free values, 2132084403 to 2132084430, lie before this field, and 21, 2132084432 to
   * 2132084452, after it.
   */
  public static final int paging_button_description = 2132084431; // string
  
  public static final int password_toggle_content_description = 2132084453; // string
  
  /**
   * Four free values, 2132084454 to 2132084457, then four consecutive path_ values, 2132084458 to
   * 2132084461.
   */
  public static final int path_password_eye = 2132084458; // string
  
  public static final int path_password_eye_mask_strike_through = 2132084459; // string
  
  public static final int path_password_eye_mask_visible = 2132084460; // string
  
  public static final int path_password_strike_through = 2132084461; // string
  
  /**
   * 29 free values, 2132084462 to 2132084490, then three consecutive ones, 2132084491 to
   * 2132084493.
   */
  public static final int plastic_ralteZo_card_url = 2132084491; // string
  
  public static final int play_store_app_deep_link = 2132084492; // string
  
  public static final int play_store_app_url = 2132084493; // string
  
  /**
   * 22 free values, 2132084494 to 2132084515, then 2132084516 and 2132084517 next to each other.
   */
  public static final int privacy_notice_placeholder = 2132084516; // string
  
  public static final int privacy_notice_url = 2132084517; // string
  
  /**
   * 30 free values, 2132084518 to 2132084547, lie before 2132084548, and two, 2132084549 and
   * 2132084550, after it.
   */
  public static final int product_attributes_accessibility = 2132084548; // string
  
  public static final int product_deposit_charge = 2132084551; // string
  
  public static final int product_deposit_charge_description = 2132084552; // string
  
  /**
   * 23 free values lie on each side of this field: 2132084553 to 2132084575 before it and
   * 2132084577 to 2132084599 after it.
   */
  public static final int product_disclaimer_url = 2132084576; // string
  
  public static final int product_rating_accessibility = 2132084600; // string
  
  /**
   * Eight free values, 2132084601 to 2132084608, lie before 2132084609, and six, 2132084610 to
   * 2132084615, before the next field.
   */
  public static final int product_size_per_kg = 2132084609; // string
  
  public static final int product_url = 2132084616; // string
  
  public static final int programme_name = 2132084619; // string
  
  /**
   * Eight free values, 2132084620 to 2132084627, then five consecutive ones, 2132084628 to
   * 2132084632.
   */
  public static final int quantity_unit_grams = 2132084628; // string
  
  public static final int range_end = 2132084629; // string
  
  public static final int range_start = 2132084630; // string
  
  public static final int rating_no_reviews = 2132084631; // string
  
  public static final int rating_view_count = 2132084632; // string
  
  /**
   * 31 free values, 2132084633 to 2132084663, lie before 2132084664, then single free values at
   * 2132084665 and 2132084667.
   */
  public static final int recipes_url = 2132084664; // string
  
  public static final int reduce_quantity_button_label = 2132084666; // string
  
  public static final int refresh_now_cta = 2132084668; // string
  
  public static final int refreshing_cta = 2132084669; // string
  
  /**
   * 2132084670 and 2132084671 are free, then four consecutive values, 2132084672 to 2132084675.
   */
  public static final int registration_next_button = 2132084672; // string
  
  public static final int registration_toolbar_title = 2132084673; // string
  
  public static final int remove_from_calendar = 2132084674; // string
  
  public static final int remove_from_calendar_with_type = 2132084675; // string
  
  /**
   * 2132084676 and 2132084677 are free before this field, and eleven, 2132084680 to 2132084690,
   * after the next one.
   */
  public static final int remove_from_trolley_button_label = 2132084678; // string
  
  public static final int reorder = 2132084679; // string
  
  public static final int retry_button = 2132084691; // string
  
  /**
   * 59 free values, 2132084692 to 2132084750, lie before this field, and 2132084752 after it.
   */
  public static final int search_menu_title = 2132084751; // string
  
  public static final int search_no_results_message_alternative = 2132084753; // string
  
  public static final int search_no_results_suggestion_alternative = 2132084754; // string
  
  /**
   * 29 free values, 2132084755 to 2132084783, then three consecutive ones, 2132084784 to
   * 2132084786, then 2132084787 is free.
   */
  public static final int searchbar_scrolling_view_behavior = 2132084784; // string
  
  public static final int searchview_clear_text_content_description = 2132084785; // string
  
  public static final int searchview_navigation_content_description = 2132084786; // string
  
  public static final int seen_product_onscreen_with_id_set = 2132084788; // string
  
  /**
   * From 2132084791 the next three fields step by three, to 2132084794, 2132084797 and 2132084800,
   * with two free values between each pair of neighbours.
   */
  public static final int selected = 2132084791; // string
  
  public static final int settings = 2132084794; // string
  
  public static final int share = 2132084797; // string
  
  public static final int shop_by_category = 2132084800; // string
  
  /**
   * Ten free values, 2132084801 to 2132084810, then three consecutive ones, 2132084811 to
   * 2132084813.
   */
  public static final int shopping_context = 2132084811; // string
  
  public static final int shopping_list_above_drag_item_content_description = 2132084812; // string
  
  public static final int shopping_list_accessibility_name = 2132084813; // string
  
  /**
   * 2132084814 and 2132084815 are free, then twenty consecutive shopping_list_ values run from
   * 2132084816 to 2132084835.
   */
  public static final int shopping_list_clear_item_text_content_description = 2132084816; // string
  
  public static final int shopping_list_drag_item_content_description = 2132084817; // string
  
  public static final int shopping_list_end_of_list_drag_item_content_description = 2132084818; // string
  
  public static final int shopping_list_fragment_add_items = 2132084819; // string
  
  public static final int shopping_list_fragment_add_more_items = 2132084820; // string
  
  public static final int shopping_list_fragment_delete = 2132084821; // string
  
  public static final int shopping_list_fragment_delete_ticked_items = 2132084822; // string
  
  public static final int shopping_list_fragment_multi_search_tooltip_text = 2132084823; // string
  
  public static final int shopping_list_fragment_search = 2132084824; // string
  
  public static final int shopping_list_fragment_show_ticket = 2132084825; // string
  
  public static final int shopping_list_fragment_tick_all = 2132084826; // string
  
  public static final int shopping_list_fragment_untick_all = 2132084827; // string
  
  public static final int shopping_list_icon_content_description = 2132084828; // string
  
  /**
   * The four onboarding steps sit on 2132084829 to 2132084832 in the order of their numeric
   * suffix.
   */
  public static final int shopping_list_onboarding_description_step_1 = 2132084829; // string
  
  public static final int shopping_list_onboarding_description_step_2 = 2132084830; // string
  
  public static final int shopping_list_onboarding_description_step_3 = 2132084831; // string
  
  public static final int shopping_list_onboarding_description_step_4 = 2132084832; // string
  
  public static final int shopping_list_recycler_content_description = 2132084833; // string
  
  public static final int shopping_list_recycler_show_ticked_content_description = 2132084834; // string
  
  public static final int shopping_list_start_drag_item_content_description = 2132084835; // string
  
  /**
   * 2132084836 is free, then three consecutive values, 2132084837 to 2132084839, end the
   * shopping_list_ names.
   */
  public static final int shopping_list_tick_all_content_description = 2132084837; // string
  
  public static final int shopping_list_tick_item_content_description = 2132084838; // string
  
  public static final int shopping_list_title = 2132084839; // string
  
  /**
   * 28 free values, 2132084840 to 2132084867, lie before this field, and 2132084870 and 2132084871
   * after the next.
   */
  public static final int show_less = 2132084868; // string
  
  public static final int show_more = 2132084869; // string
  
  public static final int side_sheet_accessibility_pane_title = 2132084872; // string
  
  public static final int side_sheet_behavior = 2132084873; // string
  
  /**
   * 55 free values, 2132084874 to 2132084928, then four consecutive snackbar_ values, 2132084929
   * to 2132084932.
   */
  public static final int snackbar_dismiss = 2132084929; // string
  
  public static final int snackbar_no_internet_connection = 2132084930; // string
  
  public static final int snackbar_retry = 2132084931; // string
  
  public static final int snackbar_the_request_failed = 2132084932; // string
  
  /**
   * 2132084933 and 2132084934 are free. The 172 spg_ names then fall into three runs: 93 values
   * from 2132084935 to 2132085027, 34 from 2132085030 to 2132085063, and 45 from 2132085065 to
   * 2132085109.
   */
  public static final int spg_account = 2132084935; // string
  
  public static final int spg_account_exit_scan_pay_go_cta = 2132084936; // string
  
  public static final int spg_account_feedback_header = 2132084937; // string
  
  public static final int spg_account_feedback_option = 2132084938; // string
  
  public static final int spg_account_label = 2132084939; // string
  
  public static final int spg_account_locked_description = 2132084940; // string
  
  public static final int spg_account_locked_title = 2132084941; // string
  
  public static final int spg_account_voucher_card_cta = 2132084942; // string
  
  public static final int spg_account_voucher_card_description = 2132084943; // string
  
  public static final int spg_account_voucher_card_title = 2132084944; // string
  
  public static final int spg_app_name = 2132084945; // string
  
  public static final int spg_banner_network_lost_text = 2132084946; // string
  
  public static final int spg_barcode = 2132084947; // string
  
  public static final int spg_barcode_detection_error_dialog_message = 2132084948; // string
  
  public static final int spg_barcode_detection_error_dialog_title = 2132084949; // string
  
  public static final int spg_before_you_start = 2132084950; // string
  
  public static final int spg_camera_permission_denied_description = 2132084951; // string
  
  public static final int spg_cancel = 2132084952; // string
  
  public static final int spg_cell_free_hot_drink_scan_wrcard_action = 2132084953; // string
  
  public static final int spg_cell_free_hot_drink_text = 2132084954; // string
  
  public static final int spg_cell_free_wifi_action = 2132084955; // string
  
  public static final int spg_cell_free_wifi_connected_text = 2132084956; // string
  
  public static final int spg_cell_free_wifi_text = 2132084957; // string
  
  public static final int spg_cell_vouchers_action = 2132084958; // string
  
  public static final int spg_cell_vouchers_text = 2132084959; // string
  
  public static final int spg_checkout = 2132084960; // string
  
  public static final int spg_checkout_action = 2132084961; // string
  
  public static final int spg_checkout_continue_text = 2132084962; // string
  
  public static final int spg_checkout_description = 2132084963; // string
  
  public static final int spg_checkout_pricing_savings = 2132084964; // string
  
  public static final int spg_checkout_pricing_totals = 2132084965; // string
  
  public static final int spg_clip_to_card_description = 2132084966; // string
  
  public static final int spg_clip_to_card_title = 2132084967; // string
  
  public static final int spg_clip_to_card_view_continue_shopping = 2132084968; // string
  
  public static final int spg_clip_to_card_view_vouchers = 2132084969; // string
  
  public static final int spg_close = 2132084970; // string
  
  public static final int spg_complete_shop_completed_payment_greeting = 2132084971; // string
  
  public static final int spg_complete_shop_completed_payment_title = 2132084972; // string
  
  public static final int spg_complete_shop_exit_scan_pay_go_dialog_message = 2132084973; // string
  
  public static final int spg_complete_shop_exit_scan_pay_go_dialog_title = 2132084974; // string
  
  public static final int spg_complete_shop_incomplete_payment_dialog_message = 2132084975; // string
  
  public static final int spg_complete_shop_incomplete_payment_dialog_title = 2132084976; // string
  
  public static final int spg_complete_shop_my_alrato_card = 2132084977; // string
  
  public static final int spg_complete_shop_pending_rescan_dialog_message = 2132084978; // string
  
  public static final int spg_complete_shop_pending_rescan_dialog_title = 2132084979; // string
  
  public static final int spg_complete_shop_ready_to_pay_hint = 2132084980; // string
  
  public static final int spg_complete_shop_ready_to_pay_second_subtitle = 2132084981; // string
  
  public static final int spg_complete_shop_ready_to_pay_subtitle_continue = 2132084982; // string
  
  public static final int spg_complete_shop_ready_to_pay_subtitle_generic = 2132084983; // string
  
  public static final int spg_complete_shop_ready_to_pay_subtitle_regular = 2132084984; // string
  
  public static final int spg_complete_shop_ready_to_pay_title_generic = 2132084985; // string
  
  public static final int spg_complete_shop_ready_to_pay_title_regular = 2132084986; // string
  
  public static final int spg_complete_shop_ready_to_pay_transaction_generic = 2132084987; // string
  
  public static final int spg_complete_shop_ready_to_pay_transaction_regular = 2132084988; // string
  
  public static final int spg_complete_shop_rescan_required_barcode_generation_failed_subtitle = 2132084989; // string
  
  public static final int spg_complete_shop_rescan_required_hint = 2132084990; // string
  
  public static final int spg_complete_shop_rescan_required_rescan_complete_cta = 2132084991; // string
  
  public static final int spg_complete_shop_rescan_required_second_subtitle = 2132084992; // string
  
  public static final int spg_complete_shop_rescan_required_subtitle = 2132084993; // string
  
  public static final int spg_complete_shop_rescan_required_title = 2132084994; // string
  
  public static final int spg_complete_shop_toolbar_text = 2132084995; // string
  
  public static final int spg_complete_shop_unable_to_exit_error_message = 2132084996; // string
  
  public static final int spg_complete_shop_unable_to_exit_error_title = 2132084997; // string
  
  public static final int spg_complete_shop_unexpected_error_message = 2132084998; // string
  
  public static final int spg_complete_shop_unexpected_error_title = 2132084999; // string
  
  /**
   * This field's value, 2132085000, lies in the middle of the first spg_ run and has no free
   * neighbour.
   */
  public static final int spg_complete_shop_view_vouchers = 2132085000; // string
  
  public static final int spg_confirm_location_different_store_button = 2132085001; // string
  
  public static final int spg_confirm_location_header = 2132085002; // string
  
  public static final int spg_confirm_location_start_shopping_button = 2132085003; // string
  
  public static final int spg_confirm_location_title = 2132085004; // string
  
  public static final int spg_conflict_title = 2132085005; // string
  
  public static final int spg_create_shop_error_message = 2132085006; // string
  
  public static final int spg_create_shop_error_title = 2132085007; // string
  
  public static final int spg_delete_action = 2132085008; // string
  
  public static final int spg_device_location_not_found_message = 2132085009; // string
  
  public static final int spg_device_location_not_found_title = 2132085010; // string
  
  public static final int spg_dialog_cancel = 2132085011; // string
  
  public static final int spg_dialog_try_again = 2132085012; // string
  
  public static final int spg_dismiss = 2132085013; // string
  
  public static final int spg_enable_camera_permission = 2132085014; // string
  
  public static final int spg_enable_location_permissions = 2132085015; // string
  
  public static final int spg_enable_precise_location = 2132085016; // string
  
  public static final int spg_enable_precise_location_message = 2132085017; // string
  
  public static final int spg_exit_description = 2132085018; // string
  
  public static final int spg_exit_description_with_save = 2132085019; // string
  
  public static final int spg_exit_spg = 2132085020; // string
  
  public static final int spg_exit_title = 2132085021; // string
  
  public static final int spg_feedback = 2132085022; // string
  
  public static final int spg_feedback_card_action = 2132085023; // string
  
  public static final int spg_feedback_card_description = 2132085024; // string
  
  public static final int spg_feedback_card_title = 2132085025; // string
  
  public static final int spg_feedback_description = 2132085026; // string
  
  public static final int spg_feedback_title = 2132085027; // string
  
  /**
   * 2132085028 and 2132085029 are free before this field, which starts the second spg_ run of 34
   * values.
   */
  public static final int spg_generic_error_description = 2132085030; // string
  
  public static final int spg_generic_error_hint = 2132085031; // string
  
  public static final int spg_given_permission_button = 2132085032; // string
  
  public static final int spg_has_multi_buy_offer = 2132085033; // string
  
  public static final int spg_has_multi_buy_offer_completed = 2132085034; // string
  
  public static final int spg_holding_screen_button_text = 2132085035; // string
  
  public static final int spg_holding_screen_description_sub_title = 2132085036; // string
  
  public static final int spg_holding_screen_description_title = 2132085037; // string
  
  public static final int spg_inform_location_description = 2132085038; // string
  
  public static final int spg_inform_location_description_with_location_services = 2132085039; // string
  
  public static final int spg_inform_location_no_nearby_branches_message = 2132085040; // string
  
  public static final int spg_inform_location_no_nearby_branches_title = 2132085041; // string
  
  public static final int spg_inform_location_qr_code_button = 2132085042; // string
  
  public static final int spg_inform_location_store_location_unavailable_message = 2132085043; // string
  
  public static final int spg_inform_location_store_location_unavailable_title = 2132085044; // string
  
  public static final int spg_inform_location_title = 2132085045; // string
  
  public static final int spg_inform_location_use_my_location_button = 2132085046; // string
  
  public static final int spg_loading_checkout = 2132085047; // string
  
  public static final int spg_location_services_required_message = 2132085048; // string
  
  public static final int spg_location_services_required_title = 2132085049; // string
  
  public static final int spg_network_lost_description = 2132085050; // string
  
  public static final int spg_network_lost_title = 2132085051; // string
  
  public static final int spg_network_restored_title = 2132085052; // string
  
  public static final int spg_no_internet_error_description = 2132085053; // string
  
  public static final int spg_no_internet_error_hint = 2132085054; // string
  
  public static final int spg_no_network_message = 2132085055; // string
  
  public static final int spg_no_network_title = 2132085056; // string
  
  public static final int spg_occasional_rescan_message = 2132085057; // string
  
  public static final int spg_occasional_rescan_title = 2132085058; // string
  
  public static final int spg_ok_got_it = 2132085059; // string
  
  public static final int spg_onboarding = 2132085060; // string
  
  public static final int spg_onboarding_welcome_button = 2132085061; // string
  
  public static final int spg_onboarding_welcome_description = 2132085062; // string
  
  public static final int spg_onboarding_welcome_title = 2132085063; // string
  
  /**
   * 2132085064 is free, the only hole between the second and third spg_ runs. This field starts
   * the third run of 45 values.
   */
  public static final int spg_precise_location_required_title = 2132085065; // string
  
  public static final int spg_qrcode_detection_error_dialog_message = 2132085066; // string
  
  public static final int spg_qrcode_detection_error_dialog_title = 2132085067; // string
  
  public static final int spg_quick_check_qr_code_cta = 2132085068; // string
  
  public static final int spg_quick_check_qr_code_description = 2132085069; // string
  
  public static final int spg_quick_check_qr_code_title = 2132085070; // string
  
  public static final int spg_remove = 2132085071; // string
  
  public static final int spg_remove_item_message = 2132085072; // string
  
  public static final int spg_remove_item_title = 2132085073; // string
  
  public static final int spg_request_permission_description = 2132085074; // string
  
  public static final int spg_request_permission_title = 2132085075; // string
  
  public static final int spg_retry = 2132085076; // string
  
  public static final int spg_return_to_shop = 2132085077; // string
  
  public static final int spg_save_and_exit_spg = 2132085078; // string
  
  public static final int spg_scan = 2132085079; // string
  
  public static final int spg_scan_an_item = 2132085080; // string
  
  public static final int spg_scan_end_of_transaction = 2132085081; // string
  
  public static final int spg_scan_product = 2132085082; // string
  
  public static final int spg_scan_product_switch = 2132085083; // string
  
  public static final int spg_scan_qr_code = 2132085084; // string
  
  public static final int spg_scan_request_failed_description = 2132085085; // string
  
  public static final int spg_scan_request_failed_title = 2132085086; // string
  
  public static final int spg_session_expired_dialog_message = 2132085087; // string
  
  public static final int spg_session_expired_dialog_title = 2132085088; // string
  
  public static final int spg_shop_exit_scan_pay_go = 2132085089; // string
  
  public static final int spg_shop_start_new_shop = 2132085090; // string
  
  public static final int spg_shopping_list_label = 2132085091; // string
  
  public static final int spg_timeout_description = 2132085092; // string
  
  public static final int spg_timeout_error_hint = 2132085093; // string
  
  public static final int spg_timeout_title = 2132085094; // string
  
  public static final int spg_toolbar_full_salutation = 2132085095; // string
  
  public static final int spg_toolbar_light_salutation = 2132085096; // string
  
  public static final int spg_toolbar_title = 2132085097; // string
  
  public static final int spg_tooltip_text = 2132085098; // string
  
  public static final int spg_total_label = 2132085099; // string
  
  public static final int spg_trolley = 2132085100; // string
  
  public static final int spg_trolley_item_title_label = 2132085101; // string
  
  public static final int spg_trolley_label = 2132085102; // string
  
  public static final int spg_update_request_failed_description = 2132085103; // string
  
  public static final int spg_update_request_failed_title = 2132085104; // string
  
  public static final int spg_weighted_item_increment_quantity_restriction_title = 2132085105; // string
  
  public static final int spg_weighted_item_quantity_restriction_description = 2132085106; // string
  
  public static final int spg_weighted_item_rescan_quantity_restriction_title = 2132085107; // string
  
  public static final int spg_welcome = 2132085108; // string
  
  public static final int spg_welcome_button_text = 2132085109; // string
  
  /**
   * 2132085110 is free, then four consecutive values run from 2132085111 to 2132085114.
   */
  public static final int sspr_url = 2132085111; // string
  
  public static final int state_empty = 2132085112; // string
  
  public static final int state_off = 2132085113; // string
  
  public static final int state_on = 2132085114; // string
  
  /**
   * 2132085115 and 2132085116 are free before this field, and 2132085118 after it.
   */
  public static final int status_bar_notification_info_overflow = 2132085117; // string
  
  public static final int stores_url = 2132085119; // string
  
  /**
   * Eleven free values, 2132085120 to 2132085130, lie before this pair, and 64, 2132085133 to
   * 2132085196, after it.
   */
  public static final int switch_role = 2132085131; // string
  
  public static final int tab = 2132085132; // string
  
  /**
   * Three consecutive values run from 2132085197 to 2132085199, then 2132085200 and 2132085201 are
   * free.
   */
  public static final int template_percent = 2132085197; // string
  
  public static final int terms_and_conditions_placeholder = 2132085198; // string
  
  public static final int terms_and_conditions_title = 2132085199; // string
  
  /**
   * Twenty-two consecutive values run from 2132085202 to 2132085223, taking the threshold_rewards_
   * names and title_error_no_content.
   */
  public static final int threshold_rewards_banner_spend = 2132085202; // string
  
  public static final int threshold_rewards_banner_value_to_unlock_reward = 2132085203; // string
  
  public static final int threshold_rewards_error_message = 2132085204; // string
  
  public static final int threshold_rewards_error_title = 2132085205; // string
  
  public static final int threshold_rewards_how_it_works_banner_all_rewards_unlocked_message = 2132085206; // string
  
  public static final int threshold_rewards_how_it_works_banner_all_rewards_unlocked_title = 2132085207; // string
  
  public static final int threshold_rewards_how_it_works_banner_title = 2132085208; // string
  
  public static final int threshold_rewards_how_it_works_close_cta = 2132085209; // string
  
  public static final int threshold_rewards_how_it_works_heading = 2132085210; // string
  
  public static final int threshold_rewards_how_it_works_screen_title = 2132085211; // string
  
  /**
   * The three how-it-works steps take 2132085212 to 2132085214 in the order of their numeric
   * suffix.
   */
  public static final int threshold_rewards_how_it_works_step_1 = 2132085212; // string
  
  public static final int threshold_rewards_how_it_works_step_2 = 2132085213; // string
  
  public static final int threshold_rewards_how_it_works_step_3 = 2132085214; // string
  
  public static final int threshold_rewards_hub_banner_all_rewards_unlocked = 2132085215; // string
  
  public static final int threshold_rewards_hub_banner_title = 2132085216; // string
  
  public static final int threshold_rewards_onboarding_close_cta = 2132085217; // string
  
  public static final int threshold_rewards_onboarding_message = 2132085218; // string
  
  public static final int threshold_rewards_onboarding_title = 2132085219; // string
  
  public static final int threshold_rewards_treats_reset = 2132085220; // string
  
  public static final int threshold_rewards_unlocked_bottom_sheet_button = 2132085221; // string
  
  public static final int threshold_rewards_unlocked_bottom_sheet_title = 2132085222; // string
  
  public static final int title_error_no_content = 2132085223; // string
  
  /**
   * Single free values lie at 2132085224 and 2132085226 around this field.
   */
  public static final int title_list_file_path = 2132085225; // string
  
  public static final int toggled = 2132085227; // string
  
  /**
   * 2132085228 and 2132085229 are free, then nine consecutive values run from 2132085230 to
   * 2132085238.
   */
  public static final int toolbar_content_description = 2132085230; // string
  
  public static final int toolbar_navigate_up_button_description = 2132085231; // string
  
  public static final int tooltip_accessibility_action_finished = 2132085232; // string
  
  public static final int tooltip_accessibility_action_next_tip = 2132085233; // string
  
  public static final int tooltip_accessibility_dismiss_all_tips = 2132085234; // string
  
  public static final int tooltip_description = 2132085235; // string
  
  public static final int tooltip_description_accessibility = 2132085236; // string
  
  public static final int tooltip_label = 2132085237; // string
  
  public static final int tooltip_step_indicator = 2132085238; // string
  
  /**
   * 22 free values, 2132085239 to 2132085260, lie before this field. The four trolley_measure_
   * names then step by two, 2132085261, 2132085263, 2132085265 and 2132085267, with one free value
   * between each pair.
   */
  public static final int trolley_measure_each_abbreviated = 2132085261; // string
  
  public static final int trolley_measure_gram_abbreviated = 2132085263; // string
  
  public static final int trolley_measure_kilogram_abbreviated = 2132085265; // string
  
  public static final int trolley_measure_pound_abbreviated = 2132085267; // string
  
  /**
   * 35 free values, 2132085268 to 2132085302, lie before this field, and five, 2132085304 to
   * 2132085308, after it.
   */
  public static final int trolley_url = 2132085303; // string
  
  public static final int try_again_button = 2132085309; // string
  
  /**
   * Eleven free values, 2132085310 to 2132085320, lie before this field, and five, 2132085322 to
   * 2132085326, after it.
   */
  public static final int user_country_label = 2132085321; // string
  
  public static final int user_title_label = 2132085327; // string
  
  /**
   * Three free values, 2132085328 to 2132085330, lie before this field, and 2132085332 after it.
   */
  public static final int view_all_event_categories = 2132085331; // string
  
  public static final int view_my_alrato_card_cta = 2132085333; // string
  
  /**
   * Three free values, 2132085334 to 2132085336, then 31 consecutive voucher_ and vouchers_
   * values, 2132085337 to 2132085367.
   */
  public static final int voucher_how_to_use_in_store_c2c_description = 2132085337; // string
  
  public static final int voucher_how_to_use_in_store_c2c_title = 2132085338; // string
  
  public static final int voucher_wallet_badge_label_online_only = 2132085339; // string
  
  public static final int voucher_wallet_badge_label_reward = 2132085340; // string
  
  public static final int voucher_wallet_badge_label_selected = 2132085341; // string
  
  public static final int voucher_wallet_badge_label_sponsored = 2132085342; // string
  
  public static final int voucher_wallet_empty_state_has_other_vouchers_title = 2132085343; // string
  
  public static final int voucher_wallet_empty_state_no_other_vouchers_title = 2132085344; // string
  
  public static final int voucher_wallet_help_faq_button = 2132085345; // string
  
  public static final int voucher_wallet_help_in_store_button = 2132085346; // string
  
  public static final int voucher_wallet_help_online_button = 2132085347; // string
  
  public static final int voucher_wallet_last_refresh_label = 2132085348; // string
  
  public static final int voucher_wallet_spg_title = 2132085349; // string
  
  public static final int voucher_wallet_t_c = 2132085350; // string
  
  public static final int voucher_wallet_use_online_bottom_sheet_title = 2132085351; // string
  
  public static final int voucher_wallet_valid_for_use_on = 2132085352; // string
  
  public static final int voucher_wallet_valid_for_use_until = 2132085353; // string
  
  public static final int voucher_wallet_valid_for_use_until_today = 2132085354; // string
  
  public static final int vouchers_all_your_vouchers_carousel_title = 2132085355; // string
  
  public static final int vouchers_complimentary_description = 2132085356; // string
  
  public static final int vouchers_complimentary_title = 2132085357; // string
  
  public static final int vouchers_faqs_url = 2132085358; // string
  
  public static final int vouchers_help_card_title = 2132085359; // string
  
  public static final int vouchers_ipick_description = 2132085360; // string
  
  public static final int vouchers_ipick_title = 2132085361; // string
  
  public static final int vouchers_money_off_description = 2132085362; // string
  
  public static final int vouchers_money_off_title = 2132085363; // string
  
  public static final int vouchers_newspapers_description = 2132085364; // string
  
  public static final int vouchers_newspapers_title = 2132085365; // string
  
  public static final int vouchers_notification_opt_in_allow_notification = 2132085366; // string
  
  public static final int vouchers_notification_opt_in_info = 2132085367; // string
  
  /**
   * 2132085368 is free, then ten consecutive values run from 2132085369 to
   * wallet_buy_button_place_holder at 2132085378. The alrato_ names sit after the vouchers_ names
   * because of their values.
   */
  public static final int alrato_card_toolbar_free_hot_drink_toolbar_title = 2132085369; // string
  
  public static final int alrato_card_toolbar_title = 2132085370; // string
  
  public static final int alrato_certificate_base_url = 2132085371; // string
  
  public static final int alrato_certificate_pin_digest_sha256 = 2132085372; // string
  
  public static final int alrato_collection_description = 2132085373; // string
  
  public static final int alrato_collection_title = 2132085374; // string
  
  public static final int alrato_delivery_description = 2132085375; // string
  
  public static final int alrato_delivery_title = 2132085376; // string
  
  public static final int alrato_digital_analytics_url = 2132085377; // string
  
  public static final int wallet_buy_button_place_holder = 2132085378; // string
  
  /**
   * Three free values, 2132085379 to 2132085381, then 2132085382 and 2132085383 side by side.
   */
  public static final int web_view_generic_error_message = 2132085382; // string
  
  public static final int website_cookies_url = 2132085383; // string
  
  /**
   * Twelve free values, 2132085384 to 2132085395, then the fourteen wismo_ names take 2132085396
   * through 2132085409 without a break.
   */
  public static final int wismo_cancelled = 2132085396; // string
  
  public static final int wismo_delivered = 2132085397; // string
  
  public static final int wismo_header_cancelled = 2132085398; // string
  
  public static final int wismo_header_completed = 2132085399; // string
  
  public static final int wismo_header_missed = 2132085400; // string
  
  public static final int wismo_header_next = 2132085401; // string
  
  public static final int wismo_header_out_for_delivery = 2132085402; // string
  
  public static final int wismo_header_preparing = 2132085403; // string
  
  public static final int wismo_missed = 2132085404; // string
  
  public static final int wismo_next = 2132085405; // string
  
  public static final int wismo_order_confirmed = 2132085406; // string
  
  public static final int wismo_out_for_delivery = 2132085407; // string
  
  public static final int wismo_prepared = 2132085408; // string
  
  /**
   * The largest value in the table, 2132085409. A name declared after it needs a larger value to
   * keep the rising order. Across the 2722 values from the first field to this one, 1067 names are
   * declared and 1655 values stay free.
   */
  public static final int wismo_preparing = 2132085409; // string
}
