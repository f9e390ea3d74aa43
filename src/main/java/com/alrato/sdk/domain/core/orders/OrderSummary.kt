/*
 * Holds one order's summary and answers questions about where its slot date falls relative to
 * today, and it copies itself to and from an Android Parcel by hand. Each date check parses
 * slotDate, and for cancelled orders orderLastUpdatedTimestamp, on every call, then compares the
 * result with LocalDate.now(). writeToParcel and Creator.createFromParcel must keep the same field
 * order and the same flag-then-value encoding for the nullable isCancellable and warning. Changing
 * one of them without the other would misalign every field read after the change.
 */
package com.alrato.sdk.domain.core.orders

import android.os.Parcel
import android.os.Parcelable
import app.annotations.HiltFieldOrTypeMarker
import org.threeten.bp.LocalDate
import com.alrato.sdk.services.orders.model.OrderStatus
import com.alrato.sdk.services.orders.model.OrderType
import com.alrato.sdk.services.orders.model.SlotAddress
import com.alrato.sdk.services.slot.model.SlotType
import app.datetime.DateFormatterUtils
import app.extensions.toLocalDate3
import kotlinx.parcelize.parcelableCreator

data class OrderSummary(
    val orderId: String,
    val orderType: OrderType,
    val slotType: SlotType,
    val slotBranch: Int,
    val slotDate: String,
    val slotStartTime: String,
    val slotEndTime: String,
    val orderAmendable: Boolean,
    val orderEstimatedTotalPrice: String?,
    val orderActualTotalPrice: String?,
    val numberOfItems: Int,
    val orderCreationTimestamp: String,
    val orderLastUpdatedTimestamp: String,
    val orderCutOffTimestamp: String?,
    val orderStatus: OrderStatus = OrderStatus.PLACED,
    val orderEstimatedPriceToPay: String? = null,
    val isCancellable: Boolean? = null,
    val slotAddress: SlotAddress,
    @HiltFieldOrTypeMarker val branchName: String,
    val hasTurkey: Boolean = false,
    val warning: OrderWarning? = null,
    val hasEntertainingItems: Boolean,
    val orderLines: List<String>
) : Parcelable {

    val isClickAndCollect: Boolean
        get() = orderType.isClickAndCollect

    val isDelivery: Boolean
        get() = orderType.isDelivery

    /**
     * Takes the first non-null price in this order: actual total, then estimated price to pay,
     * then estimated total. For example, with actual null and price to pay "12.50", the result is
     * "12.50". It is null only when all three are null.
     */
    val orderValue: String?
        get() = orderActualTotalPrice ?: orderEstimatedPriceToPay ?: orderEstimatedTotalPrice

    /**
     * Is false when there is no warning or the warning has no type.
     */
    val isCancelledIncident: Boolean
        get() = warning?.type?.isCancelledIncident() ?: false

    /**
     * For a cancelled order, a slot today is not enough: the order must also have been updated
     * today or carry a cancelled-incident warning. For example, a cancelled order with a slot
     * today, last updated yesterday and no warning gives false.
     */
    fun dueToday(): Boolean =
        if (orderStatus.isCancelled) hasSlotForToday() && (lastUpdatedToday() || isCancelledIncident) else hasSlotForToday()

    fun dueTodayOrInThePast(): Boolean =
        hasSlotForToday() || getSlotAsDate().isBefore(LocalDate.now())

    fun dueTodayOrInTheFuture(): Boolean =
        hasSlotForToday() || hasSlotForFuture()

    fun hasWarning(): Boolean = warning != null

    private fun hasSlotForFuture(): Boolean =
        getSlotAsDate().isAfter(LocalDate.now())

    private fun hasSlotForToday(): Boolean =
        getSlotAsDate().isEqual(LocalDate.now())

    /**
     * Nothing is cached, so every date check parses slotDate again.
     */
    private fun getSlotAsDate(): LocalDate =
        DateFormatterUtils.DateExtractor.parseDateOnly(slotDate).toLocalDate3()

    private fun lastUpdatedToday(): Boolean =
        getLastUpdatedTimestampAsLocalDate().isEqual(LocalDate.now())

    private fun getLastUpdatedTimestampAsLocalDate(): LocalDate =
        DateFormatterUtils.DateExtractor.extractLocalDate(orderLastUpdatedTimestamp)

    /**
     * Reads values in exactly the order writeToParcel writes them. Any field added to one side
     * must be added at the same position on the other.
     */
    class Creator : Parcelable.Creator<OrderSummary> {
        override fun createFromParcel(parcel: Parcel): OrderSummary =
            OrderSummary(
                orderId = parcel.readString()!!,
                orderType = OrderType.valueOf(parcel.readString()!!),
                slotType = SlotType.valueOf(parcel.readString()!!),
                slotBranch = parcel.readInt(),
                slotDate = parcel.readString()!!,
                slotStartTime = parcel.readString()!!,
                slotEndTime = parcel.readString()!!,
                orderAmendable = parcel.readInt() != 0,
                orderEstimatedTotalPrice = parcel.readString(),
                orderActualTotalPrice = parcel.readString(),
                numberOfItems = parcel.readInt(),
                orderCreationTimestamp = parcel.readString()!!,
                orderLastUpdatedTimestamp = parcel.readString()!!,
                orderCutOffTimestamp = parcel.readString(),
                orderStatus = OrderStatus.valueOf(parcel.readString()!!),
                orderEstimatedPriceToPay = parcel.readString(),
                isCancellable = when (parcel.readInt()) {
                    // A leading 0 means null. Any other value means a second int follows that
                    // holds the Boolean.
                    0 -> null
                    else -> parcel.readInt() != 0
                },
                slotAddress = parcelableCreator<SlotAddress>().createFromParcel(parcel),
                branchName = parcel.readString()!!,
                hasTurkey = parcel.readInt() != 0,
                warning = when (parcel.readInt()) {
                    0 -> null
                    else -> OrderWarning.CREATOR.createFromParcel(parcel)
                },
                hasEntertainingItems = parcel.readInt() != 0,
                orderLines = parcel.createStringArrayList()!!
            )

        override fun newArray(size: Int): Array<OrderSummary?> =
            arrayOfNulls(size)
    }

    /**
     * Returning 0 declares that the parcel holds no file descriptors.
     */
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(orderId)
        parcel.writeString(orderType.name)
        parcel.writeString(slotType.name)
        parcel.writeInt(slotBranch)
        parcel.writeString(slotDate)
        parcel.writeString(slotStartTime)
        parcel.writeString(slotEndTime)
        parcel.writeInt(if (orderAmendable) 1 else 0)
        parcel.writeString(orderEstimatedTotalPrice)
        parcel.writeString(orderActualTotalPrice)
        parcel.writeInt(numberOfItems)
        parcel.writeString(orderCreationTimestamp)
        parcel.writeString(orderLastUpdatedTimestamp)
        parcel.writeString(orderCutOffTimestamp)
        parcel.writeString(orderStatus.name)
        parcel.writeString(orderEstimatedPriceToPay)
        // The nullable Boolean is written as a presence flag, followed by the value only when it
        // is present. null becomes [0], true becomes [1, 1] and false becomes [1, 0].
        when (isCancellable) {
            null -> parcel.writeInt(0)
            else -> {
                parcel.writeInt(1)
                parcel.writeInt(if (isCancellable) 1 else 0)
            }
        }
        slotAddress.writeToParcel(parcel, flags)
        parcel.writeString(branchName)
        parcel.writeInt(if (hasTurkey) 1 else 0)
        // The warning uses the same presence-flag scheme, so the reader knows whether to call
        // OrderWarning.CREATOR.
        when (warning) {
            null -> parcel.writeInt(0)
            else -> {
                parcel.writeInt(1)
                warning.writeToParcel(parcel, flags)
            }
        }
        parcel.writeInt(if (hasEntertainingItems) 1 else 0)
        parcel.writeStringList(orderLines)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OrderSummary> = Creator()
    }
}
