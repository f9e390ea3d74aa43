/*
 * Turns each trolley quantity emitted by a flow into a spoken accessibility announcement on the
 * fragment's content view.
 */
package productlist

import com.alrato.groceries.R
import com.alrato.sdk.domain.core.product.Quantity
import kotlinx.coroutines.flow.FlowCollector
import app.mapping.QuantityMapper
import app.product.quantity.QuantityFormatter

/** Collector: Quantity — trolley announcement */
internal class TrolleyQuantityAnnouncer(
    private val fragment: ProductsListFragment
) : FlowCollector<Quantity> {
    override suspend fun emit(value: Quantity) {
        announceQuantity(value)
    }

    suspend fun announceQuantity(quantity: Quantity) {
        val binding = ProductsListFragment.bindingOf(fragment)
        val root = binding.contentView
        // requireContext throws if the fragment is detached, so announcements must arrive only
        // while it is attached.
        val context = fragment.requireContext()
        // The quantity is mapped to the shared type, then formatted with the context into the text
        // inserted into the announcement string.
        val localQty = QuantityMapper.toSharedQuantity(quantity)
        val formatted = QuantityFormatter.formatQuantity(context, localQty)
        root.announceForAccessibility(
            fragment.getString(R.string.now_in_trolley_announcement, formatted)
        )
    }
}
