/*
 * Reports the QuaneTix feature as enabled; isEnabled returns true unconditionally.
 */
package com.alrato.groceries.features.account.quanetix.fragments;

public final class QuaneTixFeature {
    public static boolean isEnabled() {
        return true;
    }
}
