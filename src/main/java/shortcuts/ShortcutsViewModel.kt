package shortcuts

import androidx.lifecycle.ViewModel
import app.shortcuts.ShortcutClickEvent
import app.shortcuts.ShortcutIds

class ShortcutsViewModel(
    private val appShortcutsTracker: ShortcutClickEvent,
) : ViewModel() {

    /**
     * Reports a click on the loyalty card shortcut, keyed by its id.
     */
    fun trackAppShortcutOpened() {
        appShortcutsTracker.track(ShortcutClickEvent.ShortcutClicked(ShortcutIds.loyaltyCard().raw))
    }

    companion object
}
