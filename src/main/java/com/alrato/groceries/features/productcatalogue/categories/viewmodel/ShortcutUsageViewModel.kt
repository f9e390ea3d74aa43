/*
 * Records app shortcut use by wrapping the shortcut string in a TrackShortcut event and passing it
 * to the injected tracker.
 */
package com.alrato.groceries.features.productcatalogue.categories.viewmodel

import androidx.lifecycle.ViewModel

import shortcuts.AppShortcutTracker

internal class ShortcutUsageViewModel(
    private val appShortcutTracker: AppShortcutTracker
) : ViewModel() {
    fun trackShortcut(shortcut: String) {
        appShortcutTracker(AppShortcutTracker.TrackShortcut(shortcut))
    }
}
