/*
 * Holds order summaries with paging state for pending and previous orders, builds status-filtered
 * lists from the summaries, and parcels itself by hand. writeToParcel writes the summary count,
 * each summary, then the pending and previous pagination. createFromParcel must read them in
 * exactly that order, so a change to one side must be mirrored in the other.
 */
package com.alrato.sdk.services.orders.model

import android.os.Parcel
import android.os.Parcelable
import com.alrato.sdk.domain.core.orders.OrderSummary
import com.alrato.sdk.shared.requests.Pagination

/**
 * Holder for order summaries.
 *
 * @param orderSummaries Summaries of individual order
 * @param pendingOrdersPagination Paging data for pending orders
 * @param previousOrdersPagination Paging data for previous orders
 */
public data class Orders(
    val orderSummaries: List<OrderSummary> = emptyList(),
    val pendingOrdersPagination: Pagination = Pagination.NotAvailable,
    val previousOrdersPagination: Pagination = Pagination.NotAvailable,
) : Parcelable {
    public val isEmpty: Boolean get() = orderSummaries.isEmpty()

    /**
     * Each filtered list is rebuilt on every access, so a caller that reads one repeatedly should
     * keep the result.
     */
    public val placed: List<OrderSummary>
        get() = orderSummaries.filter { it.orderStatus.shouldMapAsPlaced() }

    public val completed: List<OrderSummary>
        get() = orderSummaries.filter { it.orderStatus.isCompleted }

    public val cancelledIncident: List<OrderSummary>
        get() = orderSummaries.filter { it.isCancelledIncident }

    public val refundPending: List<OrderSummary>
        get() = orderSummaries.filter { it.orderStatus.isRefundPending }

    /**
     * A summary that is both completed and cancelled still appears once, because filter tests each
     * element a single time.
     */
    public val completedAndCancelled: List<OrderSummary>
        get() = orderSummaries.filter { it.orderStatus.isCompleted || it.orderStatus.isCancelled }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The count goes first so the reader knows how many summaries follow. The summaries are
        // written without type info, so reading them back relies on OrderSummary.CREATOR.
        orderSummaries.size.let {
            parcel.writeInt(it)
            for (i in 0 until it) {
                orderSummaries[i].writeToParcel(parcel, flags)
            }
        }
        parcel.writeParcelable(pendingOrdersPagination, flags)
        parcel.writeParcelable(previousOrdersPagination, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    public companion object CREATOR : Parcelable.Creator<Orders> {
        override fun createFromParcel(parcel: Parcel): Orders = run {
            val orderSummariesCount = parcel.readInt()
            val orderSummaries: MutableList<OrderSummary> = java.util.ArrayList(orderSummariesCount)
            for (i in 0 until orderSummariesCount) {
                orderSummaries.add(OrderSummary.CREATOR.createFromParcel(parcel))
            }
            // Named arguments are evaluated in source order, so pending pagination is read before
            // previous, matching the write order. The !! throws if readParcelable returns null.
            Orders(
                orderSummaries = orderSummaries,
                pendingOrdersPagination = parcel.readParcelable(Orders::class.java.classLoader)!!,
                previousOrdersPagination = parcel.readParcelable(Orders::class.java.classLoader)!!,
            )
        }

        override fun newArray(size: Int): Array<Orders?> {
            return arrayOfNulls(size)
        }
    }
}
