/*
 * Implements menu click tracking by wrapping each item name in a MegaMenuClickEvent for the
 * Firebase tracker.
 */
package app.tracking

import analytics.FirebaseEventTracker

class FirebaseMenuItemTracker(private val firebaseEventTracker: FirebaseEventTracker): MenuItemTracker {
    override fun trackItemClick(itemName: String) {
        firebaseEventTracker.track(MegaMenuClickEvent(itemName))
    }
}
