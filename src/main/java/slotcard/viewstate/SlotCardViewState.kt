/*
 * Holds everything the slot card view renders; an instance with every field at its default is a
 * hidden card with no data, no footer button and no context menu actions.
 */
package slotcard.viewstate

import app.button.state.ButtonAction
import app.button.state.ButtonState
import com.alrato.groceries.shared.views.slotcard.data.SlotCardData

data class SlotCardViewState(
    val isVisible: Boolean = false,
    val slotCardData: SlotCardData? = null,
    val isHeaderOptionsVisible: Boolean = false,
    val isHeaderWarningIconVisible: Boolean = false,
    val footerAction: ButtonState? = null,
    val actionEnabled: Boolean = false,
    // context menu options state
    val contextMenuActions: List<ButtonAction> = emptyList(),
)
