/*
 * Holds named int constants that code elsewhere refers to by name instead of repeating the raw
 * numbers. Names share prefixes, and each prefix group holds values that run in steps of one.
 * Because every field is a public static final int initialised with a literal, Java inlines the
 * value into each class that reads it. A changed value therefore reaches callers only after they
 * are recompiled.
 */
package app.resources8;

public final class ResourceIds {
    /**
     * The abc_ group runs from 2132082688 to 2132082714, rising by one per entry in alphabetical
     * order of name, which gives 27 entries.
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
     * app_name breaks the run; its value sits well above the last abc_ entry.
     */
    public static final int app_name = 2132082894;
    /**
     * The five dialog_ entries are consecutive, from 2132083378 to 2132083382.
     */
    public static final int dialog_message = 2132083378;
    public static final int dialog_negative_button_text = 2132083379;
    public static final int dialog_neutral_button_text = 2132083380;
    public static final int dialog_positive_button_text = 2132083381;
    public static final int dialog_title = 2132083382;
    public static final int email_uri_data = 2132083417;
    /**
     * The two play_store_ entries are adjacent values, 2132084492 and 2132084493.
     */
    public static final int play_store_app_deep_link = 2132084492;
    public static final int play_store_app_url = 2132084493;
    public static final int search_menu_title = 2132084751;
    public static final int status_bar_notification_info_overflow = 2132085117;
}
