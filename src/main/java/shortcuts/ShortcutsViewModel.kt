package shortcuts

import androidx.lifecycle.ViewModel
import app.shortcuts.ShortcutClickEvent
import app.shortcuts.ShortcutIds

class ShortcutsViewModel(
    private val appShortcutsTracker: ShortcutClickEvent,
) : ViewModel() {

    /**
     * Reports a click on the shortcuts entry, keyed by the SHORTCUTS id.
     */
    fun trackAppShortcutOpened() {
        appShortcutsTracker.track(ShortcutClickEvent.ShortcutClicked(ShortcutIds.SHORTCUTS.value()))
    }

    companion object
}
