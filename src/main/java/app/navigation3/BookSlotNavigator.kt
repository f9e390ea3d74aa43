/*
 * Builds the intent for the slot-booking screen from a BookSlotSelection and starts it with a
 * slide-up animation. createIntent first adds the extras common to every selection, then
 * addFulfilmentExtras adds branch or delivery extras chosen by the selection's fulfilment type.
 * start() wraps createIntent with the launch and the transition.
 */
package app.navigation3

import android.app.Activity
import android.content.Intent
import com.alrato.groceries.R
import com.alrato.groceries.features.bookslot.BookSlotActivity
import com.alrato.sdk.services.branch.model.FulfilmentType
import app.bookslot.selection.BookSlotSelection
import app.bookslot.selection.BookSlotSelection.CollectionSelection
import app.bookslot.selection.BookSlotSelection.DeliverySelection
import java.util.ArrayList

class BookSlotNavigator(
    private val activity: Activity,
    private val params: BookSlotSelection,
) {
    /**
     * Collection extras are the branch id, the branch address summary, the slot type and all
     * branch addresses. The list is copied into an ArrayList because putParcelableArrayListExtra
     * accepts only that type.
     */
    private fun addCollectionExtras(intent: Intent, params: CollectionSelection) {
        intent.putExtra("branch_id", params.branchAddress.addressId)
        intent.putExtra("address_summary", params.branchAddress)
        intent.putExtra("slot_type", params.slotType)
        intent.putParcelableArrayListExtra(
            "branch_addresses",
            ArrayList(params.allBranchAddresses)
        )
    }

    private fun addDeliveryExtras(intent: Intent, params: DeliverySelection) {
        intent.putExtra("address_summary", params.addressSummary)
    }

    /**
     * The cast follows the fulfilment type. A COLLECTION type must come with a
     * CollectionSelection, and DELIVERY or DELIVERY_SERVICE with a DeliverySelection, or a
     * ClassCastException is thrown. Any other type adds nothing.
     */
    private fun addFulfilmentExtras(intent: Intent, fulfilmentType: FulfilmentType) {
        when(fulfilmentType) {
            FulfilmentType.COLLECTION -> addCollectionExtras(intent, params as CollectionSelection)

            FulfilmentType.DELIVERY,
            FulfilmentType.DELIVERY_SERVICE -> addDeliveryExtras(intent, params as DeliverySelection)

            else -> {}
        }
    }

    fun createIntent(): Intent {
        // REORDER_TO_FRONT brings an existing instance of the booking screen forward instead of
        // stacking a new one.
        val intent = Intent(activity, BookSlotActivity::class.java)
            .putExtra("slot_reserved", params.bookedSlot)
            .putExtra("book_slot_recommended_date", params.recommendedDate)
            .putExtra("delivery_type", params.fulfilmentType)
            .putExtra("deep_link_intent_extras", params.suppressSlotBookingExtras)
            .putExtra("campaign", params.campaign)
            .putExtra("continue_shopping_on_browse", params.continueShoppingInBrowse)
            .addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)

        addFulfilmentExtras(intent, params.fulfilmentType)

        return intent
    }

    fun start() {
        activity.startActivity(createIntent())
        // Called right after startActivity so the slide-up transition applies to this launch.
        activity.overridePendingTransition(R.anim.slide_in_all_the_way_up, android.R.anim.fade_out)
    }
}
