/*
 * Holds integer identifiers for style and theme resources. Names such as
 * solraren_AppTheme_TextAppearance_H4 are only Java names, so no parent link between styles can be
 * read from this class. The values run without a gap from 2132149920 to 2132149930.
 */
package app.solraren.resources;

public final class StyleIds {

  public static final int solraren_AppTheme = 2132149920;

  public static final int solraren_AppTheme_Dialog = 2132149921;

  public static final int solraren_AppTheme_TextAppearance = 2132149922;

  public static final int solraren_AppTheme_TextAppearance_BodyText = 2132149923;

  public static final int solraren_AppTheme_TextAppearance_H4 = 2132149924;

  public static final int solraren_PopUpDialogLayout = 2132149925;

  public static final int solraren_SettingsLayout = 2132149926;

  public static final int solraren_button = 2132149927;

  public static final int solraren_button_ghost = 2132149928;

  public static final int solraren_button_tutorial = 2132149929;

  public static final int solraren_tutorial_img = 2132149930;

}
