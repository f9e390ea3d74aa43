/*
 * Reports a feature switch that is fixed on: isEnabled always returns true.
 */
package app.flags4;

public final class AlwaysOnFlagA {
    public static boolean isEnabled() {
        return true;
    }
}
