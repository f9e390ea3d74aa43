package app.resources6;

/** Animation resource file ids */
public final class AnimationIds {
	/**
	 * These are compile-time constants, so Java inlines them into the code that uses them. Callers
	 * must be recompiled whenever a value here changes.
	 */
	public static final int no_change =
		0x7F01003D; // anim.no_change <br/>
	public static final int slide_in_all_the_way_up =
		0x7F01003F; // anim.slide_in_all_the_way_up <br/>
	/**
	 * Under the Android resource id layout, the top byte is the package and the next byte the
	 * type. Every anim id here starts 0x7F01 and differs only in its low two bytes.
	 */
	public static final int abc_fade_in =
		0x7F010000; // anim.abc_fade_in <br/>
	public static final int abc_fade_out =
		0x7F010001; // anim.abc_fade_out <br/>
	public static final int abc_grow_fade_in_from_bottom =
		0x7F010002; // anim.abc_grow_fade_in_from_bottom <br/>
	public static final int abc_popup_enter =
		0x7F010003; // anim.abc_popup_enter <br/>
	public static final int abc_popup_exit =
		0x7F010004; // anim.abc_popup_exit <br/>
	public static final int abc_shrink_fade_out_from_bottom =
		0x7F010005; // anim.abc_shrink_fade_out_from_bottom <br/>
	public static final int abc_slide_in_bottom =
		0x7F010006; // anim.abc_slide_in_bottom <br/>
	public static final int abc_slide_in_top =
		0x7F010007; // anim.abc_slide_in_top <br/>
	public static final int abc_slide_out_bottom =
		0x7F010008; // anim.abc_slide_out_bottom <br/>
	public static final int abc_slide_out_top =
		0x7F010009; // anim.abc_slide_out_top <br/>
	public static final int abc_tooltip_enter =
		0x7F01000A; // anim.abc_tooltip_enter <br/>
	public static final int abc_tooltip_exit =
		0x7F01000B; // anim.abc_tooltip_exit <br/>
	/**
	 * Each value is an animation resource id, not an animation. Pass it to APIs that take an anim
	 * resource id.
	 */
	public static final int bounce =
		0x7F01000C; // anim.bounce <br/>
	public static final int btn_checkbox_to_checked_box_inner_merged_animation =
		0x7F01000D; // anim.btn_checkbox_to_checked_box_inner_merged_animation <br/>
	public static final int btn_checkbox_to_checked_box_outer_merged_animation =
		0x7F01000E; // anim.btn_checkbox_to_checked_box_outer_merged_animation <br/>
	public static final int btn_checkbox_to_checked_icon_null_animation =
		0x7F01000F; // anim.btn_checkbox_to_checked_icon_null_animation <br/>
	public static final int btn_checkbox_to_unchecked_box_inner_merged_animation =
		0x7F010010; // anim.btn_checkbox_to_unchecked_box_inner_merged_animation <br/>
	public static final int btn_checkbox_to_unchecked_check_path_merged_animation =
		0x7F010011; // anim.btn_checkbox_to_unchecked_check_path_merged_animation <br/>
	public static final int btn_checkbox_to_unchecked_icon_null_animation =
		0x7F010012; // anim.btn_checkbox_to_unchecked_icon_null_animation <br/>
	public static final int btn_radio_to_off_mtrl_dot_group_animation =
		0x7F010013; // anim.btn_radio_to_off_mtrl_dot_group_animation <br/>
	public static final int btn_radio_to_off_mtrl_ring_outer_animation =
		0x7F010014; // anim.btn_radio_to_off_mtrl_ring_outer_animation <br/>
	public static final int btn_radio_to_off_mtrl_ring_outer_path_animation =
		0x7F010015; // anim.btn_radio_to_off_mtrl_ring_outer_path_animation <br/>
	public static final int btn_radio_to_on_mtrl_dot_group_animation =
		0x7F010016; // anim.btn_radio_to_on_mtrl_dot_group_animation <br/>
	public static final int btn_radio_to_on_mtrl_ring_outer_animation =
		0x7F010017; // anim.btn_radio_to_on_mtrl_ring_outer_animation <br/>
	public static final int btn_radio_to_on_mtrl_ring_outer_path_animation =
		0x7F010018; // anim.btn_radio_to_on_mtrl_ring_outer_path_animation <br/>
	public static final int design_bottom_sheet_slide_in =
		0x7F01001C; // anim.design_bottom_sheet_slide_in <br/>
	public static final int design_bottom_sheet_slide_out =
		0x7F01001D; // anim.design_bottom_sheet_slide_out <br/>
	public static final int design_snackbar_in =
		0x7F01001E; // anim.design_snackbar_in <br/>
	public static final int design_snackbar_out =
		0x7F01001F; // anim.design_snackbar_out <br/>
	public static final int fragment_fast_out_extra_slow_in =
		0x7F010023; // anim.fragment_fast_out_extra_slow_in <br/>
	public static final int lb_decelerator_2 =
		0x7F010026; // anim.lb_decelerator_2 <br/>
	public static final int lb_decelerator_4 =
		0x7F010027; // anim.lb_decelerator_4 <br/>
	public static final int linear_indeterminate_line1_head_interpolator =
		0x7F010028; // anim.linear_indeterminate_line1_head_interpolator <br/>
	public static final int linear_indeterminate_line1_tail_interpolator =
		0x7F010029; // anim.linear_indeterminate_line1_tail_interpolator <br/>
	public static final int linear_indeterminate_line2_head_interpolator =
		0x7F01002A; // anim.linear_indeterminate_line2_head_interpolator <br/>
	public static final int linear_indeterminate_line2_tail_interpolator =
		0x7F01002B; // anim.linear_indeterminate_line2_tail_interpolator <br/>
	public static final int m3_bottom_sheet_slide_in =
		0x7F01002C; // anim.m3_bottom_sheet_slide_in <br/>
	public static final int m3_bottom_sheet_slide_out =
		0x7F01002D; // anim.m3_bottom_sheet_slide_out <br/>
	public static final int m3_motion_fade_enter =
		0x7F01002E; // anim.m3_motion_fade_enter <br/>
	public static final int m3_motion_fade_exit =
		0x7F01002F; // anim.m3_motion_fade_exit <br/>
	public static final int m3_side_sheet_slide_in =
		0x7F010030; // anim.m3_side_sheet_slide_in <br/>
	public static final int m3_side_sheet_slide_out =
		0x7F010031; // anim.m3_side_sheet_slide_out <br/>
	public static final int mcsdk_iam_slide_in_from_bottom =
		0x7F010032; // anim.mcsdk_iam_slide_in_from_bottom <br/>
	public static final int mcsdk_iam_slide_in_from_top =
		0x7F010033; // anim.mcsdk_iam_slide_in_from_top <br/>
	public static final int mcsdk_iam_slide_out_from_bottom =
		0x7F010034; // anim.mcsdk_iam_slide_out_from_bottom <br/>
	public static final int mcsdk_iam_slide_out_from_top =
		0x7F010035; // anim.mcsdk_iam_slide_out_from_top <br/>
	public static final int mtrl_bottom_sheet_slide_in =
		0x7F010036; // anim.mtrl_bottom_sheet_slide_in <br/>
	public static final int mtrl_bottom_sheet_slide_out =
		0x7F010037; // anim.mtrl_bottom_sheet_slide_out <br/>
	public static final int mtrl_card_lowers_interpolator =
		0x7F010038; // anim.mtrl_card_lowers_interpolator <br/>
	/**
	 * Entries are in no numeric order, and order in the class has no effect. Each value only has
	 * to match the resource named beside it.
	 */
	public static final int nav_default_enter_anim =
		0x7F010039; // anim.nav_default_enter_anim <br/>
	public static final int nav_default_exit_anim =
		0x7F01003A; // anim.nav_default_exit_anim <br/>
	public static final int nav_default_pop_enter_anim =
		0x7F01003B; // anim.nav_default_pop_enter_anim <br/>
	public static final int nav_default_pop_exit_anim =
		0x7F01003C; // anim.nav_default_pop_exit_anim <br/>
	public static final int slide_in_down =
		0x7F010040; // anim.slide_in_down <br/>
	public static final int slide_in_left =
		0x7F010041; // anim.slide_in_left <br/>
	public static final int slide_in_right =
		0x7F010042; // anim.slide_in_right <br/>
	public static final int slide_in_up =
		0x7F010043; // anim.slide_in_up <br/>
	public static final int slide_out_all_the_way_down =
		0x7F010045; // anim.slide_out_all_the_way_down <br/>
	public static final int slide_out_down =
		0x7F010046; // anim.slide_out_down <br/>
	public static final int slide_out_left =
		0x7F010047; // anim.slide_out_left <br/>
	public static final int slide_out_right =
		0x7F010048; // anim.slide_out_right <br/>
	public static final int slide_out_up =
		0x7F010049; // anim.slide_out_up <br/>
}
