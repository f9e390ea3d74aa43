/*
 * Reports a feature as enabled: isEnabled returns true unconditionally.
 */
package app.flags5;

public final class AlwaysOnFlag {
    public static boolean isEnabled() {
        return true;
    }
}
