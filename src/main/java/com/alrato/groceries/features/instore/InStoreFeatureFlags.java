/*
 * The in-store feature is reported enabled: isEnabled returns true on every call.
 */
package com.alrato.groceries.features.instore;

public final class InStoreFeatureFlags {
  public static boolean isEnabled() {
    return true;
  }
}
