/*
 * Feature flag whose isEnabled check is fixed: it returns true on every call.
 */
package app.conflict;

public final class ConstantFlags {

    public static boolean isEnabled() {
        return true;
    }
}
