/*
 * Reports a toggle as on: isEnabled returns true unconditionally.
 */
package app.toggles;

public final class AlwaysOnToggle {
    public static boolean isEnabled() {
        return true;
    }
}
