/*
 * Reports its feature as enabled unconditionally; isEnabled has no inputs and no state.
 */
package app.checkout3;

public final class FeatureGateF {
    public static boolean isEnabled() {
        return true;
    }
}
