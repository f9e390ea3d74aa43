/*
 * Holds a flat table of named int constants and nothing else: there are no methods, and no field
 * reads or changes another. Most fields get their value in the declaration, which makes them
 * compile-time constants that the Java compiler copies into any class using them, so such callers
 * keep the old number until they are recompiled too. One field, medium_animation_timing, is a
 * blank final set in the static initializer instead, so reads of it go through this class at run
 * time and first trigger its initialization.
 */
package app.resources7;

/**
 * Declared final so it cannot be subclassed; with no explicit constructor the compiler still
 * supplies a public no-argument one, but an instance would carry no state because every field is
 * static.
 */
public final class IntegerResourceIds
{
  /**
   * Values rise with declaration order: this field holds 2131492864 and the next holds 2131492865,
   * one more. Gaps between neighbours, such as the jump of 7 from 2131492865 to 2131492872 just
   * below, mean the numbers in between are not named in this class. Every value declared here is
   * distinct, so a value maps back to at most one name.
   */
  public static final int abc_config_activityDefaultDur = 2131492864;
  public static final int abc_config_activityShortDur = 2131492865;
  public static final int app_bar_elevation_anim_duration = 2131492872;
  public static final int bottom_sheet_slide_duration = 2131492874;
  public static final int cancel_button_image_alpha = 2131492877;
  public static final int config_tooltipAnimTime = 2131492879;
  public static final int design_snackbar_text_max_lines = 2131492884;
  public static final int design_tab_indicator_anim_duration_ms = 2131492885;
  public static final int hide_password_duration = 2131492894;
  public static final int large_animation_timing = 2131492896;
  public static final int lb_browse_headers_transition_delay = 2131492898;
  public static final int lb_browse_headers_transition_duration = 2131492899;
  public static final int lb_browse_rows_anim_duration = 2131492900;
  public static final int lb_card_activated_animation_duration = 2131492901;
  public static final int lb_card_selected_animation_delay = 2131492902;
  public static final int lb_card_selected_animation_duration = 2131492903;
  public static final int lb_details_description_body_max_lines = 2131492904;
  public static final int lb_details_description_body_min_lines = 2131492905;
  public static final int lb_details_description_subtitle_max_lines = 2131492906;
  public static final int lb_details_description_title_max_lines = 2131492907;
  public static final int lb_error_message_max_lines = 2131492908;
  public static final int lb_guidedactions_item_animation_duration = 2131492909;
  public static final int lb_guidedactions_item_description_min_lines = 2131492910;
  public static final int lb_guidedactions_item_title_max_lines = 2131492911;
  public static final int lb_guidedactions_item_title_min_lines = 2131492912;
  public static final int lb_guidedstep_activity_background_fade_duration_ms = 2131492913;
  public static final int lb_onboarding_header_description_delay = 2131492914;
  public static final int lb_onboarding_header_title_delay = 2131492915;
  public static final int lb_playback_bg_fade_in_ms = 2131492916;
  public static final int lb_playback_bg_fade_out_ms = 2131492917;
  public static final int lb_playback_controls_fade_in_ms = 2131492918;
  public static final int lb_playback_controls_fade_out_ms = 2131492919;
  public static final int lb_playback_controls_show_time_ms = 2131492920;
  public static final int lb_playback_controls_tickle_timeout_ms = 2131492921;
  public static final int lb_playback_description_fade_in_ms = 2131492922;
  public static final int lb_playback_description_fade_out_ms = 2131492923;
  public static final int lb_playback_rows_fade_delay_ms = 2131492924;
  public static final int lb_playback_rows_fade_in_ms = 2131492925;
  public static final int lb_playback_rows_fade_out_ms = 2131492926;
  public static final int lb_search_bar_speech_mode_background_alpha = 2131492927;
  public static final int lb_search_bar_text_mode_background_alpha = 2131492928;
  public static final int lb_search_orb_pulse_duration_ms = 2131492929;
  public static final int lb_search_orb_scale_duration_ms = 2131492930;
  public static final int m3_btn_anim_delay_ms = 2131492932;
  public static final int m3_btn_anim_duration_ms = 2131492933;
  public static final int m3_card_anim_delay_ms = 2131492934;
  public static final int m3_card_anim_duration_ms = 2131492935;
  public static final int m3_chip_anim_duration = 2131492936;
  public static final int m3_sys_motion_duration_extra_long1 = 2131492937;
  public static final int m3_sys_motion_duration_extra_long2 = 2131492938;
  public static final int m3_sys_motion_duration_extra_long3 = 2131492939;
  public static final int m3_sys_motion_duration_extra_long4 = 2131492940;
  public static final int m3_sys_motion_duration_long1 = 2131492941;
  public static final int m3_sys_motion_duration_long2 = 2131492942;
  public static final int m3_sys_motion_duration_long3 = 2131492943;
  public static final int m3_sys_motion_duration_long4 = 2131492944;
  public static final int m3_sys_motion_duration_medium1 = 2131492945;
  public static final int m3_sys_motion_duration_medium2 = 2131492946;
  public static final int m3_sys_motion_duration_medium3 = 2131492947;
  public static final int m3_sys_motion_duration_medium4 = 2131492948;
  public static final int m3_sys_motion_duration_short1 = 2131492949;
  public static final int m3_sys_motion_duration_short2 = 2131492950;
  public static final int m3_sys_motion_duration_short3 = 2131492951;
  public static final int m3_sys_motion_duration_short4 = 2131492952;
  public static final int m3c_window_layout_in_display_cutout_mode = 2131492953;
  public static final int material_motion_duration_long_1 = 2131492954;
  public static final int material_motion_duration_long_2 = 2131492955;
  public static final int material_motion_duration_medium_1 = 2131492956;
  public static final int material_motion_duration_medium_2 = 2131492957;
  public static final int material_motion_duration_short_1 = 2131492958;
  public static final int material_motion_duration_short_2 = 2131492959;
  public static final int material_motion_path = 2131492960;
  /**
   * Left blank here and given its single assignment in the static block at the end. Its value,
   * 2131492967, still fits the ascending run between material_motion_path (2131492960) and
   * mtrl_badge_max_character_count (2131492972). Because the field is not a constant expression,
   * it cannot be used as a switch case label, and other classes read it at run time rather than
   * copying the number.
   */
  public static final int medium_animation_timing;
  public static final int mtrl_badge_max_character_count = 2131492972;
  public static final int mtrl_btn_anim_delay_ms = 2131492973;
  public static final int mtrl_btn_anim_duration_ms = 2131492974;
  public static final int mtrl_calendar_header_orientation = 2131492975;
  public static final int mtrl_calendar_selection_text_lines = 2131492976;
  public static final int mtrl_calendar_year_selector_span = 2131492977;
  public static final int mtrl_card_anim_delay_ms = 2131492978;
  public static final int mtrl_card_anim_duration_ms = 2131492979;
  public static final int mtrl_chip_anim_duration = 2131492980;
  public static final int mtrl_switch_thumb_motion_duration = 2131492981;
  public static final int mtrl_switch_thumb_post_morphing_duration = 2131492982;
  public static final int mtrl_switch_thumb_pre_morphing_duration = 2131492983;
  public static final int mtrl_switch_thumb_pressed_duration = 2131492984;
  public static final int mtrl_switch_thumb_viewport_center_coordinate = 2131492985;
  public static final int mtrl_switch_thumb_viewport_size = 2131492986;
  public static final int mtrl_switch_track_viewport_height = 2131492987;
  public static final int mtrl_switch_track_viewport_width = 2131492988;
  public static final int mtrl_tab_indicator_anim_duration_ms = 2131492989;
  public static final int mtrl_view_gone = 2131492990;
  public static final int mtrl_view_invisible = 2131492991;
  public static final int mtrl_view_visible = 2131492992;
  public static final int nano_animation_timing = 2131492994;
  /**
   * Jumps from 2131492994 to 2131493013, a gap of 19, so 2131492995 through 2131493012 are not
   * declared in this class.
   */
  public static final int show_password_duration = 2131493013;
  public static final int slideEdgeEnd = 2131493014;
  public static final int slideEdgeStart = 2131493015;
  public static final int small_animation_timing = 2131493016;
  /**
   * Highest value in the class, 2131493017; a field appended after it keeps the ascending order
   * only if its value is larger.
   */
  public static final int status_bar_notification_info_maxnum = 2131493017;

  /**
   * Runs once when the class is initialized, before any code can read medium_animation_timing.
   * Java requires the blank final to be assigned exactly once here, so removing or duplicating the
   * assignment fails compilation.
   */
  static
  {
    medium_animation_timing = 2131492967;
  }
}
