/*
 * Shows one order, whose id comes from the fragment arguments. setupLayout starts a coroutine tied
 * to the view's lifecycle. It fetches the order, then the product details for its line numbers,
 * and passes both to showOrder. showOrder fills the header texts and builds a fixed list for
 * ItemsAdapter. If the product search fails, the order is still shown. Any other failure shows
 * only the error view. Both repositories are set by inject() in the base class's onAttach, so they
 * are only usable after the fragment is attached.
 */
package tt

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.OrderDetailsBinding2
import app.datetime.DateFormatterUtils.SlotDateUtils
import app.datetime.toLowerCaseUk
import app.orderdetails.OrderDetailItem
import app.orderdetails.holder.OrderDetailLineViewHolder
import app.orderdetails.holder.ProductCountViewHolder
import app.orderdetails2.OrderDetailsRowFactory
import app.orders.card.DayHeader
import app.orders5.OrdersRepository
import app.search.params.LineSearchParams
import app.ui.format
import app.view.setVisible
import com.alrato.groceries.R
import com.alrato.sdk.domain.core.product.Price
import com.alrato.sdk.domain.core.search.SearchRepository
import com.alrato.sdk.services.orders.model.OrderDetails
import com.alrato.sdk.services.orders.model.OrderStatus
import com.alrato.sdk.services.search.client.model.BatchProductDetail
import javax.inject.Inject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch

/**
 * The orders graphs' order_details_screen (argument order_id): the order's status, slot, address
 * and total, then its lines with the products' names.
 */
class OrderDetailsFragment() : OrderDetailsFragmentBase<OrderDetailsBinding2>() {

    /**
     * Stores the id under ORDER_ID, so it survives the fragment being recreated from its
     * arguments.
     */
    constructor(orderId: String) : this() {
        arguments = bundleOf(ORDER_ID to orderId)
    }

    @Inject lateinit var ordersRepository: OrdersRepository
    @Inject lateinit var searchRepository: SearchRepository

    /**
     * Empty when there are no arguments or the key is missing.
     */
    private val orderId: String get() = arguments?.getString(ORDER_ID).orEmpty()

    override fun setupBinding() = OrderDetailsBinding2.bind(layoutInflater.inflate(R.layout.fragment_order_details, null, false))

    override fun setupLayout(savedInstanceState: Bundle?) {
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        // The view lifecycle scope cancels this work when the view is destroyed, so binding is
        // never touched after that.
        viewLifecycleOwner.lifecycleScope.launch {
            runCatching {
                val details = ordersRepository.fetchOrderDetails(orderId)
                val lineNumbers = details.orderLines.map { it.lineNumber }
                // A failed product search leaves the lines under their line numbers.
                val products = runCatching {
                    // The product search is for the order's branch, so names come from that
                    // branch's catalogue.
                    searchRepository.getRefreshedProductDetailsList(
                        LineSearchParams.BranchLines(lineNumbers, details.slot.branchId.toString())
                    ).products
                }.onFailure { if (it is CancellationException) throw it }.getOrNull().orEmpty()
                // The pair carries both results to onSuccess.
                details to products
            }.onSuccess { (details, products) -> showOrder(details, products) }
                .onFailure { if (it !is CancellationException) binding.errorView.setVisible() }
        }
    }

    private fun showOrder(details: OrderDetails, products: List<BatchProductDetail>) = with(binding) {
        val slot = details.slot
        // A delivery order uses its delivery address; without one, the branch address is used.
        val address = slot.deliveryAddress ?: slot.branchAddress
        stateText.text = getString(statusText(details.orderStatus))
        // The slot's ISO date and times read as on the order cards: "Monday 21 Dec, 3 - 4pm".
        dateText.text = getString(
            R.string.order_details_date,
            DayHeader.forDateString(slot.date).toText(requireContext()),
            SlotDateUtils.formatSlotTimeWith(slot.starTime, "h"),
            SlotDateUtils.formatSlotTimeWith(slot.endTime, "ha").toLowerCaseUk(),
        )
        // The branch name is included only when there is no delivery address. Null parts are
        // skipped, so a missing postcode leaves just the name and line1, joined by ", ".
        addressText.text = listOfNotNull(slot.branchName.takeIf { slot.deliveryAddress == null }, address.line1, address.postalCode)
            .joinToString(", ")
        // The total text is empty when there are no totals or no total. Otherwise the label says
        // whether the total is estimated or actual.
        totalText.text = details.totals?.total?.let {
            getString(if (details.totals.isEstimatedTotal) R.string.order_details_estimated_total else R.string.order_details_actual_total, it.text())
        }.orEmpty()
        val lines = details.orderLines.map { line ->
            val name = products.firstOrNull { it.lineNumber == line.lineNumber }?.name ?: line.lineNumber
            // Whole quantities drop the decimals: 2.0 gives "2" and 1.5 stays "1.5". A null
            // quantity gives an empty string.
            val quantity = line.itemQuantity.number?.let { if (it % 1f == 0f) it.toInt().toString() else it.toString() }.orEmpty()
            OrderDetailsRowFactory.costBreakdownRow(
                name,
                listOfNotNull(getString(R.string.order_details_product_qty, quantity), line.totalPrice?.text()).joinToString("  ")
            )
        }
        // The summary row, holding the line count, comes first, and the order lines follow in
        // order.
        recyclerView.adapter = ItemsAdapter(listOf(OrderDetailItem.Summary.Content(details.orderLines.size)) + lines)
    }

    /**
     * Any status not listed here reads as placed.
     */
    private fun statusText(status: OrderStatus) = when (status) {
        OrderStatus.CANCELLED -> R.string.orders_cancelled
        OrderStatus.COMPLETED -> R.string.orders_completed
        OrderStatus.PAYMENT_FAILED -> R.string.order_card_delivery_status_payment_failed
        OrderStatus.REFUND_PENDING -> R.string.orders_refund_pending
        else -> R.string.orders_placed
    }

    private fun Price.text() = format(currencyCode.name, amount)

    private class ItemsAdapter(private val items: List<OrderDetailItem>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        override fun getItemCount() = items.size

        override fun getItemViewType(position: Int) = items[position].viewType

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when (viewType) {
            // onBindViewHolder casts every Summary item to ProductCountViewHolder, so each
            // Summary's viewType must equal EmptySummary's. Any other type gets a line holder.
            OrderDetailItem.Summary.EmptySummary.viewType -> ProductCountViewHolder(LayoutInflater.from(parent.context), parent)
            else -> OrderDetailLineViewHolder(parent)
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // Items that are neither a Summary nor an OrderDetailLine are left unbound.
            when (val item = items[position]) {
                is OrderDetailItem.Summary -> (holder as ProductCountViewHolder).bind(item)
                is OrderDetailItem.OrderDetailLine -> (holder as OrderDetailLineViewHolder).bind(item)
                else -> Unit
            }
        }
    }

    companion object {
        /**
         * The argument key, shared by the constructor and orderId.
         */
        const val ORDER_ID = "order_id"
    }
}
