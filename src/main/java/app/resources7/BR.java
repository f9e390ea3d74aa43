package app.resources7;

/**
 * Ids of the bindable properties of this module's layouts. Id 0 is the data binding library's id
 * for "every property changed".
 */
public class BR {
  public static final int _all = 0;

  public static final int progressValue = 1;
}
