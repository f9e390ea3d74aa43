/*
 * Holds integer identifiers named for views, containers, categories and preferences; each is a
 * key, not a count or size. The values rise in declaration order from 2131427613 to 2131429556.
 * Each is a plain int, so Java cannot tell these apart from the layout, drawable or style
 * identifiers in the sibling classes. Passing a constant from the wrong class still compiles and
 * only goes wrong at run time.
 */
package app.solraren.resources;

public final class ViewIds {

  /**
   * These first constants carry no solraren_ prefix, so a search by that prefix misses
   * buttons_container, circular_progress_bar, client_mode_icon_id and container.
   */
  public static final int buttons_container = 2131427613;

  public static final int circular_progress_bar = 2131427707;

  public static final int client_mode_icon_id = 2131427713;

  public static final int container = 2131427755;

  /**
   * From here through solraren_sr_preferences, 41 values run without a gap from 2131427769 to
   * 2131427809, each one above the last.
   */
  public static final int solraren_developer_category = 2131427769;

  public static final int solraren_disable_in_app_features = 2131427770;

  public static final int solraren_exclude_from_exposure_metric = 2131427771;

  public static final int solraren_feature_flags_preferences = 2131427772;

  public static final int solraren_feature_flags_settings_container = 2131427773;

  public static final int solraren_footer_version_number = 2131427774;

  public static final int solraren_log_visualizer_identifier = 2131427775;

  public static final int solraren_log_visualizer_preference = 2131427776;

  /**
   * Names ending in _preference share one numbering with those ending in _category or _container,
   * so nothing in the value marks which kind of item it names.
   */
  public static final int solraren_long_snapshot_scroll_delay_preference = 2131427777;

  public static final int solraren_override_feature_flags_list = 2131427778;

  public static final int solraren_override_feature_flags_preference = 2131427779;

  public static final int solraren_preference_guideline = 2131427780;

  public static final int solraren_preference_seekbar = 2131427781;

  public static final int solraren_preference_seekbar_current_value = 2131427782;

  public static final int solraren_preference_summary = 2131427783;

  public static final int solraren_preference_switch = 2131427784;

  public static final int solraren_preference_title = 2131427785;

  public static final int solraren_scollwatcher = 2131427786;

  public static final int solraren_screengraph_optimization_preference = 2131427787;

  public static final int solraren_send_debug_log_button = 2131427788;

  public static final int solraren_send_debug_log_category = 2131427789;

  public static final int solraren_session_replay_animation_detection_preference = 2131427790;

  public static final int solraren_session_replay_default_masking_preference = 2131427791;

  public static final int solraren_session_replay_force_fps_preference = 2131427792;

  public static final int solraren_session_replay_force_quality_preference = 2131427793;

  public static final int solraren_session_replay_force_start_preference = 2131427794;

  public static final int solraren_session_replay_image_quality_preference = 2131427795;

  public static final int solraren_session_replay_link_copy_preference = 2131427796;

  public static final int solraren_session_replay_logs_tree = 2131427797;

  public static final int solraren_session_replay_masking_indicator_preference = 2131427798;

  public static final int solraren_session_replay_mode_category = 2131427799;

  public static final int solraren_session_replay_mode_preference = 2131427800;

  public static final int solraren_session_replay_preset_url_preference = 2131427801;

  public static final int solraren_session_replay_profiler_enabled = 2131427802;

  public static final int solraren_session_replay_profiler_switches = 2131427803;

  public static final int solraren_session_replay_ui_thread_usage_preference = 2131427804;

  public static final int solraren_session_replay_url_preference = 2131427805;

  public static final int solraren_session_timeout_zero_seconds_preference = 2131427806;

  public static final int solraren_settings_container = 2131427807;

  public static final int solraren_snapshot_mode_category = 2131427808;

  public static final int solraren_sr_preferences = 2131427809;

  /**
   * The values jump here from 2131427809 to 2131427832, so identifiers are not consecutive across
   * the file and none can be derived from a neighbour by adding one.
   */
  public static final int cs_white_text = 2131427832;

  public static final int deactivation_dialog_summary = 2131427855;

  public static final int deactivation_dialog_title = 2131427856;

  public static final int deactivation_window_cancel_button = 2131427857;

  public static final int deactivation_window_disable_button = 2131427858;

  public static final int developer_password = 2131427908;

  public static final int developer_password_button = 2131427909;

  public static final int dialog_container = 2131427914;

  public static final int icon = 2131428308;

  public static final int icon_container = 2131428309;

  public static final int linear_progress_bar = 2131428428;

  public static final int ok_button = 2131428819;

  public static final int primary_button = 2131429005;

  public static final int profile_session_replay = 2131429057;

  public static final int secondary_button = 2131429227;

  public static final int settings_footer = 2131429252;

  public static final int settings_scrollview = 2131429253;

  public static final int settings_toolbar = 2131429254;

  /**
   * summary and title are separate from solraren_preference_summary and solraren_preference_title,
   * which hold 2131427783 and 2131427785; using one in place of the other still compiles.
   */
  public static final int summary = 2131429485;

  public static final int title = 2131429556;

}
