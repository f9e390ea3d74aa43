package app.ingredients.navigation;

/**
 * Code checking isEnabled never sees false, whatever the call site.
 */
public final class OptionG {
  public static boolean isEnabled() {
    // Feature flag is always enabled
    return true;
  }
}
