package app.order.confirmation

import app.datetime.DateFormatterUtils.DateFormatter
import app.datetime.DateFormatterUtils.DateFormatter.DateTimeConverter
import app.datetime.DateFormatterUtils.DateValidator
import com.alrato.groceries.features.checkout.confirmation.model.OrderConfirmationData
import com.alrato.sdk.services.orders.model.OrderDetails
import com.alrato.sdk.services.orders.model.OrderSlotStatus
import com.alrato.sdk.services.orders.model.transformers.toDomain
import com.alrato.sdk.services.orders.service.rest.model.RemoteOrderSlotDetails
import com.alrato.sdk.services.orders.service.rest.model.RemotePlacedOrder
import com.alrato.database.feature.slot.CachedSlotInfo
import com.alrato.database.feature.trolley.model.CachedTrolley

/**
 * Maps cached slot data, order details and placed orders to OrderConfirmationData.
 */
class OrderConfirmationMapper {

  /**
   * Converts cached slot and trolley data to OrderConfirmationData.
   *
   * @param slotInfo The cached slot information (required)
   * @param trolleyInfo The cached trolley information (required)
   * @param deliveryAddress The delivery address string (required)
   * @return the mapped OrderConfirmationData
   */
  fun fromCachedSlot(slotInfo: CachedSlotInfo, trolleyInfo: CachedTrolley, deliveryAddress: String): OrderConfirmationData {
    // Use empty string if no order ID exists yet
    val orderId = trolleyInfo.orderId ?: ""

    // Cached slots keep date and times as separate fields, so the start and end are rebuilt from
    // those parts. The cutoff string is first reformatted to the given pattern and then parsed as
    // ISO.
    return OrderConfirmationData(
      customerOrderId = orderId,
      slotType = slotInfo.slotType.toDomain(),
      startDateTime = DateTimeConverter.parseZonedDateTimeFromParts(slotInfo.slotDate, slotInfo.slotStartTime ?: ""),
      endDateTime = DateTimeConverter.parseZonedDateTimeFromParts(slotInfo.slotDate, slotInfo.slotEndTime ?: ""),
      melbeLioCutoff = slotInfo.melbeLioCutOff
        ?.let { DateFormatter.parseIsoZonedDateTime(DateValidator.formatDateString(it, "yyyy-MM-dd'T'HH:mm:ss.SSSZ")) },
      deliveryAddress = deliveryAddress,
      // Totals are not available for cached data
      total = null,
      paymentsByGiftVouchers = null,
      paymentsByGiftCards = null,
      balanceToPay = null,
      hasEntertainingItems = trolleyInfo.contentsType.isMixedOrEntertaining,
    )
  }

  /**
   * Start and end are rebuilt from the slot date plus separate times. When the order has no
   * totals, all four money fields are null together. With no delivery address, the branch address
   * is used.
   */
  fun fromOrderDetails(order: OrderDetails): OrderConfirmationData {
    val slot = order.slot
    val orderTotals = order.totals
    return OrderConfirmationData(
      customerOrderId = order.orderId,
      slotType = slot.type,
      startDateTime = DateTimeConverter.parseZonedDateTimeFromParts(slot.date, slot.starTime),
      endDateTime = DateTimeConverter.parseZonedDateTimeFromParts(slot.date, slot.endTime),
      melbeLioCutoff = slot.melbeLioCutoffDateTime?.let { DateFormatter.parseIsoZonedDateTime(it) },
      deliveryAddress = slot.deliveryAddress?.longAddress ?: slot.branchAddress.longAddress,
      total = orderTotals?.total,
      paymentsByGiftVouchers = orderTotals?.paymentsByGiftVouchers,
      paymentsByGiftCards = orderTotals?.paymentsByGiftCards,
      balanceToPay = orderTotals?.balanceToPay,
      hasEntertainingItems = order.hasEntertainingItems,
    )
  }

  /**
   * Slot times arrive as UTC and are converted to the London zone. The other two mappers parse
   * date and time parts instead.
   */
  fun fromPlacedOrder(placedOrder: RemotePlacedOrder, containsEntertainingLines: Boolean): OrderConfirmationData {
    // Uses the first CONFIRMED slot, or else the first slot. An empty slot list throws
    // IndexOutOfBoundsException.
    val slot = placedOrder.slots.findSlotWithStatus(OrderSlotStatus.CONFIRMED) ?: placedOrder.slots[0]
    return OrderConfirmationData(
      customerOrderId = placedOrder.customerOrderId,
      slotType = slot.type,
      startDateTime = DateTimeConverter.parseUtcToLondonZone(slot.startDateTime),
      endDateTime = DateTimeConverter.parseUtcToLondonZone(slot.endDateTime),
      melbeLioCutoff = slot.melbeLioCutoffDateTime?.let { DateTimeConverter.parseUtcToLondonZone(it) },
      deliveryAddress = slot.deliveryAddress?.longAddress ?: slot.branchAddress.longAddress,
      total = placedOrder.totals.total,
      paymentsByGiftVouchers = placedOrder.totals.paymentsByGiftVouchers,
      paymentsByGiftCards = placedOrder.totals.paymentsByGiftCards,
      balanceToPay = placedOrder.totals.balanceToPay,
      hasEntertainingItems = containsEntertainingLines,
    )
  }

  /**
   * Returns the first slot with the matching status, or null when none matches.
   */
  private fun List<RemoteOrderSlotDetails>.findSlotWithStatus(status: OrderSlotStatus): RemoteOrderSlotDetails? {
    return this.firstOrNull { it.status == status }
  }
}
