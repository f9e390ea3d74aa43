/*
 * Reports its feature as on: isEnabled returns true on every call.
 */
package melbelio;

public final class FeatureFlagE {
    public static boolean isEnabled() {
        return true;
    }
}
