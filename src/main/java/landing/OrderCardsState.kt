/*
 * Wraps the order cards as one landing component.
 */
package landing

import app.persistent.PersistentList
import app.contentcards.LandingComponentState
import com.alrato.groceries.shared.views.orders.card.state.OrderCardState2 as OrderCardState
import app.persistent.emptyPersistentList

data class OrderCardsState(
    val orderCards: PersistentList<OrderCardState> = emptyPersistentList(),
) : LandingComponentState {
    /**
     * When this is true, the cards take the top slot in buildItems ahead of the nudge and the
     * opt-in.
     */
    fun hasOrderCards(): Boolean {
        return orderCards.isNotEmpty()
    }
}
