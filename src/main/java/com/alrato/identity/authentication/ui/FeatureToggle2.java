/*
 * isEnabled takes no input and always returns true.
 */
package com.alrato.identity.authentication.ui;

public final class FeatureToggle2 {
    public static boolean isEnabled() {
        return true;
    }
}
