/*
 * Maps drawable names to integer identifiers, one public static final int per entry, with no
 * methods or state beyond these constants. Each field is initialized by a literal, so it is a
 * compile-time constant. Code that reads a field gets the number built into its own class file and
 * may also use it as a switch case label, so changing a value here needs those readers recompiled.
 * Values climb strictly from 2131230771 to 2131231653 in declaration order, which keeps them
 * distinct. All of them sit above the largest animator identifier, 2130837562, so the two classes
 * never share a number.
 */
package app.resources.ids;

/**
 * Drawable resource IDs.
 */
public final class DrawableIds {
    /**
     * The first run is contiguous: the fields from here through abc_vector_test take 79
     * consecutive values, 2131230771 to 2131230849. Each field in the run therefore equals
     * 2131230771 plus its position, so abc_btn_check_material at position 3 gives 2131230774.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131230771;
    public static final int abc_action_bar_item_background_material = 2131230772;
    public static final int abc_btn_borderless_material = 2131230773;
    public static final int abc_btn_check_material = 2131230774;
    public static final int abc_btn_check_material_anim = 2131230775;
    public static final int abc_btn_check_to_on_mtrl_000 = 2131230776;
    public static final int abc_btn_check_to_on_mtrl_015 = 2131230777;
    public static final int abc_btn_colored_material = 2131230778;
    public static final int abc_btn_default_mtrl_shape = 2131230779;
    public static final int abc_btn_radio_material = 2131230780;
    public static final int abc_btn_radio_material_anim = 2131230781;
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131230782;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131230783;
    /**
     * Names ending in digits, such as _00001 and _00012, still take consecutive values, 2131230784
     * and 2131230785, and the suffix digits play no part in the number.
     */
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230784;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230785;
    public static final int abc_cab_background_internal_bg = 2131230786;
    public static final int abc_cab_background_top_material = 2131230787;
    public static final int abc_cab_background_top_mtrl_alpha = 2131230788;
    public static final int abc_control_background_material = 2131230789;
    public static final int abc_dialog_material_background = 2131230790;
    public static final int abc_edit_text_material = 2131230791;
    public static final int abc_ic_ab_back_material = 2131230792;
    public static final int abc_ic_arrow_drop_right_black_24dp = 2131230793;
    public static final int abc_ic_clear_material = 2131230794;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230795;
    public static final int abc_ic_go_search_api_material = 2131230796;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230797;
    public static final int abc_ic_menu_cut_mtrl_alpha = 2131230798;
    public static final int abc_ic_menu_overflow_material = 2131230799;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230800;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230801;
    public static final int abc_ic_menu_share_mtrl_alpha = 2131230802;
    public static final int abc_ic_search_api_material = 2131230803;
    public static final int abc_ic_voice_search_api_material = 2131230804;
    public static final int abc_item_background_holo_dark = 2131230805;
    public static final int abc_item_background_holo_light = 2131230806;
    public static final int abc_list_divider_material = 2131230807;
    public static final int abc_list_divider_mtrl_alpha = 2131230808;
    public static final int abc_list_focused_holo = 2131230809;
    public static final int abc_list_longpressed_holo = 2131230810;
    public static final int abc_list_pressed_holo_dark = 2131230811;
    public static final int abc_list_pressed_holo_light = 2131230812;
    public static final int abc_list_selector_background_transition_holo_dark = 2131230813;
    public static final int abc_list_selector_background_transition_holo_light = 2131230814;
    public static final int abc_list_selector_disabled_holo_dark = 2131230815;
    public static final int abc_list_selector_disabled_holo_light = 2131230816;
    public static final int abc_list_selector_holo_dark = 2131230817;
    public static final int abc_list_selector_holo_light = 2131230818;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230819;
    public static final int abc_popup_background_mtrl_mult = 2131230820;
    public static final int abc_ratingbar_indicator_material = 2131230821;
    public static final int abc_ratingbar_material = 2131230822;
    public static final int abc_ratingbar_small_material = 2131230823;
    public static final int abc_scrubber_control_off_mtrl_alpha = 2131230824;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230825;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230826;
    public static final int abc_scrubber_primary_mtrl_alpha = 2131230827;
    public static final int abc_scrubber_track_mtrl_alpha = 2131230828;
    public static final int abc_seekbar_thumb_material = 2131230829;
    public static final int abc_seekbar_tick_mark_material = 2131230830;
    public static final int abc_seekbar_track_material = 2131230831;
    public static final int abc_spinner_mtrl_am_alpha = 2131230832;
    public static final int abc_spinner_textfield_background_material = 2131230833;
    public static final int abc_star_black_48dp = 2131230834;
    public static final int abc_star_half_black_48dp = 2131230835;
    public static final int abc_switch_thumb_material = 2131230836;
    public static final int abc_switch_track_mtrl_alpha = 2131230837;
    public static final int abc_tab_indicator_material = 2131230838;
    public static final int abc_tab_indicator_mtrl_alpha = 2131230839;
    public static final int abc_text_cursor_material = 2131230840;
    public static final int abc_text_select_handle_left_mtrl = 2131230841;
    public static final int abc_text_select_handle_middle_mtrl = 2131230842;
    public static final int abc_text_select_handle_right_mtrl = 2131230843;
    public static final int abc_textfield_activated_mtrl_alpha = 2131230844;
    public static final int abc_textfield_default_mtrl_alpha = 2131230845;
    public static final int abc_textfield_search_activated_mtrl_alpha = 2131230846;
    public static final int abc_textfield_search_default_mtrl_alpha = 2131230847;
    public static final int abc_textfield_search_material = 2131230848;
    public static final int abc_vector_test = 2131230849;
    /**
     * A gap opens after abc_vector_test, since no field here holds 2131230850 to 2131230854, and
     * numbering resumes at 2131230855.
     */
    public static final int avd_hide_password = 2131230855;
    public static final int avd_show_password = 2131230856;
    /**
     * This checkbox and radio group starts at 2131230884 and skips 2131230888 between
     * btn_checkbox_unchecked_to_checked_mtrl_animation and btn_radio_off_mtrl.
     */
    public static final int btn_checkbox_checked_mtrl = 2131230884;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131230885;
    public static final int btn_checkbox_unchecked_mtrl = 2131230886;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131230887;
    public static final int btn_radio_off_mtrl = 2131230889;
    public static final int btn_radio_off_to_on_mtrl_animation = 2131230890;
    public static final int btn_radio_on_mtrl = 2131230891;
    public static final int btn_radio_on_to_off_mtrl_animation = 2131230892;
    /**
     * The jump from 2131230892 to 2131231018 skips 125 values, and from here on the fields form
     * smaller runs separated by wider gaps.
     */
    public static final int design_fab_background = 2131231018;
    public static final int design_ic_visibility = 2131231019;
    public static final int design_ic_visibility_off = 2131231020;
    public static final int design_password_eye = 2131231021;
    public static final int design_snackbar_background = 2131231022;
    /**
     * These icon constants hold isolated values (2131231135, 2131231198, 2131231202, 2131231271),
     * each set apart from its neighbours by a gap, so adjacency in this list says nothing about
     * numeric distance.
     */
    public static final int ic_arrow_back_black_24 = 2131231135;
    public static final int ic_clear_black_24 = 2131231198;
    public static final int ic_clock_black_24dp = 2131231202;
    public static final int ic_keyboard_black_24dp = 2131231271;
    /**
     * Three ic_m3_chip_* fields run from 2131231285 to 2131231287, and four ic_mtrl_* fields run
     * from 2131231299 to 2131231302, so the prefix alone decides which identifier a caller gets.
     */
    public static final int ic_m3_chip_check = 2131231285;
    public static final int ic_m3_chip_checked_circle = 2131231286;
    public static final int ic_m3_chip_close = 2131231287;
    public static final int ic_mtrl_checked_circle = 2131231299;
    public static final int ic_mtrl_chip_checked_black = 2131231300;
    public static final int ic_mtrl_chip_checked_circle = 2131231301;
    public static final int ic_mtrl_chip_close_circle = 2131231302;
    public static final int ic_search_black_24 = 2131231348;
    /**
     * From m3_appbar_background through material_ic_menu_arrow_up_black_24dp the values are
     * contiguous: 21 fields take 2131231486 to 2131231506.
     */
    public static final int m3_appbar_background = 2131231486;
    /**
     * m3_avd_hide_password and m3_avd_show_password (2131231487, 2131231488) are separate from
     * avd_hide_password and avd_show_password declared above (2131230855, 2131230856), so swapping
     * one name for the other yields a different identifier.
     */
    public static final int m3_avd_hide_password = 2131231487;
    public static final int m3_avd_show_password = 2131231488;
    public static final int m3_password_eye = 2131231489;
    public static final int m3_popupmenu_background_overlay = 2131231490;
    public static final int m3_radiobutton_ripple = 2131231491;
    public static final int m3_selection_control_ripple = 2131231492;
    public static final int m3_tabs_background = 2131231493;
    public static final int m3_tabs_line_indicator = 2131231494;
    public static final int m3_tabs_rounded_line_indicator = 2131231495;
    public static final int m3_tabs_transparent_background = 2131231496;
    public static final int material_cursor_drawable = 2131231497;
    public static final int material_ic_calendar_black_24dp = 2131231498;
    public static final int material_ic_clear_black_24dp = 2131231499;
    public static final int material_ic_edit_black_24dp = 2131231500;
    public static final int material_ic_keyboard_arrow_left_black_24dp = 2131231501;
    public static final int material_ic_keyboard_arrow_next_black_24dp = 2131231502;
    public static final int material_ic_keyboard_arrow_previous_black_24dp = 2131231503;
    public static final int material_ic_keyboard_arrow_right_black_24dp = 2131231504;
    public static final int material_ic_menu_arrow_down_black_24dp = 2131231505;
    public static final int material_ic_menu_arrow_up_black_24dp = 2131231506;
    /**
     * Another contiguous run covers the mtrl_* fields from here up to mtrl_tabs_default_indicator,
     * 37 values from 2131231523 to 2131231559.
     */
    public static final int mtrl_bottomsheet_drag_handle = 2131231523;
    public static final int mtrl_checkbox_button = 2131231524;
    /**
     * Names that pair two states depend on their word order.
     * mtrl_checkbox_button_checked_unchecked is 2131231525 while
     * mtrl_checkbox_button_unchecked_checked is 2131231533, and in the same way
     * mtrl_switch_thumb_checked_unchecked is 2131231550 against 2131231555 for
     * mtrl_switch_thumb_unchecked_checked.
     */
    public static final int mtrl_checkbox_button_checked_unchecked = 2131231525;
    public static final int mtrl_checkbox_button_icon = 2131231526;
    public static final int mtrl_checkbox_button_icon_checked_indeterminate = 2131231527;
    public static final int mtrl_checkbox_button_icon_checked_unchecked = 2131231528;
    public static final int mtrl_checkbox_button_icon_indeterminate_checked = 2131231529;
    public static final int mtrl_checkbox_button_icon_indeterminate_unchecked = 2131231530;
    public static final int mtrl_checkbox_button_icon_unchecked_checked = 2131231531;
    public static final int mtrl_checkbox_button_icon_unchecked_indeterminate = 2131231532;
    public static final int mtrl_checkbox_button_unchecked_checked = 2131231533;
    public static final int mtrl_dialog_background = 2131231534;
    public static final int mtrl_dropdown_arrow = 2131231535;
    public static final int mtrl_ic_arrow_drop_down = 2131231536;
    public static final int mtrl_ic_arrow_drop_up = 2131231537;
    public static final int mtrl_ic_cancel = 2131231538;
    public static final int mtrl_ic_check_mark = 2131231539;
    public static final int mtrl_ic_checkbox_checked = 2131231540;
    public static final int mtrl_ic_checkbox_unchecked = 2131231541;
    public static final int mtrl_ic_error = 2131231542;
    public static final int mtrl_ic_indeterminate = 2131231543;
    public static final int mtrl_navigation_bar_item_background = 2131231544;
    public static final int mtrl_popupmenu_background = 2131231545;
    public static final int mtrl_popupmenu_background_overlay = 2131231546;
    /**
     * The mtrl_switch_thumb_* fields are ten consecutive values, 2131231547 to 2131231556, with
     * the two-part pressed and checked names interleaved among the single-state ones.
     */
    public static final int mtrl_switch_thumb = 2131231547;
    public static final int mtrl_switch_thumb_checked = 2131231548;
    public static final int mtrl_switch_thumb_checked_pressed = 2131231549;
    public static final int mtrl_switch_thumb_checked_unchecked = 2131231550;
    public static final int mtrl_switch_thumb_pressed = 2131231551;
    public static final int mtrl_switch_thumb_pressed_checked = 2131231552;
    public static final int mtrl_switch_thumb_pressed_unchecked = 2131231553;
    public static final int mtrl_switch_thumb_unchecked = 2131231554;
    public static final int mtrl_switch_thumb_unchecked_checked = 2131231555;
    public static final int mtrl_switch_thumb_unchecked_pressed = 2131231556;
    public static final int mtrl_switch_track = 2131231557;
    public static final int mtrl_switch_track_decoration = 2131231558;
    public static final int mtrl_tabs_default_indicator = 2131231559;
    /**
     * navigation_empty_icon stands alone at 2131231573, and 2131231574 is skipped before the
     * notification group.
     */
    public static final int navigation_empty_icon = 2131231573;
    /**
     * notification_action_background through notification_icon_background are contiguous,
     * 2131231575 to 2131231582. Then 2131231583 is skipped, and the template and panel fields
     * resume from 2131231584 to 2131231587.
     */
    public static final int notification_action_background = 2131231575;
    public static final int notification_bg = 2131231576;
    public static final int notification_bg_low = 2131231577;
    public static final int notification_bg_low_normal = 2131231578;
    public static final int notification_bg_low_pressed = 2131231579;
    public static final int notification_bg_normal = 2131231580;
    public static final int notification_bg_normal_pressed = 2131231581;
    public static final int notification_icon_background = 2131231582;
    public static final int notification_template_icon_bg = 2131231584;
    public static final int notification_template_icon_low_bg = 2131231585;
    public static final int notification_tile_bg = 2131231586;
    public static final int notify_panel_notification_icon_bg = 2131231587;
    /**
     * The last three fields are spread out: test_level_drawable holds 2131231630, and the two
     * tooltip frames hold 2131231652 and 2131231653, the highest value in the class.
     */
    public static final int test_level_drawable = 2131231630;
    public static final int tooltip_frame_dark = 2131231652;
    public static final int tooltip_frame_light = 2131231653;
}
