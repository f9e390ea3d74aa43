/*
 * Builds the intent for BookSlotActivity in the collection journey and starts it. Callers can use
 * createIntent alone to get the intent, or call open to build and start it in one step.
 */
package app.navigation3

import android.content.Context
import android.content.Intent
import app.slot.ShoppingSlot
import com.alrato.groceries.features.bookslot.BookSlotActivity
import com.alrato.groceries.features.bookslot.datamanager.model.SlotReserved

class BookSlotNavigator2(
    private val context: Context,
    private val canChangeOrderType: Boolean?,
    private val isChangingStore: Boolean = false,
    private val slotReserved: SlotReserved? = null,
    private val navigationInfo: ShoppingSlot.CollectionSlot?,
) {
    fun createIntent(): Intent = Intent(context, BookSlotActivity::class.java).apply {
        // Boolean? has no primitive putExtra overload, so this stores a boxed value that may be
        // null.
        putExtra("can_change_order_type", canChangeOrderType)
        putExtra("is_changing_store", isChangingStore)
        putExtra("navigation_info", navigationInfo)
        putExtra("slot_reserved", slotReserved)
        // Always true here, whatever the other values are.
        putExtra("is_collection_journey", true)
    }

    fun open() {
        val intent = createIntent()
        context.startActivity(intent)
    }
}
