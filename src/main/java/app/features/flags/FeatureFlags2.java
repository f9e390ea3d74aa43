/*
 * Reports a feature as enabled; isEnabled always returns true.
 */
package app.features.flags;

public final class FeatureFlags2 {

    public static boolean isEnabled() {
        return true;
    }
}
