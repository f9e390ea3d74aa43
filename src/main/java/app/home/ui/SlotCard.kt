/*
 * Hosts a view-based SlotCardView inside Compose by inflating a layout once and pushing each new
 * view state into it. The listener is attached only in the factory, so the card keeps the listener
 * given when the view was first created. Later view states reach the card through the update
 * block, which runs after creation and again on recomposition.
 */
package app.home.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.viewinterop.AndroidView
import com.alrato.groceries.R
import com.alrato.groceries.shared.views.slotcard.SlotCardView
import slotcard.viewstate.SlotCardViewState

@Composable
fun slotCard(
    viewState: SlotCardViewState,
    listener: SlotCardView.Listener
) {
    // Inflating with a null parent and attachToRoot false returns the layout's root, and the card
    // is looked up by id under it. If no card is found, the safe calls skip both wiring and status
    // updates.
    AndroidView(
        factory = { context ->
            val inflater =
                android.view.LayoutInflater
                    .from(context)

            val view =
                inflater.inflate(
                    R.layout
                        .home_slot_card_view,
                    null,
                    false
                )

            val slotCardView =
                view.findViewById<SlotCardView>(
                    R.id.slot_card_view
                )

            slotCardView?.setListener(listener)

            view
        },
        update = { view ->
            val slotCardView =
                view.findViewById<SlotCardView>(
                    R.id.slot_card_view
                )

            slotCardView?.setStatus(viewState)
        }
    )
}
