/*
 * Reports a toggle as enabled; isEnabled always returns true.
 */
package app.features.toggles;

public final class FeatureToggles {

    public static boolean isEnabled() {
        return true;
    }
}
