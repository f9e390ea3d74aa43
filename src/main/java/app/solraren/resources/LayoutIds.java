/*
 * Holds integer identifiers for layout resources named for activities, dialogs, settings screens
 * and preference rows; each is a lookup key, not a view. The values rise by one per entry, except
 * that 2131624023 is skipped before solraren_switch_preference, so ids cannot be computed from
 * neighbours.
 */
package app.solraren.resources;

public final class LayoutIds {

  public static final int solraren_activity_client_mode_tutorial = 2131624013;

  public static final int solraren_client_mode_deactivation = 2131624014;

  public static final int solraren_developer_activation_activity = 2131624015;

  public static final int solraren_dialog = 2131624016;

  public static final int solraren_feature_flags_settings = 2131624017;

  public static final int solraren_floating_widget_layout = 2131624018;

  public static final int solraren_seekbar_preference = 2131624019;

  public static final int solraren_settings = 2131624020;

  public static final int solraren_settings_activity = 2131624021;

  public static final int solraren_sr_settings = 2131624022;

  public static final int solraren_switch_preference = 2131624024;

  public static final int solraren_text_preference = 2131624025;

}
