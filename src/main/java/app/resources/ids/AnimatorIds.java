/*
 * Holds integer identifiers for animator entries as public static final int constants, so other
 * code can refer to an entry by field name instead of by its raw number. Each initializer is a
 * literal, which makes every field a compile-time constant. javac copies the value into each class
 * that reads it, so a changed number here reaches those classes only after they are recompiled.
 * Values rise strictly in declaration order, so no two fields share one, and they span 2130837505
 * to 2130837562.
 */
package app.resources.ids;

public final class AnimatorIds {
    public static final int design_appbar_state_list_animator = 2130837505;
    public static final int design_fab_hide_motion_spec = 2130837506;
    public static final int design_fab_show_motion_spec = 2130837507;
    /**
     * The sequence jumps from 2130837507 to 2130837512 here, so no field of this class holds
     * 2130837508 through 2130837511.
     */
    public static final int fragment_close_enter = 2130837512;
    public static final int fragment_close_exit = 2130837513;
    public static final int fragment_fade_enter = 2130837514;
    public static final int fragment_fade_exit = 2130837515;
    public static final int fragment_open_enter = 2130837516;
    public static final int fragment_open_exit = 2130837517;
    /**
     * From here to the end the values run without gaps: 24 fields take 2130837539 up to
     * 2130837562, one value each.
     */
    public static final int m3_btn_elevated_btn_state_list_anim = 2130837539;
    public static final int m3_btn_state_list_anim = 2130837540;
    public static final int m3_card_elevated_state_list_anim = 2130837541;
    public static final int m3_card_state_list_anim = 2130837542;
    public static final int m3_chip_state_list_anim = 2130837543;
    public static final int m3_elevated_chip_state_list_anim = 2130837544;
    public static final int m3_extended_fab_change_size_collapse_motion_spec = 2130837545;
    public static final int m3_extended_fab_change_size_expand_motion_spec = 2130837546;
    public static final int m3_extended_fab_hide_motion_spec = 2130837547;
    public static final int m3_extended_fab_show_motion_spec = 2130837548;
    public static final int m3_extended_fab_state_list_animator = 2130837549;
    public static final int mtrl_btn_state_list_anim = 2130837550;
    public static final int mtrl_btn_unelevated_state_list_anim = 2130837551;
    public static final int mtrl_card_state_list_anim = 2130837552;
    public static final int mtrl_chip_state_list_anim = 2130837553;
    public static final int mtrl_extended_fab_change_size_collapse_motion_spec = 2130837554;
    public static final int mtrl_extended_fab_change_size_expand_motion_spec = 2130837555;
    public static final int mtrl_extended_fab_hide_motion_spec = 2130837556;
    public static final int mtrl_extended_fab_show_motion_spec = 2130837557;
    public static final int mtrl_extended_fab_state_list_animator = 2130837558;
    public static final int mtrl_fab_hide_motion_spec = 2130837559;
    public static final int mtrl_fab_show_motion_spec = 2130837560;
    public static final int mtrl_fab_transformation_sheet_collapse_spec = 2130837561;
    public static final int mtrl_fab_transformation_sheet_expand_spec = 2130837562;
}
