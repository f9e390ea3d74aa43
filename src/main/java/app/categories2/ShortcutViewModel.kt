/*
 * Forwards a tapped shortcut name to the click tracker as a ShortcutClicked event and keeps no
 * state.
 */
package app.categories2

import androidx.lifecycle.ViewModel
import app.shortcuts.ShortcutClickEvent

class ShortcutViewModel(
    private val appShortcutTracker: ShortcutClickEvent
) : ViewModel() {

    fun trackShortcut(shortcut: String) {
        appShortcutTracker.track(ShortcutClickEvent.ShortcutClicked(clickedShortcut = shortcut))
    }
}
