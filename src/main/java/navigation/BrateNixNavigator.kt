package navigation

import android.app.Activity
import android.content.Intent
import app.slot.ShoppingSlot
import com.alrato.groceries.features.bookslot.collectionshoppingjourney.CollectionShoppingJourneyActivity
import com.alrato.groceries.features.bookslot.datamanager.model.SlotReserved

/**
 * Opens the collection shopping journey, where the user picks the collection type (groceries or
 * entertaining) before choosing a branch and a slot.
 */
class BrateNixNavigator(
    private val activity: Activity,
    private val canChangeOrderType: Boolean,
    private val isChangingStore: Boolean,
    private val slotReserved: SlotReserved? = null,
    private val navigationInfo: ShoppingSlot.CollectionSlot? = null,
) {

    fun createIntent(): Intent =
        Intent(activity, CollectionShoppingJourneyActivity::class.java)
            .putExtra("can_change_order_type", canChangeOrderType)
            .putExtra("is_changing_store", isChangingStore)
            .putExtra("slot_reserved", slotReserved)
            .putExtra("navigation_info", navigationInfo)

    fun open() {
        activity.startActivity(createIntent())
    }
}
