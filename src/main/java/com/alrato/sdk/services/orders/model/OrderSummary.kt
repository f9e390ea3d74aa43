/*
 * Maps an order record from JSON through Gson's SerializedName keys and decides whether its slot
 * falls today or later, judged against the device's current date. The date helpers re-parse the
 * slot date and last-updated timestamp through DateExtractor on every access and compare them with
 * LocalDate.now(), so results can change across midnight. Parcelling is written by hand:
 * writeToParcel emits fields in a fixed sequence and CREATOR reads them back in that same
 * sequence, so the two must always be edited together.
 */
package com.alrato.sdk.services.orders.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.alrato.sdk.domain.core.deliverytracking.property.DeliveryStatus as DeliveryTrackingInfo
import app.annotations.HiltFieldOrTypeMarker as CustomField
import app.datetime.DateFormatterUtils.DateExtractor
import app.extensions.toLocalDate3
import org.threeten.bp.LocalDate
import kotlinx.parcelize.parcelableCreator

/** A model object for storing basic information about an order */
data class OrderSummary(

    @SerializedName(value = "orderId") val orderId: String,

    @SerializedName(value = "orderType") val orderType: OrderType,

    @SerializedName(value = "slotBranch") val slotBranch: Int,

    @SerializedName(value = "slotDate") val slotDate: String,

    @SerializedName(value = "slotStartTime") val slotStartTime: String,

    @SerializedName(value = "slotEndTime") val slotEndTime: String,

    @SerializedName(value = "orderAmendable") val orderAmendable: Boolean,

    @SerializedName(value = "orderTotalPrice") val orderEstimatedTotalPrice: String?,

    @SerializedName(value = "orderActualTotalPrice") val orderActualTotalPrice: String?,

    @SerializedName(value = "numberOfItems") val numberOfItems: Int,

    @SerializedName(value = "orderCreationTimestamp") val orderCreationTimestamp: String,

    @SerializedName(value = "orderLastUpdatedTimestamp") val orderLastUpdatedTimestamp: String,

    @SerializedName(value = "orderCutOffTimestamp") val orderCutOffTimestamp: String?,

    var orderStatus: OrderStatus = OrderStatus.PLACED,

    var deliveryStatus: DeliveryTrackingInfo? = null,

    val orderEstimatedPriceToPay: String? = null,

    val isCancellable: Boolean? = null,

    @CustomField val slotAddress: SlotAddress,

    val branchName: String

) : Parcelable {

    val isDelivery
        get() = this.orderType.isDelivery

    fun hasDeliveryTracking() = this.deliveryStatus != null

    /**
     * Recomputed on each access, with no caching, so an unparseable timestamp surfaces only when a
     * due-date check runs.
     */
    private val lastUpdatedTimestampAsLocalDate: LocalDate
        get() = DateExtractor.extractLocalDate(this.orderLastUpdatedTimestamp)

    private val slotAsDate
        get() = DateExtractor.parseDateOnly(this.slotDate)

    private val lastUpdatedToday
        get() = this.lastUpdatedTimestampAsLocalDate.isEqual(LocalDate.now())

    /**
     * Both slot checks convert the parsed slot date to a LocalDate before comparing, which drops
     * any time part.
     */
    private val hasSlotForToday
        get() = this.slotAsDate.toLocalDate3().isEqual(LocalDate.now())

    private val hasSlotForFuture
        get() = this.slotAsDate.toLocalDate3().isAfter(LocalDate.now())

    /**
     * For a cancelled order, a slot today is not enough; the cancellation must also be recorded
     * today. For example, a slot today with a last update yesterday gives false, while the same
     * order not cancelled gives true.
     */
    fun dueToday() = when (this.orderStatus.isCancelled) {
        true -> this.hasSlotForToday && this.lastUpdatedToday
        else -> this.hasSlotForToday
    }

    /**
     * Past slots give false; cancellation status is not considered here, unlike in dueToday.
     */
    fun dueTodayOrInTheFuture() = hasSlotForToday || hasSlotForFuture

    override fun writeToParcel(dest: Parcel, flags: Int) {

        dest.writeString(orderId)
        // Enums are stored by constant name and restored with valueOf, which throws on a name that
        // no longer exists.
        dest.writeString(orderType.name)
        dest.writeInt(slotBranch)
        dest.writeString(slotDate)
        dest.writeString(slotStartTime)
        dest.writeString(slotEndTime)
        // Booleans travel as 1 or 0 and are read back as "not zero".
        dest.writeInt(if (orderAmendable) 1 else 0)
        // Nullable strings rely on writeString and readString carrying null directly, so they need
        // no separate presence flag.
        dest.writeString(orderEstimatedTotalPrice)
        dest.writeString(orderActualTotalPrice)
        dest.writeInt(numberOfItems)
        dest.writeString(orderCreationTimestamp)
        dest.writeString(orderLastUpdatedTimestamp)
        dest.writeString(orderCutOffTimestamp)
        dest.writeString(orderStatus.name)
        // presence flag first, then the value
        val deliveryStatus = this.deliveryStatus
        if (deliveryStatus == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeString(deliveryStatus.name)
        }
        dest.writeString(orderEstimatedPriceToPay)
        val isCancellable = this.isCancellable
        // A nullable Boolean needs three states, so a leading int marks presence. Null writes 0,
        // false writes 1 then 0, and true writes 1 then 1.
        if (isCancellable == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (isCancellable) 1 else 0)
        }
        // The address is written inline, with no class name in front, which matches the
        // parcelableCreator read in createFromParcel. Reading it with readParcelable would
        // misalign every later field.
        slotAddress.writeToParcel(dest, flags)
        dest.writeString(branchName)
    }

    override fun describeContents() = 0

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<OrderSummary> = object : Parcelable.Creator<OrderSummary> {

            override fun createFromParcel(source: Parcel): OrderSummary {
                // Every read must match writeToParcel's order exactly. The takeIf checks consume
                // the presence flag and read the value only when the flag is non-zero.
                return OrderSummary(
                    orderId = source.readString(),
                    orderType = OrderType.valueOf(source.readString()),
                    slotBranch = source.readInt(),
                    slotDate = source.readString(),
                    slotStartTime = source.readString(),
                    slotEndTime = source.readString(),
                    orderAmendable = source.readInt() != 0,
                    orderEstimatedTotalPrice = source.readString(),
                    orderActualTotalPrice = source.readString(),
                    numberOfItems = source.readInt(),
                    orderCreationTimestamp = source.readString(),
                    orderLastUpdatedTimestamp = source.readString(),
                    orderCutOffTimestamp = source.readString(),
                    orderStatus = OrderStatus.valueOf(source.readString()),
                    deliveryStatus = source.readInt().takeIf { it != 0 }
                        ?.let { DeliveryTrackingInfo.valueOf(source.readString()) },
                    orderEstimatedPriceToPay = source.readString(),
                    isCancellable = source.readInt().takeIf { it != 0 }
                        ?.let { source.readInt() != 0 },
                    slotAddress = parcelableCreator<SlotAddress>().createFromParcel(source),
                    branchName = source.readString()
                )
            }

            // Returns an array filled with nulls, as the Parcelable.Creator contract expects.
            override fun newArray(size: Int): Array<OrderSummary?> {
                return arrayOfNulls(size)
            }
        }
    }
}
