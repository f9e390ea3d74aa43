/*
 * Groups attribute identifiers into arrays, and pairs each array with index constants that give a
 * position within that one array. An index is valid only for its own array: summary is index 2 in
 * SolrarenSeekBarPreference but index 0 in SolrarenSwitchPreference and SolrarenTextPreference,
 * and all three positions hold 2130968939.
 */
package app.solraren.resources;

public final class StyleableIds {

  public static final int[] SolrarenSeekBarPreference = {
    2130968937,
    2130968938,
    2130968939,
    2130968940
  };

  public static final int SolrarenSeekBarPreference_solraren_max_value = 0;

  public static final int SolrarenSeekBarPreference_solraren_rounding_range = 1;

  public static final int SolrarenSeekBarPreference_solraren_summary = 2;

  public static final int SolrarenSeekBarPreference_solraren_title = 3;

  /**
   * Index 0 here selects 2130968939, the same value found at index 2 of
   * SolrarenSeekBarPreference.
   */
  public static final int[] SolrarenSwitchPreference = {
    2130968939,
    2130968940
  };

  public static final int SolrarenSwitchPreference_solraren_summary = 0;

  public static final int SolrarenSwitchPreference_solraren_title = 1;

  public static final int[] SolrarenTextPreference = {
    2130968939,
    2130968940
  };

  public static final int SolrarenTextPreference_solraren_summary = 0;

  public static final int SolrarenTextPreference_solraren_title = 1;

}
