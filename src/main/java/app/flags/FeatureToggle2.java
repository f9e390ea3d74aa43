package app.flags;

// Feature check that is always enabled.
public final class FeatureToggle2 {

  /**
   * Constant result, so any branch guarded by this check always runs.
   */
  public static boolean isEnabled() {
    return true;
  }
}
