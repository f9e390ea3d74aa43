/*
 * Holds integer identifiers for drawable resources named for backgrounds, finger gestures and
 * snapshot results; each is a key to resolve, not image data. The values rise in order but skip
 * 2131231000 before solraren_swipe_up, so an id cannot be worked out from its neighbour.
 */
package app.solraren.resources;

public final class DrawableIds {

  public static final int solraren_button_background = 2131230990;

  public static final int solraren_dialog_background = 2131230991;

  public static final int solraren_finger_long_tap = 2131230992;

  public static final int solraren_finger_swipe = 2131230993;

  public static final int solraren_finger_tap = 2131230994;

  public static final int solraren_ghost_button_background = 2131230995;

  public static final int solraren_img_background = 2131230996;

  public static final int solraren_img_client_mode_fab = 2131230997;

  public static final int solraren_img_snapshot_failure = 2131230998;

  public static final int solraren_img_snapshot_success = 2131230999;

  public static final int solraren_swipe_up = 2131231001;

}
