/*
 * Holds one order card's display state and derives the flags and strings a card shows from its
 * order status, order type, layout level, amend type and optional delivery tracking. The derived
 * properties are getters that are recomputed on each read, so they follow whatever the constructor
 * received. timeUntilCutOff also reads the current time. writeToParcel and
 * CREATOR.createFromParcel are a hand-written Parcelable pair that must write and read the fields
 * in the same order. Enums travel by name, booleans as 0/1 ints, dates as serializables, and
 * nullable nested objects behind a presence int.
 */
package com.alrato.groceries.shared.viewmodels.order

import android.os.Parcel
import android.os.Parcelable
import com.alrato.groceries.features.orders.myorders.adapter.model.OrderListItem
import com.alrato.groceries.features.orders.shared.models.AmendType
import com.alrato.groceries.features.orders.shared.models.UiDeliveryTracking
import com.alrato.groceries.features.orders.shared.models.UiOrderAlertMessage
import com.alrato.sdk.domain.core.orders.OrderWarning
import com.alrato.sdk.services.orders.model.OrderStatus
import com.alrato.sdk.services.orders.model.OrderType
import app.ui.format
import app.ui.parseAmount
import app.datetime.AppLocales
import app.datetime.DateFormatterUtils as DateTimeUtils
import app.datetime.ZonedDateTimeProvider as TimeProvider
import java.util.Currency
import kotlinx.parcelize.parcelableCreator
import org.threeten.bp.LocalDate
import org.threeten.bp.ZonedDateTime

/**
 * Every parameter except isTrolleyRefreshing is required. CREATOR calls this constructor
 * positionally, so reordering parameters means changing that call and the parcel order together.
 */
data class OrderCardData(
    val id: String,
    val status: OrderStatus,
    val type: OrderType,
    val deliveryLayoutType: OrderListItem.DetailLevel,
    val isAmendable: Boolean,
    val hasProducts: Boolean,
    val canChangeSlot: Boolean,
    val isBeingAmended: Boolean,
    val isTrolleyInAmendMode: Boolean,
    val orderCutOffTimestamp: ZonedDateTime?,
    val slotCutOffTimestamp: ZonedDateTime?,
    val hasOrderCutOffPassed: Boolean,
    val showOrderCutOffWarning: Boolean,
    val hasDifferentCutOffs: Boolean,
    val scheduleDate: LocalDate,
    val scheduleFromTime: String,
    val scheduleToTime: String,
    val address: String,
    val postcode: String,
    val isEstimatedPrice: Boolean,
    val orderValue: String?,
    val showSlotCutOffWarning: Boolean,
    val canCheckout: Boolean,
    val contextOptionsTitleDate: String,
    val isTrolleyCard: Boolean,
    val isFullWidth: Boolean,
    val isTrolleyRefreshing: Boolean = false,
    val uiDeliveryTracking: UiDeliveryTracking?,
    val amendType: AmendType,
    val warning: OrderWarning?,
    val alertMessage: UiOrderAlertMessage?,
) : Parcelable {
    /**
     * A null orderValue reads as an empty string here, while currencyFormattedOrderValue keeps it
     * null.
     */
    val formattedOrderValue: String get() = orderValue.orEmpty()
    val hasDeliveryTracking: Boolean get() = uiDeliveryTracking != null
    /**
     * Both cut-off warning flags are ignored unless the cut-offs differ; for example,
     * hasDifferentCutOffs false with showOrderCutOffWarning true still yields false.
     */
    val showsCutOffWarning: Boolean get() = hasDifferentCutOffs && (showOrderCutOffWarning || showSlotCutOffWarning)
    val isOrderCancelled: Boolean get() = status.isCancelled

    /**
     * A missing warning or warning type gives false through the == true comparison.
     */
    val hasCancelledIncidentWarning get() =
        warning?.type?.isCancelledIncident() == true

    /**
     * True only when all three hold: this is not the trolley card itself, checkout is allowed and
     * a trolley refresh is flagged.
     */
    val isTrolleyCheckoutAvailable: Boolean
        get() = !isTrolleyCard && canCheckout && isTrolleyRefreshing

    val isOrderCompleted: Boolean
        get() = status.isCompleted

    /**
     * Each tracking predicate here gives false when there is no tracking or its status is null,
     * since a null chain compared with true is false.
     */
    val isDeliveryCancelled: Boolean
        get() = uiDeliveryTracking?.status?.isCancelled() == true

    val isDelivered: Boolean
        get() = uiDeliveryTracking?.status?.isDelivered() == true

    val isMissed: Boolean
        get() = uiDeliveryTracking?.status?.isMissed() == true

    val isNext: Boolean
        get() = uiDeliveryTracking?.status?.isNext() == true

    val isOutForDelivery: Boolean
        get() = uiDeliveryTracking?.status?.isOutForDelivery() == true

    val isPicked: Boolean
        get() = uiDeliveryTracking?.status?.isPicked() == true

    val isPlaced: Boolean
        get() = uiDeliveryTracking?.status?.isPlaced() == true

    /**
     * True only when tracking exists and reports isRunningLate as true.
     */
    val isDeliveryTracked: Boolean
        get() = uiDeliveryTracking?.isRunningLate == true

    val isDetailedLayout: Boolean
        get() = deliveryLayoutType.isDetailed

    val isPaymentFailed: Boolean
        get() = status.isPaymentFailed()

    val isRefundPending: Boolean
        get() = status.isRefundPending

    val isClickAndCollect: Boolean
        get() = type.isClickAndCollect

    val isDelivery: Boolean
        get() = type.isDelivery

    val isDeliveryService: Boolean
        get() = type.isDeliveryService

    val isInProgress: Boolean
        get() = status.shouldMapAsInProgress()

    val isMappedAsPlaced: Boolean
        get() = status.shouldMapAsPlaced()

    /**
     * Null when orderValue is null; otherwise the string is parsed with parseAmount and formatted
     * with the currency code of AppLocales.defaultLocale, so the currency follows the app locale.
     */
    val currencyFormattedOrderValue: String?
        get() = orderValue
            ?.let { format(Currency.getInstance(AppLocales.defaultLocale).currencyCode, parseAmount(it)) }

    // The Christmas amend cut-off takes priority over the order cut-off; -1 when neither is set.
    val timeUntilCutOff: Long
        get() {
            // The safe cast gives null for every other AmendType, so those fall back to
            // orderCutOffTimestamp.
            val orderCutOff = amendType.let { it as? AmendType.Christmas }?.getChristmasStartDateTime() ?: orderCutOffTimestamp
            ?: return -1

            // The count targets 24 hours before the cut-off: with a cut-off 30 hours from now, the
            // target lies 6 hours, or 360 minutes, from now.
            val orderCutOff24Hours = orderCutOff.minusHours(24)
            return DateTimeUtils.minutesBetween(
                TimeProvider.now(), orderCutOff24Hours,
            )
        }

    override fun describeContents(): Int = 0

    /**
     * The write order defines the parcel layout that CREATOR reads back; adding a field means
     * inserting its write and its matching read at the same position.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        // Enums are stored by name, so on read valueOf throws if the stored name is no longer a
        // constant.
        dest.writeString(status.name)
        dest.writeString(type.name)
        dest.writeString(deliveryLayoutType.name)
        // Booleans become 1 or 0; the reader treats any nonzero int as true.
        dest.writeInt(if (isAmendable) 1 else 0)
        dest.writeInt(if (hasProducts) 1 else 0)
        dest.writeInt(if (canChangeSlot) 1 else 0)
        dest.writeInt(if (isBeingAmended) 1 else 0)
        dest.writeInt(if (isTrolleyInAmendMode) 1 else 0)
        // Nullable timestamps go through writeSerializable, which accepts null; scheduleDate uses
        // the same path but is read back with a non-null cast.
        dest.writeSerializable(orderCutOffTimestamp)
        dest.writeSerializable(slotCutOffTimestamp)
        dest.writeInt(if (hasOrderCutOffPassed) 1 else 0)
        dest.writeInt(if (showOrderCutOffWarning) 1 else 0)
        dest.writeInt(if (hasDifferentCutOffs) 1 else 0)
        dest.writeSerializable(scheduleDate)
        dest.writeString(scheduleFromTime)
        dest.writeString(scheduleToTime)
        dest.writeString(address)
        dest.writeString(postcode)
        dest.writeInt(if (isEstimatedPrice) 1 else 0)
        dest.writeString(orderValue)
        dest.writeInt(if (showSlotCutOffWarning) 1 else 0)
        dest.writeInt(if (canCheckout) 1 else 0)
        dest.writeString(contextOptionsTitleDate)
        dest.writeInt(if (isTrolleyCard) 1 else 0)
        dest.writeInt(if (isFullWidth) 1 else 0)
        dest.writeInt(if (isTrolleyRefreshing) 1 else 0)
        // A leading 1 or 0 marks whether the tracking object follows, and the reader checks this
        // int before calling the creator, so both sides must stay in step.
        val tracking = uiDeliveryTracking
        if (tracking == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            tracking.writeToParcel(dest, flags)
        }
        // writeParcelable records the object's class so that readParcelable can locate its creator
        // through the supplied class loader.
        dest.writeParcelable(amendType, flags)
        dest.writeParcelable(warning, flags)
        // Same presence-flag scheme as the tracking object above.
        val message = alertMessage
        if (message == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            message.writeToParcel(dest, flags)
        }
    }

    companion object {
        @JvmField
        @Suppress("detekt.UnusedPrivateProperty", "UNUSED_PARAMETER")
        val CREATOR = object : Parcelable.Creator<OrderCardData> {
            override fun createFromParcel(parcel: Parcel): OrderCardData {
                // readString()!! throws if a required string was written as null.
                val id = parcel.readString()!!
                val statusName = parcel.readString()!!
                val typeName = parcel.readString()!!
                val layoutTypeName = parcel.readString()!!
                val isAmendable = parcel.readInt() != 0
                val hasProducts = parcel.readInt() != 0
                val canChangeSlot = parcel.readInt() != 0
                val isBeingAmended = parcel.readInt() != 0
                val isTrolleyInAmendMode = parcel.readInt() != 0
                // Each read mirrors the write at the same position in writeToParcel.
                val orderCutOffTimestamp = parcel.readSerializable() as ZonedDateTime?
                val slotCutOffTimestamp = parcel.readSerializable() as ZonedDateTime?
                val hasOrderCutOffPassed = parcel.readInt() != 0
                val showOrderCutOffWarning = parcel.readInt() != 0
                val hasDifferentCutOffs = parcel.readInt() != 0
                val scheduleDate = parcel.readSerializable() as LocalDate
                val scheduleFromTime = parcel.readString()!!
                val scheduleToTime = parcel.readString()!!
                val address = parcel.readString()!!
                val postcode = parcel.readString()!!
                val isEstimatedPrice = parcel.readInt() != 0
                val orderValue = parcel.readString()
                val showSlotCutOffWarning = parcel.readInt() != 0
                val canCheckout = parcel.readInt() != 0
                val contextOptionsTitleDate = parcel.readString()!!
                val isTrolleyCard = parcel.readInt() != 0
                val isFullWidth = parcel.readInt() != 0
                val isTrolleyRefreshing = parcel.readInt() != 0
                // A 0 flag means writeToParcel wrote nothing more for tracking, so the creator
                // must not be called.
                val uiDeliveryTracking = if (parcel.readInt() == 0) {
                    null
                } else {
                    parcelableCreator<UiDeliveryTracking>().createFromParcel(
                        parcel,
                    )
                }
                // The !! makes a null amendType fail here, while warning may come back null.
                val amendType = parcel.readParcelable<AmendType?>(
                    OrderCardData::class.java.classLoader,
                )!!
                val warning = parcel.readParcelable<OrderWarning?>(
                    OrderCardData::class.java.classLoader,
                )
                val alertMessage = if (parcel.readInt() == 0) {
                    null
                } else {
                    parcelableCreator<UiOrderAlertMessage>().createFromParcel(
                        parcel,
                    )
                }
                // The arguments are positional and must match the constructor's parameter order;
                // enum names are turned back into constants with valueOf.
                return OrderCardData(
                    id,
                    OrderStatus.valueOf(statusName),
                    OrderType.valueOf(typeName),
                    OrderListItem.DetailLevel.valueOf(layoutTypeName),
                    isAmendable,
                    hasProducts,
                    canChangeSlot,
                    isBeingAmended,
                    isTrolleyInAmendMode,
                    orderCutOffTimestamp,
                    slotCutOffTimestamp,
                    hasOrderCutOffPassed,
                    showOrderCutOffWarning,
                    hasDifferentCutOffs,
                    scheduleDate,
                    scheduleFromTime,
                    scheduleToTime,
                    address,
                    postcode,
                    isEstimatedPrice,
                    orderValue,
                    showSlotCutOffWarning,
                    canCheckout,
                    contextOptionsTitleDate,
                    isTrolleyCard,
                    isFullWidth,
                    isTrolleyRefreshing,
                    uiDeliveryTracking,
                    amendType,
                    warning,
                    alertMessage,
                )
            }

            // Returns an array of nulls of the requested size, as Parcelable.Creator expects for
            // array unmarshalling.
            override fun newArray(size: Int) = arrayOfNulls<OrderCardData?>(size)
        }
    }
}
