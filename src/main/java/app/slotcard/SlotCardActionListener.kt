/*
 * Callback contract for passing a slot card's ButtonAction to its handler.
 */
package app.slotcard

import app.button.state.ButtonAction

interface SlotCardActionListener {
    fun onSlotCardAction(slotCardActionType: ButtonAction)
}
