/*
 * Feature switch whose isEnabled takes no input and always returns true.
 */
package flags2;

public final class FeatureFlags2 {
    public static boolean isEnabled() {
        return true;
    }

}
