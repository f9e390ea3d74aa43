/*
 * Sets a fragment's accessibility announcer from outside by writing its field directly.
 */
package com.alrato.shoppinglist;

import app.accessibility.AccessibilityAnnouncer;

public final class AccessibilityBinder<VM extends ShoppingListViewModel> {
    /** Injects the accessibility helper into the given target. */
    public static <VM extends ShoppingListViewModel> void setAccessibilityHelper(final BaseShoppingListFragment<VM> target,
                                                                                 final AccessibilityAnnouncer accessibilityHelper) {
        // No null check; each call replaces the previous helper.
        target.accessibilityHelper = accessibilityHelper;
    }
}
