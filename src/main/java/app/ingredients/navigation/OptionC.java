package app.ingredients.navigation;

/**
 * Code checking isEnabled takes the enabled path on every call.
 */
public final class OptionC {
  public static boolean isEnabled() {
    // Feature flag is always enabled
    return true;
  }
}
