/*
 * Holds int constants for integer resources, each followed by its resource name in a trailing
 * comment. An id is resolved with Resources.getInteger to obtain the stored number; the constant
 * itself is only the id. Every value starts with 0x7F0C and no two are equal. Apart from the first
 * two declared, values rise in declaration order, in runs of consecutive ids separated by gaps.
 */
package app.resources6;

/** Integer resource file ids */
public final class IntegerIds {
	/**
	 * Declared ahead of the ascending run, so declaration order is not value order: 0x7F0C0020
	 * falls between hide_password_duration (0x7F0C001E) and lb_browse_headers_transition_delay
	 * (0x7F0C0022).
	 */
	public static final int large_animation_timing =
		0x7F0C0020; // integer.large_animation_timing <br/>
	/**
	 * Also out of order: 0x7F0C0067 sits between mcsdk_iam_banner_animation_duration (0x0066) and
	 * mtrl_badge_max_character_count (0x006C); every constant after this one is larger than the
	 * one before it.
	 */
	public static final int medium_animation_timing =
		0x7F0C0067; // integer.medium_animation_timing <br/>
	/**
	 * Smallest value here, printing as 2131492864 in decimal; every other id is this number plus
	 * its low 16 bits.
	 */
	public static final int abc_config_activityDefaultDur =
		0x7F0C0000; // integer.abc_config_activityDefaultDur <br/>
	/**
	 * 0x7F0C0000 + 1, so it follows the previous constant with no gap.
	 */
	public static final int abc_config_activityShortDur =
		0x7F0C0001; // integer.abc_config_activityShortDur <br/>
	/**
	 * The low half jumps from 0x0001 to 0x0008 here, so an id cannot be worked out by adding one
	 * to its neighbour.
	 */
	public static final int app_bar_elevation_anim_duration =
		0x7F0C0008; // integer.app_bar_elevation_anim_duration <br/>
	/**
	 * In decimal 2131492864 + 10 = 2131492874, which helps when matching an id printed as a plain
	 * int.
	 */
	public static final int bottom_sheet_slide_duration =
		0x7F0C000A; // integer.bottom_sheet_slide_duration <br/>
	/**
	 * The int id and the stored integer share a type, so passing this where the number is wanted
	 * compiles but yields the id; resolve it through Resources first.
	 */
	public static final int cancel_button_image_alpha =
		0x7F0C000D; // integer.cancel_button_image_alpha <br/>
	/**
	 * A compile-time constant, so javac copies its value into each caller, and callers keep the
	 * old number until they are recompiled.
	 */
	public static final int config_navAnimTime =
		0x7F0C000E; // integer.config_navAnimTime <br/>
	/**
	 * Exactly one above config_navAnimTime: 0x7F0C000E + 1 = 0x7F0C000F.
	 */
	public static final int config_tooltipAnimTime =
		0x7F0C000F; // integer.config_tooltipAnimTime <br/>
	/**
	 * Being static final and initialized with a literal, it can serve as a switch case label or an
	 * annotation element value.
	 */
	public static final int design_snackbar_text_max_lines =
		0x7F0C0014; // integer.design_snackbar_text_max_lines <br/>
	/**
	 * The leading byte of every value is 0x7F, below 0x80, so all these ids are positive and sort
	 * the same as signed ints.
	 */
	public static final int design_tab_indicator_anim_duration_ms =
		0x7F0C0015; // integer.design_tab_indicator_anim_duration_ms <br/>
	/**
	 * 0x7F0C0000 + 29 = 2131492893 in decimal.
	 */
	public static final int google_play_services_version =
		0x7F0C001D; // integer.google_play_services_version <br/>
	/**
	 * Next in value comes large_animation_timing, 0x001E then 0x0020, even though that constant is
	 * declared first.
	 */
	public static final int hide_password_duration =
		0x7F0C001E; // integer.hide_password_duration <br/>
	/**
	 * Starts 33 consecutive ids, 0x7F0C0022 through 0x7F0C0042, each greater than the one before
	 * by exactly one.
	 */
	public static final int lb_browse_headers_transition_delay =
		0x7F0C0022; // integer.lb_browse_headers_transition_delay <br/>
	public static final int lb_browse_headers_transition_duration =
		0x7F0C0023; // integer.lb_browse_headers_transition_duration <br/>
	/**
	 * Third in that run: 0x0022 + 2 = 0x0024.
	 */
	public static final int lb_browse_rows_anim_duration =
		0x7F0C0024; // integer.lb_browse_rows_anim_duration <br/>
	public static final int lb_card_activated_animation_duration =
		0x7F0C0025; // integer.lb_card_activated_animation_duration <br/>
	public static final int lb_card_selected_animation_delay =
		0x7F0C0026; // integer.lb_card_selected_animation_delay <br/>
	public static final int lb_card_selected_animation_duration =
		0x7F0C0027; // integer.lb_card_selected_animation_duration <br/>
	/**
	 * 0x0028 is 40, so the decimal id is 2131492864 + 40 = 2131492904.
	 */
	public static final int lb_details_description_body_max_lines =
		0x7F0C0028; // integer.lb_details_description_body_max_lines <br/>
	public static final int lb_details_description_body_min_lines =
		0x7F0C0029; // integer.lb_details_description_body_min_lines <br/>
	public static final int lb_details_description_subtitle_max_lines =
		0x7F0C002A; // integer.lb_details_description_subtitle_max_lines <br/>
	public static final int lb_details_description_title_max_lines =
		0x7F0C002B; // integer.lb_details_description_title_max_lines <br/>
	/**
	 * No other constant here shares this value, so a switch mixing these labels never has a
	 * duplicate case.
	 */
	public static final int lb_error_message_max_lines =
		0x7F0C002C; // integer.lb_error_message_max_lines <br/>
	public static final int lb_guidedactions_item_animation_duration =
		0x7F0C002D; // integer.lb_guidedactions_item_animation_duration <br/>
	public static final int lb_guidedactions_item_description_min_lines =
		0x7F0C002E; // integer.lb_guidedactions_item_description_min_lines <br/>
	public static final int lb_guidedactions_item_title_max_lines =
		0x7F0C002F; // integer.lb_guidedactions_item_title_max_lines <br/>
	/**
	 * 0x0030 is 48, giving the decimal id 2131492912.
	 */
	public static final int lb_guidedactions_item_title_min_lines =
		0x7F0C0030; // integer.lb_guidedactions_item_title_min_lines <br/>
	public static final int lb_guidedstep_activity_background_fade_duration_ms =
		0x7F0C0031; // integer.lb_guidedstep_activity_background_fade_duration_ms <br/>
	public static final int lb_onboarding_header_description_delay =
		0x7F0C0032; // integer.lb_onboarding_header_description_delay <br/>
	public static final int lb_onboarding_header_title_delay =
		0x7F0C0033; // integer.lb_onboarding_header_title_delay <br/>
	/**
	 * The third byte, 0x0C, is the same in every constant here and differs from the 0x01 in
	 * AnimationIds, so an integer id never equals an animation id.
	 */
	public static final int lb_playback_bg_fade_in_ms =
		0x7F0C0034; // integer.lb_playback_bg_fade_in_ms <br/>
	public static final int lb_playback_bg_fade_out_ms =
		0x7F0C0035; // integer.lb_playback_bg_fade_out_ms <br/>
	public static final int lb_playback_controls_fade_in_ms =
		0x7F0C0036; // integer.lb_playback_controls_fade_in_ms <br/>
	public static final int lb_playback_controls_fade_out_ms =
		0x7F0C0037; // integer.lb_playback_controls_fade_out_ms <br/>
	public static final int lb_playback_controls_show_time_ms =
		0x7F0C0038; // integer.lb_playback_controls_show_time_ms <br/>
	public static final int lb_playback_controls_tickle_timeout_ms =
		0x7F0C0039; // integer.lb_playback_controls_tickle_timeout_ms <br/>
	/**
	 * 0x003A is 58, giving the decimal id 2131492922.
	 */
	public static final int lb_playback_description_fade_in_ms =
		0x7F0C003A; // integer.lb_playback_description_fade_in_ms <br/>
	public static final int lb_playback_description_fade_out_ms =
		0x7F0C003B; // integer.lb_playback_description_fade_out_ms <br/>
	public static final int lb_playback_rows_fade_delay_ms =
		0x7F0C003C; // integer.lb_playback_rows_fade_delay_ms <br/>
	public static final int lb_playback_rows_fade_in_ms =
		0x7F0C003D; // integer.lb_playback_rows_fade_in_ms <br/>
	public static final int lb_playback_rows_fade_out_ms =
		0x7F0C003E; // integer.lb_playback_rows_fade_out_ms <br/>
	public static final int lb_search_bar_speech_mode_background_alpha =
		0x7F0C003F; // integer.lb_search_bar_speech_mode_background_alpha <br/>
	public static final int lb_search_bar_text_mode_background_alpha =
		0x7F0C0040; // integer.lb_search_bar_text_mode_background_alpha <br/>
	public static final int lb_search_orb_pulse_duration_ms =
		0x7F0C0041; // integer.lb_search_orb_pulse_duration_ms <br/>
	/**
	 * Last of the 33-id run at 0x7F0C0042 (2131492930); the next declared value is 0x7F0C0044.
	 */
	public static final int lb_search_orb_scale_duration_ms =
		0x7F0C0042; // integer.lb_search_orb_scale_duration_ms <br/>
	/**
	 * Begins 29 consecutive ids running up to 0x7F0C0060.
	 */
	public static final int m3_btn_anim_delay_ms =
		0x7F0C0044; // integer.m3_btn_anim_delay_ms <br/>
	public static final int m3_btn_anim_duration_ms =
		0x7F0C0045; // integer.m3_btn_anim_duration_ms <br/>
	public static final int m3_card_anim_delay_ms =
		0x7F0C0046; // integer.m3_card_anim_delay_ms <br/>
	public static final int m3_card_anim_duration_ms =
		0x7F0C0047; // integer.m3_card_anim_duration_ms <br/>
	/**
	 * 0x0048 is 72, giving the decimal id 2131492936.
	 */
	public static final int m3_chip_anim_duration =
		0x7F0C0048; // integer.m3_chip_anim_duration <br/>
	public static final int m3_sys_motion_duration_extra_long1 =
		0x7F0C0049; // integer.m3_sys_motion_duration_extra_long1 <br/>
	public static final int m3_sys_motion_duration_extra_long2 =
		0x7F0C004A; // integer.m3_sys_motion_duration_extra_long2 <br/>
	public static final int m3_sys_motion_duration_extra_long3 =
		0x7F0C004B; // integer.m3_sys_motion_duration_extra_long3 <br/>
	public static final int m3_sys_motion_duration_extra_long4 =
		0x7F0C004C; // integer.m3_sys_motion_duration_extra_long4 <br/>
	/**
	 * 0x004D minus the run start 0x0044 is 9, so this is the tenth id of the run.
	 */
	public static final int m3_sys_motion_duration_long1 =
		0x7F0C004D; // integer.m3_sys_motion_duration_long1 <br/>
	public static final int m3_sys_motion_duration_long2 =
		0x7F0C004E; // integer.m3_sys_motion_duration_long2 <br/>
	public static final int m3_sys_motion_duration_long3 =
		0x7F0C004F; // integer.m3_sys_motion_duration_long3 <br/>
	public static final int m3_sys_motion_duration_long4 =
		0x7F0C0050; // integer.m3_sys_motion_duration_long4 <br/>
	/**
	 * 0x0051 is 81, giving the decimal id 2131492945.
	 */
	public static final int m3_sys_motion_duration_medium1 =
		0x7F0C0051; // integer.m3_sys_motion_duration_medium1 <br/>
	public static final int m3_sys_motion_duration_medium2 =
		0x7F0C0052; // integer.m3_sys_motion_duration_medium2 <br/>
	public static final int m3_sys_motion_duration_medium3 =
		0x7F0C0053; // integer.m3_sys_motion_duration_medium3 <br/>
	public static final int m3_sys_motion_duration_medium4 =
		0x7F0C0054; // integer.m3_sys_motion_duration_medium4 <br/>
	/**
	 * 0x0055 is 85, giving the decimal id 2131492949.
	 */
	public static final int m3_sys_motion_duration_short1 =
		0x7F0C0055; // integer.m3_sys_motion_duration_short1 <br/>
	public static final int m3_sys_motion_duration_short2 =
		0x7F0C0056; // integer.m3_sys_motion_duration_short2 <br/>
	public static final int m3_sys_motion_duration_short3 =
		0x7F0C0057; // integer.m3_sys_motion_duration_short3 <br/>
	public static final int m3_sys_motion_duration_short4 =
		0x7F0C0058; // integer.m3_sys_motion_duration_short4 <br/>
	/**
	 * Still inside the run, one above m3_sys_motion_duration_short4 at 0x0058.
	 */
	public static final int m3c_window_layout_in_display_cutout_mode =
		0x7F0C0059; // integer.m3c_window_layout_in_display_cutout_mode <br/>
	public static final int material_motion_duration_long_1 =
		0x7F0C005A; // integer.material_motion_duration_long_1 <br/>
	public static final int material_motion_duration_long_2 =
		0x7F0C005B; // integer.material_motion_duration_long_2 <br/>
	/**
	 * 0x005C is 92, giving the decimal id 2131492956.
	 */
	public static final int material_motion_duration_medium_1 =
		0x7F0C005C; // integer.material_motion_duration_medium_1 <br/>
	public static final int material_motion_duration_medium_2 =
		0x7F0C005D; // integer.material_motion_duration_medium_2 <br/>
	public static final int material_motion_duration_short_1 =
		0x7F0C005E; // integer.material_motion_duration_short_1 <br/>
	public static final int material_motion_duration_short_2 =
		0x7F0C005F; // integer.material_motion_duration_short_2 <br/>
	/**
	 * Closes that run at 0x7F0C0060 (2131492960); the next value jumps to 0x7F0C0066.
	 */
	public static final int material_motion_path =
		0x7F0C0060; // integer.material_motion_path <br/>
	/**
	 * 0x7F0C0066 is one below medium_animation_timing at 0x7F0C0067, though the two are declared
	 * far apart.
	 */
	public static final int mcsdk_iam_banner_animation_duration =
		0x7F0C0066; // integer.mcsdk_iam_banner_animation_duration <br/>
	/**
	 * Begins 21 consecutive ids ending at 0x7F0C0080.
	 */
	public static final int mtrl_badge_max_character_count =
		0x7F0C006C; // integer.mtrl_badge_max_character_count <br/>
	public static final int mtrl_btn_anim_delay_ms =
		0x7F0C006D; // integer.mtrl_btn_anim_delay_ms <br/>
	public static final int mtrl_btn_anim_duration_ms =
		0x7F0C006E; // integer.mtrl_btn_anim_duration_ms <br/>
	public static final int mtrl_calendar_header_orientation =
		0x7F0C006F; // integer.mtrl_calendar_header_orientation <br/>
	/**
	 * 0x0070 is 112, giving the decimal id 2131492976.
	 */
	public static final int mtrl_calendar_selection_text_lines =
		0x7F0C0070; // integer.mtrl_calendar_selection_text_lines <br/>
	public static final int mtrl_calendar_year_selector_span =
		0x7F0C0071; // integer.mtrl_calendar_year_selector_span <br/>
	public static final int mtrl_card_anim_delay_ms =
		0x7F0C0072; // integer.mtrl_card_anim_delay_ms <br/>
	public static final int mtrl_card_anim_duration_ms =
		0x7F0C0073; // integer.mtrl_card_anim_duration_ms <br/>
	/**
	 * 0x0074 is 116, giving the decimal id 2131492980.
	 */
	public static final int mtrl_chip_anim_duration =
		0x7F0C0074; // integer.mtrl_chip_anim_duration <br/>
	public static final int mtrl_switch_thumb_motion_duration =
		0x7F0C0075; // integer.mtrl_switch_thumb_motion_duration <br/>
	public static final int mtrl_switch_thumb_post_morphing_duration =
		0x7F0C0076; // integer.mtrl_switch_thumb_post_morphing_duration <br/>
	public static final int mtrl_switch_thumb_pre_morphing_duration =
		0x7F0C0077; // integer.mtrl_switch_thumb_pre_morphing_duration <br/>
	/**
	 * 0x0078 minus the run start 0x006C is 12, making this the thirteenth id of the run.
	 */
	public static final int mtrl_switch_thumb_pressed_duration =
		0x7F0C0078; // integer.mtrl_switch_thumb_pressed_duration <br/>
	public static final int mtrl_switch_thumb_viewport_center_coordinate =
		0x7F0C0079; // integer.mtrl_switch_thumb_viewport_center_coordinate <br/>
	public static final int mtrl_switch_thumb_viewport_size =
		0x7F0C007A; // integer.mtrl_switch_thumb_viewport_size <br/>
	public static final int mtrl_switch_track_viewport_height =
		0x7F0C007B; // integer.mtrl_switch_track_viewport_height <br/>
	/**
	 * 0x007C is 124, giving the decimal id 2131492988.
	 */
	public static final int mtrl_switch_track_viewport_width =
		0x7F0C007C; // integer.mtrl_switch_track_viewport_width <br/>
	public static final int mtrl_tab_indicator_anim_duration_ms =
		0x7F0C007D; // integer.mtrl_tab_indicator_anim_duration_ms <br/>
	public static final int mtrl_view_gone =
		0x7F0C007E; // integer.mtrl_view_gone <br/>
	public static final int mtrl_view_invisible =
		0x7F0C007F; // integer.mtrl_view_invisible <br/>
	/**
	 * Ends the run at 0x7F0C0080 (2131492992); the next value is 0x7F0C0082.
	 */
	public static final int mtrl_view_visible =
		0x7F0C0080; // integer.mtrl_view_visible <br/>
	/**
	 * Begins six consecutive ids, 0x7F0C0082 to 0x7F0C0087; 0x0082 is 130, giving 2131492994.
	 */
	public static final int nano_animation_timing =
		0x7F0C0082; // integer.nano_animation_timing <br/>
	public static final int network_connect_timeout_in_seconds =
		0x7F0C0083; // integer.network_connect_timeout_in_seconds <br/>
	/**
	 * 0x0084 is 132, giving the decimal id 2131492996.
	 */
	public static final int network_default_retries =
		0x7F0C0084; // integer.network_default_retries <br/>
	public static final int network_default_retry_delay =
		0x7F0C0085; // integer.network_default_retry_delay <br/>
	public static final int network_read_timeout_in_seconds =
		0x7F0C0086; // integer.network_read_timeout_in_seconds <br/>
	/**
	 * Last of the six at 0x7F0C0087, which is 2131492999 in decimal.
	 */
	public static final int network_write_timeout_in_seconds =
		0x7F0C0087; // integer.network_write_timeout_in_seconds <br/>
	/**
	 * The low half jumps from 0x0087 (135) to 0x0093 (147), then runs seven consecutive ids to
	 * 0x0099.
	 */
	public static final int shopping_list_maximum_characters_per_entry =
		0x7F0C0093; // integer.shopping_list_maximum_characters_per_entry <br/>
	public static final int shopping_list_maximum_lines_per_entry =
		0x7F0C0094; // integer.shopping_list_maximum_lines_per_entry <br/>
	/**
	 * 0x0095 is 149, giving the decimal id 2131493013.
	 */
	public static final int show_password_duration =
		0x7F0C0095; // integer.show_password_duration <br/>
	public static final int slideEdgeEnd =
		0x7F0C0096; // integer.slideEdgeEnd <br/>
	/**
	 * Each value is a fixed literal, so moving declarations changes nothing, while renaming or
	 * removing one breaks every caller that names it.
	 */
	public static final int slideEdgeStart =
		0x7F0C0097; // integer.slideEdgeStart <br/>
	public static final int small_animation_timing =
		0x7F0C0098; // integer.small_animation_timing <br/>
	/**
	 * Largest value in the file, 0x7F0C0099, or 2131493017 in decimal.
	 */
	public static final int status_bar_notification_info_maxnum =
		0x7F0C0099; // integer.status_bar_notification_info_maxnum <br/>
}
