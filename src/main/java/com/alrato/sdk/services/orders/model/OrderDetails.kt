/*
 * Holds one order's details and carries them across Android Parcels one field at a time.
 * writeToParcel writes every field in declaration order, and the private Parcel constructor reads
 * them back in exactly that order, so the two must change together. Each nullable value is
 * preceded by an int flag: 0 means null, and 1 means the value follows. Booleans travel as ints.
 * The getters derive a delivery charge and substitution summaries from the totals and the order
 * lines.
 */
package com.alrato.sdk.services.orders.model

import android.os.Parcel
import android.os.Parcelable
import app.core.booleans.isTrue
import com.alrato.sdk.domain.core.orders.OrderWarning
import com.alrato.sdk.domain.core.product.Price

/**
 * Represents the order details.
 */
data class OrderDetails(
    val orderId: String,
    val orderType: OrderType,
    val orderStatus: OrderStatus,
    val creationTimestamp: String,
    val lastUpdateTimestamp: String,
    val orderLines: List<OrderLine>,
    val hasPaperReceipt: Boolean?,
    val bagless: Boolean?,
    val isSubstitutionAllowed: Boolean?,
    val slot: OrderSlotDetails,
    val totals: OrderTotals?,
    val paymentInfo: OrderPayment?,
    val orderAmendable: Boolean,
    val isCancellable: Boolean,
    val hasEntertainingItems: Boolean,
    val hasTurkey: Boolean,
    val warning: OrderWarning?,

) : Parcelable {

    /**
     * Every read here must mirror a write in writeToParcel. The non-null assertions rely on the
     * strings having been written non-null. For each nullable Boolean, the first int read is the
     * presence flag, and the second int is read as the value only when the flag is non-zero.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        OrderType.valueOf(parcel.readString()!!),
        OrderStatus.valueOf(parcel.readString()!!),
        parcel.readString()!!,
        parcel.readString()!!,
        ArrayList<OrderLine>().apply {
            // The line count is read once when the range is built, and then that many lines are
            // read. A count of 0 gives an empty list.
            for (i in 0 until parcel.readInt()) {
                add(OrderLine.CREATOR.createFromParcel(parcel))
            }
        },
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        OrderSlotDetails.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else OrderTotals.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else OrderPayment.CREATOR.createFromParcel(parcel),
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        if (parcel.readInt() == 0) null
        else OrderWarning.CREATOR.createFromParcel(parcel),
    )

    /**
     * Prefers the actual delivery charge. If totals, actual or its charge is null, it falls back
     * to the estimated charge, which may itself be null. For example, an actual charge of null and
     * an estimated charge of 3.50 gives 3.50.
     */
    fun getDeliveryCharge(): Price? {
        totals?.let {
            it.actual?.let {
                it.deliveryCharge?.let { return it }
            }
        }
        totals?.let {
            it.estimated?.let {
                return it.deliveryCharge
            }
        }
        return null
    }

    /**
     * Returns true when at least one line has a substitution flag that is false or null. With 3
     * lines of which 2 are true, 2 != 3 gives true. With no lines both sizes are 0, so the result
     * is false.
     */
    fun getAreSubstitutionsAllowedForSelectedProducts(): Boolean {
        val substitutionForProductsAllowed = orderLines.filter {
            it.substitutionAllowed.isTrue()
        }
        return substitutionForProductsAllowed.size != orderLines.size
    }

    /**
     * Returns false only when the order-level flag is null and no line carries a flag. Any
     * non-null value, even false, counts as information.
     */
    fun getHasSubstitutionsInfo(): Boolean {
        if (isSubstitutionAllowed == null && orderLines.find { it.substitutionAllowed != null } == null) {
            return false
        }
        return true

    }

    fun getOrderLineNumbers(): List<String> {
        return orderLines.map { it.lineNumber }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(orderId)
        parcel.writeString(orderType.name)
        parcel.writeString(orderStatus.name)
        parcel.writeString(creationTimestamp)
        parcel.writeString(lastUpdateTimestamp)
        parcel.writeInt(orderLines.size)
        for (it in orderLines) {
            it.writeToParcel(parcel, flags)
        }
        // Writes the presence flag and then the value, matching the constructor's two reads.
        if (hasPaperReceipt == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (hasPaperReceipt) 1 else 0)
        }
        if (bagless == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (bagless) 1 else 0)
        }
        if (isSubstitutionAllowed == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isSubstitutionAllowed) 1 else 0)
        }
        slot.writeToParcel(parcel, flags)
        if (totals == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            totals.writeToParcel(parcel, flags)
        }
        if (paymentInfo == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            paymentInfo.writeToParcel(parcel, flags)
        }
        parcel.writeInt(if (orderAmendable) 1 else 0)
        parcel.writeInt(if (isCancellable) 1 else 0)
        parcel.writeInt(if (hasEntertainingItems) 1 else 0)
        parcel.writeInt(if (hasTurkey) 1 else 0)
        if (warning == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            warning.writeToParcel(parcel, flags)
        }
    }

    /**
     * Returns 0, reporting no special contents such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<OrderDetails> {
        override fun createFromParcel(parcel: Parcel): OrderDetails {
            return OrderDetails(parcel)
        }

        override fun newArray(size: Int): Array<OrderDetails?> {
            return arrayOfNulls(size)
        }
    }

    companion object {

        /**
         * JvmField exposes CREATOR as a static field, which Android's Parcelable lookup requires.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<OrderDetails> = Creator()
    }
}
